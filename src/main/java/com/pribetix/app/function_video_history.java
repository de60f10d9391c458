package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

/**
 * Screen listing previously opened videos, read from 影视/history.txt under main.file and shown two
 * per row; with the extra type "美图" it lists the pictures seen, from 美图/history.txt.
 */
public class function_video_history extends iActivity {
	public final function_video_history lei = this;
	public final function_video_history 类 = this;
	public String history = "影视";
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.function_video_history);
		
		_$_viewAutomaticSettingEvent();

		xt.pm().ztl("#00000000",1);
		st.wb(R.id.wb1).zfys(index.color);
		String color = String.valueOf(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(color));

		if(zf.dy(sj.hqtz("type"),"美图")) history = "美图";
		// Without a history file the list is never built, and the loading indicator jdt1 is hidden
		// right away instead of after parsing.
		if(wj.cz(main.file+history+"/history.txt")){
			final String historyText = wj.dqwb(main.file+history+"/history.txt");
			final v7lb v7lb = st.v7lb(R.id.v7lb1);
			// Each row is inflated from the list layout of its screen (function_meitu_list for
			// pictures, function_video_list for videos), so that class's click handler and image
			// loading apply to every history entry.
			final v7lb.UserAdapter adapter = zf.dy(history,"美图")
				? v7lb.v7lbspq(function_meitu_list.class,R.layout.function_meitu_list)
				: v7lb.v7lbspq(function_video_list.class,R.layout.function_video_list);
			
			// Nested scrolling is turned off, likely so the list scrolls together with its
			// enclosing scroll container.
			v7lb.st.setNestedScrollingEnabled(false);
			GridLayoutManager man = new GridLayoutManager(lei,2);
			v7lb.st.setLayoutManager(man);
			
			// The file is parsed off the main thread. Only the refresh and the hiding of jdt1 are
			// posted back, because views must be touched on the UI thread.
			gj.xc(new Thread(){

					@Override
					public void run() {
						// Each history entry starts with "<a>" and carries url[...], title[...] and img[...]
						String qc = zf.qc(historyText,"<a>",null);
						// Example: "<a>title[A]img[B]url[C]\n<a>title[D]..." gives one piece per
						// entry. The field order inside an entry does not matter, since each field
						// is found by its own bracket marker.
						String[] fg = zf.fg(qc,"<a>");
						for(String atext :fg){
							String url = zf.qc(atext,"url[","]");
							String title = zf.qc(atext,"title[","]");
							String img = zf.qc(atext,"img[","]");
							// ids and datas are matched by position: url goes to wb4, title to wb1
							// and img to wb3. function_video_list reads the fields back from these
							// same ids.
							int[] ids = {R.id.wb4,R.id.wb1,R.id.wb3};
							String[] datas = {url,title,img};
							adapter.j(ids,datas);
						}
						gj.jmxc(new Runnable(){

								@Override
								public void run() {
									adapter.sx();
									st.jdt(R.id.jdt1).kjd("gone");
								}
							});
					}
				});
		}else{
			gj.ts("啥也没有～");
			st.jdt(R.id.jdt1).kjd("gone");
		}
		
	}
	private View.OnClickListener clearHistoryListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onClearHistoryClick(p1);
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
	/**
	 * After the history file is removed the screen is closed, so the list never shows stale rows.
	 * With no file present, the click does nothing.
	 */
	private void onClearHistoryClick(View _view)
	{
		if(wj.cz(main.file+history+"/history.txt")){
			wj.sc(main.file+history+"/history.txt");
			gj.gb();
		}
	}
	
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View parent){
		ImageView tx1 = findViewById(activity,parent,R.id.tx1);
		TextView wb2 = findViewById(activity,parent,R.id.wb2);

		// Listeners must be bound after setContentView, because the views are looked up in the
		// inflated layout.
		tx1.setOnClickListener(backListener);
		wb2.setOnClickListener(clearHistoryListener);
		__layoutIsLoaded(activity,parent);
	}
}
