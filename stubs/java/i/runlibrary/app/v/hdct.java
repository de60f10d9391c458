// Stands in for the iApp runtime's pager wrapper i.runlibrary.app.v.hdct (滑动窗体, a support ViewPager).
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class hdct extends W<ViewPager> {
    public hdct(Activity host, View view) { super(host, view); }

    /** 界面: inflates each page, runs its page class's hook (bound to the host), and shows them in order, all kept alive. */
    public View[] jm(Class<?>[] pageClasses, int[] layoutIds) {
        final View[] pages = new View[pageClasses.length];
        LayoutInflater inf = LayoutInflater.from(st != null ? st.getContext() : host);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = inf.inflate(layoutIds[i], st, false);
            hook(instance(host, pageClasses[i]), host, pages[i]);
        }
        if (st != null) {
            st.setOffscreenPageLimit(Math.max(1, pages.length - 1));
            st.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() { return pages.length; }

                @Override
                public boolean isViewFromObject(View v, Object o) { return v == o; }

                @Override
                public Object instantiateItem(ViewGroup c, int i) {
                    if (pages[i].getParent() == null) c.addView(pages[i]);
                    return pages[i];
                }

                @Override
                public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
            });
        }
        return pages;
    }

    /** 转到界面: current page. */
    public void zsjm(int index) { if (st != null) st.setCurrentItem(index); }

    /** 当前界面: index of the current page. */
    public int zsjm() { return st == null ? 0 : st.getCurrentItem(); }
}
