// Stands in for the iApp runtime's card wrapper i.runlibrary.app.v.kp (卡片, a support CardView).
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;

public class kp extends W<CardView> {
    public kp(Activity host, View view) { super(host, view); }

    /** 卡片背景颜色: card background colour. */
    public void kpbjys(Object color) {
        Integer c = color(color);
        if (st != null && c != null) st.setCardBackgroundColor(c);
    }
}
