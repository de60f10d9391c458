/*
 * Shows the app_lanzou_down_type layout as its own screen. onCreate sets the layout and calls
 * __layoutIsLoaded with this activity and a null view, and adds no listeners.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class app_lanzou_down_type extends iActivity
{	
    public final app_lanzou_down_type lei=this;
	public final app_lanzou_down_type 类=this;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lanzou_down_type);
		_$_viewAutomaticSettingEvent();
    }

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, View view)
	{
		__layoutIsLoaded(activity, view);
	}


}
