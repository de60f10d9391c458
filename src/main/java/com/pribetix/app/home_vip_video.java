package com.pribetix.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.llq;

/**
 * A VIP-video platform's page in a web view under its name. The home page's platform cards start
 * it with the extras "name" and "url".
 */
public class home_vip_video extends iActivity {
	public llq llq1 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_page);
		_$_viewAutomaticSettingEvent(this, null);
		xt.pm().ztl("#00000000", 1);
		llq1 = st.llq(R.id.llq1);
		llq1.csh();
		// With a WebViewClient set, links the page follows load in this view instead of being
		// handed to another app.
		llq1.st.setWebViewClient(new WebViewClient());
		st.wb(R.id.wb1).zf(sj.hqtz("name"));
		llq1.zrwz(sj.hqtz("url"));
	}

	// 返回键：网页能后退则后退，否则关闭
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && llq1.kht()) {
			llq1.kzqjht(-1);
			// Returning true consumes the back key, so super never sees it and the screen stays
			// open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity ui, final android.view.View view) {
		((ImageView) findViewById(ui, view, R.id.tx1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gj.gb();
			}
		});
		__layoutIsLoaded(ui, view);
	}
}
