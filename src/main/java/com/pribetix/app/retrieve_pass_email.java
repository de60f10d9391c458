/*
 * Starts a password reset from a QQ number. onCreate colors wb3, tx1 and card kp3 from
 * index.color. As the bjk2 field changes, tx2 shows the QQ avatar for the typed number through
 * Glide, or default_user_img when the field is empty. The kp3 click turns the number into an email
 * address, sends it as "email=" to the register/forget URL through wl.hq in a Thread given to
 * gj.xc, and shows the reply's message through gj.ts.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.runlibrary.app.v.kp;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

public class retrieve_pass_email extends i.app.iActivity
{
	public final retrieve_pass_email lei=this;
	public final retrieve_pass_email 类=this;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.retrieve_pass_email);
		_$_viewAutomaticSettingEvent();




		xt.pm().ztl("#00000000",1);

		st.wb(R.id.wb3).zfys(index.color);

		String color=String.valueOf(index.color);

		// Color.parseColor throws IllegalArgumentException unless index.color is a valid color
		// string.
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(color));

		kp kp=st.kp(R.id.kp3);

		kp.kpbjys(index.color);

		kp.bwxgys("#FFFFFF");

	}

	private void onCloseClick(View $v)
	{
		//返回
		gj.gb();
	}

	private void afterQqNumberChanged(Editable editable)
	{
		ImageView tx=st.tx(R.id.tx2).st;


		String qq=st.bjk(R.id.bjk2).zf();

		// Any non-empty text, digits or not, goes into the avatar URL unchanged; empty text
		// restores the default image.
		if(! zf.dy(qq,"")){

			String qq_pic= "http://q1.qlogo.cn/g?b=qq&nk="+qq+"&s=100";


			Glide.with(this)
				.load(qq_pic)
				.into(tx);
		}else{
			st.tx(R.id.tx2).tx(R.mipmap.default_user_img);
		}
	}

	private void onQqNumberChanged(CharSequence sequence, int start, int before, int count)
	{

	}

	private void beforeQqNumberChanged(CharSequence sequence, int start, int count, int after)
	{

	}

	private void onSubmitClick(View $v)
	{
		String qq=st.bjk(R.id.bjk2).zf();
		if(zf.dy(qq,"")){
			gj.ts("请填写QQ账号");
		}else{

			String email=qq+"@qq.com";

			String url=main.url+"index.php?c=register&m=forget";

			String[] value={
				"email="+email
			};

			// url and value are effectively final locals, so the Thread can capture them.
			gj.xc(new Thread(){
					public void run(){
						//请求
						final String rs=wl.hq(url,value,"utf-8");
						gj.sc(rs);

						zf$json js=zf.json(rs);
						final Object message=js.hq(js.json,"message");
						gj.jmxc(new Runnable(){
								public void run(){

									// Both branches show message; when it contains "成功" a note to
									// check the QQ mailbox is appended, and a null message prints
									// as "null".
									if(zf.cz(message,"成功")){
										gj.ts(String.valueOf(message)+",请登录QQ邮箱查收！");
									}else{
										gj.ts(message);
									}

								}
							});

					}
				});
		}

	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}

	/**
	 * Wires the tx1 click to close, the bjk2 watcher and the kp3 submit click, then calls
	 * __layoutIsLoaded last.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity $act, View $v){
		((android.widget.ImageView) findViewById($act,$v,R.id.tx1)).setOnClickListener(this.closeClickListener);
		((android.widget.EditText) findViewById($act,$v,R.id.bjk2)).addTextChangedListener(this.qqNumberWatcher);
		TextView wb2 = ((android.widget.TextView) findViewById($act,$v,R.id.wb2));
		((android.support.v7.widget.CardView) findViewById($act,$v,R.id.kp3)).setOnClickListener(this.submitClickListener);
		__layoutIsLoaded($act,$v);
	}

	private View.OnClickListener submitClickListener = new View.OnClickListener(){public void onClick(final View $v){onSubmitClick($v);}};

	private TextWatcher qqNumberWatcher = new TextWatcher(){public void afterTextChanged(final Editable editable){afterQqNumberChanged(editable);}public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count){onQqNumberChanged(sequence,start,before,count);}public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after){beforeQqNumberChanged(sequence,start,count,after);}};

	private View.OnClickListener closeClickListener = new View.OnClickListener(){public void onClick(final View $v){onCloseClick($v);}};
}
