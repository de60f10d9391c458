/*
 * Sets the popup layout and then runs __layoutIsLoaded through the two-step
 * _$_viewAutomaticSettingEvent chain. It registers no listeners and keeps no state beyond its self
 * references.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class popup extends iActivity {

	public final popup lei = this;

	public final popup 类 = this;



	@Override

	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup);

		_$_viewAutomaticSettingEvent();

	}



	private void _$_viewAutomaticSettingEvent() {

		_$_viewAutomaticSettingEvent(this, null);

	}



	@Override

	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {



		// 页面布局已被加载

		__layoutIsLoaded(activity, rootView);



	}

}
