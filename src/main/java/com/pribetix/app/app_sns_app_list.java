/*
 * Fills one row of the app list that app_sns_class and app_sns_more build by passing this class
 * and the app_sns_app_list layout to v7lbspq. __layoutIsLoaded reads the texts those screens bound
 * into the row: wb11 picks the button text, badge text and badge colour, wb2 and wb7 decide what
 * kjd gets on kp4 and kp5, and wb4 is the icon URL for Glide. A click on kp2 hands the row's wb13
 * value to gj.tz.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;

public class app_sns_app_list extends iActivity{

    //引用原生生成对象
    public final app_sns_app_list lei=this;
    //引用原生对象(等同lei)
    public final app_sns_app_list 类=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_sns_app_list);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity activity, View where){
        st.kp(where,R.id.kp2).kpbjys(index.color);
        st.kp(where,R.id.kp2).bwxgys("#ffffff");

        wb wb3 = st.wb(where,R.id.wb3);
        kp kp7 = st.kp(where,R.id.kp7);
        wb wb9 = st.wb(where,R.id.wb9);
        wb wb11 = st.wb(where,R.id.wb11);

        /*
        * 标签类型#…INSTALL(1) | VIP(2)…#*/
        int app_tag_type = Integer.parseInt(wb11.zf());

        // 1 gives "下载"/"免费" on "#22D59D" and 2 gives "查看"/"VIP" on "#FE2C54"; any other number
        // leaves wb3, wb9 and kp7 as they already were.
        if(app_tag_type == 1){
            wb3.zf("下载");
            wb9.zf("免费");
            kp7.kpbjys("#22D59D");
        }else if(app_tag_type == 2){
            wb3.zf("查看");
            wb9.zf("VIP");
            kp7.kpbjys("#FE2C54");
        }

        String app_tags = st.wb(where,R.id.wb2).zf();
        String app_file_size = st.wb(where,R.id.wb7).zf();

        // kp4 and kp5 each get a value in both branches, so a reused row does not keep the state
        // left by its previous item.
        if(zf.dy(app_tags,"")){
            st.kp(where,R.id.kp4).kjd("gone");
        }else{
            st.kp(where,R.id.kp4).kjd("visible");
        }

        if(zf.dy(app_file_size,"")){
            st.kp(where,R.id.kp5).kjd("gone");
        }else{
            st.kp(where,R.id.kp5).kjd("visible");
        }

        String imgurl = ((TextView)where.findViewById(R.id.wb4)).getText().toString();
        final ImageView imageView =(ImageView)where.findViewById(R.id.tx1);

        // Glide.with(activity) ties the load to that activity, and the image arrives
        // asynchronously after this method returns.
        Glide.with(activity).load(imgurl).into(imageView);

        // Only the last row (position app_sns_count-1) gets "80dp" applied to kp9; rows are
        // reused, so the others get the layout's 4dp back.
        if(sj.lb(where).lbcfwz() == index.app_sns_count-1){
            // With index.app_sns_count at 20, only lbcfwz() returning 19 reaches this branch.
            kp kp9 = st.kp(where,R.id.kp9);
            kp9.wbjxb("80dp");
        }else{
            st.kp(where,R.id.kp9).wbjxb("4dp");
        }

    }

    private void handleClick(View view)
    {
        // wb13 is the first column the list screens bind, filled from each item's "id"; it is
        // passed on under the key "app_id" to "app_app".
        Object app_id = sj.lb(view).lbcfsj(R.id.wb13);
        gj.tz("app_app",new String[]{"app_id"},new Object[]{app_id});
    }

    private void _$_viewAutomaticSettingEvent()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }


    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View where)
    {
        ((CardView) findViewById(activity, where, R.id.kp2)).setOnClickListener(clickListener);

        LinearLayout xxbj11 = (LinearLayout) findViewById(activity,where,R.id.xxbj11);
        CardView cardView   = (CardView) findViewById(activity,where,R.id.kp9);

        __layoutIsLoaded(activity,where);
    }

    /**
     * Being a field initializer, clickListener already exists when onCreate reaches
     * _$_viewAutomaticSettingEvent and registers it on kp2.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            handleClick(v);
        }
       };


}
