/*
 * Shows the retrieve_pass layout with no views looked up and no listeners added; the setup method
 * only calls __layoutIsLoaded.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class retrieve_pass extends i.app.iActivity
{
	public final retrieve_pass lei=this;
	public final retrieve_pass 类=this;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.retrieve_pass);
		_$_viewAutomaticSettingEvent();





	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity $act, View $v){

		__layoutIsLoaded($act,$v);
	}
}
