/*
 * Renders one row of the VIP goods list and reacts when it is tapped. When the row loads, it gives
 * the kp2 card a white border and colours the kp3 card dark if the row's wb2 text matches the name
 * stored in the goods name file, or light if it does not. Tapping xdbj2 saves that row's name to
 * the same file, stores the row's wb4 value in buy_vip.id and refreshes buy_vip's shared adapter,
 * so every row runs the colour check again.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;

public class buy_vip_goods_list extends iActivity {
//声明变量
public final buy_vip_goods_list lei = this;
public final buy_vip_goods_list 类 = this;

//[代码块]系统事件 - 创建界面之前
@Override
public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
//创建布局
      setContentView(R.layout.buy_vip_goods_list);
//注册控件事件
          _$_viewAutomaticSettingEvent();
      
}
//[代码块]自定义事件 - 布局加载
@Override
public void __layoutIsLoaded(Activity $super ,View parents) {
			st.kp(parents, Integer.valueOf(R.id.kp2)).bwxgys("#ffffffff");
			kp kp3 = st.kp(parents, Integer.valueOf(R.id.kp3));
			String wb2$text = st.wb(parents, Integer.valueOf(R.id.wb2)).zf();
			String path = main.file + "商品/名称.txt";
			// The file holds a single selected name, so at most the rows whose wb2 text zf.dy
			// matches against it get the dark colour.
			String selected = wj.dqwb(path);
			//已选中的商品使用深色背景
			if (zf.dy(selected, wb2$text)) {
			kp3.kpbjys("#9A6844");
			} else {
			kp3.kpbjys("#FAE69D");
			}
}

//[代码块]自定义事件 - 当控件被单击
private void onItemClick(android.view.View p1)
{
			//创建适配器
			v7lb.UserAdapter spq = buy_vip.goods_spq;
			//获取列表项数据
			sj$lb item = sj.lb(p1);
			//创建变量
			Object wb2$text = item.lbcfsj(Integer.valueOf(R.id.wb2));
			// The file must be written before spq.sx(), because each row that gets bound again
			// reads it in __layoutIsLoaded to choose its colour.
			String sx;
			//创建变量
			buy_vip.id = item.lbcfsj(Integer.valueOf(R.id.wb4));
			//创建变量
			sx = main.file + "商品/名称.txt";
			//写入文件
			wj.xrwb(sx, wb2$text);
			//适配器，刷新
			spq.sx();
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
    CardView kp2 = (CardView)findViewById($super ,parents,  R.id.kp2);
    RelativeLayout xdbj2 = (RelativeLayout)findViewById($super ,parents,  R.id.xdbj2);
    xdbj2.setOnClickListener(itemClickListener);
    // The layout hook runs after the click listener is set, so a row is coloured from the file's
    // content at the moment it is bound.
    __layoutIsLoaded($super,parents);
}
}
