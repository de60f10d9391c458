// Stands in for the iApp runtime's text wrapper i.runlibrary.app.v.wb (文本, a TextView).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class wb extends W<TextView> {
    public wb(Activity host, View view) { super(host, view); }

    /** 字符: the text shown; null when the view was not found. */
    public String zf() { return st == null ? null : st.getText().toString(); }

    /** 字符: sets the text through setText, so TextWatchers fire (null → ""). */
    public void zf(Object text) { if (st != null) st.setText(text == null ? "" : String.valueOf(text)); }

    /** 字符颜色: text colour. */
    public void zfys(Object color) {
        Integer c = color(color);
        if (st != null && c != null) st.setTextColor(c);
    }

    /** 字符间隔: letter spacing of n px. */
    public void zfjg(int n) { if (st != null && st.getTextSize() > 0) st.setLetterSpacing(n / st.getTextSize()); }

    /** 设置行间距: line spacing multiplier a, extra b px. */
    public void szhjj(double a, int b) { if (st != null) st.setLineSpacing(b, (float) a); }
}
