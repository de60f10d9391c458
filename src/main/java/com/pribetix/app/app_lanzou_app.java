/*
 * Shows one shared app's detail page: labels and the icon come from sj.hqtz values (titles, times,
 * sizes, image, app_type, lanzou), and a Thread body passed to gj.xc requests the lanzou_api JSON
 * and then the share page to fill the description, the type label and local_file_url. onCreate
 * must run setContentView, then bindViews, which registers every listener and ends in
 * __layoutIsLoaded building sheetDialog, so the dialog and downTypeView exist before any click or
 * download callback uses them. The download and open buttons gate on zf.dy tests of index.token
 * and app_type plus a per-type VIP flag, with the getUser is_member value deciding when the flag
 * is 1. URLs the llq1 WebView hands to its DownloadListener reach onDownloadStarted, which applies
 * the same gate and then shows the bottom sheet whose buttons act on that URL, kept in lj.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.DownloadListener;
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
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class app_lanzou_app extends iActivity
 {
     /**
      * Created once in __layoutIsLoaded with downTypeView as its content; every download path
      * reuses this same instance rather than building a new dialog.
      */
     public BottomSheetDialog sheetDialog;
     public Context context;
     /**
      * Inflated from R.layout.app_lanzou_down_type; the sheet buttons kp1 to kp4 and the container
      * xxbj1 are all looked up inside it, so it is null until __layoutIsLoaded runs.
      */
     public View downTypeView = null;
     /**
      * Read at click time by the kp2 listener from __layoutIsLoaded, which parses it and opens it
      * with ACTION_VIEW; each path that shows sheetDialog assigns down_url to it first.
      */
     public String lj = "";
     /**
      * These four are written inside the onCreate Thread body after the share page is read;
      * local_des and local_type fall back to index.api_des and index.api_type, local_file_url
      * falls back to index.api_file_url, and all stay null until that body assigns them.
      */
     public Object local_des = null;
     public Object local_type = null;
     public Object local_user = null;
     public Object local_file_url = null;
     /**
      * Set in onCreate from R.id.llq1, the same view whose WebView gets downloadListener and
      * webClient; the download routing passes local_file_url to its zrwz.
      */
     public llq llq = null;

     /**
      * Comes from sj.hqtz("lanzou"); it is appended to main.lanzou_api for the JSON request,
      * requested by itself for the HTML, rewritten for the tp page, and passed to wl.fw by
      * onOpenLanzouClick.
      */
     public Object lanzou_url = null;
     public Object download_url = null;
     public Object file_url = null;
     public Object name = null;
     public Object img = null;
     /**
      * Written only by qr_code(), inside the Runnable handed to gj.jmxc, from data, then app, then
      * qr_code of the getApi result.
      */
     public Object qr_code_api = null;
     /**
      * Read in onCreate; "hot", "lanzou" and "pure" each select a branch in the badge and click
      * handlers, and with a token present any other value makes both click handlers do nothing.
      */
     public Object app_type = null;

     /**
      * Requests getApi under main.url in the Thread passed to gj.xc and walks data, app, qr_code;
      * qr_code is final so the inner Runnable can capture it, and the field itself is assigned
      * inside that Runnable rather than in the Thread body.
      */
     public void qr_code() {
         gj.xc(new Thread()
         { @Override public void run() {
                 String json_text = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
                 zf$json zj = zf.json(json_text);
                 Object data = zj.hq(zj.json, "data");
                 Object app = zj.hq(data, "app");
                 final Object qr_code = zj.hq(app, "qr_code");
                 gj.jmxc(new Runnable() { @Override public void run() {
                         qr_code_api = qr_code;
                     }});
             }});
     }

     /**
      * Each listener field only forwards to a private method, so _$_viewAutomaticSettingEvent can
      * attach them by reference; they are initialized with the instance, before onCreate runs.
      */
     private View.OnClickListener downloadClickListener = new View.OnClickListener() { @Override public void onClick(View view) {
             onDownloadClick(view);
         }};
     private View.OnClickListener openLanzouListener = new View.OnClickListener() { @Override public void onClick(View view) {
             onOpenLanzouClick(view);
         }};
     private View.OnClickListener developingListener = new View.OnClickListener() { @Override public void onClick(View view) {
             onDevelopingClick(view);
         }};
     /**
      * Forwards to shouldOverrideUrl, which returns false, so the WebView keeps loading every URL
      * itself instead of handing it elsewhere.
      */
     private WebViewClient webClient = new WebViewClient() { @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
             return shouldOverrideUrl(view, url);
         }};
     /**
      * The WebView calls this when a load turns out to be a download rather than a page; only the
      * URL is used downstream, the other four arguments are ignored.
      */
     private DownloadListener downloadListener = new DownloadListener() { @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
             onDownloadStarted(url, userAgent, contentDisposition, mimetype, contentLength);
         }};
     private View.OnClickListener backListener = new View.OnClickListener() { @Override public void onClick(View view) {
             onBackClick(view);
         }};
     /**
      * Both aliases hold this so that code inside anonymous Runnables and listeners, where this
      * means the inner object, can pass the activity, as Glide.with(lei) and login_popup(lei) do.
      */
     public final app_lanzou_app lei = this;
     public final app_lanzou_app 类 = this;

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // setContentView must precede bindViews, because _$_viewAutomaticSettingEvent and the st
         // lookups below find and cast views by id in this layout.
         setContentView(R.layout.app_lanzou_app);
         bindViews();
         xt.pm().ztl("00000000", 1);
         // The text of wb1, wb19, wb22, wb3 and wb24 and the fills of kp7 and kp12 take
         // index.color, while kp8, kp10 and kp11 get the fixed #F5F5F5 through bwxgys.
         st.wb(R.id.wb1).zfys(index.color);
         st.wb(R.id.wb19).zfys(index.color);
         st.wb(R.id.wb22).zfys(index.color);
         kp kpbjkp = st.kp(R.id.kp7);
         kpbjkp.bwxgys("#FFFFFF");
         kpbjkp.kpbjys(index.color);
         kpbjkp = st.kp(R.id.kp12);
         kpbjkp.bwxgys("#FFFFFF");
         kpbjkp.kpbjys(index.color);
         st.kp(R.id.kp8).bwxgys("#F5F5F5");
         st.kp(R.id.kp10).bwxgys("#F5F5F5");
         st.kp(R.id.kp11).bwxgys("#F5F5F5");
         st.wb(R.id.wb3).zfys(index.color);
         st.wb(R.id.wb24).zfys(index.color);
         tx iconjsmtxs = st.tx(R.id.tx1);
         // index.color is turned into a string for Color.parseColor, which throws
         // IllegalArgumentException unless the string is a form it accepts such as #RRGGBB.
         String icons = "" + index.color;
         iconjsmtxs.st.setColorFilter(Color.parseColor(icons));
         llq = st.llq(R.id.llq1);
         // Each value is read once here from sj.hqtz; lanzou_url must be set before the Thread
         // below is created, since all three of its requests are built from it.
         app_type = sj.hqtz("app_type");
         lanzou_url = sj.hqtz("lanzou");
         img = sj.hqtz("image");
         String times = sj.hqtz("times");
         String sizes = sj.hqtz("sizes");
         String titles = sj.hqtz("titles");
         st.wb(R.id.wb2).zf(titles);
         st.wb(R.id.wb3).zf(times);
         // Example: sizes "12.5M" gives the button text 下载（12.5M）, the download label with the
         // size in full-width parentheses.
         st.wb(R.id.wb4).zf("下载（" + sizes + "）");
         ImageView iconxzyyjsmt = st.tx(R.id.tx3).st;
         // Glide loads img asynchronously into tx3, so the icon can appear after onCreate returns.
         Glide.with(this).load(img).into(iconxzyyjsmt);
         // The two requests run in order inside this Thread body: the lanzou_api JSON first, then
         // the share page, whose fallbacks read index.api_des, index.api_type and
         // index.api_file_url, the fields the first step writes through gj.jmxc.
         gj.xc(new Thread()
         { @Override public void run() {
                 // The URL is main.lanzou_api with lanzou_url appended as it stands, sent with
                 // main.ua; from the result come info.des, info.type and the top-level fileUrl.
                 String lanzou_json = wl.hq("" + main.lanzou_api + lanzou_url, "", "utf-8", null, true, main.ua, 20000, 20000, null);
                 // Parsing happens only when zf.dy(lanzou_json, null) is false; otherwise the
                 // index.api_* fields keep whatever they already held, which may come from an
                 // earlier detail page since they live on index.
                 if (zf.dy(lanzou_json,null) == false) {
                     zf$json zj = zf.json(lanzou_json);
                     JSONObject json = zj.json;
                     Object lanzou = zj.hq(json, "info");
                     // The three values are final locals so the Runnable below can capture them,
                     // and they go into shared index fields rather than into this activity's own
                     // fields.
                     final Object api_des = zj.hq(lanzou, "des");
                     final Object api_type = zj.hq(lanzou, "type");
                     final Object api_file_url = zj.hq(json, "fileUrl");
                     gj.jmxc(new Runnable() { @Override public void run() {
                             index.api_des = api_des;
                             index.api_type = api_type;
                             index.api_file_url = api_file_url;
                         }});
                 }
                 // The share page itself is requested with a header string whose User-Agent names
                 // an iPad; the HTML markers below are matched against whatever markup that
                 // request returns.
                 String local_json = wl.hq(lanzou_url, "", "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN", 20000, 20000, null);
                 if (zf.dy(local_json,null) == false) {
                     // Each field is taken from the HTML only when its marker occurs: the
                     // description between the appdes div and </div>, then through zf.qctwkg; the
                     // type after appinfoapk"> up to the next <; the user name likewise. A missing
                     // description or type falls back to the JSON value, while local_user has no
                     // fallback and stays null.
                     if (zf.cz(local_json, "<div class=\"appdes\">")) {
                         String des_data = zf.qc(local_json, "<div class=\"appdes\">", "</div>");
                         local_des = zf.qctwkg(des_data);
                     } else { local_des = index.api_des; }
                     if (zf.cz(local_json, "appinfoapk\">")) {
                         local_type = zf.qc(local_json, "appinfoapk\">", "<");
                     } else { local_type = index.api_type; }
                     if (zf.cz(local_json, "<div class=\"user-name\">")) {
                         local_user = zf.qc(local_json, "<div class=\"user-name\">", "<");
                     }
                     // The mobile share page embeds the direct file link inside its script
                     String file_url_api = zf.th(lanzou_url, ".com/", ".com/tp/");
                     String tpurl = "" + file_url_api + "?p=1";
                     String sj = wl.hq(tpurl, null, "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN", 20000, 20000, null);
                     String local_file_script = zf.qc(sj, "script", null);
                     String script = "http" + zf.qc(local_file_script, "ttp", "'");
                     String url = zf.qc(local_file_script, "?", "'");
                     String local_file_tpurl = "" + script + "?" + url;
                     // Only a string containing "file/?" is kept as the direct link; anything
                     // else, such as an assembly from a page without that script, falls back to
                     // index.api_file_url.
                     if (zf.cz(local_file_tpurl, "file/?")) {
                         local_file_url = local_file_tpurl;
                     } else { local_file_url = index.api_file_url; }
                     // The type and description are written to the views inside the Runnable
                     // handed to gj.jmxc, reading local_type and local_des from the fields rather
                     // than from captured locals.
                     gj.jmxc(new Runnable() { @Override public void run() {
                             st.wb(R.id.wb24).zf(local_type);
                             // A description containing "#" is cut by zf.qc into a title (null
                             // start, "#" end) shown in wb20 and an image address ("#" start, null
                             // end); xxbj17 and kp5 are made visible and the image goes into tx2.
                             // The local img here shadows the img field inside this Runnable.
                             if (zf.cz(local_des, "#")) {
                                 String title = zf.qc(local_des, null, "#");
                                 String img = zf.qc(local_des, "#", null);
                                 st.wb(R.id.wb20).zf(title);
                                 st.xxbj(R.id.xxbj17).kjd("visible");
                                 st.kp(R.id.kp5).kjd("visible");
                                 st.tx(R.id.tx2).gkb(true);
                                 ImageView iconjsmtxs = st.tx(R.id.tx2).st;
                                 Glide.with(lei).load(img).into(iconjsmtxs);
                             } else { if (zf.dy(local_des,null)) {
                                     st.wb(R.id.wb20).zf("该应用暂无描述...");
                                 } else {
                                     st.wb(R.id.wb20).zf(local_des);
                                 } }
                         }});
                 }
             }});
         // The wb6 badge reads 会员 (member) in #FE2C54 when the per-type VIP flag is 1 and 免费
         // (free) in #22D59D when it is 0; "pure" is always labeled free, and any other type
         // leaves wb6 as the layout set it.
         Object app_vip = 0;
         wb _wb = st.wb(R.id.wb6);
         if (zf.dy(app_type,"hot")) {
             app_vip = index.home_hot_app_vip;
             // String.valueOf then Integer.parseInt turns the flag into an int, so 1, "1" and 1L
             // all compare equal to 1; a null flag becomes "null", and parseInt throws
             // NumberFormatException for it or any other non-numeric text.
             if (Integer.parseInt(String.valueOf(app_vip))==1) {
                 _wb.zf("会员");
                 _wb.zfys("#FE2C54");
             }if (Integer.parseInt(String.valueOf(app_vip))==0) {
                 _wb.zf("免费");
                 _wb.zfys("#22D59D");
             } }
         else { if (zf.dy(app_type,"lanzou")) {
                 // The lanzou type reads its own flag, index.home_app_lanzou_vip, with the same 1
                 // and 0 mapping.
                 app_vip = index.home_app_lanzou_vip;
                 if (Integer.parseInt(String.valueOf(app_vip))==1) {
                     _wb.zf("会员");
                     _wb.zfys("#FE2C54");
                 }if (Integer.parseInt(String.valueOf(app_vip))==0) {
                     _wb.zf("免费");
                     _wb.zfys("#22D59D");
                 } }
             else { if (zf.dy(app_type,"pure")) {
                     _wb.zf("免费");
                     _wb.zfys("#22D59D");
                 } } }
     }

     /**
      * Called at the end of _$_viewAutomaticSettingEvent, so sheetDialog and downTypeView are
      * built once per creation of the activity. The kp2 listener set here opens lj with
      * ACTION_VIEW through the passed activity; the free paths make no second sj.dj call on kp2,
      * so this listener is what kp2 runs there.
      */
     @Override public void __layoutIsLoaded(Activity activity, View _v)
     {
         sheetDialog = new BottomSheetDialog(activity);
         // Inflated with the dialog's own LayoutInflater and a null parent; setContentView then
         // attaches it to the sheet.
         downTypeView = sheetDialog.getLayoutInflater().inflate(R.layout.app_lanzou_down_type, null);
         sheetDialog.setContentView(downTypeView);
         st.kp(downTypeView, R.id.kp2).sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                 sheetDialog.dismiss();
                 // lj is read when kp2 is clicked, not when the listener is made, so it carries
                 // the down_url stored just before the sheet was shown.
                 Uri blue_url = Uri.parse(lj);
                 Intent in = new Intent(Intent.ACTION_VIEW, blue_url);
                 activity.startActivity(in);
             }});
     }

     /**
      * Attached to xxbj2 by _$_viewAutomaticSettingEvent as the back control.
      */
     private void onBackClick(View view) {
         gj.gb();
     }

     /**
      * Receives each URL the llq1 WebView reports as a download. app_type is re-read from sj.hqtz
      * rather than taken from the field, and down_url is final so every nested Runnable and
      * listener can capture it.
      */
     private void onDownloadStarted(final String down_url,String userAgent,String contentDisposition,String mimetype,long contentLength) {
         final Object app_types = sj.hqtz("app_type");
         if (zf.dy(index.token, null) == false && !zf.dy(app_types, "pure")) {
             gj.xc(new Thread()
             { @Override public void run() {
                     // index.token goes into a token=... header entry; nothing further runs unless
                     // zf.dy(user_json, null) is false and message contains 成功 (success), so a
                     // failed or rejected call produces neither a sheet nor any text.
                     String user = main.url + "index.php?c=api&m=getUser";
                     String[] headers = new String[] { "token=" + index.token };
                     String user_json = wl.hq(user, headers, "utf-8");
                     if (zf.dy(user_json, null) == false) {
                         zf$json zj = zf.json(user_json);
                         JSONObject json = zj.json;
                         Object message = zj.hq(json, "message");
                         if (zf.cz(message, "成功")) {
                             Object data = zj.hq(json, "data");
                             final Object is_vip = zj.hq(data, "is_member");
                             gj.jmxc(new Runnable() { @Override public void run() {
                                     // app_vip starts at 0 and each type branch overwrites it
                                     // before the tests; a type that is neither "hot" nor "lanzou"
                                     // reaches no branch and shows nothing.
                                     Object app_vip = 0;
                                     gj.sc(index.home_hot_app_vip);
                                     if (zf.dy(app_types, "hot")) {
                                         app_vip = index.home_hot_app_vip;
                                         if (Integer.parseInt(String.valueOf(app_vip))==1) {
                                             // A member gets the full sheet; a non-member gets the
                                             // membership-failure text through gj.ts and gj.tz is
                                             // called with "buy_vip".
                                             if (zf.dy(is_vip,"true")) {
                                                 // lj must be set before show() because the kp2
                                                 // listener from __layoutIsLoaded reads it at click
                                                 // time.
                                                 lj = down_url;
                                                 sheetDialog.show();
                                                 // After show(), the sheet's own design_bottom_sheet
                                                 // frame is given a transparent background so that it
                                                 // does not cover the rounded corners of the drawable
                                                 // placed on xxbj1.
                                                 sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                                 LinearLayout root = ((xxbj) st.xxbj(downTypeView, R.id.xxbj1)).st;
                                                 GradientDrawable background = new GradientDrawable();
                                                 background.setShape(GradientDrawable.RECTANGLE);
                                                 // Corner radii are four x/y pairs for top-left,
                                                 // top-right, bottom-right and bottom-left, so 50
                                                 // rounds only the two top corners and the bottom
                                                 // edge stays square.
                                                 background.setCornerRadii(new float[] {50,50,50,50,0,0,0,0});
                                                 background.setColor(Color.parseColor("#F6F6F6"));
                                                 // The stroke is 3 pixels in the fill colour, so it
                                                 // adds no visible outline.
                                                 background.setStroke(3,Color.parseColor("#F6F6F6"));
                                                 root.setBackgroundDrawable(background);
                                                 kp close = st.kp(downTypeView, R.id.kp1);
                                                 kp _kp = st.kp(downTypeView, R.id.kp2);
                                                 kp download = st.kp(downTypeView, R.id.kp3);
                                                 kp copys = st.kp(downTypeView, R.id.kp4);
                                                 close.bwxgys("#FFFFFF");
                                                 close.kpbjys(index.color);
                                                 close.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         sheetDialog.dismiss();
                                                     }});
                                                 _kp.bwxgys("#EEEEEE");
                                                 // In this verified-member branch kp2 also gets a
                                                 // listener through sj.dj that dismisses the sheet
                                                 // and passes down_url to wl.fw.
                                                 _kp.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         sheetDialog.dismiss();
                                                         wl.fw(down_url);
                                                     }});
                                                 download.bwxgys("#EEEEEE");
                                                 // kp3 dismisses, passes down_url to xt.jqbxr and
                                                 // gives gj.ts the text saying the download link was
                                                 // copied and can be opened in a browser.
                                                 download.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         sheetDialog.dismiss();
                                                         xt.jqbxr(down_url);
                                                         gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
                                                     }});
                                                 copys.bwxgys("#EEEEEE");
                                                 // kp4 passes 开始下载 (start download) to gj.ts and
                                                 // dismisses; it does nothing with down_url.
                                                 copys.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         gj.ts("开始下载！");
                                                         sheetDialog.dismiss();
                                                     }});
                                             }
                                             else { gj.ts("会员验证失败,请先开通会员！");
                                                 gj.tz("buy_vip"); }
                                         } if (Integer.parseInt(String.valueOf(app_vip))==0) {
                                             lj = down_url;
                                             sheetDialog.show();
                                             sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                             LinearLayout root = ((xxbj) st.xxbj(downTypeView, R.id.xxbj1)).st;
                                             GradientDrawable background = new GradientDrawable();
                                             background.setShape(GradientDrawable.RECTANGLE);
                                             background.setCornerRadii(new float[] {50,50,50,50,0,0,0,0});
                                             background.setColor(Color.parseColor("#F6F6F6"));
                                             background.setStroke(3,Color.parseColor("#F6F6F6"));
                                             root.setBackgroundDrawable(background);
                                             kp close = st.kp(downTypeView, R.id.kp1);
                                             // The returned kp is discarded; kp2 is only looked up
                                             // here and gets no sj.dj call, unlike the member
                                             // branch.
                                             st.kp(downTypeView, R.id.kp2);
                                             kp download = st.kp(downTypeView, R.id.kp3);
                                             kp copys = st.kp(downTypeView, R.id.kp4);
                                             close.bwxgys("#FFFFFF");
                                             close.kpbjys(index.color);
                                             close.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                     sheetDialog.dismiss();
                                                 }});
                                             download.bwxgys("#EEEEEE");
                                             download.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                     sheetDialog.dismiss();
                                                     xt.jqbxr(down_url);
                                                     gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
                                                 }});
                                             copys.bwxgys("#EEEEEE");
                                             copys.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                     gj.ts("开始下载！");
                                                     sheetDialog.dismiss();
                                                 }});
                                         } }
                                     else { if (zf.dy(app_types, "lanzou")) {
                                             app_vip = index.home_app_lanzou_vip;
                                             if (Integer.parseInt(String.valueOf(app_vip))==1) {
                                                 if (zf.dy(is_vip,"true")) {
                                                     lj = down_url;
                                                     sheetDialog.show();
                                                     sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                                     LinearLayout root = ((xxbj) st.xxbj(downTypeView, R.id.xxbj1)).st;
                                                     GradientDrawable background = new GradientDrawable();
                                                     background.setShape(GradientDrawable.RECTANGLE);
                                                     background.setCornerRadii(new float[] {50,50,50,50,0,0,0,0});
                                                     background.setColor(Color.parseColor("#F6F6F6"));
                                                     background.setStroke(3,Color.parseColor("#F6F6F6"));
                                                     root.setBackgroundDrawable(background);
                                                     kp close = st.kp(downTypeView, R.id.kp1);
                                                     kp _kp = st.kp(downTypeView, R.id.kp2);
                                                     kp download = st.kp(downTypeView, R.id.kp3);
                                                     kp copys = st.kp(downTypeView, R.id.kp4);
                                                     close.bwxgys("#FFFFFF");
                                                     close.kpbjys(index.color);
                                                     close.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                             sheetDialog.dismiss();
                                                         }});
                                                     _kp.bwxgys("#EEEEEE");
                                                     _kp.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                             sheetDialog.dismiss();
                                                             wl.fw(down_url);
                                                         }});
                                                     download.bwxgys("#EEEEEE");
                                                     download.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                             sheetDialog.dismiss();
                                                             xt.jqbxr(down_url);
                                                             gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
                                                         }});
                                                     copys.bwxgys("#EEEEEE");
                                                     copys.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                             gj.ts("开始下载！");
                                                             sheetDialog.dismiss();
                                                         }});
                                                 }
                                                 else { gj.ts("会员验证失败,请先开通会员！");
                                                     gj.tz("buy_vip"); }
                                             } if (Integer.parseInt(String.valueOf(app_vip))==0) {
                                                 lj = down_url;
                                                 sheetDialog.show();
                                                 sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                                 LinearLayout root = ((xxbj) st.xxbj(downTypeView, R.id.xxbj1)).st;
                                                 GradientDrawable background = new GradientDrawable();
                                                 background.setShape(GradientDrawable.RECTANGLE);
                                                 background.setCornerRadii(new float[] {50,50,50,50,0,0,0,0});
                                                 background.setColor(Color.parseColor("#F6F6F6"));
                                                 background.setStroke(3,Color.parseColor("#F6F6F6"));
                                                 root.setBackgroundDrawable(background);
                                                 kp close = st.kp(downTypeView, R.id.kp1);
                                                 st.kp(downTypeView, R.id.kp2);
                                                 kp download = st.kp(downTypeView, R.id.kp3);
                                                 kp copys = st.kp(downTypeView, R.id.kp4);
                                                 close.bwxgys("#FFFFFF");
                                                 close.kpbjys(index.color);
                                                 close.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         sheetDialog.dismiss();
                                                     }});
                                                 download.bwxgys("#EEEEEE");
                                                 download.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         sheetDialog.dismiss();
                                                         xt.jqbxr(down_url);
                                                         gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
                                                     }});
                                                 copys.bwxgys("#EEEEEE");
                                                 copys.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                                                         gj.ts("开始下载！");
                                                         sheetDialog.dismiss();
                                                     }});
                                             } } }
                                 }});
                         }
                     }
                 }});
         }
         else { if (zf.dy(main.pure_open,1)) {
                 lj = down_url;
                 // Same sheet setup as the free paths above, with kp2 again given no sj.dj call
                 // here.
                 sheetDialog.show();
                 sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                 LinearLayout root = ((xxbj) st.xxbj(downTypeView, R.id.xxbj1)).st;
                 GradientDrawable background = new GradientDrawable();
                 background.setShape(GradientDrawable.RECTANGLE);
                 background.setCornerRadii(new float[] {50,50,50,50,0,0,0,0});
                 background.setColor(Color.parseColor("#F6F6F6"));
                 background.setStroke(3,Color.parseColor("#F6F6F6"));
                 root.setBackgroundDrawable(background);
                 kp close = st.kp(downTypeView, R.id.kp1);
                 st.kp(downTypeView, R.id.kp2);
                 kp download = st.kp(downTypeView, R.id.kp3);
                 kp copys = st.kp(downTypeView, R.id.kp4);
                 close.bwxgys("#FFFFFF");
                 close.kpbjys(index.color);
                 close.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                         sheetDialog.dismiss();
                     }});
                 download.bwxgys("#EEEEEE");
                 download.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                         sheetDialog.dismiss();
                         xt.jqbxr(down_url);
                         gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
                     }});
                 copys.bwxgys("#EEEEEE");
                 copys.sj.dj(new View.OnClickListener() { @Override public void onClick(View v) {
                         gj.ts("开始下载！");
                         sheetDialog.dismiss();
                     }});
             }
             else { gj.ts("请登录！"); } }
     }

     /**
      * Returning false lets the WebView load every navigation itself; neither the view nor the url
      * is inspected.
      */
     private boolean shouldOverrideUrl(WebView view,String url) {
         return false;
     }

     /**
      * Attached to kp10 only; it passes the 开发中 (in development) text to gj.ts.
      */
     private void onDevelopingClick(View view) {
         gj.ts("开发中！");
     }

     /**
      * Attached to kp12. Passes lanzou_url to wl.fw after the same token, type and VIP gate: with
      * a flag of 1 the getUser result decides, with 0 the call goes through gj.jmxc with no
      * request, and with the token test failing or a pure type main.pure_open chooses between
      * wl.fw directly and home_code's login_popup.
      */
     private void onOpenLanzouClick(View view) {
         if (zf.dy(index.token, null) == false && !zf.dy(app_type, "pure")) {
             Object app_vip = 0;
             if (zf.dy(app_type,"hot")) {
                 app_vip = index.home_hot_app_vip;
                 if (Integer.parseInt(String.valueOf(app_vip))==1) {
                     gj.xc(new Thread()
                     { @Override public void run() {
                             String user = main.url + "index.php?c=api&m=getUser";
                             String[] headers = new String[] { "token=" + index.token };
                             // A message without 成功 ends this run with no action and no text.
                             String user_json = wl.hq(user, headers, "utf-8");
                             zf$json zj = zf.json(user_json);
                             JSONObject json = zj.json;
                             Object message = zj.hq(json, "message");
                             if (zf.cz(message, "成功")) {
                                 Object data = zj.hq(json, "data");
                                 Object is_vip = zj.hq(data, "is_member");
                                 // Non-members get the membership-failure text and
                                 // gj.tz("buy_vip") inside gj.jmxc.
                                 if (zf.dy(is_vip,"true")) {
                                     gj.jmxc(new Runnable() { @Override public void run() {
                                             wl.fw(lanzou_url);
                                         }});
                                 }
                                 else { gj.jmxc(new Runnable() { @Override public void run() {
                                             gj.ts("会员验证失败,请先开通会员！");
                                             gj.tz("buy_vip");
                                         }}); }
                             }
                         }});
                 }
                 // With flag 0 the Thread only hands the wl.fw call to gj.jmxc; no request is
                 // made.
                 if (Integer.parseInt(String.valueOf(app_vip))==0) {
                     gj.xc(new Thread()
                     { @Override public void run() {
                             gj.jmxc(new Runnable() { @Override public void run() {
                                     wl.fw(lanzou_url);
                                 }});
                         }});
                 }
             }
             else { if (zf.dy(app_type,"lanzou")) {
                     // The lanzou type repeats the same flow with index.home_app_lanzou_vip.
                     app_vip = index.home_app_lanzou_vip;
                     if (Integer.parseInt(String.valueOf(app_vip))==1) {
                         gj.xc(new Thread()
                         { @Override public void run() {
                                 String user = main.url + "index.php?c=api&m=getUser";
                                 String[] headers = new String[] { "token=" + index.token };
                                 String user_json = wl.hq(user, headers, "utf-8");
                                 zf$json zj = zf.json(user_json);
                                 JSONObject json = zj.json;
                                 Object message = zj.hq(json, "message");
                                 if (zf.cz(message, "成功")) {
                                     Object data = zj.hq(json, "data");
                                     Object is_vip = zj.hq(data, "is_member");
                                     if (zf.dy(is_vip,"true")) {
                                         gj.jmxc(new Runnable() { @Override public void run() {
                                                 wl.fw(lanzou_url);
                                             }});
                                     }
                                     else { gj.jmxc(new Runnable() { @Override public void run() {
                                                 gj.ts("会员验证失败,请先开通会员！");
                                                 gj.tz("buy_vip");
                                             }}); }
                                 }
                             }});
                     }
                     if (Integer.parseInt(String.valueOf(app_vip))==0) {
                         gj.xc(new Thread()
                         { @Override public void run() {
                                 gj.jmxc(new Runnable() { @Override public void run() {
                                         wl.fw(lanzou_url);
                                     }});
                             }});
                     }
                 } }
         }
         else { if (zf.dy(main.pure_open,1)) {
                 wl.fw(lanzou_url);
             }
             else { new home_code(_APPINFO).login_popup(lei); } }
     }

     /**
      * Attached to kp7. Applies the same gate as onOpenLanzouClick but routes local_file_url
      * instead of lanzou_url, so it depends on the onCreate Thread body having assigned that
      * field; before then the routing below receives null.
      */
     private void onDownloadClick(View view) {
         if (zf.dy(index.token, null) == false && !zf.dy(app_type, "pure")) {
             Object app_vip = 0;
             if (zf.dy(app_type,"hot")) {
                 app_vip = index.home_hot_app_vip;
                 if (Integer.parseInt(String.valueOf(app_vip))==1) {
                     gj.xc(new Thread()
                     { @Override public void run() {
                             String user = main.url + "index.php?c=api&m=getUser";
                             String[] headers = new String[] { "token=" + index.token };
                             String user_json = wl.hq(user, headers, "utf-8");
                             zf$json zj = zf.json(user_json);
                             JSONObject json = zj.json;
                             Object message = zj.hq(json, "message");
                             if (zf.cz(message, "成功")) {
                                 Object data = zj.hq(json, "data");
                                 Object is_vip = zj.hq(data, "is_member");
                                 if (zf.dy(is_vip,"true")) {
                                     gj.jmxc(new Runnable() { @Override public void run() {
                                             if (zf.cz(local_file_url, "file/?")) {
                                                 llq.zrwz(local_file_url);
                                             }
                                             else { if (zf.cjw(local_file_url,null)) {
                                                     wl.fw(local_file_url);
                                                 }
                                                 else { llq.zrwz(local_file_url); } }
                                         }});
                                 }
                                 else { gj.jmxc(new Runnable() { @Override public void run() {
                                             gj.ts("会员验证失败,请先开通会员！");
                                             gj.tz("buy_vip");
                                         }}); }
                             }
                         }});
                 }
                 if (Integer.parseInt(String.valueOf(app_vip))==0) {
                     gj.xc(new Thread()
                     { @Override public void run() {
                             gj.jmxc(new Runnable() { @Override public void run() {
                                     // Flag 0 skips the getUser request and applies the same
                                     // three-way routing through gj.jmxc.
                                     if (zf.cz(local_file_url, "file/?")) {
                                         llq.zrwz(local_file_url);
                                     }
                                     else { if (zf.cjw(local_file_url,null)) {
                                             wl.fw(local_file_url);
                                         }
                                         else { llq.zrwz(local_file_url); } }
                                 }});
                         }});
                 }
             }
             else { if (zf.dy(app_type,"lanzou")) {
                     // The lanzou type repeats this flow with index.home_app_lanzou_vip as the
                     // flag.
                     app_vip = index.home_app_lanzou_vip;
                     if (Integer.parseInt(String.valueOf(app_vip))==1) {
                         gj.xc(new Thread()
                         { @Override public void run() {
                                 String user = main.url + "index.php?c=api&m=getUser";
                                 String[] headers = new String[] { "token=" + index.token };
                                 String user_json = wl.hq(user, headers, "utf-8");
                                 zf$json zj = zf.json(user_json);
                                 JSONObject json = zj.json;
                                 Object message = zj.hq(json, "message");
                                 if (zf.cz(message, "成功")) {
                                     Object data = zj.hq(json, "data");
                                     Object is_vip = zj.hq(data, "is_member");
                                     if (zf.dy(is_vip,"true")) {
                                         gj.jmxc(new Runnable() { @Override public void run() {
                                                 if (zf.cz(local_file_url, "file/?")) {
                                                     llq.zrwz(local_file_url);
                                                 }
                                                 else { if (zf.cjw(local_file_url,null)) {
                                                         wl.fw(local_file_url);
                                                     }
                                                     else { llq.zrwz(local_file_url); } }
                                             }});
                                     }
                                     else { gj.jmxc(new Runnable() { @Override public void run() {
                                                 gj.ts("会员验证失败,请先开通会员！");
                                                 gj.tz("buy_vip");
                                             }}); }
                                 }
                             }});
                     }
                     if (Integer.parseInt(String.valueOf(app_vip))==0) {
                         gj.xc(new Thread()
                         { @Override public void run() {
                                 gj.jmxc(new Runnable() { @Override public void run() {
                                         if (zf.cz(local_file_url, "file/?")) {
                                             llq.zrwz(local_file_url);
                                         }
                                         else { if (zf.cjw(local_file_url,null)) {
                                                 wl.fw(local_file_url);
                                             }
                                             else { llq.zrwz(local_file_url); } }
                                     }});
                             }});
                     }
                 } }
         }
         else { if (zf.dy(main.pure_open,1)) {
                 // With the token test failing or a pure type and pure_open equal to 1, the
                 // routing runs directly in the click handler, without gj.xc.
                 if (zf.cz(local_file_url, "file/?")) {
                     llq.zrwz(local_file_url);
                 }
                 else { if (zf.cjw(local_file_url,null)) {
                         wl.fw(local_file_url);
                     }
                     else { llq.zrwz(local_file_url); } }
             }
             else { new home_code(_APPINFO).login_popup(lei); } }
     }

     /**
      * Passes this activity and a null root view; onCreate calls it only after setContentView.
      */
     private void bindViews() {
         _$_viewAutomaticSettingEvent(this, null);
     }

     @Override
     public void _$_viewAutomaticSettingEvent(Activity activity,View _v)
     {
         ((LinearLayout) findViewById(activity, _v, R.id.xxbj2)).setOnClickListener(backListener);
         // Setting up llq1 through csh sits inside a try whose catch swallows any exception, so
         // the listener wiring below still runs.
         llq _webfsz = null;
         try { _webfsz = st.llq(R.id.llq1);
             _webfsz.csh(); }
             catch(Exception e){}
         // The same llq1 view is cast to WebView; its download listener sends reported downloads
         // into onDownloadStarted and its client keeps navigation inside the view.
         WebView _webView = (WebView)findViewById(activity, _v, R.id.llq1);
         _webView.setDownloadListener(downloadListener);
         _webView.setWebViewClient(webClient);
         ((CardView) findViewById(activity, _v, R.id.kp10)).setOnClickListener(developingListener);
         CardView _kp11 = (CardView) findViewById(activity, _v, R.id.kp11);

         ((CardView) findViewById(activity, _v, R.id.kp12)).setOnClickListener(openLanzouListener);
         ((CardView) findViewById(activity, _v, R.id.kp7)).setOnClickListener(downloadClickListener);
         // Must stay last: __layoutIsLoaded builds sheetDialog, which every later download path
         // shows.
         __layoutIsLoaded(activity, _v);
     }
 }
