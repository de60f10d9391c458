// Stands in for the iApp runtime's relative-layout wrapper i.runlibrary.app.v.xdbj (相对布局).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class xdbj extends W<RelativeLayout> {
    public xdbj(Activity host, View view) { super(host, view); }
}
