/*
 * Activity that shows the my_personality_background_list layout and runs the inherited
 * layout-loaded hook with itself and a null view; it adds no listeners or state.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class my_personality_background_list extends iActivity{
	public final my_personality_background_list lei = this;
	public final my_personality_background_list 类 = this;

	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.my_personality_background_list);
		_$_viewAutomaticSettingEvent();
	}
	private void _$_viewAutomaticSettingEvent() {
		// Passes this activity and a null view on to the two-argument form.
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		__layoutIsLoaded(activity, view);
	}
}
