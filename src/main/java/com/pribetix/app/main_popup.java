/*
 * Page that loads the main_popup layout and runs the standard setup, which looks up the TextView
 * wb1 and then calls __layoutIsLoaded without attaching any listener.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

// 定义 i 引擎库

// 定义文件类
public class main_popup extends iActivity 
{
	
	public final main_popup lei = this;
	public final main_popup 类 = this;
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_popup);
		// 加载布局文件
		_$_viewAutomaticSettingEvent();
		// 设置控件自动事件

	}
    //=======页面被创建=======
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(lei,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View vi)
	{
		TextView wb1 = (TextView)findViewById(activity,vi,R.id.wb1);
		__layoutIsLoaded(activity,vi);
	}
}
