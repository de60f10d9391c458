/*
 * Profile page that sends a click on card kp13 to gj.tz with "my_personality" and watches text
 * changes on wb24. Only the after-change callback does work. It re-reads wb24 from the view in
 * index.ymgl[3], and when that text is not "" per zf.dy, it gives kp9 on the same view a listener
 * that passes "sign_out" to gj.tz.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;

// 定义 i 引擎库

// 定义文件类
public class my extends iActivity 
{
	private TextWatcher $_on_addTextChangedListener_dc32622ccd = new TextWatcher() 
	{
		@Override
		public void afterTextChanged(final Editable Text) 
		{
			$_afterTextChanged_dc32622ccd(Text);
		}

		@Override
		public void onTextChanged(final CharSequence Text, final int n0, final int n1, final int n2) 
		{
			$_onTextChanged_dc32622ccd(Text,n0,n1,n2);
		}

		@Override
		public void beforeTextChanged(final CharSequence Text, final int n0, final int n1, final int n2) 
		{
			$_beforeTextChanged_dc32622ccd(Text,n0,n1,n2);
		}
	};
	private View.OnClickListener $_on_setOnClickListener_i7a0881b28a = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_i7a0881b28a(view);
		}
	};
	
	public final my lei = this;
	public final my 类 = this;
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		// 加载布局文件
		_$_viewAutomaticSettingEvent();
		// 设置控件自动事件

	}
    //=======页面被创建=======
	private void $_onClick_i7a0881b28a(final View view) 
	{
		gj.tz("my_personality");
	}
	private void $_afterTextChanged_dc32622ccd(Editable Text) 
	{
		// Both views are looked up in index.ymgl[3], not in this activity's layout, so that slot
		// must be filled before wb24 first changes. The token is re-read from wb24 there rather
		// than taken from Text.
		View page = index.ymgl[3];
		final kp kp9 = st.kp(page,R.id.kp9);
		String token = st.wb(page,R.id.wb24).zf();

		// With an empty token no listener is set here, so kp9 keeps whatever listener it already
		// had.
		if(!zf.dy(token,""))
		{
			kp9.sj.dj(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					gj.tz("sign_out");
				}
			});
		}
	}
	private void $_onTextChanged_dc32622ccd(CharSequence Text, int n0, int n1, int n2) 
	{
	}
	private void $_beforeTextChanged_dc32622ccd(CharSequence Text, int n0, int n1, int n2) 
	{
	}
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(lei,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View vi)
	{
		ImageView tx1 = (ImageView)findViewById(activity,vi,R.id.tx1);
		CardView kp2 = (CardView)findViewById(activity,vi,R.id.kp2);
		LinearLayout xxbj8 = (LinearLayout)findViewById(activity,vi,R.id.xxbj8);
		((CardView)findViewById(activity,vi,R.id.kp13)).setOnClickListener($_on_setOnClickListener_i7a0881b28a);
		TextView wb23 = (TextView)findViewById(activity,vi,R.id.wb23);
		((TextView)findViewById(activity,vi,R.id.wb24)).addTextChangedListener($_on_addTextChangedListener_dc32622ccd);
		// Called after the kp13 and wb24 handlers are attached.
		__layoutIsLoaded(activity,vi);
	}
}
