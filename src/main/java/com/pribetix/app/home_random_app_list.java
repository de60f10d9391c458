/*
 * Inflates home_random_app_list and forwards setup to __layoutIsLoaded without binding any
 * listener.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class home_random_app_list extends iActivity {
	public final home_random_app_list lei = this;
	public final home_random_app_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_random_app_list);
		_$_viewAutomaticSettingEvent();
	}

	/**
	 * onCreate reaches the public overload through this form, which passes this activity and a
	 * null view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
		__layoutIsLoaded(activity,view);
	}
}
