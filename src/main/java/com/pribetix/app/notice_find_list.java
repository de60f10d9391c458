/*
 * Binds one row of the find list. __layoutIsLoaded compares the row's wb1 text with wj.dqwb of
 * app/find.txt and colors the card and text to match. Clicking the card passes the row's wb1 value
 * to wj.xrwb for the same path and calls sx on the shared adapter. It then loads the row's wb2
 * value into the WebView on the find page in index.hd4_ymgl[0].
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

public class notice_find_list extends iActivity{
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_find_list);
        viewAutomaticSettingEvent();
    }
public void __layoutIsLoaded(final Activity _activity,final View _view) {


	Object color = index.color;


    kp colorbutton1 = st.kp(_view, R.id.kp1);
    colorbutton1.bwxgys("#ffffffff");
wb wb1 = st.wb(_view, R.id.wb1);
String wb1zf = wb1.zf();


    String page = main.file + "app/find.txt";

    // Highlight the entry that was last selected
    String dqwb = wj.dqwb(page);
    // The row that zf.dy matches gets an index.color card with white text. Every other row gets a
    // white card with text in index.color.
    if (zf.dy(dqwb,wb1zf)) {
colorbutton1.kpbjys(color);
wb1.zfys("#ffffff");
} else {
    colorbutton1.kpbjys("#FFFFFF");
wb1.zfys(color);
    }



}


    private View.OnClickListener itemClickListener = new View.OnClickListener() { 
    @Override
    public void onClick(View v) {
        handleItemClick(v);
    }
    };
    private void handleItemClick(View v) {
        v7lb.UserAdapter spq=index.hd4_notice_find_spq1;
        // Values are read back by the ids they were paired with in notice_code: wb1 holds the name
        // and wb2 the url.
        sj$lb lb=sj.lb(v);

        Object wb1 = lb.lbcfsj(R.id.wb1);
        Object wb2 = lb.lbcfsj(R.id.wb2);

        String page = main.file + "app/find.txt";
        wj.xrwb(page, wb1);
        spq.sx();

 View notice_find = index.hd4_ymgl[0];
    llq llq1 = st.llq(notice_find, R.id.llq1);
    // csh runs before zrwz on each click, on the WebView that notice_code loaded first.
    llq1.csh();
    llq1.zrwz(wb2);
    }

    public final notice_find_list lei =this;
    public final notice_find_list 类 =this;
    private void viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    public void _$_viewAutomaticSettingEvent(final Activity _activity,final View _view) {
        ((CardView)findViewById(_activity, _view, R.id.kp1)).setOnClickListener(itemClickListener);
        __layoutIsLoaded(_activity, _view);
    }

}
