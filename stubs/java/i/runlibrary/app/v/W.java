// Stands in for the iApp runtime's common view-wrapper base (i.runlibrary.app.v): members every wrapper has.
package i.runlibrary.app.v;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import i.app.iActivity;
import i.runlibrary.app.gj$Animationx;
import i.runlibrary.app.sj$lb;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class W<T extends View> {
    /** The wrapped view; null when the lookup found nothing (then every method does nothing). */
    public T st;
    /** Event holder: sj.dj(listener). */
    public Ev sj;
    protected final Activity host;

    @SuppressWarnings("unchecked")
    public W(Activity host, View view) {
        this.host = host;
        this.st = (T) view;
        this.sj = new Ev(view);
    }

    /** 可见度: "visible" / "gone" / "invisible". */
    public void kjd(String v) {
        if (st == null || v == null) return;
        switch (v.trim().toLowerCase(Locale.ROOT)) {
            case "visible": st.setVisibility(View.VISIBLE); break;
            case "gone": st.setVisibility(View.GONE); break;
            case "invisible": st.setVisibility(View.INVISIBLE); break;
            default:
        }
    }

    /** 背景: background colour. */
    public void bj(Object color) {
        Integer c = color(color);
        if (st != null && c != null) st.setBackgroundColor(c);
    }

    /** 波纹效果颜色: pressed ripple in that colour, drawn as foreground so the background stays. */
    public void bwxgys(String color) {
        Integer c = color(color);
        if (st != null && c != null)
            st.setForeground(new RippleDrawable(ColorStateList.valueOf(c), null, new ColorDrawable(Color.WHITE)));
    }

    /** 高: layout height in px (-1 = match_parent). */
    public void g(int h) {
        ViewGroup.LayoutParams lp = st == null ? null : st.getLayoutParams();
        if (lp == null) return;
        lp.height = h;
        st.setLayoutParams(lp);
    }

    /** 外边距上边: top margin such as "15dp". */
    public void wbjsb(String d) { margin(d, true); }

    /** 外边距下边: bottom margin such as "50dp". */
    public void wbjxb(String d) { margin(d, false); }

    /** 动画: starts the animation on the view. */
    public void dh(gj$Animationx a) { if (st != null && a != null) st.startAnimation(a); }

    private void margin(String d, boolean top) {
        Integer px = px(d);
        if (st == null || px == null || !(st.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) st.getLayoutParams();
        if (top) lp.topMargin = px; else lp.bottomMargin = px;
        st.setLayoutParams(lp);
    }

    /** "#RRGGBB", "#AARRGGBB", also without '#', or a colour name; null when it can't be parsed. */
    static Integer color(Object c) {
        if (c instanceof Number) return ((Number) c).intValue();
        if (c == null) return null;
        String s = String.valueOf(c).trim();
        try { return Color.parseColor(s); } catch (RuntimeException e) { /* try with '#' */ }
        try { return Color.parseColor("#" + s); } catch (RuntimeException e) { return null; }
    }

    private static final Pattern DIM = Pattern.compile("\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*(dp|dip|px|sp)?\\s*", Pattern.CASE_INSENSITIVE);

    /** "<number>dp|px|sp" (a bare number counts as dp) to px; null when it can't be parsed. */
    Integer px(String d) {
        Matcher m = d == null || st == null ? null : DIM.matcher(d);
        if (m == null || !m.matches()) return null;
        String u = m.group(2) == null ? "dp" : m.group(2).toLowerCase(Locale.ROOT);
        int unit = u.equals("px") ? TypedValue.COMPLEX_UNIT_PX
                : u.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return Math.round(TypedValue.applyDimension(unit, Float.parseFloat(m.group(1)),
                st.getResources().getDisplayMetrics()));
    }

    /** Runs r now on the UI thread, or posts it there from another thread. */
    static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- shared by the list adapters (v7lb.UserAdapter) and the pager (hdct) ----

    /** One row of adapter data: ids[k] paired with values[k]. */
    static Map<Integer, Object> row(int[] ids, Object[] values) {
        Map<Integer, Object> m = new LinkedHashMap<>();
        int n = ids == null ? 0 : values == null ? 0 : Math.min(ids.length, values.length);
        for (int k = 0; k < n; k++) m.put(ids[k], values[k]);
        return m;
    }

    /** A new row/page class instance whose helpers act on the host activity. */
    static iActivity instance(Activity host, Class<?> cls) {
        try {
            iActivity o = (iActivity) cls.getDeclaredConstructor().newInstance();
            o._$_bindHost(host);
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + cls, e);
        }
    }

    /** Runs the instance's view hook; an exception there is logged so the screen keeps running. */
    static void hook(iActivity o, Activity host, View root) {
        try {
            o._$_viewAutomaticSettingEvent(host, root);
        } catch (RuntimeException e) {
            Log.e("iapp", "view hook of " + o.getClass().getName() + " failed", e);
        }
    }

    /** Binds row data: texts of the ids, the sj$lb tag on the root, then the row hook. */
    static void bind(Activity host, iActivity row, View root, int position, Map<Integer, Object> values) {
        for (Map.Entry<Integer, Object> e : values.entrySet()) {
            View v = root.findViewById(e.getKey());
            if (v instanceof TextView) ((TextView) v).setText(e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        root.setTag(new sj$lb(position, values));
        hook(row, host, root);
    }
}
