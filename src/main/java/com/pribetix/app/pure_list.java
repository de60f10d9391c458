/*
 * Once the layout loads, it colors kp3 with main.color, loads the URL held in wb5 into tx1 with
 * Glide, shows xxbj2, hides wb7 and sets wb4 to white 下载 text. A tap on kp3 reads the row's stored
 * values and hands them to gj.tz under fixed keys, with app_type set to pure.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;

/**
 * Row view for pure's list. Its click passes the row's id, icon, time, name and size to the download page.
 */
public class pure_list extends iActivity {

	public final pure_list lei = this;

	public final pure_list 类 = this;



	@Override

	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.pure_list);

		_$_viewAutomaticSettingEvent();

	}



	@Override

	public void __layoutIsLoaded(Activity activity, View rootView) {

		// 外观配置已就绪

		// 页面布局已被加载

		st.kp(rootView,R.id.kp3).kpbjys(main.color);



		// wb5 has already been filled with the icon URL by pure, so it is read back from the view
		// to load the picture.
		String gif_img = (((TextView) rootView.findViewById(R.id.wb5)).getText().toString());



		ImageView imageView;



		imageView = (ImageView) rootView.findViewById(R.id.tx1);



		Glide.with(activity).load(gif_img).into(imageView);



		st.xxbj(rootView,R.id.xxbj2).kjd("visible");



		st.wb(rootView,R.id.wb7).kjd("gone");



		st.kp(rootView,R.id.kp3).kpbjys(main.color);



		st.wb(rootView,R.id.wb4).zfys("#FFFFFF");



		st.wb(rootView,R.id.wb4).zf("下载");



	}



	private void _$_viewAutomaticSettingEvent() {

		_$_viewAutomaticSettingEvent(this, null);

	}



	@Override

	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {



		// 视图点击事件



		CardView card = (CardView) findViewById(activity, rootView, R.id.kp3);



		card.setOnClickListener(clickListener);



		// 页面布局已被加载

		__layoutIsLoaded(activity, rootView);



	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override

		public void onClick(View view) {

			onItemClick(view);

		}

	};

	private void onItemClick(View view) {



		sj$lb listData = sj.lb(view);



		Object icon_type = listData.lbcfsj(R.id.wb8);



		Object file_id = listData.lbcfsj(R.id.wb6);



		Object app_image = listData.lbcfsj(R.id.wb5);



		Object app_update_time = listData.lbcfsj(R.id.wb2);



		// wb6 holds the entry id that pure stored, so the link is the fixed host followed by that
		// id; an id of abc123 ends the URL in /abc123.
		String url = "https://www.lanzoui.com/"+file_id;



		String [] key = {"app_type","lanzou","image","times","titles","sizes"};



		// titles comes from wb1 (the name) and sizes from wb3 (the size), matching the order in
		// which pure fills them.
		Object [] value = {"pure",url,app_image,app_update_time,listData.lbcfsj(R.id.wb1),listData.lbcfsj(R.id.wb3)};



		gj.tz("app_lanzou_app",key,value);









	}

}
