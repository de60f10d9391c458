/*
 * An activity for one entry of a folder list: it colours its card to match the name stored in
 * app/lanzou.txt and, when tapped, loads that entry's folder. A tap saves the entry's name to the
 * same file and refreshes the shared list adapter. Depending on index.app_list_type, it then
 * either loads the entry's url in the shared browser view, or fetches the page and a follow-up
 * request inside a Thread handed to gj.xc. The fetched page is parsed into rows for a second
 * adapter, which is refreshed inside a Runnable given to gj.jmxc. That Runnable also copies the
 * parsed request parameters into static fields on index.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_lanzou_list extends iActivity 
{
	/**
	 * Created in __layoutIsLoaded and later reused by the notice click handler, which replaces its
	 * content view with a fresh home_popup each time, so the app_lanzou_down_type view set here
	 * stays only until the first notice click.
	 */
	public BottomSheetDialog downTypeDialog;
	public View downTypeView=null;
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_lanzou_list);
		_$_viewAutomaticSettingEvent();
		
	}
	@Override
	public void __layoutIsLoaded(final Activity activity,final View view)
	{
		final Object index_color=index.color;
		
		final kp st_kp1=
		st.kp(view, R.id.kp1);
		st_kp1.bwxgys("#ffffffff");
		st_kp1.kjd("visible");
		final wb st_wb1=
		st.wb(view, R.id.wb1);
		// This entry's name is compared with the contents of app/lanzou.txt, the file onKp1Click
		// writes. The matching entry gets the index colour as background with white text, and
		// every other entry gets a white card with text in the index colour.
		String name=st_wb1.zf();
		String txt_path=main.file + "app/lanzou.txt";
		String txt=wj.dqwb(txt_path);
		boolean bool=zf.dy(txt, name);
		if(bool){
			st_kp1.kpbjys(index_color);
			st_wb1.zfys("#ffffff");
		}else{
			st_kp1.kpbjys("#FFFFFF");
			st_wb1.zfys(index_color);
		}
		/*初始化弹窗view*/
		downTypeDialog = new BottomSheetDialog(activity);
		downTypeView =downTypeDialog.getLayoutInflater().inflate(R.layout.app_lanzou_down_type, null);
		downTypeDialog.setContentView(downTypeView);
	}
	/**
	 * Reads three values attached to the tapped row: wb1 as the name, wb2 as the url, and wb3,
	 * which goes into index.home_app_lanzou_vip.
	 */
	private void onKp1Click(View v)
	{
		final v7lb.UserAdapter hd2_spq1 = index.hd2_spq1;
		final sj$lb view = sj.lb(v);
		final Object name=view.lbcfsj(R.id.wb1);
		final Object url=view.lbcfsj(R.id.wb2);
		index.home_app_lanzou_vip = view.lbcfsj(R.id.wb3);
		final String dir=main.file+"app/lanzou.txt";
		// Writing the name here is what makes __layoutIsLoaded highlight this entry once
		// hd2_spq1 is refreshed on the next line.
		wj.xrwb(dir, name);
		hd2_spq1.sx();
		final View lanzou = index.ymgl[1];
		final llq lanzou_llq1 =
		st.llq(lanzou, R.id.llq1);
		lanzou_llq1.st.getSettings().setJavaScriptEnabled(true);
		// A null or "llq" list type opens the url in the browser view. "json" runs the
		// fetch-and-parse path below. Any other value stops after the name is saved and the
		// adapter refreshed.
		Object list_type=index.app_list_type;
		boolean html=zf.dy(list_type, null);
		boolean htmlx=zf.dy(list_type, "llq");
		boolean lanzou_json=zf.dy(list_type, "json");
		if(html||htmlx){
			lanzou_llq1.zrwz(url);
		}else if(lanzou_json){
			// index.end and the page number are reset before a new folder is loaded, so state
			// from the previous folder is not carried over.
			index.end=0;
			new page(_APPINFO).he("1");
			index.app_lanzou_url=url;
			// The adapter is bound to v7lb2 on the shared page index.ymgl[1]. Rows are added in
			// the loops below, but it is refreshed and published to index.hd2_spq2 only inside the
			// gj.jmxc Runnables.
			final v7lb.UserAdapter spq3 =
			st.v7lb(lanzou, R.id.v7lb2).v7lbspq(app_lanzou_app_list.class,R.layout.app_lanzou_app_list);
			/*加载列表*/
			gj.xc(new Thread(){
					@Override
					public void run()
					{
						/*设置UA*/
						String ua="User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)|"
							+ "|accept=*/*||accept-language=zh-CN";
						String html=wl.hq(
						url, "", "utf-8",
						null, true,
						ua, 20000, 20000, null);
						final kp ad_kp1=
						st.kp(lanzou, R.id.lanzou_gg_kp1);
						final wb ad_wb5=
						st.wb(lanzou, R.id.lanzou_gg_wb5);
						st.xxbj(lanzou, R.id.lanzou_gg_xxbj7);
						// The notice card is shown only when the page contains the user-radio-0
						// marker. Otherwise ad_kp1 is set to "gone" in the else branch.
						boolean bool=zf.cz(html, 
						"<div class=\"user-radio-0\"></div>");
						if(bool){
							String notice=zf.qc(html, "<div class=\"user-radio-0\"></div>", "</div>");
							// Only these seven entity strings are passed to zf.th, each feeding
							// the next. Other entities in the notice are not among the replaced
							// strings.
							String notice_html=zf.th(notice, "&nbsp;", " ");
							notice_html=zf.th(notice_html, "&amp;", "&");
							notice_html=zf.th(notice_html, "&quot;", "\"");
							notice_html=zf.th(notice_html, "&ldquo;", "“");
							notice_html=zf.th(notice_html, "&rdquo;", "”");
							notice_html=zf.th(notice_html, "&laquo;", "《");
							notice_html=zf.th(notice_html, "&raquo;", "》");
							final String notice_html_finsh=notice_html;
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										String notice_text=notice_html_finsh;
										// When the notice contains "<!--", the block from "<!--"
										// to "-->" is passed to zf.th with an empty replacement.
										// In both branches the card is made visible and given the
										// resulting text.
										if(zf.ckt(notice_html_finsh, "<!--")){
											String qc_str=zf.qc(notice_html_finsh, "<!--", "-->");
											notice_text=zf.th(notice_html_finsh, "<!--"+qc_str+"-->", "");
											ad_kp1.kjd("visible");
											ad_wb5.zf(notice_text);
										}else{
											ad_kp1.kjd("visible");
											ad_wb5.zf(notice_text);
										}
										final String notice_text_2=notice_text;
										ad_wb5.sj.dj(new View.OnClickListener(){
												@Override
												public void onClick(View p1)
												{
													// A new home_popup is inflated on every tap, so each
													// tap binds fresh listeners and shows the current
													// notice text. It replaces the dialog's previous
													// content view.
													final View popupView =downTypeDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
													downTypeDialog.setContentView(popupView);
													downTypeDialog.show();
													// The bottom sheet container is cleared to
													// transparent so the rounded shape set on xxbj1
													// shows its corners instead of a square background.
													downTypeDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
													final LinearLayout xxbj1=st.xxbj(popupView, R.id.xxbj1).st;
													GradientDrawable shape = new GradientDrawable();
													shape.setShape(GradientDrawable.RECTANGLE);
													// GradientDrawable takes x/y radius pairs in the
													// order top-left, top-right, bottom-right,
													// bottom-left. Here only the top two corners are
													// rounded, by 50 px.
													shape.setCornerRadii(new float[] { 50,50, 50,50, 0, 0, 0, 0 });
													shape.setColor(Color.parseColor("#F6F6F6"));
													// The stroke uses the fill colour, so the 3 px
													// border blends in and draws no visible outline.
													shape.setStroke(3, Color.parseColor("#F6F6F6"));
													xxbj1.setBackgroundDrawable(shape);
													/*消息弹窗,标题栏*/
													st.wb(popupView, R.id.wb5).zfys(index.color);
													st.wb(popupView, R.id.wb6).zfys(index.color);
													st.wb(popupView, R.id.wb7).zfys(index.color);
													/*关闭按钮*/
													final kp popup_kp2=
													st.kp(popupView, R.id.kp2);
													popup_kp2.bwxgys("#EEEEEE");
													popup_kp2.sj.dj(new View.OnClickListener(){
															@Override
															public void onClick(View p1)
															{
																downTypeDialog.dismiss();
															}
														});
													/*复制公告按钮*/
													final kp popup_kp3=
													st.kp(popupView, R.id.kp3);
													popup_kp3.kpbjys(index.color);
													popup_kp3.bwxgys("#EEEEEE");
													final wb popup_wb1=
													st.wb(popupView, R.id.home_popup_wb1);
													popup_wb1.zf(notice_text_2);popup_wb1.kjd("visible");
													// The sheet is dismissed before the same text shown
													// in home_popup_wb1 is passed to xt.jqbxr.
													popup_kp3.sj.dj(new View.OnClickListener(){
															@Override
															public void onClick(View p1)
															{
																downTypeDialog.dismiss();
																xt.jqbxr(notice_text_2);
																gj.ts("复制成功");
															}
														});
													/*软件标题为公告*/
													st.wb(popupView, R.id.wb6).zf("软件公告");
												}
											});
									}
								});
						}else{
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										/*屏蔽公告按钮*/
										ad_kp1.kjd("gone");
									}
								});
						}
						/*解析文件*/	
						boolean bool1=zf.cz(html, 
						"<div id=\"folder\">");
						if(bool1){
							String sign=zf.qc(url, "com/", null);
							String Path=zf.th(url, sign, "");
							String qc=zf.qc(html, "<div id=\"folder\">", "<div id=\"infos\">");
							String mbx=zf.qc(qc, "mbx mbxfolder", null);
							String[] mbxfolder_array=zf.fg(mbx, "mbx mbxfolder");
							String folder_txt_path=main.file+"app/folder.txt";
							// folder.txt is emptied before the loop so entries from an earlier
							// load are not kept. Each pass then reads the whole file and writes it
							// back with one more object appended, leaving text like {A},{B},.
							wj.xrwb(folder_txt_path, "");
							for(String folder_html:mbxfolder_array){
								// Each subfolder becomes one JSON object followed by a trailing
								// comma. Its name and description are quoted as JSON strings.
								final String folder_json="{\"icon\":\"folder\",\"t\":0,\"id\":\""
								+zf.qc(folder_html, "<a href=\"", "\"") 
								+ "\",\"name_all\":" 
								+ JSONObject.quote(zf.qc(folder_html, "<div class=\"filename\">", "<div"))
								+ ",\"size\":\"\",\"time\":\"\",\"duan\":"
								+JSONObject.quote(zf.qc(folder_html, "<div class=\"filesize\">", "</div>"))
								+ ",\"p_ico\":1,\"ico\":\""
								+zf.qc(folder_html, "background:url(", ")")
								+"\"},";
								String folder_txt=wj.dqwb(folder_txt_path);
								wj.xrwb(folder_txt_path, folder_txt+folder_json);
							}
							// lx, fid, uid, rep and up are read directly from the page script. pg,
							// t and k take two steps: the first read gives a name v, and the
							// search key becomes "v =" for pg and "v = '" for t and k.
							String qc1=zf.qc(html, 
							"<script type=\"text/javascript\">", "隐藏");
							String lx=zf.qc(qc1, "lx':", ",");
							String fid=zf.qc(qc1, "'fid':", ",");
							String uid=zf.qc(qc1, "'uid':'", "'");
							String rep=zf.qc(qc1, "'rep':'", "'");
							String up=zf.qc(qc1, "'up':", ",");
							String qc_pg=zf.qc(qc1, "pg':", ",");
							String qc_t=zf.qc(qc1, "t':", ",");
							String qc_k=zf.qc(qc1, "k':", ",");
							qc_pg=qc_pg+" =";
							qc_t=qc_t+" = '";
							qc_k=qc_k+" = '";
							String pg=zf.qc(qc1, qc_pg, ";");
							String t=zf.qc(qc1, qc_t, "'");
							String k=zf.qc(qc1,qc_k, "'");
							// Every piece after the first carries its own "&" prefix. The pieces
							// are passed as an array with the same headers and timeouts as the
							// page request.
							String[] param={"lx="+lx,"&fid="+fid,"&uid="+uid,"&pg="+pg,"&rep="+rep,"&t=" +t,"&k="+k,"&up="+up};
							String n_html=wl.hq("https://fx6.lanzoui.com/filemoreajax.php", param, "utf-8", 
							null, true, ua, 20000, 20000, null);
							/*下面是解析*/
							zf$json n_json=zf.json(n_html);
							// zt==1 means more files were returned, zt==2 means only the subfolders
							// are listed. A failed request or a reply without zt counts as 0: nothing.
							int zt=zf.dy(n_json.hq(n_json.json,"zt"), null)?0:Integer.parseInt(String.valueOf(n_json.hq(n_json.json,"zt")));
							if(zt==1){
								JSONArray text=n_json.dxlb(n_json.json,"text");
								String folder_txt_path_1=main.file+"app/folder.txt";
								String folder_txt_nr=wj.dqwb(folder_txt_path_1);
								// Builds one JSON object that holds the folders followed by the
								// returned files. For example, folder.txt "{A}," and text "[{B}]"
								// become {"list":[{A},{B} once the leading "[{" is replaced.
								// Adding "}" then gives {"list":[{A},{B}]}.
								String folder_txt_nr_1="{"+"\"list\""+":["+folder_txt_nr+"{";
								folder_txt_nr=zf.th(text, "[{", folder_txt_nr_1);
								folder_txt_nr+="}";
							zf$json folder_json=
							/*解析这个新的Json*/	
							zf.json(folder_txt_nr);	
							JSONArray list_array=folder_json.dxlb(folder_json.json,"list");
							final int count=folder_json.cd(list_array);
							for(int i=0;i<count;i++){
							JSONObject item=folder_json.dx(list_array,i);
							final Object icon=folder_json.hq(item,"icon");
							final Object id=folder_json.hq(item,"id");
							final Object name_all=folder_json.hq(item,"name_all");
							final Object size=folder_json.hq(item,"size");
							final Object time=folder_json.hq(item,"time");
							final Object duan=folder_json.hq(item,"duan");
							final Object p_ico=folder_json.hq(item,"p_ico");
							final Object ico=folder_json.hq(item,"ico");
							String ico_json=""+main.lanzou_icon_url+ico;
							// The folder, zip, txt, ipa and exe icon types map to gifs under Path.
							// Any other entry with no ico gets apk.gif. Otherwise the icon is
							// main.lanzou_icon_url followed by ico.
							if(zf.dy(icon,"folder")){ico_json=Path+"images/type/folder.gif";}
							else if(zf.dy(icon,"zip")){ico_json=Path+"images/type/zip.gif";}
							else if(zf.dy(icon,"txt")){ico_json=Path+"images/type/txt.gif";}
							else if(zf.dy(icon,"ipa")){ico_json=Path+"images/type/ipa.gif";}
							else if(zf.dy(icon,"exe")){ico_json=Path+"images/type/exe.gif";}
							/*apk*/
							else if(zf.dy(ico,null)){ico_json=Path+"images/type/apk.gif";}
							// ids and values are matched by position. wb8 receives icon and wb7
							// receives duan, so the two arrays must be reordered together.
							int[] ids={R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb5, R.id.wb6,R.id.wb8,R.id.wb7,};
							Object[] values={name_all, time, size, ico_json, id, icon, duan};
							spq3.j(ids, values);
							}
							/*添加到spq*/			
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										spq3.sx();
										index.hd2_spq2 = spq3;
										index.lx=lx;
										index.fid=fid;
										index.uid=uid;
										index.rep=rep;
										index.up=up;
										index.t=t;
										index.k=k;
									}
								});}else if(zt==2){
								String folder_txt_path_1=main.file+"app/folder.txt";
								String folder_txt_nr=wj.dqwb(folder_txt_path_1);
								// With no extra files, folder.txt is wrapped as a list and its
								// trailing comma removed. For example, "{A},{B}," becomes
								// {"list":[{A},{B},]} and then {"list":[{A},{B}]}.
								String folder_txt_nr_1="{"+"\"list\""+":["+folder_txt_nr+"]}";
								String folder_txt_nr_2=zf.th(folder_txt_nr_1, ",]}", "]}");
								zf$json folder_json=zf.json(folder_txt_nr_2);
								JSONArray list_array=folder_json.dxlb(folder_json.json,"list");
								final int count=folder_json.cd(list_array);
								for(int i=0;i<count;i++){
								JSONObject item=folder_json.dx(list_array,i);
								final Object icon=folder_json.hq(item,"icon");
								final Object id=folder_json.hq(item,"id");
								final Object name_all=folder_json.hq(item,"name_all");
								final Object size=folder_json.hq(item,"size");
								final Object time=folder_json.hq(item,"time");
								final Object duan=folder_json.hq(item,"duan");
								final Object p_ico=folder_json.hq(item,"p_ico");
								final Object ico=folder_json.hq(item,"ico");
								String ico_json=""+main.lanzou_icon_url+ico;
								// Only the folder icon is remapped here, since every row in this
								// list was built by the loop above with icon "folder".
								if(zf.dy(icon,"folder")){ico_json=Path+"images/type/folder.gif";}
								int[] ids={R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb5, R.id.wb6,R.id.wb8,R.id.wb7,};
								Object[] values={name_all, time, size, ico_json, id, icon, duan};
								spq3.j(ids, values);
								}
								/*添加到spq*/			
								gj.jmxc(new Runnable(){
										@Override
										public void run()
										{
											spq3.sx();
											index.hd2_spq2 = spq3;
											/*保存变量*/
											index.lx=lx;
											index.fid=fid;
											index.uid=uid;
											index.rep=rep;
											index.up=up;
											index.t=t;
											index.k=k;
										}
									});
							}
						}else{
							// Without the folder div, the script fields are parsed the same way.
							// Rows come straight from the reply's text array, and folder.txt is
							// not used.
							String sign=zf.qc(url, "com/", null);
							String Path=zf.th(url, sign, "");
							String qc1=zf.qc(html, 
							"<script type=\"text/javascript\">", "隐藏");
							String lx=zf.qc(qc1, "lx':", ",");
							String fid=zf.qc(qc1, "'fid':", ",");
							String uid=zf.qc(qc1, "'uid':'", "'");
							String rep=zf.qc(qc1, "'rep':'", "'");
							String up=zf.qc(qc1, "'up':", ",");
							String qc_pg=zf.qc(qc1, "pg':", ",");
							String qc_t=zf.qc(qc1, "t':", ",");
							String qc_k=zf.qc(qc1, "k':", ",");
							qc_pg=qc_pg+" =";
							qc_t=qc_t+" = '";
							qc_k=qc_k+" = '";
							String pg=zf.qc(qc1, qc_pg, ";");
							String t=zf.qc(qc1, qc_t, "'");
							String k=zf.qc(qc1,qc_k, "'");
							String[] param={"lx="+lx,"&fid="+fid,"&uid="+uid,"&pg="+pg,"&rep="+rep,"&t=" +t,"&k="+k,"&up="+up};
							String n_html=wl.hq("https://fx6.lanzoui.com/filemoreajax.php", param, "utf-8", 
							null, true, ua, 20000, 20000, null);
							/*下面是解析*/
							zf$json n_json=zf.json(n_html);
							int zt=zf.dy(n_json.hq(n_json.json,"zt"), null)?0:Integer.parseInt(String.valueOf(n_json.hq(n_json.json,"zt")));
							// Only zt==1 adds rows here. For any other value no rows are added and
							// the gj.jmxc Runnable is not posted, so the adapter and the index
							// fields are left unchanged.
							if(zt==1){
							JSONArray text=n_json.dxlb(n_json.json,"text");
							final int count=n_json.cd(text);
							for(int i=0;i<count;i++){
							JSONObject item=n_json.dx(text,i);
							final Object icon=n_json.hq(item,"icon");
							final Object id=n_json.hq(item,"id");
							final Object name_all=n_json.hq(item,"name_all");
							final Object size=n_json.hq(item,"size");
							final Object time=n_json.hq(item,"time");
							final Object duan=n_json.hq(item,"duan");
							final Object p_ico=n_json.hq(item,"p_ico");
							final Object ico=n_json.hq(item,"ico");
							String ico_json=""+main.lanzou_icon_url+ico;
							if(zf.dy(icon,"zip")){ico_json=Path+"images/type/zip.gif";}
							else if(zf.dy(icon,"txt")){ico_json=Path+"images/type/txt.gif";}
							else if(zf.dy(icon,"ipa")){ico_json=Path+"images/type/ipa.gif";}
							else if(zf.dy(icon,"exe")){ico_json=Path+"images/type/exe.gif";}
							/*apk*/
							else if(zf.dy(ico,null)){ico_json=Path+"images/type/apk.gif";}
							int[] ids={R.id.wb1, R.id.wb2, R.id.wb3, R.id.wb5, R.id.wb6,R.id.wb8,R.id.wb7,};
							Object[] values={name_all, time, size, ico_json, id, icon, duan};
							spq3.j(ids, values);
							}
							/*添加到spq*/			
							gj.jmxc(new Runnable(){
									@Override
									public void run()
									{
										spq3.sx();
										index.hd2_spq2 = spq3;
										index.lx=lx;
										index.fid=fid;
										index.uid=uid;
										index.rep=rep;
										index.up=up;
										index.t=t;
										index.k=k;
									}
								});
							}
						}
					}
				});
		}
	}
	/**
	 * onCreate passes a null view, so findViewById and __layoutIsLoaded are given the activity
	 * with no separate root view.
	 */
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,final View views)
	{
		// The click listener is bound before __layoutIsLoaded runs, so the card is already
		// tappable when its colours and the dialog are set up.
		CardView kp1 = (CardView)findViewById(activity, views,R.id.kp1);
		kp1.setOnClickListener(kp1ClickListener);
				__layoutIsLoaded(activity,views);
	}
	private View.OnClickListener kp1ClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View _v)
		{
			onKp1Click(_v);
		}
	};
	public final app_lanzou_list lei=this;
	public final app_lanzou_list 类=this;
}
