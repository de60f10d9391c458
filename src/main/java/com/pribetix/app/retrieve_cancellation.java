/*
 * Shows the retrieve_cancellation layout and attaches no handlers; the setup method looks up wb1
 * as a TextView and then calls __layoutIsLoaded.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class retrieve_cancellation extends i.app.iActivity
{
	public final retrieve_cancellation lei=this;
	public final retrieve_cancellation 类=this;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.retrieve_cancellation);
		_$_viewAutomaticSettingEvent();


	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity $act, View $v){
		TextView wb1 = ((android.widget.TextView) findViewById($act,$v,R.id.wb1));
		__layoutIsLoaded($act,$v);
	}
}
