/*
 * Backs each row of a category list: __layoutIsLoaded tints card kp1 and loads the image named by
 * wb3's text into tx1 with Glide. Tapping kp1 reads the row's wb1, wb2 and wb3 values and passes
 * them to gj.tz as class_title, class_id and img for "app_sns_class".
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

public class home_app_class_list extends iActivity {
	public final home_app_class_list lei = this;
	public final home_app_class_list 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home_app_class_list);
		
		_$_viewAutomaticSettingEvent();
	}
	
	
	private View.OnClickListener classClickListener = new View.OnClickListener(){
		public void onClick(View p1) {
			onClassClick(p1);
		}
		
	};
	private void onClassClick(View _view)
	{
		// Values are read by row id: wb1 is the title, wb2 the class id and wb3 the image.
		sj$lb lb = sj.lb(_view);
		final Object title = lb.lbcfsj(R.id.wb1);
		final Object class_id = lb.lbcfsj(R.id.wb2);
		final Object img = lb.lbcfsj(R.id.wb3);
		
		// Keys and values pair by position, so the title sits last in both arrays, not first.
		gj.tz("app_sns_class",
					new String[]{
						"class_id",
						"img",
						"class_title"
					},
					new Object[]{
						class_id,
						img,
						title
					});
	}
	
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View parent){
		CardView kp1 = findViewById(activity,parent,R.id.kp1);

		kp1.setOnClickListener(classClickListener);
		__layoutIsLoaded(activity,parent);
	}
	@Override
	public void __layoutIsLoaded(final Activity activity,View parent)
	{
		st.kp(parent,R.id.kp1).bwxgys("#EEEEEE");
		// The same wb3 text that the click passes on as img is used here as the cover address.
		String img_url = ((TextView) parent.findViewById(R.id.wb3)).getText().toString();
		ImageView image = parent.findViewById(R.id.tx1);
		Glide.with(activity).load(img_url).into(image);
	}
}
