/*
 * Shows one banner and opens its target when tapped. onCreate sets the layout first, then the
 * no-argument _$_viewAutomaticSettingEvent passes (this, null) on, attaches bannerClickListener to
 * card kp1 and calls __layoutIsLoaded, so both steps look views up through the same Activity and
 * View pair. __layoutIsLoaded loads the image whose address sits as text in wb1_img into tx1 with
 * Glide.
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
import i.runlibrary.app.v.tx;

public class home_banner_list extends iActivity {
	public final home_banner_list lei=this;
	public final home_banner_list 类=this;
	@Override
	public void onCreate(Bundle bun) {
		super.onCreate(bun);
		setContentView(R.layout.home_banner_list);
			_$_viewAutomaticSettingEvent();
	}
	@Override
	public void __layoutIsLoaded(Activity sel, View view) {
		//V7列表
		  tx tx = st.tx(view, R.id.tx1);
		    tx.gkb(true);
		    TextView wb = findViewById(sel, view, R.id.wb1_img);
		    // The address is read from the text of wb1_img. home_code binds each banner row's
		    // image, url and title to wb1_img, wb2 and wb3, the same ids read here and in
		    // onBannerClick.
		    String img_url=wb.getText().toString();
		    ImageView im = findViewById(sel, view, R.id.tx1);
		Glide.with(sel).load(img_url).into(im);

}
	private View.OnClickListener bannerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View p1) {
 onBannerClick(p1);		}
	};
	/**V7列表框单击*/ private void onBannerClick(final View view){
		sj$lb lb=sj.lb(view);
		Object url = lb.lbcfsj(R.id.wb2);
		Object title = lb.lbcfsj(R.id.wb3);
		 // When zf.dy(url, "") holds, the title is used instead: only a title for which zf.cz
		 // finds "|" yields a screen name for gj.tz. Otherwise the click does nothing.
		 if(zf.dy(url,"")){
		        //网址为空时，按标题中“|”后的内容跳转界面
		        if(zf.cz(title,"|")){
		         String screen = zf.qc(title,"|",null);
		        gj.tz(screen);
		        }
		    }else{
		        //打开网址
		        wl.fw(url);
		    }
	}
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity sel, View view) {
		ImageView im_tx1 = findViewById(sel, view, R.id.tx1);
		CardView kp = findViewById(sel, view, R.id.kp1);
		kp.setOnClickListener(this.bannerClickListener);
						__layoutIsLoaded(sel, view);
	}
}
