// Stands in for the iApp runtime's edit-box wrapper i.runlibrary.app.v.bjk (编辑框, an EditText).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

public class bjk extends W<EditText> {
    public bjk(Activity host, View view) { super(host, view); }

    /** 字符: the text typed; null when the view was not found. */
    public String zf() { return st == null ? null : st.getText().toString(); }
}
