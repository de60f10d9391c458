/*
 * Shows a web game inside a WebView. onCreate fetches data.function.game on a worker thread and
 * loads the text after its comma into the WebView on the UI thread. A null or empty value gives a
 * toast instead. The back key first steps back through the page history. With no history left, it
 * needs a second press while `out` is still set before the screen closes. Links stay inside the
 * WebView, and downloads are handed to wl.fw.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

public class function_game extends iActivity {
//声明变量
public Object out = null;
public final function_game lei = this;
public final function_game 类 = this;

//[代码块]系统事件 - 创建界面之前
@Override
public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
//创建布局
      setContentView(R.layout.function_game);
//注册控件事件
          _$_viewAutomaticSettingEvent();
    
        xt.pm().ztl("#DA4A4A", 0);
        
        final llq llq1 = st.llq(Integer.valueOf(R.id.llq1));
        llq1.csh();
        
        gj.xc(new Thread() {
              @Override
              public void run() {
                            String st = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
                            if (!(zf.dy(st, null))) {
zf$json qb = zf.json(st);
Object qb$json = qb.json;
qb$json = qb.hq(qb$json, "data");
qb$json = qb.hq(qb$json, "function");
qb$json = qb.hq(qb$json, "game");
final Object game_url = qb$json;
                            zf.qc(game_url, ",", null);
                            // A null or empty config value only shows a "no resources" toast.
                            if (zf.dy(game_url, null) || zf.dy(game_url, "")) {gj.jmxc(new Runnable() {
                                    public void run() {
gj.ts("暂无资源！");
                                                                                    }
                                });
}
                            else {
final String game_url_1;
game_url_1 = zf.qc(game_url, ",", null);
gj.jmxc(new Runnable() {
public void run() {
// The text after the comma can still be empty, for example "1,", which also shows the toast
// instead of loading.
if (zf.dy(game_url_1, "")) {
gj.ts("暂无资源！");
}
else {
// The page is loaded inside the UI runnable because WebView calls must run on the main thread.
llq1.zrwz(game_url_1);
}

}
});

                            }

                        }
              }
        });
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
			//分支
			llq llq1;
			//分支
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			llq1 = st.llq(Integer.valueOf(R.id.llq1));
			//分支
			if (llq1.kht()) {
			//网页后退一步
			llq1.kzqjht(-1);
			}
			else {
			//如果 条件
			if (zf.dy(out, null)) {
			//赋值
			out = 0;
			gj.ts("再返回一次即可退出！");
			//异步
			gj.xc(new Thread() {
			@Override
			public void run() {
				gj.zt(1500);
			out = null;
			}
			});
			}
			else {
			gj.gb();
			}

			}
			// Back is always consumed here. Other keys return false without being handled.
			return true;

			}
			
			return false;
}

private boolean shouldOverrideGameUrl(android.webkit.WebView p1, java.lang.String p2)
{
			// Returning false lets the WebView load every link itself.
			return false;

}

private void onGameDownloadStart(java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, long p5)
{
			wl.fw(p1);
}

//注册onshouldOverrideUrlLoading事件
private WebViewClient gameWebViewClient = new WebViewClient(){
    @Override
    public boolean shouldOverrideUrlLoading(WebView p1,String p2) {
    return  shouldOverrideGameUrl(p1,p2);
    }
    };
//注册ondownloadStart事件
private DownloadListener gameDownloadListener = new DownloadListener(){
    @Override
    public void onDownloadStart(String p1,String p2,String p3,String p4,long p5) {
    onGameDownloadStart(p1,p2,p3,p4,p5);
    }
    };

//注册控件事件
private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, null); }
@Override
public void _$_viewAutomaticSettingEvent(Activity $super ,View parents) {
    // Any exception from csh here is ignored, and onCreate calls csh again afterwards.
    try{st.llq(Integer.valueOf(R.id.llq1)).csh();}catch(Exception e){}
    WebView llq1 = (WebView)findViewById($super ,parents,  R.id.llq1);
    llq1.setWebViewClient(gameWebViewClient);
    llq1.setDownloadListener(gameDownloadListener);
    __layoutIsLoaded($super,parents);
}
}
