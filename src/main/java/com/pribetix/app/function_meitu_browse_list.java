/*
 * Binds one picture row: when its layout loads, Glide fills the tx1 image from the text held in
 * wb1, and tapping tx1 sends that row's data to gj.tz under "picture". onCreate sets the layout,
 * then _$_viewAutomaticSettingEvent attaches the click listener before calling __layoutIsLoaded,
 * so the image is clickable once it is filled.
 */
package com.pribetix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;

public class function_meitu_browse_list extends iActivity{
	public final function_meitu_browse_list lei = this;
	public final function_meitu_browse_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_meitu_browse_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final android.app.Activity ui, final android.view.View view) {
		st.tx(view,R.id.tx1).gkb(true);
		// 加载图片
		String imgUrl = ((TextView)view.findViewById(R.id.wb1)).getText().toString();
		ImageView tx1 = (ImageView)view.findViewById(R.id.tx1);
		// Glide.with(ui) ties the load to the activity's lifecycle, and the image is fetched
		// asynchronously, so tx1 stays empty until the download finishes.
		Glide.with(ui).load(imgUrl).into(tx1);
	}

	// $click(R.id.tx1)
	private void $tx1Click(android.view.View _view) {
		// The row's wb1 value, its lbcfwz position and the "title" value from sj.hqtz go to gj.tz
		// under the keys img_url, img_position and title, so whatever reads them must use these
		// same names.
		sj$lb lb = sj.lb(_view);
		Object imgs = lb.lbcfsj(R.id.wb1);
		int position = lb.lbcfwz();
		String itemTitle = sj.hqtz("title");
		gj.tz("picture", new String[]{"img_url","img_position","title"}, new Object[]{imgs,position,itemTitle});
	}

	// 下面三个方法框架自动添加的，请勿手工改动
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity ui, final android.view.View view) {
		// tx1点击
		((ImageView)findViewById(ui,view, R.id.tx1)).setOnClickListener($tx1_click);
		__layoutIsLoaded(ui,view);
	}

	/**
	 * A single listener instance is kept in a field and forwards to $tx1Click.
	 */
	private View.OnClickListener $tx1_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			$tx1Click(view);
		}
	};

}
