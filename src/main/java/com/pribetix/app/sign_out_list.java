/*
 * Acts as the row type for sign_out's account list. __layoutIsLoaded styles each row from the
 * texts already set in wb1 and wb4. The kp2 handler removes the row's entry from user_list.txt and
 * refills the list. The kp3 handler writes the row's account and password to user.txt and
 * pass.txt, passes token.txt to wj.sc, then calls gj.tz("main") and gj.gb(). Both handlers refuse
 * the account named in user.txt.
 */
package com.pribetix.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

public class sign_out_list extends iActivity {

	public final sign_out_list lei = this;

	public final sign_out_list 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_out_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View parent) {
		kp kp_3 = st.kp(parent, R.id.kp3);
		kp_3.bwxgys("#F5F5F5");
		String file_user = main.private_file+"user.txt";
		String user=wj.dqwb(file_user);
		String pro=st.wb(parent, R.id.wb1).zf();
		String account=zf.qc(pro,"账号：",null);
		wb wb_3 = st.wb(parent, R.id.wb3);
		if(zf.dy(account,user)){
			st.kp(parent, R.id.kp2).kpbjys("#FAFAFA");
			wb_3.zfys("#00CCFF");
			wb_3.zf("√");
		}else{
			st.kp(parent, R.id.kp2).kpbjys("#EEEEEE");
			wb_3.zfys("#000000");
			wb_3.zf("×");
		}
		String img_account = st.wb(parent, R.id.wb4).zf();
		if(!zf.dy(img_account,null)){
		if(zf.cz(img_account,"@qq.com")){
			String suffix="@qq.com";
			String size="&s=100";
			String qq=zf.qc(img_account,null,suffix);
			String qq_url="http://q1.qlogo.cn/g?b=qq&nk=";
			final String url=qq_url+qq+size;
			ImageView tx1= (ImageView) findViewById(activity, parent, R.id.tx1);
			Glide.with(activity).load(url).into(tx1);
		}
		}
	}

	private void $_onClick_i4746b35274(View _view) {
		String file_user = main.private_file+"user.txt";
		String user=wj.dqwb(file_user);
		sj$lb sj_2 = sj.lb(_view);
		Object wb_1 = sj_2.lbcfsj(R.id.wb1);
		String pro=zf.qc(wb_1,"账号：",null);
		if(zf.dy(pro,user)){
			gj.ts("无法删除正在登录的账号！");
		}else{
			String account = zf.qc(wb_1,"账号：",null);
			Object wb_2 = sj_2.lbcfsj(R.id.wb2);
			// The entry is rebuilt from the row's two texts in the stored "#账号[..]密码[..]" form,
			// with a trailing newline, and then passed to zf.th with empty replacement text.
			String entry="#账号["+account+"]"+"密码["+zf.qc(wb_2,"密码：",null)+"]\n";
			String wd = main.private_file + "user_list.txt";
			String trr=wj.dqwb(wd);
			trr=zf.th(trr,entry,"");
			  wj.xrwb(main.private_file + "user_list.txt",trr);
			// This refill sets only wb1 and wb2, so wb4 stays unset on these rows.
			final v7lb.UserAdapter spq = st.v7lb(R.id.v7lb1).v7lbspq(sign_out_list.class, R.layout.sign_out_list);
			Thread th = new Thread() {
				@Override
				public void run() {
					String user_and_pass = main.private_file + "user_list.txt";
					String uap = wj.dqwb(user_and_pass);
					String ua = zf.qc(uap, "#", null);
					String[] uaa = zf.fg(ua, "#");
					for (String res : uaa) {
						String user = zf.qc(res, "账号[", "]");
						String pass = zf.qc(res, "密码[", "]");
						int[] ids = new int[]{R.id.wb1, R.id.wb2};
						String[] value = new String[]{"账号：" + user, "密码：" + pass};
						spq.j(ids, value);
					}
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							spq.sx();
						}
					});
				}
			};
			gj.xc(th);
		}
	}

	private void $_onClick_d70d738137(View _view) {
		String file_user = main.private_file+"user.txt";
		String user=wj.dqwb(file_user);
		sj$lb sj_5 = sj.lb(_view);
		Object wb1_text = sj_5.lbcfsj(R.id.wb1);
		String pro=zf.qc(wb1_text,"账号：",null);
		if(zf.dy(pro,user)){
			gj.ts("你已登录该账号！");
		}else{
			sj$lb sj_1 = sj.lb(_view);
			Object wb_1 = sj_1.lbcfsj(R.id.wb1);
			Object wb_2 = sj_1.lbcfsj(R.id.wb2);
			String account=zf.qc(wb_1,"账号：",null);
			String password=zf.qc(wb_2,"密码：",null);
			// The checks above compare against this same user.txt, so after this write the chosen
			// row counts as current the next time rows are built.
			wj.xrwb(main.private_file+"user.txt",account);
			wj.xrwb(main.private_file+"pass.txt",password);
			wj.sc(main.private_file+"token.txt");
			gj.tz("main");
			gj.gb();
		}
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei, null);
	}

	/**
	 * View 的自动事件绑定。
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {
		((CardView) findViewById(activity, parent, R.id.kp2)).setOnClickListener($_on_setOnClickListener_i4746b35274);
		RelativeLayout xdbj_1 = (RelativeLayout) findViewById(activity, parent, R.id.xdbj1);
		((CardView) findViewById(activity, parent, R.id.kp3)).setOnClickListener($_on_setOnClickListener_d70d738137);
		__layoutIsLoaded(activity, parent);
	}

	private View.OnClickListener $_on_setOnClickListener_i4746b35274 = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_i4746b35274(_p1);
		}
	};

	private View.OnClickListener $_on_setOnClickListener_d70d738137 = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_d70d738137(_p1);
		}
	};

}
