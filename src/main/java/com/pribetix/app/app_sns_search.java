/*
 * Loads an app list into the RecyclerView v7lb1 and lets the user search it by the name typed in
 * bjk1, with more pages added on scroll. onCreate fills the list from the app_listr endpoint
 * through a local adapter. onSearchClick builds a fresh adapter, sets the page to "1" and posts
 * "name=" to app_lists. When the list stops at its bottom edge, onRecyclerScrollStateChanged
 * compares the stored count with page.ys*10 and calls load(), which appends the next page to the
 * same adapter. The fields name, count and app_more_spq carry state from the search to later page
 * loads.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_sns_search extends iActivity {
	/**
	 * Assigned only by onSearchClick. load() appends rows to app_more_spq, so both stay null until
	 * the first search.
	 */
	public v7lb app_more_lb = null;
	public v7lb.UserAdapter app_more_spq = null;
	/**
	 * Total taken from data.count of the last successful search or page load. It stays null until
	 * then, and that keeps the paging check from reaching load() before onSearchClick has created
	 * app_more_spq.
	 */
	public Object count = null;
	/**
	 * Raw value read from bjk1 at search time. load() reuses it for every later page, so later
	 * pages keep the original query even if the text box changes.
	 */
	public Object name = null;
	public final app_sns_search lei = this;
	public final app_sns_search 类 = this;
	

	
	/**
	 * Registered on v7lb1 in _$_viewAutomaticSettingEvent. Both callbacks forward to the
	 * activity's private handlers.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState){
			app_sns_search.this.onRecyclerScrollStateChanged(recyclerView, newState);
		}
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy){
			app_sns_search.this.onRecyclerScrolled(recyclerView, dx, dy);
		}
	};
	
	private View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			app_sns_search.this.onSearchClick(v);
		}
	};
	
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			app_sns_search.this.onBackClick(v);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before _$_viewAutomaticSettingEvent, because that method looks up
		// xxbj1, kp1 and v7lb1 in it.
		setContentView(R.layout.app_sns_search);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);
		st.wb(R.id.wb2).zfys(index.color);
		// Color.parseColor throws IllegalArgumentException if index.color is not a valid colour
		// string, such as "#RRGGBB".
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(String.valueOf(index.color)));
		kp kp1 = st.kp(R.id.kp1);
		kp1.kpbjys(index.color);
		kp1.bwxgys("#EEEEEE");
		st.tx(R.id.tx2).st.setColorFilter(Color.parseColor("#FFFFFF"));
		
		// This first list uses its own adapter on v7lb1. A search later replaces it with
		// app_more_spq on the same view.
		final v7lb.UserAdapter spq = st.v7lb(R.id.v7lb1).v7lbspq(app_sns_app_list.class, R.layout.app_sns_app_list);
		gj.xc(new Thread() {
			@Override
			public void run() {
				// The response is processed only when zf.cz(item_lb, "成功") holds. Otherwise the
				// list stays empty and no message is shown.
				final String item_lb = wl.hq(main.url + "index.php?c=api&m=app&type=app_listr", "", "utf-8", null, true, main.ua, 20000, 20000, null);
				if (zf.cz(item_lb, "成功")) {
					zf$json j = zf.json(item_lb);
					// Here the icon base is fixed to public/app/. In search results it comes from
					// data.path in the response.
					final String path = main.url + "public/app/";
					JSONArray 数据 = j.dxlb(j.json, "data");
					int 长度 = j.cd(数据);
					for (int i = 0; i<长度; i++) {
						JSONObject 信息 = j.dx(数据, i);
						
						Object id = j.hq(信息, "id");
						Object name = j.hq(信息, "name");
						Object tags = j.hq(信息, "tags");
						Object icon = j.hq(信息, "icon");
						String 下载路径 = path+"icon/"+icon;
						String 移除 = zf.qc(下载路径, "http://", "/");
						下载路径 = zf.th(下载路径, "http://"+移除+"/", main.url);							
						Object intro = j.hq(信息, "intro");
						Object note = j.hq(信息, "note");
						Object image = j.hq(信息, "image");
						Object file_size = j.hq(信息, "file_size");
						Object author = j.hq(信息, "author");
						Object down_num = j.hq(信息, "down_num");
						Object read_num = j.hq(信息, "read_num");
						// The ten view ids are paired by position with the ten values, so wb13
						// gets id and wb12 gets intro. Both arrays must keep the same order and
						// length. file_size gets " MB" appended and read_num gets " 人看过".
						spq.j(
								new int[] {com.pribetix.app.R.id.wb13, com.pribetix.app.R.id.wb1, com.pribetix.app.R.id.wb2, com.pribetix.app.R.id.wb4, com.pribetix.app.R.id.wb5, com.pribetix.app.R.id.wb6, com.pribetix.app.R.id.wb7, com.pribetix.app.R.id.wb8, com.pribetix.app.R.id.wb11, com.pribetix.app.R.id.wb12},
								new Object[] {id, name, tags, 下载路径, image, path, file_size + " MB", read_num + " 人看过", author, intro});
						
						
					}
					// sx is called once after the loop, not for each row.
					gj.jmxc(new Runnable() {
						@Override
						public void run() {spq.sx();}
					});
				}
			}
		});
		
	}
	
	/**
	 * Fetches the page whose number page.ys holds. onRecyclerScrollStateChanged stores that number
	 * just before calling this. Rows are appended to app_more_spq without creating a new adapter,
	 * so earlier pages stay visible.
	 */
	public void load() {
		new page(_APPINFO);
		final String url1 = main.url + "index.php?c=api&m=app&type=app_lists&page=" + page.ys;
		// Both an empty string and null count as no query. Either one leads to the toast in the
		// else branch, with no request made.
		if (!zf.dy(name, "") && !zf.dy(name, null)) {
			final String[] postData = {"name=".concat(String.valueOf(name))};
			gj.xc(new Thread() {
				@Override
				public void run() {
					String list = wl.hq(url1, postData, "utf-8", null, true, main.ua, 20000, 20000, null);
					if (zf.cz(list, "成功")) {
						zf$json j = zf.json(list);
						Object data = j.hq(j.json, "data");
						final Object path = j.hq(data, "path");
						final Object count1 = j.hq(data, "count");
						JSONArray lb = j.dxlb(data, "lists");
						int length = j.cd(lb);
						for (int i = 0; i<length; i++) {
							JSONObject item = j.dx(lb, i);
						
						Object id = j.hq(item, "id");
						Object name = j.hq(item, "name");
						Object tags = j.hq(item, "tags");
						Object icon = j.hq(item, "icon");
						String url = path+"icon/"+icon;
						String 移除 = zf.qc(url, "http://", "/");
						url = zf.th(url, "http://"+移除+"/", main.url);							
						Object intro = j.hq(item, "intro");
						Object note = j.hq(item, "note");
						Object image = j.hq(item, "image");
						Object file_size = j.hq(item, "file_size");
						Object author = j.hq(item, "author");
						Object down_num = j.hq(item, "down_num");
						Object read_num = j.hq(item, "read_num");
						app_more_spq.j(
								new int[] {com.pribetix.app.R.id.wb13, com.pribetix.app.R.id.wb1, com.pribetix.app.R.id.wb2, com.pribetix.app.R.id.wb4, com.pribetix.app.R.id.wb5, com.pribetix.app.R.id.wb6, com.pribetix.app.R.id.wb7, com.pribetix.app.R.id.wb8, com.pribetix.app.R.id.wb11, com.pribetix.app.R.id.wb12},
								new Object[] {id, name, tags, url, image, path, file_size + " MB", read_num + " 人看过", author, intro});
						}
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								app_more_spq.sx();
								// count is updated in the same Runnable that refreshes the
								// adapter, so the next paging check sees the new total.
								count = count1;
							}
						});
					} else {
						// A response without "成功" only produces a toast. count and the rows stay
						// as they were.
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("网络访问错误！");
							}
						});
					}
				}
			});
		}
		
		else {
			gj.ts("你还没有输入APP名称！");
		}
	}
	
	
	private void onBackClick(View view) {
		gj.gb();
	}
	
	
	/**
	 * Each search creates a new adapter and sets the page to "1" before the request. Results of an
	 * earlier search are therefore not mixed in. This first request carries no page parameter.
	 */
	private void onSearchClick(View view) {
		app_more_lb = st.v7lb(R.id.v7lb1);
		app_more_spq = app_more_lb.v7lbspq(app_sns_app_list.class, R.layout.app_sns_app_list);
		new page(_APPINFO).he("1");
		// The field is read before the worker starts. The Runnable then reads the field, not a
		// local copy.
		name = st.bjk(R.id.bjk1).zf();
		if (!zf.dy(name, "") && !zf.dy(name, null)) {
		gj.xc(new Thread() {
					@Override
					public void run() {
						final String[] postData = {"name=".concat(String.valueOf(name))};
		gj.sc(postData);
						String list = wl.hq(main.url + "index.php?c=api&m=app&type=app_lists", postData, "utf-8", null, true, main.ua, 20000, 20000, null);
					if (zf.cz(list, "成功")) {
						zf$json j = zf.json(list);
						Object data = j.hq(j.json, "data");
						final Object path = j.hq(data, "path");
						final Object count1 = j.hq(data, "count");
						JSONArray lb = j.dxlb(data, "lists");
						int length = j.cd(lb);
						for (int i = 0; i<length; i++) {
							JSONObject item = j.dx(lb, i);
						
						Object id = j.hq(item, "id");
						Object name = j.hq(item, "name");
						Object tags = j.hq(item, "tags");
						Object icon = j.hq(item, "icon");
						String url = path+"icon/"+icon;
						String 移除 = zf.qc(url, "http://", "/");
						url = zf.th(url, "http://"+移除+"/", main.url);							
						Object intro = j.hq(item, "intro");
						Object note = j.hq(item, "note");
						Object image = j.hq(item, "image");
						Object file_size = j.hq(item, "file_size");
						Object author = j.hq(item, "author");
						Object down_num = j.hq(item, "down_num");
						Object read_num = j.hq(item, "read_num");
						app_more_spq.j(
								new int[] {com.pribetix.app.R.id.wb13, com.pribetix.app.R.id.wb1, com.pribetix.app.R.id.wb2, com.pribetix.app.R.id.wb4, com.pribetix.app.R.id.wb5, com.pribetix.app.R.id.wb6, com.pribetix.app.R.id.wb7, com.pribetix.app.R.id.wb8, com.pribetix.app.R.id.wb11, com.pribetix.app.R.id.wb12},
								new Object[] {id, name, tags, url, image, path, file_size + " MB", read_num + " 人看过", author, intro});
						}
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								app_more_spq.sx();
								count = count1;
							}
						});
					} else {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("网络访问错误！");
							}
						});
					}
					}
				});
		}
		
		else {
			gj.ts("你还没有输入APP名称！");
		}
	}
	
	
	private void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Paging is only checked once a fling has stopped. canScrollVertically(1) is false at the
		// bottom edge.
		if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
			if (!recyclerView.canScrollVertically(1)) {
				page page = new page(_APPINFO);
				// Example: page.ys of 2 gives a limit of 20. A count of "25" parses to 25.0, which
				// is greater than 20, so the next page number is stored and load() runs. A count
				// of "20" gives the no-more toast instead.
				double limit = page.ys*10;
				// A null count leads to nothing at all, with no toast. This is the case before any
				// search has finished.
				if (!zf.dy(count, null)) {
					if (Double.parseDouble(String.valueOf(count))>limit) {
						page.he(String.valueOf(page.ys + 1));
					
						load();
					}
					
					else {
						gj.ts("没有更多APP了！");
					}
				}
			}
			else if (!recyclerView.canScrollVertically(-1)) {
				
			}
				
		}
		
	}
	
	private void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
		
	}


	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	/**
	 * Binds back to xxbj1, search to the card kp1 and paging to v7lb1. It then calls
	 * __layoutIsLoaded last.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View views) {
	((LinearLayout) findViewById(activity, views, R.id.xxbj1)).setOnClickListener(backClickListener);
	((CardView) findViewById(activity, views, R.id.kp1)).setOnClickListener(searchClickListener);
	((RecyclerView) findViewById(activity, views, R.id.v7lb1)).addOnScrollListener(scrollListener);
	__layoutIsLoaded(activity, views);
	}

}
