/*
 * Row of the category strip that function_video's spq2 builds, holding card kp1, name wb1 and
 * relative url wb2. On layout the row compares its name with the text in 名称.txt and colours itself
 * as selected or unselected. A click stores the name, puts a new class_spq adapter on grid v7lb1,
 * sets the page to "1" and loads wz_url plus the row's url. It then sets function_video.state to
 * "分类", along with video_class_url and video_class_name, so bottom-scroll paging continues this
 * category.
 */
package com.pribetix.app;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

public class function_video_class_list extends iActivity {

	private android.view.View.OnClickListener classClickListener = new View.OnClickListener(){
				@Override
				public void onClick(android.view.View view){
					onClassClick(view );
				}
			};

	public final function_video_class_list lei = this;
	public final function_video_class_list 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_video_class_list);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity activity,final android.view.View view){
		((android.support.v7.widget.CardView)findViewById(activity,view,R.id.kp1)).setOnClickListener(classClickListener);
		__layoutIsLoaded(activity,view);
	}
	@Override
	public void __layoutIsLoaded(android.app.Activity activity,android.view.View view){
		kp button = st.kp(view,R.id.kp1);
		button.bwxgys("#ffffffff");
		final wb tvtl = st.wb(view,R.id.wb1);
		final String name=tvtl.zf();
		//显示
		String file=main.file+"影视/名称.txt";
		final String saved_name=wj.dqwb(file);
		
		// A match gives a themed card with white text; any other row gets a white card with themed
		// text.
		if(zf.dy(saved_name,name)){
			button.kpbjys(index.color);
			tvtl.zfys("#FFFFFF");
		}else{
			button.kpbjys("#FFFFFF");
			tvtl.zfys(index.color);
		}
		
		
	}
	private void onClassClick(final android.view.View view){
		sj$lb lbsj=sj.lb(view);
		// These are the two values load() stored per row, the name under wb1 and the url under
		// wb2.
		final Object name=lbsj.lbcfsj(R.id.wb1);
		final Object url=lbsj.lbcfsj(R.id.wb2);
		String file=main.file+"影视/名称.txt";
		// The name is written before spq2.sx() so the rows restyle against the new selection.
		wj.xrwb(file,name);
		
		function_video.spq2.sx();
		
		st.kp(R.id.kp2).kpbjys("#FFFFFF");
		st.wb(R.id.wb1).zfys(index.color);
		st.jdt(R.id.jdt1).kjd("visible");
		// Starting at "1" means the first bottom scroll asks video_class for page 2.
		new page(_APPINFO).he("1");
		v7lb videoListView = st.v7lb(R.id.v7lb1);

		function_video.class_spq = videoListView.v7lbspq(
			function_video_list.class,R.layout.function_video_list);

		final v7lb.UserAdapter class_videoAdapter = function_video.class_spq;

		videoListView.st.setNestedScrollingEnabled(false);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2);
		videoListView.st.setLayoutManager(gridLayoutManager);

		// Concatenating with "" turns the Object url into text joined to the base address.
		final String urls=function_video.wz_url+""+url;
		gj.xc(new Thread(){
			public void run(){
				String data=wl.hq(urls,"utf-8");
				String info1=zf.qc(data,"<div class=\"col-pd\" id=\"ad_top\">","<div class=\"stui-foot clearfix\">");
				String vod_list=zf.qc(info1,"<li class=\"stui-vodlist__item\">",null);
				String[] items=zf.fg(vod_list,"<li class=\"stui-vodlist__item\">");
				int n=items.length;
				for(int i=0;i<n;i++){
					String item=items[i];
					String href=zf.qc(item,"<a class=\"stui-vodlist__thumb lazyload\" href=\"","\"");
					String title=zf.qc(item,"title=\"","\"");
					String pic=zf.qc(item,"data-original=\"","\"");
					int[] ids = {R.id.wb4,R.id.wb1,R.id.wb3};
					String[] values = {href,title,pic};
					class_videoAdapter.j(ids,values);
				}
				// The state and url change only after the first page is added, so a scroll before
				// then still follows the previous state.
				gj.jmxc(new Runnable(){
						public void run(){
							class_videoAdapter.sx();
							st.jdt(R.id.jdt1).kjd("gone");
							function_video.state="分类";
							function_video.video_class_url=url;
							function_video.video_class_name=name;
						}
					});

			}});
	}

}
