/*
 * Runs a QR-code login screen. onCreate requests getqrpic, stores qrsig from the reply and writes
 * its data string into wb7. The text change there fires afterQrDataChanged, which decodes the text
 * as Base64 into a bitmap for tx4 and starts a Thread that polls qrlogin with qrsig until saveOK
 * is 0 or the activity is finishing. On saveOK 0 it writes uin to login_qq.txt, shows the avatar
 * and nickname, sends qq and uin_encrypt to qr_login, and on status 1 writes the data value to
 * token.txt and passes "visible" to kp3, whose click calls gj.tz with "index".
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;

import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class qq_qrcode extends i.app.iActivity
{
	public final qq_qrcode lei=this;
	public final qq_qrcode 类=this;

	/**
	 * Written by the getqrpic Thread before it hands wb7 its text; the polling Thread started by
	 * that text change reads it in every qrlogin URL.
	 */
	public Object qrsig=null;
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.qq_qrcode);
		_$_viewAutomaticSettingEvent();


		xt.pm().ztl("#00000000",1);

		st.wb(R.id.wb2).zf(main.app_name+" 申请使用");



		st.tx(R.id.tx4).gkb(true);



		// The value from zf.sjs(10000,99999) goes into the getqrpic URL as r.
		long sjs=zf.sjs(10000,99999);

		gj.xc(new Thread(){public void run(){final String json=wl.hq(main.url+"index.php?c=login&m=getqrpic&r="+sjs,"",
					"utf-8",
					null,
					true,
					main.ua,
					1000 * 20,
					1000 * 20,
					null
				);

				final zf$json js=zf.json(json);

				JSONObject jb=js.json;

				// qrsig is assigned before the Runnable that fills wb7 is handed over, so the poll
				// that the text change starts already has it.
				qrsig=js.hq(jb,"qrsig");

				Object data=js.hq(jb,"data");


				Object url=js.hq(jb,"url");

				gj.jmxc(new Runnable(){public void run(){

						// The watcher added in _$_viewAutomaticSettingEvent sees this change and
						// runs afterQrDataChanged.
						st.wb(R.id.wb7).zf(data);

					}
				});

			}
		});

		st.kp(R.id.kp3).bwxgys("#FFFFFF");

	}

	private void onCloseClick(View $v)
	{
		gj.gb();
	}

			

	private void onEnterClick(View $v)
	{
		gj.tz("index");
		gj.gb();
	}

	private void afterQrDataChanged(Editable editable)
	{
		String qr=st.wb(R.id.wb7).zf();

		// Only non-empty text is decoded; Base64.decode throws IllegalArgumentException on
		// malformed input, and decodeByteArray returns null for bytes that are not an image.
		if(! zf.dy(qr,"")){
			byte[] bitmapArray=Base64.decode(qr, Base64.DEFAULT);
			Bitmap bmp=BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

			//显示二维码
			st.tx(R.id.tx4).st.setImageBitmap(bmp);
			st.tx(R.id.tx4).gkb(true);

			//启动阻塞线程判断是否扫码成功
			gj.xc(new Thread(){public void run(){
					//设置循环
					int t=1;
					// t only counts attempts. The loop ends when saveOK is 0 or the screen is
					// closing; a reply without saveOK (failed request) polls again.
					while(t>0 && !isFinishing()){

						String json=wl.hq(main.url+"index.php?c=login&m=qrlogin&qrsig="+qrsig,"",
								"utf-8",
								null,
								true,
								main.ua,
								1000 * 20,
								1000 * 20,
								null
							);

						zf$json js=zf.json(json);

						JSONObject jb=js.json;

						Object zt=js.hq(jb,"saveOK");


						// Integer.parseInt throws NumberFormatException on a non-integer saveOK,
						// which ends this Thread.
						if(!zf.dy(zt,null) && Integer.parseInt(String.valueOf(zt))==0){


							Object qq=js.hq(jb,"uin");


							Object nick=js.hq(jb,"nick");

							gj.jmxc(new Runnable(){public void run(){


									// The login file and the avatar and nickname views are updated
									// inside the Runnable, from the captured qq and nick.
									wj.xrwb(main.file+"login_qq.txt",qq);

									String qq_pic= "http://q1.qlogo.cn/g?b=qq&nk="+qq+"&s=100";



									Glide.with(qq_qrcode.this)
										.load(qq_pic)
										.into(st.tx(R.id.tx2).st);

									st.wb(R.id.wb5).zf(nick);
								}
							});





							Object uin_encrypt=js.hq(jb,"uin_encrypt");







							String[] value={
								"qq="+qq,
								"uin="+uin_encrypt
							};

							// qq and uin_encrypt are sent as "key=value" strings through the
							// String[] overload.
							String json2=wl.hq(main.url+"index.php?c=login&m=qr_login",value,"utf-8");

							zf$json js2=zf.json(json2);

							JSONObject jb2=js2.json;

							// A reply without status (failed request) counts as a failed login.
							final int status=zf.dy(js2.hq(jb2,"status"),null) ? 0 : Integer.parseInt(String.valueOf(js2.hq(jb2,"status")));

							final Object message=js2.hq(jb2,"message");


							final Object token=js2.hq(jb2,"data");

							gj.jmxc(new Runnable(){public void run(){
									// Only status 1 saves the token and passes "visible" to kp3;
									// any other status just shows the message.
									if(status == 1){
										gj.ts(message);

										//保存token
										wj.xrwb(main.private_file+"token.txt",token);


										st.kp(R.id.kp3).kjd("visible");

									}else{
										gj.ts(message);
									}
								}});

							//退出阻塞循环
							t=0;
						}else{
							//延时1秒
							gj.zt(1000);

							//计次
							t++;
						}

					}

				}
			});



		}
	}

	private void onQrDataChanged(CharSequence sequence, int start, int before, int count)
	{

	}

	private void beforeQrDataChanged(CharSequence sequence, int start, int count, int after)
	{

	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}

	/**
	 * The wb7 watcher is added here, before onCreate starts the getqrpic Thread, so the reply's
	 * text change is always seen.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity $act, View $v){
		((android.widget.TextView) findViewById($act,$v,R.id.wb1)).setOnClickListener(this.closeClickListener);
		((android.support.v7.widget.CardView) findViewById($act,$v,R.id.kp3)).setOnClickListener(this.enterClickListener);
		((android.widget.TextView) findViewById($act,$v,R.id.wb7)).addTextChangedListener(this.qrDataWatcher);
		__layoutIsLoaded($act,$v);
	}

	private TextWatcher qrDataWatcher = new TextWatcher(){public void afterTextChanged(final Editable editable){afterQrDataChanged(editable);}public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count){onQrDataChanged(sequence,start,before,count);}public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after){beforeQrDataChanged(sequence,start,count,after);}};

	private View.OnClickListener enterClickListener = new View.OnClickListener(){public void onClick(final View $v){onEnterClick($v);}};

	private View.OnClickListener closeClickListener = new View.OnClickListener(){public void onClick(final View $v){onCloseClick($v);}};
}
