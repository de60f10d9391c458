/*
 * Binds one row of the home_course question list and marks the chosen row. On layout load xxbj2
 * gets index.color through bj. xxbj3 is passed visible when the text read from the file under
 * main.file passes dy with the row's wb1 text, and gone otherwise. A tap on xxbj2 writes the row's
 * wb1 data into that file and calls sx on home_course's static adapter.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb.UserAdapter;
import i.runlibrary.app.v.xxbj;

public class home_course_list extends iActivity {
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			handleClick(view);
		}
	};
	public final home_course_list lei = this;
	public final home_course_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_course_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		st.xxbj(view,R.id.xxbj2).bj(index.color);
		xxbj xxbj3 = st.xxbj(view,R.id.xxbj3);
		String wb1txt = st.wb(view,R.id.wb1).zf();
		String str = wj.dqwb(main.file + "咨询问题.txt");
		if(zf.dy(str,wb1txt)){
			xxbj3.kjd("visible");
		}else{
			xxbj3.kjd("gone");
		}
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
		((LinearLayout) findViewById(activity,view,R.id.xxbj2)).setOnClickListener(onClickListener);
		__layoutIsLoaded(activity,view);
	}

	private void handleClick(View view) {
		// course_spq is only set by home_course.onCreate, so a tap needs that screen to have built
		// the list first.
		UserAdapter course_spq = home_course.course_spq;
		Object wb1 = sj.lb(view).lbcfsj(R.id.wb1);
		wj.xrwb(main.file + "咨询问题.txt",wb1);
		course_spq.sx();
	}
}
