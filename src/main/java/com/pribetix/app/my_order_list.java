/*
 * One row of the order picker that my_complaint builds. When the row's layout is loaded, it turns
 * the raw pay status and pay type texts into colored labels, and sets the button text from
 * index.tousu. Tapping the card uses the row's order number. With tousu null it opens my_complaint
 * with the number. With tousu "1" it fills the number into the open complaint page and dismisses
 * the shared bottom sheet.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;

import i.app.iActivity;
import i.runlibrary.app.v.wb;

import org.json.JSONObject;

public class my_order_list extends iActivity {
    private View.OnClickListener $_on_setOnClickListener_d70d738137 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            $_onClick_d70d738137(v);
        }
    };

    public final my_order_list lei = this;
    public final my_order_list 类 = this;

    @Override
    public void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.my_order_list);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity activity, View view) {
        st.kp(view, R.id.kp2).kpbjys(index.color);
        // wb13 holds pay_status as bound by my_complaint: "1" gives success and any other integer
        // gives failure. Text that is not an integer makes parseInt throw NumberFormatException.
        int pay_status = Integer.parseInt(st.wb(view, R.id.wb13).zf());
        wb wb7 = st.wb(view, R.id.wb7);
        if (pay_status == 1) {
            wb7.zf("✔ 支付成功");
            wb7.zfys("#2CC7BF");
        } else {
            wb7.zf("✘ 支付失败");
            wb7.zfys("#000000");
        }
        String pay_type = st.wb(view, R.id.wb12).zf();
        wb wb5 = st.wb(view, R.id.wb5);
        // A pay type other than these three leaves wb5 unchanged.
        if (zf.dy(pay_type, "qqpay")) {
            wb5.zf("QQ钱包");
            wb5.zfys("#69A5E1");
        } else if (zf.dy(pay_type, "alipay")) {
            wb5.zf("支付宝");
            wb5.zfys("#5F6972");
        } else if (zf.dy(pay_type, "wxpay")) {
            wb5.zf("微信钱包");
            wb5.zfys("#8EC819");
        }
        st.kp(view, R.id.kp3).bwxgys("#ffffffff");
        wb wb14 = st.wb(view, R.id.wb14);
        // Any tousu value other than null or "1" leaves wb14 unchanged.
        if (zf.dy(index.tousu, null)) {
            wb14.zf("投诉该订单");
        } else if (zf.dy(index.tousu, "1")) {
            wb14.zf("填入订单号");
        }
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        ((CardView) findViewById(activity, view, R.id.kp3)).setOnClickListener($_on_setOnClickListener_d70d738137);
        __layoutIsLoaded(activity, view);
    }

    private void $_onClick_d70d738137(View v) {
        Object wb2 = sj.lb(v).lbcfsj(R.id.wb2);
        // wb2 holds "订单编号：" plus the number, as set in my_complaint; that prefix is handed to
        // zf.qc to get out_trade_no.
        String out_trade_no = zf.qc(wb2, "订单编号：", null);
        Object tousu = index.tousu;
        if (zf.dy(tousu, null)) {
            // The new my_complaint reads "order" and fills it in after its page loads.
            gj.tz("my_complaint", new String[]{"order"}, new String[]{out_trade_no});
        } else if (zf.dy(tousu, "1")) {
            WebView webView = st.llq(R.id.llq1).st;
            // The order number is passed as a quoted JS string literal
            webView.loadUrl("javascript:function modifyText(){document.getElementById('out_trade_no').value=" + JSONObject.quote(out_trade_no) + "}");
            webView.loadUrl("javascript:modifyText();");
            gj.ts("订单号已自动填入！");
            // The sheet belongs to the my_complaint screen that opened it.
            my_complaint.bottomSheetDialog.dismiss();
        }
    }
}
