// Stands in for the iApp runtime's button wrapper i.runlibrary.app.v.an (按钮, a Button).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class an extends W<TextView> {
    public an(Activity host, View view) { super(host, view); }

    /** 字符: button text. */
    public void zf(Object text) { if (st != null) st.setText(text == null ? "" : String.valueOf(text)); }
}
