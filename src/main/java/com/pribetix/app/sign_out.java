/*
 * Lists the accounts stored in user_list.txt together with an email fetched per account, and lets
 * the user cancel the current account. Rows are added on a worker thread given to gj.xc, and sx()
 * is sent through gj.jmxc only after every row has been passed to j(). onRestart repeats this with
 * a new adapter, which also replaces the static out_spq. When cancellation gets a "成功" reply, it
 * strips the current entry from the list text and passes the token, user and pass paths to wj.sc.
 */
package com.pribetix.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf$json;

public class sign_out extends iActivity {

	public static v7lb out_lb = null;

	public static v7lb.UserAdapter out_spq = null;

	public final sign_out lei = this;

	public final sign_out 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_out);
		_$_viewAutomaticSettingEvent();

		xt.pm().ztl("#00000000", 1);
		st.wb(R.id.wb4).zfys(index.color);

		String tintColor = String.valueOf(index.color);
		ImageView img = st.tx(R.id.tx1).st;
		img.setColorFilter(Color.parseColor(tintColor));

		kp kp_2 = st.kp(R.id.kp2);
		kp_2.kpbjys(index.color);
		kp_2.bwxgys("#F5F5F5");

		out_lb = st.v7lb(R.id.v7lb1);
		// Each row is a sign_out_list item, and the ids wb1, wb2 and wb4 filled below are the ones
		// that class reads to mark the current row and to load an avatar.
		out_spq = out_lb.v7lbspq(sign_out_list.class, R.layout.sign_out_list);
		Thread th = new Thread() {
			@Override
			public void run() {
				String user_and_pass = main.private_file + "user_list.txt";
				String uap = wj.dqwb(user_and_pass);
				// Stored entries look like "#账号[u1]密码[p1]", so '#' is given to zf.qc and zf.fg as
				// the entry marker, and the 账号[ ] and 密码[ ] brackets locate each field; that entry
				// shows as "账号：u1" and "密码：p1".
				String ua = zf.qc(uap, "#", null);
				String[] uaa = zf.fg(ua, "#");
				for (String res : uaa) {
					String user = zf.qc(res, "账号[", "]");
					String pass = zf.qc(res, "密码[", "]");
					// One request is made per entry on this worker thread, and the reply's "data"
					// field fills wb4.
					String reply = wl.hq(main.url + "index.php?c=api&m=getEmailById&username=" + user, "utf-8");
					zf$json json = zf.json(reply);
					Object email = json.hq(json.json, "data");
					int[] ids = new int[]{R.id.wb1, R.id.wb2, R.id.wb4};
					Object[] value = new Object[]{"账号：" + user, "密码：" + pass, email};
					out_spq.j(ids, value);
				}
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						out_spq.sx();
					}
				});
			}
		};
		gj.xc(th);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false, the back key included, which tells Android the event was not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gj.gb();
		}
		return false;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The final local spq keeps this thread adding rows to the adapter made here, even if
		// out_spq is replaced again meanwhile.
		final v7lb.UserAdapter spq = out_spq = st.v7lb(R.id.v7lb1).v7lbspq(sign_out_list.class, R.layout.sign_out_list);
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
					String reply = wl.hq(main.url + "index.php?c=api&m=getEmailById&username=" + user, "utf-8");
					zf$json json = zf.json(reply);
					Object email = json.hq(json.json, "data");
					int[] ids = new int[]{R.id.wb1, R.id.wb2, R.id.wb4};
					Object[] value = new Object[]{"账号：" + user, "密码：" + pass, email};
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

	public void cancellation() {
		final String url = main.url + "index.php?c=api&m=destUser";
		// The pattern uses java.util.Formatter date conversions for year, month, day, 24-hour hour
		// and minute, all from argument 1.
		String time_tamp = xt.sj("%1$tY%1$tm%1$td%1$tH%1$tM");
		String temp_key = sj.md5(time_tamp);
		String key = "temp_key=" + temp_key;
		String tok = "token=" + index.token;
		String strr = key + tok;
		final String[] data = new String[]{key,tok};
		gj.sc(strr);
		Thread th = new Thread() {
			@Override
			public void run() {
				String response = wl.hq(url, data, "utf-8");
				final zf$json json = zf.json(response);
				final Object message = json.hq(json.json, "message");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						if (zf.cz(message, "成功")) {
							gj.ts(message);
							String file_token = main.private_file + "token.txt";
							String file_user = main.private_file + "user.txt";
							String file_pass = main.private_file + "pass.txt";
							String user = wj.dqwb(file_user);
							String pass = wj.dqwb(file_pass);
							String list = main.private_file + "user_list.txt";
							String wd = wj.dqwb(list);
							// The entry is rebuilt from user.txt and pass.txt in the stored
							// "#账号[..]密码[..]" form and passed to zf.th with an empty replacement.
							// The result is then written back to user_list.txt.
							String entry = "#账号[" + user + "]密码[" + pass + "]";
							String remaining = zf.th(wd, entry, "");
							wj.xrwb(list,remaining);
							wj.sc(file_token);
							wj.sc(file_user);
							wj.sc(file_pass);
							gj.gb();
							gj.xszm();
						}else{
							gj.ts(message);
						}
					}
				});
			}
		};
		gj.xc(th);
	}

	private void $_onClick_i34dc7bf20a(View _view) {
		gj.gb();
	}

	private void $_onClick_e943ebd71e(View _view) {
		// Only kp3 dismisses the sheet and runs cancellation; kp2 only dismisses it.
		final BottomSheetDialog dialog = new BottomSheetDialog(lei);
		View inflate = dialog.getLayoutInflater().inflate(R.layout.retrieve_cancellation, null);
		dialog.setContentView(inflate);
		dialog.show();
		(dialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
		LinearLayout xxbj_1 = st.xxbj(inflate, R.id.xxbj1).st;
		GradientDrawable xxbj_1bg = new GradientDrawable();
		xxbj_1bg.setShape(GradientDrawable.RECTANGLE);
		// GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
		// bottom-left, so only the two top corners get a 50 px radius; the 3 px stroke matches the
		// fill colour.
		xxbj_1bg.setCornerRadii(new float[]{50,50,50,50,0,0,0,0});
		xxbj_1bg.setColor(Color.parseColor("#F6F6F6"));
		xxbj_1bg.setStroke(3, Color.parseColor("#F6F6F6"));
		xxbj_1.setBackgroundDrawable(xxbj_1bg);
		st.wb(inflate, R.id.wb5).zfys(index.color);
	    st.wb(inflate, R.id.wb6).zfys(index.color);
		st.wb(inflate, R.id.wb7).zfys(index.color);

		String file_user = main.private_file+"user.txt";
		String user=wj.dqwb(file_user);
		st.wb(inflate, R.id.wb1).zf("确定要注销账号："+user+" 吗 ？\n注销后您的账号和会员将不存在\n若要切换账号返回添加账号即可");

		kp cancel = st.kp(inflate, R.id.kp2);
		kp true_cancel = st.kp(inflate, R.id.kp3);
		true_cancel.kpbjys(index.color);
		true_cancel.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				dialog.dismiss();
				cancellation();
			}
		});
		cancel.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {
				dialog.dismiss();
			}
		});
	}

	private void $_onClick_i4746b35274(View _view) {
		gj.tz("sign_out_register");
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei, null);
	}

	/**
	 * View 的自动事件绑定。
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View parent) {
		((ImageView) findViewById(activity, parent, R.id.tx1)).setOnClickListener($_on_setOnClickListener_i34dc7bf20a);
		((TextView) findViewById(activity, parent, R.id.wb4)).setOnClickListener($_on_setOnClickListener_e943ebd71e);
		((CardView) findViewById(activity, parent, R.id.kp2)).setOnClickListener($_on_setOnClickListener_i4746b35274);
		__layoutIsLoaded(activity, parent);
	}

	private View.OnClickListener $_on_setOnClickListener_i34dc7bf20a = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_i34dc7bf20a(_p1);
		}
	};

	private View.OnClickListener $_on_setOnClickListener_e943ebd71e = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_e943ebd71e(_p1);
		}
	};

	private View.OnClickListener $_on_setOnClickListener_i4746b35274 = new View.OnClickListener() {
		@Override
		public void onClick(View _p1) {
			$_onClick_i4746b35274(_p1);
		}
	};

}
