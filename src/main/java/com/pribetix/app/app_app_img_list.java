/*
 * Item view for the app page's screenshot strip. After layout it reads R.id.wb1's text as an image
 * URL and loads it with Glide into tx1. Tapping tx1 passes that value to gj.tz("picture") under
 * the key "img_url".
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.tx;

public class app_app_img_list extends iActivity {

    public final app_app_img_list lei = this;
    public final app_app_img_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_app_img_list);
        _$_viewAutomaticSettingEvent();
    }
    
    private void onImageClick(View view) {
        // The value comes from the list data for R.id.wb1, which app_app fills with each image's
        // URL.
        Object url = this.sj.lb(view).lbcfsj(R.id.wb1);
		this.gj.tz("picture",new String[]{"img_url"},new Object[]{url});
    }    

    private void _$_viewAutomaticSettingEvent(){
        this._$_viewAutomaticSettingEvent(this,null);
    }


    @Override
    public void _$_viewAutomaticSettingEvent(Activity c,View view){

        ((ImageView)this.findViewById(c,view,R.id.tx1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) { 
					app_app_img_list.this.onImageClick(p1);
                }
            });

        CardView kp1 = ((CardView)this.findViewById(c,view,R.id.kp1));
        this.__layoutIsLoaded(c,view);
    }
    
    @Override
    public void __layoutIsLoaded(Activity c,View view){
		tx tx1 = this.st.tx(view,R.id.tx1);
		tx1.gkb(true);
		// Its text is the URL that app_app passed to adapter.j for R.id.wb1, and it is loaded into
		// the sibling image on every layout pass.
		TextView wb = (TextView) view.findViewById(R.id.wb1);
		String url = wb.getText().toString();
		ImageView tx = (ImageView) view.findViewById(R.id.tx1);
		Glide.with(c).load(url).into(tx);
    }

}
