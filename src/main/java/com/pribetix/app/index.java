/*
 * Builds the main screen: a four-page ViewPager whose pages are home, app_lanzou, notice and my,
 * plus a BlurView over the content root and a row of tabs that switch pages. onCreate works in a
 * fixed order: it wires listeners, builds the pages into the static ymgl array, applies theme and
 * grey mode, sets up the blur, then sets up each page's lists and starts Threads that request JSON
 * under main.url and add rows to the list adapters. Static fields keep the pages, lists and
 * adapters so other classes can reach them. Back presses, tab taps, page changes, text changes and
 * the share and settings images move between pages, share text or open bottom-sheet dialogs.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renzhi.supportrenderscriptblur.SupportRenderScriptBlur;

import eightbitlab.com.blurview.BlurView;

import i.app.iActivity;
import i.runlibrary.app.gj.mtbf;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main activity. Most of its state is static, so values written by one instance stay visible
 * to the next instance in the same process until they are overwritten.
 */
public class index extends iActivity{
	public LinearLayoutManager layoutManager;
	/**
	 * Set in onCreate before index_code runs. onKeyDown and the tab listeners read it to learn or
	 * change the current outer page.
	 */
	public static hdct hdct = null;
	/**
	 * The four page views in the order given to jm: 0 home, 1 app_lanzou, 2 notice, 3 my.
	 * index_code and onKeyDown index into this array by those positions.
	 */
	public static View[] ymgl = null;
	private BlurView bottomBlurView;
    private ViewGroup root;
	public final float MIN_SCALE = 1.0F;
	public final float MAX_SCALE = 1.0F;
	/**
	 * Passed to setBlurRadius in setupBlurView, so the bottom blur uses a radius of 18.
	 */
	public final float radius = 18.0F;
	public final float step = 4.0F;
	public static int mScreenWidth;
	/**
	 * lei and 类 both refer to this activity. lei is the Context given to dialogs, layout managers
	 * and the page helper classes.
	 */
	public final index lei = this;
	public final index 类 = this;

	public static mtbf mt;

	/**
	 * Replaced by a BottomSheetDialog in onCreate. The dialogs built later in this file use their
	 * own local variables named popup, not this field.
	 */
	public static Object popup = null; // 弹窗
	/**
	 * Copied from main.color when the class loads. It is used as a tab tint through
	 * Color.parseColor, so it must hold a colour string that method accepts. A null becomes "null"
	 * through String.valueOf and is rejected.
	 */
	public static Object color = main.color; // 主题颜色
	/**
	 * Filled from token.txt in onCreate. It gates the device-binding check and is compared with
	 * the R.id.wb2 text in _$_afterTextChangedBody.
	 */
	public static Object token = null; // 登陆令牌
	public static Object buy_url = null; // 购买链接
	public static Object user_name = null; // 用户名称
	public static Object kfqq = null; // 客服QQ

	public static Object tousu = null; // 投诉地址
	public static wb hd1_wb30 = null;
	public static v7lb hd1_v7lb1 = null;
	public static v7lb hd1_v7lb2 = null;
	public static v7lb.UserAdapter hd1_spq1 = null;
	public static Object home_hot_app_vip = null;
	public static Object hd1_banner_num = null;
	public static v7lb hd2_lb1 = null;
	public static v7lb hd2_lb2 = null;
	public static v7lb.UserAdapter hd2_spq1 = null;
	public static v7lb.UserAdapter hd2_spq2 = null;
	/**
	 * Set from the "count" field of the app_lists response, just before that list is refreshed.
	 */
	public static int app_sns_count = 0;
	public static Object app_list_type = null;
	public static Object lanzou_list_type = null;
	public static Object app_lanzou_url = null;
	public static Object home_app_lanzou_vip = null;
	/**
	 * Starts at page 1 and is shared through this static field.
	 */
	public static int app_lanzou_page = 1; // 加载数据页
	public static int end = 0;
	public static Object app_lanzou_count = null;
	public static Object lx = null;
	public static Object fid = null;
	public static Object uid = null;
	public static Object rep = null;
	public static Object t = null;
    public static Object k = null;
    public static Object up = null;
    public static Object vip = null;
    public static Object webfoldersign = null;
	public static hdct hd4_hdct1 = null;
	public static View[] hd4_ymgl = null;
	public static v7lb hd4_notice_find_lb1 = null;
	public static v7lb.UserAdapter hd4_notice_find_spq1 = null;
	public static Object notice_info_count = null;
	public static Object api_des = null;
	public static Object api_type = null;
	public static Object api_user = null;
	public static Object api_file_url = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		// Attaches the pager, tab, share, settings and text listeners. findViewById must see the
		// inflated index layout, so this comes after setContentView.
		_$_viewAutomaticSettingEvent();

		xt.pm().ztl("#00000000", 0);
		// Gets the object for the R.id.hdct1 pager. Its jm call below builds one page per class
		// and layout pair and returns their views in the same order.
		hdct = st.hdct(R.id.hdct1);
		Class<?>[] pageClasses = {home.class, app_lanzou.class, notice.class, my.class};
		int[] pageLayouts = {R.layout.home, R.layout.app_lanzou, R.layout.notice, R.layout.my};
		ymgl = hdct.jm(pageClasses, pageLayouts);
		View homeView = ymgl[0];
		View appLanzouView = ymgl[1];
		View noticeView = ymgl[2];
		View myView = ymgl[3];
		// token is null when the file is absent. Code further down only starts the
		// device-binding check when a token was read.
		String tokenPath = main.private_file + "token.txt";
		// Because token is static, it is cleared first. Otherwise a value left by an earlier
		// instance would survive after the file was removed.
		token = null;
		if(wj.cz(tokenPath)){
			token = wj.dqwb(tokenPath);
		}
		gj.sc("全局域名："+main.url);
		// 模糊部分
		bottomBlurView = (BlurView) st.findViewById(R.id.bottomBlurView);
        root = (ViewGroup) st.findViewById(R.id.main_v);
        setupBlurView();
		// Color.parseColor needs a String, so the Object colour is turned into text first. This
		// line throws if the theme colour cannot be parsed.
		String themeColor = String.valueOf(color);
		st.wb(R.id.home_wb).zfys(color);
		st.tx(R.id.home_tx).st.setColorFilter(Color.parseColor(themeColor));
		// In grey mode the whole window is drawn through a hardware layer whose paint has a
		// saturation-0 ColorMatrix filter, so every colour on screen turns to a grey level.
		if(zf.dy(main.grey, 1)){
			Paint ruogan = new Paint();
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			ruogan.setColorFilter(filter);
			getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, ruogan);
		}
		popup = new BottomSheetDialog(lei);
		/* 首页 */
		index_code(lei);
		hd1_wb30 = st.wb(R.id.wb2);
		hd1_v7lb1 = st.v7lb(homeView, R.id.v7lb1);
		// The first home list uses the home_banner_list row class and layout. The list is given a
		// horizontal LinearLayoutManager and a PagerSnapHelper, so a fling settles on one banner
		// at a time instead of stopping between items.
		hd1_spq1 = hd1_v7lb1.v7lbspq(home_banner_list.class, R.layout.home_banner_list);
		hd1_v7lb2 = st.v7lb(homeView, R.id.v7lb2);
		home_code h = new home_code(_APPINFO);
		h.home(lei);
		layoutManager = new LinearLayoutManager(lei);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		hd1_v7lb1.st.setLayoutManager(layoutManager);// 这个listview就变成横向显示了，如果是纵向就不要setOrientation来设置
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(hd1_v7lb1.st);
		// The second home list also scrolls sideways but has no snap helper, so it can stop at any
		// offset.
		LinearLayoutManager layoutManager2 = new LinearLayoutManager(lei);
		layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		hd1_v7lb2.st.setLayoutManager(layoutManager2);// 这个listview就变成横向显示了，如果是纵向就不要setOrientation来设置

		/* 应用 */
		hd2_lb1 = st.v7lb(appLanzouView, R.id.v7lb1);
		hd2_lb2 = st.v7lb(appLanzouView, R.id.v7lb2);
		// The app page has two lists with separate row classes. Only hd2_lb1 is made horizontal
		// here; hd2_lb2 keeps whatever layout manager it already has.
		hd2_spq1 = hd2_lb1.v7lbspq(app_lanzou_list.class, R.layout.app_lanzou_list);
		hd2_spq2 = hd2_lb2.v7lbspq(app_lanzou_app_list.class, R.layout.app_lanzou_app_list);
		app_code a = new app_code(_APPINFO);
		a.app(lei);
		LinearLayoutManager layoutManager4 = new LinearLayoutManager(lei);
		layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
		hd2_lb1.st.setLayoutManager(layoutManager4);// 这个listview就变成横向显示了，如果是纵向就不要setOrientation来设置

		/* 消息 */
		hd4_hdct1 = st.hdct(noticeView, R.id.hdct1);
		Class<?>[] noticePageClasses = {notice_find.class, notice_info.class};
		int[] noticePageLayouts = {R.layout.notice_find, R.layout.notice_info};
		hd4_ymgl = hd4_hdct1.jm(noticePageClasses, noticePageLayouts);
		View noticePage1View = hd4_ymgl[0];
		View noticePage2View = hd4_ymgl[1];
		hd4_notice_find_lb1 = st.v7lb(noticePage1View, R.id.v7lb1);
		hd4_notice_find_spq1 = hd4_notice_find_lb1.v7lbspq(notice_find_list.class, R.layout.notice_find_list);
		notice_code n = new notice_code(_APPINFO);
		n.notice(lei);
		LinearLayoutManager layoutManagerNotice = new LinearLayoutManager(lei);
		layoutManagerNotice.setOrientation(LinearLayoutManager.HORIZONTAL);
		hd4_notice_find_lb1.st.setLayoutManager(layoutManagerNotice);// 这个listview就变成横向显示了，如果是纵向就不要setOrientation来设置

		/* 我的 */
		my_code my = new my_code(_APPINFO);
		// my_info is also run again from onRestart, so the my page is refreshed whenever the
		// activity comes back from being stopped.
		my.my(lei);
		my.my_info(lei);

		final v7lb lb = st.v7lb(homeView, R.id.v7lb3);
	    final v7lb.UserAdapter spq = lb.v7lbspq(home_function_list.class, R.layout.home_function_list);
	    final RecyclerView rv = lb.st;
   	    // The home function grid uses two vertical columns of varying height. Nested scrolling is
   	    // turned off so the grid does not scroll on its own and the home page scrolls as a whole.
   	    final StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
   	    lb.st.setLayoutManager(layoutManager3);
   	    lb.st.setNestedScrollingEnabled(false); // 禁止recycleview滚动
		// Fills the function grid from the getApi response. Each entry of data.home_function
		// becomes one row, and the adapter's sx is called once after the loop instead of once per
		// row.
		gj.xc(new Thread(){
        	public void run() {
    			String res = wl.hq(main.url + "index.php?c=api&m=getApi", "", "utf-8", null, true, main.ua, 20000, 20000, null);
    			if(!zf.dy(res, null)){
    				// Before parsing, the raw response goes through four zf.th rewrites, for the
    				// pairs \"{ to {, }\" to }, ' to " and \ to empty. The zf.json result is used
    				// only when it is not null.
    				String a0 = zf.th(res, "\"{", "{");
            		String a01 = zf.th(a0, "}\"", "}");
            		String a1 = zf.th(a01, "'", "\"");
            		String a2 = zf.th(a1, "\\", "");
    				zf$json ixj = zf.json(a2);
    				if(!zf.dy(ixj, null)){
        				JSONArray home_functions = ixj.dxlb(ixj.hq(ixj.json, "data"), "home_function");
        				int count = ixj.cd(home_functions);
                        // i starts at -1 and is incremented at the top of the body, so the loop
                        // visits indexes 0 to count-1. With count 3, i becomes 0, 1 and 2. With
                        // count 0 the body never runs.
                        for(int i = -1; i < count - 1;){
                            i++;
                            JSONObject d = ixj.dx(home_functions, i);
                            Object title = ixj.hq(d, "title");
                            Object info = ixj.hq(d, "info");
                            Object text_color = ixj.hq(d, "text_color");
                            Object background_color = ixj.hq(d, "background_color");
                            Object img = ixj.hq(d, "img");
                            Object url = ixj.hq(d, "url");
                            Object page = ixj.hq(d, "page");
                            Object vip = ixj.hq(d, "vip");
                            Object vip_look = ixj.hq(d, "vip_look");
                            Object open = ixj.hq(d, "open");
		                    // Ten ids pair with ten values by position. For example,
		                    // background_color goes to R.id.wb_background_color and open goes to
		                    // R.id.wb_open.
		                    int[] ids = {R.id.wb1, R.id.wb2, R.id.wb_text_color, R.id.wb_background_color, R.id.wb_img, R.id.wb_url, R.id.wb_page, R.id.wb_vip, R.id.wb_vip_look, R.id.wb_open};
		                    Object[] values = {title, info, text_color, background_color, img, url, page, vip, vip_look, open};
		                    spq.j(ids, values);
                        }
                    	// The refresh is placed in a Runnable handed to gj.jmxc, separate from the
                    	// Thread that built the rows.
                    	gj.jmxc(new Runnable(){
                            public void run() {
                            	spq.sx();
                            }
                    	});
    				}
    			}
            }
    	});
		// Runs the device-binding check only when a token was read. The same getApi response is
		// requested again, and its data.imei field must equal "1" for the check to continue.
		if(!zf.dy(token, null)){
			gj.xc(new Thread(){
            	public void run() {
	    			String res = wl.hq(main.url + "index.php?c=api&m=getApi", "", "utf-8", null, true, main.ua, 20000, 20000, null);
	    			if(!zf.dy(res, null)){
	    				zf$json ixj = zf.json(res);
	    				final Object info_imei = ixj.hq(ixj.hq(ixj.json, "data"), "imei");
	    				if(!zf.dy(info_imei, null)){
	    					if(zf.dy(info_imei, "1")){
	                            // The token is read again from the file instead of the static
	                            // field, then sent as token=... to the userKey endpoint. The value
	                            // between key":" and the next quote in the reply is the device id
	                            // bound to the account.
	                            String api_url1 = main.private_file + "token.txt";
	                            String api_data1 = wj.dqwb(api_url1);
	                            String api_data2 = "token=" + api_data1;
	                            String tokenKeyUrl = main.url + "index.php?c=api&m=userKey";
	                            String[] tokenKeyData = {api_data2};
	                            String tokenKeyRes = wl.hq(tokenKeyUrl, tokenKeyData, "utf-8", null, true, main.ua, 20000, 20000, null);
	                            final String tokenKey = zf.qc(tokenKeyRes, "key\":\"", "\"");
	                            // An empty key means nothing is bound yet, so the current
	                            // main.android_id is sent as value together with the token. A
	                            // non-empty key that differs from main.android_id opens the
	                            // blocking dialog below. A matching key does nothing.
	                            if(zf.dy(tokenKey, "")){
	                            	String tokenValueUrl = main.url + "index.php?c=api&m=userKey";
	                            	String tokenValueData2 = "value=" + main.android_id;
	                            	String[] tokenValueData = {api_data2, tokenValueData2};
	                            	wl.hq(tokenValueUrl, tokenValueData, "utf-8", null, true, main.ua, 20000, 20000, null);
	                            }else if(!zf.dy(tokenKey, main.android_id)){
	                            	gj.jmxc(new Runnable(){
	                                    public void run() {
	    		                        	// The dialog is made non-cancelable, so back presses
	    		                        	// and outside taps do not close it. Its only action,
	    		                        	// the wb5 button, calls gj.xszm and gj.gb. The message
	    		                        	// shows both the current id and the bound id.
	    		                        	final BottomSheetDialog popup = new BottomSheetDialog(lei);
						                	final View popupView = popup.getLayoutInflater().inflate(R.layout.popup, null); 
						                	popup.setContentView(popupView);
						                	popup.show();
			                        		popup.setCancelable(false);
						        			// design_bottom_sheet is the container the support
						        			// library wraps around BottomSheetDialog content.
						        			// Making it transparent lets the inflated layout's own
						        			// background and shape show through.
						        			View bottomSheet = popup.getWindow().findViewById(R.id.design_bottom_sheet);  
						                    bottomSheet.setBackgroundResource(android.R.color.transparent);
		    			                    wb wb4 = st.wb(popupView, R.id.wb4);
		    			                    wb4.zf("检测到当前设备ID与账号绑定设备ID有异，请使用已绑定账号的设备登录！\n\n当前设备ID："+main.android_id+"\n\n账号设备ID："+tokenKey);
		    			                    wb wb5 = st.wb(popupView, R.id.wb5);
		    			                    wb5.zf("退出软件");
							                wb5.bwxgys("#FFFFFF");
		    			    				wb5.sj.dj(new View.OnClickListener(){
			                        			public void onClick(View v){
			                    					gj.xszm();
			                    					gj.gb();
			                        			}
			                        		});
		                                }
	                            	});
	                            }
	                        }
	    				}
	    			}
	    		}
        	});
		}
    	// The category strip: a horizontal list with nested scrolling turned off. Its rows are
    	// filled from the type_lists response.
    	final v7lb lb4 = st.v7lb(homeView, R.id.v7lb4);
		final v7lb.UserAdapter spq4 = lb4.v7lbspq(home_app_class_list.class, R.layout.home_app_class_list);
		lb4.st.setNestedScrollingEnabled(false); // 禁止recycleview滚动
		LinearLayoutManager layoutManager5 = new LinearLayoutManager(lei);
		layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
		lb4.st.setLayoutManager(layoutManager5);// 这个listview就变成横向显示了，如果是纵向就不要setOrientation来设置
		gj.xc(new Thread(){
        	public void run() {
        		String data = "";
    			String url2 = main.url + "index.php?c=api&m=app&type=type_lists";
    			String res = wl.hq(url2, data, "utf-8", null, true, main.ua, 20000, 20000, null);
    			// Rows are added only when the response contains "成功". With any other response,
    			// including a failed request, the list stays empty and sx is not called.
    			if(zf.cz(res, "成功")){
    				zf$json ixj = zf.json(res);
    				Object content = ixj.hq(ixj.json, "data");
    				Object path = ixj.hq(content, "path");
					JSONArray data1=ixj.dxlb(content, "lists");
            		int count = ixj.cd(data1);
            		for(int i = -1; i < count - 1;){
                        i++;
                        JSONObject d = ixj.dx(data1, i);
                        Object fenleiID = ixj.hq(d, "id");
                        Object fenleiname = ixj.hq(d, "name");
                        Object fenlei_icon = ixj.hq(d, "icon");
                        String iconUrl = path + "icon/" + fenlei_icon;
                        String ym = zf.qc(iconUrl, "http://", "/");
    			        iconUrl = zf.th(iconUrl, "http://" + ym + "/", main.url);
	                    int[] ids = {R.id.wb1, R.id.wb2, R.id.wb3};
	                    Object[] values = {fenleiname, fenleiID, iconUrl};
	                	spq4.j(ids, values);
	                }
                	gj.jmxc(new Runnable(){
                        public void run() {
                        	spq4.sx();
                        }
                	});
    	    	}
    		}
    	});
    	// The app strip on the home page, built like the category strip. Its rows come from the
    	// app_lists response, which also supplies the total in data.count.
    	final v7lb lb5 = st.v7lb(homeView, R.id.v7lb5);
    	final v7lb.UserAdapter spq5 = lb5.v7lbspq(home_app_list.class, R.layout.home_app_list);
    	lb5.st.setNestedScrollingEnabled(false); // 禁止recycleview滚动
		final LinearLayoutManager layoutManager6 = new LinearLayoutManager(lei);
		layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
		lb5.st.setLayoutManager(layoutManager6);
		gj.xc(new Thread(){
        	public void run() {
        		String data = "";
    			String url2 = main.url + "index.php?c=api&m=app&type=app_lists";
    			String res = wl.hq(url2, data, "utf-8", null, true, main.ua, 20000, 20000, null);
    			if(zf.cz(res, "成功")){
    				zf$json ixj = zf.json(res);
    				final Object content = ixj.hq(ixj.json, "data");
    				final Object path = ixj.hq(content, "path");
    				// count is kept final so that the later Runnable can use it. It must be
    				// decimal digit text for Integer.parseInt, or that Runnable throws before sx
    				// runs.
    				final Object count = ixj.hq(content, "count");
    				JSONArray data0 = ixj.dxlb(content, "lists");
            		int sum = ixj.cd(data0);
            		for(int i = -1; i < sum - 1;){
                        i++;
                        JSONObject d = ixj.dx(data0, i);
                        Object id = ixj.hq(d, "id");
                        Object name = ixj.hq(d, "name");
                        Object tags = ixj.hq(d, "tags");
                        Object icon = ixj.hq(d, "icon");
                        String pic0 = path + "icon/" + icon;
                        String ym = zf.qc(pic0, "http://", "/");
                        pic0 = zf.th(pic0, "http://" + ym + "/", main.url);
                        Object intro = ixj.hq(d, "intro");
    					Object note = ixj.hq(d, "note");
    					Object file_size = ixj.hq(d, "file_size");
    					Object author = ixj.hq(d, "author");
    					Object down_num = ixj.hq(d, "down_num");
    					Object read_num = ixj.hq(d, "read_num");
	                    // Nine ids and nine values. pic0 fills R.id.wb4, path fills R.id.wb6, and
	                    // author and intro fill R.id.wb11 and R.id.wb12. note and down_num are
	                    // read but not shown.
	                    int[] ids = {R.id.wb13, R.id.wb1, R.id.wb2, R.id.wb4, R.id.wb6, R.id.wb7, R.id.wb8, R.id.wb11, R.id.wb12};
	                    // Values pair up by position with ids. For example, file_size 12 shows as
	                    // "12 MB" and read_num 300 as "300 人看过".
	                    Object[] values = {id, name, tags, pic0, path, file_size + " MB", read_num + " 人看过", author, intro};
	                	spq5.j(ids, values);
	                }
                	gj.jmxc(new Runnable(){
                        public void run() {
                        	// app_sns_count is set before sx, so row code that reads it during the
                        	// refresh sees the new total.
                        	app_sns_count = Integer.parseInt(String.valueOf(count));
                        	spq5.sx();
                        }
                	});
    	    	}
    		}
    	});
	}

	/**
	 * The BlurView uses root, the R.id.main_v view, as its blur source, and clears each frame with
	 * the window background so transparent areas are not blurred over stale pixels. bottomBlurView
	 * and root must be found before this is called.
	 */
	private void setupBlurView() {
        final Drawable windowBackground = getWindow().getDecorView().getBackground();

        bottomBlurView.setupWith(root)
			.setFrameClearDrawable(windowBackground)
			.setBlurAlgorithm(new SupportRenderScriptBlur(this))
			.setBlurRadius(radius)
            .setHasFixedTransformationMatrix(true);
    }	

	public Context ay;
	/**
	 * Applies the home header settings from data.index of the getApi response. The context is
	 * stored in ay so the Runnable can pass it to Glide.with.
	 */
	public void index_code(final Context context) {
		this.ay = context;
	    final xxbj xxbj7 = st.xxbj(R.id.xxbj7);
		final xxbj xxbj8 = st.xxbj(R.id.xxbj8);
		final tx tx1 = st.tx(R.id.tx1);
		final View homeView = ymgl[0];
		final View appLanzouView = ymgl[1];
		final View noticeView = ymgl[2];
		final View myView = ymgl[3];
		gj.xc(new Thread(){
            public void run() {
                String api_url = main.url+"index.php?c=api&m=getApi";
		        String api_data = "";
                String res = wl.hq(api_url, api_data, "utf-8", null, true, main.ua, 20000, 20000, null);
                if(!zf.dy(res, null)){
	                zf$json ixj = zf.json(res);
	                Object data = ixj.hq(ixj.json, "data");
	                Object indexData = ixj.hq(data, "index");
	                final Object background = ixj.hq(indexData, "background");
	                final Object title_color = ixj.hq(indexData, "title_color");
	                gj.jmxc(new Runnable(){
	                    public void run() {
	                    	// A non-empty background is loaded into the R.id.tx1 image by Glide.
	                    	// xxbj7 is hidden, tx1 is made visible and g(-1) is applied to xxbj8.
	                    	// Otherwise xxbj7 just takes the theme colour.
	                    	if(!zf.dy(background, "")){
			                    ImageView image = st.tx(R.id.tx1).st;
								Glide.with(ay).load(background).into(image);
			                    xxbj7.kjd("gone");
			                    xxbj8.g(-1);
			                    tx1.kjd("visible");
	                    	}else{
	                    		xxbj7.bj(color);
	                    	}
	                    	// A non-empty title_color recolours one title text on each of the four
	                    	// pages, using a different view id per page.
	                    	if(!zf.dy(title_color, "")){
	                    		st.wb(homeView, R.id.wb11).zfys(title_color);
	                    		st.wb(appLanzouView, R.id.wb2).zfys(title_color);
	                    		st.wb(noticeView, R.id.wb1).zfys(title_color);
	                    		st.wb(myView, R.id.wb15).zfys(title_color);
	                    	}
	                    }
                	});
            	}
            }
    	});
	}
	
	@Override
	public void onRestart() {
	  super.onRestart();
	  new my_code(_APPINFO).my_info(lei);
	}
  
	private SeekBar radiusSeekBar;
	//双击退出软件
    public Object out = null;
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            final View appLanzouView = ymgl[1];
    		final llq llq1 = st.llq(appLanzouView, R.id.llq1);
    		// The notice pager's current page is read once at the start and used by both mode
    		// branches below.
    		int noticePage = hd4_hdct1.zsjm();
		final View noticePage1View = hd4_ymgl[0];
		final llq llq1_0 = st.llq(noticePage1View, R.id.llq1);
		Object app_list_type = index.app_list_type;
		// A null app_list_type is treated as "llq". In this mode the app page holds llq1 and first
		// steps back inside it. Any other value leaves the key consumed but does nothing.
		if(zf.dy(app_list_type, null) || zf.dy(app_list_type, "llq")){
	    		int curPage = hdct.zsjm();
	    		if(curPage == 0){
	    			// The first press sets out to 0 and shows a hint. A Thread passes 1500 to
	    			// gj.zt and then clears out, so only a second press made while out is still
	    			// set reaches gj.gb.
	    			if(zf.dy(out, null)){
	    		    	out = 0;
	    		        gj.ts("再返回一次将退出软件！");
	            		gj.xc(new Thread(){
	    	        		public void run() {
	    		    	        gj.zt(1500);
	    		    	        out = null;
	    	    	    	}
	    	        	});
	    			}else{
	    				gj.gb();
	    			}
	    		}else if(curPage == 1){
	    			// When llq1.kht() is true, kzqjht(-1) is called on it and the pager stays on
	    			// the app page. Only when it is false does the pager move to home.
	    			if(llq1.kht()){
	    		        llq1.kzqjht(-1);
	    		    }else{
		    		    hdct.zsjm(0);
	    		    }
	    		}else if(curPage == 2){
	    			// On notice_find the llq1 in that sub-page gets the same kht and kzqjht(-1)
	    			// check before the outer pager moves to the app page. On notice_info the key
	    			// moves the inner pager back to notice_find.
	    			if(noticePage == 0){
	    		    	if(llq1_0.kht()){
		    		        llq1_0.kzqjht(-1);
		    		    }else{
		    		    	hdct.zsjm(1);
		    		    }
	    			}else if(noticePage == 1){
	    				hd4_hdct1.zsjm(0);
	    			}
	    		}else if(curPage == 3){
	    		    // Back from the my page goes to the notice page, not to home.
	    		    hdct.zsjm(2);
	    		}
		}else if(zf.dy(app_list_type, "json")){
	    		int _curPage = hdct.zsjm();
	    		if(_curPage == 0){
	    			if(zf.dy(out, null)){
	    		    	out = 0;
	    		        gj.ts("再返回一次将退出软件！");
	            		gj.xc(new Thread(){
	    	        		public void run() {
	    		    	        gj.zt(1500);
	    		    	        out = null;
	    	    	    	}
	    	        	});
	    			}else{
	    				gj.gb();
	    			}
	    		}else if(_curPage == 1){
				    hdct.zsjm(0);
	    		}else if(_curPage == 2){
	    			if(noticePage == 0){
	    		    	if(llq1_0.kht()){
		    		        llq1_0.kzqjht(-1);
		    		    }else{
		    		    	hdct.zsjm(1);
		    		    }
	    			}else if(noticePage == 1){
	    				hd4_hdct1.zsjm(0);
	    			}
	    		}else if(_curPage == 3){
	    		    hdct.zsjm(2);
	    		}
		}
		return true;
        }
        return false;
    }

	/**
	 * Highlights the tab for page i (0 to 3). Its icon becomes the selected mipmap and both icon
	 * and label take the theme colour, while the other three get the _no mipmap and black. For
	 * example, i = 2 gives index_notice and the theme colour to notice_tx and notice_wb. Any other
	 * i leaves the tabs unchanged.
	 */
	private void _$_onPageSelectedBody(final int i){
		String themeColor = String.valueOf(color);
		ImageView img0 = st.tx(R.id.home_tx).st;
		ImageView img1 = st.tx(R.id.app_tx).st;
		ImageView img2 = st.tx(R.id.notice_tx).st;
		ImageView img3 = st.tx(R.id.my_tx).st;
		wb wb0 = st.wb(R.id.home_wb);
		wb wb1 = st.wb(R.id.app_wb);
		wb wb2 = st.wb(R.id.notice_wb);
		wb wb3 = st.wb(R.id.my_wb);
		if (i == 0){
			st.tx(R.id.home_tx).tx(R.mipmap.index_home);
			st.tx(R.id.app_tx).tx(R.mipmap.index_app_no);
			st.tx(R.id.notice_tx).tx(R.mipmap.index_notice_no);
			st.tx(R.id.my_tx).tx(R.mipmap.index_my_no);
			img0.setColorFilter(Color.parseColor(themeColor));
  	        img1.setColorFilter(Color.parseColor("#000000"));
  	        img2.setColorFilter(Color.parseColor("#000000"));
			img3.setColorFilter(Color.parseColor("#000000"));
			wb0.zfys(themeColor);
			wb1.zfys("#000000");
			wb2.zfys("#000000");
			wb3.zfys("#000000");
		}else if(i == 1){
			st.tx(R.id.home_tx).tx(R.mipmap.index_home_no);
			st.tx(R.id.app_tx).tx(R.mipmap.index_app);
			st.tx(R.id.notice_tx).tx(R.mipmap.index_notice_no);
			st.tx(R.id.my_tx).tx(R.mipmap.index_my_no);
  	        img0.setColorFilter(Color.parseColor("#000000"));
  	        img1.setColorFilter(Color.parseColor(themeColor));
  	        img2.setColorFilter(Color.parseColor("#000000"));
			img3.setColorFilter(Color.parseColor("#000000"));
			wb0.zfys("#000000");
			wb1.zfys(themeColor);
			wb2.zfys("#000000");
			wb3.zfys("#000000");
		}else if(i == 2){
			st.tx(R.id.home_tx).tx(R.mipmap.index_home_no);
			st.tx(R.id.app_tx).tx(R.mipmap.index_app_no);
			st.tx(R.id.notice_tx).tx(R.mipmap.index_notice);
			st.tx(R.id.my_tx).tx(R.mipmap.index_my_no);
  	        img0.setColorFilter(Color.parseColor("#000000"));
  	        img1.setColorFilter(Color.parseColor("#000000"));
  	        img2.setColorFilter(Color.parseColor(themeColor));
			img3.setColorFilter(Color.parseColor("#000000"));
			wb0.zfys("#000000");
			wb1.zfys("#000000");
			wb2.zfys(themeColor);
			wb3.zfys("#000000");
		}else if(i == 3){
			st.tx(R.id.home_tx).tx(R.mipmap.index_home_no);
			st.tx(R.id.app_tx).tx(R.mipmap.index_app_no);
			st.tx(R.id.notice_tx).tx(R.mipmap.index_notice_no);
			st.tx(R.id.my_tx).tx(R.mipmap.index_my);
  	        img0.setColorFilter(Color.parseColor("#000000"));
  	        img1.setColorFilter(Color.parseColor("#000000"));
  	        img2.setColorFilter(Color.parseColor("#000000"));
			img3.setColorFilter(Color.parseColor(themeColor));
			wb0.zfys("#000000");
			wb1.zfys("#000000");
			wb2.zfys("#000000");
			wb3.zfys(themeColor);				
		}
	}
	/**
	 * Opens the settings bottom sheet. The two kp35 and kp36 buttons select the "json" or "llq"
	 * list type.
	 */
	private void _$_onClickSettings(final View _sender){
		final BottomSheetDialog popup = new BottomSheetDialog(lei);
        final View popupView = popup.getLayoutInflater().inflate(R.layout.index_set_popup, null); 
        popup.setContentView(popupView);
        popup.show();
        View bottomSheet = popup.getWindow().findViewById(R.id.design_bottom_sheet);  
	    bottomSheet.setBackgroundResource(android.R.color.transparent);
		xxbj layoutHolder = st.xxbj(popupView, R.id.xxbj1);
		final LinearLayout bottom = layoutHolder.st;
		GradientDrawable bgColor = new GradientDrawable();
        bgColor.setShape(GradientDrawable.RECTANGLE);
        // The radii are given as x,y pairs for top-left, top-right, bottom-right and bottom-left.
        // That gives 50px rounded top corners and square bottom corners for a sheet that rises
        // from the bottom.
        bgColor.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
        bgColor.setColor(Color.parseColor("#FFFFFF"));
        bgColor.setStroke(3, Color.parseColor("#FFFFFF"));
		bottom.setBackgroundDrawable(bgColor);
        st.wb(popupView, R.id.wb1).zfys(color);
		String bgsj = zf.th(color, "#", "#50");
        st.kp(popupView, R.id.kp4).kpbjys(bgsj);
        st.kp(popupView, R.id.kp12).kpbjys(bgsj);
        st.kp(popupView, R.id.kp15).kpbjys(bgsj);
        st.kp(popupView, R.id.kp18).kpbjys(bgsj);
        final kp kp35 = st.kp(popupView, R.id.kp35);
        final wb wb47 = st.wb(popupView, R.id.wb47);
        final kp kp36 = st.kp(popupView, R.id.kp36);
        final wb wb48 = st.wb(popupView, R.id.wb48);
		// The current type is shown by swapping styles. The active choice, which is kp36 for "llq"
		// or null and kp35 for "json", gets the theme colour with white text, and the other gets
		// grey. Any other value leaves both unstyled.
		if(zf.dy(lanzou_list_type, "llq") || zf.dy(lanzou_list_type, null)){
			kp35.kpbjys("#F6F6F6");
			kp35.bwxgys("#EEEEEE");
			wb47.zfys("#9E9E9E");
			kp36.kpbjys(color);
			kp36.bwxgys("#FFFFFF");
			wb48.zfys("#FFFFFF");
		}else if(zf.dy(lanzou_list_type, "json")){
			kp35.kpbjys(color);
			kp35.bwxgys("#FFFFFF");
			wb47.zfys("#FFFFFF");
			kp36.kpbjys("#F6F6F6");
			kp36.bwxgys("#EEEEEE");
			wb48.zfys("#9E9E9E");
		}
		// The choice is written to app/list_type.txt under main.file, and the toast says it takes
		// effect after a restart. lanzou_list_type is not changed here, so reopening the sheet
		// before a restart shows the old selection.
		final String path = main.file + "app/list_type.txt";
		kp35.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				// A null lanzou_list_type counts as "llq", as the highlighting above shows it.
				if(zf.dy(lanzou_list_type, "llq") || zf.dy(lanzou_list_type, null)){
    				wj.xrwb(path, "json");
    	    		gj.ts("设置成功，重启后生效！");
    	    		popup.dismiss();
				}else if(zf.dy(lanzou_list_type, "json")){
    	    		gj.ts("你已经设置过了");
				}
			}
		});
		kp36.sj.dj(new View.OnClickListener(){
			public void onClick(View v){
				// If lanzou_list_type is null, neither branch runs, so tapping kp36 does nothing.
				// The highlighting above still marks kp36 as active in that state.
				if(zf.dy(lanzou_list_type, "json")){
    				wj.xrwb(path, "llq");
    	    		gj.ts("设置成功，重启后生效！");
    	    		popup.dismiss();
    	    	}else if(zf.dy(lanzou_list_type, "llq")){
    	    		gj.ts("你已经设置过了");
				}
			}
		});
	}
	/**
	 * Runs after every text change. Whenever the text of hd1_wb30 (R.id.wb2) differs from token, a
	 * new login prompt sheet is built and shown, so several changes can stack several sheets.
	 */
	private void _$_afterTextChangedBody(Editable _param0){
		String wb2_text = hd1_wb30.zf();
        if(!zf.dy(wb2_text, token)){
			final BottomSheetDialog popup = new BottomSheetDialog(lei);
        	final View popupView = popup.getLayoutInflater().inflate(R.layout.home_popup, null);
        	popup.setContentView(popupView);
        	popup.show();
            View bottomSheet = popup.getWindow().findViewById(R.id.design_bottom_sheet);  
            bottomSheet.setBackgroundResource(android.R.color.transparent);
    		xxbj layoutHolder = st.xxbj(popupView, R.id.xxbj1);
    		final LinearLayout bottom = layoutHolder.st;
	        GradientDrawable bgColor = new GradientDrawable();
	        bgColor.setShape(GradientDrawable.RECTANGLE);
	        bgColor.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
	        bgColor.setColor(Color.parseColor("#F6F6F6"));
	        bgColor.setStroke(3, Color.parseColor("#F6F6F6"));
    		bottom.setBackgroundDrawable(bgColor);
        	st.wb(popupView, R.id.wb5).zfys(color);
			st.wb(popupView, R.id.wb6).zfys(color);
			st.wb(popupView, R.id.wb7).zfys(color);
        	kp kp2 = st.kp(popupView, R.id.kp2);
        	kp2.bwxgys("#EEEEEE");
        	kp2.sj.dj(new View.OnClickListener(){
                public void onClick(View v){
                	popup.dismiss();
                }
    	    });
        	kp kp3 = st.kp(popupView, R.id.kp3);
        	kp3.kpbjys(color);
        	kp3.bwxgys("#EEEEEE");
    		st.wb(popupView, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
		    st.wb(popupView, R.id.home_popup_wb1).kjd("visible");
        	st.wb(popupView, R.id.wb3).zf("去注册/登录");
    		// The register/login button passes "reg" to gj.tz. The kp2 button only dismisses the
    		// sheet.
    		kp3.sj.dj(new View.OnClickListener(){
                public void onClick(View v){
                    gj.tz("reg");
                }
		    });
    	}
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity activity, View rootView){
		((ViewPager)findViewById(activity, rootView, R.id.hdct1)) // viewpager
			.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
					
				}
				@Override
				public void onPageScrollStateChanged(int state){
					
				}
				@Override
				public void onPageSelected(int position){
					_$_onPageSelectedBody(position);
				}
			});
		((ImageView)findViewById(activity, rootView, R.id.tx2)) // img
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					// Builds share text from data.index.share after the same four rewrites as the
					// function grid, then opens the system chooser with a plain-text ACTION_SEND.
					// For example, title A, info B and url C give "软件名称：A", "软件介绍：B" and "下载地址：C"
					// separated by blank lines.
					gj.xc(new Thread(){
			        	public void run() {
		    			String url2 = main.url + "index.php?c=api&m=getApi";
		    			String res = wl.hq(url2, "utf-8");
		    			if(zf.cz(res, "成功")){
		    				String a0 = zf.th(res, "\"{", "{");
                    		String a01 = zf.th(a0, "}\"", "}");
                    		String a1 = zf.th(a01, "'", "\"");
                    		String a2 = zf.th(a1, "\\", "");
		    				zf$json ixj = zf.json(a2);
		    				Object data0 = ixj.hq(ixj.json, "data");
		    				Object indexObj = ixj.hq(data0, "index");
		    				Object share = ixj.hq(indexObj, "share");
		    				final Object title = ixj.hq(share, "title");
		    				final Object info = ixj.hq(share, "info");
		    				final Object nturl = ixj.hq(share, "url");
		    				final String share_text = "软件名称：" + title + "\n\n软件介绍：" + info + "\n\n下载地址：" + nturl;
			                gj.jmxc(new Runnable(){
			                    public void run() {
			                    	Intent textIntent = new Intent(Intent.ACTION_SEND); 
			                        // 设置分享类型为纯文本
			                        textIntent.setType("text/plain");
			                        // 添加分享内容
			                        textIntent.putExtra(Intent.EXTRA_TEXT, share_text);
			                        // 优先使用用户选择的应用分享
			                        startActivity(Intent.createChooser(textIntent, "分享"));	                        }
			                });
		    			}
		            }
			    	});
				}
			});
		((ImageView)findViewById(activity, rootView, R.id.tx3)) // img
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					_$_onClickSettings(_sender);
				}
			});
		((LinearLayout)findViewById(activity, rootView, R.id.xxbj2)) // 线性布局
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					// The four tab layouts xxbj2, xxbj3, xxbj5 and xxbj6 select outer pages 0, 1,
					// 2 and 3, the same order as ymgl.
					hdct.zsjm(0);
				}
			});
		((LinearLayout)findViewById(activity, rootView, R.id.xxbj3)) // 线性布局
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					hdct.zsjm(1);
				}
			});
		((LinearLayout)findViewById(activity, rootView, R.id.xxbj5)) // 线性布局
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					hdct.zsjm(2);
				}
			});
		((LinearLayout)findViewById(activity, rootView, R.id.xxbj6)) // 线性布局
			.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _sender){
					hdct.zsjm(3);
				}
			});
		((TextView)findViewById(activity, rootView, R.id.wb2)) // TextView(edittext)
			.addTextChangedListener(new TextWatcher(){
				@Override
				public void afterTextChanged(Editable s){
					_$_afterTextChangedBody(s);
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after){
					
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count){
					
				}
			});
		// Called last, after every listener is attached.
		__layoutIsLoaded(activity, rootView);
	}
}
