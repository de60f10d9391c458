/*
 * Hosts a WebView page and a scrolling list. The list's scroll listener requests the next page
 * once it settles at the bottom. The WebView client hides page elements after each load, and the
 * download listener decides how a file is offered. onCreate leads into
 * _$_viewAutomaticSettingEvent, which attaches the listeners and then calls __layoutIsLoaded to
 * build bottom sheets a and aa; the download listener relies on those sheets and their views e and
 * ee. A download checks index.token, queries getUser on a worker thread, then reads
 * index.home_app_lanzou_vip to choose which sheet buttons to bind.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class app_lanzou extends iActivity
{	
	/**
	 * Starts as null. Every page start, intercepted link and finished page resets it to empty, and
	 * onReceivedError stores the failure description in it.
	 */
	public String Inter_error=null;
	
	public View e=null;
	public BottomSheetDialog a;
	public View ee=null;
	public BottomSheetDialog aa;
	public String lj="";
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(/*这个是您的布局*/R.layout.app_lanzou);
		_$_viewAutomaticSettingEvent();
    }

	/**
	 * Builds sheet a from the download-choice layout, where kp2 opens lj through an ACTION_VIEW
	 * intent, and sheet aa from home_popup for the sign-in prompt. Each call replaces a, e, aa and
	 * ee with new instances.
	 */
	@Override
	public void __layoutIsLoaded(final Activity activity, View view)
	{
		// 底部弹出窗
		a = new BottomSheetDialog(activity);
		e = a.getLayoutInflater().inflate(R.layout.app_lanzou_down_type, null);
		a.setContentView(e);
		// 获取该对象
		kp kp2 = st.kp(e, R.id.kp2);
		kp2.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					a.dismiss();
					// 1.指定链接
					Uri uri = Uri.parse(lj);
					// 2.实例化Intent对象
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// 3.开启Activity组件
					activity.startActivity(intent);
				}
			});

		// 是否注册和登录的弹出框
		aa = new BottomSheetDialog(activity);
		ee = aa.getLayoutInflater().inflate(R.layout.home_popup, null);
		aa.setContentView(ee);

	}
	// 滚动到底部刷新
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){

		// Only SCROLL_STATE_IDLE is handled, so reaching the end triggers one load after the list
		// settles. For example, with page.ys at 3, the string "4" goes to page.he before
		// app_code.app_lanzou_load runs; when index.end is 1, gj.ts is called instead.
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int state)
		{
			// state 表示滚动状态：移动或停止
			switch (state)
			{
				case RecyclerView.SCROLL_STATE_IDLE:
					// 已经滚动到底部
					boolean isBottom = !recyclerView.canScrollVertically(1);
					if (isBottom)
					{
						if (index.end != 1)
						{
							int pageNumber = page.ys + 1;
							new page(_APPINFO).he(String.valueOf(pageNumber));
							new app_code(_APPINFO).app_lanzou_load();
						}
						else
						{
							gj.ts("没有了~");
						}
					}
					else
					{
						// 还没有滚动到底部
						boolean canScrollUp = recyclerView.canScrollVertically(-1);
					}
					break;
			}
		}

		// Runs on every scroll step and looks up json_kp3 inside index.ymgl[1] each time, so that
		// array must already hold a second entry.
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy)
		{
			kp json_kp3 = st.kp(index.ymgl[1], R.id.json_kp3);
			if (zf.cz(dy, "-"))
			{
				// 下拉
				json_kp3.wbjxb("0dp");
			}
			else
			{
				// 上拉
				// 1 = 向下，判断是否已到底部
				boolean isBottom = !recyclerView.canScrollVertically(1);
				if (isBottom)
				{
					if (index.end == 1)
					{
						gj.ts("没有了~");
						json_kp3.wbjxb("60dp");
					}
				}
			}
		}
	};
	// 下载监听类
	private DownloadListener downloadListener = new DownloadListener(){

		// down_url is final so the worker thread and the click listeners can capture it. The
		// zf.dy(index.token, null) result picks between the membership check and the sign-in sheet
		// aa.
		@Override
		public void onDownloadStart(final String down_url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			if (!zf.dy(index.token, null))
			{
				// The request posts the single form field token=index.token to main.url plus the
				// getUser path. All sheet work happens inside the Runnable handed to gj.jmxc.
				gj.xc(new Thread(){

						@Override
						public void run()
						{
							// 是否登录
							String get_user_url = main.url + "index.php?c=api&m=getUser";
							String getuser_post = "token=" + index.token + "";
							String[] get_user_postArr = new String[]{getuser_post};
							// 获取用户信息
							String get_user_r = wl.hq(get_user_url, get_user_postArr, "utf-8");
							if (!zf.dy(get_user_r, null))
							{
								zf$json json_get_user = zf.json(get_user_r);
								JSONObject data_get_user = json_get_user.json;
								// 判断请求是否成功
								Object message_1 = json_get_user.hq(data_get_user, "message");
								// Only a message accepted by zf.cz against 成功 continues. Any other
								// response, including one that fails the zf.dy check, shows
								// nothing at all.
								if (zf.cz(message_1, "成功"))
								{
									// 如果成功了，取出会员状态
									Object object = json_get_user.hq(data_get_user, "data");
									final Object is_vip = json_get_user.hq(object, "is_member");
									gj.jmxc(new Runnable(){

											public void run()
											{
												// The value goes through String.valueOf and then
												// Integer.parseInt, so non-numeric text throws
												// NumberFormatException; null also throws, because
												// it becomes "null". 1 requires membership, 0 skips
												// the check, and any other number shows nothing.
												int home_app_lanzou_vip = Integer.parseInt(String.valueOf(index.home_app_lanzou_vip));
												if (home_app_lanzou_vip == 1)
												{
													if (zf.dy(is_vip, "true"))
													{
														lj = down_url;
														a.show();
														// Runs after show(). The sheet container is set
														// transparent, so the rounded drawable on xxbj1
														// below becomes the visible backdrop.
														a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
														// 获取该对象imageLayou
														xxbj xxbj1 = st.xxbj(e, R.id.xxbj1);
														LinearLayout imageview = xxbj1.st;
														GradientDrawable g = new GradientDrawable();
														//设置形状,默认为矩形
														g.setShape(GradientDrawable.RECTANGLE);
														// The eight values are x/y radius pairs for
														// top-left, top-right, bottom-right and bottom-left.
														// This gives 50 px on the two top corners and square
														// bottom corners. The 3 px stroke uses the fill
														// colour, so no border stands out.
														g.setCornerRadii(new float[]{50f, 50f, 50f, 50f, 0f, 0f, 0f, 0f});
														// 设置内部颜色
														g.setColor(Color.parseColor("#F6F6F6"));
														// 设置边框颜色
														g.setStroke(3, Color.parseColor("#F6F6F6"));
														//给布局设置圆角背景
														imageview.setBackgroundDrawable(g);
														// 获取各个按钮
														kp kp1 = st.kp(e, R.id.kp1);
														kp kp2 = st.kp(e, R.id.kp2);
														kp kp3 = st.kp(e, R.id.kp3);
														kp kp4 = st.kp(e, R.id.kp4);
														kp1.bwxgys("#FFFFFF");
														kp1.kpbjys(index.color);
														// On each download, kp1 to kp3 get fresh listeners
														// that capture the current down_url. kp1 only closes
														// the sheet, kp2 passes the URL to wl.fw, and kp3
														// passes it to xt.jqbxr before the copied-link
														// message.
														kp1.sj.dj(new View.OnClickListener()
															{

																@Override
																public void onClick(View v)
																{
																	a.dismiss();
																}
															});
														kp2.bwxgys("#EEEEEE");
														kp2.sj.dj(new View.OnClickListener()
															{

																@Override
																public void onClick(View v)
																{
																	a.dismiss();
																	// 浏览器下载
																	wl.fw(down_url);
																}
															});

														kp3.bwxgys("#EEEEEE");
														kp3.sj.dj(new View.OnClickListener()
															{

																@Override
																public void onClick(View v)
																{
																	a.dismiss();
																	xt.jqbxr(down_url);
																	gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
																}
															});

													}
													else
													{
														gj.ts("会员验证失败,请先开通会员！");
														gj.tz("buy_vip");
													}
												}
												else if (home_app_lanzou_vip == 0)
												{

													// Same sheet setup as the membership branch, but kp2
													// gets no new listener here. A tap on kp2 therefore
													// runs the one from __layoutIsLoaded, which opens
													// lj, so lj is assigned first.
													lj = down_url;
													a.show();
													a.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
													// 获取该对象imageLayou
													xxbj xxbj1 = st.xxbj(e, R.id.xxbj1);
													LinearLayout imageview = xxbj1.st;
													GradientDrawable g = new GradientDrawable();
													//设置形状,默认为矩形
													g.setShape(GradientDrawable.RECTANGLE);
													g.setCornerRadii(new float[]{50f, 50f, 50f, 50f, 0f, 0f, 0f, 0f});
													// 设置内部颜色
													g.setColor(Color.parseColor("#F6F6F6"));
													// 设置边框颜色
													g.setStroke(3, Color.parseColor("#F6F6F6"));
													//给布局设置圆角背景
													imageview.setBackgroundDrawable(g);
													// 获取各个按钮
													kp kp1 = st.kp(e, R.id.kp1);
													kp kp2 = st.kp(e, R.id.kp2);
													kp kp3 = st.kp(e, R.id.kp3);
													kp kp4 = st.kp(e, R.id.kp4);
													kp1.bwxgys("#FFFFFF");
													kp1.kpbjys(index.color);
													kp1.sj.dj(new View.OnClickListener()
														{

															@Override
															public void onClick(View v)
															{
																a.dismiss();
															}
														});
													kp3.bwxgys("#EEEEEE");
													kp3.sj.dj(new View.OnClickListener()
														{

															@Override
															public void onClick(View v)
															{
																a.dismiss();
																xt.jqbxr(down_url);
																gj.ts("下载链接复制成功！\n使用浏览器访问即可！");
															}
														});
													kp4.bwxgys("#EEEEEE");
												}
											}
										});
								}
							}
						}
					});
			}
			else
			{
				// 没有登录，提示用户是否登录
				aa.show();
				// Sheet aa, with view ee, gets the same transparent container and top-rounded
				// drawable as sheet a.
				aa.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

				xxbj xxbj1 = st.xxbj(ee, R.id.xxbj1);
				LinearLayout bj = xxbj1.st;
				GradientDrawable g = new GradientDrawable();
				//设置形状,默认为矩形
				g.setShape(GradientDrawable.RECTANGLE);
				g.setCornerRadii(new float[]{50f, 50f, 50f, 50f, 0f, 0f, 0f, 0f});
				// 设置内部颜色
				g.setColor(Color.parseColor("#F6F6F6"));
				// 设置边框颜色
				g.setStroke(3, Color.parseColor("#F6F6F6"));
				//给布局设置圆角背景
				bj.setBackgroundDrawable(g);

				// 弹出框是否选择登录和注册
				st.wb(ee, R.id.wb5).zfys(index.color);
				st.wb(ee, R.id.wb6).zfys(index.color);
				st.wb(ee, R.id.wb7).zfys(index.color);

				kp kp2 = st.kp(ee, R.id.kp2);
				kp2.bwxgys("#EEEEEE");
				kp2.sj.dj(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							aa.dismiss();
						}
					});
				kp kp3 = st.kp(ee, R.id.kp3);
				kp3.kpbjys(index.color);
				kp3.bwxgys("#EEEEEE");
				// The prompt text and its visibility are set on every show. kp2 closes aa, and kp3
				// calls gj.tz with reg.
				st.wb(ee, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
				st.wb(ee, R.id.home_popup_wb1).kjd("visible");
				st.wb(ee, R.id.wb3).zf("去注册/登录");
				kp3.sj.dj(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							gj.tz("reg");
						}
					});
			}
		}
	};
	
    public final app_lanzou lei=this;
	public final app_lanzou 类=this;

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * Attaches scrollListener to v7lb2, then downloadListener and webViewClient to llq1, and only
	 * then calls __layoutIsLoaded. The sheets the download listener uses therefore exist once this
	 * method returns.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, View view)
	{
		TextView noticeText = (TextView) findViewById(activity, view, R.id.lanzou_gg_wb5);
		RecyclerView listView = (RecyclerView) findViewById(activity, view, R.id.v7lb2);
		listView.addOnScrollListener(scrollListener);
		try
		{
			// Any exception from csh() is swallowed, so the WebView listeners below are still
			// attached.
			st.llq(R.id.llq1).csh();
		}
		catch (Exception e)
		{}
		WebView webView = (WebView) findViewById(activity, view, R.id.llq1);
		webView.setDownloadListener(downloadListener);
		webView.setWebViewClient(webViewClient);
	
        
		__layoutIsLoaded(activity, view);
	}
	private WebViewClient webViewClient = new WebViewClient(){
		// Returning true stops the WebView from loading the URL itself. A URL not starting with
		// "http", such as tel:123, goes to an ACTION_VIEW intent in a new task. True is returned
		// even when the catch runs. http and https links return false and load in place.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Inter_error = "";

			boolean isApp = false;
			// 非http链接交给系统对应的应用打开
			if (!url.startsWith("http"))
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				catch (Exception e)
				{
					gj.ts("没有安装该软件");
				}
				isApp = true;
			}
			return isApp;
		}

		// Each finished page starts a worker that fetches the same url again with a fixed
		// User-Agent header string. The Runnable passed to gj.jmxc then shows or hides xxbj6 in
		// index.ymgl[1] according to zf.dy(text, null).
		@Override
		public void onPageFinished(WebView view, String url)
		{
			Inter_error = "";

			View ymgl =  index.ymgl[1];
			final xxbj layoutHolder6 =  st.xxbj(ymgl,R.id.xxbj6);
			gj.xc(new Thread(){
					@Override
					public void run()
					{
						final String text = wl.hq(url, "", "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN", 20* 1000, 20* 1000, null);
						gj.jmxc(new Runnable(){
								@Override
								public void run()
								{
									if(zf.dy(text,null)){
										//获取失败时显示
										layoutHolder6.kjd("visible");
									}else{
										//获取成功时隐藏
										layoutHolder6.kjd("gone");

									}
								}

							});
					}

				});


			// Each snippet defines hideBottom, and the following loadUrl calls it. Every
			// definition replaces the previous one, so each define-then-call pair must stay
			// adjacent. Only the first element with the class, or the header id, is hidden. A page
			// without that element throws in that snippet alone.
			String simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('user-top')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('appad')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('pic_container')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('top')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom(){document.getElementById(\"header\").style.display=\"none\"}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('fixed-foot')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

			simpleLine = "javascript:function hideBottom() { document.getElementsByClassName('user-radio')[0].style.display='none'}";
			view.loadUrl(simpleLine);
			// 触发以上内容以执行
			view.loadUrl("javascript:hideBottom();");

		}

		// Holds the latest load error until onPageStarted clears it.
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			Inter_error = description;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			Inter_error = "";
		}
	};

}
