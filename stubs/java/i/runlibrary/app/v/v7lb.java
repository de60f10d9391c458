// Stands in for the iApp runtime's RecyclerView wrapper i.runlibrary.app.v.v7lb (V7列表) and its row adapter.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import i.app.iActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class v7lb extends W<RecyclerView> {
    public v7lb(Activity host, View view) { super(host, view); }

    /** 适配器: a new adapter whose rows are layoutId bound through rowClass, set on the list (replacing the old one). */
    public UserAdapter v7lbspq(Class<?> rowClass, int layoutId) {
        final UserAdapter a = new UserAdapter(host, rowClass, layoutId);
        if (st != null) ui(() -> {
            if (st.getLayoutManager() == null) st.setLayoutManager(new LinearLayoutManager(st.getContext()));
            st.setAdapter(a);
        });
        return a;
    }

    public static class UserAdapter extends RecyclerView.Adapter<UserAdapter.H> {
        private final Activity host;
        private final Class<?> rowClass;
        private final int layoutId;
        private final List<Map<Integer, Object>> pending = new ArrayList<>();
        private final List<Map<Integer, Object>> rows = new ArrayList<>();

        public UserAdapter(Activity host, Class<?> rowClass, int layoutId) {
            this.host = host;
            this.rowClass = rowClass;
            this.layoutId = layoutId;
        }

        /** 加: appends one row (ids[k] gets values[k]); any thread; shown after sx(). */
        public void j(int[] ids, Object... values) {
            Map<Integer, Object> r = row(ids, values);
            synchronized (pending) { pending.add(r); }
        }

        /** 刷新: publishes the rows added so far and binds every visible row again. */
        public void sx() {
            ui(() -> {
                synchronized (pending) { rows.addAll(pending); pending.clear(); }
                notifyDataSetChanged();
            });
        }

        /** 总数: rows added so far. */
        public int zs() {
            synchronized (pending) { return rows.size() + pending.size(); }
        }

        @Override
        public int getItemCount() {
            synchronized (pending) { return rows.size(); }
        }

        @Override
        public H onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new H(v, instance(host, rowClass));
        }

        @Override
        public void onBindViewHolder(H h, int position) {
            Map<Integer, Object> r;
            synchronized (pending) { r = rows.get(position); }
            bind(host, h.row, h.itemView, position, r);
        }

        static class H extends RecyclerView.ViewHolder {
            final iActivity row;

            H(View v, iActivity row) {
                super(v);
                this.row = row;
            }
        }
    }
}
