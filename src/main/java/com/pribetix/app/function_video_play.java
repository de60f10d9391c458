/*
 * Plays one video: onCreate reads url, title and img with sj.hqtz, sets title on wb1, draws img
 * blurred behind the player in tx2, then loads url into sp1 and calls bf. The back icon tx1 calls
 * gj.gb.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.sp;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class function_video_play extends iActivity {
	public final function_video_play lei = this;
	public final function_video_play 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.function_video_play);
		
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		xt.pm().hsp(true);
		
		String url = sj.hqtz("url");
		String title = sj.hqtz("title");
		String img = sj.hqtz("img");
		
		st.wb(R.id.wb1).zf(title);
		// Blurred cover image as the background
		ImageView background = (ImageView) findViewById(R.id.tx2);
		// The 20 passed to BlurTransformation is its blur radius; Glide loads img asynchronously,
		// so the background may appear after playback begins.
		Glide.with(this).load(img).bitmapTransform(new BlurTransformation(this, 20)).into(background);
		sp sp = st.sp(R.id.sp1);
		// The address is given to the player through zrsp before bf is called.
		sp.zrsp(url);
		sp.bf();
		gj.ts("加载中…");
	}
	private View.OnClickListener cardClickListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onCardClick(p1);
		}
		
	};
	private View.OnClickListener backListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onBackClick(p1);
		}
		
	};
	private void onBackClick(View _view)
	{
		gj.gb();
	}
	private void onCardClick(View _view)
	{
		
	}
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View parent){
		ImageView tx1 = findViewById(activity,parent,R.id.tx1);
		CardView kp1 = findViewById(activity,parent,R.id.kp1);

		tx1.setOnClickListener(backListener);
		// The card kp1 is bound to cardClickListener, which calls onCardClick.
		kp1.setOnClickListener(cardClickListener);
		__layoutIsLoaded(activity,parent);
	}
}
