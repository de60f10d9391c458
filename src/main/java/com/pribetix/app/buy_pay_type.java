/*
 * Shows the buy_pay_type layout and attaches no listeners of its own. onCreate sets the content
 * view, then runs the setup hook, which only calls __layoutIsLoaded.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class buy_pay_type extends iActivity {
    public final buy_pay_type lei = this;
    public final buy_pay_type 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_pay_type);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        __layoutIsLoaded(activity, view);
    }
}
