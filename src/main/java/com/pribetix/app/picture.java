/*
 * Shows the image passed in under img_url full screen in a PinchImageView added to xxbj1 and
 * loaded by Glide. It then applies an animation built with gj.dh().jbtm(0,1) and an 800 ms
 * duration to the kp1 card. Tapping kp1 opens a bottom sheet whose save card downloads the image
 * on a separate thread into the 下载 folder under main.file. The file is named from the passed title
 * and img_position, and the result is reported on the UI thread.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.boycy815.pinchimageview.PinchImageView;
import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.gj$Animationx;
import i.runlibrary.app.v.kp;

public class picture extends iActivity {

	public final picture lei = this;

	public final picture 类 = this;



	@Override

	public void onCreate(Bundle savedInstanceState) {



		super.onCreate(savedInstanceState);

		setContentView(R.layout.picture);

		_$_viewAutomaticSettingEvent();



		xt.pm().ztl("#00000000",1);



		String select_pic = sj.hqtz("img_url");



		LinearLayout xxbj = (LinearLayout) findViewById(R.id.xxbj1);



		final PinchImageView imageView = new PinchImageView(this);



		// The pinch view is added at runtime.
		xxbj.addView(imageView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);



		// lei is this activity, so Glide ties the load to this page's lifecycle.
		Glide.with(lei).load(select_pic).into(imageView);



		kp float_button = st.kp(R.id.kp1);



		float_button.bwxgys("#FFFFFF");



		gj$Animationx anim = gj.dh().jbtm(0,1);



		anim.cxsc(800);



		// The animation is configured fully (duration included) before it is handed to the card.
		float_button.dh(anim);

	}



	private void _$_viewAutomaticSettingEvent() {

		_$_viewAutomaticSettingEvent(this, null);

	}



	@Override

	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {



		// 视图点击事件



		CardView card = (CardView) findViewById(activity, rootView, R.id.kp1);



		card.setOnClickListener(clickListener);



		// 页面布局已被加载

		__layoutIsLoaded(activity, rootView);



	}
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override

		public void onClick(View view) {

			onCardClick(view);

		}

	};

	private void onCardClick(View view) {



		final BottomSheetDialog dialog = new BottomSheetDialog(lei);



		View popupView = dialog.getLayoutInflater().inflate(R.layout.my_popup, null);



		dialog.setContentView(popupView);



		dialog.show();



		//底部弹窗背景透明

		dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);



		st.xxbj(popupView, R.id.xxbj40).kjd("visible");



		st.kp(popupView, R.id.kp24).kpbjys(index.color);



		kp save_button = st.kp(popupView, R.id.kp24);



		save_button.bwxgys("#FFFFFF");



		save_button.sj.dj(new View.OnClickListener() {

			@Override

			public void onClick(View v) {



				// These values are read when the save card is tapped, from the keys the list row
				// passed in. None of them are cached at creation.
				final String img_url = sj.hqtz("img_url");

				String title = sj.hqtz("title");

				String position = sj.hqtz("img_position");

				// Example: title 更新插图 and position 3 give main.file + "下载/更新插图_3.jpg". Saving the
				// same row twice targets the same path.
				final String path = main.file + "下载/" + title + "_" + position + ".jpg";



				//分线程下载图片

				gj.xc(new Thread() {

					public void run() {

						// The branches below read result 0 as saved, 1 as already downloaded and
						// -1 as failed. Any other value shows no message and leaves the sheet
						// open.
						final int result = wl.xz(img_url, path);

						gj.sc(result);

						// The toast, the dismiss and the broadcast are moved back to the UI
						// thread. result and dialog are final so this Runnable can capture them.
						gj.jmxc(new Runnable() {

							public void run() {

								if (result == 0) {

									gj.ts("已保存到相册！");

									dialog.dismiss();

									//通知媒体库扫描

									sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

								} else if (result == 1) {

									gj.ts("该图片已下载！");

									dialog.dismiss();

								} else if (result == -1) {

									gj.ts("下载失败");

									dialog.dismiss();

								}

							}

						});

					}

				});

			}

		});



	}

}
