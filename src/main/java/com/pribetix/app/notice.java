/*
 * Drives a two-tab page. Clicking layout xxbj4 or xxbj5 passes 0 or 1 to index.hd4_hdct1.zsjm.
 * When ViewPager hdct1 selects a page, the matching indicator, kp1 or kp2, inside index.ymgl[2] is
 * made visible and the other is set to gone. The scroll and scroll-state callbacks are received
 * but do nothing.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.kp;

public class notice extends iActivity{
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);
        viewAutomaticSettingEvent();
    }


    /**
     * One listener forwards all three ViewPager callbacks to the handle methods below.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() { 
    @Override
    public void onPageSelected(int position) {
        handlePageSelected(position);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        handlePageScrolled(position, positionOffset, positionOffsetPixels);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        handlePageScrollStateChanged(state);
    }
    };
    private View.OnClickListener tabOneClickListener = new View.OnClickListener() { 
    @Override
    public void onClick(View v) {
        handleTabOneClick(v);
    }
    };
    private View.OnClickListener tabZeroClickListener = new View.OnClickListener() { 
    @Override
    public void onClick(View v) {
        handleTabZeroClick(v);
    }
    };
    private void handleTabZeroClick(View _v) {
        index.hd4_hdct1.zsjm(0);
    }

    private void handleTabOneClick(View _v) {
        index.hd4_hdct1.zsjm(1);
    }

    /**
     * The indicators are looked up in index.ymgl[2] rather than in this activity's layout, so that
     * array entry must already hold the notice view when a page is selected.
     */
    private void handlePageSelected(int _position) {
        View pagerview1 = index.ymgl[2];
        kp colorbutton1 = st.kp(pagerview1, R.id.kp1);
        kp colorbutton2 = st.kp(pagerview1, R.id.kp2);
        // For example, position 1 shows kp2 and hides kp1. Any position other than 0 or 1 leaves
        // both indicators as they are.
        if (_position == 0) {
            colorbutton1.kjd("visible");
            colorbutton2.kjd("gone");
        }
        else {
            if (_position == 1) {
                colorbutton1.kjd("gone");
                colorbutton2.kjd("visible");
            }
        }
    }

    private void handlePageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
    }

    private void handlePageScrollStateChanged(int _state) {
    }

    public final notice lei =this;
    public final notice 类 =this;
    private void viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view) {

        ((LinearLayout)findViewById(_activity, _view, R.id.xxbj4)).setOnClickListener(tabZeroClickListener);
        ((LinearLayout)findViewById(_activity, _view, R.id.xxbj5)).setOnClickListener(tabOneClickListener);
        ((android.support.v4.view.ViewPager)findViewById(_activity, _view, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);
        __layoutIsLoaded(_activity, _view);
    }

}
