/*
 * Drives one page, the view in index.ymgl[3]: my wires its buttons to bottom-sheet dialogs and
 * server requests, and my_info refills the page header from the getUser endpoint. Each URL passed
 * to wl.hq is built from main.url, except one fixed public quote address, and those calls sit
 * inside a Thread passed to gj.xc. The view changes that follow them are wrapped in a Runnable
 * handed to gj.jmxc. Several handlers branch on zf.dy(index.token, null): the branch where it is
 * false sends index.token or inflates my_popup, and the other branch shows the home_popup sheet
 * with a register prompt. One BottomSheetDialog, bs1, is shared by all the my_popup sheets and
 * gets a freshly inflated layout on each tap, and my_info is also called from the recharge success
 * path.
 */
package com.pribetix.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb.UserAdapter;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class my_code extends iClass {
	/**
	 * Context used to build dialogs and Glide requests; my and my_info both overwrite it, and the
	 * handlers read it later through my_code.this.ay, so they use whichever value was set last.
	 */
	public Context ay;
	/**
	 * Final self-references; both lei and 类 hold this same instance for the object's whole life.
	 */
	public final my_code lei = this;
	public final my_code 类 = this;

	/**
	 * Wires the page in this order: it reads the views and sets their colours, starts the
	 * vip_layout request, and attaches the button2, avatar and name listeners. It then starts the
	 * quote request and finally a getApi request. Only the answer to that last request wires
	 * button3 to button8 and kp9, so until it arrives those buttons have no listener from this
	 * method.
	 */
	public void my(Context ay) {
		this.ay = ay;
		// my and my_info both read element 3 of index.ymgl, so they work on the same page view.
		final View pageView = index.ymgl[3];
		wb view = st.wb(pageView, R.id.wb16);
		view.zfys(index.color);
		kp button2 = st.kp(pageView, R.id.kp2);
		final kp button3 = st.kp(pageView, R.id.kp3);
		kp button4 = st.kp(pageView, R.id.kp4);
		kp button5 = st.kp(pageView, R.id.kp5);
		kp button6 = st.kp(pageView, R.id.kp6);
		kp button7 = st.kp(pageView, R.id.kp7);
		kp button8 = st.kp(pageView, R.id.kp8);
		final kp button11 = st.kp(pageView, R.id.kp11);
		final kp button12 = st.kp(pageView, R.id.kp12);
		final kp button13 = st.kp(pageView, R.id.kp13);
		final kp button14 = st.kp(pageView, R.id.kp14);
		kp button15 = st.kp(pageView, R.id.kp15);
		// layout7 is final because the vip_layout Runnable below changes it, together with
		// button2, button11 and button12.
		final xxbj layout7 = st.xxbj(pageView, R.id.xxbj7);
		//会员中心
	button2.bwxgys("#FFFFFF");
	button3.bwxgys("#EEEEEE");
	button4.bwxgys("#EEEEEE");
	button5.bwxgys("#EEEEEE");
	button6.bwxgys("#EEEEEE");
	button7.bwxgys("#EEEEEE");
	button8.bwxgys("#EEEEEE");
	button13.bwxgys("#EEEEEE");
	button14.bwxgys("#EEEEEE");
	button15.bwxgys("#EEEEEE");
	        // Reads data.index.vip_layout.open from getApi to show or hide the VIP entries;
	        // nothing changes unless the body passes zf.cz for the 获取成功 text.
	        gj.xc(new Thread() {							
			public void run() {
				String stepUrl = main.url + "index.php?c=api&m=getApi";
				String result = wl.hq(stepUrl, "utf-8");
				if (zf.cz(result, "获取成功")) {
					// The four zf.th calls run before zf.json, and each one takes the result of
					// the call before it, so their order decides what text the parser receives.
					result = zf.th(result, "\"{", "{");
					result = zf.th(result, "}\"", "}");
					result = zf.th(result, "'", "\"");
					result = zf.th(result, "\\", "");
					zf$json c = zf.json(result);
					final Object data = c.hq(c.hq(c.hq(c.hq(c.json, "data"), "index"), "vip_layout"), "open");
					// String.valueOf turns the looked-up value into text before parseInt. Text
					// that is not a whole number makes parseInt throw NumberFormatException, which
					// ends this Thread before gj.jmxc is reached. An open value of 1 gives vipOpen
					// 1.
					final int vipOpen = Integer.parseInt(String.valueOf(data));
					gj.jmxc(new Runnable(){							
						public void run() {
							// Only 0 and 1 are handled: 0 gives the four views "gone" and 1 gives
							// them "visible". Any other number, say 2, leaves them as the layout
							// set them.
							if (vipOpen == 0) {
									button2.kjd("gone");
									button11.kjd("gone");
									button12.kjd("gone");
									layout7.kjd("gone");
									
							} else if (vipOpen == 1) {
									button2.kjd("visible");
									button11.kjd("visible");
									button12.kjd("visible");
									layout7.kjd("visible");
									
							}
						}
					});
				}

			}
		});
		
		// On the branch where zf.dy(index.token, null) is false, a tap goes to gj.tz("buy_vip");
		// otherwise a new home_popup sheet shows the register prompt.
		button2.sj.dj(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!zf.dy(index.token, null)) {
						gj.tz("buy_vip");
					} else {
// A new BottomSheetDialog is built on every tap here rather than reusing bs1, so the close
// listener below dismisses only this instance.
BottomSheetDialog bottomSheetDialog;
bottomSheetDialog = new BottomSheetDialog(my_code.this.ay);
View bottomSheetView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
bottomSheetDialog.setContentView(bottomSheetView);
						bottomSheetDialog.show();
// The design_bottom_sheet container is looked up after setContentView and show, once the sheet
// frame exists. Making that frame transparent lets the rounded drawable below show its corners
// instead of the frame's square background.
int imageId = android.R.color.transparent;
Window window = bottomSheetDialog.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bottomSheetView, R.id.xxbj1);
LinearLayout xml = xml1.st;
// setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
// {50,50,50,50,0,0,0,0} rounds only the two top corners, with a 50-pixel radius. The fill and the
// 3-pixel stroke share #F6F6F6, so the border blends into the fill.
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
						// Three text views in the sheet take index.color, the same value applied
						// to the page's wb16.
						wb view1 = st.wb(bottomSheetView, R.id.wb5);
						view1.zfys(index.color);
						wb view3 = st.wb(bottomSheetView, R.id.wb6);
						view3.zfys(index.color);
						wb view2 = st.wb(bottomSheetView, R.id.wb7);
						view2.zfys(index.color);
						kp bellow = st.kp(bottomSheetView, R.id.kp2);
	bellow.bwxgys("#EEEEEE");
bellow.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View v) {
								bottomSheetDialog.dismiss();
							}
						});
						
						final kp bellow2 = st.kp(bottomSheetView, R.id.kp3);
	bellow2.kpbjys(index.color);
	bellow2.bwxgys("#EEEEEE");
		// The prompt text is set and given "visible" on every tap because every tap inflates a new
		// home_popup.
		st.wb(bottomSheetView, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
	st.wb(bottomSheetView, R.id.home_popup_wb1).kjd("visible");
		
			
			
		final wb wbs3 = st.wb(bottomSheetView, R.id.wb3);
						wbs3.zf("去注册/登录");
	// The sheet's main action goes to gj.tz("reg") without calling dismiss.
	bellow2.sj.dj(new OnClickListener(){
					@Override
					public void onClick(View p) {
						gj.tz("reg");
					}		
				});
				
				}
					
					
				}
				});
	
		   // The avatar acts only on the branch where zf.dy(index.token, null) is true, going to
		   // gj.tz("reg"); on the other branch a tap runs an empty block.
		   final tx avatar = st.tx(pageView, R.id.tx1);
		avatar.sj.dj(new OnClickListener(){
				@Override
				public void onClick(View p) {
					if (!zf.dy(index.token, null)) {
					}
					else {
						gj.tz("reg");
					}
				}		
			});
		// Same rule as the avatar: only the branch where zf.dy(index.token, null) is true leads
		// anywhere.
		final wb nameText = st.wb(pageView, R.id.wb1);
		nameText.sj.dj(new OnClickListener(){
				@Override
				public void onClick(View p) {
					if (!zf.dy(index.token, null)) {
					}
					else {
						gj.tz("reg");
					}
				}		
			});
			
// bs1 is created once per call to my and reused by every my_popup sheet below. Each tap replaces
// its content view, so views found during an earlier tap belong to a layout that is no longer
// shown.
final BottomSheetDialog bs1 = new BottomSheetDialog(ay);
		final wb text1 = st.wb(pageView, R.id.wb2);
		gj.xc(new Thread() {							
			public void run() {
				// Fixed public quote service, not main.url; the text shown on wb2 comes from the
				// hitokoto field of its answer.
				String stepUrl = "https://v1.hitokoto.cn/";
				String result = wl.hq(stepUrl, "utf-8");
				// Only a body that passes zf.cz for "hitokoto" is parsed; otherwise wb2 keeps its
				// layout text and gets no listener.
				if (zf.cz(result, "hitokoto")) {
					zf$json c = zf.json(result);
					final Object data = c.hq(c.json, "hitokoto");
					gj.jmxc(new Runnable(){							
						public void run() {
							text1.zf(data);
							// The same data object is shown on wb2 and, on tap, passed to gj.ts.
							text1.sj.dj(new OnClickListener(){
									@Override
									public void onClick(View p11) {
										gj.ts(data);
									}		
								});
								}
					});
				}

			}
		});
		
		// A second getApi request. Everything from the button3 listener through the kp9 wiring
		// runs inside the single Runnable handed to gj.jmxc below, so it happens only after this
		// call returns.
		gj.xc(new Thread() {
			public void run() {
		        String apiResult = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
				 // the buttons are wired whatever this answer is: each sheet fetches what it shows
				 {
				      // Unlike the first getApi call, no zf.th rewriting and no marker check
				      // happen before zf.json.
				      zf$json c = zf.json(apiResult);
					final Object data = c.hq(c.json, "data");
					final Object qq = c.hq(data, "qq");
					final Object weixin = c.hq(data, "weixin");
					final Object qun = c.hq(data, "qun");
					final Object kefu_url = c.hq(data, "kefu_url");
							gj.jmxc(new Runnable() {
									public void run() {
// On the branch where zf.dy(index.token, null) is false, button3 shows the xxbj6 section of
// my_popup in bs1 with membership details; otherwise it builds a fresh register prompt sheet.
button3.sj.dj(new OnClickListener(){
								public void onClick(View view4) {
if (!zf.dy(index.token, null)) {
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
// my_popup carries one section per button, and each handler gives only its own section "visible".
// A fresh inflation starts from the layout's defaults, so a section shown on an earlier tap does
// not carry over.
xxbj hhf = st.xxbj(bss, R.id.xxbj6);
hhf.kjd("visible");
final kp mmm = st.kp(bss, R.id.kp3);
mmm.kpbjys(index.color);
wb uiuu = st.wb(bss, R.id.wb3);
uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
							final wb wbs4 = st.wb(bss, R.id.wb9);
							final wb wbs3 = st.wb(bss, R.id.wb6);
							// getUser is called with index.token. wbs4 and wbs3 are filled only
							// when message passes zf.cz for 成功; otherwise they keep the layout
							// text.
							gj.xc(new Thread() {
								public void run() {
									String accountUrl = main.url + "index.php?c=api&m=getUser";
									String[] accountParams = {"token=" + index.token};
									String accountResult = wl.hq(accountUrl, accountParams, "utf-8");
									zf$json accountJson = zf.json(accountResult);
									Object message = accountJson.hq(accountJson.json, "message");
									if (zf.cz(message, "成功")) {
										Object data = accountJson.hq(accountJson.json, "data");
										Object id = accountJson.hq(data, "id");
										Object username = accountJson.hq(data, "username");
										Object email = accountJson.hq(data, "email");
										email = zf.qc(email, null, "@qq.com");
										Object integral = accountJson.hq(data, "integral");
										Object member = accountJson.hq(data, "member");
										final Object is_member = accountJson.hq(data, "is_member");
										final Object member_day = accountJson.hq(data, "member_day");
										final Object member_time = accountJson.hq(data, "member_time");
										gj.jmxc(new Runnable() {
											public void run() {
												// is_member is compared with the text "true". For
												// example, member_day 30 gives 会员剩余天数：30天, then two
												// line breaks and 截止日期： followed by member_time. Any
												// other value gives only the not-a-member text on
												// wbs3.
												if (zf.dy(is_member, "true")) {
												
wbs4.zfys("#FE2C54");
wbs4.zf("会员用户");
wbs3.zf("会员剩余天数：" + String.valueOf(member_day) + "天" + "\n" + "\n" + "截止日期：" + String.valueOf(member_time));
} else {
wbs3.zf("未开通会员，开通会员畅享软件所有服务！");}
												}
										});
									}
								}
							});
							
                      // uiuu is reused for the wb4 view; tapping it closes bs1 before going to
                      // buy_vip.
                      uiuu = st.wb(bss, R.id.wb4);
					  uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view4) {
									bs1.dismiss();
									gj.tz("buy_vip");
								}
							});
		  } 
			else {
// Same register prompt sheet as the button2 handler, built fresh on each tap.
final BottomSheetDialog bottomSheetDialog;
bottomSheetDialog = new BottomSheetDialog(my_code.this.ay);
View bottomSheetView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
bottomSheetDialog.setContentView(bottomSheetView);
						bottomSheetDialog.show();
int imageId = android.R.color.transparent;
Window window = bottomSheetDialog.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bottomSheetView, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
						wb view1 = st.wb(bottomSheetView, R.id.wb5);
						view1.zfys(index.color);
						wb view3 = st.wb(bottomSheetView, R.id.wb6);
						view3.zfys(index.color);
						wb view2 = st.wb(bottomSheetView, R.id.wb7);
						view2.zfys(index.color);
						kp bellow = st.kp(bottomSheetView, R.id.kp2);
	bellow.bwxgys("#EEEEEE");
bellow.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View v) {
								bottomSheetDialog.dismiss();
							}
						});
						
						final kp bellow2 = st.kp(bottomSheetView, R.id.kp3);
	bellow2.kpbjys(index.color);
	bellow2.bwxgys("#EEEEEE");
		
		
		st.wb(bottomSheetView, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
	st.wb(bottomSheetView, R.id.home_popup_wb1).kjd("visible");
		
			
		final wb wbs3 = st.wb(bottomSheetView, R.id.wb3);
						wbs3.zf("去注册/登录");
	bellow2.sj.dj(new OnClickListener(){
					@Override
					public void onClick(View p) {
						gj.tz("reg");
					}		
				});
		
		}
								}
								});
// button4 handles card-code recharge in the xxbj11 section: wb8 submits the bjk1 text and kp22
// fetches a purchase address. The other branch shows the register prompt sheet.
button4.sj.dj(new OnClickListener(){
								public void onClick(View view) {
if (!zf.dy(index.token, null)) {
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
xxbj hhf = st.xxbj(bss, R.id.xxbj11);
hhf.kjd("visible");
final kp mmm = st.kp(bss, R.id.kp8);
mmm.kpbjys(index.color);
final kp mmm2 = st.kp(bss, R.id.kp22);
mmm2.kpbjys(index.color);
wb uiuu = st.wb(bss, R.id.wb7);
uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
						// bjk1 holds the card code and is final so that the wb8 listener can read
						// it on each tap.
						final bjk mm = st.bjk(bss, R.id.bjk1);
							uiuu = st.wb(bss, R.id.wb8);
							uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									// The code is read at tap time, so it is whatever was typed
									// when wb8 was tapped. An empty string stops with a prompt and
									// sends no request.
									final String kami = mm.zf();
									if (zf.dy(kami, "")) {
										gj.ts("请输入充值卡密");
									}
									else {
										final String zzznum = main.url + "index.php?c=api&m=kami";//网络请求地址
										// Request fields are kami, a fixed type of 2, and
										// index.token. The reply's message, checked with zf.cz for
										// 成功, decides which Runnable is queued.
										String[] zzzparam = new String[]{
											"kami=" + kami,
											"type=" + 2,
											"token=" + index.token
										};
										gj.xc(new Thread(){							
												public void run() {
													String zzzhq = wl.hq(zzznum,zzzparam, "utf-8");
													zf$json zzzjson = zf.json(zzzhq);
													JSONObject zzzhj = zzzjson.json;
													final Object zzzmessage = zzzjson.hq(zzzhj, "message");
													if (zf.cz(zzzmessage, "成功")) {
														//网络数据
											final Object type = zzzjson.hq(zzzjson.hq(zzzhj, "data"), "type");
									final Object num = zzzjson.hq(zzzjson.hq(zzzhj, "data"), "value");
									final Object detail = zzzjson.hq(zzzjson.hq(zzzhj, "data"), "detail");
										  gj.jmxc(new Runnable(){							
													public void run() {
														bs1.dismiss();
														gj.ts(zzzmessage + "，类型：" + type + "，面值：" + num + "。" + "\n" + "备注：" + detail);
														// my_info repeats the getUser request and refills
														// the header views with whatever the server now
														// returns, right after bs1 closes.
														my_info(my_code.this.ay);
														
													}
												});
											
														}
														else {
														// On failure, only the server's message is shown and
														// bs1 is not dismissed, so the entered code stays in
														// bjk1.
														gj.jmxc(new Runnable(){							
													public void run() {
														gj.ts(zzzmessage);
														
														
													}
												});	
												
														}
												}
											});
									}
								}
							});
	// kp22 asks getApi for kami_url on every tap. An empty value shows a notice; any other value
	// is passed to wl.fw.
	mmm2.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gj.xc(new Thread(){							
												public void run() {
													String zzznum = main.url + "index.php?c=api&m=getApi";//网络请求地址
											
													String zzzhq = wl.hq(zzznum, "utf-8");
													zf$json zzzjson = zf.json(zzzhq);
													JSONObject zzzhj = zzzjson.json;
													
													//网络数据
										
									final Object zzz5 = zzzjson.hq(zzzjson.hq(zzzhj, "data"), "kami_url");
									  gj.jmxc(new Runnable(){							
													public void run() {
														if (zf.dy(zzz5, "")) {
										gj.ts("卡密暂时无法购买！");
									}
									else {
										
										wl.fw(zzz5);
									}	
													}
												});
											
											
												}
											});
							}
						});
} 
else {
final BottomSheetDialog bottomSheetDialog;
bottomSheetDialog = new BottomSheetDialog(my_code.this.ay);
View bottomSheetView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
bottomSheetDialog.setContentView(bottomSheetView);
						bottomSheetDialog.show();
int imageId = android.R.color.transparent;
Window window = bottomSheetDialog.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bottomSheetView, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
						wb view1 = st.wb(bottomSheetView, R.id.wb5);
						view1.zfys(index.color);
						wb view3 = st.wb(bottomSheetView, R.id.wb6);
						view3.zfys(index.color);
						wb view2 = st.wb(bottomSheetView, R.id.wb7);
						view2.zfys(index.color);
						kp bellow = st.kp(bottomSheetView, R.id.kp2);
	bellow.bwxgys("#EEEEEE");
bellow.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View v) {
								bottomSheetDialog.dismiss();
							}
						});
						
						final kp bellow2 = st.kp(bottomSheetView, R.id.kp3);
	bellow2.kpbjys(index.color);
	bellow2.bwxgys("#EEEEEE");
		
		
		st.wb(bottomSheetView, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
	st.wb(bottomSheetView, R.id.home_popup_wb1).kjd("visible");
		
			
		final wb wbs3 = st.wb(bottomSheetView, R.id.wb3);
						wbs3.zf("去注册/登录");
	bellow2.sj.dj(new OnClickListener(){
					@Override
					public void onClick(View p) {
						gj.tz("reg");
					}		
				});
		
		}		
								}
								});
// button6 has no token check: it shows the xxbj13 section and fills it from getApi's qq and
// kefu_url fields.
button6.sj.dj(new OnClickListener(){
								public void onClick(View view) {
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
xxbj hhf = st.xxbj(bss, R.id.xxbj13);
hhf.kjd("visible");
final kp mmm = st.kp(bss, R.id.kp9);
mmm.kpbjys(index.color);
final kp mmm2 = st.kp(bss, R.id.kp10);
mmm2.kpbjys(index.color);
wb uiuu = st.wb(bss, R.id.wb14);
uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
						final wb mm = st.wb(bss, R.id.wb12);
						mm.zfys(index.color);
						final wb mm1 = st.wb(bss, R.id.wb15);
						final wb mm3 = st.wb(bss, R.id.wb16);
						gj.xc(new Thread() {							
										public void run() {
											String afterSaleUrl = main.url + "index.php?c=api&m=getApi";
											String afterSaleResult = wl.hq(afterSaleUrl, "utf-8");
											zf$json afterSaleJson = zf.json(afterSaleResult);
											Object afterSaleData = afterSaleJson.hq(afterSaleJson.json, "data");
											final Object afterSaleQQ = afterSaleJson.hq(afterSaleData, "qq");
											final Object onlineServiceUrl = afterSaleJson.hq(afterSaleData, "kefu_url");
											gj.jmxc(new Runnable(){
													public void run() {
														// An empty qq shows a placeholder and leaves wb15
														// without a listener. A set value is shown, and wb15
														// closes bs1 and passes a chat deep link with that
														// number as uin to wl.fw.
														if (zf.dy(afterSaleQQ, "")) {
															mm.zf("客服有点懒，还没有留下QQ ~");
														} else {
															mm.zf(afterSaleQQ);
															mm1.sj.dj(new OnClickListener(){
																public void onClick(View view) {
																	bs1.dismiss();
																	wl.fw("mqqwpa://im/chat?chat_type=wpa&uin=" + String.valueOf(afterSaleQQ) + "&version=1");
																}
															});
														}
														// wb16 is wired in both cases. It checks kefu_url
														// against "" at tap time and goes to my_service only
														// when the value is set.
														mm3.sj.dj(new OnClickListener(){
															public void onClick(View view) {
																if (zf.dy(onlineServiceUrl, "")) {
																	gj.ts("平台还未开通在线咨询服务，请期待 ~");
																} else {
																	bs1.dismiss();
																	gj.tz("my_service");
																}
															}
														});
													}
										});
									}
								});
								}
								});
								
						   // button7 has no token check either; its xxbj20 section is filled from
						   // getApi's weixin and weixin_img fields.
						   button7.sj.dj(new OnClickListener(){
								public void onClick(View view) {
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
xxbj hhf = st.xxbj(bss, R.id.xxbj20);
hhf.kjd("visible");
final kp mmm = st.kp(bss, R.id.kp13);
mmm.kpbjys(index.color);
final kp mmm2 = st.kp(bss, R.id.kp14);
mmm2.kpbjys(index.color);
wb uiuu = st.wb(bss, R.id.wb21);
uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
						final wb mm = st.wb(bss, R.id.wb19);
						mm.zfys(index.color);
						final wb mm1 = st.wb(bss, R.id.wb22);
						final wb mm3 = st.wb(bss, R.id.wb23);
						final kp mmm3 = st.kp(bss, R.id.kp23);
						final tx mmmp = st.tx(bss, R.id.tx7);
						final ImageView mmmp2 = mmmp.st;
						st.tx(bss, R.id.tx7).gkb(true);
						
						gj.xc(new Thread() {							
							public void run() {
											String weixinUrl = main.url + "index.php?c=api&m=getApi";
											String weixinResult = wl.hq(weixinUrl, "utf-8");
											zf$json weixinJson = zf.json(weixinResult);
											Object weixinData = weixinJson.hq(weixinJson.json, "data");
											final Object weixinId = weixinJson.hq(weixinData, "weixin");
											final Object weixinImg = weixinJson.hq(weixinData, "weixin_img");
											gj.jmxc(new Runnable(){
													public void run() {
														// An empty weixin leaves wb22 without a listener.
														// Otherwise wb22 closes bs1, passes the id to
														// xt.jqbxr and shows 复制成功！.
														if (zf.dy(weixinId, "")) {
															mm.zf("客服有点懒，还没有留下微信号 ~");
														} else {
															mm.zf(weixinId);
															mm1.sj.dj(new OnClickListener(){
																public void onClick(View view) {
																	bs1.dismiss();
																	xt.jqbxr(weixinId);
																	gj.ts("复制成功！");
																}
															});
														}
														// wb23 is wired whether or not weixin was empty; it
														// closes bs1 and passes an Android package id to
														// xt.dkyy.
														mm3.sj.dj(new OnClickListener(){
															public void onClick(View view) {
																bs1.dismiss();
																xt.dkyy("com.tencent.mm");
															}
														});
														// kp23 is given "visible" only when weixin_img is
														// non-empty, after Glide has been asked to load it
														// into the tx7 image view.
														if (zf.dy(weixinImg, "")) {
														} else {
															Glide.with(my_code.this.ay).load(weixinImg).into(mmmp2);
															mmm3.kjd("visible");
															
														}
													}
										});
						  }	
						});							
	
  
									
								}
								});
	// button8 shows the xxbj27 section built from getApi's qun field. It follows the button7
	// pattern, except that wb30 opens a group-card deep link.
	button8.sj.dj(new OnClickListener(){
								public void onClick(View view) {
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
xxbj hhf = st.xxbj(bss, R.id.xxbj27);
hhf.kjd("visible");
final kp mmm = st.kp(bss, R.id.kp17);
mmm.kpbjys(index.color);
final kp mmm2 = st.kp(bss, R.id.kp18);
mmm2.kpbjys(index.color);
wb uiuu = st.wb(bss, R.id.wb28);
uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
						final wb mm = st.wb(bss, R.id.wb26);
						mm.zfys(index.color);
						final wb mm1 = st.wb(bss, R.id.wb29);
						final wb mm3 = st.wb(bss, R.id.wb30);
						 
						gj.xc(new Thread() {							
										public void run() {
											String qunUrl = main.url + "index.php?c=api&m=getApi";
											String qunResult = wl.hq(qunUrl, "utf-8");
											zf$json qunJson = zf.json(qunResult);
											Object qunData = qunJson.hq(qunJson.json, "data");
											final Object qunNumber = qunJson.hq(qunData, "qun");
											gj.jmxc(new Runnable(){
													public void run() {
														if (zf.dy(qunNumber, "")) {
															mm.zf("客服有点懒，还没有留下QQ群号 ~");
														} else {
															mm.zf(qunNumber);
															mm1.sj.dj(new OnClickListener(){
																public void onClick(View view) {
																	bs1.dismiss();
																	xt.jqbxr(qunNumber);
																	gj.ts("复制成功！");
																}
															});
														}
														// wb30 is wired whether or not qun was empty, and it
														// inserts the qun value as uin with card_type=group.
														mm3.sj.dj(new OnClickListener(){
															public void onClick(View view) {
																bs1.dismiss();
																wl.fw("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + String.valueOf(qunNumber) + "&card_type=group&source=qrcode");
															}
														});
													}
										});
									}
								});
									
								}
								});
	 // button5 shows an order list in the qtgd1 section, filled from myOrder with index.token; the
	 // other branch shows the register prompt sheet.
	 button5.sj.dj(new OnClickListener(){
								public void onClick(View p2) {
									if (!zf.dy(index.token, null)) {
		
View bss = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bss);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bss, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
								st.qtgd(bss, R.id.qtgd1).kjd("visible");
kp bellow = st.kp(bss, R.id.kp21);
bellow.kpbjys(index.color);
				wb uiuu = st.wb(bss, R.id.wb35);
							uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									bs1.dismiss();
								}
							});
							uiuu = st.wb(bss, R.id.wb36);
							uiuu.sj.dj(new OnClickListener(){
								public void onClick(View view) {
									gj.ts("暂无更多信息！");
								}
							});
							v7lb recyclerHolder = st.v7lb(bss, R.id.v7lb1);
			// Nested scrolling is switched off on the list's view, so the list does not pass
			// nested scroll events to the enclosing bottom sheet.
			recyclerHolder.st.setNestedScrollingEnabled(false);
			// v7lbspq returns the UserAdapter, tied to my_order_list and its row layout, that the
			// loop below passes each order to.
			UserAdapter adapter = recyclerHolder.v7lbspq(my_order_list.class, R.layout.my_order_list);
			gj.xc(new Thread() {					
									public void run() {
										String url = main.url + "index.php?c=api&m=myOrder";
										String[] params = {"token=" + index.token};
										String result = wl.hq(url, params, "utf-8");
										// Only a body that passes zf.cz for 获取成功 is parsed;
										// otherwise no rows are passed to the adapter.
										if (zf.cz(result, "获取成功")) {
									zf$json c = zf.json(result);
									final Object cx = c.hq(c.json, "data");
									JSONArray jsonArray = c.dxlb(cx, "lists");
									int length = c.cd(jsonArray);
									// The loop counts down from the list length, so orders are
									// handled from last to first: with 3 entries the indices are
									// 2, 1, 0. A length of 0 skips the loop.
									while (length > 0) {
									length--;
									JSONObject json2 = c.dx(jsonArray, length);
									Object out_trade_no = c.hq(json2, "out_trade_no");
									Object title = c.hq(json2, "title");
									Object product_id = c.hq(json2, "product_id");
									Object rmb = c.hq(json2, "rmb");
									Object pay_type = c.hq(json2, "pay_type");
									Object pay_status = c.hq(json2, "pay_status");
									Object pay_time = c.hq(json2, "pay_time");
									Object create_time = c.hq(json2, "create_time");
										// viewIds and values pair by position, seven each. title
										// goes to wb1, the prefixed order number to wb2 and the
										// ￥-prefixed amount to wb3, then pay_type, pay_status,
										// pay_time and create_time go to wb12, wb13, wb9 and wb11.
										// A new field needs an entry at the same index in both
										// arrays.
										int[] viewIds = {
											R.id.wb1,
											R.id.wb2,
R.id.wb3,
											R.id.wb12,
											R.id.wb13,
											R.id.wb9,
											R.id.wb11,
										};
									Object[] values = {
									title,
											 "订单编号：" + out_trade_no,
								"￥" + rmb,
											pay_type,
											pay_status,
											pay_time,
											create_time
										};
			 adapter.j(viewIds, values);
										// A Runnable calling adapter.sx is queued inside the loop,
										// so N orders queue N of them rather than one after the
										// loop.
										gj.jmxc(new Runnable(){
													public void run() {
												adapter.sx();
	 
									}
								});
			
								
												
										}
										} 
										}
										});
							
								}
										else {
											// Same fresh register prompt sheet as the other
											// branches.
											final BottomSheetDialog bottomSheetDialog;
bottomSheetDialog = new BottomSheetDialog(my_code.this.ay);
View bottomSheetView = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);
bottomSheetDialog.setContentView(bottomSheetView);
						bottomSheetDialog.show();
int imageId = android.R.color.transparent;
Window window = bottomSheetDialog.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bottomSheetView, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
						wb view1 = st.wb(bottomSheetView, R.id.wb5);
						view1.zfys(index.color);
						wb view3 = st.wb(bottomSheetView, R.id.wb6);
						view3.zfys(index.color);
						wb view2 = st.wb(bottomSheetView, R.id.wb7);
						view2.zfys(index.color);
						kp bellow = st.kp(bottomSheetView, R.id.kp2);
	bellow.bwxgys("#EEEEEE");
bellow.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View v) {
								bottomSheetDialog.dismiss();
							}
						});
						
						final kp bellow2 = st.kp(bottomSheetView, R.id.kp3);
	bellow2.kpbjys(index.color);
	bellow2.bwxgys("#EEEEEE");
		
		
		st.wb(bottomSheetView, R.id.home_popup_wb1).zf("注册登录后，才可以使用本功能哦！");
	st.wb(bottomSheetView, R.id.home_popup_wb1).kjd("visible");
		
			
		final wb wbs3 = st.wb(bottomSheetView, R.id.wb3);
						wbs3.zf("去注册/登录");
	bellow2.sj.dj(new OnClickListener(){
					@Override
					public void onClick(View p) {
						gj.tz("reg");
					}		
				});
		
		}
		
								
								}
								});
										
										// kp9's action is chosen from the token check made here,
										// during wiring, not at tap time. A later change to
										// index.token does not change which listener kp9 has.
										kp button = st.kp(pageView, R.id.kp9);
		button.bwxgys("#EEEEEE");		
				final wb button10 = st.wb(pageView, R.id.wb23);
				final wb nameText = st.wb(pageView, R.id.wb1);
				 if(!zf.dy(index.token, null)) { 
				button10.zf("账号管理");
				// If a user.txt exists under main.private_file, kp9 goes to sign_out; otherwise
				// kp9 opens the add-account form in the xxbj41 section of bs1.
				String paths = main.private_file + "user.txt";
				if (wj.cz(paths)) {
				button.sj.dj(new OnClickListener(){
								   @Override
								   public void onClick(View v) {
									   gj.tz("sign_out");
								   }
							   });
				}
				else {
						
button.sj.dj(new OnClickListener() {
								@Override
								public void onClick(View view) {
View bs = bs1.getLayoutInflater().inflate(R.layout.my_popup, null);
bs1.setContentView(bs);
bs1.show();
int imageId = android.R.color.transparent;
Window window = bs1.getWindow();
int id = R.id.design_bottom_sheet;
View designBottomSheet = window.findViewById(id);
designBottomSheet.setBackgroundResource(imageId);
 xxbj xml1 = st.xxbj(bs, R.id.xxbj1);
LinearLayout xml = xml1.st;
GradientDrawable drawable = new GradientDrawable();
//设置 shape 为矩形
drawable.setShape(GradientDrawable.RECTANGLE);
//设置矩形四个圆角的半径
drawable.setCornerRadii(new float[] {50, 50, 50, 50, 0, 0, 0, 0});
//设置相关属性 - 填充色
drawable.setColor(Color.parseColor("#F6F6F6"));
//设置边框宽度和颜色
drawable.setStroke(3, Color.parseColor("#F6F6F6"));
//把创建的 GradientDrawable 设置给 LinearLayout 作为背景
xml.setBackgroundDrawable(drawable);
				    // bjk2 and bjk3 take the account and password; kp28 submits the form and kp27
				    // closes bs1.
				    final bjk mm = st.bjk(bs, R.id.bjk2);
					final bjk mm2 = st.bjk(bs, R.id.bjk3);
					xxbj ddm = st.xxbj(bs, R.id.xxbj41);
					ddm.kjd("visible");
					final kp cv = st.kp(bs, R.id.kp28);
					cv.kpbjys(index.color);
						cv.bwxgys("#FFFFFF");
							final kp ui2 = st.kp(bs, R.id.kp27);
						ui2.bwxgys("#EEEEEE");
						ui2.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View p) {
								bs1.dismiss();
								
								
							}
						});
						
						cv.sj.dj(new OnClickListener() {
							@Override
							public void onClick(View p) {
								// Inputs are read and checked at tap time, the account first and
								// then the password, and each empty value stops with its own
								// prompt.
								final String user = mm.zf();
								final String pass = mm2.zf();
								if (zf.dy(user, "")) {
									gj.ts("请输入账号！");
								} else if (zf.dy(pass, "")) {
									gj.ts("请输入密码！");
								} else {
									gj.xc(new Thread(){							
												public void run() {
													// Two chained requests run on one Thread: first
													// loginCheck with user and pass, then, when the
													// first message passes zf.cz for 成功, getUser with
													// the returned data as token.
													final String zzznum = main.url + "index.php?c=login&m=loginCheck";
													String[] zzzparam = new String[]{
														"user=" + user,
														"pass=" + pass


													};
												
													String zzzhq = wl.hq(zzznum,zzzparam, "utf-8");
													zf$json zzzjson = zf.json(zzzhq);
													final JSONObject zzzhj = zzzjson.json;
													final Object zzzmessage = zzzjson.hq(zzzhj, "message");
													if (zf.cz(zzzmessage, "成功")) {
														final Object token = zzzjson.hq(zzzhj, "data");
														//网络数据
														final String url = main.url + "index.php?c=api&m=getUser";
														String[] param = new String[]{
															"token=" + token
														};
														String result = wl.hq(url, param, "utf-8");
														zf$json c = zf.json(result);
														final JSONObject jsonObject = c.json;
														// Here zf.cz is given the whole JSONObject rather
														// than its message field. When it does not pass, the
														// handler ends without showing any notice.
														if (zf.cz(jsonObject, "成功")) {
														 Object data = c.hq(jsonObject, "data");
													Object email = c.hq(data, "email");
													// qq is taken from email with "@" as the zf.qc
													// argument, whereas my_info passes "@qq.com".
													final String qq = zf.qc(email, null, "@");
														gj.jmxc(new Runnable(){

																public void run() {
																	// login_qq.txt under main.file is read when the
																	// result arrives and compared with qq. Only a match
																	// sets wb24 to "1", writes the files below and
																	// closes bs1. A mismatch shows a notice and keeps
																	// the form open.
																	String path = main.file + "login_qq.txt";
																	String dqqq = wj.dqwb(path);

																	if(zf.dy(qq, dqqq)) {
																		gj.ts("添加成功！");
																		wb wb24 = st.wb(pageView, R.id.wb24);
																		wb24.zf("1");
																		wj.xrwb(main.private_file + "user.txt",user);
																		wj.xrwb(main.private_file + "pass.txt",pass);
																		wj.xrwb(main.private_file + "user_list.txt", "#账号[" + user + "]密码[" + pass + "]" + "\n");
																		bs1.dismiss();
																	}
																	else {
																		gj.ts("你添加的账号绑定的QQ与当前QQ扫码登录的账号不一致！");
																		
																	}
																}});
														}
													} else {
														gj.jmxc(new Runnable(){

																public void run() {
																	gj.ts(zzzmessage);
																	
																}});
													}
												}});
								}
							
							
							}
						});
		
			}
								});
		
				}	
				}
				else {
					// On this branch, kp9 and the wb1 name view both go to gj.tz("login").
					button10.zf("账号登录");
					button.sj.dj(new OnClickListener(){
									@Override
									public void onClick(View p) {
										gj.tz("login");
										
									}		
								});
					
		
				 nameText.sj.dj(new OnClickListener(){
									@Override
									public void onClick(View p) {
										gj.tz("login");
										
									}		
								});
		
		}
										
							}
						});
					}
				}
				 });

	}

	/**
	 * Refills the header of the same page. kp10 to kp12 first take index.color. Then, on the
	 * branch where zf.dy(index.token, null) is false, a getUser request with index.token fills the
	 * avatar, name, membership text, ID and coin count. A message that fails zf.cz leaves those
	 * views unchanged.
	 */
	public void my_info(Context ay) {
		this.ay = ay;
final View pageView = index.ymgl[3];
final kp button2 = st.kp(pageView, R.id.kp10);
button2.kpbjys(index.color);
final kp button3 = st.kp(pageView, R.id.kp11);
button3.kpbjys(index.color);
final kp button4 = st.kp(pageView, R.id.kp12);
button4.kpbjys(index.color);
if (!zf.dy(index.token, null)) {
final String url = main.url + "index.php?c=api&m=getUser";
					String[] param = new String[]{
								"token=" + index.token
							};
				gj.xc(new Thread() {							
									public void run() {
										String result = wl.hq(url, param, "utf-8");
										
										zf$json c = zf.json(result);
										final JSONObject jsonObject = c.json;
										Object message = c.hq(jsonObject, "message");
										if (zf.cz(message, "成功")) {
									Object data = c.hq(jsonObject, "data");
									Object id = c.hq(data, "id");
									final Object user = c.hq(data, "username");
									Object email = c.hq(data, "email");
									// The qq value from zf.qc becomes the nk parameter of the
									// avatar image address, requested at size s=100 and loaded by
									// Glide into tx1.
									final String qq = zf.qc(email, null, "@qq.com");
									final Object integral = c.hq(data, "integral");
									Object member = c.hq(data, "member");
									final Object is_vip = c.hq(data, "is_member");
									Object member_day= c.hq(data, "member_day");
									final Object member_time = c.hq(data, "member_time");
											gj.jmxc(new Runnable(){
												public void run() {
										String user_url = "http://q1.qlogo.cn/g?b=qq&nk=" + qq + "&s=100";
									tx mm = st.tx(pageView, R.id.tx1);
									ImageView mimm = mm.st;
									Glide.with(my_code.this.ay).load(user_url).into(mimm);
									final wb mm2 = st.wb(pageView, R.id.wb1);
									
									mm2.zf(user);
									final wb mm3 = st.wb(pageView, R.id.wb7);
									// An is_member value of "true" recolours kp12 to #FE2C54 and
									// sets wb5's text. Any other value sets only wb7, so kp12
									// keeps the index.color given above, while wb5 keeps whatever
									// an earlier call gave it.
									if (zf.dy(is_vip, "true")) {
										button4.kpbjys("#FE2C54");
												wb yh = st.wb(pageView, R.id.wb5);
												yh.zf("会员用户");
												mm3.zf("会员到期时间：" + String.valueOf(member_time));
												
													}
													else {
														mm3.zf("未开通会员，开通会员畅享所有软件～");
														
													}
		                            // ID and coin count get fixed labels. String.valueOf turns a
		                            // null Object into the text null, so a missing field shows as,
		                            // for example, ID:null.
		                            wb mm4 = st.wb(pageView, R.id.wb3);
									mm4.zf("ID:" + String.valueOf(id));
									final wb mm5 = st.wb(pageView, R.id.wb4);
											mm5.zf("金币:" + String.valueOf(integral));	
					
												}
											});
	}
}});
}
	}

	/**
	 * Passes the AppInfo to iClass; the page is not wired until my is called.
	 */
	public my_code(AppInfo info) {
		super(info);
	}
}
