/*
 * Binds one result card: Glide loads the image whose address is in wb3, and tapping either the
 * card kp1 or the title text wb1 runs the same steps. Those steps prepend a history line to
 * 美图/history.txt, then pass url, title and img to gj.tz under "function_meitu_browse".
 */
package com.pribetix.app;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;

public class function_meitu_list extends iActivity{
	public final function_meitu_list lei = this;
	public final function_meitu_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_meitu_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final android.app.Activity ui, final android.view.View view) {
		st.tx(view,R.id.tx1).gkb(true);
		// 加载图片
		String imgUrl = ((TextView)view.findViewById(R.id.wb3)).getText().toString();
		ImageView tx1 = (ImageView)view.findViewById(R.id.tx1);
		Glide.with(ui).load(imgUrl).into(tx1);
	}

	// 美图-主界面列表-卡片点击
	// $click(R.id.kp1)
	private void $kp1Click(android.view.View _view) {
		// The three values come from the tapped row's wb1, wb4 and wb3 cells.
		sj$lb lb = sj.lb(_view);
		Object title = lb.lbcfsj(R.id.wb1);
		Object url = lb.lbcfsj(R.id.wb4);
		Object img = lb.lbcfsj(R.id.wb3);
		String fileDir = main.file+"美图/history.txt";
		// 读取文件
		String history = wj.dqwb(fileDir);
		// For example, title Sky, img a.jpg and url /p/1.html give
		// "<a>title[Sky]img[a.jpg]url[/p/1.html]" plus a newline. A null value among the three
		// would appear as the text null.
		String targetString = "<a>title["+title+"]img["+img+"]url["+url+"]\n";
		// Putting the new line in front keeps the newest entry first, and the whole file is
		// rewritten on every tap.
		String newHistory = targetString + history;
		// 写入文件
		wj.xrwb(fileDir,newHistory);
		gj.tz("function_meitu_browse",new String[]{"url","title","img"},new Object[]{url,title,img});
	}

	// 美图-主界面列表-文字-点击
	// $click(R.id.wb1)
	private void $wb1Click(android.view.View _view) {
		// This body matches $kp1Click line for line, so any change to the history format or to the
		// gj.tz keys must be made in both.
		sj$lb lb = sj.lb(_view);

		Object title = lb.lbcfsj(R.id.wb1);
		Object url = lb.lbcfsj(R.id.wb4);
		Object img = lb.lbcfsj(R.id.wb3);
		String fileDir = main.file+"美图/history.txt";
		// 读取文件
		String history = wj.dqwb(fileDir);
		String targetString = "<a>title["+title+"]img["+img+"]url["+url+"]\n";
		String newHistory = targetString + history;
		// 写入文件
		wj.xrwb(fileDir,newHistory);
		gj.tz("function_meitu_browse",new String[]{"url","title","img"},new Object[]{url,title,img});
	}

	// 下面三个方法框架自动添加的，请勿手工改动
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity ui, final android.view.View view) {
		// kp1点击
		((CardView)findViewById(ui,view, R.id.kp1)).setOnClickListener($kp1_click);
		ImageView tx1 = (ImageView)findViewById(ui,view, R.id.tx1);
		((TextView)findViewById(ui,view, R.id.wb1)).setOnClickListener($wb1_click);
		LinearLayout xxbj1 = (LinearLayout)findViewById(ui,view, R.id.xxbj1);
		__layoutIsLoaded(ui,view);
	}

	private View.OnClickListener $kp1_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			$kp1Click(view);
		}
	};

	// wb1点击
	private View.OnClickListener $wb1_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			$wb1Click(view);
		}
	};

}
