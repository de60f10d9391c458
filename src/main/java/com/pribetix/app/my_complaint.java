/*
 * Complaint screen: loads the opinion edit page into a WebView with a login token cookie, and
 * shows load progress on a bar. After each page finishes loading, it either fills in an order
 * number passed from the order list or opens a bottom sheet of the user's orders. The order list
 * is fetched from the myOrder API and shown with my_order_list rows. The static bottomSheetDialog
 * is shared with my_order_list, which dismisses it after filling a number in. index.tousu picks
 * the mode: null means an order number was passed in, and "1" means the user must pick one.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class my_complaint extends iActivity {
    /**
     * Set in onCreate and read by onKeyDown to walk the page history.
     */
    public static llq complaint_llq1 = null;
    public String order;
    public View popupView = null;

    /**
     * Also used as the cookie URL, so the token cookie applies to the page loaded here.
     */
    public String url = main.url + "?c=opinion&m=edit";
    /**
     * Static so my_order_list rows can dismiss it; rebuilt each time __layoutIsLoaded runs.
     */
    public static BottomSheetDialog bottomSheetDialog;
    public Object view = null;

    private WebChromeClient $_on_setWebChromeClient_fe5869cb80 = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            $_onProgressChanged_fe5869cb80(view, newProgress);
        }
    };

    private WebViewClient $_on_setWebViewClient_fe5869cb80 = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return $_shouldOverrideUrlLoading_fe5869cb80(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            $_onPageFinished_fe5869cb80(view, url);
        }
    };

    private View.OnClickListener $_on_setOnClickListener_i34dc7bf20a = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            $_onClick_i34dc7bf20a(v);
        }
    };

    public final my_complaint lei = this;
    public final my_complaint 类 = this;

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.my_complaint);
        _$_viewAutomaticSettingEvent();

        xt.pm().ztl("#00000000", 1);
        complaint_llq1 = st.llq(R.id.llq1);
        complaint_llq1.st.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = complaint_llq1.st.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        st.jdt(R.id.jdt1).kjd("visible");
        // One "name=value" pair: with index.token "abc" this is "token=abc", and the split on ';'
        // yields that one entry, so one cookie is set.
        String token = "token=" + index.token;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All old cookies are cleared first, so the page sees only the token set below.
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
        String[] cookies = token.split(";");
        if (cookies != null && cookies.length > 0) {
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        // Flushed before zrwz loads the URL so the cookie is in place for the first request.
        CookieSyncManager.getInstance().sync();
        complaint_llq1.zrwz(url);
    }

    @Override
    public void __layoutIsLoaded(Activity activity, View view) {
        // Created before any page can finish loading; the placeholder content is swapped for
        // my_popup in onPageFinished.
        bottomSheetDialog = new BottomSheetDialog(activity);
        popupView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.app_lanzou_down_type, null);
        bottomSheetDialog.setContentView(popupView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when nothing is left to go back to does it
        // clear index.tousu and close the screen. It returns false either way. Other keys go on as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean kht = complaint_llq1.kht();
        if (kht) {
            complaint_llq1.kzqjht(-1);
        } else if (!kht) {
            index.tousu = null;
            gj.gb();
        }
        return false;
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener($_on_setOnClickListener_i34dc7bf20a);
        // Any exception from csh is swallowed so the listeners and clients below are still
        // attached.
        try {
            st.llq(R.id.llq1).csh();
        } catch (Exception e) {
        }
        WebView webView = (WebView) findViewById(activity, view, R.id.llq1);
        webView.setWebViewClient($_on_setWebViewClient_fe5869cb80);
        webView.setWebChromeClient($_on_setWebChromeClient_fe5869cb80);
        // Runs last, so bottomSheetDialog exists before onPageFinished can use it.
        __layoutIsLoaded(activity, view);
    }

    private void $_onClick_i34dc7bf20a(View v) {
        // Same exit path as Back with no page history left.
        index.tousu = null;
        gj.gb();
    }

    private boolean $_shouldOverrideUrlLoading_fe5869cb80(WebView view, String url) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    private void $_onPageFinished_fe5869cb80(WebView view, final String urls) {
        // Fetches the finished URL again as UTF-8 text on a worker thread and hands it to gj.sc.
        gj.xc(new Thread() {
            public void run() {
                String s = wl.hq(urls, "utf-8");
                gj.sc(s);
            }
        });
        st.wb(R.id.wb1).zf(view.getTitle());
        // Read under the "order" key that my_order_list passes to gj.tz when it opens this screen.
        order = sj.hqtz("order");
        // Runs on every page load: with an order and tousu null it fills the field; with tousu "1"
        // the picker opens again; with any other state it does nothing.
        if (!zf.dy(order, null) && zf.dy(index.tousu, null)) {
            // The order number is passed as a quoted JS string literal
            view.loadUrl("javascript:function modifyText(){document.getElementById('out_trade_no').value=" + JSONObject.quote(order) + "}");
            // The first load only defines the function; this call runs it.
            view.loadUrl("javascript:modifyText();");
            gj.ts("订单号已自动填入！");
        } else if (zf.dy(index.tousu, "1")) {
            gj.ts("请选择投诉订单号！");
            popupView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.my_popup, null);
            bottomSheetDialog.setContentView(popupView);
            bottomSheetDialog.show();
            // The sheet's own container is made transparent so the rounded background below shows
            // its corners.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            LinearLayout linearLayout = st.xxbj(popupView, R.id.xxbj1).st;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Radii come in x/y pairs from top-left clockwise, so only the two top corners get a
            // 50px radius.
            gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
            gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
            gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
            linearLayout.setBackgroundDrawable(gradientDrawable);
            st.qtgd(popupView, R.id.qtgd1).kjd("visible");
            st.kp(popupView, R.id.kp21).kpbjys(index.color);
            st.wb(popupView, R.id.wb35).sj.dj(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            st.wb(popupView, R.id.wb36).sj.dj(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gj.ts("暂无更多信息！");
                }
            });
            v7lb v7lb1 = st.v7lb(popupView, R.id.v7lb1);
            v7lb1.st.setNestedScrollingEnabled(false);
            // Each row is built from my_order_list, whose __layoutIsLoaded reads the texts bound
            // below.
            final v7lb.UserAdapter v7lb1_spq = v7lb1.v7lbspq(my_order_list.class, R.layout.my_order_list);
            gj.xc(new Thread() {
                public void run() {
                    String token_header = "token=" + index.token;
                    String[] head = {token_header};
                    String json = wl.hq(main.url + "index.php?c=api&m=myOrder", head, "utf-8");
                    // Any response without "获取成功" returns at once, so the list stays empty.
                    if (zf.cz(json, "获取成功")) {
                        zf$json s = zf.json(json);
                        Object data = s.hq(s.json, "data");
                        JSONArray lists = s.dxlb(data, "lists");

                        int length = s.cd(lists);
                        // Walks from the last index down: with 3 orders, rows are added for
                        // indices 2, 1, 0, so the list is in reverse array order.
                        while (length > 0) {
                            length--;
                            final JSONObject jo = s.dx(lists, length);
                            final Object out_trade_no = s.hq(jo, "out_trade_no");
                            final Object title = s.hq(jo, "title");
                            s.hq(jo, "product_id");
                            final Object rmb = s.hq(jo, "rmb");
                            final Object pay_type = s.hq(jo, "pay_type");
                            final Object pay_status = s.hq(jo, "pay_status");
                            final Object pay_time = s.hq(jo, "pay_time");
                            final Object create_time = s.hq(jo, "create_time");
                            // ids and objects pair up by position. wb2 gets the "订单编号：" prefix
                            // that my_order_list strips off, wb12 gets the pay type and wb13 the
                            // pay status.
                            int[] ids = {R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb12, R.id.wb13, R.id.wb9, R.id.wb11};
                            final Object[] objects = {title, "订单编号：" + out_trade_no, "￥" + rmb, pay_type, pay_status, pay_time, create_time};
                            v7lb1_spq.j(ids, objects);
                            // The adapter is refreshed on the UI thread after each row is added.
                            gj.jmxc(new Runnable() {
                                @Override
                                public void run() {
                                    v7lb1_spq.sx();
                                }
                            });

                        }
                    } else {
                        return;
                    }
                }
            });
        }
    }

    private void $_onProgressChanged_fe5869cb80(WebView view, int newProgress) {
        jdt jdt = st.jdt(R.id.jdt1);
        // At 95 or above the bar is hidden; below that its value tracks the progress.
        if (newProgress >= 95) {
            jdt.kjd("gone");
        } else {
            jdt.jdz(newProgress);
        }
    }
}
