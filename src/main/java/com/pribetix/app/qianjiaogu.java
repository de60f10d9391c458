/*
 * Shows a list filled from the app_lists endpoint at main.url, one page at a time. onCreate styles
 * the views, binds v7lb1 to an adapter using the app_sns_app_list row layout, passes "1" to
 * page.he and asks for the first page. load() parses the same way, for the page number it reads
 * from page.ys. Each reply is handled in a Thread given to gj.xc: each entry of data.lists becomes
 * one row, then a Runnable given to gj.jmxc calls sx() and stores data.count, which the scroll
 * handler uses to decide whether another page exists.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class qianjiaogu extends i.app.iActivity
{
	public final qianjiaogu lei=this;
	public final qianjiaogu 类=this;

	/**
	 * The list and its adapter of this screen.
	 */
	public v7lb app_more_lb=null;
	public v7lb.UserAdapter app_more_spq=null;

	/**
	 * Holds data.count from the last reply that passed the "成功" check; it stays null until then.
	 * onListScrollStateChanged compares it with page.ys*10.
	 */
	public Object count=null;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qianjiaogu);
		_$_viewAutomaticSettingEvent();


		// "#00000000" is an ARGB color with alpha 0, which is fully transparent.
		xt.pm().ztl("#00000000",1);

		st.wb(R.id.wb2).zfys(index.color);

		String color=String.valueOf(index.color);

		// Color.parseColor throws IllegalArgumentException unless index.color is a valid color
		// string; a null index.color becomes "null" through String.valueOf, which also throws.
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(color));



		app_more_lb=st.v7lb(R.id.v7lb1);
		// Rows are built from app_sns_app_list.class with its layout; app_more_spq is the adapter
		// that every later row and refresh goes through.
		app_more_spq=app_more_lb.v7lbspq(app_sns_app_list.class,R.layout.app_sns_app_list);
		new page(_APPINFO).he("1");


		// The first request carries no page parameter; later pages go through load(), which adds
		// page=.
		gj.xc(new Thread(){public void run(){final String json=wl.hq(main.url+"index.php?c=api&m=app&type=app_lists","utf-8");


					// Nothing is added and count keeps its old value unless zf.cz(json,"成功")
					// holds.
					if(zf.cz(json,"成功")){





						zf$json js=zf.json(json);

						Object data=js.hq(js.json,"data");

						Object path=js.hq(data,"path");

						// Declared final so the Runnable below can capture it after the loop.
						final Object count=js.hq(data,"count");


						JSONArray lb=js.dxlb(data,"lists");

						int cd=js.cd(lb);
						int c=cd-1;
						// i starts at -1 and is raised before use, so it runs 0..cd-1: cd 3 gives
						// c 2 and i 0, 1, 2; cd 0 gives c -1 and the body never runs.
						for(int i=-1;c>i;){
							i++;
							JSONObject ln=js.dx(lb,i);


							Object id=js.hq(ln,"id");
							Object name=js.hq(ln,"name");
							Object tags=js.hq(ln,"tags");

							Object icon=js.hq(ln,"icon");
							// Icons are addressed relative to data.path: path "p/" and icon
							// "a.png" give "p/icon/a.png".
							icon=path+"icon/"+icon;
							Object intro=js.hq(ln,"intro");
							Object note=js.hq(ln,"note");
							Object image=js.hq(ln,"image");
							Object file_size=js.hq(ln,"file_size");
							Object author=js.hq(ln,"author");
							Object down_num=js.hq(ln,"down_num");
							Object read_num=js.hq(ln,"read_num");

							// id_Values and obj_Values pair by index (wb13 gets id, wb1 name, …
							// wb12 intro), so both arrays must keep the same length and order.
							final int[] id_Values={
									R.id.wb13,
									R.id.wb1,
									R.id.wb2,
									R.id.wb4,
									R.id.wb5,
									R.id.wb6,
									R.id.wb7,
									R.id.wb8,
									R.id.wb11,
									R.id.wb12,
							};

							// String concatenation turns a null file_size or read_num into "null
							// MB" or "null 人看过".
							final Object[] obj_Values={
									id,
									name,
									tags,
									icon,
									image,
									path,
									file_size+" MB",
									read_num+" 人看过",
									author,
									intro,
							};
							app_more_spq.j(id_Values,obj_Values);
						}

						// sx() runs and count is stored only after every row of this reply has
						// been added.
						gj.jmxc(new Runnable(){public void run(){
								app_more_spq.sx();
qianjiaogu.this.count=count;
							}
						});
					}
				}
			}
		);
	}

	public void load(){
		page page=new page(_APPINFO);


		// page.ys is read once, here, before the Thread starts, so the URL is fixed at call time.
		final String url=main.url+"index.php?c=api&m=app&type=app_lists&page="+page.ys;


		gj.xc(new Thread(){public void run(){final String json=wl.hq(url,"utf-8");


					if(zf.cz(json,"成功")){

						zf$json js=zf.json(json);

						Object data=js.hq(js.json,"data");

						Object path=js.hq(data,"path");

						final Object count=js.hq(data,"count");


						JSONArray lb=js.dxlb(data,"lists");

						int cd=js.cd(lb);
						int c=cd-1;
						for(int i=-1;c>i;){
							i++;
							JSONObject ln=js.dx(lb,i);


							Object id=js.hq(ln,"id");
							Object name=js.hq(ln,"name");
							Object tags=js.hq(ln,"tags");

							Object icon=js.hq(ln,"icon");
							icon=path+"icon/"+icon;
							Object intro=js.hq(ln,"intro");
							Object note=js.hq(ln,"note");
							Object image=js.hq(ln,"image");
							Object file_size=js.hq(ln,"file_size");
							Object author=js.hq(ln,"author");
							Object down_num=js.hq(ln,"down_num");
							Object read_num=js.hq(ln,"read_num");

							final int[] id_Values={
									R.id.wb13,
									R.id.wb1,
									R.id.wb2,
									R.id.wb4,
									R.id.wb5,
									R.id.wb6,
									R.id.wb7,
									R.id.wb8,
									R.id.wb11,
									R.id.wb12,
							};

							final Object[] obj_Values={
									id,
									name,
									tags,
									icon,
									image,
									path,
									file_size+" MB",
									read_num+" 人看过",
									author,
									intro,
							};
							app_more_spq.j(id_Values,obj_Values);
						}

						gj.jmxc(new Runnable(){public void run(){
								app_more_spq.sx();
qianjiaogu.this.count=count;
							}
						});
					}
				}
			}
		);
	}

	private void onCloseClick(View $v)
	{
		gj.gb();
	}

	/**
	 * Runs when a vertical drag or fling ends with no more content below.
	 */
	private void onListScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		// Paging is only checked once scrolling stops.
		if(newState == RecyclerView.SCROLL_STATE_IDLE){
			//没有滑动了
			if(! recyclerView.canScrollVertically(1)){
				//滑到底部
				//加载更多


				page page=new page(_APPINFO);


				// Each page counts as 10 items: with ys 2, number is 20; a count of 35 asks for
				// page 3, while a count of 20 shows the no-more toast.
				int number=page.ys*10;
				gj.sc(page.ys);
				// count is still null when the list is flung to the bottom before the first load
				// completes; then no page is requested.
				if(!zf.dy(count, null) && Double.parseDouble(String.valueOf(count))>number){
					// he is called before load(), which builds a fresh page and reads ys for its
					// URL.
					page.he(String.valueOf(page.ys+1));
					load();
				}else{
					gj.ts("没有更多APP了！");
				}
			}else{
				if(! recyclerView.canScrollVertically(-1)){
					//下滑到顶部



				}
			}
		}
	}

	private void onListScrolled(RecyclerView recyclerView, int dx, int dy)
	{

	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}

	/**
	 * Wires the xxbj1 click to close the screen and the v7lb1 scroll listener, then calls
	 * __layoutIsLoaded last; the casts throw ClassCastException if the layout's views differ.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity $act, View $v){
		((android.widget.LinearLayout) findViewById($act,$v,R.id.xxbj1)).setOnClickListener(this.closeClickListener);
		((RecyclerView) findViewById($act,$v,R.id.v7lb1)).addOnScrollListener(this.listScrollListener);
		__layoutIsLoaded($act,$v);
	}

	private RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener(){public void onScrollStateChanged(final RecyclerView recyclerView, final int newState){onListScrollStateChanged(recyclerView,newState);}public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy){onListScrolled(recyclerView,dx,dy);}};

	private View.OnClickListener closeClickListener = new View.OnClickListener(){public void onClick(final View $v){onCloseClick($v);}};
}
