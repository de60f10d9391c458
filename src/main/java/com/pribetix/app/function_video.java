/*
 * Shows a two-column video grid and a horizontal category strip, both filled from a site's HTML.
 * onCreate reads an API, stores the video_url value in the static wz_url, then load() fetches that
 * page and fills spq2 with category rows and spq with video rows. A second request checks the
 * user's is_member flag and calls gj.gb unless it is "true". The static fields are shared with
 * function_video_class_list, which sets class_spq, video_class_url and state "分类" when a category
 * is picked. Once state is "分类", reaching the bottom of the grid calls video_class() for the next
 * page.
 */
package com.pribetix.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf$json;

public class function_video extends iActivity {

	/**
	 * Site base address, null until the API answer arrives; it is read by load, sx, video_class,
	 * onLatestClick and the category row click.
	 */
	public static Object wz_url=null;
	public static Object video_gold=null;
	public static Object video_buy_url=null;
	/**
	 * "最新" while the latest list is shown, "分类" after a category loads; only "分类" turns on
	 * bottom-scroll paging.
	 */
	public static Object state=null;
	
	/**
	 * Set by function_video_class_list after a category's first page loads; video_class rewrites
	 * video_class_url for each page.
	 */
	public static Object video_class_name=null;
	public static Object video_class_url=null;
	public static Object video_class_num=null;
	
	/**
	 * spq feeds the latest grid and is rebuilt by load and onLatestClick; class_spq feeds the
	 * category grid and is built by function_video_class_list.
	 */
	public static v7lb.UserAdapter spq = null;
	public static v7lb.UserAdapter class_spq = null;

	/**
	 * lb2 wraps the horizontal category strip (v7lb2) and lb wraps the video grid (v7lb1).
	 */
	public static v7lb lb2 = null;
	public static v7lb.UserAdapter spq2 = null;
	public static v7lb lb = null;

	/**
	 * Both names point to this activity, so anonymous classes can pass it as the Context for
	 * layout managers.
	 */
	public final function_video lei = this;
	public final function_video 类 = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_video);
		_$_viewAutomaticSettingEvent();
		// The theme colour index.color is applied to the wb2 text, the tx1 icon filter and the kp2
		// card.
		xt.pm().ztl("#00000000", 1);
		st.wb(R.id.wb2).zfys(index.color);
		String color=String.valueOf(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(color));
		st.kp(R.id.kp2).kpbjys(index.color);
		// The same call on the saved category-name file is made by onLatestClick;
		// function_video_class_list reads that file to decide which row is highlighted.
		wj.sc(main.file+"影视/名称.txt");
		lb = st.v7lb(R.id.v7lb1);
		
		lb2 = st.v7lb(R.id.v7lb2);
		gj.xc(new Thread(){
				public void run(){
					String url=main.url+"index.php?c=api&m=getApi";
					String data=wl.hq(url,"utf-8");
					// The API text is parsed only when zf.dy does not match it with null;
					// otherwise "网络错误！" is shown and load() never runs.
					if(!zf.dy(data,null)){
						zf$json api=zf.json(data);
						//整个API
						Object _data=api.hq(api.json,"data");
						//影视
						Object function=api.hq(_data,"function");
						Object video_url=api.hq(function,"video_url");
						
						// wz is taken from video_url with "," as the first marker and no end
						// marker.
						String wz=zf.qc(video_url,",",null);
						
						// wz_url must be stored before load(), because the thread load() starts
						// reads it; the adapters load() creates exist before the layout managers
						// are set.
						gj.jmxc(new Runnable(){
								public void run(){
									wz_url=wz;
									load();
									LinearLayoutManager layoutManager = new LinearLayoutManager(lei);
									layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

									lb2.st.setLayoutManager(layoutManager);

									lb.st.setNestedScrollingEnabled(false);
									
									GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2);//参数二是列数
									lb.st.setLayoutManager(gridLayoutManager);
								}
							});
					}else{
						gj.jmxc(new Runnable(){
								public void run(){
									gj.ts("网络错误！");
								}
							});
					}
				}
			});
		//验证是不是会员
		gj.xc(new Thread(){
				public void run(){
					String url=main.url+"index.php?c=api&m=getUser";
					// The token is sent as the only form field.
					String[]data={"token="+index.token};
					String user=wl.hq(url,data,"utf-8");
					zf$json usr=zf.json(user);
					//message
					Object message=usr.hq(usr.json,"message");
					if(zf.cz(message,"成功")){
						Object _data=usr.hq(usr.json,"data");
						Object is_vip=usr.hq(_data,"is_member");
						gj.jmxc(new Runnable(){
								public void run(){
									// The compare is against the string "true", so any other
									// value, including a missing one, leads to gj.gb.
									if(!zf.dy(is_vip,"true")){
										gj.ts("会员验证失败,请先开通会员！");
										gj.gb();
									}
								}
							});
					}
				}});
	}
	/**
	 * Builds the strip and grid adapters, then fetches wz_url. Category links come from the header
	 * menu after "首页", with the url in wb2 and the name in wb1. Videos come from the block between
	 * the ad_top div and the footer: href goes in wb4, title in wb1 and picture in wb3.
	 */
	public void load(){
		spq = lb.v7lbspq(
			function_video_list.class,R.layout.function_video_list);
		spq2 = lb2.v7lbspq(
			function_video_class_list.class,R.layout.function_video_class_list);
		gj.xc(new Thread(){
				public void run(){
					String data=wl.hq(wz_url,"utf-8");
					// Here the page is compared with the string "null", not with null as in
					// onCreate.
					if(!zf.dy(data,"null")){
						String info=zf.qc(data,"<div class=\"stui-header__menu clearfix\">","</div>");
						String __class=zf.qc(info,"首页","</ul>");
						// Starting at the first "<li" means each piece from zf.fg on "<li" is read
						// as one menu entry.
						String _class=zf.qc(__class,"<li",null);

						for(String item:zf.fg(_class,"<li")){
							String class_url=zf.qc(item,"<a href=\"","\"");
							String class_name=zf.qc(item,"\">","</a>");
							int[] ids = {R.id.wb2,R.id.wb1};
							String[] values = {class_url,class_name};
							spq2.j(ids,values);
							// A refresh of spq2 is posted once per category, not once after the
							// loop.
							gj.jmxc(new Runnable(){
									public void run(){
										spq2.sx();
									}
								});

						}
						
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
							spq.j(ids,values);
							// Posted once per video. If no item is found nothing is posted, so
							// jdt1 stays visible and state is not set.
							gj.jmxc(new Runnable(){
									public void run(){
										
										spq.sx();
										state="最新";
										//加载完毕
										st.jdt(R.id.jdt1).kjd("gone");
									}
								});

						}
					}else{
						gj.jmxc(new Runnable(){
								public void run(){
									// On failure both the progress bar jdt1 and the latest-list
									// card kp2 are hidden.
									gj.ts("移动网络被屏蔽\n请使用电信或者联通网络打开本站！\n建议链接科学软件，科学上网");
									st.jdt(R.id.jdt1).kjd("gone");
									st.kp(R.id.kp2).kjd("gone");
								}
							});
					}
				}
			});
	}
	
	/**
	 * Loads one page of a different markup, the div.item blocks between "新的视频" and "往后", into the
	 * adapter captured when the method is called. A later replacement of spq does not affect it.
	 * For example, with page.ys 3 the url is wz_url+"?from=3".
	 */
	public void sx(){

		final v7lb.UserAdapter adapter = spq;

		new page(_APPINFO);
		String sp="?from="+page.ys; 
		final String url=wz_url+sp;
		
		gj.xc(new Thread(){
				public void run(){
					String data=wl.hq(url,"utf-8");
					// A page containing "was not found" per zf.cz ends paging with "已经全部加载完了呢！".
					if(!zf.cz(data,"was not found")){
						String info1=zf.qc(data,"新的视频","往后");
						String info2=zf.qc(info1,"<div class=\"box\">",null);

						String _item=zf.qc(info2,"<div class=\"item  \">",null);

						// Each entry fills four views: link wz4, title through zf.qctwkg into wb1,
						// picture wb3 and duration text wb2.
						for(String item:zf.fg(_item,"<div class=\"item  \">")){
							int[] ids = {R.id.wb4,R.id.wb1,R.id.wb3,R.id.wb2};
							String wz_id=zf.qc(item,"<a href=\"","\"");
							String title=zf.qctwkg(zf.qc(item,"title=\"","\""));
							String pic=zf.qc(item,"data-original=\"","\"");
							String gd=zf.qc(item,"<div class=\"duration\">","</div>");
							String[] values = {wz_id,title,pic,gd };

							adapter.j(ids,values);

						}
						// Unlike load, a single refresh is posted after all rows are added.
						gj.jmxc(new Runnable(){
								public void run(){
									adapter.sx();

									st.jdt(R.id.jdt1).kjd("gone");
								}
							});
					}else{
						gj.jmxc(new Runnable(){
								public void run(){
									gj.ts("已经全部加载完了呢！");
								}
							});
					}
				}
			});
	}
	/**
	 * Loads the next page of the chosen category into class_spq. For example, video_class_url
	 * "/type/1.html" with page.ys 2 gives wz_url+"/type/1-2.html".
	 */
	public void video_class(){

		final v7lb.UserAdapter adapter = class_spq;

		new page(_APPINFO);
		String sp=zf.th(video_class_url,".html","-"+page.ys+".html"); 
		final String url=wz_url+sp;
		
		// The page number is captured before the thread starts, so it is compared against the
		// count that this page's request returns.
		final int now_num =page.ys;
		
		
		gj.xc(new Thread(){
				public void run(){
					String data=wl.hq(url,"utf-8");
					// The total comes after "/" in span.num. For example, "2/15" gives 15, and no
					// count gives 0, so only the end message appears. A count that is not a plain
					// integer makes Integer.parseInt throw on this thread.
					String pageCombox=zf.qc(data,"<span class=\"num\">","</span>");
					String count=zf.qc(pageCombox,"/",null);
					int number=zf.dy(count,null)?0:Integer.parseInt(count);
					
					gj.sc(now_num);
					gj.sc(number);

					// Rows are added only while the requested page is within the total.
					if(now_num<=number){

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
							adapter.j(ids,values);
						}

						gj.jmxc(new Runnable(){
								public void run(){
									adapter.sx();
									st.jdt(R.id.jdt1).kjd("gone");
								}
							});
					}else{
						gj.jmxc(new Runnable(){
								public void run(){
									gj.ts("已经全部加载完了呢！");
								}
							});
					}

				}
			});

	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	/**
	 * Wires tx1 to back, wb3 to history, kp2 to the latest list and the v7lb1 grid to the scroll
	 * handler, then calls __layoutIsLoaded.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity activity,final android.view.View view){
		((android.widget.ImageView)findViewById(activity,view,R.id.tx1)).setOnClickListener(backClickListener);
		android.widget.LinearLayout xxbj7=(android.widget.LinearLayout)findViewById(activity,view,R.id.xxbj7);
		((android.widget.TextView)findViewById(activity,view,R.id.wb3)).setOnClickListener(historyClickListener);
		((android.support.v7.widget.CardView)findViewById(activity,view,R.id.kp2)).setOnClickListener(latestClickListener);
		((android.support.v7.widget.RecyclerView)findViewById(activity,view,R.id.v7lb1)).addOnScrollListener(videoListScrollListener);
		__layoutIsLoaded(activity,view);
	}
	private android.support.v7.widget.RecyclerView.OnScrollListener videoListScrollListener = new android.support.v7.widget.RecyclerView.OnScrollListener(){

				@Override
				public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView,int newState){
					onVideoListScrollStateChanged(recyclerView,newState );
				}
				@Override
				public void onScrolled(android.support.v7.widget.RecyclerView recyclerView,int dx,int dy){
					onVideoListScrolled(recyclerView,dx,dy );
				}
			};
	private android.view.View.OnClickListener latestClickListener = new View.OnClickListener(){
				@Override
				public void onClick(android.view.View view){
					onLatestClick(view );
				}
			};
	private android.view.View.OnClickListener historyClickListener = new View.OnClickListener(){
				@Override
				public void onClick(android.view.View view){
					onHistoryClick(view );
				}
			};
	private android.view.View.OnClickListener backClickListener = new View.OnClickListener(){
				@Override
				public void onClick(android.view.View view){
					onBackClick(view );
				}
			};
	/**
	 * gj.gb is the same call made when the membership check fails.
	 */
	private void onBackClick(final android.view.View view){
		gj.gb();
	}
	private void onHistoryClick(android.view.View view){
		gj.tz("function_video_history");
	}
	/**
	 * Switches back to the latest list. kp2 takes the theme colour, wb1 turns white and jdt1 is
	 * shown. A fresh spq then replaces the grid's adapter and the first page of wz_url is parsed
	 * again, the same way load does it. The name file call comes before spq2.sx() because category
	 * highlighting depends on that file.
	 */
	private void onLatestClick(android.view.View view){
		wj.sc(main.file+"影视/名称.txt");
		spq2.sx();
		
		st.kp(R.id.kp2).kpbjys(index.color);
		st.wb(R.id.wb1).zfys("#FFFFFF");
		st.jdt(R.id.jdt1).kjd("visible");
		state="最新";
		v7lb videoListView = st.v7lb(R.id.v7lb1);

		spq = videoListView.v7lbspq(
			function_video_list.class,R.layout.function_video_list);

		videoListView.st.setNestedScrollingEnabled(false);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2);
		videoListView.st.setLayoutManager(gridLayoutManager);
		gj.xc(new Thread(){
			public void run(){
				String data=wl.hq(wz_url,"utf-8");
				// This check uses null, as onCreate does, not the "null" string that load uses.
				if(!zf.dy(data,null)){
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
						spq.j(ids,values);
						gj.jmxc(new Runnable(){
								public void run(){
									spq.sx();
									state="最新";
									st.jdt(R.id.jdt1).kjd("gone");
								}
							});
					}
				}else{
					gj.jmxc(new Runnable(){
							public void run(){
								gj.ts("移动网络被屏蔽\n请使用电信或者联通网络打开本站！\n建议链接科学软件，科学上网");
								st.jdt(R.id.jdt1).kjd("gone");
								st.kp(R.id.kp2).kjd("gone");
							}});
				}
			}});
	}
	/**
	 * canScrollVertically(1) being false means the grid cannot move further down. Only in "分类"
	 * state is the page raised. For example, page.ys 2 writes "3" through page.he before
	 * video_class builds its url from page.ys.
	 */
	private void onVideoListScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView,int newState){
		if(newState==RecyclerView.SCROLL_STATE_IDLE){
			//到底部自动加载
			if(!recyclerView.canScrollVertically(1)){
				if(zf.dy(state,"分类")){
					st.jdt(R.id.jdt1).kjd("visible");
					int number = page.ys;
					int new_number = number+1;
					new page(_APPINFO).he(String.valueOf(new_number)); 
					
					video_class();
				}
			}else if(!recyclerView.canScrollVertically(-1)){
			}
		}
	}
	private void onVideoListScrolled(android.support.v7.widget.RecyclerView recyclerView,int dx,int dy) {
	}
		}
