// Stands in for the iApp runtime's linear-layout wrapper i.runlibrary.app.v.xxbj (线性布局).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class xxbj extends W<LinearLayout> {
    public xxbj(Activity host, View view) { super(host, view); }
}
