/*
 * Runs a registration screen that can also log the new account in. onCreate loads the layout,
 * attaches the back, QQ-field and register listeners, and writes the number from zf.sjs(1000,9999)
 * into label wb7. A register tap checks the inputs in a fixed order. When the typed code matches
 * wb7's text, it sends user, pass and a QQ mailbox address to the register endpoint from a
 * separate Thread and reports each outcome in a BottomSheetDialog. From a successful registration
 * popup the user can call login, which posts bjk1 and bjk2 to the login check and adds the pair to
 * a local account list file. The user and pass fields carry the submitted values from 注册 into
 * those later popups.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

/**
 * Extends iActivity, which supplies the findViewById(activity, view, id) overload and the
 * _$_viewAutomaticSettingEvent and __layoutIsLoaded hooks used at the end of the class.
 */
public class sign_out_register extends iActivity { 
	
	/**
	 * Typed Object and assigned in 注册 from bjk1 and bjk2 just before the register request is
	 * built. The success popups read these fields again when their Runnable runs, so a second tap
	 * in the meantime changes the account and password those popups show.
	 */
	public Object user=null;
	public Object pass=null;
	/**
	 * Both names refer to this activity, so anonymous listeners can pass the activity itself, as
	 * in login(lei), instead of their own inner-class this.
	 */
	public final sign_out_register lei = this;
	public final sign_out_register 类 = this;
	@Override
	public void onCreate(Bundle b){
		super.onCreate(b);
		// The layout must be set before the wiring call below, because that call looks up tx1,
		// bjk3 and xxbj5 in it.
		setContentView(R.layout.sign_out_register);
		_$_viewAutomaticSettingEvent();
		
		xt.pm().ztl("#00000000",1);
		((ImageView) findViewById(R.id.tx1)).setColorFilter(Color.parseColor("#000000"));
		// The same index.color is passed to the register container xxbj5 and the code label wb7,
		// and every popup in this class uses it again for its labels and confirm button.
		st.xxbj(R.id.xxbj5).bj(index.color);
		st.wb(R.id.wb7).zfys(index.color);
		// Verification code shown on screen; the register click compares the input against it
		long 随机数=zf.sjs(1000,9999);
		// 注册 reads wb7 back as text and compares it with what the user typed, so this label must
		// show exactly the string the user is asked to enter.
		st.wb(R.id.wb7).zf(随机数);
	}
	
	/**
	 * Reads the account from bjk1 and the password from bjk2, and reports an empty field through
	 * gj.ts without sending anything. The 登录 buttons of the registration popups call this method
	 * with the activity. It reads the fields afresh, so after a registration it sends whatever
	 * those fields hold then, normally the pair just registered.
	 */
	public void login(final Context activity){
		String 账号 = st.bjk(R.id.bjk1).zf();
		String 密码 = st.bjk(R.id.bjk2).zf();
		if (zf.dy(账号,"")){
			gj.ts("请填写账号");
		}else if (zf.dy(密码,"")){
			gj.ts("请填写密码");
		}else{
			// Created on the calling thread and captured by the Runnables below, which set its
			// content and show it later. Each call builds its own dialog.
			final BottomSheetDialog dialog = new BottomSheetDialog(activity);
			
			final String url=main.url+"index.php?c=login&m=loginCheck";
			// Each parameter is a "name=value" string built from the raw input; for example,
			// account alice and password pw give {"user=alice","pass=pw"}.
			final String[] params={"user="+账号,"pass="+密码};
			gj.xc(new Thread(){
				@Override
				public void run() {
					// Runs inside the Thread's run body, away from the UI thread, with "utf-8"
					// passed as the charset.
					String result = wl.hq(url, params, "utf-8");
					zf$json jsonObject=zf.json(result);
					JSONObject obj=jsonObject.json;
					gj.sc(obj);
					final Object message=jsonObject.hq(obj,"message");
					
					// The value obtained for "message" is tested against "成功" ("success"). Any
					// other outcome goes to the else branch, which shows that same message value
					// to the user.
					if (zf.cz(message,"成功")) {
						jsonObject.hq(obj,"data");
						// All dialog work is wrapped in a Runnable handed to gj.jmxc instead of
						// being done in this Thread, because Android views belong to the UI
						// thread.
						gj.jmxc(new Runnable(){
							@Override
							public void run() {
								// The list file is main.private_file plus user_list.txt. Entries
								// have the form #账号[account]密码[password], for example
								// #账号[alice]密码[pw].
								String 账号文件url=main.private_file+"user_list.txt";
								final String 账号列表=wj.dqwb(账号文件url);
								// The account is only appended to the local list when it is not already there
								if(zf.cz(账号列表,"#账号["+账号+"]密码["+密码+"]")) {
									// Duplicate branch: it builds the same popup as the success
									// branch, but the text is "请勿重复添加账号！" ("do not add the account
									// again") and nothing is written to the file.
									View view = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
									dialog.setContentView(view);
									dialog.show();
									// design_bottom_sheet is the container the support library's
									// BottomSheetDialog puts the content in. Clearing its
									// background lets the corners of the rounded drawable set on
									// xxbj1 show through.
									dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
									
									LinearLayout linearLayout = st.xxbj(view, R.id.xxbj1).st;
			
									GradientDrawable gradientDrawable = new GradientDrawable();
									gradientDrawable.setShape(GradientDrawable.RECTANGLE);
									// The eight radii are x/y pairs for top-left, top-right,
									// bottom-right and bottom-left. So 50 px rounds the two top
									// corners and leaves the bottom edge square.
									gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
									gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
									// The 3 px stroke uses the fill colour, so it adds no visible
									// border.
									gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
									linearLayout.setBackgroundDrawable(gradientDrawable);
									
									st.wb(view, R.id.wb5).zfys(index.color);
			
									st.wb(view, R.id.wb6).zfys(index.color);
			
									st.wb(view, R.id.wb7).zfys(index.color);
			
									// kp2 only dismisses the dialog. kp3 gets index.color, the wb3
									// label and the handler that differs from one popup to the
									// next.
									kp colorButton = st.kp(view, R.id.kp2);
									colorButton.bwxgys("#EEEEEE");
									colorButton.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {
											
											dialog.dismiss();
			
										}
				
									});
			
									kp colorButton2 = st.kp(view, R.id.kp3);
									colorButton2.kpbjys(index.color);
									colorButton2.bwxgys("#EEEEEE");
									
									st.wb(view,R.id.home_popup_wb1).zf("请勿重复添加账号！");
									st.wb(view,R.id.home_popup_wb1).kjd("visible");
									
									st.wb(view, R.id.wb3).zf("确定");
									colorButton2.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {
											// After dismissing, it makes the same gj.gb() call the
											// back icon uses, so confirming leaves this screen the
											// same way pressing back does.
											dialog.dismiss();
											gj.gb();
										}
										
									});
									
								}else{
									// New-entry branch: same popup, with the text "添加成功！" ("added
									// successfully").
									View view = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
									dialog.setContentView(view);
									dialog.show();
									dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
									
									LinearLayout linearLayout = st.xxbj(view, R.id.xxbj1).st;
			
									GradientDrawable gradientDrawable = new GradientDrawable();
									gradientDrawable.setShape(GradientDrawable.RECTANGLE);
									gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
									gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
									gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
									linearLayout.setBackgroundDrawable(gradientDrawable);
									
									st.wb(view, R.id.wb5).zfys(index.color);
			
									st.wb(view, R.id.wb6).zfys(index.color);
			
									st.wb(view, R.id.wb7).zfys(index.color);
			
									kp colorButton = st.kp(view, R.id.kp2);
									colorButton.bwxgys("#EEEEEE");
									colorButton.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {
											
											dialog.dismiss();
			
										}
				
									});
			
									kp colorButton2 = st.kp(view, R.id.kp3);
									colorButton2.kpbjys(index.color);
									colorButton2.bwxgys("#EEEEEE");
									
									st.wb(view,R.id.home_popup_wb1).zf("添加成功！");
									// Writes the earlier text with the new entry appended. For
									// example, "#账号[a]密码[1]\n" plus a login as b/2 becomes
									// "#账号[a]密码[1]\n#账号[b]密码[2]\n". The read above must come
									// first, or earlier entries would be lost.
									wj.xrwb(账号文件url,账号列表+"#账号["+账号+"]密码["+密码+"]\n");
									
									st.wb(view,R.id.home_popup_wb1).kjd("visible");
									
									st.wb(view, R.id.wb3).zf("确定");
			
									colorButton2.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {
											dialog.dismiss();
											gj.gb();
										}
										
									});
								}
															   
							}

						});
					}else{ 
						// Login failure: the message value is shown as it came back, and OK only
						// dismisses, leaving the user on this screen to try again.
						gj.jmxc(new Runnable(){
							@Override
							public void run() {
								
								
								View view = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
								dialog.setContentView(view);
								dialog.show();
								dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
								
								LinearLayout linearLayout = st.xxbj(view, R.id.xxbj1).st;

								GradientDrawable gradientDrawable = new GradientDrawable();
								gradientDrawable.setShape(GradientDrawable.RECTANGLE);
								gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
								gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
								gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
								linearLayout.setBackgroundDrawable(gradientDrawable);
								
								st.wb(view, R.id.wb5).zfys(index.color);

								st.wb(view, R.id.wb6).zfys(index.color);

								st.wb(view, R.id.wb7).zfys(index.color);

								kp colorButton = st.kp(view, R.id.kp2);
								colorButton.bwxgys("#EEEEEE");
								colorButton.sj.dj(new View.OnClickListener(){
									@Override
									public void onClick(View p1) {
										
										dialog.dismiss();

									}
		
								});

								kp colorButton2 = st.kp(view, R.id.kp3);
								colorButton2.kpbjys(index.color);
								colorButton2.bwxgys("#EEEEEE");
									
								st.wb(view,R.id.home_popup_wb1).zf(message);
								st.wb(view,R.id.home_popup_wb1).kjd("visible");
									
								st.wb(view, R.id.wb3).zf("确定");
									
								colorButton2.sj.dj(new View.OnClickListener(){
									@Override
									public void onClick(View p1) {
										dialog.dismiss();
									}
										
								});
							}

						});
					
					}
				}
			});
		}
	}
	
	
	
	/**
	 * Listener fields are initialised when the activity object is constructed, before onCreate, so
	 * they already exist when _$_viewAutomaticSettingEvent attaches them.
	 */
	private View.OnClickListener registerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			注册(view);
		}
	};
	
	/**
	 * Attached to bjk3. Only afterTextChanged does any work: it refreshes the avatar after every
	 * edit to the QQ field.
	 */
	private TextWatcher qqTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			QQ改变(editable);
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			QQ内容改变(charSequence, i, i1, i2);
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1,
									  int i2) {
			QQ内容改变前(charSequence, i, i1, i2);
		}


	};

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			返回点击(view);
		}
	};

	/**
	 * Back icon handler; confirming after a login also ends up in this gj.gb() call.
	 */
	private void 返回点击(View view) {
		gj.gb();
	}


	/**
	 * Runs after each keystroke, so Glide may get one request per edit. Glide replaces any earlier
	 * request aimed at the same ImageView, so tx2 ends up with the image for the latest number.
	 */
	private void QQ改变(Editable editable) {
		// Show the QQ avatar for the entered number, or the default image when empty
		ImageView imageView = st.tx(R.id.tx2).st;
		String qq = st.bjk(R.id.bjk3).zf();
		if(!zf.dy(qq,"")){
		String url="http://q1.qlogo.cn/g?b=qq&nk="+qq+"&s=100";
		Glide.with(this).load(url).into(imageView);
		}else{
		// With an empty field, tx2 goes back to the mipmap default_user_img, so a cleared number
		// never leaves a stale avatar.
		st.tx(R.id.tx2).tx(R.mipmap.default_user_img);
		}
	}

	private void QQ内容改变(CharSequence charSequence, int i, int i1, int i2) {



	}

	private void QQ内容改变前(CharSequence charSequence, int i, int i1, int i2) {


	}

	/**
	 * Validates in a fixed order and shows one popup for the first check that fails: account, then
	 * password, then QQ number, then the code. The last test is the negation of the code-match
	 * test that has already failed, so it is taken whenever control gets that far. The empty-code
	 * prompt must stay ahead of it, or an empty code would be reported as a wrong code.
	 */
	private void 注册(View view) {
		
		// One dialog per tap, filled by whichever branch below runs.
		final BottomSheetDialog dialog = new BottomSheetDialog(this);
		user = st.bjk(R.id.bjk1).zf();
		pass = st.bjk(R.id.bjk2).zf();
		String qq账号 = st.bjk(R.id.bjk3).zf();
		String qq邮箱 = qq账号+"@qq.com";
		String code = st.bjk(R.id.bjk4).zf();
		// The code to compare against is read back from label wb7, where onCreate wrote it.
		String 随机数=st.wb(R.id.wb7).zf();
		
		if(zf.dy(user,"")){
			// Every validation branch repeats the same popup construction, and only the
			// home_popup_wb1 text changes. Here it is "请填写账号！" ("fill in the account").
			View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
			dialog.setContentView(view1);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			
			LinearLayout linearLayout = st.xxbj(view1, R.id.xxbj1).st;

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			linearLayout.setBackgroundDrawable(gradientDrawable);
			
			st.wb(view1, R.id.wb5).zfys(index.color);
			
			st.wb(view1, R.id.wb6).zfys(index.color);
			
			st.wb(view1, R.id.wb7).zfys(index.color);
			
			kp colorButton = st.kp(view1, R.id.kp2);
			colorButton.bwxgys("#EEEEEE");
			colorButton.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1) {
            
					dialog.dismiss();
 
				}
		
			});
			
			kp colorButton2 = st.kp(view1, R.id.kp3);
			colorButton2.kpbjys(index.color);
			colorButton2.bwxgys("#EEEEEE");
			st.wb(view1,R.id.home_popup_wb1).zf("请填写账号！");
			st.wb(view1,R.id.home_popup_wb1).kjd("visible");
			st.wb(view1, R.id.wb3).zf("确定");
			colorButton2.sj.dj(new View.OnClickListener(){
				@Override
				public void onClick(View p1) {					
					dialog.dismiss();
				}
						
			});
		
		}else if(zf.dy(pass,"")){
			
			// Password prompt: "请填写密码！" ("fill in the password").
			View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
			dialog.setContentView(view1);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			LinearLayout linearLayout = st.xxbj(view1, R.id.xxbj1).st;

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			linearLayout.setBackgroundDrawable(gradientDrawable);
			
			st.wb(view1, R.id.wb5).zfys(index.color);
			
			st.wb(view1, R.id.wb6).zfys(index.color);
			
			st.wb(view1, R.id.wb7).zfys(index.color);
			
			kp colorButton = st.kp(view1, R.id.kp2);
			colorButton.bwxgys("#EEEEEE");
			colorButton.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {                
						dialog.dismiss();
					}		
			});			
			kp colorButton2 = st.kp(view1, R.id.kp3);
			colorButton2.kpbjys(index.color);
			colorButton2.bwxgys("#EEEEEE");
			st.wb(view1,R.id.home_popup_wb1).zf("请填写密码！");
			st.wb(view1,R.id.home_popup_wb1).kjd("visible");
			st.wb(view1, R.id.wb3).zf("确定");
			colorButton2.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {					
						dialog.dismiss();
					}				
			});
		
		}else if(zf.dy(qq账号,"")){
			
			// QQ prompt: "请填写QQ账号！" ("fill in the QQ number").
			View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
			dialog.setContentView(view1);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

			LinearLayout linearLayout = st.xxbj(view1, R.id.xxbj1).st;

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			linearLayout.setBackgroundDrawable(gradientDrawable);

			st.wb(view1, R.id.wb5).zfys(index.color);

			st.wb(view1, R.id.wb6).zfys(index.color);

			st.wb(view1, R.id.wb7).zfys(index.color);

			kp colorButton = st.kp(view1, R.id.kp2);
			colorButton.bwxgys("#EEEEEE");
			colorButton.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {                

						dialog.dismiss();

					}

			});
			kp colorButton2 = st.kp(view1, R.id.kp3);
			colorButton2.kpbjys(index.color);
			colorButton2.bwxgys("#EEEEEE");
			
			st.wb(view1,R.id.home_popup_wb1).zf("请填写QQ账号！");
			st.wb(view1,R.id.home_popup_wb1).kjd("visible");
			st.wb(view1, R.id.wb3).zf("确定");
			colorButton2.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {					
						dialog.dismiss();
			

					}						
			});
		
		}else if(zf.dy(code,随机数)){
			
			final String url=main.url+"index.php?c=register&m=reg";
			final String[] params={"user="+user,"pass="+pass,"email="+qq邮箱};
			gj.xc(new Thread(){
				@Override
				public void run() {

					
					
					String result = wl.hq(url, params, "utf-8");
					zf$json jsonObject=zf.json(result);
					JSONObject obj=jsonObject.json;
					final Object message=jsonObject.hq(obj,"message");
					
					// Success is tested against "注册成功" ("registration succeeded"). Any other
					// outcome shows the message with an OK button.
					if (zf.cz(message,"注册成功")) {
						// When the server asks for activation, the user is told to check the QQ mailbox
						if (zf.cz(obj,"user_register_active")){
							Object data=jsonObject.hq(obj,"data");
							// The value read under data is converted to text and parsed as an int.
							// Anything that isn't a decimal integer makes Integer.parseInt throw
							// NumberFormatException inside this Thread, and then no popup appears.
							int user_register_active=Integer.parseInt(String.valueOf(jsonObject.hq(data,"user_register_active")));
							// A value of 1 gives the popup that appends the QQ mailbox notice and
							// offers only OK. Any other number gives the log-in popup instead.
							if (user_register_active==1){
								gj.jmxc(new Runnable() {
									@Override
									public void run() {


										View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
										dialog.setContentView(view1);
										dialog.show();
										dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

										LinearLayout linearLayout = ((xxbj) st.xxbj(view1, R.id.xxbj1)).st;

										GradientDrawable gradientDrawable = new GradientDrawable();
										gradientDrawable.setShape(GradientDrawable.RECTANGLE);
										gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
										gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
										gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
										linearLayout.setBackgroundDrawable(gradientDrawable);

										st.wb(view1, R.id.wb5).zfys(index.color);

										st.wb(view1, R.id.wb6).zfys(index.color);

										st.wb(view1, R.id.wb7).zfys(index.color);

										kp colorButton = st.kp(view1, R.id.kp2);
										colorButton.bwxgys("#EEEEEE");
										colorButton.sj.dj(new View.OnClickListener(){
												@Override
												public void onClick(View p1) {                

													dialog.dismiss();

												}

										});
										kp colorButton2 = st.kp(view1, R.id.kp3);
										colorButton2.kpbjys(index.color);
										colorButton2.bwxgys("#EEEEEE");

										st.wb(view1,R.id.home_popup_wb1).zf(message+",账号激活链接已发送到您的QQ邮箱，请注意查收！\n(如果收件箱未收到，请到垃圾箱查看)");
										st.wb(view1,R.id.home_popup_wb1).kjd("visible");
										st.wb(view1, R.id.wb3).zf("确定");
										colorButton2.sj.dj(new View.OnClickListener(){
												@Override
												public void onClick(View p1) {					
													dialog.dismiss();

												}						
										});


									}
								});
							}else{

								gj.jmxc(new Runnable() {
									@Override
									public void run() {


										View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
										dialog.setContentView(view1);
										dialog.show();
										dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

										LinearLayout linearLayout = ((xxbj) st.xxbj(view1, R.id.xxbj1)).st;

										GradientDrawable gradientDrawable = new GradientDrawable();
										gradientDrawable.setShape(GradientDrawable.RECTANGLE);
										gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
										gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
										gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
										linearLayout.setBackgroundDrawable(gradientDrawable);

										st.wb(view1, R.id.wb5).zfys(index.color);

										st.wb(view1, R.id.wb6).zfys(index.color);

										st.wb(view1, R.id.wb7).zfys(index.color);

										kp colorButton = st.kp(view1, R.id.kp2);
										colorButton.bwxgys("#EEEEEE");
										colorButton.sj.dj(new View.OnClickListener(){
												@Override
												public void onClick(View p1) {                

													dialog.dismiss();

												}

										});
										kp colorButton2 = st.kp(view1, R.id.kp3);
										colorButton2.kpbjys(index.color);
										colorButton2.bwxgys("#EEEEEE");

										// Builds the text from the user and pass fields as they
										// are when this Runnable runs; for example,
										// "…你的账号是：alice，密码是pw，请牢记！" ("your account is alice,
										// password is pw, remember them").
										st.wb(view1,R.id.home_popup_wb1).zf(message+"！\n你的账号是："+user+"，密码是"+pass+"，请牢记！");
										st.wb(view1,R.id.home_popup_wb1).kjd("visible");
										// The confirm button is relabelled 登录 ("log in"). After
										// dismissing, it calls login with the activity, which
										// reads bjk1 and bjk2 again rather than these fields.
										st.wb(view1, R.id.wb3).zf("登录");
										colorButton2.sj.dj(new View.OnClickListener(){
												@Override
												public void onClick(View p1) {					
													dialog.dismiss();
													login(lei);
												}						
										});


									}
								});

							}
						}else{

							// When the reply has no user_register_active key, it gets the same
							// log-in popup as a flag other than 1.
							gj.jmxc(new Runnable() {
								@Override
								public void run() {


									View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
									dialog.setContentView(view1);
									dialog.show();
									dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

									LinearLayout linearLayout = ((xxbj) st.xxbj(view1, R.id.xxbj1)).st;

									GradientDrawable gradientDrawable = new GradientDrawable();
									gradientDrawable.setShape(GradientDrawable.RECTANGLE);
									gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
									gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
									gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
									linearLayout.setBackgroundDrawable(gradientDrawable);

									st.wb(view1, R.id.wb5).zfys(index.color);

									st.wb(view1, R.id.wb6).zfys(index.color);

									st.wb(view1, R.id.wb7).zfys(index.color);

									kp colorButton = st.kp(view1, R.id.kp2);
									colorButton.bwxgys("#EEEEEE");
									colorButton.sj.dj(new View.OnClickListener(){
											@Override
											public void onClick(View p1) {                
												dialog.dismiss();
											}
									});
									kp colorButton2 = st.kp(view1, R.id.kp3);
									colorButton2.kpbjys(index.color);
									colorButton2.bwxgys("#EEEEEE");

									st.wb(view1,R.id.home_popup_wb1).zf(message+"！\n你的账号是："+user+"，密码是"+pass+"，请牢记！");
									st.wb(view1,R.id.home_popup_wb1).kjd("visible");
									st.wb(view1, R.id.wb3).zf("登录");
									colorButton2.sj.dj(new View.OnClickListener(){
											@Override
											public void onClick(View p1) {					
												dialog.dismiss();
												login(lei);
											}						
									});


								}
							});


						}





					}else{

						// Registration failure: the message value is shown as is, and OK only
						// dismisses, so the user can correct the input and tap register again.
						gj.jmxc(new Runnable() {
							@Override
							public void run() {


								View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
								dialog.setContentView(view1);
								dialog.show();
								dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

								LinearLayout linearLayout = ((xxbj) st.xxbj(view1, R.id.xxbj1)).st;

								GradientDrawable gradientDrawable = new GradientDrawable();
								gradientDrawable.setShape(GradientDrawable.RECTANGLE);
								gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
								gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
								gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
								linearLayout.setBackgroundDrawable(gradientDrawable);

								st.wb(view1, R.id.wb5).zfys(index.color);

								st.wb(view1, R.id.wb6).zfys(index.color);

								st.wb(view1, R.id.wb7).zfys(index.color);

								kp colorButton = st.kp(view1, R.id.kp2);
								colorButton.bwxgys("#EEEEEE");
								colorButton.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {                

											dialog.dismiss();

										}

								});

								kp colorButton2 = st.kp(view1, R.id.kp3);
								colorButton2.kpbjys(index.color);
								colorButton2.bwxgys("#EEEEEE");
									
								st.wb(view1,R.id.home_popup_wb1).zf(message);
								st.wb(view1,R.id.home_popup_wb1).kjd("visible");
								st.wb(view1, R.id.wb3).zf("确定");
								colorButton2.sj.dj(new View.OnClickListener(){
										@Override
										public void onClick(View p1) {					
											dialog.dismiss();
										}
														
								});
							}
						});
					}
				}
			});
		}else if (zf.dy(code,"")){
			
			// Empty-code prompt: "请输入验证码！" ("enter the verification code").
			View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
			dialog.setContentView(view1);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

			LinearLayout linearLayout = st.xxbj(view1, R.id.xxbj1).st;

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			linearLayout.setBackgroundDrawable(gradientDrawable);

			st.wb(view1, R.id.wb5).zfys(index.color);

			st.wb(view1, R.id.wb6).zfys(index.color);

			st.wb(view1, R.id.wb7).zfys(index.color);

			kp colorButton = st.kp(view1, R.id.kp2);
			colorButton.bwxgys("#EEEEEE");
			colorButton.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {                

						dialog.dismiss();

					}

			});

			kp colorButton2 = st.kp(view1, R.id.kp3);
			colorButton2.kpbjys(index.color);
			colorButton2.bwxgys("#EEEEEE");
			st.wb(view1,R.id.home_popup_wb1).zf("请输入验证码！");
			st.wb(view1,R.id.home_popup_wb1).kjd("visible");
			st.wb(view1, R.id.wb3).zf("确定");
			colorButton2.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {
				 				 					
						dialog.dismiss();
					}						
			});
			
		}else if (!zf.dy(code,随机数)){
			
			// Code mismatch prompt: "验证码错误！" ("wrong verification code"). The code in wb7 stays
			// the same, so the user can type it again.
			View view1 = dialog.getLayoutInflater().inflate(R.layout.home_popup, null);
			dialog.setContentView(view1);
			dialog.show();
			dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

			LinearLayout linearLayout = st.xxbj(view1, R.id.xxbj1).st;

			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			linearLayout.setBackgroundDrawable(gradientDrawable);

			st.wb(view1, R.id.wb5).zfys(index.color);

			st.wb(view1, R.id.wb6).zfys(index.color);

			st.wb(view1, R.id.wb7).zfys(index.color);

			kp colorButton = st.kp(view1, R.id.kp2);
			colorButton.bwxgys("#EEEEEE");
			colorButton.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {   				 				 				
						dialog.dismiss();
					}						
			});

			kp colorButton2 = st.kp(view1, R.id.kp3);
			colorButton2.kpbjys(index.color);
			colorButton2.bwxgys("#EEEEEE");
			st.wb(view1,R.id.home_popup_wb1).zf("验证码错误！");
			st.wb(view1,R.id.home_popup_wb1).kjd("visible");
			st.wb(view1, R.id.wb3).zf("确定");
			colorButton2.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {				 				 				
					dialog.dismiss();
				}									
			});
		}
	}
	
	
	/**
	 * Wires this activity's own views by passing a null view to the two-argument overload.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	/**
	 * Attaches the back, QQ-watcher and register listeners through iActivity's
	 * findViewById(activity, view, id), then calls __layoutIsLoaded once all three are in place.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,View view) {
		((ImageView) findViewById(activity,view,R.id.tx1)).setOnClickListener(backClickListener);
		((EditText) findViewById(activity,view,R.id.bjk3)).addTextChangedListener(qqTextWatcher);
		((LinearLayout) findViewById(activity,view,R.id.xxbj5)).setOnClickListener(registerClickListener);
		__layoutIsLoaded(activity,view);
	}
		
  
}
