package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb.UserAdapter;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that lists consultation questions fetched from the server; each row is a home_course_list
 * item sharing the static adapter below.
 */
public class home_course extends iActivity {
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			handleClick(view);
		}
	};
	/**
	 * Static so home_course_list rows can refresh the list after a click; it is reassigned every
	 * time this screen is created.
	 */
	public static UserAdapter course_spq = null;
	public static v7lb course_lb = null;
	public final home_course lei = this;
	public final home_course 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_course);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		st.wb(R.id.wb2).zfys(index.color);
		String color = String.valueOf(index.color);
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor(color));
		course_lb = st.v7lb(R.id.v7lb1);
		course_spq = course_lb.v7lbspq(home_course_list.class,R.layout.home_course_list);
		// Clears the stored selected question before the list loads, so no row starts highlighted.
		wj.sc(main.file + "咨询问题.txt");
		gj.xc(new Thread(){
			@Override
			public void run() {
				String qqz1 = wl.hq(main.url + "index.php?c=api&m=getApi","utf-8");
				// A null response means the request failed; the list then stays empty.
				if(zf.dy(qqz1,null)){

					return;
				}
				// Unescape the embedded JSON returned by the API before parsing
				qqz1 = zf.th(qqz1,"\"{","{");
				qqz1 = zf.th(qqz1,"}\"","}");
				qqz1 = zf.th(qqz1,"'","\"");
				// An escaped line break is kept as a marker while the backslashes are stripped
				qqz1 = zf.th(qqz1,"\\n","\u0001");
				qqz1 = zf.th(qqz1,"\\","");
				zf$json json = zf.json(qqz1);
				JSONArray array = json.dxlb(json.hq(json.json,"data"),"home_course");
				int len = json.cd(array);
				// Index starts at -1 and is incremented first, so rows 0 to len-1 are added; an
				// empty array adds nothing.
				for(int i = -1,max = len - 1;max > i;){
					i++;
					JSONObject row = json.dx(array,i);
					Object titles = json.hq(row,"title");
					Object center = json.hq(row,"center");
					// Each escaped line break, kept as a marker, becomes a line break again.
					center = zf.th(center,"\u0001","\n");
					course_spq.j(new int[]{R.id.wb1,R.id.wb2},new Object[]{titles,center});
				}
				// Rows are added on the worker thread, but the adapter refresh must run on the
				// main thread.
				gj.jmxc(new Runnable(){
					@Override
					public void run() {
						course_spq.sx();
					}
				});
			}
		});
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
		((LinearLayout) findViewById(activity,view,R.id.xxbj1)).setOnClickListener(onClickListener);
		RecyclerView v7lb1 = findViewById(activity,view,R.id.v7lb1);
		__layoutIsLoaded(activity,view);
	}

	private void handleClick(View view) {
		// Close this screen
		gj.gb();
	}
}
