/*
 * On open, paging is reset and a worker thread requests the app's API. It fills the header title,
 * notice and image, then follows the returned url to a page whose inline script gives the list
 * request fields, which are stored in index statics. It posts the first list request and adds each
 * entry as a row. Reaching the bottom while idle bumps page.ys and calls load, which repeats the
 * post with that page number. A status of 2 stops further paging through index.end. Row values go
 * through app_more_spq.j, and sx is called on the UI thread.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List page filled from a remote index. Paging state lives in statics on index and page, reset
 * when this activity opens.
 */
public class pure extends iActivity {

	public final pure lei = this;

	public final pure 类 = this;

	public v7lb app_more_lb = null;

	public v7lb.UserAdapter app_more_spq = null;

	public Object count = null;

	public Object class_id = null;

	/**
	 * The first request thread writes this field, and load() reads it. load() therefore depends on
	 * that request having reached this point.
	 */
	public Object lanzou_url = null;



	@Override

	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.pure);

		_$_viewAutomaticSettingEvent();

		//状态栏着色

		xt.pm().ztl("#00000000",1);

		//图

		st.tx(R.id.tx2).gkb(true);

		// The adapter is kept in a field so that load() and the UI callbacks add to the same list.
		app_more_lb = st.v7lb(R.id.v7lb1);

		app_more_spq = app_more_lb.v7lbspq(pure_list.class,R.layout.pure_list);

		// The shared counter is set to 1 and index.end to 0. Paging then restarts for every new
		// pure screen, even after an earlier one reached the end.
		new page(_APPINFO).he("1");

		index.end = 0;

		gj.xc(new Thread(){

			public void run() {



				String text = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");

				//判断是否成功

				if((zf.cz(text,"成功")) == true){

					// These steps unwrap JSON that comes back quoted: "{ becomes {, }" becomes },
					// single quotes become double quotes and every backslash is dropped. For
					// example, "{'a':1}" turns into {"a":1}.
					String text2 = zf.th(text,"\"{","{");

					String text3 = zf.th(text2,"}\"","}");

					text3 = zf.th(text3,"'","\"");

					String text4 = zf.th(text3,"\\","");

					//格式化json

					zf$json json = zf.json(text4);

					//提取数据块

					Object data_block = json.hq(json.json,"data");

					//提取数据项

					Object pureData = json.hq(data_block,"pure");

					//分配数据块

					Object title = json.hq(pureData, "title");

					Object notice = json.hq(pureData, "notice");

					Object url = json.hq(pureData, "url");

					Object img = json.hq(pureData, "img");

					// The header views are set on the UI thread. The worker goes on to the list
					// request without waiting for this to run.
					gj.jmxc(new Runnable() {

						public void run() {

							st.wb(R.id.wb1).zf(title);

							st.wb(R.id.wb2).zf(notice);

							//主页图

							ImageView imageView = st.tx(R.id.tx2).st;

							Glide.with(lei).load(img).into(imageView);

						}

					});



					String new_text_url = wl.hq(url, "", "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN", 20000, 20000, null);



					// The share URL, cut to the part up to "com/" that the type icons are served from.
					lanzou_url = url;
					String lanzou_lx = zf.qc(lanzou_url, "com/", null);



					lanzou_url = zf.th(lanzou_url, lanzou_lx, "");



					//从页面脚本中提取列表请求参数

					String text5 = zf.qc(new_text_url, "<script type=\"text/javascript\">", "隐藏");



					// lx, fid, uid, rep and up go into index statics rather than locals, so load()
					// can send the same fields for later pages.
					index.lx = zf.qc(text5, "lx':", ",");



					index.fid = zf.qc(text5, "'fid':", ",");



					index.uid = zf.qc(text5, "'uid':'", "'");



					index.rep = zf.qc(text5, "'rep':'", "'");



					index.up = zf.qc(text5, "'up':", ",");



					// pg, t and k take two steps. The first step reads the name of the script
					// variable each field points at, and the second finds that variable's
					// assignment. For example, "pg':pgs," followed later by "pgs =1;" leaves pg as
					// 1.
					String pg = zf.qc(text5, "pg':", ",");



					String t = zf.qc(text5, "t':", ",");



					String k = zf.qc(text5, "k':", ",");



					String pg_start = pg + " =";



					String t_start = t + " = '";



					String k_start = k + " = '";



					pg = zf.qc(text5, pg_start, ";");



					index.t = zf.qc(text5, t_start, "'");



					index.k = zf.qc(text5, k_start, "'");



					// Each field after the first carries its own leading &, so the parts join into
					// lx=..&fid=..&uid=... Here pg is the scraped value, while load() sends
					// page.ys instead.
					String [] keys = {"lx="+index.lx,"&fid="+index.fid,"&uid="+index.uid,"&pg="+pg,"&rep="+index.rep,"&t="+index.t,"&k="+index.k,"&up="+index.up};



					String new_text_json = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",keys,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);



					zf$json new_json = zf.json(new_text_json);



					JSONObject data = new_json.json;



					// A failed request or a reply without a status counts as 0, which lists nothing.
					int zt = zf.dy(new_json.hq(data,"zt"), null) ? 0 : Integer.parseInt(String.valueOf(new_json.hq(data,"zt")));



					//状态正确时解析json

					if (zt == 1){



						//从data里提取内容列表

						JSONArray list = new_json.dxlb(data, "text");

						//获取内容列表长度

						int length = new_json.cd(list);

						//遍历给名称列表数据

						for (int i = -1; length - 1 > i; ) {

							// i is raised before use, so with length 3 it takes 0, 1 and 2. An
							// empty list skips the body.
							i = i + 1;

							//i为索引



							//取出列表数据

							JSONObject index_text = new_json.dx(list, i);



							//取出成员

							Object icon = new_json.hq(index_text, "icon");

							Object id = new_json.hq(index_text, "id");

							Object name = new_json.hq(index_text, "name_all");

							Object size = new_json.hq(index_text, "size");

							Object time = new_json.hq(index_text, "time");

							Object p_ico = new_json.hq(index_text, "p_ico");

							Object ico = new_json.hq(index_text, "ico");

							String suffix = "https://static.woozooo.com/ico/" + ico;

							String icon_url = "https://static.woozooo.com/ico/" + ico;



							//如果是zip，改变一下图标

							if ((zf.dy(icon, "zip")) == true) {



								// lanzou_url is the trimmed prefix from above, so a zip row's icon
								// becomes that prefix plus images/type/zip.gif.
								icon_url = lanzou_url + "images/type/zip.gif";



							}



							//添加页面布局

							int [] get_id = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8};



							// The values pair with get_id by position: wb1 name, wb2 time, wb3
							// size, wb5 icon URL, wb6 id and wb8 icon type. pure_list reads these
							// back on a tap.
							Object [] value = {name,time,size,icon_url,id,icon};



							app_more_spq.j(get_id,value);



						}



						//ui线程加载

						gj.jmxc(new Runnable() {

							public void run() {

								app_more_spq.sx();

							}

						});



					}



				}





			}

		});



	}

	//上拉加载

	public void load() {



		page page = new page(_APPINFO);



		// ys is static, so this reads the shared counter that handleScrollStateChanged has just
		// raised. It is captured as final for the thread.
		final int pagess = page.ys;



		//分线程联网

		gj.xc(new Thread(){

			public void run() {



				//请求当前页

				String [] key = {"lx="+index.lx,"&fid="+index.fid,"&uid="+index.uid,"&pg="+pagess,"&rep="+index.rep,"&t="+index.t,"&k="+index.k,"&up="+index.up};



				String new_text = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",key,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);



				String new_text_lx = zf.qc(lanzou_url, "com/", null);



				String new_text_lanzou_url = zf.th(lanzou_url, new_text_lx, "");



				zf$json new_json = zf.json(new_text);



				JSONObject data = new_json.json;



				int zt = zf.dy(new_json.hq(data,"zt"), null) ? 0 : Integer.parseInt(String.valueOf(new_json.hq(data,"zt")));



				// info is read before the status branch so the zt 2 Runnable can show it.
				final Object info = new_json.hq(data,"info");







				// Status 1 appends rows and 2 ends paging. Any other value, including 0 from a
				// failed request, changes nothing and shows no message.
				if(zt == 1){



					//从data里提取内容列表

					JSONArray text = new_json.dxlb(data, "text");

					//获取内容列表长度

					int length = new_json.cd(text);

					//遍历给名称列表数据

					for (int i = -1; length - 1 > i; ) {

						i = i + 1;

						//i为索引



						//取出列表数据

						JSONObject index_text = new_json.dx(text, i);



						//取出成员

						Object icon = new_json.hq(index_text, "icon");

						Object id = new_json.hq(index_text, "id");

						Object name = new_json.hq(index_text, "name_all");

						Object size = new_json.hq(index_text, "size");

						Object time = new_json.hq(index_text, "time");

						Object p_ico = new_json.hq(index_text, "p_ico");

						Object ico = new_json.hq(index_text, "ico");

						String suffix = "https://static.woozooo.com/ico/" + ico;

						String icon_url = "https://static.woozooo.com/ico/" + ico;



						//如果是zip，改变一下图标

						if ((zf.dy(icon, "zip")) == true) {



							icon_url = new_text_lanzou_url +"images/type/zip.gif";



						}





						//添加页面布局

						int [] get_id = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6};



						// Only five views are filled here, so wb8 gets no value for rows added by
						// scrolling.
						Object [] value = {name,time,size,icon_url,id};



						app_more_spq.j(get_id,value);



					}



					//ui线程加载

					gj.jmxc(new Runnable() {

						public void run() {

							app_more_spq.sx();

							gj.ts("加载完成！");

						}

					});



				}else if(zt == 2){



					//ui线程提示错误并终止加载

					gj.jmxc(new Runnable() {

						public void run() {

							gj.ts(info);

							// With ys back at 1 and index.end at 1, handleScrollStateChanged stops
							// calling load until onCreate clears index.end again.
							page page = new page(_APPINFO);



							page.he(String.valueOf(1));



							index.end = 1;



							index.app_lanzou_count = app_more_spq.zs();

						}

					});



				}







			}

		});





	}



	private void _$_viewAutomaticSettingEvent() {

		_$_viewAutomaticSettingEvent(this, null);

	}



	@Override

	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {



		// 视图滚动事件

		((RecyclerView) findViewById(activity, rootView, R.id.v7lb1)).addOnScrollListener(scrollListener);



		__layoutIsLoaded(activity, rootView);



	}

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override

		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			handleScrollStateChanged(recyclerView, newState);

		}



		@Override

		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			handleScrolled(recyclerView, dx, dy);

		}

	};

	private void handleScrollStateChanged(RecyclerView recyclerView, int newState) {



		// 当不再拉动recyclerView

		if (newState == RecyclerView.SCROLL_STATE_IDLE) {

			//判断是否拉到最底部

			if (!recyclerView.canScrollVertically(1)) {

				// index.end is 1 only after a load reported zt 2. In that case the counter is left
				// unchanged and only the toast shows.
				if (index.end != 1) {



					page page = new page(_APPINFO);



					int page_count = page.ys;





					// Example: ys 1 becomes 2 and is stored through he before load() reads it, so
					// the second page is requested.
					int page_number = page_count + 1;



					page.he(String.valueOf(page_number));



					load();



				}else{



					gj.ts("没有了~");





				}

			} else if (!recyclerView.canScrollVertically(-1)) {

				// 判断是否滚动到顶部



			}



		}



	}



	private void handleScrolled(RecyclerView recyclerView, int dx, int dy) {



	}

}
