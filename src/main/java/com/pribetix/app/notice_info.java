/*
 * Sets the notice_info layout and calls __layoutIsLoaded with this activity and a null view,
 * attaching no listeners of its own.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class notice_info extends iActivity{
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_info);
        viewAutomaticSettingEvent();
    }



    public final notice_info lei =this;
    public final notice_info 类 =this;
    private void viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view) {

        __layoutIsLoaded(_activity, _view);
    }

}
