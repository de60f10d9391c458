/*
 * Personalization screen: makes the status bar transparent and applies the theme color in
 * index.color to a text's color and an icon's tint. Tapping the icon or pressing Back closes the
 * screen through gj.gb.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class my_personality extends iActivity {
    public static v7lb color_lb = null;
    public static v7lb.UserAdapter color_spq = null;
    public static v7lb background_lb = null;
    public static v7lb.UserAdapter background_spq = null;

    private View.OnClickListener $_on_setOnClickListener_i34dc7bf20a = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            $_onClick_i34dc7bf20a(v);
        }
    };

    public final my_personality lei = this;
    public final my_personality 类 = this;

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.my_personality);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000", 1);
        st.wb(R.id.wb4).zfys(index.color);
        // Color.parseColor throws IllegalArgumentException unless index.color is a valid color
        // string such as "#2CC7BF"; a null becomes the text "null", which also throws.
        st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(String.valueOf(index.color)));
        gj.ts("测试");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so no key reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gj.gb();
        }
        return false;
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener($_on_setOnClickListener_i34dc7bf20a);
        __layoutIsLoaded(activity, view);
    }

    private void $_onClick_i34dc7bf20a(View v) {
        gj.gb();
    }
}
