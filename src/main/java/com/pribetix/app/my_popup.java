/*
 * Activity that shows the my_popup layout and runs the inherited layout-loaded hook with itself
 * and a null view; it adds no listeners or state.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class my_popup extends iActivity {
    public final my_popup lei = this;
    public final my_popup 类 = this;

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.my_popup);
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
