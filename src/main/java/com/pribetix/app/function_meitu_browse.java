/*
 * Shows the pictures of one gallery entry. onCreate reads the url and title passed to this screen
 * and fetches that page with function_meitu.head_f. It binds each image source found after the
 * title text and before the footer div to a wb1 row of a single list. The fetch runs in the Thread
 * handed to gj.xc and the refresh in the Runnable handed to gj.jmxc. Scrolling to the bottom only
 * advances page.ys and shows a toast; no further page is fetched.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class function_meitu_browse extends iActivity {

	/**
	 * Static, so this list and its adapter are replaced each time the screen is created.
	 */
	public static v7lb browse_lb = null; // 申请v7lb列表视图
	public static v7lb.UserAdapter browse_spq = null; // 申请v7lb用户适配器对象
	public Object zx_url = null;
	public Object title = null;
	public final function_meitu_browse lei=this;
	public final function_meitu_browse 类=this;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_meitu_browse);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		st.wb(R.id.wb1).zfys(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(String.valueOf(index.color)));
		browse_lb = st.v7lb(R.id.v7lb1); // 申请v7lb列表视图
		browse_spq = browse_lb.v7lbspq(function_meitu_browse_list.class, R.layout.function_meitu_browse_list); // 申请v7lb用户适配器对象
		// page.ys is set to 1 directly and then stored again through he, so this screen starts
		// from page 1 whatever the gallery screen left.
		page.ys = 1; // 设置当前页数
		int pagenum = page.ys; // 当前页得到页数
		new page(_APPINFO).he(String.valueOf(pagenum)); // 设置当前页数
		zx_url=sj.hqtz("url"); // get接收
		title=sj.hqtz("title"); // get接收
		st.wb(R.id.wb2).zf(title);
		gj.sc(zx_url);
		gj.xc(new Thread() { public void run() {
		final String browse_box_html = wl.hq(  zx_url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,function_meitu.head_f,20000,20000,null);
		if(!(!zf.dy(browse_box_html,null))) {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("网络错误！"); // Toast提示
		}});
		}
		else {
		// The received title acts as the start marker, so the picture section is taken from where
		// the title text occurs in the page up to the footer div.
		final String browse_html = zf.qc(browse_box_html,title,"<div class=\"footer\">");
		final String browse_picture = zf.qc(browse_html,"<img",null); // 到右边
		String browse_url;
		// Each piece after an <img tag gives its src value as one row.
		for (/* 数组变量 循环变量 : 数组名 */ final String _browse_url : zf.fg(browse_picture,"<img")) {
		browse_url = zf.qc(_browse_url,"src=\"","\"");
		browse_spq.j(new int[]{R.id.wb1}, browse_url); // 连续参数
		}
		gj.jmxc(new Runnable() { public void run() {
		browse_spq.sx(); // 刷新列表
		}});
		}
		}});
	}	

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity_ce,View view_ce) {
		((LinearLayout)findViewById(activity_ce,view_ce, R.id.xxbj1)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) { // 设置单击事件
		// Clicking the xxbj1 layout calls gj.gb().
		gj.gb();
		}}); // 设置单击事件end
		((RecyclerView)findViewById(activity_ce,view_ce, R.id.v7lb1)).addOnScrollListener(new RecyclerView.OnScrollListener() { public void onScrollStateChanged(RecyclerView _rv, int _newState) { // 添加滑动接口事件
		// This runs only after scrolling stops.
		if (_newState == RecyclerView.SCROLL_STATE_IDLE) {
		if (!_rv.canScrollVertically(1)) {// 向下滑动到底部事件
		// The page number rises on every bottom scroll, but nothing is fetched, so the toast is
		// the only visible result.
		int pagenum = page.ys; // 当前页得到页数
		pagenum++; // 页数自加
		new page(_APPINFO).he(String.valueOf(pagenum)); // 设置当前页数
		gj.ts("已经没有更多图片了！"); // Toast提示
		}else{
		if (_rv.canScrollVertically(-1)) {// 向上滑动到顶部事件
		
		}
		}
		}
		}
		public void onScrolled(RecyclerView _rv, int _dx, int _dy) {
		
		}}); // 添加滑动接口事件end
		__layoutIsLoaded(activity_ce, view_ce);
	}



}
