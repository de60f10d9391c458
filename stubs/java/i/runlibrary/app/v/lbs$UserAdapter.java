// Stands in for the iApp runtime's ListView row adapter i.runlibrary.app.v.lbs$UserAdapter (top-level class).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import i.app.iActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class lbs$UserAdapter extends BaseAdapter {
    private final Activity host;
    private final Class<?> rowClass;
    private final int layoutId;
    private final List<Map<Integer, Object>> pending = new ArrayList<>();
    private final List<Map<Integer, Object>> rows = new ArrayList<>();
    private final Map<View, iActivity> rowOf = new WeakHashMap<>();

    public lbs$UserAdapter(Activity host, Class<?> rowClass, int layoutId) {
        this.host = host;
        this.rowClass = rowClass;
        this.layoutId = layoutId;
    }

    /** 加: appends one row (ids[k] gets values[k]); any thread; shown after sx(). */
    public void j(int[] ids, Object... values) {
        Map<Integer, Object> r = W.row(ids, values);
        synchronized (pending) { pending.add(r); }
    }

    /** 刷新: publishes the rows added so far and binds the visible rows again. */
    public void sx() {
        W.ui(() -> {
            synchronized (pending) { rows.addAll(pending); pending.clear(); }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getCount() { synchronized (pending) { return rows.size(); } }

    @Override
    public Object getItem(int position) { synchronized (pending) { return rows.get(position); } }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null || rowOf.get(v) == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            rowOf.put(v, W.instance(host, rowClass));
        }
        Map<Integer, Object> r;
        synchronized (pending) { r = rows.get(position); }
        W.bind(host, rowOf.get(v), v, position, r);
        return v;
    }
}
