/*
 * Shows the server's password-recovery page in the WebView llq1, tints the header with
 * index.color, and hides parts of the page once it loads. onCreate binds the tx1 click and the
 * WebViewClient through _$_viewAutomaticSettingEvent before passing the recovery URL to zrwz, so
 * onPageFinished runs for that first load.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.llq;

public class retrieve_pass_qq extends iActivity {

	public Object uin_encrypt = null;

	public Object qrsig = null;

	public Object qq = null;

	public final retrieve_pass_qq lei = this;

	public final retrieve_pass_qq 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_pass_qq);
		_$_viewAutomaticSettingEvent();

		xt.pm().ztl("#00000000", 1);
		st.wb(R.id.wb3).zfys(index.color);

		// Color.parseColor needs index.color to read as a colour string such as "#RRGGBB"; any
		// other text throws IllegalArgumentException here.
		String tintColor = String.valueOf(index.color);
		ImageView img = st.tx(R.id.tx1).st;
		img.setColorFilter(Color.parseColor(tintColor));

		llq wv = st.llq(R.id.llq1);
		wv.csh();
		wv.zrwz(main.url + "index.php?c=login&m=forget");
	}

	private void $_onClick_i34dc7bf20a(View _view) {
		gj.gb();
	}

	private WebViewClient $_on_setWebViewClient_fe5869cb80 = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView _param1, String _param2) {
			return $_shouldOverrideUrlLoading_fe5869cb80(_param1,_param2);
		}
		@Override
		public void onPageFinished(WebView _param1, String _param2) {
			$_onPageFinished_fe5869cb80(_param1,_param2);
		}
	};

	/**
	 * Returning false lets the WebView load each navigated URL itself.
	 */
	private boolean $_shouldOverrideUrlLoading_fe5869cb80(WebView _param1, String _param2) {
		return false;
	}

	private void $_onPageFinished_fe5869cb80(WebView _param1, String _param2) {
		// Each pair defines hideBottom and calls it at once, because the second definition
		// replaces the first: one call hides the first lime-header element and the other hides the
		// first footer element. If a page has no element of that class, index 0 is undefined and
		// that script throws.
		_param1.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('lime-header')[0].style.display='none'}");
		_param1.loadUrl("javascript:hideBottom();");
		_param1.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('footer')[0].style.display='none'}");
		_param1.loadUrl("javascript:hideBottom();");
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei, null);
	}

	/**
	 * View 的自动事件绑定。
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {
		((ImageView) findViewById(activity, parent, R.id.tx1)).setOnClickListener($_on_setOnClickListener_i34dc7bf20a);
		try {
			  st.llq(R.id.llq1).csh();
		}catch (Exception e){}
		((WebView) findViewById(activity, parent, R.id.llq1)).setWebViewClient($_on_setWebViewClient_fe5869cb80);
		__layoutIsLoaded(activity, parent);
	}

	private View.OnClickListener $_on_setOnClickListener_i34dc7bf20a = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_i34dc7bf20a(_p1);
		}
	};

}
