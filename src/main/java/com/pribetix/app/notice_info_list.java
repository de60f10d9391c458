/*
 * Binds one row of the notice list. Once the layout is loaded, it colors two text views and two
 * layouts with index.color, loads the address held in wb5 into tx1 with Glide or hides tx1, and
 * widens the bottom margin of kp1 on the last row. A tap on tx1 hands that row's wb5 value, its
 * position and a fixed title to gj.tz, under the same keys that picture reads back.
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
import i.runlibrary.app.v.tx;

public class notice_info_list extends iActivity {

	public final notice_info_list lei = this;

	public final notice_info_list 类 = this;



	@Override

	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.notice_info_list);

		_$_viewAutomaticSettingEvent();

	}



	@Override

	public void __layoutIsLoaded(Activity activity, View rootView) {

		// 外观配置已就绪

		// 页面布局已被加载

		st.wb(rootView, R.id.wb1).zfys(index.color);

		st.wb(rootView, R.id.wb3).zfys(index.color);

		st.xdbj(rootView, R.id.xdbj2).bj(index.color);

		st.xdbj(rootView, R.id.xdbj3).bj(index.color);

		st.kp(rootView, R.id.kp1).bwxgys("#EEEEEE");

		// wb5 holds the image address placed into the row; an empty string means the row has no
		// picture and tx1 is hidden.
		String gif_img = st.wb(rootView, R.id.wb5).zf();

		//有图片地址时显示图片

		if((zf.dy(gif_img,""))!= true){

			tx image = st.tx(rootView,R.id.tx1);

			image.gkb(true);

			image.kjd("visible");

			gif_img = (((TextView) rootView.findViewById(R.id.wb5)).getText().toString());

			ImageView imageView;

			imageView = rootView.findViewById(R.id.tx1);

			// Glide loads asynchronously into the view.
			Glide.with(activity).load(gif_img).into(imageView);

		}else{

			// A reused row may still show an earlier row's picture: hide it.
			st.tx(rootView,R.id.tx1).kjd("gone");

		}

		// This is the position of the last row. For example, an index.notice_info_count of 5 gives
		// input_end 4. parseInt throws if the count is not a plain integer.
		final int input_end = Integer.parseInt(String.valueOf(index.notice_info_count)) - 1;

		int num = 0;

		// This value is compared with input_end to spot the last row. Only that row gets the 50dp
		// bottom margin.
		num = sj.lb(rootView).lbcfwz();

		//最后一项加大下边距

		if(num == input_end){

			st.kp(rootView, R.id.kp1).wbjxb("50dp");

		}



	}



	private void _$_viewAutomaticSettingEvent() {

		_$_viewAutomaticSettingEvent(this, null);

	}



	@Override

	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {



		// 视图点击事件



		((ImageView) findViewById(activity, rootView, R.id.tx1)).setOnClickListener(clickListener);





		CardView card = findViewById(activity, rootView, R.id.kp1);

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



		// The row's stored wb5 text is read here rather than the view, so the tapped row's own
		// address is sent.
		Object img_url = listData.lbcfsj(R.id.wb5);



		int position = listData.lbcfwz();



		String [] key = {"img_url","img_position","title"};



		// The values pair with key by position: img_url, then img_position, then title. picture
		// builds its save file name from the last two.
		Object [] value = {img_url,position,"更新插图"};



		gj.tz("picture",key,value);



	}



}
