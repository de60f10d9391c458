/*
 * An activity that shows the app_share layout and runs the same setup hook as its siblings,
 * calling __layoutIsLoaded once with a null view and binding no click handlers.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class app_share extends iActivity 
{
	@Override
	public void onCreate(Bundle save)
	{
		super.onCreate(save);
		setContentView(R.layout.app_share);
		_$_viewAutomaticSettingEvent();
		
	}
	
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,final View views)
	{
						__layoutIsLoaded(activity,views);
	}
	public final app_share lei=this;
	public final app_share 类=this;
}
