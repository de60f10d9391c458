/*
 * Drives one list entry. __layoutIsLoaded styles the card from the entry's text fields and loads
 * its image, and the card's click listener forwards the entry's values through gj.tz. The text of
 * wb8 chooses the mode in both places: "folder" targets app_lanzou_folder, and anything else
 * targets app_lanzou_app. _$_viewAutomaticSettingEvent attaches the listener to kp3 before calling
 * __layoutIsLoaded.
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

public class app_lanzou_app_list extends iActivity
{	
    public final app_lanzou_app_list lei=this;
	public final app_lanzou_app_list 类=this;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lanzou_app_list);
		_$_viewAutomaticSettingEvent();
    }

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, View view)
	{
		// 卡片点击事件
		CardView card = (CardView) findViewById(activity, view, R.id.kp3);
		card.setOnClickListener(clickListener);
	
        
		__layoutIsLoaded(activity, view);
	}
	private View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v)
		{
			handleClick(v);
		}
	};

	/**
	 * Reads the clicked row's stored values through sj.lb(v).lbcfsj by view id. Folders send four
	 * values; other entries send six, with app_type fixed to lanzou. The names and values arrays
	 * pair by index, so a new field must go in at the same position in both. The wb6 path is
	 * appended to the fixed site prefix: for example, abc yields that prefix followed by abc.
	 */
	private void handleClick(View v)
	{
	// 判断是不是文件夹
		sj$lb lb_for = sj.lb(v);
		Object app_lanzou_type = lb_for.lbcfsj(R.id.wb8);
		if (zf.dy(app_lanzou_type, "folder"))
		{
	// 跳转到文件夹
			Object app_lanzou_folder_title = lb_for.lbcfsj(R.id.wb1);
			Object app_lanzou_folder_image = lb_for.lbcfsj(R.id.wb5);
			Object app_lanzou_folder_url = lb_for.lbcfsj(R.id.wb6);
			Object app_lanzou_folder_deco = lb_for.lbcfsj(R.id.wb7);
			String app_lanzou_folder_lanzou_url = "https://www.lanzoui.com/" + app_lanzou_folder_url;

			String[] app_lanzou_folder_name = { "title", "lanzou", "image", "deco" };
			Object[] app_lanzou_folder_value = { app_lanzou_folder_title, app_lanzou_folder_lanzou_url, app_lanzou_folder_image, app_lanzou_folder_deco };
			gj.tz("app_lanzou_folder", app_lanzou_folder_name, app_lanzou_folder_value);
		}
		else
		{
	// 进入app详情页面
			Object app_lanzou_down_titles = lb_for.lbcfsj(R.id.wb1);
			Object app_lanzou_down_times = lb_for.lbcfsj(R.id.wb2);
			Object app_lanzou_down_sizes = lb_for.lbcfsj(R.id.wb3);
			Object app_lanzou_down_image = lb_for.lbcfsj(R.id.wb5);
			Object app_lanzou_down_url = lb_for.lbcfsj(R.id.wb6);
			String app_lanzou_down_lanzou_url = "https://www.lanzoui.com/" + app_lanzou_down_url;

			String[] app_lanzou_down_name = { "titles", "app_type", "lanzou", "image", "times", "sizes" };
			Object[] app_lanzou_down_value = { app_lanzou_down_titles, "lanzou", app_lanzou_down_lanzou_url, app_lanzou_down_image, app_lanzou_down_times, app_lanzou_down_sizes };
			gj.tz("app_lanzou_app", app_lanzou_down_name, app_lanzou_down_value);
		}
	}

	/**
	 * The card background starts as index.color, and the folder branch overrides it with #F5F5F5.
	 * wb4's colour and label are set in both branches. The image URL is whatever text wb5
	 * currently holds, loaded by Glide into tx1.
	 */
	@Override
	public void __layoutIsLoaded(final Activity activity, View view)
	{
		kp kp3 = st.kp(view, R.id.kp3);
		kp3.kpbjys(index.color);
		// 获取图片地址
		TextView wb5_name = (TextView) findViewById(activity, view, R.id.wb5);
		String image_url = wb5_name.getText().toString();
		// 加载图片
		ImageView tx1 = (ImageView) findViewById(activity, view, R.id.tx1);
		Glide.with(activity).load(image_url).into(tx1);
		// 获取是文件夹还是app
		Object app_lanzou_type = st.wb(view, R.id.wb8).zf();
		if (zf.dy(app_lanzou_type, "folder"))
		{
			// 是文件夹
			st.xxbj(view, R.id.xxbj2).kjd("gone");
			st.wb(view, R.id.wb7).kjd("visible");
			st.kp(view, R.id.kp3).kpbjys("#F5F5F5");
			st.wb(view, R.id.wb4).zfys(index.color);
			st.wb(view, R.id.wb4).zf("查看");

		}
		else
		{
			// 不是文件夹
			st.xxbj(view, R.id.xxbj2).kjd("visible");
			st.wb(view, R.id.wb7).kjd("gone");
			st.kp(view, R.id.kp3).kpbjys(index.color);
			st.wb(view, R.id.wb4).zfys("#FFFFFF");
			st.wb(view, R.id.wb4).zf("下载");
		}
	}
}
