// Stands in for the iApp runtime's progress-bar wrapper i.runlibrary.app.v.jdt (进度条).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

public class jdt extends W<ProgressBar> {
    public jdt(Activity host, View view) { super(host, view); }

    /** 进度值: progress. */
    public void jdz(int progress) { if (st != null) st.setProgress(progress); }
}
