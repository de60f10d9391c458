/*
 * Shows a web page in llq1, taking "title", "vip" and "url" from sj.hqtz. onCreate wires the close
 * button and the WebViewClient, enables pinch zoom without on-screen buttons, passes vip to gj.sc,
 * and finally loads the URL. The back key steps back through page history when kht allows, and
 * otherwise needs a second press within the window cleared by a background thread before gj.gb
 * runs.
 */
package com.pribetix.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.llq;

public class function_page extends iActivity{
	public final function_page lei = this;
	public final function_page 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_page);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		// page_llq1 is static, so it holds the browser of whichever instance ran onCreate last.
		page_llq1 = st.llq(R.id.llq1);

		page_llq1.csh();

		WebSettings webSettings = page_llq1.st.getSettings();

		webSettings.setBuiltInZoomControls(true); //启用内置缩放插件

		webSettings.setDisplayZoomControls(false); //隐藏缩放控件

		String title = sj.hqtz("title");
		st.wb(R.id.wb1).zf(title);

		// Integer.parseInt throws NumberFormatException if "vip" is missing or not a whole number,
		// and onCreate stops before the URL is loaded.
		int vip = Integer.parseInt(sj.hqtz("vip"));
		gj.sc(vip);

		String url = sj.hqtz("url");
		page_llq1.zrwz(url);
	}

	// 返回键：网页能后退则后退，否则需连按两次返回才退出
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if(keyCoder == KeyEvent.KEYCODE_BACK){
			boolean kht = page_llq1.kht();
			if(kht){
				page_llq1.kzqjht(-1);
			}else if(!kht){
				// A null out means this is the first press: it is set to 0 and a thread clears it
				// after gj.zt(1500). A second press at 800 ms still sees 0 and calls gj.gb, while
				// one at 2000 ms sees null and shows the prompt again.
				if(zf.dy(out,null)){
					out = 0;
					gj.ts("再返回一次即可退出！");
					gj.xc(new Thread(){
						public void run(){
							gj.zt(1500);
							out = null;
						}
					});
				}else{
					gj.gb();
				}
			}
			// Returning true consumes the back key, so the default back action never runs and
			// closing happens only through gj.gb.
			return true;
		}
		// Other keys are left to the system.
		return false;
	}

	/**
	 * 用于控制本地打开URL
	 */
	private boolean handleUrlLoading(WebView view, String url) {
		// Returning false from shouldOverrideUrlLoading lets the WebView load each clicked link
		// itself, inside this screen.
		return false;
	}

	public static llq page_llq1 = null;
	public Object order = null;
	/**
	 * out starts as null, which the back handler reads as no recent back press.
	 */
	public Object out;
	private WebViewClient webViewClient = new WebViewClient(){

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrlLoading(view,url);
		}
	};

	// $click(R.id.tx1)
	private void $tx1Click(android.view.View _view) {
		gj.gb();
	}

	// 下面三个方法框架自动添加的，请勿手工改动
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity ui, final android.view.View view) {
		// tx1点击
		((ImageView)findViewById(ui,view, R.id.tx1)).setOnClickListener($tx1_click);
		// Any exception from csh is ignored, so the WebViewClient and __layoutIsLoaded are still
		// set up afterwards.
		try{
			st.llq(R.id.llq1).csh();
		}catch(Exception e){
		}

		((WebView)findViewById(ui,view, R.id.llq1)).setWebViewClient(webViewClient);
		__layoutIsLoaded(ui,view);
	}

	private View.OnClickListener $tx1_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			$tx1Click(view);
		}
	};
}
