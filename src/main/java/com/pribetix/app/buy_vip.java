/*
 * Builds the VIP purchase screen: onCreate styles the views, calls vip_desc to fill the headline
 * texts, binds goods_lb to a three-column staggered grid fed by goods_spq, and starts two
 * requests, one for the product list and one for settings that store pay_type and may open a
 * bottom-sheet popup. The static id is cleared on every onCreate and is checked against null
 * before clickBuy opens the payment sheet. In that sheet each of the three payment buttons
 * compares the typed code with the one shown in wb8, posts create_trade with its own pay_type,
 * then uses pay_type to choose between the buy_pay page and the pay URL. clickKami posts a card
 * code to the kami endpoint and, on success, calls my_info on a new my_code.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class buy_vip extends iActivity{

	
	
	/**
	 * Static, so the chosen package outlives a single instance of the screen. onCreate resets it,
	 * clickBuy refuses to open the payment sheet while it is null, and each create_trade request
	 * sends it as "id=".
	 */
	public static Object id=null;
	
	/**
	 * Built in onCreate from goods_lb with buy_vip_goods_list as the row class. Being static, each
	 * new onCreate replaces both fields.
	 */
	public static v7lb.UserAdapter goods_spq=null;
	public static v7lb goods_lb=null;

	public static Object kd=null;
	
	/**
	 * Written by the getApi request started in onCreate from data.app.pay_type, and read later by
	 * the payment callbacks; if that request has not set it yet, they read null.
	 */
	public Object pay_type=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before _$_viewAutomaticSettingEvent runs, because that method
		// looks up tx2, kp14, kp10 and xxbj4 in it to attach the click listeners.
		setContentView(R.layout.buy_vip);
		
		//页面自动设置控件属性与事件
		_$_viewAutomaticSettingEvent();
		
		//状态栏
		xt.pm().ztl("#00000000",1);
		
		//图片着色
		st.tx(R.id.tx2).st.setColorFilter(Color.parseColor("#99590F"));
		
		//按钮绑定控件
		st.kp(R.id.kp14).bwxgys("#88807D");
		
		kp kp2 = st.kp(R.id.kp2);
		kp2.bwxgys("#FFFFFF");
		kp2.kpbjys(index.color);
		
		String goods_name_path=main.file+"商品/名称.txt";
		wj.sc(goods_name_path);
		
		// Clearing the static id means a package picked on an earlier visit does not let clickBuy
		// proceed on this one.
		id=null;
		
		wb wb3 = st.wb(R.id.wb3);
		wb wb11 = st.wb(R.id.wb11);
		
		// wb3 and wb11 are the same views vip_desc later fills with desc_up and desc_down, so
		// these settings apply to the server-supplied text.
		wb3.zfjg(1);
		wb3.szhjj(1.2, 1);
		
		wb11.zfjg(1);
		wb11.szhjj(1.2, 1);
		
		st.xxbj(R.id.xxbj4).bwxgys("#ffffffff");
		
		kp kp3 = st.kp(R.id.kp3);
		kp kp4 = st.kp(R.id.kp4);
		kp kp5 = st.kp(R.id.kp5);
		
		kp3.bwxgys("#EEEEEE");
		kp4.bwxgys("#EEEEEE");
		kp5.bwxgys("#EEEEEE");
		
		// vip_desc sends its own getApi request, separate from the later one in this method that
		// reads popup and app from the same endpoint.
		vip_desc();
		
		goods_lb=st.v7lb(R.id.v7lb1);
		goods_spq=goods_lb.v7lbspq(buy_vip_goods_list.class,R.layout.buy_vip_goods_list);
		
		// Three spans, laid out vertically: with rows of equal height, five packages take two
		// rows, three then two.
		StaggeredGridLayoutManager staggLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        goods_lb.st.setLayoutManager(staggLayoutManager);
		
		gj.xc(new Thread() {
				public void run() {
					
					String url=main.url+"index.php?c=api&m=product&type=list";
					String dt=wl.hq(url,"utf-8");
					// Only a non-null response is parsed; otherwise the failure toast is posted
					// instead.
					if (!zf.dy(dt, null)) {
						zf$json json=zf.json(dt);
						
						Object data=json.hq(json.json,"data");	
						
						JSONArray lists=json.dxlb(data,"lists");	//json 获取到的原始数据列表
						
						final int page_lenght=json.cd(lists);	//原始数据总长度
						
						// a starts at -1 and is raised before use, so it runs 0 to page_lenght-1;
						// for a length of 3 it takes 0, 1, 2, and an empty list (length 0) skips
						// the loop because -1 < -1 is false.
						for (int a=-1;a<page_lenght-1;) {
							a++;
							JSONObject item=json.dx(lists,a);	//json 列表中的每一个元素
							
							Object goods_id=json.hq(item,"id");
							Object goods_title=json.hq(item,"title");
							Object goods_price=json.hq(item,"price");
							Object goods_capacity=json.hq(item,"capacity");
							
							// WJMZ and YSZFC are paired by position, so their order must match:
							// wb4 gets the id, wb2 the title, wb1 the price with a ￥ prefix (price
							// 30 gives "￥30"), and wb3 the remaining capacity text.
							int[] WJMZ=new int[]{R.id.wb4,R.id.wb2,R.id.wb1,R.id.wb3};
							
							Object[] YSZFC=new Object[]{goods_id,goods_title,"￥"+goods_price,"剩余库存："+goods_capacity};

							goods_spq.j(WJMZ,YSZFC);
							
							// goods_spq.sx is posted once per item, right after that item is added
							// with j.
							gj.jmxc(new Runnable(){
									public void run() {
										
										goods_spq.sx();
									}
								});

							
						}

					} else {

						gj.jmxc(new Runnable(){
								public void run() {

									gj.ts("会员套餐列表加载失败，请重试！");

								}
							});

					}

				}
			});
		
		// Created once and final so the popup runnable and its click listeners below can all
		// capture and dismiss the same dialog.
		final BottomSheetDialog dialog= new BottomSheetDialog(lei);
		
		
		
	    gj.xc(new Thread() {
			public void run() {
				
				String url=main.url+"index.php?c=api&m=getApi";
				String dt=wl.hq(url,"utf-8");
				
				if (!zf.dy(dt, null)) {
					zf$json json=zf.json(dt);
					
					Object data=json.hq(json.json,"data");
					
					Object popup=json.hq(data,"popup");
					
					Object app=json.hq(data,"app");
					
					// pay_type is stored before the popup is examined, so it is kept even when
					// popup.two is empty.
					pay_type=json.hq(app,"pay_type");
					
					final Object two=json.hq(popup,"two");
					
					// popup.two goes through zf.th with a single and a double quote before being
					// parsed as JSON in the runnable.
					final String home_popup=zf.th(two, "'", "\"");
					
					// The popup sheet opens only when this string is not "" and, inside, when text
					// or img is not "".
					if(!zf.dy(home_popup,"")){
						gj.jmxc(new Runnable(){
								public void run() {
									zf$json home_popup_json=zf.json(home_popup);
									
									JSONObject w2=home_popup_json.json;
									
									final Object home_popup_text=home_popup_json.hq(w2,"text");
									final Object home_popup_img=home_popup_json.hq(w2,"img");
									
									if(!zf.dy(home_popup_text, "") || !zf.dy(home_popup_img, "")){
										
										View contentView = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
										dialog.setContentView(contentView);
										dialog.show();
										// Making the sheet's own container transparent lets the
										// rounded background set on xxbj1 show at its corners.
										dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

										xxbj xxbj1=st.xxbj(contentView, R.id.xxbj1);
										
										LinearLayout bj = xxbj1.st;  
										GradientDrawable gd = new GradientDrawable();//创建drawable  
										gd.setShape(GradientDrawable.RECTANGLE);   
										// The eight values are x/y radius pairs for top-left,
										// top-right, bottom-right and bottom-left, so only the two
										// top corners get a 50 radius and the bottom stays square.
										gd.setCornerRadii(new float[]{50f,50f,50f,50f,0f,0f,0f,0f});    //指定x轴和y轴圆角的半径,必须为float型数组    
										gd.setColor(Color.parseColor("#F6F6F6")); //填充颜色  
										gd.setStroke(3, Color.parseColor("#F6F6F6"));//设置边框大小和颜色  
										bj.setBackgroundDrawable(gd);
										//同理可以使用setBackgroundColor() setBackgroundResource()
										
										wb wb5 = st.wb(contentView, R.id.wb5);
										wb wb6 = st.wb(contentView, R.id.wb6);
										
										wb wb7 = st.wb(contentView, R.id.wb7);
										wb5.zfys(index.color);
										wb6.zfys(index.color);
										wb7.zfys(index.color);
										
										kp kp2 = st.kp(contentView,R.id.kp2);
										kp2.bwxgys("#EEEEEE");
										kp2.sj.dj(new View.OnClickListener(){

												@Override
												public void onClick(View p1){
													dialog.dismiss();

												}
											});
										
										
										kp kp3 = st.kp(contentView,R.id.kp3);
										kp3.kpbjys(index.color);
										kp3.bwxgys("#EEEEEE");
										
										wb home_popup_wb1=st.wb(contentView,R.id.home_popup_wb1);
										tx home_popup_tx1=st.tx(contentView,R.id.home_popup_tx1);
										
										// The same home_popup_tx1 view, fetched again as an
										// ImageView so Glide can load into it.
										ImageView img=st.tx(contentView,R.id.home_popup_tx1).st;
										
										home_popup_tx1.gkb(true);
										
										// With text present, kp3 dismisses the sheet and passes
										// the text to xt.jqbxr; the image, if any, is shown as an
										// extra.
										if(!zf.dy(home_popup_text, "")){
											home_popup_wb1.kjd("visible");
											home_popup_wb1.zf(home_popup_text);
											
											kp3.sj.dj(new View.OnClickListener(){

													@Override
													public void onClick(View p1){
														
														dialog.dismiss();
														xt.jqbxr(home_popup_text);
														gj.ts("复制成功");
													}
												});
											
											if(!zf.dy(home_popup_img, "")){
												
												Glide.with(buy_vip.this).load(home_popup_img).into(img);
												
												home_popup_tx1.kjd("visible");
												home_popup_tx1.wbjsb("15dp");
												
												home_popup_tx1.sj.dj(new View.OnClickListener(){

														@Override
														public void onClick(View p1){
															
															// args and values are paired by position: img_url
															// gets the popup image address, img_position "2" and
															// title "公告图片".
															String[] args=new String[]{"img_url","img_position","title"};
															Object[] values=new Object[]{home_popup_img,"2","公告图片"};
															
															gj.tz("picture",args,values);


														}
													});
											}

										}else{
											
											
											// Image-only case: kp3 passes the image address to
											// xt.jqbxr instead of text, and tapping the image
											// opens the same picture page as above.
											if(!zf.dy(home_popup_img, "")){
												
												Glide.with(buy_vip.this).load(home_popup_img).into(img);
												
												home_popup_tx1.kjd("visible");
												
												kp3.sj.dj(new View.OnClickListener(){

														@Override
														public void onClick(View p1){
															
															dialog.dismiss();
															xt.jqbxr(home_popup_img);
															gj.ts("复制图片链接成功");
														}
													});
												
												home_popup_tx1.sj.dj(new View.OnClickListener(){

														@Override
														public void onClick(View p1){
															
															String[] args=new String[]{"img_url","img_position","title"};
															Object[] values=new Object[]{home_popup_img,"2","公告图片"};

															gj.tz("picture",args,values);
														}
													});
												
											}
											
										}
									
								}

								}
							});
					}
				}
				
			}
		});
		
		
	}	
	
	/**
	 * Looks up the six header views first, then requests getApi and fills them from
	 * data.index.vip_layout; a field that is missing or "" leaves the layout's own text in place.
	 */
	public void vip_desc() {
		
		wb wb1 = st.wb(R.id.wb1);
		wb wb21 = st.wb(R.id.wb21);
		wb wb9 = st.wb(R.id.wb9);
		wb wb3 = st.wb(R.id.wb3);
		wb wb7 = st.wb(R.id.wb7);
		wb wb11 = st.wb(R.id.wb11);
		
		gj.xc(new Thread() {
				public void run() {
					
					//加载某些参数
					String url=main.url+"index.php?c=api&m=getApi";
					String dt=wl.hq(url,"utf-8");
					
					//判断数据是否获取成功
					if (zf.cz(dt,"成功")) {
						zf$json json=zf.json(dt);
						Object data=json.hq(json.json,"data");
						Object index=json.hq(data,"index");
						
						Object vip_layout=json.hq(index,"vip_layout");
						
						// vip_layout goes through zf.th with a single and a double quote before it
						// is parsed in the runnable below.
						final String vip_layout1 = zf.th(vip_layout, "'", "\"");
						
						gj.jmxc(new Runnable(){
								public void run() {

									if(!zf.dy(vip_layout1, null)){
										zf$json json=zf.json(vip_layout1);
										
										JSONObject w2=json.json;
										
										Object title=json.hq(w2,"title");
										Object button=json.hq(w2,"button");
										
										Object title_up=json.hq(w2,"title_up");
										Object desc_up=json.hq(w2,"desc_up");
										
										Object title_down=json.hq(w2,"title_down");
										Object desc_down=json.hq(w2,"desc_down");
										
										// Each field is written only when it is not "", so the
										// server can override any subset of the six texts.
										if(!zf.dy(title, "")){
											wb1.zf(title);
										}
										if(!zf.dy(button, "")){
											wb21.zf(button);
										}
										if(!zf.dy(title_up, "")){
											wb9.zf(title_up);
										}
										if(!zf.dy(desc_up, "")){
											wb3.zf(desc_up);
										}
										
										if(!zf.dy(title_down, "")){
											wb7.zf(title_down);
										}
										if(!zf.dy(desc_down, "")){
											wb11.zf(desc_down);
										}

									}

								}
							});
						
					}
				}
			});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * lei and 类 both refer to this activity; lei is what the dialogs and my_info receive as their
	 * context.
	 */
	public final buy_vip lei=this;
	public final buy_vip 类=this;
	/**
	 * The four listener fields only forward to the click methods; _$_viewAutomaticSettingEvent
	 * attaches them to their views.
	 */
	private View.OnClickListener kamiClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			clickKami(v);
		}
	};
	private View.OnClickListener complaintClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			clickComplaint(v);
		}
	};
	private View.OnClickListener buyClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			clickBuy(v);
		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			clickBack(v);
		}
	};
	/**
	 * Binds tx2 to back, kp14 to buy, kp10 to complaint and xxbj4 to card-code redemption.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View obtainActivityView){
		((ImageView) findViewById(activity,obtainActivityView,R.id.tx2)).setOnClickListener(backClickListener);
		((CardView) findViewById(activity,obtainActivityView,R.id.kp14)).setOnClickListener(buyClickListener);
		((CardView) findViewById(activity,obtainActivityView,R.id.kp10)).setOnClickListener(complaintClickListener);
		((LinearLayout) findViewById(activity,obtainActivityView,R.id.xxbj4)).setOnClickListener(kamiClickListener);
		__layoutIsLoaded(activity,obtainActivityView);//最底层执行
	}

	private void clickBack(View v) {
		//返回
		gj.gb();
	}

	/**
	 * Opens a bottom sheet offering three payment buttons once a package id exists; otherwise it
	 * only shows a prompt.
	 */
	private void clickBuy(View v) {
		//购买
		
		
		
		if(!zf.dy(id,null)){
			final BottomSheetDialog dialog= new BottomSheetDialog(lei);
			View contentView = dialog.getLayoutInflater().inflate(R.layout.buy_pay_type, null);
			dialog.setContentView(contentView);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


			// Same top-rounded background as the popup in onCreate, so this sheet matches it.
			xxbj xxbj9=st.xxbj(contentView, R.id.xxbj9);
			LinearLayout bj1 = xxbj9.st;  
			GradientDrawable gd1 = new GradientDrawable();//创建drawable  
			gd1.setShape(GradientDrawable.RECTANGLE);   
			gd1.setCornerRadii(new float[]{50f,50f,50f,50f,0f,0f,0f,0f});    //指定x轴和y轴圆角的半径,必须为float型数组    
			gd1.setColor(Color.parseColor("#F6F6F6")); //填充颜色  
			gd1.setStroke(3, Color.parseColor("#F6F6F6"));//设置边框大小和颜色  
			bj1.setBackgroundDrawable(gd1);
			
			wb wb1 = st.wb(contentView, R.id.wb1);
			wb wb5 = st.wb(contentView, R.id.wb5);
			wb wb6 = st.wb(contentView, R.id.wb6);
			wb1.zfys(index.color);
			wb5.zfys(index.color);
			wb6.zfys(index.color);
			
			kp kp1 = st.kp(contentView,R.id.kp1);
			kp kp2 = st.kp(contentView,R.id.kp2);
			kp kp3 = st.kp(contentView,R.id.kp3);
			kp kp4 = st.kp(contentView,R.id.kp4);
			
			kp1.kpbjys(index.color);
			
			kp1.bwxgys("#FFFFFF");
			
			kp2.bwxgys("#EEEEEE");
			kp3.bwxgys("#EEEEEE");
			kp4.bwxgys("#EEEEEE");
			
			// kp1 only closes the sheet without creating an order.
			kp1.sj.dj(new View.OnClickListener(){

					@Override
					public void onClick(View p1){
						dialog.dismiss();

					}
				});
			
			final bjk bjk1 = st.bjk(contentView,R.id.bjk1);
			
			final wb wb8 = st.wb(contentView, R.id.wb8);
			// The code from zf.sjs(1000,9999) is shown in wb8; if wb8 shows 4821, bjk1 must hold
			// 4821 before any payment button sends a request.
			long create_trade_yzm=zf.sjs(1000,9999);
			wb8.zfys(index.color);
			wb8.zf(create_trade_yzm);
			
			kp2.sj.dj(new View.OnClickListener(){

					@Override
					public void onClick(View p1){
						//QQ钱包
						
						String yzm=bjk1.zf();
						String yzm1=wb8.zf();

						// On a match a new code goes into wb8 before the request, so tapping again
						// with the same input no longer matches unless the new value happens to be
						// equal.
						if(zf.dy(yzm, yzm1)){
							
							final long create_trade_yzm=zf.sjs(1000,9999);
							wb8.zf(create_trade_yzm);
							
							final String url=main.url+"index.php?c=api&m=create_trade";
							// Form fields for create_trade: the payment method, the chosen package
							// id and index.token.
							final String[] value=new String[]{"pay_type=qqpay","id="+id,"token="+index.token};
							
							gj.xc(new Thread() {
									public void run() {
										
										final String dt=wl.hq(url,value,"utf-8");
										zf$json json=zf.json(dt);
										JSONObject w=json.json;
										final Object message=json.hq(w,"message");
										
										// Success depends on zf.cz finding "成功" in message; any
										// other message is shown as it is.
										if (zf.cz(message,"成功")) {
											
											Object data=json.hq(w,"data");
											final Object out_trade_no=json.hq(data,"out_trade_no");
											
											
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message+",正在跳转支付页面…");
														
														// When pay_type is "app", out_trade_no goes to the
														// buy_pay page under the key "url"; any other
														// pay_type, null included, builds the pay URL with
														// out_trade_no and hands it to wl.fw.
														if(zf.dy(pay_type,"app")){
															
															String[] argv={"url"};
															Object[] args={out_trade_no};

															gj.tz("buy_pay",argv,args);
															
														}else{
															
															final String url=main.url+"index.php?c=api&m=pay&out_trade_no="+out_trade_no;
															wl.fw(url);
															
														}

														
													}
												});

										}else{
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message);

													}
												});
										}

										
									}
								});
							
						}else{
							
							// A mismatch with empty input asks for the code; with non-empty input
							// it reports a wrong code.
							if(zf.dy(yzm, "")){
								gj.ts("请输入验证码！");
							}else{
								gj.ts("验证码不正确！");
							}
							
						}

					}
				});
			
			// Same flow as kp2, differing only in pay_type=wxpay.
			kp3.sj.dj(new View.OnClickListener(){

					@Override
					public void onClick(View p1){
						//微信
						
						String yzm=bjk1.zf();
						String yzm1=wb8.zf();
						
						if(zf.dy(yzm, yzm1)){
							
							final long create_trade_yzm=zf.sjs(1000,9999);
							wb8.zf(create_trade_yzm);
							
							final String url=main.url+"index.php?c=api&m=create_trade";
							final String[] value=new String[]{"pay_type=wxpay","id="+id,"token="+index.token};
							
							gj.xc(new Thread() {
									public void run() {
										
										final String dt=wl.hq(url,value,"utf-8");
										zf$json json=zf.json(dt);
										JSONObject w=json.json;
										final Object message=json.hq(w,"message");
										
										if (zf.cz(message,"成功")) {
											
											Object data=json.hq(w,"data");
											final Object out_trade_no=json.hq(data,"out_trade_no");
											
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message+",正在跳转支付页面…");
														
														if(zf.dy(pay_type,"app")){
															
															String[] argv={"url"};
															Object[] args={out_trade_no};

															gj.tz("buy_pay",argv,args);
															
														}else{
															
															String url=main.url+"index.php?c=api&m=pay&out_trade_no="+out_trade_no;
															wl.fw(url);
															
														}
														
													}
												});

										}else{
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message);

													}
												});
										}

										
									}
								});
							
						}else{
							
							if(zf.dy(yzm, "")){
								gj.ts("请输入验证码！");
							}else{
								gj.ts("验证码不正确！");
							}
							
						}

					}
				});
			
			// Same flow again, with pay_type=alipay.
			kp4.sj.dj(new View.OnClickListener(){

					@Override
					public void onClick(View p1){
						//支付宝
						
						String yzm=bjk1.zf();
						String yzm1=wb8.zf();
						
						if(zf.dy(yzm, yzm1)){
							
							final long create_trade_yzm=zf.sjs(1000,9999);
							wb8.zf(create_trade_yzm);
							
							final String url=main.url+"index.php?c=api&m=create_trade";
							final String[] value=new String[]{"pay_type=alipay","id="+id,"token="+index.token};
							
							gj.xc(new Thread() {
									public void run() {
										
										final String dt=wl.hq(url,value,"utf-8");
										zf$json json=zf.json(dt);
										JSONObject w=json.json;
										final Object message=json.hq(w,"message");
										
										if (zf.cz(message,"成功")) {
											
											Object data=json.hq(w,"data");
											final Object out_trade_no=json.hq(data,"out_trade_no");
											
											
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message+",正在跳转支付页面…");
														
														if(zf.dy(pay_type,"app")){
															
															String[] argv={"url"};
															Object[] args={out_trade_no};

															gj.tz("buy_pay",argv,args);
															
														}else{
															String url=main.url+"index.php?c=api&m=pay&out_trade_no="+out_trade_no;
															wl.fw(url);
														}

													}
												});

										}else{
											gj.jmxc(new Runnable(){
													public void run() {

														gj.ts(message);

													}
												});
										}

										
									}
								});
							
						}else{
							
							if(zf.dy(yzm, "")){
								gj.ts("请输入验证码！");
							}else{
								gj.ts("验证码不正确！");
							}
							
						}

					}
				});
			
			
			
		}else{

			// Reached while id is still null, meaning no package has been picked since onCreate.
			gj.ts("请选择要开通的会员套餐");

		}
		
	}

	private void clickComplaint(View v) {
		//投诉
		
		index.tousu="1";
		// index.tousu is set to "1" before this call.
		gj.tz("my_complaint");

	}

	/**
	 * Reads the card code from bjk1; an empty entry only shows a prompt and sends nothing.
	 */
	private void clickKami(View v) {
		//使用卡密开通会员
		
		String kami=st.bjk(R.id.bjk1).zf();
		
		if(zf.dy(kami, "")){
			gj.ts("请输入充值卡密");
		}else{
			
			final String url=main.url+"index.php?c=api&m=kami";
			// type is always sent as 2, along with the code and index.token.
			final String[] value=new String[]{"kami="+kami,"type=2","token="+index.token};
			
			gj.xc(new Thread() {
					public void run() {

						final String dt=wl.hq(url,value,"utf-8");
						zf$json json=zf.json(dt);
						JSONObject w=json.json;

						final Object message=json.hq(w,"message");

						if(zf.cz(message, "成功")){
							Object data=json.hq(w,"data");
							
							final Object type=json.hq(data,"type");
							// This local value shadows the outer String[] value captured by the
							// thread, so from here on value means the card's face value from the
							// response.
							final Object value=json.hq(data,"value");
							final Object detail=json.hq(data,"detail");
							
							gj.jmxc(new Runnable(){
									public void run() {

										gj.ts(message+"，类型："+type+"，面值："+value+"。\n备注："+detail);
										
										// Built and run inside the UI runnable only after the
										// success message is shown.
										my_code my_code=new my_code(_APPINFO);
										my_code.my_info(lei);

									}
								});

						}else{

							gj.jmxc(new Runnable(){
									public void run() {

										gj.ts(message);

									}
								});

						}
						
					}
				});
			
		}

	}
	
	/**
	 * No-argument form used by onCreate; it passes this activity and a null view, so the lookups
	 * fall back to the activity.
	 */
	private void _$_viewAutomaticSettingEvent(){//设置控件的单击事件
		
		_$_viewAutomaticSettingEvent(this,null);
		
		
	}

	

}
