/*
 * Loads two API responses for the notice views held in index, each inside a Thread passed to
 * gj.xc. The getApi response supplies the top image, title and url along with the notice_find
 * entries. The first entry's name goes to wj.xrwb with the path app/find.txt, and every entry goes
 * to the shared adapter index.hd4_notice_find_spq1. A Runnable given to gj.jmxc then calls sx on
 * that adapter, loads the first url, and sets up the top block. The list request fills a second
 * adapter on v7lb1 and stores its length in index.notice_info_count. notice must run only after
 * index.ymgl and index.hd4_ymgl are filled.
 */
package com.pribetix.app;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the notice page index.ymgl[2] and its inner pages index.hd4_ymgl: the find list with its
 * header, and the notice_info list.
 */
public class notice_code extends iClass{
public void notice(Context _c) {


 // ay is stored so that the Glide call inside the later Runnable has a Context.
 ay =_c; 
View notice = index.ymgl[2];
View[] hd4_ymgl = index.hd4_ymgl;
View notice_find = hd4_ymgl[0];
View notice_info = hd4_ymgl[1];



	st.kp(notice, R.id.kp1).kpbjys(index.color);
	st.kp(notice, R.id.kp2).kpbjys(index.color);
st.wb(notice_find, R.id.wb1).zfys(index.color);
llq llq1 = st.llq(notice_find, R.id.llq1);
WebView webview=llq1.st;
// JavaScript is enabled on the find WebView before any url is loaded into it.
webview.getSettings().setJavaScriptEnabled(true);
tx tx1 = st.tx(notice_find, R.id.tx1);
tx1.gkb(true);
// This is the same adapter whose sx notice_find_list calls after a row click.
final v7lb.UserAdapter spq=index.hd4_notice_find_spq1;

gj.xc(new Thread() {
    public void run() {

String jsonsj=	wl.hq(main.url+"index.php?c=api&m=getApi","utf-8");

	// Without the marker string nothing below runs, so the list, app/find.txt and the top block
	// stay untouched.
	if (zf.cz(jsonsj, "成功")) {
		// Unwrap nested objects that arrive as quoted strings
		String s1=zf.th(jsonsj, "\"{", "{");
		String s2=zf.th(s1, "}\"", "}");
		String s3=zf.th(s2, "'", "\"");
		String s4=zf.th(s3, "\\", "");
	zf$json jsonHelper = zf.json(s4);
		Object data = jsonHelper.hq(jsonHelper.json, "data");
		Object notice = jsonHelper.hq(data, "notice");
		final Object find_top_image = jsonHelper.hq(notice, "find_top_image");
		final Object find_top_title = jsonHelper.hq(notice, "find_top_title");
		final Object find_top_url = jsonHelper.hq(notice, "find_top_url");
		JSONArray find_list = jsonHelper.dxlb(data, "notice_find");
		// The entry looked up with "0" supplies both the name passed to wj.xrwb and the url that
		// is loaded first.
		Object one = jsonHelper.hq(find_list, "0");
		final Object one_name = jsonHelper.hq(one, "name");
		Object one_type = jsonHelper.hq(one, "type");
		final Object one_url = jsonHelper.hq(one, "url");
		gj.jmxc(new Runnable() {


	


public void run() {





String page = main.file + "app/find.txt";

// notice_find_list compares each row's wb1 text with wj.dqwb of this same path.
wj.xrwb(page, one_name);






		  }
	});





		int cd_notice_find = jsonHelper.cd(find_list);
		// jsqend4 is the length minus one, so length 0 runs no iterations and length 3 visits 0, 1
		// and 2.
		for (int jsq4 = 0, jsqend4 = cd_notice_find - 1; jsq4 <= jsqend4; jsq4++) {
			JSONObject shuzu1= jsonHelper.dx(find_list, jsq4);
			Object name = jsonHelper.hq(shuzu1, "name");
			Object type = jsonHelper.hq(shuzu1, "type");
			Object url = jsonHelper.hq(shuzu1, "url");
// Ids and values pair up by position: wb1 with name, wb2 with url and wb3 with type.
// notice_find_list reads wb1 and wb2 back from the clicked row.
spq.j(new int[] {R.id.wb1,R.id.wb2,R.id.wb3}, new Object[] {name,url,type});
		}



		gj.jmxc(new Runnable() {


	


            public void run() {


// sx is handed over only after the loop has passed every entry to spq.j.
spq.sx();
llq1.zrwz(one_url);




// The top block stays as laid out unless find_top_image is non-empty. The title and click link are
// checked only when there is an image. For example, with an image and a url but an empty title,
// the picture and kp2 are shown, wb1 stays unchanged, and a click calls wl.fw.
if (zf.dy(find_top_image, "")) {

}else {
    ImageView img = st.tx(notice_find, R.id.tx1).st;
    Glide.with(ay).load(find_top_image).into(img);
st.kp(notice_find, R.id.kp2).kjd("visible");
    if (zf.dy(find_top_title, "")) {


    }else {
// The title is prefixed with the full-width ＃ sign.
st.wb(notice_find, R.id.wb1).zf("＃"+find_top_title);
st.wb(notice_find, R.id.wb1).kjd("visible");




    }if (zf.dy(find_top_url, "")) {

    }else {
tx1.sj.dj(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        wl.fw(find_top_url);
    }
});
    }

}




            }
		  });
	}
		
		
    }
});






st.wb(notice_info, R.id.wb2).zfys(index.color);


st.xdbj(notice_info, R.id.xdbj2).bj(index.color);

// A new adapter is built for v7lb1 on every call of notice, with notice_info_list as the row class
// and layout.
final v7lb.UserAdapter spq1 = st.v7lb(notice_info, R.id.v7lb1).v7lbspq(notice_info_list.class, R.layout.notice_info_list);


gj.xc(new Thread() {
    public void run() {



 // type=2 and limit=100 are passed along with the list request.
 String[] canshu=new String[]{"type=2","limit=100"};

String jsonsj=	wl.hq(main.url+"index.php?c=api&m=notice&t=list",canshu,"utf-8");


	
	  // This response is checked against its own marker string, which differs from the one used
	  // for getApi.
	  if (zf.cz(jsonsj, "获取成功")) {

		zf$json jsonHelper = zf.json(jsonsj);
		Object data = jsonHelper.hq(jsonHelper.json, "data");
		final JSONArray lists = jsonHelper.dxlb(data, "lists");
		int cd_lists1 = jsonHelper.cd(lists);
		// Overwritten on each successful call, so it holds the latest list length, for example 0
		// for an empty list.
		index.notice_info_count=cd_lists1;
		for (int jsq1 = 0, jsqend1 = cd_lists1 - 1; jsq1 <= jsqend1; jsq1++) {
			JSONObject shuzu1= jsonHelper.dx(lists, jsq1);
			Object title = jsonHelper.hq(shuzu1, "title");
			Object value = jsonHelper.hq(shuzu1, "value");
			Object url = jsonHelper.hq(shuzu1, "url");
			Object create_time = jsonHelper.hq(shuzu1, "create_time");
// Pairs by position: wb2 with create_time, wb3 with title, wb4 with value and wb5 with url.
spq1.j(new int[] {R.id.wb2,R.id.wb3,R.id.wb4,R.id.wb5}, new Object[] {create_time,title,value,url});
		}
		gj.jmxc(new Runnable() {


	


            public void run() {


spq1.sx();

            }
		  });

    }
    }
});



}




    public final notice_code lei =this;
    public final notice_code 类 =this;
    public Context ay;
    public notice_code(AppInfo app) {
        super(app);
    }

}
