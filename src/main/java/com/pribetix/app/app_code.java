/*
 * Loads the app's startup configuration from its own server and builds the list screens around a
 * shared download folder. `app` fetches the config on a `Thread` and fills the first list with the
 * folder entries. It then either opens the first entry's page in a web view or scrapes that page
 * to fill the second list with files, with subfolders cached in app/folder.txt. The scrape leaves
 * its request parameters (lx, fid, uid, rep, up, t, k) on static fields of `index`.
 * `app_lanzou_load` reuses those fields to fetch later pages, so it only works after `app` has
 * taken the json branch.
 */
package com.pribetix.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_code extends iClass  {
public final app_code lei = this; //实例化本身
public final app_code 类 = this; //实例化本身别名

// ==========APP启动初始化加载==========
public Context ay; //实例化 Context/APP环境上下文

/**
 * Reads the config, fills both lists and sets the top banner. Work is wrapped in a `Thread` given
 * to `gj.xc`, and view changes go inside `Runnable`s given to `gj.jmxc`.
 */
public void app(Context context_input) {
ay = context_input;
// The page counter is given "1" and `index.end` is cleared, so each launch starts paging from the
// first page.
new page(_APPINFO).he("1");
index.end = 0;
View app_lanzou = index.ymgl[1];
st.wb(app_lanzou, R.id.wb1).zfys(index.color);
final llq llq1 =st.llq(app_lanzou, R.id.llq1);
llq1.st.getSettings().setJavaScriptEnabled(true);
final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ay);
final tx tx1 = st.tx(app_lanzou, R.id.tx1);
tx1.gkb(true); 

final v7lb.UserAdapter hd2_spq1 = index.hd2_spq1;
final v7lb.UserAdapter hd2_spq2 = index.hd2_spq2;

gj.xc(new Thread(){
public void run() {
String hq = wl.hq(main.url + "index.php?c=api&m=getApi","utf-8");
// Nothing below runs unless the config response contains "成功", so a failed request leaves both
// lists and the banner untouched.
if(zf.cz(hq,"成功")==true){

// The four passes pair "\"{" with "{", "}\"" with "}", ' with " and \\ with nothing, so an object
// that arrives inside a quoted string can be read as nested JSON.
String th = zf.th(hq,"\"{","{");
String th1 = zf.th(th,"}\"","}");
String th2 = zf.th(th1,"'","\"");
String th3 = zf.th(th2,"\\","");
zf$json json = zf.json(th3);
Object data = json.hq(json.json,"data");
Object app = json.hq(data,"app");
final Object lanzou_top_image = json.hq(app,"lanzou_top_image");
final Object lanzou_top_title = json.hq(app,"lanzou_top_title");
final Object lanzou_top_url = json.hq(app,"lanzou_top_url");


//lanzou start
JSONArray app_lanzou_array = json.dxlb(data,"app_lanzou");
// Entry "0" is the main folder: its name goes to app/lanzou.txt, its vip value to
// `index.home_app_lanzou_vip`, and its url is the page every later branch loads.
Object app_lanzou0 = json.hq(app_lanzou_array,"0");
final Object app_lanzou_name0 = json.hq(app_lanzou0,"name");
index.home_app_lanzou_vip = json.hq(app_lanzou0,"vip"); 
final Object app_lanzou_url0 = json.hq(app_lanzou0,"url");

gj.jmxc(new Runnable() { 
public void run() { 
String lanzou_txt = main.file + "app/lanzou.txt"; 
wj.xrwb(lanzou_txt,app_lanzou_name0);
};
});

int index_2 = -1;
// The index starts at -1 and is raised before use, so the loop visits 0 up to count-1; a count of
// 0 visits none.
while (index_2 < json.cd(app_lanzou_array)-1) {
index_2 = index_2 + 1;
JSONObject app_lanzou_index = json.dx(app_lanzou_array, index_2);

Object app_lanzou_name = json.hq(app_lanzou_index,"name");
Object app_lanzou_vip = json.hq(app_lanzou_index,"vip");
Object app_lanzou_url = json.hq(app_lanzou_index,"url");

// Values and ids line up by position (name with wb1, url with wb2, vip with wb3), so both arrays
// must change together.
Object[] values={app_lanzou_name,app_lanzou_url,app_lanzou_vip};
int[] ids={R.id.wb1,R.id.wb2,R.id.wb3};
hd2_spq1.j(ids,values);
};

gj.jmxc(new Runnable() { 
public void run() { 
hd2_spq1.sx();
};
});


//lanzou
Object list_type = json.hq(app,"list_type");

// A saved app/list_type.txt overrides the server's list_type, and either way the chosen value is
// also kept on `index.lanzou_list_type`.
if(wj.cz(main.file + "app/list_type.txt")==true){
index.lanzou_list_type = wj.dqwb(main.file + "app/list_type.txt");
list_type = index.lanzou_list_type;
}else{
index.lanzou_list_type = list_type;
};


// A missing list_type counts as "llq": the page opens in the web view. Only "json" triggers
// scraping, and any other value fills the second list with nothing.
if(zf.dy(list_type,null)==true || zf.dy(list_type,"llq")==true){
gj.jmxc(new Runnable() { 
public void run() { 
llq1.zrwz(app_lanzou_url0);
st.kp(app_lanzou, R.id.llq_kp1).kjd("visible");
st.kp(app_lanzou, R.id.json_kp3).kjd("gone");
};
});




}else{
if(zf.dy(list_type,"json")==true){
// The share page is requested with a fixed tablet User-Agent and accept headers, written as
// name=value pairs joined by "||".
String hq1 = wl.hq(app_lanzou_url0,"","utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
final kp lanzou_gg_kp1 =st.kp(app_lanzou, R.id.lanzou_gg_kp1);
final wb lanzou_gg_wb5 =st.wb(app_lanzou, R.id.lanzou_gg_wb5);
st.xxbj(app_lanzou, R.id.lanzou_gg_xxbj7);


// The notice block is only looked for after the empty "user-radio-0" div. The entity passes below
// turn &nbsp;, &amp;, &quot; and the curly or angle quote entities into plain characters.
if(zf.cz(hq1,"<div class=\"user-radio-0\"></div>")==true){
String sw_html = zf.qc(hq1,"<div class=\"user-radio-0\"></div>","</div>");
String notice_html = zf.th(sw_html,"&nbsp;"," ");
notice_html = zf.th(notice_html,"&amp;","&");
notice_html = zf.th(notice_html,"&quot;","\"");
notice_html = zf.th(notice_html,"&ldquo;","“");
notice_html = zf.th(notice_html,"&rdquo;","”");
notice_html = zf.th(notice_html,"&laquo;","《");
notice_html = zf.th(notice_html,"&raquo;","》");

// Anonymous classes may only capture effectively final locals, so the reassigned `notice_html` is
// copied into a final variable first.
final String notice_html1 = notice_html;
gj.jmxc(new Runnable() { 
public void run() { 


String notice_text = notice_html1;
// Both branches show the notice; the only difference is that text inside the first "<!--" … "-->"
// pair is cut out. For example, "Hi<!--x-->there" becomes "Hithere".
if(zf.ckt(notice_html1,"<!--")==true){
String comment = zf.qc(notice_html1,"<!--","-->");
notice_text = zf.th(notice_html1,"<!--"+comment+"-->","");

lanzou_gg_kp1.kjd("visible");
lanzou_gg_wb5.zf(notice_text);
}else{
lanzou_gg_kp1.kjd("visible");
lanzou_gg_wb5.zf(notice_text);
};
final String notice_text_2 = notice_text;



lanzou_gg_wb5.sj.dj(new View.OnClickListener() {
public void onClick(View v) {	
// The popup layout is inflated again on each tap, so every tap builds fresh views.
View view = bottomSheetDialog.getLayoutInflater().inflate(R.layout.home_popup, null);//引入布局      
bottomSheetDialog.setContentView(view);

bottomSheetDialog.show();  

// The sheet container is looked up only after `show()`. Making it transparent lets the rounded
// background set on xxbj1 show its corners.
View design_bottom_sheet = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
design_bottom_sheet.setBackgroundResource(android.R.color.transparent);


LinearLayout xxbj_layout = st.xxbj(view,R.id.xxbj1).st;

GradientDrawable bgHeaderContent = new GradientDrawable();
bgHeaderContent.setShape(GradientDrawable.RECTANGLE);

// The eight radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
// two top corners are rounded, by 50 px.
bgHeaderContent.setCornerRadii(new float[] { 50,50,50,50,0,0,0,0 });
bgHeaderContent.setColor(Color.parseColor("#F6F6F6"));
bgHeaderContent.setStroke(3, Color.parseColor("#F6F6F6")); 
xxbj_layout.setBackgroundDrawable(bgHeaderContent);

st.wb(view,R.id.wb5).zfys(index.color);
st.wb(view,R.id.wb6).zfys(index.color);
st.wb(view,R.id.wb7).zfys(index.color);

kp kp2 =st.kp(view, R.id.kp2);
kp2.bwxgys("#EEEEEE");
kp2.sj.dj(new View.OnClickListener() {
public void onClick(View v) {
bottomSheetDialog.dismiss();
} 
}); 

kp kp3 =st.kp(view, R.id.kp3);
kp3.kpbjys(index.color);
kp3.bwxgys("#EEEEEE");

wb home_popup_wb1 =st.wb(view, R.id.home_popup_wb1);
home_popup_wb1.zf(notice_text_2);
home_popup_wb1.kjd("visible");

// The copy button closes the sheet before handling the notice text, then shows the "复制成功" message.
kp3.sj.dj(new View.OnClickListener() {
public void onClick(View v) {
bottomSheetDialog.dismiss();
xt.jqbxr(notice_text_2);
gj.ts("复制成功");
} 
}); 




st.wb(view,R.id.wb6).zf("软件公告");

} 
});
;




};
});
}



if(zf.cz(hq1,"<div id=\"folder\">")==true){
// Everything after "com/" is cut from the share address to keep its base. For an address ending in
// com/abc, the base ends in com/, and the icon paths images/type/... are added to it.
String lanzou_app_url_1 = zf.qc(app_lanzou_url0,"com/",null);
final String lanzou_app_url_img = zf.th(app_lanzou_url0,lanzou_app_url_1,"");

String folder = zf.qc(hq1,"<div id=\"folder\">","<div id=\"infos\">");
String mbx_folder = zf.qc(folder,"mbx mbxfolder",null);

String[] split_mbx1 = zf.fg(mbx_folder,"mbx mbxfolder");


// The cache file is emptied before the loop, so it only ever holds the folders of this page load.
wj.xrwb(main.file + "app/folder.txt","");
int index5 = -1;
while (index5 < split_mbx1.length-1) {
index5 = index5 + 1;
String index_html = split_mbx1[index5];
String folder_id = zf.qc(index_html,"<a href=\"","\"");
String folder_name = zf.qc(index_html,"<div class=\"filename\">","<div");
String folder_size = zf.qc(index_html,"<div class=\"filesize\">","</div>");
String folder_time = "";
String folder_icon_bg = zf.qc(index_html,"background:url(",")");

int folder_xzl = 0;
int folder_yxj =  1;



// Each entry is written by hand as one JSON object with a trailing comma. `JSONObject.quote`
// escapes the name and size text. Type "folder", t 0 and p_ico 1 mark a subfolder, and the size
// text goes to "duan".
String folder_entry = "{\"icon\":\"folder\",\"t\":"+folder_xzl+",\"id\":\""+folder_id+"\",\"name_all\":"+JSONObject.quote(folder_name)+",\"size\":\"\",\"time\":\""+folder_time+"\",\"duan\":"+JSONObject.quote(folder_size)+",\"p_ico\":"+folder_yxj+",\"ico\":\""+folder_icon_bg+"\"},";

// Each pass writes back the file's previous text with the new entry added, so entries build up in
// page order.
String folder_txt = wj.dqwb(main.file + "app/folder.txt");
wj.xrwb(main.file + "app/folder.txt",folder_txt + folder_entry);
};





// Only the script text before "隐藏" is searched for the request parameters.
String js = zf.qc(hq1,"<script type=\"text/javascript\">","隐藏");

index.lx = zf.qc(js,"lx':",",");
index.fid = zf.qc(js,"'fid':",",");
index.uid = zf.qc(js,"'uid':'","'");
index.rep = zf.qc(js,"'rep':'","'");
index.up = zf.qc(js,"'up':",",");
String pg = zf.qc(js,"pg':",",");
String t = zf.qc(js,"t':",",");
String k = zf.qc(js,"k':",",");
// pg, t and k are looked up in two steps: first the variable name given after the key, then that
// name's own assignment. If the script had 'pg':pgs and later pgs =2;, the marker becomes "pgs ="
// and pg is read as 2.
String pg1 = pg +" =";
String t1 = t +" = '";
String k1 = k +" = '";
pg = zf.qc(js,pg1,";");
index.t = zf.qc(js,t1,"'");
index.k = zf.qc(js,k1,"'");


// Only the first piece lacks "&", so read in order the pieces spell one form body,
// lx=…&fid=…&up=….
String[] post = {"lx="+index.lx,"&fid="+index.fid,"&uid="+index.uid,"&pg="+pg,"&rep="+index.rep,"&t="+index.t,"&k="+index.k,"&up="+index.up};
String folder_txt_2 = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",post,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
zf$json json_2 = zf.json(folder_txt_2);
JSONObject zfjson_2 = json_2.json;
// A failed request or a body without "zt" gives null: taken as 0, which lists nothing.
final int zt = zf.dy(json_2.hq(zfjson_2,"zt"), null) ? 0 : Integer.parseInt(String.valueOf(json_2.hq(zfjson_2,"zt")));

// zt 1 means the response carries files; they are listed after the cached folders. zt 2 lists only
// the cached folders, and any other value lists nothing.
if(zt==1){
JSONArray text = json_2.dxlb(zfjson_2,"text");
//将缓存的文件夹条目拼接到文件列表之前
String folder_txt = "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt");
// The cached entries each end in a comma, so placing them before the first "{" of the response's
// array joins them into a single list. The final "}" closes the outer object.
String folder_txt_new = zf.th(text,"[{",folder_txt + "{");
folder_txt_new = folder_txt_new +"}";

zf$json json_3 = zf.json(folder_txt_new);
JSONObject zfjson = json_3.json;
JSONArray folder_txt_json = json_3.dxlb(zfjson,"list");

int folder_txt_int = -1;
while (folder_txt_int < json_3.cd(folder_txt_json)-1) {
folder_txt_int = folder_txt_int + 1;
JSONObject folder_txt_index = json_3.dx(folder_txt_json, folder_txt_int);

Object folder_icon = json_3.hq(folder_txt_index,"icon");
Object folder_id_2 = json_3.hq(folder_txt_index,"id");
Object folder_name_2 = json_3.hq(folder_txt_index,"name_all");
Object folder_size_2 = json_3.hq(folder_txt_index,"size");
Object folder_time_2 = json_3.hq(folder_txt_index,"time");
Object folder_duan = json_3.hq(folder_txt_index,"duan");
Object folder_p_ico = json_3.hq(folder_txt_index,"p_ico");
Object folder_ico = json_3.hq(folder_txt_index,"ico");

// Prefix and ico are joined as text, so a missing ico yields "null" in the path. That case falls
// to the apk icon below, unless icon names one of the known types.
String folder_ico_2 = "" + main.lanzou_icon_url + folder_ico;

// For example, icon "zip" gives the base plus images/type/zip.gif, whatever ico holds.
if(zf.dy(folder_icon,"folder")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/folder.gif";
} else if(zf.dy(folder_icon,"zip")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/zip.gif";
} else if(zf.dy(folder_icon,"txt")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/txt.gif";
} else if(zf.dy(folder_icon,"ipa")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/ipa.gif";
} else if(zf.dy(folder_icon,"exe")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/exe.gif";
} else if(zf.dy(folder_ico,null)==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/apk.gif";
};


// Seven fields are passed here: the first four go to wb1, wb2, wb3 and wb5, id to wb6, the icon
// type to wb8 and duan to wb7.
Object[] values = {folder_name_2,folder_time_2,folder_size_2,folder_ico_2,folder_id_2,folder_icon,folder_duan};
int[] ids = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
hd2_spq2.j(ids,values); 
};
gj.jmxc(new Runnable() { 
public void run() { 
hd2_spq2.sx();
st.kp(app_lanzou, R.id.llq_kp1).kjd("gone");
st.kp(app_lanzou, R.id.json_kp3).kjd("visible");
};
});


}else{
if(zt==2){
// The trailing comma of the last cached entry would leave ",]}". The next step pairs that pattern
// with "]}" so the text parses. With no cached folders, the list is empty.
String index_json = "{\"list\":[" + wj.dqwb(main.file + "app/folder.txt") + "]}";
String folder_txt_new = zf.th(index_json,",]}","]}");
zf$json json_3 = zf.json(folder_txt_new);
JSONObject zfjson = json_3.json;
JSONArray folder_txt_json = json_3.dxlb(zfjson,"list");

int folder_txt_int = -1;
while (folder_txt_int < json_3.cd(folder_txt_json)-1) {
folder_txt_int = folder_txt_int + 1;
JSONObject folder_txt_index = json_3.dx(folder_txt_json, folder_txt_int);

Object folder_icon = json_3.hq(folder_txt_index,"icon");
Object folder_id_2 = json_3.hq(folder_txt_index,"id");
Object folder_name_2 = json_3.hq(folder_txt_index,"name_all");
Object folder_size_2 = json_3.hq(folder_txt_index,"size");
Object folder_time_2 = json_3.hq(folder_txt_index,"time");
Object folder_duan = json_3.hq(folder_txt_index,"duan");
Object folder_p_ico = json_3.hq(folder_txt_index,"p_ico");
Object folder_ico = json_3.hq(folder_txt_index,"ico");

String folder_ico_2 = "" + main.lanzou_icon_url + folder_ico;

if(zf.dy(folder_icon,"folder")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/folder.gif";
};


Object[] values = {folder_name_2,folder_time_2,folder_size_2,folder_ico_2,folder_id_2,folder_icon,folder_duan};
int[] ids = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8,R.id.wb7};
hd2_spq2.j(ids,values); 
};
gj.jmxc(new Runnable() { 
public void run() { 
hd2_spq2.sx();
st.kp(app_lanzou, R.id.llq_kp1).kjd("gone");
st.kp(app_lanzou, R.id.json_kp3).kjd("visible");

}; 
});




};

};



}else{
// No folder div means the page has no subfolders, so the file list comes straight from the
// response and the folder cache is left untouched.
String lanzou_app_url_1 = zf.qc(app_lanzou_url0,"com/",null);
final String lanzou_app_url_img = zf.th(app_lanzou_url0,lanzou_app_url_1,"");
String js = zf.qc(hq1,"<script type=\"text/javascript\">","隐藏");

index.lx = zf.qc(js,"lx':",",");
index.fid = zf.qc(js,"'fid':",",");
index.uid = zf.qc(js,"'uid':'","'");
index.rep = zf.qc(js,"'rep':'","'");
index.up = zf.qc(js,"'up':",",");
String pg = zf.qc(js,"pg':",",");
String t = zf.qc(js,"t':",",");
String k = zf.qc(js,"k':",",");
String pg1 = pg +" =";
String t1 = t +" = '";
String k1 = k +" = '";
pg = zf.qc(js,pg1,";");
index.t = zf.qc(js,t1,"'");
index.k = zf.qc(js,k1,"'");


String[] post = {"lx="+index.lx,"&fid="+index.fid,"&uid="+index.uid,"&pg="+pg,"&rep="+index.rep,"&t="+index.t,"&k="+index.k,"&up="+index.up};
String folder_txt_2 = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",post,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
zf$json json_2 = zf.json(folder_txt_2);
JSONObject zfjson_2 = json_2.json;
// A zt value that is not a whole number makes `Integer.parseInt` throw `NumberFormatException`,
// which nothing in this method catches.
final int zt = zf.dy(json_2.hq(zfjson_2,"zt"), null) ? 0 : Integer.parseInt(String.valueOf(json_2.hq(zfjson_2,"zt")));

if(zt==1){
JSONArray text = json_2.dxlb(zfjson_2,"text");
int folder_txt_int = -1;
while (folder_txt_int < json_2.cd(text)-1) {
folder_txt_int = folder_txt_int + 1;
JSONObject folder_txt_index = json_2.dx(text, folder_txt_int);

Object folder_icon = json_2.hq(folder_txt_index,"icon");
Object folder_id_2 = json_2.hq(folder_txt_index,"id");
Object folder_name_2 = json_2.hq(folder_txt_index,"name_all");
Object folder_size_2 = json_2.hq(folder_txt_index,"size");
Object folder_time_2 = json_2.hq(folder_txt_index,"time");
Object folder_p_ico = json_2.hq(folder_txt_index,"p_ico");
Object folder_ico = json_2.hq(folder_txt_index,"ico");

String folder_ico_2 = "" + main.lanzou_icon_url + folder_ico;

if(zf.dy(folder_icon,"zip")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/zip.gif";
} else if(zf.dy(folder_icon,"txt")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/txt.gif";
} else if(zf.dy(folder_icon,"ipa")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/ipa.gif";
} else if(zf.dy(folder_icon,"exe")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/exe.gif";
} else if(zf.dy(folder_ico,null)==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/apk.gif";
};


// Rows here carry six fields; there is no duan, because no folder entries are mixed in.
Object[] values = {folder_name_2,folder_time_2,folder_size_2,folder_ico_2,folder_id_2,folder_icon};
int[] ids = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6,R.id.wb8};
hd2_spq2.j(ids,values); 
};

gj.jmxc(new Runnable() { 
public void run() { 
hd2_spq2.sx();
st.kp(app_lanzou, R.id.llq_kp1).kjd("gone");
st.kp(app_lanzou, R.id.json_kp3).kjd("visible");
}; 
});


};

};
};
};



// `list_type` may have been reassigned from the file, so a final copy is captured. It and the
// share address are stored on `index` for `app_lanzou_load`.
final Object list_type_2 = list_type;
gj.jmxc(new Runnable() { 
public void run() { 
index.app_list_type = list_type_2;
index.app_lanzou_url = app_lanzou_url0;

// Title and link are only applied inside the image check, so a title or link without an image is
// never shown.
if(zf.dy(lanzou_top_image,"")==false){
ImageView tximg = st.tx(app_lanzou, R.id.tx1).st;
Glide.with(ay).load(lanzou_top_image).into(tximg);
st.kp(app_lanzou, R.id.kp2).kjd("visible");
if(zf.dy(lanzou_top_title,"")==false){
st.wb(app_lanzou, R.id.wb1).zf("＃"+lanzou_top_title);
st.wb(app_lanzou, R.id.wb1).kjd("visible");
};
if(zf.dy(lanzou_top_url,"")==false){
tx1.sj.dj(new View.OnClickListener() {
public void onClick(View v) {	
wl.fw(lanzou_top_url);
} 
});	
};
};

};
});


};


} 
});



}
// ==========APP启动初始化加载==========

// ==========spq下拉加载更多==========
public void app_lanzou_load(){
// The share address and adapter come from `index`, so `app` must have run first to set them.
final Object app_lanzou_url = index.app_lanzou_url;//全局
final v7lb.UserAdapter lanzou_spq = index.hd2_spq2; 

new page(_APPINFO);
// The page number is copied into a final local so the `Thread` can capture it.
final int pagess = page.ys;
gj.xc(new Thread(){
public void run() {

// Every value except pg reuses what `app` scraped from the share page, so only the page number
// changes between calls.
String[] post = {"lx="+index.lx,"&fid="+index.fid,"&uid="+index.uid,"&pg="+pagess,"&rep="+index.rep,"&t="+index.t,"&k="+index.k,"&up="+index.up};
String folder_txt_2 = wl.hq("https://fx6.lanzoui.com/filemoreajax.php",post,"utf-8",null,true,"User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN",20000,20000,null);
	
// Unlike `app`, the icon base here is cut from the fixed request address rather than the share
// address.
String lanzou_app_url_1 = zf.qc("https://fx6.lanzoui.com/filemoreajax.php","com/",null);
final String lanzou_app_url_img = zf.th("https://fx6.lanzoui.com/filemoreajax.php",lanzou_app_url_1,"");

zf$json json_2 = zf.json(folder_txt_2);
JSONObject zfjson_2 = json_2.json;
final int zt = zf.dy(json_2.hq(zfjson_2,"zt"), null) ? 0 : Integer.parseInt(String.valueOf(json_2.hq(zfjson_2,"zt")));
final Object info = json_2.hq(zfjson_2,"info");//内容 

if(zt==1){
JSONArray text = json_2.dxlb(zfjson_2,"text");
int folder_txt_int = -1;
while (folder_txt_int < json_2.cd(text)-1) {
folder_txt_int = folder_txt_int + 1;
JSONObject folder_txt_index = json_2.dx(text, folder_txt_int);

Object folder_icon = json_2.hq(folder_txt_index,"icon");
Object folder_id_2 = json_2.hq(folder_txt_index,"id");
Object folder_name_2 = json_2.hq(folder_txt_index,"name_all");
Object folder_size_2 = json_2.hq(folder_txt_index,"size");
Object folder_time_2 = json_2.hq(folder_txt_index,"time");
Object folder_p_ico = json_2.hq(folder_txt_index,"p_ico");
Object folder_ico = json_2.hq(folder_txt_index,"ico");

String folder_ico_2 = "" + main.lanzou_icon_url + folder_ico;

if(zf.dy(folder_icon,"zip")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/zip.gif";
} else if(zf.dy(folder_icon,"txt")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/txt.gif";
} else if(zf.dy(folder_icon,"ipa")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/ipa.gif";
} else if(zf.dy(folder_icon,"exe")==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/exe.gif";
} else if(zf.dy(folder_ico,null)==true) {
folder_ico_2 = lanzou_app_url_img+"images/type/apk.gif";
};


// Rows added while paging carry only five fields: name, time, size, icon path and id.
Object[] values = {folder_name_2,folder_time_2,folder_size_2,folder_ico_2,folder_id_2};
int[] ids = {R.id.wb1,R.id.wb2,R.id.wb3,R.id.wb5,R.id.wb6};
lanzou_spq.j(ids,values); 
};

gj.jmxc(new Runnable() { 
public void run() { 
lanzou_spq.sx();
gj.ts("加载完成！");

};
});

}else{
// zt 2 ends the paging: the server's info text is shown and the counter goes back to "1".
// `index.end` becomes 1, the opposite of the 0 set in `app`, and the list's row count is kept in
// `index.app_lanzou_count`.
if(zt==2){
gj.jmxc(new Runnable() { 
public void run() { 
gj.ts(info); 
new page(_APPINFO).he(String.valueOf(1));//初始化页数
index.end = 1;
index.app_lanzou_count = lanzou_spq.zs();
}; 
});
};

};




} 
});

}
// ==========spq下拉加载更多==========




public app_code(AppInfo Alias) { 
// The `AppInfo` is handed to `iClass`, and `_APPINFO` is later passed to each new `page`.
super(Alias); 
}; 

}
