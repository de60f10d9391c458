/*
 * Backs each row of a video list: tapping the card kp1 reads the row's title, url and img, adds
 * them as the newest entry of 影视/history.txt under main.file, and then resolves a stream address
 * off the UI thread. gj.xc runs a Thread that fetches the detail page and its player script with
 * wl.hq and cuts out the address. gj.jmxc runs the last step, which hides jdt1 and passes the
 * address, title and img to gj.tz. __layoutIsLoaded runs after the listener is set, loading the
 * cover named in wb3 into tx1 with Glide.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;

public class function_video_list extends iActivity {
	public final function_video_list lei = this;
	public final function_video_list 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.function_video_list);
		
		_$_viewAutomaticSettingEvent();
	}
	
	
	private View.OnClickListener itemClickListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onItemClick(p1);
		}
		
	};
	private void onItemClick(View _view)
	{
		// Fields are read by row id (wb1 title, wb4 url, wb3 img) and kept final so the thread and
		// runnable below can capture them.
		sj$lb lb = sj.lb(_view);
		final Object title = lb.lbcfsj(R.id.wb1);
		final Object url = lb.lbcfsj(R.id.wb4);
		final Object img = lb.lbcfsj(R.id.wb3);
		
		// Prepend the clicked entry to the history file
		String historyText = wj.dqwb(main.file+"影视/history.txt");
		// For title A, img B and url /v/1 this gives "<a>title[A]img[B]url[/v/1]\n". Prepending it
		// puts the newest entry first, and tapping again adds a duplicate.
		String mytext = "<a>title["+title+"]img["+img+"]url["+url+"]\n";
		String alltext = mytext+historyText;
		wj.xrwb(main.file+"影视/history.txt",alltext);
		
		// jdt1 is shown before the network work starts and is hidden only in the runnable that
		// gj.jmxc receives.
		st.jdt(R.id.jdt1).kjd("visible");
		gj.xc(new Thread(){
			
				@Override
				public void run() {
					// Load the detail page, follow its player script and pull the decoded stream address out of it
					String html = wl.hq(function_video.wz_url+String.valueOf(url),"utf-8");
					String player = zf.qc(html,"<div class=\"stui-player__video clearfix\">","</div>");
					String script_url = zf.qc(player,"<script src=\"","\"");
					String script = wl.hq(function_video.wz_url+script_url,"utf-8");
					String uc = zf.th(script,"%2F","/");
					String uc1 = zf.th(uc,"%3A",":");
					// "htt" is the start marker given to zf.qc, so it is put back in front of the
					// text returned between it and "')".
					final String play_url = "htt"+zf.qc(uc1, "htt", "')");
					
					gj.jmxc(new Runnable(){

							@Override
							public void run() {
								gj.sc(play_url);
								st.jdt(R.id.jdt1).kjd("gone");
								// function_video_play reads these three keys with sj.hqtz, so the
								// names must stay in step.
								gj.tz("function_video_play",
											 new String[]{
												 "url",
												 "title",
												 "img"
											 },
											 new Object[]{
												 play_url,
												 title,
												 img
											 });
							}
						});
				}
			});
	}
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View parent){
		ImageView tx1 = findViewById(activity,parent,R.id.tx1);
		CardView kp1 = findViewById(activity,parent,R.id.kp1);
		LinearLayout xxbj1 = findViewById(activity,parent,R.id.xxbj1);

		kp1.setOnClickListener(itemClickListener);
		__layoutIsLoaded(activity,parent);
	}
	@Override
	public void __layoutIsLoaded(final Activity activity,View parent)
	{
		String img_url = ((TextView) parent.findViewById(R.id.wb3)).getText().toString();
		ImageView image = (ImageView) parent.findViewById(R.id.tx1);
		Glide.with(activity).load(img_url).into(image);
		st.kp(parent,R.id.kp1).bwxgys("#FFFFFF");
	}
}
