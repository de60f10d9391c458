// Stands in for the iApp runtime's ListView wrapper (returned by st.lb, 列表).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

public class lbs extends W<ListView> {
    public lbs(Activity host, View view) { super(host, view); }

    /** 适配器: a new adapter set on the list; still usable (rows kept) when the list was not found. */
    public lbs$UserAdapter lbspq(Class<?> rowClass, int layoutId) {
        final lbs$UserAdapter a = new lbs$UserAdapter(host, rowClass, layoutId);
        if (st != null) ui(() -> st.setAdapter(a));
        return a;
    }
}
