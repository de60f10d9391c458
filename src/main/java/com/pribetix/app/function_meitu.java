/*
 * Shows a picture gallery screen. onCreate reads the gallery base URL from the meitu_url value of
 * an API JSON response. load() then fetches that page and fills two lists: a horizontal category
 * strip (spq2 on lb2) and a two-column picture grid (spq on lb). Fetches run inside the Thread
 * handed to gj.xc, while list refreshes and toasts run inside the Runnable handed to gj.jmxc. The
 * static fields wz_url, state and page.ys, and the adapters, are shared state: scrolling the grid
 * to its bottom raises the page number and calls sx() or meitu_class() according to state, and a
 * kp2 click reloads page one into a fresh adapter.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

public class function_meitu extends iActivity {

	/**
	 * Assigned from the API's meitu_url value in onCreate before load() runs; load(), sx() and the
	 * kp2 reload all build their request URLs from it.
	 */
	public static Object wz_url = null;
	/**
	 * Selects which paging method the scroll listener calls: 最新 pages through sx(), 分类 through
	 * meitu_class(), and any other value, including the starting null, makes reaching the bottom
	 * do nothing.
	 */
	public static Object state = null;
	public static Object meitu_class_name = null;
	public static Object meitu_class_url = null;
	public static Object meitu_class_num = null;
	/**
	 * Header string of name=value pairs joined by "||", reused by sx(), meitu_class(), load() and
	 * function_meitu_browse.
	 */
	public static String head_f = "User-Agent=Mozilla/5.0 (Windows NT 6.1; Win64; x64) Chrome/65.0.3325.181||accept=*/*||accept-language=zh-CN,zh;q=0.9"; // 申请字符串变量
	public static v7lb.UserAdapter spq = null; // 申请v7lb用户适配器对象
	public static v7lb.UserAdapter class_spq = null; // 申请v7lb用户适配器对象
	public static v7lb lb2 = null; // 申请v7lb列表视图
	public static v7lb.UserAdapter spq2 = null; // 申请v7lb用户适配器对象
	public static v7lb lb = null; // 申请v7lb列表视图
	public final function_meitu lei=this;
	public final function_meitu 类=this;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_meitu);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		st.wb(R.id.wb2).zfys(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(String.valueOf(index.color)));
		st.kp(R.id.kp2).kpbjys(index.color);
		wj.sc(main.file+"美图/名称.txt");
		// Resetting to page 1 here means the first scroll to the bottom asks for page 2.
		new page(_APPINFO).he("1"); // 设置当前页数
		lb = st.v7lb(R.id.v7lb1); // 申请v7lb列表视图
		lb2 = st.v7lb(R.id.v7lb2); // 申请v7lb列表视图
		gj.xc(new Thread() { public void run() {
		final String api_data = wl.hq(  main.url+"index.php?c=api&m=getApi","utf-8");
		if((!zf.dy(api_data,null))) {
		zf$json _json = zf.json(api_data); // Json 初始化
		final Object meitu=_json.hq(_json.hq(_json.hq(_json.json,"data"),"function"),"meitu_url");
		final String _meitu = zf.qc(meitu,",",null); // 转换
		// wz_url is assigned inside this Runnable, after the API answer has arrived, and load() is
		// called only after that assignment because its fetch reads wz_url.
		gj.jmxc(new Runnable() { public void run() {
		wz_url=_meitu;
		load();
		LinearLayoutManager _horizontal = new LinearLayoutManager(lei); // 实例化布局管理器
		_horizontal.setOrientation(LinearLayoutManager.HORIZONTAL); // 布局管理器水平显示
		lb2.st.setLayoutManager(_horizontal); // 设置布局管理器
		lb.st.setNestedScrollingEnabled(false);
		GridLayoutManager _grid = new GridLayoutManager(lei, /*列数量*/2); // 实例化布局管理器
		lb.st.setLayoutManager(_grid); // 设置布局管理器
		}});
		} else {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("网络错误！"); // Toast提示
		}});
		}
		}});
	}	
	public void load (){
		// Both static adapter references are replaced here, so the scroll listener and sx() use
		// these adapters from now on.
		spq = lb.v7lbspq(function_meitu_list.class, R.layout.function_meitu_list); // 申请v7lb用户适配器对象
		spq2 = lb2.v7lbspq(function_meitu_class_list.class, R.layout.function_meitu_class_list); // 申请v7lb用户适配器对象
		gj.xc(new Thread() { public void run() {
		final String meitu_box_html = wl.hq(  wz_url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,head_f,20000,20000,null);
		// The doubled negation leaves this branch for the case where zf.dy matches the response
		// against null, which the code reports as a network error and hides the progress view and
		// kp2.
		if(!(!zf.dy(meitu_box_html,null))) {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("网络错误！"); // Toast提示
		st.jdt(R.id.jdt1).kjd("gone"); 
		st.kp(R.id.kp2).kjd("gone"); 
		}});
		}
		else {
		// Category entries are taken from the segment between the script tag and the first
		// following </ul>, split on <li>; each piece gives a URL and a name bound to wb2 and wb1.
		final String class_module = zf.qc(meitu_box_html,"<script type=\"text/javascript\">","</ul>");
		final String meitu_class = zf.qc(class_module,"<li>",null); // 到右边
		String class_name;
		for (/* 数组变量 循环变量 : 数组名 */ final String _class_name : zf.fg(meitu_class,"<li>")) {
		String class_url = zf.qc(_class_name,"href='","'>");
		class_name = zf.qc(_class_name,".html'>","</a>");
		spq2.j(new int[]{R.id.wb2,R.id.wb1}, class_url,class_name); // 连续参数
		gj.jmxc(new Runnable() { public void run() {
		spq2.sx(); // 刷新列表
		}});
		}
		// Picture entries come from the PictureList segment; each <li> piece gives the link, title
		// and image source, bound to wb4, wb1 and wb3 in that order.
		final String meitu_html = zf.qc(meitu_box_html,"PictureList","</ul>");
		final String meitu_picture = zf.qc(meitu_html,"<li>",null); // 到右边
		String picture_url;
		for (/* 数组变量 循环变量 : 数组名 */ final String _picture_url : zf.fg(meitu_picture,"<li>")) {
		picture_url = zf.qc(_picture_url,"<a href=\"","\"");
		String picture_name = zf.qc(_picture_url,"title=\"","\"");
		String meitu_img = zf.qc(_picture_url,"<img src=\"","\"");
		spq.j(new int[]{R.id.wb4,R.id.wb1,R.id.wb3}, picture_url,picture_name,meitu_img); // 连续参数
		gj.jmxc(new Runnable() { public void run() {
		spq.sx(); // 刷新列表
		// Setting state here is what enables bottom-of-list paging through sx().
		state="最新";
		st.jdt(R.id.jdt1).kjd("gone"); 
		}});
		}
		}
		}});
	}
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity_ce,View view_ce) {
		((ImageView)findViewById(activity_ce,view_ce, R.id.tx1)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) { // 设置单击事件
		// Clicking tx1 calls gj.gb().
		gj.gb();
		}}); // 设置单击事件end
		LinearLayout layout = (LinearLayout)findViewById(activity_ce,view_ce, R.id.xxbj7);
		((TextView)findViewById(activity_ce,view_ce, R.id.wb3)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) { // 设置单击事件
		// Opens function_video_history with type 美图 so that screen can tell this gallery apart
		// from other callers.
		gj.tz("function_video_history",new String[]{"type"},new Object[]{"美图"});
		}}); // 设置单击事件end
		((CardView)findViewById(activity_ce,view_ce, R.id.kp2)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) { // 设置单击事件
		// Repeats the first-page load. It resets state to 最新 and the page to 1, and binds a new
		// adapter to v7lb1 so the rows loaded earlier are not kept.
		wj.sc(main.file+"美图/名称.txt");
		spq2.sx(); // 刷新列表
		st.kp(R.id.kp2).kpbjys(index.color);
		st.wb(R.id.wb1).zfys("#FFFFFF");
		st.jdt(R.id.jdt1).kjd("visible"); 
		state="最新";
		new page(_APPINFO).he("1"); // 设置当前页数
		v7lb list_view = st.v7lb(R.id.v7lb1); // 申请v7lb列表视图
		spq = list_view.v7lbspq(function_meitu_list.class, R.layout.function_meitu_list); // 申请v7lb用户适配器对象
		list_view.st.setNestedScrollingEnabled(false);
		GridLayoutManager _grid = new GridLayoutManager(lei, /*列数量*/2); // 实例化布局管理器
		list_view.st.setLayoutManager(_grid); // 设置布局管理器
		gj.xc(new Thread() { public void run() {
		// This request uses an iPad User-Agent instead of head_f, and its failure toast differs
		// from the one in load().
		final String meitu_box_html = wl.hq(  wz_url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
		if(!(!zf.dy(meitu_box_html,null))) {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("移动网络被屏蔽\n请使用电信或者联通网络打开本站！\n建议链接科学软件，科学上网"); // Toast提示
		st.jdt(R.id.jdt1).kjd("gone"); 
		st.kp(R.id.kp2).kjd("gone"); 
		}});
		}
		else {
		final String meitu_html = zf.qc(meitu_box_html,"PictureList","</ul>");
		final String meitu_picture = zf.qc(meitu_html,"<li>",null); // 到右边
		String picture_url;
		// Unlike load(), this loop only adds rows, and the list is refreshed once after it.
		for (/* 数组变量 循环变量 : 数组名 */ final String _picture_url : zf.fg(meitu_picture,"<li>")) {
		picture_url = zf.qc(_picture_url,"<a href=\"","\"");
		String picture_name = zf.qc(_picture_url,"title=\"","\"");
		String meitu_img = zf.qc(_picture_url,"<img src=\"","\"");
		spq.j(new int[]{R.id.wb4,R.id.wb1,R.id.wb3}, picture_url,picture_name,meitu_img); // 连续参数
		}
		gj.jmxc(new Runnable() { public void run() {
		spq.sx(); // 刷新列表
		state="最新";
		st.jdt(R.id.jdt1).kjd("gone"); 
		}});
		}
		}});
		}}); // 设置单击事件end
		((RecyclerView)findViewById(activity_ce,view_ce, R.id.v7lb1)).addOnScrollListener(new RecyclerView.OnScrollListener() { public void onScrollStateChanged(RecyclerView _rv, int _newState) { // 添加滑动接口事件
		// Paging fires only after scrolling stops.
		if (_newState == RecyclerView.SCROLL_STATE_IDLE) {
		// canScrollVertically(1) is false only when the list cannot move further down, so paging
		// starts at the true bottom.
		if (!_rv.canScrollVertically(1)) {// 向下滑动到底部事件
		if (zf.dy(state,"分类")) {
		st.jdt(R.id.jdt1).kjd("visible"); 
		// With page.ys at 1, page 2 is stored first, and meitu_class() then reads the new value.
		int pagenum = page.ys; // 当前页得到页数
		pagenum++; // 页数自加
		new page(_APPINFO).he(String.valueOf(pagenum)); // 设置当前页数
		meitu_class();
		}else if (zf.dy(state,"最新")) {
		st.jdt(R.id.jdt1).kjd("visible"); 
		int pagenum = page.ys; // 当前页得到页数
		pagenum++; // 页数自加
		new page(_APPINFO).he(String.valueOf(pagenum)); // 设置当前页数
		sx();
		}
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
	/**
	 * Loads the next page of the latest list. The URL is wz_url plus r/1/list_1_ plus page.ys plus
	 * .html; with page.ys 3 that gives r/1/list_1_3.html.
	 */
	public void sx (){
		// Captures the adapter at call time, so rows land in the adapter that was current when the
		// request began, even if a kp2 click replaces spq meanwhile.
		final v7lb.UserAdapter picture = spq;
		new page(_APPINFO); // 实例化分页类
		final String zx_url = wz_url+"r/1/list_1_"+page.ys+".html"; // 申请字符串变量
		// The page number is fixed before the thread starts, so a later scroll that raises page.ys
		// does not change this request's end-of-list check.
		final int now_num = page.ys; // 申请数值变量
		gj.xc(new Thread() { public void run() {
		final String meitu_box_html = wl.hq(  zx_url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,head_f,20000,20000,null);
		if(!(!zf.dy(meitu_box_html,null))) {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("网络错误！"); // Toast提示
		st.jdt(R.id.jdt1).kjd("gone"); 
		st.kp(R.id.kp2).kjd("gone"); 
		}});
		}
		else {
		// The total page count is read from the text between 共 and 页.
		final String page_total = zf.qc(meitu_box_html,"共","页");
		// A page without the 共N页 marker counts as 0 pages, so it ends in the "all loaded" toast.
		final double num = zf.dy(page_total, null) ? 0 : Double.parseDouble(page_total); // 字符串转小数
		// Rows load while the requested page is within the total: with 共5页, page 5 loads and page
		// 6 shows the all-loaded toast.
		if(!(( now_num  >  num ) ) ) {
		final String meitu_html = zf.qc(meitu_box_html,"PictureList","</ul>");
		final String meitu_picture = zf.qc(meitu_html,"<li>",null); // 到右边
		String picture_url;
		for (/* 数组变量 循环变量 : 数组名 */ final String _picture_url : zf.fg(meitu_picture,"<li>")) {
		picture_url = zf.qc(_picture_url,"<a href=\"","\"");
		String picture_name = zf.qc(_picture_url,"title=\"","\"");
		String meitu_img = zf.qc(_picture_url,"<img src=\"","\"");
		picture.j(new int[]{R.id.wb4,R.id.wb1,R.id.wb3}, picture_url,picture_name,meitu_img); // 连续参数
		}
		gj.jmxc(new Runnable() { public void run() {
		picture.sx(); // 刷新列表
		st.jdt(R.id.jdt1).kjd("gone"); 
		}});
		}else {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("已经全部加载完了呢！"); // Toast提示
		}});
		}
		}
		}});
	}
	/**
	 * Loads the next page of a category. It depends on class_spq and meitu_class_url already
	 * holding values when state is 分类.
	 */
	public void meitu_class (){
		final v7lb.UserAdapter class_picture = class_spq;
		new page(_APPINFO); // 实例化分页类
		final String class_num = zf.qc(meitu_class_url,"r/","/");
		// For a category URL ending r/7/index.html at page 3, the number 7 is taken from between
		// r/ and /, and index is replaced to give r/7/list_7_3.html.
		final String zx_url = zf.th(meitu_class_url,"index","list_"+class_num+"_"+page.ys); // 字符串替换
		final int now_num = page.ys; // 申请数值变量
		gj.xc(new Thread() { public void run() {
		final String meitu_box_html = wl.hq(  zx_url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,head_f,20000,20000,null);
		if(!(!zf.dy(meitu_box_html,null))) {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("网络错误！"); // Toast提示
		st.jdt(R.id.jdt1).kjd("gone"); 
		st.kp(R.id.kp2).kjd("gone"); 
		}});
		}
		else {
		final String page_total = zf.qc(meitu_box_html,"共","页");
		final double num = zf.dy(page_total, null) ? 0 : Double.parseDouble(page_total); // 字符串转小数
		// Uses the same end-of-list rule as sx(), and a missing page marker counts as zero pages.
		if(!(( now_num  >  num ) ) ) {
		final String meitu_html = zf.qc(meitu_box_html,"PictureList","</ul>");
		final String meitu_picture = zf.qc(meitu_html,"<li>",null); // 到右边
		String picture_url;
		for (/* 数组变量 循环变量 : 数组名 */ final String _picture_url : zf.fg(meitu_picture,"<li>")) {
		picture_url = zf.qc(_picture_url,"<a href=\"","\"");
		String picture_name = zf.qc(_picture_url,"title=\"","\"");
		String meitu_img = zf.qc(_picture_url,"<img src=\"","\"");
		class_picture.j(new int[]{R.id.wb4,R.id.wb1,R.id.wb3}, picture_url,picture_name,meitu_img); // 连续参数
		}
		gj.jmxc(new Runnable() { public void run() {
		class_picture.sx(); // 刷新列表
		st.jdt(R.id.jdt1).kjd("gone"); 
		}});
		}else {
		gj.jmxc(new Runnable() { public void run() {
		gj.ts("已经全部加载完了呢！"); // Toast提示
		}});
		}
		}
		}});
	}



}
