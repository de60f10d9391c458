/*
 * Drives one category card: on load the card kp1 is hidden or shown from its wb1 text, and
 * highlighted when that text equals the name saved in 美图/名称.txt. Tapping a card saves its name to
 * that file and refreshes function_meitu.spq2. It then swaps in a new two-column grid adapter and
 * fetches the category's URL on a background thread. Each "<li>" entry of the PictureList part of
 * the page becomes a row. Only after the loop does a Runnable passed to gj.jmxc refresh the
 * adapter and record the current category in function_meitu.
 */
package com.pribetix.app;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

public class function_meitu_class_list extends iActivity{
	public final function_meitu_class_list lei = this;
	public final function_meitu_class_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_meitu_class_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final android.app.Activity ui, final android.view.View view) {
		kp kp1 = st.kp(view,R.id.kp1);
		kp1.bwxgys("#EEEEEE");
		wb wb1 = st.wb(view,R.id.wb1);
		String name = wb1.zf();
		// $kp1Click writes the chosen name to this same path, so both places must keep it
		// identical for the highlight to follow the selection.
		final String nameDir = main.file+"美图/名称.txt";
		String nameText = wj.dqwb(nameDir);
		// 如果name为空，隐藏名称标题
		if(zf.dy(name,null)){
			kp1.kjd("gone");
		}else{
			kp1.kjd("visible");
			// The stored name marks the selected card: it gets the index.color background with
			// white text, and every other card gets the inverse.
			if(zf.dy(nameText,name)){
				kp1.kpbjys(index.color);
				wb1.zfys("#FFFFFF");
			}else{
				kp1.kpbjys("#FFFFFF");
				wb1.zfys(index.color);
			}
		}
	}

	// 美图-分类列表-卡片点击
	// $click(R.id.kp1)
	private void $kp1Click(android.view.View _view) {
		final sj$lb lb = sj.lb(_view);
		final Object name = lb.lbcfsj(R.id.wb1);
		final Object url = lb.lbcfsj(R.id.wb2);
		final String nameDir = main.file+"美图/名称.txt";
		// The file is written before spq2.sx() so that cards redrawn by the refresh compare
		// against the new name.
		wj.xrwb(nameDir,name);
		function_meitu.spq2.sx();
		st.kp(R.id.kp2).kpbjys("#FFFFFF");
		st.wb(R.id.wb1).zfys(index.color);
		st.jdt(R.id.jdt1).kjd("visible");
		new page(_APPINFO).he("1"); // 设置当前页数
		v7lb cv_recycler = st.v7lb(R.id.v7lb1);
		// The new adapter is stored in function_meitu.class_spq before the fetch starts, so rows
		// are added to it and not to the previous category's adapter.
		function_meitu.class_spq = cv_recycler.v7lbspq(function_meitu_list.class,R.layout.function_meitu_list);
		final v7lb.UserAdapter classAdapter = function_meitu.class_spq;
		// Nested scrolling is turned off and a GridLayoutManager with span count 2 lays the
		// results out in two columns.
		cv_recycler.st.setNestedScrollingEnabled(false);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2);
		cv_recycler.st.setLayoutManager(gridLayoutManager); //设置布局管理器
		gj.xc(new Thread(){
			public void run(){
				// This is a blocking request with "gb2312" as the charset argument, which is why
				// it runs inside the Thread and not on the click path.
				String html = wl.hq(url,"","gb2312","uid=112;name=nihao;sb=123456789;",true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
				String jianjie = zf.qc(html,"PictureList","</ul>");
				String listHtml = zf.qc(jianjie,"<li>",null);
				for(String item : zf.fg(listHtml,"<li>")) {
					String href = zf.qc(item,"<a href=\"","\"");
					String title = zf.qc(item,"title=\"","\"");
					String img = zf.qc(item,"<img src=\"","\"");

					// The values map to ids by position: href to wb4, title to wb1, img to wb3.
					// function_meitu_list reads wb4 as url, wb1 as title and wb3 as the image
					// address, so both orders must stay in step.
					classAdapter.j(new int[]{R.id.wb4,R.id.wb1,R.id.wb3} ,
						new String[]{href,title,img});
				}
				gj.jmxc(new Runnable(){
					public void run(){
						// The list is refreshed only once every item has been added, and jdt1 is
						// set to "gone" at the same point. The url and name recorded here stay
						// unchanged if the fetch never reaches this Runnable.
						classAdapter.sx();
						st.jdt(R.id.jdt1).kjd("gone");
						function_meitu.state = "分类";
						function_meitu.meitu_class_url = url;
						function_meitu.meitu_class_name = name;
					}
				});
			}
		});
	}

	// 下面三个方法框架自动添加的，请勿手工改动
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final android.app.Activity ui, final android.view.View view) {
		// kp1点击
		((CardView)findViewById(ui,view, R.id.kp1)).setOnClickListener($kp1_click);
		__layoutIsLoaded(ui,view);
	}

	private View.OnClickListener $kp1_click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			$kp1Click(view);
		}
	};

}
