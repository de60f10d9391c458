/*
 * Lists the contents of a shared folder whose address, title, description and image come from
 * sj.hqtz. Each fetch runs on a worker thread. It reads the folder page, copies listing parameters
 * from the page script into static fields on index, sends them in a listing request, and adds one
 * row per item to the adapter of v7lb1. Subfolders scraped from the page are kept as JSON text in
 * folder.txt and placed before the files. A password page opens a bottom sheet whose confirm
 * writes into wb4, and that text change refetches with pwd. Reaching the list end calls load()
 * until index.end is 1.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_lanzou_folder extends iActivity{
	
	/**
	 * Kept so the sheet's confirm button can write the password here; the text watcher on this
	 * view then starts the password fetch in _wb4_text_changed.
	 */
	public wb wb_4 = null;
	
	/**
	 * Every fetch branch adds rows to app_more_spq inside the thread given to gj.xc, and calls
	 * sx() only inside a Runnable given to gj.jmxc, once per batch.
	 */
	public v7lb app_more_lb = null;
	public v7lb.UserAdapter app_more_spq = null;
	
	/**
	 * Built in __layoutIsLoaded with home_popup as content; shown only when the folder page asks
	 * for a password, and dismissed by its close button or after a password fetch reply is
	 * handled.
	 */
	public BottomSheetDialog a;
	public Context ay;
	/**
	 * The inflated popup view; lookups passing e find the sheet's own wb3, wb5, wb6, kp2, kp3 and
	 * bjk1, even where an id number matches one in the activity layout.
	 */
	public View e = null;
	
	
	public Object count = null;
	public Object class_id = null;
	/**
	 * Starts as the folder address; the fetch branches shorten it to the part up to com/, and icon
	 * paths are appended to that shortened value.
	 */
	public Object lanzou_url = null;
	/**
	 * Set by the sheet's confirm button and sent as the pwd parameter by load() and by
	 * _wb4_text_changed.
	 */
	public Object pwd = null;
	
	public final app_lanzou_folder lei = this;
	public final app_lanzou_folder 类 = this;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_lanzou_folder);
		// Listeners are bound here, and that call ends in __layoutIsLoaded, so a and e exist
		// before the fetch thread below can show the sheet.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		
		st.wb(R.id.wb2).zfys(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(""+index.color));
		
		
		lanzou_url = sj.hqtz("lanzou");
		// Paging restarts for this folder: the counter is given "1" and index.end is cleared, so
		// scrolling to the end asks for more pages again after an earlier folder ran out.
		new page(_APPINFO).he("1");
		index.end = 0;
		String title = sj.hqtz("title");
		st.wb(R.id.wb1).zf(title);
		String deco = sj.hqtz("deco");
		st.wb(R.id.wb3).zf(deco);
		
		wb_4 = st.wb(R.id.wb4);
		
		String img_url = sj.hqtz("image");
		ImageView image = (ImageView) findViewById(R.id.tx2);
		// The image is loaded with a BlurTransformation of radius 25.
		Glide.with(this).load(img_url).bitmapTransform(new BlurTransformation(this,25)).into(image);
		
		
		app_more_lb = st.v7lb(R.id.v7lb1);
		// Each row is built from app_lanzou_app_list with its layout; rows are later filled by
		// view id.
		app_more_spq = app_more_lb.v7lbspq(app_lanzou_app_list.class,R.layout.app_lanzou_app_list);
		
		// Three page shapes are told apart by marker text: a password prompt, a page with a folder
		// block, and any other page.
		gj.xc(new Thread(){
			@Override
			public void run(){
				String content = wl.hq(lanzou_url,"","utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
				// The password check comes first because such a page is listed only with pwd; the
				// listing then happens in _wb4_text_changed once a password is entered.
				if(zf.cz(content,"输入密码")){
					String html_folder = zf.qc(content,"<div class=\"passwddiv-user\">","</span>");
					// Label shown in the sheet's wb6; tapping it copies this same text.
					String sz = "获取 " + zf.qc(html_folder,"<span>",null) + " 的文件";
					gj.jmxc(new Runnable(){
						@Override
						public void run(){
							a.show();
							// setCancelable(false) stops back presses and outside taps from
							// closing the sheet, leaving the close button as the way out without a
							// password.
							a.setCancelable(false);
							// The design_bottom_sheet container is made transparent so the rounded
							// background given to xxbj1 shows its corners.
							a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
							LinearLayout xxbj = st.xxbj(e,R.id.xxbj1).st;
							GradientDrawable xxbjdraw = new GradientDrawable();
							xxbjdraw.setShape(GradientDrawable.RECTANGLE);
							// Four x/y pairs for top-left, top-right, bottom-right and
							// bottom-left: only the two top corners get radius 50, the bottom
							// stays square.
							xxbjdraw.setCornerRadii(new float[] { 50, 50, 50, 50, 0, 0, 0, 0});
							xxbjdraw.setColor(Color.parseColor("#F6F6F6"));
							// The 3px stroke uses the fill color, so no separate edge shows.
							xxbjdraw.setStroke(3, Color.parseColor("#F6F6F6"));
							xxbj.setBackgroundDrawable(xxbjdraw);
							
							st.wb(e,R.id.wb5).zfys(index.color);
							st.wb(e,R.id.wb6).zfys(index.color);
							st.wb(e,R.id.wb7).zfys(index.color);
							
							st.xxbj(e,R.id.xxbj8).kjd("gone");
							st.xxbj(e,R.id.xxbj3).kjd("visible");
							
							kp popups_close = st.kp(e,R.id.kp2);
							popups_close.bwxgys("#EEEEEE");
							// The close button dismisses the sheet and makes the same gj.gb() call
							// as the xxbj1 click.
							popups_close.sj.dj(new View.OnClickListener(){
									@Override
									public void onClick(View sj){
										a.dismiss();
										gj.gb();
									}
							});
							
							wb tst = st.wb(e, R.id.wb6);
							tst.zf(sz);
							tst.sj.dj(new View.OnClickListener(){
									@Override
									public void onClick(View sj){
										xt.jqbxr(sz);
										gj.ts("复制成功");
									}
								
							});
							
							kp popups_yes = st.kp(e,R.id.kp3);
							popups_yes.kpbjys(index.color);
							popups_yes.bwxgys("#EEEEEE");
							// Confirm label of the sheet, not the activity's wb3.
							st.wb(e,R.id.wb3).zf("确定");
							
							bjk bijk = st.bjk(e,R.id.bjk1);
							popups_yes.sj.dj(new View.OnClickListener(){
									@Override
									public void onClick(View sj){
										// An empty input leaves wb4 untouched, so no fetch starts;
										// only a non-empty password reaches wb4, whose
										// afterTextChanged runs _wb4_text_changed.
										pwd = bijk.zf();
										if(!zf.dy(pwd,"")){
											wb_4.zf(pwd);
										}else{
											gj.ts("请输入密码");
										}
								}
							});
							
						}});
					
				}else if(zf.cz(content,"<div id=\"folder\">")){
					// Everything after com/ is removed from lanzou_url: an address ending in
					// com/abc keeps only the part up to com/, and paths such as
					// images/type/zip.gif are later appended to it.
					String folder_url = zf.qc(lanzou_url,"com/",null);
					lanzou_url = zf.th(lanzou_url,folder_url,"");
					String html_file = zf.qc(content,"<div id=\"folder\">","<div id=\"infos\">");
					String floder_html = zf.qc(html_file,"mbx mbxfolder",null);
					// Each piece after the split is one subfolder block; its fields are read
					// between the fixed HTML markers below.
					String[] folder_tmb = zf.fg(floder_html,"mbx mbxfolder");
					// folder.txt is reset to an empty string first, so entries from an earlier
					// folder do not join this list.
					wj.xrwb(main.file + "app/folder.txt","");
					for(String folder_all : folder_tmb){
						String folder_id = zf.qc(folder_all,"<a href=\"","\"");
						String folder_name = zf.qc(folder_all,"<div class=\"filename\">","<div");
						String folder_size = zf.qc(folder_all,"<div class=\"filesize\">","</div>");
						String folder_img = zf.qc(folder_all,"background:url(",")");
						// Each entry is JSON object text ending in a comma, with icon folder,
						// empty size and time, and the block's filesize text under duan; name and
						// duan go through JSONObject.quote so quotes or backslashes stay valid
						// JSON, while id and ico are inserted as they are.
						Object folder_entry = "{\"icon\":\"folder\",\"t\":0,\"id\":\"" + folder_id + "\",\"name_all\":" + JSONObject.quote(folder_name) + ",\"size\":\"\",\"time\":\"\",\"duan\":" + JSONObject.quote(folder_size) + ",\"p_ico\":1,\"ico\":\"" + folder_img + "\"},";
						// The file is read back and rewritten on every entry, so entries stay in
						// page order.
						String folder_dqwb = wj.dqwb(main.file + "app/folder.txt");
						wj.xrwb(main.file + "app/folder.txt",folder_dqwb + folder_entry);
						
					}
					// Parameters come from the page's inline script up to the 隐藏 marker; lx, fid,
					// uid, rep and up go into static fields on index so load() can reuse them for
					// later pages.
					String js = zf.qc(content,"<script type=\"text/javascript\">","隐藏");
					index.lx = zf.qc(js,"lx\':",",");
					index.fid = zf.qc(js,"'fid\':",",");
					index.uid = zf.qc(js,"'uid\':'","'");
					index.rep = zf.qc(js,"'rep\':'","'");
					index.up = zf.qc(js,"'up\':",",");
					// In the script pg, t and k name variables rather than values, so the name is
					// read first and the value is found at its assignment: with 't':abc, t becomes
					// abc = ' and index.t is the quoted text after it up to the next quote.
					Object pg = zf.qc(js,"pg\':",",");
					Object t = zf.qc(js,"t\':",",");
					Object k = zf.qc(js,"k\':",",");
					pg = pg + " =";
					t = t + " = \'";
					k = k + " = \'";
					pg = zf.qc(js,pg,";");
					index.t = zf.qc(js,t,"\'");
					index.k = zf.qc(js,k,"\'");
					
					// Every part after the first starts with &, so in this order they read as one
					// form body; no pwd is sent because this page showed no password prompt.
					String[] huoqu = new String[]{
						"lx=" + index.lx,
						"&fid=" + index.fid,
						"&uid=" + index.uid,
						"&pg=" + pg,
						"&rep=" + index.rep,
						"&t=" + index.t,
						"&k=" + index.k,
						"&up=" + index.up,
					};
					String dq = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",huoqu,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
					zf$json dq_js = zf.json(dq);
					JSONObject json = dq_js.json;
					String zt = String.valueOf(dq_js.hq(json,"zt"));
					// A failed request or a reply without zt is taken as 0: nothing is listed.
					int zt_c = zf.dy(dq_js.hq(json,"zt"), null) ? 0 : Integer.parseInt(zt);
					// zt 1 means the reply holds a text array of files; the stored subfolders are
					// spliced in ahead of it to form one list.
					if(zt_c == 1){
						JSONArray json_lb = dq_js.dxlb(json,"text");
						//把 folder.txt 里的文件夹拼到文件列表前面
						String folders = "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt");
						// With folder.txt holding {F1},{F2}, and text [{A},{B}], the leading [{
						// turns into {"list":[{F1},{F2},{ and the string reads
						// {"list":[{F1},{F2},{A},{B}]; the } added next closes the object.
						String json_zf = zf.th(json_lb,"[{",folders + "{");
						zf$json dq_js_folders = zf.json(json_zf + "}");
						JSONArray json_lb_folder = dq_js_folders.dxlb(dq_js_folders.json,"list");
						int cd = dq_js_folders.cd(json_lb_folder);
						// i runs from -1 to cd-2 and i+1 is read, so indexes 0 to cd-1 are
						// visited: cd 3 gives 0, 1, 2, and cd 0 visits none.
						for(int i = -1;i<cd-1;i++){
							JSONObject dx = dq_js_folders.dx(json_lb_folder,i+1);
							Object json_icon = dq_js_folders.hq(dx,"icon");
							Object json_id = dq_js_folders.hq(dx,"id");
							Object json_mc = dq_js_folders.hq(dx,"name_all");
							Object json_size = dq_js_folders.hq(dx,"size");
							Object json_data = dq_js_folders.hq(dx,"time");
							Object json_type = dq_js_folders.hq(dx,"duan");
							Object json_p_ico = dq_js_folders.hq(dx,"p_ico");
							Object json_ico = dq_js_folders.hq(dx,"ico");
							Object lx_ico = "" + main.lanzou_icon_url + json_ico;
							
							// Known kinds use the type gif under lanzou_url, an item with no ico
							// gets the apk gif, and any other uses main.lanzou_icon_url plus ico;
							// the icon tests come first, so a folder or zip keeps its gif even
							// when ico is set.
							if(zf.dy(json_icon,"folder")){
								lx_ico = lanzou_url + "images/type/folder.gif";
							}else if(zf.dy(json_icon,"zip")){
								lx_ico = lanzou_url + "images/type/zip.gif";
							}else if(zf.dy(json_icon,"txt")){
								lx_ico = lanzou_url + "images/type/txt.gif";
							}else if(zf.dy(json_icon,"ipa")){
								lx_ico = lanzou_url + "images/type/ipa.gif";
							}else if(zf.dy(json_icon,"exe")){
								lx_ico = lanzou_url + "images/type/exe.gif";
							}else if(zf.dy(json_ico,null)){
								lx_ico = lanzou_url + "images/type/apk.gif";
							}else{
								lx_ico = "" + main.lanzou_icon_url + json_ico;
							}
							
							
							// Ids and values pair by position: wb1 name, wb2 time, wb3 size, wb5
							// icon address, wb6 id, wb8 icon kind, wb7 duan; both arrays must keep
							// the same length and order.
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon,json_type};
							app_more_spq.j(zfid,values);
						}
						
						
						gj.jmxc(new Runnable(){
							@Override
							public void run(){
								app_more_spq.sx();
							}
						});
					}else if(zt_c == 2){
						// zt 2 gives no file array, so only the stored subfolders are shown.
						String folders =  "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt") + "]}";
						// {F1},{F2}, wraps to {"list":[{F1},{F2},]} and the ",]}" pattern drops
						// the last comma; an empty folder.txt gives {"list":[]}, nothing to change
						// and no rows.
						String json_zf = zf.th(folders,",]}","]}");
						zf$json dq_js_folders = zf.json(json_zf);
						JSONObject json_folder = dq_js_folders.json;
						JSONArray json_lb_folder = dq_js_folders.dxlb(json_folder,"list");
						
						int cd_folder = dq_js_folders.cd(json_lb_folder);
						for(int i = -1;i<cd_folder-1;i++){
							JSONObject dx = dq_js_folders.dx(json_lb_folder,i+1);
							Object json_icon = dq_js_folders.hq(dx,"icon");
							Object json_id = dq_js_folders.hq(dx,"id");
							Object json_mc = dq_js_folders.hq(dx,"name_all");
							Object json_size = dq_js_folders.hq(dx,"size");
							Object json_data = dq_js_folders.hq(dx,"time");
							Object json_type = dq_js_folders.hq(dx,"duan");
							Object json_p_ico = dq_js_folders.hq(dx,"p_ico");
							Object json_ico = dq_js_folders.hq(dx,"ico");
							Object lx_ico = "" + main.lanzou_icon_url + json_ico;
							
							// folder.txt holds only folder entries, so no other icon kind is
							// tested here.
							if(zf.dy(json_icon,"folder")){
								lx_ico = lanzou_url + "images/type/folder.gif";
							}
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon,json_type};
							app_more_spq.j(zfid,values);
						}
						
						gj.jmxc(new Runnable(){
							@Override
							public void run(){
								app_more_spq.sx();
							}
						});
					}
				}else{
					// No folder block: the same parameters are read and only files from a zt 1
					// reply are listed; any other zt adds no rows.
					String folder_url = zf.qc(lanzou_url,"com/",null);
					lanzou_url = zf.th(lanzou_url,folder_url,"");
					String js = zf.qc(content,"<script type=\"text/javascript\">","隐藏");
					index.lx = zf.qc(js,"lx\':",",");
					index.fid = zf.qc(js,"'fid\':",",");
					index.uid = zf.qc(js,"'uid\':'","'");
					index.rep = zf.qc(js,"'rep\':'","'");
					index.up = zf.qc(js,"'up\':",",");
					Object pg = zf.qc(js,"pg\':",",");
					Object t = zf.qc(js,"t\':",",");
					Object k = zf.qc(js,"k\':",",");
					pg = pg + " =";
					t = t + " = \'";
					k = k + " = \'";
					pg = zf.qc(js,pg,";");
					index.t = zf.qc(js,t,"\'");
					index.k = zf.qc(js,k,"\'");
					
					String[] huoqu = new String[]{
						"lx=" + index.lx,
						"&fid=" + index.fid,
						"&uid=" + index.uid,
						"&pg=" + pg,
						"&rep=" + index.rep,
						"&t=" + index.t,
						"&k=" + index.k,
						"&up=" + index.up,
					};
					String dq = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",huoqu,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
					zf$json dq_js = zf.json(dq);
					JSONObject json = dq_js.json;
					String zt = String.valueOf(dq_js.hq(json,"zt"));
					int zt_c = zf.dy(dq_js.hq(json,"zt"), null) ? 0 : Integer.parseInt(zt);
					if(zt_c == 1){
						JSONArray json_lb = dq_js.dxlb(json,"text");
						int cd = dq_js.cd(json_lb);
						for(int i = -1;i<cd-1;i++){
							JSONObject dx = dq_js.dx(json_lb,i+1);
							Object json_icon = dq_js.hq(dx,"icon");
							Object json_id = dq_js.hq(dx,"id");
							Object json_mc = dq_js.hq(dx,"name_all");
							Object json_size = dq_js.hq(dx,"size");
							Object json_data = dq_js.hq(dx,"time");
							Object json_p_ico = dq_js.hq(dx,"p_ico");
							Object json_ico = dq_js.hq(dx,"ico");
							Object lx_ico = "" + main.lanzou_icon_url + json_ico;
							
							if(zf.dy(json_icon,"zip")){
								lx_ico = lanzou_url + "images/type/zip.gif";
							}else if(zf.dy(json_icon,"txt")){
								lx_ico = lanzou_url + "images/type/txt.gif";
							}else if(zf.dy(json_icon,"ipa")){
								lx_ico = lanzou_url + "images/type/ipa.gif";
							}else if(zf.dy(json_icon,"exe")){
								lx_ico = lanzou_url + "images/type/exe.gif";
							}else if(zf.dy(json_ico,null)){
								lx_ico = lanzou_url + "images/type/apk.gif";
							}else{
								lx_ico = "" + main.lanzou_icon_url + json_ico;
							}
							
							
							// Six fields only, as there is no duan here, so wb7 gets no value.
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon};
							app_more_spq.j(zfid,values);
						}
						
						
						gj.jmxc(new Runnable(){
							@Override
							public void run(){
								app_more_spq.sx();
							}
						});
					}
				}
				
			}
		});
	}
	
	//加载更多链接
	public void load(){
		// The page object is built only so page.ys can be read; the scroll handler has already
		// passed page.ys + 1 to he() before calling load().
		new page(_APPINFO);
		// Copied into a local before the thread starts, because the anonymous Thread can only use
		// effectively final locals.
		int page_id = page.ys;
		gj.xc(new Thread(){
			@Override
			public void run(){
				
				
				// Same parameters as the first request, except pg is the page number and pwd is
				// added last.
				String[] huoqu = new String[]{
					"lx=" + index.lx,
					"&fid=" + index.fid,
					"&uid=" + index.uid,
					"&pg=" + page_id,
					"&rep=" + index.rep,
					"&t=" + index.t,
					"&k=" + index.k,
					"&up=" + index.up,
					"&pwd=" + pwd,
				};
				String dq = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",huoqu,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
				String folder_url = zf.qc(lanzou_url,"com/",null);
				String base_url = zf.th(lanzou_url,folder_url,"");
				zf$json dq_js = zf.json(dq);
				JSONObject json = dq_js.json;
				String zt = String.valueOf(dq_js.hq(json,"zt"));
				int zt_c = zf.dy(dq_js.hq(json,"zt"), null) ? 0 : Integer.parseInt(zt);
				// Read before the branch so the zt 2 handler can show it.
				Object tissou = dq_js.hq(json,"info");
				if(zt_c == 1){
					JSONArray json_lb = dq_js.dxlb(json,"text");
					int cd = dq_js.cd(json_lb);
					for(int i = -1;i<cd-1;i++){
						JSONObject dx = dq_js.dx(json_lb,i+1);
						Object json_icon = dq_js.hq(dx,"icon");
						Object json_id = dq_js.hq(dx,"id");
						Object json_mc = dq_js.hq(dx,"name_all");
						Object json_size = dq_js.hq(dx,"size");
						Object json_data = dq_js.hq(dx,"time");
						Object json_p_ico = dq_js.hq(dx,"p_ico");
						Object json_ico = dq_js.hq(dx,"ico");
						Object lx_ico = "" + main.lanzou_icon_url + json_ico;
						
						if(zf.dy(json_icon,"zip")){
							lx_ico = base_url + "images/type/zip.gif";
						}else if(zf.dy(json_icon,"txt")){
							lx_ico = lanzou_url + "images/type/txt.gif";
						}else if(zf.dy(json_icon,"ipa")){
							lx_ico = lanzou_url + "images/type/ipa.gif";
						}else if(zf.dy(json_icon,"exe")){
							lx_ico = lanzou_url + "images/type/exe.gif";
						}else if(zf.dy(json_ico,null)){
							lx_ico = lanzou_url + "images/type/apk.gif";
						}else{
							lx_ico = "" + main.lanzou_icon_url + json_ico;
						}
						
						// Later pages fill five fields, leaving wb8 and wb7 without a value.
						int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6};
						Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id};
						app_more_spq.j(zfid,values);
					}
					gj.jmxc(new Runnable(){
						@Override
						public void run(){
							app_more_spq.sx();
							gj.ts("加载完成！");
						}
					});
				}else if(zt_c == 2){
					gj.jmxc(new Runnable(){
						@Override
						public void run(){
							// zt 2 ends paging: the counter returns to "1", index.end becomes 1 so
							// the scroll handler stops calling load(), and index.app_lanzou_count
							// takes app_more_spq.zs().
							gj.ts(tissou);
							new page(_APPINFO).he(String.valueOf(1));
							index.end = 1;
							index.app_lanzou_count = app_more_spq.zs();
						}
					});
				}
				
			}
		}
	
		);
	}
	
	
	@Override
	public void __layoutIsLoaded(Activity ac, View view) {
		
        // Runs at the end of _$_viewAutomaticSettingEvent; e is kept so the popup's views can be
        // found when the sheet is shown.
        a = new BottomSheetDialog(ac);
        e = a.getLayoutInflater().inflate(R.layout.home_popup, null);
        a.setContentView(e);
	}
	
	private void _xxbj1_click(final View sj){
		gj.gb();
	}
	
	private boolean _xxbj3_long_click(final View sj){
		// Copies the activity's wb3, which onCreate filled from the deco value; returning false
		// leaves the long press unconsumed.
		xt.jqbxr(st.wb(R.id.wb3).zf());
		gj.ts("复制成功！");
		return false;
	}
	
	private void _v7lb1_scroll_state_changed(final RecyclerView sj, final int state){
		
		// This runs once scrolling stops rather than on every frame.
		if (state == RecyclerView.SCROLL_STATE_IDLE){
			// canScrollVertically(1) is false once nothing is left below, meaning the list end.
			if (!sj.canScrollVertically(1)) {
				//滑到底部
				if(index.end != 1){
					int dqye = page.ys + 1;
					page ye = new page(_APPINFO);
					ye.he(String.valueOf(dqye));
					load();
				}else{
					gj.ts("没有了~");
				}
			} else {
				if (sj.canScrollVertically(-1)) {
					
				}
			}
		}
	}
	
	private void _v7lb1_scrolled(final RecyclerView sj, final int a, final int b){
		
	}
	
	/**
	 * Runs after every change to wb4, which only the sheet's confirm writes; it repeats the
	 * onCreate fetch with pwd included and dismisses the sheet once a reply is handled.
	 */
	private void _wb4_text_changed(final Editable sj){
		
		
		gj.xc(new Thread() {
			@Override
			public void run() {
				// The folder's own address is fetched (lanzou_url is cut to the site root below,
				// also by an earlier confirm). The base is then used for the icons.
				String content = wl.hq(app_lanzou_folder.this.sj.hqtz("lanzou"),"","utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
				String folder_url = zf.qc(lanzou_url,"com/",null);
				lanzou_url = zf.th(lanzou_url,folder_url,"");
				// Refetched now that a password exists; the folder-block test decides, as in
				// onCreate, whether stored subfolders join the file list.
				if(zf.cz(content,"<div id=\"folder\">")){
					String html_file = zf.qc(content,"<div id=\"folder\">","<div id=\"infos\">");
					String floder_html = zf.qc(html_file,"mbx mbxfolder",null);
					String[] folder_tmb = zf.fg(floder_html,"mbx mbxfolder");
					wj.xrwb(main.file + "app/folder.txt","");
					for(String folder_all : folder_tmb){
						String folder_id = zf.qc(folder_all,"<a href=\"","\"");
						String folder_name = zf.qc(folder_all,"<div class=\"filename\">","<div");
						String folder_size = zf.qc(folder_all,"<div class=\"filesize\">","</div>");
						String folder_img = zf.qc(folder_all,"background:url(",")");
						Object folder_entry = "{\"icon\":\"folder\",\"t\":0,\"id\":\"" + folder_id + "\",\"name_all\":" + JSONObject.quote(folder_name) + ",\"size\":\"\",\"time\":\"\",\"duan\":" + JSONObject.quote(folder_size) + ",\"p_ico\":1,\"ico\":\"" + folder_img + "\"},";
						String folder_dqwb = wj.dqwb(main.file + "app/folder.txt");
						wj.xrwb(main.file + "app/folder.txt",folder_dqwb + folder_entry);
						
					}
					String js = zf.qc(content,"<script type=\"text/javascript\">","隐藏");
					index.lx = zf.qc(js,"lx\':",",");
					index.fid = zf.qc(js,"'fid\':",",");
					index.uid = zf.qc(js,"'uid\':'","'");
					index.rep = zf.qc(js,"'rep\':'","'");
					index.up = zf.qc(js,"'up\':",",");
					Object pg = zf.qc(js,"pg\':",",");
					Object t = zf.qc(js,"t\':",",");
					Object k = zf.qc(js,"k\':",",");
					pg = pg + " =";
					t = t + " = \'";
					k = k + " = \'";
					pg = zf.qc(js,pg,";");
					index.t = zf.qc(js,t,"\'");
					index.k = zf.qc(js,k,"\'");
					
					// pwd goes last so the listing request carries the entered password.
					String[] huoqu = new String[]{
						"lx=" + index.lx,
						"&fid=" + index.fid,
						"&uid=" + index.uid,
						"&pg=" + pg,
						"&rep=" + index.rep,
						"&t=" + index.t,
						"&k=" + index.k,
						"&up=" + index.up,
						"&pwd=" + pwd,
					};
					String dq = wl.hq("https://lanzoux.com/filemoreajax.php",huoqu,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
					zf$json dq_js = zf.json(dq);
					JSONObject json = dq_js.json;
					String zt = String.valueOf(dq_js.hq(json,"zt"));
					int zt_c = zf.dy(dq_js.hq(json,"zt"), null) ? 0 : Integer.parseInt(zt);
					if(zt_c == 1){
						JSONArray json_lb = dq_js.dxlb(json,"text");
						//把 folder.txt 里的文件夹拼到文件列表前面
						String folders = "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt");
						String json_zf = zf.th(json_lb,"[{",folders + "{");
						zf$json dq_js_folders = zf.json(json_zf + "}");
						JSONArray json_lb_folder = dq_js_folders.dxlb(dq_js_folders.json,"list");
						int cd = dq_js_folders.cd(json_lb_folder);
						for(int i = -1;i<cd-1;i++){
							JSONObject dx = dq_js_folders.dx(json_lb_folder,i+1);
							Object json_icon = dq_js_folders.hq(dx,"icon");
							Object json_id = dq_js_folders.hq(dx,"id");
							Object json_mc = dq_js_folders.hq(dx,"name_all");
							Object json_size = dq_js_folders.hq(dx,"size");
							Object json_data = dq_js_folders.hq(dx,"time");
							Object json_type = dq_js_folders.hq(dx,"duan");
							Object json_p_ico = dq_js_folders.hq(dx,"p_ico");
							Object json_ico = dq_js_folders.hq(dx,"ico");
							// Here the default icon address is a fixed host, not
							// main.lanzou_icon_url as in onCreate, so changing one does not change
							// the other.
							Object lx_ico = "https://static.woozooo.com/ico/" + json_ico;
							
							if(zf.dy(json_icon,"folder")){
								lx_ico = lanzou_url + "images/type/folder.gif";
							}else if(zf.dy(json_icon,"zip")){
								lx_ico = lanzou_url + "images/type/zip.gif";
							}else if(zf.dy(json_icon,"txt")){
								lx_ico = lanzou_url + "images/type/txt.gif";
							}else if(zf.dy(json_icon,"ipa")){
								lx_ico = lanzou_url + "images/type/ipa.gif";
							}else if(zf.dy(json_icon,"exe")){
								lx_ico = lanzou_url + "images/type/exe.gif";
							}else if(zf.dy(json_ico,null)){
								lx_ico = lanzou_url + "images/type/apk.gif";
							}else{
								lx_ico = "https://static.woozooo.com/ico/" + json_ico;
							}
							
							
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon,json_type};
							app_more_spq.j(zfid,values);
						}
						
						
						gj.jmxc(new Runnable(){
							@Override
							public void run(){
								// The sheet is dismissed only after rows are added, so it stays up
								// while the request runs.
								a.dismiss();
								app_more_spq.sx();
								
							}
						});
					}else if(zt_c == 2){
						String folders =  "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt") + "]}";
						String json_zf = zf.th(folders,",]}","]}");
						zf$json dq_js_folders = zf.json(json_zf);
						JSONObject json_folder = dq_js_folders.json;
						JSONArray json_lb_folder = dq_js_folders.dxlb(json_folder,"list");
						
						int cd_folder = dq_js_folders.cd(json_lb_folder);
						for(int i = -1;i<cd_folder-1;i++){
							JSONObject dx = dq_js_folders.dx(json_lb_folder,i+1);
							Object json_icon = dq_js_folders.hq(dx,"icon");
							Object json_id = dq_js_folders.hq(dx,"id");
							Object json_mc = dq_js_folders.hq(dx,"name_all");
							Object json_size = dq_js_folders.hq(dx,"size");
							Object json_data = dq_js_folders.hq(dx,"time");
							Object json_type = dq_js_folders.hq(dx,"duan");
							Object json_p_ico = dq_js_folders.hq(dx,"p_ico");
							Object json_ico = dq_js_folders.hq(dx,"ico");
							Object lx_ico = "https://static.woozooo.com/ico/" + json_ico;
							
							if(zf.dy(json_icon,"folder")){
								lx_ico = lanzou_url + "images/type/folder.gif";
							}
							
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon,json_type};
							app_more_spq.j(zfid,values);
						}
						
						gj.jmxc(new Runnable(){
							@Override
							public void run(){
								a.dismiss();
								app_more_spq.sx();
								
							}
						});
					}else if(zt_c == 3){
						Object info = dq_js.hq(json,"info");
						gj.jmxc(new Runnable(){
								@Override
								public void run(){
									gj.ts(info);
									a.dismiss();
									gj.gb();
								}
							});
					}
				}else{
					// Without a folder block only zt 1 and zt 3 are handled; zt 2 here adds no
					// rows and leaves the sheet open.
					String js = zf.qc(content,"<script type=\"text/javascript\">","隐藏");
					index.lx = zf.qc(js,"lx\':",",");
					index.fid = zf.qc(js,"'fid\':",",");
					index.uid = zf.qc(js,"'uid\':'","'");
					index.rep = zf.qc(js,"'rep\':'","'");
					index.up = zf.qc(js,"'up\':",",");
					Object pg = zf.qc(js,"pg\':",",");
					Object t = zf.qc(js,"t\':",",");
					Object k = zf.qc(js,"k\':",",");
					pg = pg + " =";
					t = t + " = \'";
					k = k + " = \'";
					pg = zf.qc(js,pg,";");
					index.t = zf.qc(js,t,"\'");
					index.k = zf.qc(js,k,"\'");
					
					String[] huoqu = new String[]{
						"lx=" + index.lx,
						"&fid=" + index.fid,
						"&uid=" + index.uid,
						"&pg=" + pg,
						"&rep=" + index.rep,
						"&t=" + index.t,
						"&k=" + index.k,
						"&up=" + index.up,
						"&pwd=" + pwd,
					};
					String dq = wl.hq("https://lanzoux.com/filemoreajax.php",huoqu,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
					zf$json dq_js = zf.json(dq);
					JSONObject json = dq_js.json;
					String zt = String.valueOf(dq_js.hq(json,"zt"));
					int zt_c = zf.dy(dq_js.hq(json,"zt"), null) ? 0 : Integer.parseInt(zt);
					if(zt_c == 1){
						JSONArray json_lb = dq_js.dxlb(json,"text");
						int cd = dq_js.cd(json_lb);
						for(int i = -1;i<cd-1;i++){
							JSONObject dx = dq_js.dx(json_lb,i+1);
							Object json_icon = dq_js.hq(dx,"icon");
							Object json_id = dq_js.hq(dx,"id");
							Object json_mc = dq_js.hq(dx,"name_all");
							Object json_size = dq_js.hq(dx,"size");
							Object json_data = dq_js.hq(dx,"time");
							Object json_p_ico = dq_js.hq(dx,"p_ico");
							Object json_ico = dq_js.hq(dx,"ico");
							Object lx_ico = "https://static.woozooo.com/ico/" + json_ico;
							
							if(zf.dy(json_icon,"zip")){
								lx_ico = lanzou_url + "images/type/zip.gif";
							}else if(zf.dy(json_icon,"txt")){
								lx_ico = lanzou_url + "images/type/txt.gif";
							}else if(zf.dy(json_icon,"ipa")){
								lx_ico = lanzou_url + "images/type/ipa.gif";
							}else if(zf.dy(json_icon,"exe")){
								lx_ico = lanzou_url + "images/type/exe.gif";
							}else if(zf.dy(json_ico,null)){
								lx_ico = lanzou_url + "images/type/apk.gif";
							}else{
								lx_ico = "https://static.woozooo.com/ico/" + json_ico;
							}
							
							
							// Six fields, so wb7 is not filled for these rows.
							int[] zfid = new int[]{R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8};
							Object[] values = new Object[]{json_mc,json_data,json_size,lx_ico,json_id,json_icon};
							app_more_spq.j(zfid,values);
						}
						
						
						gj.jmxc(new Runnable(){
								@Override
								public void run(){
									a.dismiss();
									app_more_spq.sx();
									
								}
							});
					}else if(zt_c == 3){
						Object info = dq_js.hq(json,"info");
						gj.jmxc(new Runnable(){
								@Override
								public void run(){
									gj.ts(info);
									a.dismiss();
									gj.gb();
								}
							});
					}
				}
			}
		});
		
	}
	
	private void _wb4_text_before_change(final CharSequence sj, final int a, final int b, final int c){
		
	}
	
	private void _wb4_text_on_change(final CharSequence sj, final int a, final int b, final int c){
		
	}
	
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	
	/**
	 * Binds four views: xxbj1 click, xxbj3 long press, the list's scroll listener and the wb4 text
	 * watcher; wb3 is looked up but gets no listener.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent( Activity activity, View view )
	{
		{
			LinearLayout xxbj1 = (LinearLayout) findViewById(activity,view, R.id.xxbj1);
			xxbj1.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View sj){
						_xxbj1_click(sj);
					}
			});
		}
		{
			TextView wb3 = (TextView) findViewById(activity,view, R.id.wb3);
			final LinearLayout xxbj3 = (LinearLayout) findViewById(activity,view, R.id.xxbj3);
			xxbj3.setOnLongClickListener(new View.OnLongClickListener(){
					@Override
					public boolean onLongClick(View sj){
						return _xxbj3_long_click(sj);
					}
			});
		}
		{
			RecyclerView v7lb1 = (RecyclerView) findViewById(activity,view, R.id.v7lb1);
			v7lb1.addOnScrollListener(new RecyclerView.OnScrollListener(){
					@Override
					public void onScrollStateChanged(RecyclerView sj, int state){
						_v7lb1_scroll_state_changed(sj, state);
					}
					@Override
					public void onScrolled(RecyclerView sj, int a, int b){
						_v7lb1_scrolled(sj, a, b);
					}
			});
		}
		{
			TextView wb4 = (TextView) findViewById(activity,view, R.id.wb4);
			// All three TextWatcher callbacks are forwarded, but only afterTextChanged does work,
			// and it runs on every change, so each write to wb4 starts a new fetch.
			wb4.addTextChangedListener(new TextWatcher(){
					@Override
					public void onTextChanged(CharSequence sj, int a, int b, int c){
						_wb4_text_on_change(sj, a, b, c);
					}
					@Override
					public void beforeTextChanged(CharSequence sj, int a, int b, int c){
						_wb4_text_before_change(sj, a, b, c);
					}
					@Override
					public void afterTextChanged(Editable sj){
						_wb4_text_changed(sj);
					}
					
			});
		}
		// Runs last, after every listener is set, and builds the bottom sheet that onCreate's
		// fetch thread may show.
		__layoutIsLoaded(activity,view);
	}
}
