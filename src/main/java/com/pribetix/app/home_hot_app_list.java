/*
 * Binds one hot-app card and opens its detail on tap. Binding passes a fixed colour to kp1 through
 * bwxgys and loads the address in wb5's text into tx1 with Glide. handleClick reads the row's
 * title, time, size, image and wb6 data and passes them to gj.tz for app_lanzou_app with app_type
 * hot.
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

public class home_hot_app_list extends iActivity {
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			handleClick(view);
		}
	};
	public final home_hot_app_list lei = this;
	public final home_hot_app_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_hot_app_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		st.kp(view,R.id.kp1).bwxgys("#F5F5F5");
		String url = ((TextView)view.findViewById(R.id.wb5)).getText().toString();
		ImageView image = view.findViewById(R.id.tx1);
		Glide.with(activity).load(url).into(image);
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
		((CardView) findViewById(activity,view,R.id.kp1)).setOnClickListener(onClickListener);
		__layoutIsLoaded(activity,view);
	}

	private void handleClick(View view) {
		sj$lb lb = sj.lb(view);
		Object titles = lb.lbcfsj(R.id.wb1);
		Object times = lb.lbcfsj(R.id.wb2);
		Object sizes = lb.lbcfsj(R.id.wb3);
		Object image = lb.lbcfsj(R.id.wb5);
		// The lanzou value is a fixed site prefix with wb6's data appended, so a wb6 of abc yields
		// that prefix followed by abc.
		String lanzou = "https://www.lanzoui.com/" + lb.lbcfsj(R.id.wb6);
		gj.tz("app_lanzou_app",new String[]{"titles","app_type","lanzou","image","times","sizes"}
			,new Object[]{titles,"hot",lanzou,image,times,sizes});
	}
}
