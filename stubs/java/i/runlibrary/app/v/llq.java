// Stands in for the iApp runtime's web-view wrapper i.runlibrary.app.v.llq (浏览器, a WebView).
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class llq extends W<WebView> {
    public llq(Activity host, View view) { super(host, view); }

    /** 初始化: WebSettings only (never the app's clients/listeners), so it can be called again. */
    public void csh() {
        if (st == null) return;
        WebSettings s = st.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
    }

    /** 载入网址: loads the URL (null ignored). */
    public void zrwz(Object url) {
        if (st == null || url == null) return;
        final String u = String.valueOf(url);
        ui(() -> st.loadUrl(u));
    }

    /** 可后退. */
    public boolean kht() { return st != null && st.canGoBack(); }

    /** 前进后退: steps back (negative) or forward. */
    public void kzqjht(int steps) { if (st != null) st.goBackOrForward(steps); }
}
