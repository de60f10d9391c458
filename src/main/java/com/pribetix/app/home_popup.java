/*
 * Inflates home_popup and runs the shared view setup, with no click handling of its own.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

public class home_popup extends iActivity {
	public final home_popup lei = this;
	public final home_popup 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_popup);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
		TextView wb1 = findViewById(activity,view,R.id.home_popup_wb1);
		// __layoutIsLoaded runs after the home_popup_wb1 lookup, in the same order as the other
		// screens here.
		__layoutIsLoaded(activity,view);
	}
}
