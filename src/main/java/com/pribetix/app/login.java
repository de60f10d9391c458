/*
 * Login screen whose layout views get click listeners in _$_viewAutomaticSettingEvent, each
 * forwarding to a private $_onClick_ handler. The login handler reads two edit fields and checks
 * each against "" with zf.dy. It then builds a POST for main.url plus a fixed path inside a Thread
 * passed to gj.xc. When zf.cz matches the reply's message against "成功", it writes user, pass and
 * the "data" value under main.private_file; otherwise it shows that message in a bottom sheet.
 * kefu builds a contact sheet whose QQ and online-service buttons depend on the fetched "qq" and
 * "kefu_url" values.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

// 定义 i 引擎库

// 定义文件类
public class login extends iActivity
{
	/**
	 * Each of these five listener fields only forwards the click to the private $_onClick_ method
	 * with the same suffix; _$_viewAutomaticSettingEvent attaches them to views, so a renamed
	 * suffix must change in both places.
	 */
	private View.OnClickListener $_on_setOnClickListener_i4d951cdb0e = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_i4d951cdb0e(view);
		}
	};
	private View.OnClickListener $_on_setOnClickListener_f52e07ac8c = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_f52e07ac8c(view);
		}
	};
	private View.OnClickListener $_on_setOnClickListener_e943ebd71e = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_e943ebd71e(view);
		}
	};
	private View.OnClickListener $_on_setOnClickListener_bd584e50cd = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_bd584e50cd(view);
		}
	};
	private View.OnClickListener $_on_setOnClickListener_i34dc7bf20a = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_i34dc7bf20a(view);
		}
	};

	/**
	 * Holds the context most recently passed to kefu.
	 */
	public Context ay;
	/**
	 * lei and 类 both point at this activity, so anonymous listeners and Runnables can name it; the
	 * dialogs and the kefu call below use lei.
	 */
	public final login lei = this;
	public final login 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before _$_viewAutomaticSettingEvent runs, because that method
		// looks up and casts views such as tx1 and xxbj5 from it.
		setContentView(R.layout.login);
		// 加载布局文件
		_$_viewAutomaticSettingEvent();
		// 设置控件自动事件

		xt.pm().ztl("#00000000",1);

		((ImageView)findViewById(R.id.tx1)).setColorFilter(Color.parseColor("#000000"));
		// 覆盖图像色彩
		st.xxbj(R.id.xxbj5).bj(index.color);
		// 修改线性布局背景颜色

	}
	//=======页面被创建=======
	public void kefu(final Context context)
	{
		this.ay = context;
		// The container with id design_bottom_sheet is made transparent, so the rounded drawable
		// set on xxbj1 gives the sheet its visible shape.
		final BottomSheetDialog dialog = new BottomSheetDialog(context);
		View view = dialog.getLayoutInflater().inflate(R.layout.my_popup,null);
		dialog.setContentView(view);
		dialog.show();
		dialog.getWindow().findViewById(R.id.design_bottom_sheet)
				.setBackgroundResource(android.R.color.transparent);
		xxbj xxbj1 = st.xxbj(view,R.id.xxbj1);
		LinearLayout b1  = xxbj1.st;
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setShape(GradientDrawable.RECTANGLE);
		float r = 50;
		// Radii come in x,y pairs clockwise from the top-left, so the first four values round the
		// two top corners by 50 px and the bottom corners stay square.
		myGrad.setCornerRadii(new float[] {r, r,r, r,0 , 0, 0, 0});
		myGrad.setColor(Color.parseColor("#F6F6F6"));
		// The stroke uses the same colour as the fill, so no separate outline colour shows.
		myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
		b1.setBackgroundDrawable(myGrad);


		st.xxbj(view,R.id.xxbj13).kjd("visible");

		final kp kp9 = st.kp(view,R.id.kp9);
		kp9.kpbjys(index.color);

		final kp kp10 = st.kp(view,R.id.kp10);
		kp10.kpbjys(index.color);


		final wb wb14 = st.wb(view,R.id.wb14);
		// wb14 only closes the sheet, and it is wired before the fetch starts, so it works even if
		// the reply never arrives.
		wb14.sj.dj(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});

		// These holders are final so the anonymous Runnable and listeners below can capture them.
		final wb textHolder12 = st.wb(view, R.id.wb12);
		textHolder12.zfys(index.color);
		final wb textHolder15 = st.wb(view, R.id.wb15);
		final wb textHolder16 = st.wb(view, R.id.wb16);



		// The fetch runs inside a Thread handed to gj.xc; every view change is wrapped in a
		// Runnable handed to gj.jmxc. The listeners for wb15 and wb16 are attached only there, so
		// this method gives them no handler until the reply is processed.
		gj.xc(new Thread() {
			@Override
			public void run() {
				// 网址相关处理

				String url = main.url  + "index.php?c=api&m=getApi" ;

				String wz = wl.hq(url,"utf-8");

				zf$json jsonx = zf.json(wz);

				// qq and kefu_url are read from inside the top-level "data" key, so both depend on
				// that nesting in the reply.
				final Object data = jsonx.hq(jsonx.json, "data");

				final Object qq = jsonx.hq(data, "qq");
				final Object kefu_url = jsonx.hq(data, "kefu_url");
	
				gj.jmxc(new Runnable()
				{
					public void run()
					{	
						// When qq equals "" per zf.dy, wb12 shows a placeholder and wb15 gets no
						// listener. Otherwise wb12 shows qq, and wb15 closes the sheet and passes
						// a mqqwpa chat URI with qq as uin to wl.fw.
						if(zf.dy(qq,""))
						{	
							textHolder12.zf("客服有点懒，还没有留下QQ ~");
						}
						else
						{
							textHolder12.zf(qq);

							textHolder15.sj.dj(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									dialog.dismiss();
									wl.fw("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1");

								}
							});
						}
						// wb16 always gets a listener. With an empty kefu_url it only calls gj.ts
						// with a notice and keeps the sheet open; otherwise it closes the sheet
						// and passes "my_service" to gj.tz.
						textHolder16.sj.dj(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								if(zf.dy(kefu_url,""))
								{
									gj.ts("平台还未开通在线咨询服务，请期待 ~");
								}
								else
								{
									dialog.dismiss();
									gj.tz("my_service");
								}
							}
						});
					}
				});

			}
		});
	}
	private void $_onClick_i34dc7bf20a(final View view) 
	{
		//=======返回按钮=======
		gj.gb();

	}
	/**
	 * Wired to xxbj5. user and pass are read from bjk1 and bjk2 at click time, and the account
	 * check comes first, so with both fields empty only the account prompt appears.
	 */
	private void $_onClick_bd584e50cd(final View view) 
	{
		final String user = st.bjk(R.id.bjk1).zf();
		final String pass = st.bjk(R.id.bjk2).zf();
		if(zf.dy(user,""))
		{
			gj.ts("请填写账号");
		}
		else if(zf.dy(pass,""))
		{
			gj.ts("请填写密码");
		}
		else
		{
			// 网址相关处理
			final String url  = main.url + "index.php?c=login&m=loginCheck"  ;

			//post参数相关
			String[] POSTcan = new String[]{"user="+user,"pass="+pass};


			// The parameters are sent as name=value strings, e.g. user abc and pass 123 give
			// "user=abc" and "pass=123"; the request and its parsing run in the Thread passed to
			// gj.xc.
			gj.xc(new Thread() {
				@Override
				public void run() {




					String wz = wl.hq(url,POSTcan,"utf-8");

					zf$json jsonx = zf.json(wz);

					final JSONObject json = jsonx.json;
					final Object message = jsonx.hq(json,"message");
					// Success depends only on zf.cz matching the message text against "成功"; on
					// that branch the "data" field of the same reply is kept as the token.
					if(zf.cz(message,"成功"))
					{
						//=======解绑
						String wz2 = wl.hq(main.url  + "index.php?c=api&m=clearUser&username=" + user );
						// Still inside the same Thread and before the UI Runnable is queued, the
						// clearUser path with the username appended is passed to wl.hq, and its
						// result goes to gj.sc.
						gj.sc(wz2);

						//=======👇成功执行👇=======

						final Object token = jsonx.hq(json,"data");



						gj.jmxc(new Runnable()

						{public void run()

						{

							gj.ts("登录成功");

							// Three separate files receive user, pass and token. user_list.txt
							// then gets one line shaped like #账号[user]密码[pass] plus a newline,
							// e.g. user a and pass b give "#账号[a]密码[b]\n".
							wj.xrwb(main.private_file + "user.txt",user);
							wj.xrwb(main.private_file + "pass.txt",pass);
							wj.xrwb(main.private_file + "token.txt",token);

							wj.xrwb(main.private_file + "user_list.txt","#账号["+user+"]密码["+pass+"]" + "\n");

							gj.tz("index"); // 切换页面
							gj.gb();

						}});

					}
					else
					{
						// On a non-matching message the home_popup layout is reused:
						// home_popup_wb1 shows the server message, wb3 is relabelled "确定", and kp2
						// and kp3 both only dismiss.
						gj.jmxc(new Runnable()

						{public void run() {

							// lei is used as the dialog context because inside this Runnable
							// `this` refers to the Runnable, not the activity.
							final BottomSheetDialog dialog = new BottomSheetDialog(lei);
							View view = dialog.getLayoutInflater().inflate(R.layout.home_popup,null);
							dialog.setContentView(view);
							dialog.show();
							dialog.getWindow().findViewById(R.id.design_bottom_sheet)
									.setBackgroundResource(android.R.color.transparent);
							xxbj xxbj1 = st.xxbj(view,R.id.xxbj1);
							LinearLayout b1  = xxbj1.st;
							GradientDrawable myGrad = new GradientDrawable();
							myGrad.setShape(GradientDrawable.RECTANGLE);
							float r = 50;
							myGrad.setCornerRadii(new float[] {r, r,r, r,0 , 0, 0, 0});
							myGrad.setColor(Color.parseColor("#F6F6F6"));
							myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
							b1.setBackgroundDrawable(myGrad);

							st.wb(view,R.id.wb5).zfys(index.color);
							st.wb(view,R.id.wb6).zfys(index.color);
							st.wb(view,R.id.wb7).zfys(index.color);


							final kp kp2 = st.kp(view,R.id.kp2);
							kp2.bwxgys("#EEEEEE");

							kp kp3 = st.kp(view,R.id.kp3);
							kp3.kpbjys(index.color);
							kp3.bwxgys("#EEEEEE");

							st.wb(view,R.id.home_popup_wb1).zf(message);
							st.wb(view,R.id.home_popup_wb1).kjd("visible");
							final wb wb3 = st.wb(view, R.id.wb3);
							wb3.zf("确定");

							kp2.sj.dj(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									dialog.dismiss();
								}
							});
							//=────取消────=
							kp3.sj.dj(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									dialog.dismiss();


								}
							});
						}});
					}
				}
			});
		}
	}
	/**
	 * Wired to wb4. It opens the retrieve_pass sheet with four cards: kp1 passes main.url plus the
	 * forget path to wl.fw, kp2 passes "retrieve_pass_email" to gj.tz, kp3 opens kefu on this
	 * activity, and kp4 only closes the sheet; the first three also dismiss it first.
	 */
	private void $_onClick_e943ebd71e(final View view) 
	{
		//=======弹出式页面开发=======
		final BottomSheetDialog dialog = new BottomSheetDialog(lei);
		// view0 is kept apart from the parameter view, which is the clicked wb4.
		View view0 = dialog.getLayoutInflater().inflate(R.layout.retrieve_pass,null);
		dialog.setContentView(view0);
		dialog.show();
		dialog.getWindow().findViewById(R.id.design_bottom_sheet)
				.setBackgroundResource(android.R.color.transparent);
		xxbj xxbj1 = st.xxbj(view0,R.id.xxbj1);
		LinearLayout b1  = xxbj1.st;
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setShape(GradientDrawable.RECTANGLE);
		float r = 50;
		myGrad.setCornerRadii(new float[] {r, r,r, r,0 , 0, 0, 0});
		myGrad.setColor(Color.parseColor("#F6F6F6"));
		myGrad.setStroke(3, Color.parseColor("#F6F6F6"));
		b1.setBackgroundDrawable(myGrad);


		kp kp1 = st.kp(view0,R.id.kp1);
		kp kp2 = st.kp(view0,R.id.kp2);
		kp kp3 = st.kp(view0,R.id.kp3);
		kp kp4 = st.kp(view0,R.id.kp4);

		kp1.bwxgys("#EEEEEE");
		kp2.bwxgys("#EEEEEE");
		kp3.bwxgys("#EEEEEE");
		kp4.kpbjys(index.color);
		kp4.bwxgys("#FFFFFF");


		kp4.sj.dj(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
		st.wb(view0,R.id.wb1).zfys(index.color);

		st.wb(view0,R.id.wb5).zfys(index.color);
		st.wb(view0,R.id.wb6).zfys(index.color);

		kp1.sj.dj(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				wl.fw(main.url + "index.php?c=login&m=forget");

			}
		});
		kp2.sj.dj(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				gj.tz("retrieve_pass_email");

			}
		});
		kp3.sj.dj(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
				// The sheet is dismissed before kefu builds its own sheet, so the two are not
				// shown together.
				kefu(lei);
			}
		});

	}
	/**
	 * Wired to wb6; it passes "reg" to gj.tz.
	 */
	private void $_onClick_f52e07ac8c(final View view) 
	{

		gj.tz("reg");
	}
	/**
	 * Wired to tx2; it passes "qq_qrcode" to gj.tz.
	 */
	private void $_onClick_i4d951cdb0e(final View view) 
	{
		gj.tz("qq_qrcode");
	}
	private void _$_viewAutomaticSettingEvent()
	{
		// Passes this activity with a null view, the same pair every onCreate in these pages uses.
		_$_viewAutomaticSettingEvent(lei,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View vi)
	{
		((ImageView)findViewById(activity,vi,R.id.tx1)).setOnClickListener($_on_setOnClickListener_i34dc7bf20a);
		((LinearLayout)findViewById(activity,vi,R.id.xxbj5)).setOnClickListener($_on_setOnClickListener_bd584e50cd);
		CardView kp1 = (CardView)findViewById(activity,vi,R.id.kp1);
		((TextView)findViewById(activity,vi,R.id.wb4)).setOnClickListener($_on_setOnClickListener_e943ebd71e);
		((TextView)findViewById(activity,vi,R.id.wb6)).setOnClickListener($_on_setOnClickListener_f52e07ac8c);
		((ImageView)findViewById(activity,vi,R.id.tx2)).setOnClickListener($_on_setOnClickListener_i4d951cdb0e);
		// __layoutIsLoaded runs last, after every listener above is attached.
		__layoutIsLoaded(activity,vi);
	}
}
