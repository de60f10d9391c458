/*
 * List item holding card kp1 and label wb1. When the layout loads, wb1 is labelled with the number
 * from sj.lb(vi).lbcfwz() plus one and the suffix "号通道". A click on kp1 passes wb1's id to
 * sj.lb(view).lbcfsj and writes "1" into main.main_wb3.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import i.app.iActivity;

// 定义 i 引擎库

// 定义文件类
public class main_url_list extends iActivity 
{
	private View.OnClickListener $_on_setOnClickListener_i7d2a44d61a = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View view) 
		{
			$_onClick_i7d2a44d61a(view);
		}
	};
	
	public final main_url_list lei = this;
	public final main_url_list 类 = this;
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_url_list);
		// 加载布局文件
		_$_viewAutomaticSettingEvent();
		// 设置控件自动事件

	}
    //=======页面被创建=======
	@Override
	public void __layoutIsLoaded(Activity activity,View vi)
	{
		// Example: a value of 0 from lbcfwz shows "1号通道", so labels count from one.
		int index = sj.lb(vi).lbcfwz();
		++index;
		st.wb(vi,R.id.wb1).zf(index+"号通道");
	}
	private void $_onClick_i7d2a44d61a(final View view) 
	{
		sj.lb(view).lbcfsj(R.id.wb1);
		main.main_wb3.zf("1");
	}
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(lei,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View vi)
	{
		((CardView)findViewById(activity,vi,R.id.kp1)).setOnClickListener($_on_setOnClickListener_i7d2a44d61a);
		__layoutIsLoaded(activity,vi);
	}
}
