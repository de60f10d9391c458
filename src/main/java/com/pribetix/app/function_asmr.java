/*
 * Shows media items from a remote config in a two-column staggered grid and opens a chosen item's
 * link in an outside viewer. onCreate starts a worker thread that reads data.function.asmr_url. It
 * then loads either an "<hr>"-delimited text list or a JSON "video" array, adds each item to the
 * grid adapter and refreshes on the UI thread. Rows reach the static wb3 and wb4 views. A change
 * to wb3 can open a login bottom sheet, and a non-empty URL written to wb4 starts an ACTION_VIEW
 * intent for it. Tapping xxbj1 closes the screen.
 */
package com.pribetix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class function_asmr extends iActivity {
/**
 * Assigned in onCreate. Because it is static, only the most recently created screen's view can be
 * reached, and it is null until then.
 */
public static wb wb3;
public static wb wb4;
//声明变量
public final function_asmr lei = this;
public final function_asmr 类 = this;

//[代码块]系统事件 - 创建界面之前
@Override
public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
//创建布局
      setContentView(R.layout.function_asmr);
//注册控件事件
          _$_viewAutomaticSettingEvent();
    
        xt.pm().ztl("#00000000", 1);
        
        st.wb(Integer.valueOf(R.id.wb2)).zfys(index.color);
        
        ((tx) st.tx(Integer.valueOf(R.id.tx1))).st.setColorFilter(Color.parseColor(String.valueOf(index.color)));
        
        v7lb v7lb1 = st.v7lb(Integer.valueOf(R.id.v7lb1));
        // Each grid cell uses the function_asmr_list layout, and that class supplies the cell's
        // load and click behaviour.
        v7lb.UserAdapter spq = v7lb1.v7lbspq(function_asmr_list.class,Integer.valueOf(R.layout.function_asmr_list));
        
        v7lb1.st.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        
        wb3 = st.wb(Integer.valueOf(R.id.wb3));
        
        // Both static views must be assigned before any row is tapped, because row code writes to
        // them directly.
        wb4 = st.wb(Integer.valueOf(R.id.wb4));
        
        gj.xc(new Thread() {
              @Override
              public void run() {
                            // The request runs on this worker thread. A null result skips all
                            // parsing and shows no message.
                            String st = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
                            if (!(zf.dy(st, null))) {
zf$json qb = zf.json(st);
Object qb$json = qb.json;
qb$json = qb.hq(qb$json, "data");
qb$json = qb.hq(qb$json, "function");
qb$json = qb.hq(qb$json, "asmr_url");
final Object asmr_url = qb$json;
                            gj.sc(asmr_url);
                            // An empty config value only shows a "no resources" toast, posted to
                            // the UI thread.
                            if (zf.dy(asmr_url, "")) {gj.jmxc(new Runnable() {
                                    public void run() {
gj.ts("暂无资源！");
                                                                                    }
                                });
}
                            else {
// The config value has two parts split by a comma. function_asmr_list reads the part before the
// comma as an integer mode, and the text after it is used here as the list address. For example,
// "1,<list address>" gives "<list address>".
String list_url = zf.qc(asmr_url, ",", null);
String st_1 = wl.hq(list_url, "utf-8");
if (zf.cz(st_1, "<hr>")) {
// Keeps the part bounded by the "<hr" markers, then splits it into entries on the 隔 separator.
// Each entry carries title[...], url[...] and img[...] fields.
String st_1$N = zf.qc(st_1, "<hr", "<hr");
String[] hf = zf.fg(st_1$N, "隔");
for (String item : hf) {
String title;
title = zf.qc(item, "title[", "]");
String url;
url = zf.qc(item, "url[", "]");
String img;
img = zf.qc(item, "img[", "]");
// The columns follow the same scheme in both formats: wb1 holds the title, wb2 the image address
// that the row loads with Glide, and wb3 the link that the row opens.
int[] nid = new int[]{ R.id.wb1, R.id.wb3, R.id.wb2 };
String[] values = new String[]{ title, url, img };
spq.j(nid,values);
//界面线程刷新
gj.jmxc(new Runnable() {
    @Override
    public void run() {
    spq.sx();
    }
    });

                            }

                                                                                    }
else {
if (zf.cz(st_1, "video")) {
zf$json qb_1 = zf.json(st_1);
JSONObject qb_1$json = qb_1.json;
JSONArray s = qb_1.dxlb(qb_1$json,"video");
int xb = 0;
// For an empty "video" array L is -1, so the loop adds nothing.
int L = qb_1.cd(s)-1;
while (xb <= L) {
JSONObject dx;
dx = qb_1.dx(s,xb);
qb_1$json = dx;
Object name;
name = qb_1.hq(qb_1$json, "name");
Object img_1;
img_1 = qb_1.hq(qb_1$json, "img");
Object url_1;
url_1 = qb_1.hq(qb_1$json, "url");
int[] nid = new int[]{ R.id.wb1, R.id.wb2, R.id.wb3 };
Object[] values = new Object[]{ name, img_1, url_1 };
spq.j(nid,values);
//界面线程刷新
gj.jmxc(new Runnable() {
    @Override
    public void run() {
    spq.sx();
    }
    });
xb = xb + 1;
}

                                                                                    }
else {
// A response with neither "<hr>" nor "video" is reported as a failed fetch.
gj.jmxc(new Runnable() {
    @Override
    public void run() {
gj.ts("资源获取失败！");
                                                                                    }
                                });
}

                                                                                    }

                                                                                }

                                                                            }

                        }
        
      
        });
}
//[代码块]自定义事件 - 当控件被单击
private void onBackClick(android.view.View p1)
{
			gj.gb();
}

private void afterLoginCheckChanged(android.text.Editable p1)
{
			// This local wb3 hides the static field.
			wb wb3 = st.wb(Integer.valueOf(R.id.wb3));
			// The login prompt is built again each time the text changes and zf.dy does not match
			// wb3 against index.token.
			if (!(zf.dy(wb3, index.token))) {
			//创建变量
			BottomSheetDialog dxjc;
			Window hw;
			//创建变量
			View bj;
			xxbj xxbj1;
			// Corner radii are four x/y pairs in the order top-left, top-right, bottom-right,
			// bottom-left. The first four values of 50 round only the top two corners.
			GradientDrawable tubxzxb;
			kp kp1;
			kp kp2;
			//创建变量
			dxjc = new BottomSheetDialog(lei);
			//创建变量
			bj = dxjc.getLayoutInflater().inflate(R.layout.home_popup, null);
			//设置内容视图
			dxjc.setContentView(bj);
			//显示
			dxjc.show();
			// The bottom sheet's design_bottom_sheet container is made transparent so that the
			// rounded drawable on xxbj1 shows through.
			hw = dxjc.getWindow();
			//设置背景色为透明
			hw.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
			//创建变量
			xxbj1 = (xxbj) st.xxbj(bj, Integer.valueOf(R.id.xxbj1));
			//创建变量
			tubxzxb = new GradientDrawable();
			//设置形状为矩形
			tubxzxb.setShape(GradientDrawable.RECTANGLE);
			//设置矩形角，上方两角为圆角
			tubxzxb.setCornerRadii(new float[] {50.0F, 50.0F, 50.0F, 50.0F, 0.0F, 0.0F, 0.0F, 0.0F});
			//设置填充颜色
			tubxzxb.setColor(Color.parseColor("#F6F6F6"));
			//设置边框
			tubxzxb.setStroke(3, Color.parseColor("#F6F6F6"));
			//设置背景
			xxbj1.st.setBackgroundDrawable(tubxzxb);
			//获取到控件，然后使用修改方法
			st.wb(bj, Integer.valueOf(R.id.wb5)).zfys(index.color);
			//获取到控件，然后使用修改方法
			st.wb(bj, Integer.valueOf(R.id.wb6)).zfys(index.color);
			//获取到控件，然后使用修改方法
			st.wb(bj, Integer.valueOf(R.id.wb7)).zfys(index.color);
			kp1 = st.kp(bj, Integer.valueOf(R.id.kp2));
			kp1.bwxgys("#EEEEEE");
			//过程-点击
			kp1.sj.dj(new View.OnClickListener() {
				//点击运行
				@Override
				public void onClick(View p1) {
					// The kp2 card only closes the sheet.
					dxjc.dismiss();
				}
			});
			kp2 = st.kp(bj, Integer.valueOf(R.id.kp3));
			kp2.kpbjys(index.color);
			kp2.bwxgys("#EEEEEE");
			// Sets the prompt text and the action button label inside the inflated sheet, not on
			// the activity's own wb3.
			st.wb(bj, Integer.valueOf(R.id.home_popup_wb1)).zf("注册登录后，才可以使用本功能哦！");
			st.wb(bj, Integer.valueOf(R.id.home_popup_wb1)).kjd("visible");
			st.wb(bj, Integer.valueOf(R.id.wb3)).zf("去注册/登录");
			kp2.sj.dj(new View.OnClickListener() {
				//点击运行
				@Override
				public void onClick(View p1) {
					gj.tz("reg");
				}
			});

			}
			
}

/**
 * TextWatcher requires all three callbacks. Only the after-change ones do any work.
 */
private void onLoginCheckTextChanged(java.lang.CharSequence p1, int p2, int p3, int p4)
{
			
}

private void beforeLoginCheckChanged(java.lang.CharSequence p1, int p2, int p3, int p4)
{
			
}

private void afterMediaUrlChanged(android.text.Editable p1)
{
			wb wb4 = st.wb(Integer.valueOf(R.id.wb4));
			final String text = wb4.zf();
			// Empty text is ignored, so clearing wb4 does not launch anything.
			if (!(zf.dy(text, ""))) {
			gj.sc(text);

String extension;
          // For a URL ending in ".mp3", the extension is "mp3" and MimeTypeMap gives "audio/mpeg".
          // An unknown extension gives a null type, and the intent then carries only the URI.
          extension = MimeTypeMap.getFileExtensionFromUrl(text);
String mimeType;
         mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setDataAndType(Uri.parse(text),mimeType);
          startActivity(intent);

			
			}
			
}

private void onMediaUrlTextChanged(java.lang.CharSequence p1, int p2, int p3, int p4)
{
			
}

private void beforeMediaUrlChanged(java.lang.CharSequence p1, int p2, int p3, int p4)
{
			
}

//注册onclick事件
private View.OnClickListener backClickListener = new View.OnClickListener(){
    @Override
    public void onClick(View p1) {
    onBackClick(p1);
    }
    };
//注册onafterTextChanged事件
private TextWatcher loginCheckWatcher = new TextWatcher(){
    @Override
    public void afterTextChanged(Editable p1) {
    afterLoginCheckChanged(p1);
    }
    @Override
    public void onTextChanged(CharSequence p1,int p2,int p3,int p4) {
    onLoginCheckTextChanged(p1,p2,p3,p4);
    }
    @Override
    public void beforeTextChanged(CharSequence p1,int p2,int p3,int p4) {
    beforeLoginCheckChanged(p1,p2,p3,p4);
    }
    };
//注册onafterTextChanged事件
private TextWatcher mediaUrlWatcher = new TextWatcher(){
    @Override
    public void afterTextChanged(Editable p1) {
    afterMediaUrlChanged(p1);
    }
    @Override
    public void onTextChanged(CharSequence p1,int p2,int p3,int p4) {
    onMediaUrlTextChanged(p1,p2,p3,p4);
    }
    @Override
    public void beforeTextChanged(CharSequence p1,int p2,int p3,int p4) {
    beforeMediaUrlChanged(p1,p2,p3,p4);
    }
    };

//注册控件事件
private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, null); }
@Override
public void _$_viewAutomaticSettingEvent(Activity $super ,View parents) {
    LinearLayout xxbj1 = (LinearLayout)findViewById($super ,parents,  R.id.xxbj1);
    xxbj1.setOnClickListener(backClickListener);
    RecyclerView v7lb1 = (RecyclerView)findViewById($super ,parents,  R.id.v7lb1);
    TextView wb3 = (TextView)findViewById($super ,parents,  R.id.wb3);
    // The watchers are attached here, so any later text written to wb3 or wb4, including text from
    // row code through the static fields, runs the handlers above.
    wb3.addTextChangedListener(loginCheckWatcher);
    TextView wb4 = (TextView)findViewById($super ,parents,  R.id.wb4);
    wb4.addTextChangedListener(mediaUrlWatcher);
    __layoutIsLoaded($super,parents);
}
}
