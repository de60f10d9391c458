/*
 * Backs each row of an app list: tapping card kp9 passes the row's wb13 value to gj.tz as app_id
 * for "app_app". __layoutIsLoaded labels the row from its bound text. wb11 chooses the badge text
 * in wb9 and the colour of kp7, empty wb2 or wb7 hides tag card kp4 or kp5, and wb4 names the
 * image Glide loads into tx1.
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
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;

public class home_app_list extends iActivity {
	public final home_app_list lei = this;
	public final home_app_list 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home_app_list);
		
		_$_viewAutomaticSettingEvent();
	}
	
	
	private View.OnClickListener appClickListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onAppClick(p1);
		}
		
	};
	private void onAppClick(View _view)
	{
		sj$lb lb = sj.lb(_view);
		// Only wb13 is read. It is the sole value sent on to the app screen.
		final Object app_id = lb.lbcfsj(R.id.wb13);
		
		gj.tz("app_app",
					new String[]{"app_id"},
					new Object[]{app_id});
	}
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View parent){
		CardView kp9 = findViewById(activity,parent,R.id.kp9);

		kp9.setOnClickListener(appClickListener);
		__layoutIsLoaded(activity,parent);
	}
	@Override
	public void __layoutIsLoaded(final Activity activity,View parent)
	{
		Object color = index.color;
		kp kp7 = st.kp(parent,R.id.kp7);
		wb wb9 = st.wb(parent,R.id.wb9);
		
		// 1 = free, 2 = VIP
		String pricing_model = st.wb(parent,R.id.wb11).zf();
		// Integer.parseInt throws NumberFormatException if wb11 is empty or not numeric. Any other
		// number, such as 3, leaves wb9 and kp7 unchanged. For "2", wb9 shows "VIP" on #FE2C54.
		if(Integer.parseInt(pricing_model)==1){
			wb9.zf("免费");
			kp7.kpbjys("#22D59D");
		} else if(Integer.parseInt(pricing_model) ==2){
			wb9.zf("VIP");
			kp7.kpbjys("#FE2C54");
		}
		
		String tags = st.wb(parent,R.id.wb2).zf();
		String tags2 = st.wb(parent,R.id.wb7).zf();
		
		// Both branches set visibility explicitly, so a tag card is shown again whenever its text
		// is not empty. For example, wb2 "" hides kp4 and wb2 "new" shows it.
		if(zf.dy(tags,"")){
			st.kp(parent,R.id.kp4).kjd("gone");
		} else {
			st.kp(parent,R.id.kp4).kjd("visible");
		}
		if(zf.dy(tags2,"")){
			st.kp(parent,R.id.kp5).kjd("gone");
		} else {
			st.kp(parent,R.id.kp5).kjd("visible");
		}
		
		// The image address is taken from wb4's text, which differs from the wb3 field used by the
		// other list rows.
		String image_url = ((TextView) parent.findViewById(R.id.wb4)).getText().toString();
		ImageView image = parent.findViewById(R.id.tx1);
		Glide.with(activity).load(image_url).into(image);
	}
}
