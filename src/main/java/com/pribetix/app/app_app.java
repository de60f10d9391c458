/*
 * Shows one app's detail page and drives its download. onCreate styles the views, reads app_id,
 * and on a gj.xc thread posts to the get_app API. It then fills the horizontal image list and the
 * text fields through gj.jmxc runnables. The author code saved in app_author decides what
 * onDownloadClick does with the file_url returned by the app_down API. The URL is stored in
 * download_url and then loaded into llq, passed to wl.fw, or checked first through vip().
 * Downloads that start inside the R.id.llq1 WebView reach showDownloadDialog through the listener
 * wired in _$_viewAutomaticSettingEvent.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class app_app extends iActivity {

    public llq llq = null;
    /**
     * Starts as 0, so a download click before the details arrive yields author 0, which matches
     * none of the 1/2/3 branches, and nothing follows the request.
     */
    public Object app_author = 0;
    public Object app_id = null;
    /**
     * Written in each download callback just before llq.zrwz, wl.fw or vip() runs, because vip()
     * reads it instead of taking a parameter.
     */
    public Object download_url = null;
    public final app_app lei = this;
    public final app_app 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_app);
        _$_viewAutomaticSettingEvent();

		this.xt.pm().ztl("00000000",1);
		this.st.wb(R.id.wb1).zfys(index.color);
		this.st.wb(R.id.wb19).zfys(index.color);
		this.st.wb(R.id.wb22).zfys(index.color);
		final kp kp2 = this.st.kp(R.id.kp2);
		kp2.bwxgys("#FFFFFF");
		// Color.parseColor throws IllegalArgumentException unless index.color is a form such as
		// #RRGGBB or #AARRGGBB.
		String c = String.valueOf(index.color);
		this.st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(c));
		this.st.tx(R.id.tx2).st.setColorFilter(Color.parseColor(c));
		this.llq = this.st.llq(R.id.llq1);
		
        final v7lb v7lb1 = this.st.v7lb(R.id.v7lb1);
        // Each list item is built from app_app_img_list with its layout, which reads the value
        // given for R.id.wb1 as an image URL.
        final v7lb.UserAdapter adapter = v7lb1.v7lbspq(app_app_img_list.class, R.layout.app_app_img_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.lei);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		v7lb1.st.setLayoutManager(layoutManager);
		
        // Read before the worker starts because the request body below is built from it.
        this.app_id = this.sj.hqtz("app_id");
		//获取app详情
        this.gj.xc(new Thread(){
            @Override
            public void run() {
                String url = main.url+"index.php?c=api&m=app&type=get_app";
                String[] pagePostData = {"id="+app_app.this.app_id};
                String json1 = app_app.this.wl.hq(url, pagePostData, "utf-8");
                zf$json json = app_app.this.zf.json(json1);
                final Object data = json.hq(json.json,"data");
				final Object path = json.hq(data,"path");
				final Object typeName = json.hq(data,"typeName");
				Object app = json.hq(data,"app");
				json.hq(app,"id");
				final Object name = json.hq(app,"name");
				json.hq(app,"group_id");
				final Object tags = json.hq(app,"tags");
				Object icon = json.hq(app,"icon");
				// The icon URL is path + "icon/" + icon, so path is expected to end with a
				// separator; for example an icon "a.png" gives "<path>icon/a.png".
				final String icons = path+"icon/"+icon;
				Object images = json.hq(app,"image");
				images = app_app.this.zf.th(images,"[","");
				images = app_app.this.zf.th(images,"]","");
				images = app_app.this.zf.th(images,"\"","");
				// Each piece returned by zf.fg becomes one list entry whose URL is path +
				// "images/" + piece.
				String[] imgs = app_app.this.zf.fg(images,",");
				for(String img:imgs){
					String img_url = path+"images/"+img;
					adapter.j(new int[]{R.id.wb1},new String[]{img_url});
					// A refresh through adapter.sx is queued after every added entry, so the strip
					// grows one image at a time.
					app_app.this.gj.jmxc(new Runnable() {
							@Override public void run() {
								adapter.sx();
							}
						});
				}
				final Object intro = json.hq(app,"intro");
				final Object file_size = json.hq(app,"file_size");
				// A value matching null gives 0. Any other value is parsed as an int, and
				// non-numeric text throws NumberFormatException, which ends the thread before any
				// view is filled.
				final int author = app_app.this.zf.dy(json.hq(app,"author"),null) ? 0 : Integer.parseInt(String.valueOf(json.hq(app,"author")));
				final Object down_num = json.hq(app,"down_num");
				final Object read_num = json.hq(app,"read_num");
				final Object note = json.hq(app,"note");
				final Object create_time = json.hq(app,"create_time");
				
                app_app.this.gj.jmxc(new Runnable() {
						@Override public void run() {
							// This is the value onDownloadClick later parses to choose the
							// download path.
							app_app.this.app_author = author;
							app_app.this.st.wb(R.id.wb2).zf(name);
							app_app.this.st.wb(R.id.wb5).zf("＃"+typeName);
							app_app.this.st.wb(R.id.wb7).zf(read_num);
							app_app.this.st.wb(R.id.wb10).zf(down_num);
							app_app.this.st.wb(R.id.wb13).zf(file_size);
							app_app.this.st.wb(R.id.wb20).zf(intro);
							app_app.this.st.wb(R.id.wb23).zf("更新时间："+create_time);
							app_app.this.st.wb(R.id.wb24).zf(tags);
							// A note that matches the empty string shows the fixed welcome text
							// instead.
							if(!app_app.this.zf.dy(note,"")){
								app_app.this.st.wb(R.id.wb3).zf(note);
							}else{
								app_app.this.st.wb(R.id.wb3).zf("欢迎下载体验～");
							}
							
							wb wb16 = app_app.this.st.wb(R.id.wb16);
							wb wb4 = app_app.this.st.wb(R.id.wb4);
							// Codes 1, 2 and 3 pick the button colour, the button text and the
							// badge. Any other code leaves the layout's defaults on kp2, wb4 and
							// wb16.
							if(author == 1){
								kp2.kpbjys("#22D59D");
								wb4.zf("免费下载");
								wb16.zfys("#22D59D");
								wb16.zf("Free");
							}else if(author == 2){
								kp2.kpbjys("#FE2C54");
								wb4.zf("会员下载");
								wb16.zfys("#FE2C54");
								wb16.zf("Vip");
							}else if(author == 3){
								kp2.kpbjys("#F44336");
								wb4.zf("付费下载");
								wb16.zfys("#F44336");
								wb16.zf("Pay");
							}
							
							ImageView tx3 = app_app.this.st.tx(R.id.tx3).st;
							Glide.with(app_app.this).load(icons).into(tx3);
						}
					});
            }}); 
        
    }

    /**
     * Checks membership before a code-2 download. It posts index.token to getUser, and only when
     * the message matches "成功" does it read is_member. If that matches "true", it opens
     * download_url: in llq when the URL matches the file-host marker, otherwise through wl.fw. If
     * not, it passes a prompt to gj.ts and calls gj.tz("buy_vip"). A message that does not match
     * leads to no action at all.
     */
    public void vip(){
        this.gj.xc(new Thread(){
				@Override
				public void run() {
					String url = main.url+"index.php?c=api&m=getUser";
					String[] pagePostData = {"token="+index.token};
					String json1 = app_app.this.wl.hq(url, pagePostData, "utf-8");
					zf$json json = app_app.this.zf.json(json1);
					Object message = json.hq(json.json,"message");
					if(app_app.this.zf.cz(message,"成功")){
						Object data = json.hq(json.json,"data");
						final Object is_vip = json.hq(data,"is_member");
						app_app.this.gj.jmxc(new Runnable() {
								@Override public void run() {
									if(app_app.this.zf.dy(is_vip,"true")){
										if(app_app.this.zf.cz(app_app.this.download_url,"lanzou")){
											app_app.this.llq.zrwz(app_app.this.download_url);
										}else{
											app_app.this.wl.fw(app_app.this.download_url);
										}
									}else{
										app_app.this.gj.ts("会员验证失败,请先开通会员！");
										app_app.this.gj.tz("buy_vip");
									}
								}
							});
					}
				}
			});
	}
    
    private void onCloseClick(View view) {
        this.gj.gb();
    }
    
    //下载应用
    private void onDownloadClick(View view) {
		// app_author only ever holds 0 or the int stored from the details callback, so this parse
		// succeeds.
		final int author = Integer.parseInt(String.valueOf(app_author));
		// A token matching null stops here with the login prompt, and no request is sent.
		if(!this.zf.dy(index.token,null)){
			// Built on the calling thread and kept final so the worker thread can capture it.
			final String[] pagePostData = {"token="+index.token,"id="+app_id};
			this.gj.xc(new Thread(){
                @Override
                public void run() {
                    String url = main.url+"index.php?c=api&m=app&type=app_down";
                    String json1 = app_app.this.wl.hq(url, pagePostData, "utf-8");
                    zf$json json = app_app.this.zf.json(json1);
                    JSONObject json0 = json.json;
                    final Object message = json.hq(json0,"message");
                    if(app_app.this.zf.cz(message,"成功")){
                        Object data = json.hq(json0,"data");
                        final Object file_url = json.hq(data,"file_url");
                        
                        // File-host links are turned into a direct URL before use; every other
                        // file_url is used as returned.
                        if(app_app.this.zf.cz(file_url,"lanzou")){
							//路径处理
							String url2 = app_app.this.zf.th(file_url,".com/",".com/tp/");
							// The rewritten page URL gets "?p=1" and is fetched with a fixed
							// browser header string and 20000 for both timeout arguments.
							url2 = url2+"?p=1";
							
							String lz_html = app_app.this.wl.hq(url2,null,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
							// The direct URL is assembled from three zf.qc extractions: the script
							// part of the page, then the sign between "?" and "'", then "http"
							// plus the text after "ttp" up to "'", followed by "?" and the sign.
							String drm = app_app.this.zf.qc(lz_html,"script",null);
							String sign = app_app.this.zf.qc(drm,"?","'");
							final String file_urls = "http"+app_app.this.zf.qc(drm,"ttp","'")+"?"+sign;
							
							// The scraped URL is used only when it contains "file/?". Otherwise
							// the fallback request to main.lanzou_api with the original file_url
							// is tried.
							if(app_app.this.zf.cz(file_urls,"file/?")){
								app_app.this.gj.jmxc(new Runnable() {
										@Override public void run() {
											app_app.this.download_url = file_urls;
											// Code 1 loads the URL into llq, code 2 goes through
											// the vip() check, and code 3 only shows a message.
											// Code 0 or any other value does nothing.
											if(author == 1){
												app_app.this.llq.zrwz(app_app.this.download_url);
											}else if(author == 2){
												app_app.this.vip();
											}else if(author == 3){
												app_app.this.gj.ts("付费下载功能正在开发中！");
											}
										}
									});
							}else{
								String lz_url = main.lanzou_api+""+file_url;
								String lz_json = app_app.this.wl.hq(lz_url,"","utf-8",null,true,main.ua,20000,20000,null);
								zf$json json2 = app_app.this.zf.json(lz_json);
								final Object fileUrl = json2.hq(json2.json,"fileUrl");
								app_app.this.gj.jmxc(new Runnable() {
										@Override public void run() {
											// When the fallback gives no fileUrl, the original
											// share link goes straight to wl.fw, whatever the
											// author code.
											if(!app_app.this.zf.dy(fileUrl,null)){
												app_app.this.download_url = fileUrl;
												if(author == 1){
													app_app.this.llq.zrwz(app_app.this.download_url);
												}else if(author == 2){
													app_app.this.vip();
												}else if(author == 3){
													app_app.this.gj.ts("付费下载功能正在开发中！");
												}
											}else{
												app_app.this.wl.fw(file_url);
											}
										}
									});
							}
							
                        }else{
                            // Unlike the file-host branch, code 1 here hands the URL to wl.fw
                            // rather than loading it into llq.
                            app_app.this.gj.jmxc(new Runnable() {
                                    @Override public void run() {
                                        app_app.this.download_url = file_url;
                                        if(author == 1){
                                            app_app.this.wl.fw(app_app.this.download_url);
                                        }else if(author == 2){
                                            app_app.this.vip();
                                        }else if(author == 3){
                                            app_app.this.gj.ts("付费下载功能正在开发中！");
                                        }
                                    }
                                });
                            
                        }
                    }else{
                        // Any reply whose message does not match "成功" has that message passed to
                        // gj.ts on the UI side.
                        app_app.this.gj.jmxc(new Runnable() {
								@Override public void run() {
									app_app.this.gj.ts(message);
								}
							});
                    }
                }
            });
		}else{
			this.gj.ts("请先登录！");
		}
    }    

    //下载选项操作框
	private void showDownloadDialog(final String down_url,String userAgent,String contentDisposition,final String mimetype,long contentLength){
		// Called from downloadListener when the llq1 WebView starts a download, with down_url as
		// the link it reported.
		final BottomSheetDialog dialog = new BottomSheetDialog(this.lei);
		final View dialogView = dialog.getLayoutInflater().inflate(R.layout.app_lanzou_down_type, null);
		dialog.setContentView(dialogView);
		dialog.show();
		
		//去除默认背景
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        
        LinearLayout xxbj1 = this.st.xxbj(dialogView,R.id.xxbj1).st;
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);		//设置背景是矩形还是其他形状
		// The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
		// bottom-left, so only the first two corners get a radius of 50.
		gd.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});	//上方两角圆角，下方两角直角
		int bj = Color.parseColor("#F6F6F6");
		gd.setColor(bj);
		gd.setStroke(3, Color.parseColor("#F6F6F6"));
		
		xxbj1.setBackgroundDrawable(gd);
        
        kp kp1 = this.st.kp(dialogView,R.id.kp1);
		kp kp2 = this.st.kp(dialogView,R.id.kp2);
        kp kp3 = this.st.kp(dialogView,R.id.kp3);
        
        kp1.bwxgys("#FFFFFF");
		kp1.kpbjys(index.color);
		// The first button only closes the sheet.
		kp1.sj.dj(new View.OnClickListener() {
				@Override
                public void onClick(View p1) { 
                    dialog.dismiss();
                }
            });
		kp2.bwxgys("#EEEEEE");
		// The second button closes the sheet and then passes the link to wl.fw.
		kp2.sj.dj(new View.OnClickListener() {
				@Override
                public void onClick(View p1) { 
                    dialog.dismiss();
					app_app.this.wl.fw(down_url);
                }
            });
		kp3.bwxgys("#EEEEEE");
		// The third button passes the link to xt.jqbxr and then a message saying it was copied.
		kp3.sj.dj(new View.OnClickListener() {
				@Override
                public void onClick(View p1) { 
                    dialog.dismiss();
					app_app.this.xt.jqbxr(down_url);
                    app_app.this.gj.ts("下载链接复制成功！\n使用浏览器访问即可");
                }
            });
	}
	
    /**
     * Assigned to the R.id.llq1 WebView during view setup, which is how showDownloadDialog gets
     * called.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String down_url, String userAgent,String contentDisposition,
			final String mimetype, long contentLength) {
            app_app.this.showDownloadDialog(down_url,userAgent,contentDisposition,mimetype,contentLength);
		}
	};

    /**
     * Returning false lets the WebView load every link itself, so pages opened in llq1 stay inside
     * it.
     */
    private boolean shouldOverrideUrl(WebView view, String url){
        return false;
    }
    
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return app_app.this.shouldOverrideUrl(view,url);
	    }
    };
    
    /**
     * It must run after setContentView, since it looks up views from the inflated layout.
     */
    private void _$_viewAutomaticSettingEvent(){
        this._$_viewAutomaticSettingEvent(this,null);
    }


    @Override
    public void _$_viewAutomaticSettingEvent(Activity c,View view){

        ((LinearLayout)this.findViewById(c,view,R.id.xxbj2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) { 
					app_app.this.onCloseClick(p1);
                }
            });

        ((CardView)this.findViewById(c,view,R.id.kp2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) { 
					app_app.this.onDownloadClick(p1);
                }
            });

		// Any exception from llq1.csh is dropped so that the listener and client below are still
		// set.
		try{
			final llq llq1 = this.st.llq(R.id.llq1);
			llq1.csh(); 
		}catch(Exception e){}
		
        // This is the same R.id.llq1 view held in the llq field, so URLs loaded through llq.zrwz
        // have their downloads routed to showDownloadDialog.
        WebView llq1 = ((WebView)this.findViewById(c,view,R.id.llq1));
		llq1.setDownloadListener(this.downloadListener);
		llq1.setWebViewClient(this.webViewClient);
		
        this.__layoutIsLoaded(c,view);
    }
}
