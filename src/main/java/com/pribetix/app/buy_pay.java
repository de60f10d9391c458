/*
 * Shows the payment page for an order in the WebView llq1 and reacts to the page after payment.
 * onCreate reads the order from the "url" extra and loads the pay endpoint with it as
 * out_trade_no. The WebViewClient sends non-http links to an external app through ACTION_VIEW. It
 * keeps http and https links inside the WebView. Once a finished page URL contains return_url and
 * its content has "订单已支付", the popup settings are read from getApi under data → popup → three. A
 * bottom-sheet dialog then shows their text, image or both, with copy and close buttons.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

public class buy_pay extends iActivity {
    /**
     * This field is static, so it outlives the activity instance and is replaced on each onCreate.
     */
    public static llq pay_llq1 = null;
    public final buy_pay lei = this;
    public final buy_pay 类 = this;
    /**
     * Value of the "url" extra, joined unchanged into the pay URL as out_trade_no.
     */
    public Object order = null;
    /**
     * Attached to llq1 in _$_viewAutomaticSettingEvent. Both overrides forward to private handlers
     * of this activity.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            buy_pay.this.handlePageFinished(webView, str);
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackClick(view);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_pay);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000", 1);
        String path = main.file + "商品/网页状态.txt";
        if (wj.cz(path)) {
            wj.sc(path);
        }
        pay_llq1 = st.llq(R.id.llq1);
        // JavaScript is enabled before zrwz loads the page, so the payment page's scripts run from
        // its first load.
        pay_llq1.st.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = pay_llq1.st.getSettings();
        // Pinch zoom is allowed, but setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        this.order = sj.hqtz("url");
        // Example: an order value of A1 gives main.url + "index.php?c=api&m=pay&out_trade_no=A1".
        String str2 = main.url + "index.php?c=api&m=pay&out_trade_no=" + this.order;
        pay_llq1.zrwz(str2);
        gj.sc(str2);
    }

    private void onBackClick(View view) {
        gj.gb();
    }

    /**
     * Returning true tells the WebView the link was handled here and must not be loaded. Returning
     * false lets the WebView load it itself.
     */
    private boolean handleUrlLoading(WebView webView, String url) {
        if (zf.ckt(url, "http")) {
            if (!zf.cz(main.url, "appstore.example")) {
                zf.cz(url, "appstore.example");
            }
        }
        if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK starts the target in its own task. SINGLE_TOP reuses the target if it
                // is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                gj.ts("没有安装该软件");
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for every finished load, but only URLs containing the return_url path go on to the
     * check. The dialog object is created on each call even when it is never shown.
     */
    private void handlePageFinished(WebView webView, final String str) {
        gj.sc(str);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.lei);
        if (zf.cz(str, "index.php?c=pay&m=return_url")) {
            gj.xc(new Thread() {
                @Override
                public void run() {
                    // The finished URL is passed again to wl.hq. Only a result containing "订单已支付"
                    // leads to the getApi call.
                    String result = buy_pay.this.wl.hq(str, "utf-8");
                    if (buy_pay.this.zf.cz(result, "订单已支付")) {
                        String apiResult = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
                        if (!zf.dy(apiResult, null)) {
                            zf$json json = zf.json(apiResult);
                            Object popupData = json.hq(json.hq(json.hq(json.json, "data"), "popup"), "three");
                            // Single quotes become double quotes before the string reaches
                            // zf.json. Popup settings written with single quotes can then be read
                            // as JSON. An empty result means no dialog.
                            final String buy_pay_popups = zf.th(popupData, "'", "\"");
                            if (!zf.dy(buy_pay_popups, "")) {
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        zf$json json2 = zf.json(buy_pay_popups);
                                        final Object home_popup_text = json2.hq(json2.json, "text");
                                        final Object home_popup_img = json2.hq(json2.json, "img");
                                        // The dialog appears when at least one of text and img is
                                        // non-empty. If both are empty, nothing is shown.
                                        if (!zf.dy(home_popup_text, "") || !zf.dy(home_popup_img, "")) {
                                            View contentView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
                                            bottomSheetDialog.setContentView(contentView);
                                            bottomSheetDialog.show();
                                            // The sheet container is made transparent so that the
                                            // rounded drawable set on xxbj1 shows its corners.
                                            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                            LinearLayout linearLayout = st.xxbj(contentView, R.id.xxbj1).st;
                                            GradientDrawable gradientDrawable = new GradientDrawable();
                                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                                            // The radii come in x,y pairs for top-left, top-right,
                                            // bottom-right and bottom-left. So only the two top
                                            // corners are rounded by 50 px, and the bottom stays
                                            // square.
                                            gradientDrawable.setCornerRadii(new float[]{50.0f, 50.0f, 50.0f, 50.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                                            gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
                                            // The 3 px stroke uses the fill colour, so it adds no
                                            // visible border colour.
                                            gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
                                            linearLayout.setBackgroundDrawable(gradientDrawable);
                                            st.wb(contentView, R.id.wb5).zfys(index.color);
                                            st.wb(contentView, R.id.wb6).zfys(index.color);
                                            st.wb(contentView, R.id.wb7).zfys(index.color);
                                            kp kp2 = st.kp(contentView, R.id.kp2);
                                            kp2.bwxgys("#EEEEEE");
                                            // kp2 only closes the dialog. kp3 gets its copy action
                                            // in the branches below.
                                            kp2.sj.dj(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    bottomSheetDialog.dismiss();
                                                }
                                            });
                                            kp kp3 = st.kp(contentView, R.id.kp3);
                                            kp3.kpbjys(index.color);
                                            kp3.bwxgys("#EEEEEE");
                                            st.wb(contentView, R.id.wb4).zf("返 回");
                                            wb wb1 = st.wb(contentView, R.id.home_popup_wb1);
                                            final tx tx1 = st.tx(contentView, R.id.home_popup_tx1);
                                            // tx1 and imageView refer to the same view. tx1 is
                                            // used for the library helpers, and imageView is the
                                            // target Glide loads into.
                                            final ImageView imageView = st.tx(contentView, R.id.home_popup_tx1).st;
                                            tx1.gkb(true);
                                            // Image-only case: button kp3 copies the image link
                                            // instead of text, and the method returns before the
                                            // text branch.
                                            if (zf.dy(home_popup_text, "")) {
                                                if (!zf.dy(home_popup_img, "")) {
                                                    Glide.with(buy_pay.this).load(home_popup_img).into(imageView);
                                                    tx1.kjd("visible");
                                                    kp3.sj.dj(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            bottomSheetDialog.dismiss();
                                                            xt.jqbxr(home_popup_img);
                                                            gj.ts("复制图片链接成功");
                                                        }
                                                    });
                                                    tx1.sj.dj(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            gj.tz("picture", new String[]{"img_url", "img_position", "title"}, new Object[]{home_popup_img, "3", "公告图片"});
                                                        }
                                                    });
                                                    return;
                                                }
                                                return;
                                            }
                                            // Text case: kp3 copies the text, and the image is
                                            // added below only when present.
                                            wb1.kjd("visible");
                                            wb1.zf(home_popup_text);
                                            kp3.sj.dj(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    bottomSheetDialog.dismiss();
                                                    xt.jqbxr(home_popup_text);
                                                    gj.ts("复制成功");
                                                }
                                            });
                                            gj.sc(home_popup_img);
                                            if (!zf.dy(home_popup_img, "")) {
                                                Glide.with(buy_pay.this).load(home_popup_img).into(imageView);
                                                tx1.kjd("visible");
                                                // This spacing is applied only when both text and
                                                // image are shown.
                                                tx1.wbjsb("15dp");
                                                // Tapping the image passes the same arguments in
                                                // both branches: target "picture", the image link,
                                                // position "3" and the title.
                                                tx1.sj.dj(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        gj.tz("picture", new String[]{"img_url", "img_position", "title"}, new Object[]{home_popup_img, "3", "公告图片"});
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs after setContentView in onCreate, because the lookups need the inflated layout.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener(this.backClickListener);
        // Any exception from csh is ignored, so that the WebViewClient below is still attached.
        try {
            st.llq(R.id.llq1).csh();
        } catch (Exception e) {
        }
        ((WebView) findViewById(activity, view, R.id.llq1)).setWebViewClient(this.webViewClient);
        __layoutIsLoaded(activity, view);
    }
}
