/*
 * Builds the home screen held in index.ymgl[0] and two bottom-sheet popups. login_popup shows a
 * fixed sign-in prompt whose kp3 button leads to the "reg" screen. home fills the greeting, tints,
 * banner carousel, hot-app list, notice, section visibility and a notification sheet. Each network
 * fetch runs inside a Thread body handed to gj.xc, and the view updates from those bodies are
 * wrapped in Runnables for gj.jmxc. Final locals carry the fetched values across. Banner and
 * hot-app rows are added to adapters taken from index, and sx is called after the rows are in.
 */
package com.pribetix.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import org.json.JSONArray;
import org.json.JSONObject;

public class home_code extends iClass {
	public final home_code lei=this;
	public final home_code 类=this;
	/**
	 * Set at the start of login_popup and home. The notification dialog and the Glide loads in
	 * home read it later from other threads, so it holds the last Context passed to either method.
	 */
	public Context ay;

//登录弹窗
public void login_popup(Context con){
	this.ay=con;
	    final BottomSheetDialog dialog = new BottomSheetDialog(this.ay);
		View view = dialog.getLayoutInflater().inflate(R.layout.home_popup,null);
	    dialog.setContentView(view);
		dialog.show();
		// The sheet's own container is cleared so that only the rounded xxbj1 background set below
		// shows.
		dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		final LinearLayout popupLayout = st.xxbj(view, R.id.xxbj1).st;
		final GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		int mRadius = 50;
		// The eight values are x/y radius pairs for top-left, top-right, bottom-right and
		// bottom-left. Here only the two top corners round by 50 px and the bottom edge stays
		// square.
		drawable.setCornerRadii(new float[] {mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0});
		drawable.setColor(Color.parseColor("#F6F6F6"));
		drawable.setStroke(3, Color.parseColor("#F6F6F6"));
		popupLayout.setBackgroundDrawable(drawable);
		st.wb(view, R.id.wb5).zfys(index.color);
		st.wb(view, R.id.wb6).zfys(index.color);
		st.wb(view, R.id.wb7).zfys(index.color);
		kp kp2 = st.kp(view, R.id.kp2);
		kp2.bwxgys("#EEEEEE");
		// kp2 only closes the sheet; kp3 carries the action.
		kp2.sj.dj(new View.OnClickListener(){
			public void onClick(View p1){
				dialog.dismiss();
			}
		});
		kp kp3=st.kp(view, R.id.kp3);
		kp3.kpbjys(index.color);
		kp3.bwxgys("#EEEEEE");
		//气泡内容
	    st.wb(view,R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
		st.wb(view,R.id.home_popup_wb1).kjd("visible");
	    st.wb(view,R.id.wb3).zf("去注册/登录");
		kp3.sj.dj(new View.OnClickListener(){
				public void onClick(View p1){
					gj.tz("reg");
				}
		});
	}

    public home_code(final AppInfo itis){
		super(itis);
    }

public void home(Context con){
	this.ay=con;
	// Every lookup below, including those run later from Runnables, goes through this captured
	// view.
	final View home = index.ymgl[0];
	st.kp(home,R.id.kp23).bwxgys("#EEEEEE");
	st.kp(home,R.id.kp24).bwxgys("#EEEEEE");
	wb wb = st.wb(home,R.id.wb12);
	wb.zfys(index.color);
	    String time = xt.sj("%1$tH");
        // %1$tH is Java's two-digit 24-hour field, so parseInt yields 0 to 23 when the returned
        // text follows that pattern.
        int hour = Integer.parseInt(time);
        // Branches are tried in order and share end hours, so the earlier one wins. For example, 7
        // gets the morning text, 23 the evening text, 0 and 1 the midnight text, and 2 to 4 the
        // early-morning text.
        if (hour >= 5 && hour <= 7) {
            wb.zf("亲爱的用户，早上好，迎接新的一天！");
        } else if (hour >= 7 && hour <= 11) {
            wb.zf("亲爱的用户，上午好，早餐吃完了吗？");
        } else if (hour >= 11 && hour <= 14) {
            wb.zf("亲爱的用户，中午好，午饭吃饭了吗？");
        } else if (hour >= 14 && hour <= 17) {
            wb.zf("亲爱的用户，下午好，午觉睡得怎么样？");
        } else if (hour >= 17 && hour <= 19) {
            wb.zf("亲爱的用户，傍晚好，要开始吃晚饭了吗？");
        } else if (hour >= 19 && hour <= 23) {
            wb.zf("亲爱的用户，晚上好，晚饭好吃吗？");
        } else if (hour == 23 || hour == 0 || hour == 1) {
            wb.zf("亲爱的用户，半夜了，要注意休息哦~");
        } else if (hour >= 1 && hour <= 5) {
            wb.zf("亲爱的用户，凌晨了，熬夜对身体不好呢～");
        }
	//主题颜色
	Object color = index.color;
	// Color.parseColor throws IllegalArgumentException unless the text is a colour string such as
	// "#RRGGBB".
	String strCol = String.valueOf(color);
	//设置图片的颜色，按照主题颜色来
	ImageView tx = home.findViewById(R.id.tx1);
	tx.setColorFilter(Color.parseColor(strCol));
	//图片轮播1
	final v7lb hd1_v7lb1 = index.hd1_v7lb1;
	final v7lb.UserAdapter hd1_spq1 = index.hd1_spq1;
	gj.xc(new Thread() {
			@Override
			public void run() {
				String[] post = new String[]{"type=1"};
				String html = wl.hq(main.url+"index.php?c=api&m=get_figure",post,"utf-8",null,true,main.ua,20000,20000,null);
				zf$json Js = zf.json(html);
				final JSONObject json = Js.json;
				// Rows are read only when zf.cz(json, "获取成功") holds. Otherwise the thread ends
				// with no banners added.
				if(zf.cz(json,"获取成功")){
					final Object data = Js.hq(json, "data");
					final JSONArray array =Js.dxlb(data,"data");
					final int size = Js.cd(array);
					for(int i=0; i<size; i++){
						final JSONObject json1 = Js.dx(array,i);
						Object image=Js.hq(json1,"image");
						Object url=Js.hq(json1,"url");
						Object title=Js.hq(json1,"title");
						// The id order matches value order, so wb1_img gets the image, wb2 the url
						// and wb3 the title.
						int[]id={R.id.wb1_img,R.id.wb2,R.id.wb3};
						Object[]value={image,url,title};
						hd1_spq1.j(id,value);
					}
					// sx runs once after all rows are added, and index.hd1_banner_num records how
					// many there are.
					gj.jmxc(new Runnable() {  
							public void run() {  
								hd1_spq1.sx(); 
								index.hd1_banner_num =  size;
							}   
						});
					//每3秒滚动到下一张，到最后一张后从头循环
					for (int number= 1;size+1>number; number++) {
						if(number==size){
							number=0;
						}
						gj.zt(3000);
						// A final copy is needed because the Runnable cannot capture the changing
						// loop variable.
						final int to = number;
						gj.jmxc(new Runnable() {
								public void run() {
									hd1_v7lb1.st.smoothScrollToPosition(to);
								}
							});
					}
				}
			}
		});
	//应用列表框
      final v7lb.UserAdapter adapter1 = index.hd1_v7lb2.v7lbspq(home_hot_app_list.class,R.layout.home_hot_app_list);
		gj.xc(new Thread() {
				@Override
				public void run() {
					String Post = "";
					String url = main.url+"index.php?c=api&m=getApi";
				String html = wl.hq(url, Post, "utf-8",null, true,main.ua,20000,20000,null);
				// Nothing from this reply is shown when zf.dy(html, null) holds.
				if(!zf.dy(html,null)){
					zf$json Js = zf.json(html);
					Object data = Js.hq(Js.json, "data");
					final Object home_notice = Js.hq(data, "home_notice");
					//首页公告
					if(!zf.dy(home_notice,"")){
						gj.jmxc(new Runnable(){

								@Override
								public void run() {

									wb wb = st.wb(home,R.id.wb5);
									wb.zf(home_notice);
									wb.sj.dj(new View.OnClickListener() {
											public void onClick(View p1){
												gj.ts(home_notice);
											}
									});
								}
							});
					}
					// The data.home object feeds both the hot_lanzou section and the app section
					// below.
					final JSONObject homeConfig = Js.dx(data, "home");
					Object hot_lanzou = Js.hq(homeConfig, "hot_lanzou");
					// The stored value goes through zf.th with a single and a double quote before
					// zf.json parses it.
					String home_hot_app = zf.th(hot_lanzou,"'","\"");
					// When the text is not empty, xxbj35 is shown at once and filled after the
					// page requests below. Otherwise the else branch sets it to gone.
					if(!zf.dy(home_hot_app,"")){
						gj.jmxc(new Runnable() {

								@Override
								public void run() {
									xxbj xxbj35 = st.xxbj(home,R.id.xxbj35);
									xxbj35.kjd("visible");
								}
							});
						final zf$json Js1 = zf.json(home_hot_app);
						final JSONObject json1 = Js1.json;
						final Object title = Js1.hq(json1, "title");
						Object info = Js1.hq(json1, "info");
						Object vip = Js1.hq(json1, "vip");
						// vip is kept on index for use elsewhere; title is captured for the list
						// heading.
						index.home_hot_app_vip = vip;
						Object url1 = Js1.hq(json1,"url");
						// The header argument joins the User-Agent, accept and accept-language
						// entries with "||".
						String url1_html = wl.hq(url1,"","utf-8",null, true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
						// The page text is narrowed to the part between the script tag and "隐藏",
						// and each later zf.qc takes a start and an end marker from that part.
						String url1_html1 = zf.qc(url1_html,"<script type=\"text/javascript\">","隐藏");
						String lx = zf.qc(url1_html1,"lx':",",");
						String fid = zf.qc(url1_html1,"'fid':",",");
						String uid = zf.qc(url1_html1,"'uid':'","'");
						String rep = zf.qc(url1_html1,"'rep':'","'");
						String up = zf.qc(url1_html1,"'up':",",");
						//pg、t、k先取出变量名，再按变量名取出变量的值
						String pg=zf.qc(url1_html1,"pg':",",");
						String t=zf.qc(url1_html1,"t':",",");
						String k=zf.qc(url1_html1,"k':",",");
						// For example, if pg yields the name abc, the marker becomes "abc =" and
						// the value is read up to ";". The t and k markers end with " = '", so
						// their values are read up to the closing quote.
						pg=pg+" =";
						t=t+" = '";
						k=k+" = '";
						pg=zf.qc(url1_html1,pg,";");
						t=zf.qc(url1_html1,t,"'");
						k=zf.qc(url1_html1,k,"'");
						// url1 is reused for the list endpoint that receives the scraped fields.
						url1="https://fx6.lanzoui.com/filemoreajax.php";
						// Every entry after the first begins with "&".
						String[] post1 = new String[]{"lx="+lx,"&fid="+fid,"&uid="+uid,"&pg="+pg,"&rep="+rep,"&t="+t,"&k="+k,"&up="+up,};
						String url1_html2 = wl.hq(url1,post1,"utf-8",null, true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
						final zf$json Js2 = zf.json(url1_html2);
						final JSONObject json2 = Js2.json;
						// A reply without zt (failed request, error page) counts as zt 0: no rows.
						int zt = zf.dy(Js2.hq(json2, "zt"), null) ? 0 : Integer.parseInt(String.valueOf(Js2.hq(json2, "zt")));
						if(zt==1){
							JSONArray array =Js2.dxlb(json2,"text");
							final int size = Js2.cd(array);
							for(int i=0; i<size; i++){
								final JSONObject json = Js2.dx(array,i);
								Object id=Js2.hq(json,"id");
								Object name_all=Js2.hq(json,"name_all");
								Object size1=Js2.hq(json,"size");
								Object time=Js2.hq(json,"time");
								Object p_ico=Js2.hq(json,"p_ico");
								Object ico=Js2.hq(json,"ico");
								// Icon names are turned into full addresses by prefixing
								// main.lanzou_icon_url.
								ico=""+main.lanzou_icon_url+ico;
							
								// Binds name, time, size, icon address and id to wb1, wb2, wb3,
								// wb5 and wb6 in that order.
								int[]id1={R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6};
								Object[]value1={name_all,time,size1,ico,id};
								adapter1.j(id1,value1);

							}
						gj.jmxc(new Runnable() {

								@Override
								public void run() {
								// An empty title falls back to the heading "近期推荐". sx then runs
								// once, after all rows are added.
								if(!zf.dy(title,"")){
								wb wb = st.wb(home,R.id.wb28);
									wb.zf(title);
											
								}else{
								wb wb = st.wb(home,R.id.wb28);
									wb.zf("近期推荐");
								}
								adapter1.sx();
								}
								
								});
						}
					}else{
						gj.jmxc(new Runnable() {

								@Override
								public void run() {
									xxbj xxbj35 = st.xxbj(home,R.id.xxbj35);
									xxbj35.kjd("gone");
								}});
					}

					//热门应用2
					Object app = Js.hq(homeConfig, "app");
					// A null or empty app hides the section. Otherwise the value is parsed; a missing
					// open counts as 0 and hides it too.
					if((zf.dy(app,null))||(zf.dy(app,""))){
						gj.jmxc(new Runnable(){

								@Override
								public void run(){
									xxbj xxbj42=st.xxbj(home, R.id.xxbj42);
									xxbj42.kjd("gone");
								}

							});
					}else{
						final Object home_app_title;
						final int home_app_open;
						final zf$json Js1 = zf.json(app);
						final JSONObject json1 = Js1.json;
						home_app_title = Js1.hq(json1, "title");
						Object open = Js1.hq(json1, "open");
						// For example, open "1" shows xxbj42 with the title in wb1, while "0" or a
						// missing open hides it. Text that is not an integer makes parseInt throw.
						home_app_open = zf.dy(open, null) ? 0 : Integer.parseInt(String.valueOf(open));
						gj.jmxc(new Runnable() {

								@Override
								public void run() {
									if(home_app_open==1){
										final xxbj xxbj42=st.xxbj(home, R.id.xxbj42);
										xxbj42.kjd("visible");
										wb wb1=st.wb(home,R.id.wb1);
										wb1.zf(home_app_title);
										
									}else{
										xxbj xxbj42=st.xxbj(home, R.id.xxbj42);
										xxbj42.kjd("gone");
									}}});
					}
					//VIP视频
					final Object home_vip_video = Js.hq(data, "home_vip_video");
					gj.jmxc(new Runnable() {

							@Override
							public void run() {
								// Only a null value hides xxbj37; any other value, even empty,
								// shows it.
								if(!zf.dy(home_vip_video,null)){
									xxbj xxbj37 = st.xxbj(home, R.id.xxbj37);
									xxbj37.kjd("visible");
								}else{
									xxbj xxbj37 = st.xxbj(home,R.id.xxbj37);
									xxbj37.kjd("gone");
								}}});}}});
				// Created on the calling thread from ay, which home set first, so the Runnable
				// below can capture it.
				final BottomSheetDialog dialog = new BottomSheetDialog(ay);

				//消息通知
				gj.xc(new Thread() {
						@Override
						public void run() {
		String url = main.url+"index.php?c=api&m=getApi";
		String html = wl.hq(url,"utf-8");
		if(!zf.dy(html,null)){
		zf$json Js = zf.json(html);
		final JSONObject json = Js.json;
		Object data = Js.hq(json, "data");
		// popup.one holds the notification as text and is passed through zf.th before being
		// parsed.
		Object popup = Js.hq(data, "popup");
		Object one = Js.hq(popup, "one");
		final String home_popups = zf.th(one,"'","\"");
		if(!zf.dy(home_popups,"")){
		// The whole sheet is inflated and shown inside the Runnable. Its styling repeats
		// login_popup.
		gj.jmxc(new Runnable() {
				public void run() {   
					zf$json Js = zf.json(home_popups);
					final JSONObject json = Js.json;
					final Object home_popup_text = Js.hq(json, "text");
					final Object home_popup_img = Js.hq(json, "img");
					View view = dialog.getLayoutInflater().inflate(R.layout.home_popup,null);
				    dialog.setContentView(view);
					dialog.show();
				    dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

					final LinearLayout popupLayout = st.xxbj(view, R.id.xxbj1).st;
					final GradientDrawable drawable = new GradientDrawable();
					drawable.setShape(GradientDrawable.RECTANGLE);
					int mRadius = 50;
					drawable.setCornerRadii(new float[] {mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0});
					drawable.setColor(Color.parseColor("#F6F6F6"));
					drawable.setStroke(3, Color.parseColor("#F6F6F6"));
					popupLayout.setBackgroundDrawable(drawable);
					st.wb(view, R.id.wb5).zfys(index.color);
					st.wb(view, R.id.wb6).zfys(index.color);
					st.wb(view, R.id.wb7).zfys(index.color);
					kp kp2 = st.kp(view, R.id.kp2);
					kp2.bwxgys("#EEEEEE");
					kp2.sj.dj(new View.OnClickListener(){
							public void onClick(View p1){
								dialog.dismiss();
							}
					});
					kp kp3=st.kp(view, R.id.kp3);
					kp3.kpbjys(index.color);
					kp3.bwxgys("#EEEEEE");
					
					wb textView1 = st.wb(view,R.id.home_popup_wb1);
					tx bqtp = st.tx(view, R.id.home_popup_tx1);
					ImageView bqtp_st = st.tx(view, R.id.home_popup_tx1).st;
					bqtp.gkb(true);
					//气泡内容不为空的情况
	if(!zf.dy(home_popup_text,"")){
			textView1.kjd("visible");
		textView1.zf(home_popup_text);
		kp3.sj.dj(new View.OnClickListener(){
						public void onClick(View p1){
		//气泡右侧按钮复制文本至剪切板
			dialog.dismiss();
		xt.jqbxr(home_popup_text);
		gj.ts("复制成功");
					}
				});
		 //图片大图浏览
	//气泡图片不为空，则设置大图浏览
	if(!zf.dy(home_popup_img,"")){
			Glide.with(ay).load(home_popup_img).into(bqtp_st);
			bqtp.kjd("visible");
			bqtp.wbjsb("15dp");
			bqtp.sj.dj(new View.OnClickListener(){ 	
						public void onClick(View p1){
			// The picture screen receives the image address, position "1" and the title "公告图片" as
			// named extras.
			String[] name = new String[]{"img_url","img_position","title"};
			Object[] value = new Object[]{home_popup_img,"1","公告图片"};
			gj.tz("picture",name,value);
					}
				});
	 }
}else{
	//判断图片链接不为空，则加载图片
	if(!zf.dy(home_popup_img,"")){
			Glide.with(ay).load(home_popup_img).into(bqtp_st);
			bqtp.kjd("visible");
	//气泡右侧按钮复制图片链接至剪切板
		    kp3.sj.dj(new View.OnClickListener(){
			 	 public void onClick(View p1){
						dialog.dismiss();
				xt.jqbxr(home_popup_img);
				gj.ts("复制图片链接成功");
					}
			});
			//图片大图浏览
			bqtp.sj.dj(new View.OnClickListener(){
						public void onClick(View p1){
			String[] name = new String[]{"img_url","img_position","title"};
			Object[] value = new Object[]{home_popup_img,"1","公告图片"};
			gj.tz("picture",name,value);
					}
				});

	}

}
					
					}
		});

								} 
						}
						}
						});
				

	}
	

}
