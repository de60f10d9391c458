/*
 * Drives one cell of the media grid. On load it puts the image at wb2's address into tx1 with
 * Glide and shows the kp1 card only when the title in wb1 is non-empty. Tapping kp1 with a token
 * present fetches the config on a worker thread. Mode 1 first checks membership through getUser,
 * and mode 0 opens directly. Opening writes the row's link into function_asmr.wb4, which the
 * parent screen watches. Without a token, it writes "1" into function_asmr.wb3 so the parent shows
 * its login prompt.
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
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

public class function_asmr_list extends iActivity {
//声明变量
public final function_asmr_list lei = this;
public final function_asmr_list 类 = this;

//[代码块]系统事件 - 创建界面之前
@Override
public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
//创建布局
      setContentView(R.layout.function_asmr_list);
//注册控件事件
          _$_viewAutomaticSettingEvent();
      
}
//[代码块]自定义事件 - 布局加载
@Override
public void __layoutIsLoaded(Activity $super ,View p1) {
			st.tx(p1,Integer.valueOf(R.id.tx1)).gkb(true);
			//创建变量
			ImageView   tx1$image = (ImageView) p1.findViewById(R.id.tx1);
			TextView wb2 = (TextView) p1.findViewById(R.id.wb2);
			String   tx1$text = wb2.getText().toString();
			// wb2 holds an image address, not display text, so its string is passed to Glide as
			// the source.
			Glide.with($super).load(tx1$text).into(tx1$image);
			//创建变量
			String wb1 = st.wb(p1, Integer.valueOf(R.id.wb1)).zf();
			kp kp1;
			//有标题时显示卡片，否则隐藏
			if (!(zf.dy(wb1, null)) && !(zf.dy(wb1, ""))) {
			kp1 = st.kp(p1, Integer.valueOf(R.id.kp1));
			kp1.kjd("visible");
			} else {
			kp1 = st.kp(p1, Integer.valueOf(R.id.kp1));
			kp1.kjd("gone");
			}
			
}

//[代码块]自定义事件 - 当控件被单击
private void onItemClick(android.view.View p1)
{
			//分支
			Object token;
			//创建变量
			sj$lb item;
			Object wb1$text;
			Object wb2$text;
			final Object str_url;
			// A null token skips all network work and goes to the login signal below.
			token = index.token;
			//如果 条件
			if (!(zf.dy(token, null))) {
			item = sj.lb(p1);
			wb1$text = item.lbcfsj(Integer.valueOf(R.id.wb1));
			wb2$text = item.lbcfsj(Integer.valueOf(R.id.wb2));
			str_url = item.lbcfsj(Integer.valueOf(R.id.wb3));
			gj.xc(new Thread() {
				  @Override
				  public void run() {
					final String st;
					final Object qb$text;
					//创建变量
					st = wl.hq(main.url + "index.php?c=api&m=getApi", "utf-8");
					//分支
					if (!(zf.dy(st, null))) {
					zf$json qb = zf.json(st);
					Object qb$json = qb.json;
					qb$json = qb.hq(qb$json, "data");
					qb$json = qb.hq(qb$json, "function");
					qb$json = qb.hq(qb$json, "asmr_url");
					final Object recharge_url = qb$json;

					//如果 条件
					if (!(zf.dy(recharge_url, null) || zf.dy(recharge_url, ""))) {
					// The mode is the integer before the first comma. For "1,<list address>", pd
					// is 1. A part that is not numeric makes parseInt throw NumberFormatException
					// on this thread.
					int pd = Integer.parseInt(zf.qc(recharge_url, null, ","));

					// Only modes 1 and 0 act. Any other value does nothing.
					if (pd == 1) {
					//创建变量
					String user_url = main.url + "index.php?c=api&m=getUser";
					// The token is sent as the form field token=<value>.
					String[] tips = new String[] {"token=" +index.token};
					final String   tcount;
					tcount = wl.hq(user_url, tips, "utf-8");
					zf$json qb_1 = zf.json(tcount);
					Object qb_1$json = qb_1.json;
					Object message = qb_1.hq(qb_1$json, "message");
					//分支
					if (zf.cz(message, "成功")) {
					qb$json = qb_1.hq(qb_1$json, "data");
					qb$text = qb_1.hq(qb$json, "is_member");

						//回到界面线程
						gj.jmxc(new Runnable() {
							// The member flag is copied into the runnable and compared with the
							// string "true".
							private Object is_vip = qb$text ;
							public void run() {
								if (zf.dy(is_vip, "true")) {

				gj.ts("正在加载中…");
				// Writing the link triggers the parent's wb4 watcher, which opens the outside
				// viewer.
				function_asmr.wb4.zf(str_url);
				} else {
				gj.ts("会员验证失败,请先开通会员！");
				gj.tz("buy_vip");
				}

							}
								});
					}
					}
					else {
					if (pd == 0) {
							//回到界面线程
							gj.jmxc(new Runnable() {
								public void run() {
									gj.ts("正在加载中…");
				function_asmr.wb4.zf(str_url);
								}
									});
					}

					}

					}

					}

				  }
				});
			}
			//代码_假如 结束
			else {
			// The parent's wb3 watcher then decides whether to show the login sheet.
			function_asmr.wb3.zf("1");
			}
			
}

//注册onclick事件
private View.OnClickListener itemClickListener = new View.OnClickListener(){
    @Override
    public void onClick(View p1) {
    onItemClick(p1);
    }
    };

//注册控件事件
private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, null); }
@Override
public void _$_viewAutomaticSettingEvent(Activity $super ,View parents) {
    CardView kp1 = (CardView)findViewById($super ,parents,  R.id.kp1);
    kp1.setOnClickListener(itemClickListener);
    __layoutIsLoaded($super,parents);
}
}
