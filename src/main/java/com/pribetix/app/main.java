/*
 * Activity whose onCreate reads two bundled text values, fetches version and notice data, and
 * shows an update dialog or a once-a-day notice before going on to main_one. main_one tries each
 * entry of a comma-separated host list until one page contains the expected marker text. It keeps
 * that base in the static url, copies the API's colour, grey and pure settings into other statics,
 * loads a banner image and then calls qx. qx shows a bottom sheet when the WRITE_EXTERNAL_STORAGE
 * check fails. Only once that check passes do more_user and main_code run; they reuse a saved
 * token, log in with saved credentials, or open the index screen. The wl.hq calls sit inside
 * Threads given to gj.xc and the view changes inside Runnables given to gj.jmxc, and the statics
 * url, file, private_file and e are shared across these steps.
 */
package com.pribetix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.an;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.wj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class main extends iActivity {
	
	/**
	 * Header text made of name=value pairs joined by "||", passed along with every long-form wl.hq
	 * call in this class.
	 */
	public static String ua = "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN";
	
	/**
	 * Forwards each TextWatcher callback to the private wb3 methods; it is attached to R.id.wb3 in
	 * _$_viewAutomaticSettingEvent, and only afterWb3TextChanged does any work.
	 */
	private TextWatcher wb3TextWatcher = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				afterWb3TextChanged(s);
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onWb3TextChanged(s, start, before, count);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeWb3TextChanged(s, start, count, after);
			}
		};
		
	/**
	 * Result of b.base64 on the bundled url.txt text; main_one uses it as the first label of every
	 * candidate host, so it must be set before main_one runs.
	 */
	public Object jiemi = null;
	public static wb main_wb3 = null;
	/**
	 * Set in onCreate to a folder on shared storage named after name.txt; it holds update.txt,
	 * main_img.txt and main_image.png, and this class writes there only after the
	 * WRITE_EXTERNAL_STORAGE check passes.
	 */
	public static Object file = null;
	/**
	 * App files directory plus a trailing slash; it holds user.txt, pass.txt, user_list.txt and
	 * token.txt.
	 */
	public static Object private_file = null;
	public static Object url = null;
	/**
	 * Colour from the API data, assigned in main_one's Runnable and in afterWb3TextChanged and
	 * read by qx for its text and button colours.
	 */
	public static Object color = null;
	public static String version = "4.75";
	public static Object app_name = null;
	/**
	 * pure_open and grey receive the boxed ints open and greys from main_one; in this class only
	 * the value 1 changes behaviour.
	 */
	public static Object pure_open = null;
	public static String android_id = "";
	public static Object lanzou_api = null;
	public static Object lanzou_icon_url = null;
	public static Object sanliuling_api = null;
	public static wj fi;
	public static Object grey = null;
	/**
	 * Update layout inflated by __layoutIsLoaded; every dialog built with st.tc(null, e) reuses
	 * this one view, so each branch sets the visibility of wb6, xdbj1, xxbj4 and xxbj9 again.
	 */
	public static Object e = null;
	/**
	 * Two final aliases of this, handed to AppInfo and BottomSheetDialog.
	 */
	public final main lei = this;
	public final main 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must come before the update check, because it calls __layoutIsLoaded, which fills e for
		// the dialogs built in the Runnable below.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 0);
		fi = new wj(new AppInfo(lei, 类));
		android_id = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		base64 b = new base64(_APPINFO);
        // The bundled url.txt text is used twice: raw, as the key parameter in up_url, and through
        // b.base64 as jiemi.
        String url_txt = wj.dqwb("@url.txt");
        jiemi = b.base64(url_txt, false);
        String name_txt = wj.dqwb("@name.txt");
        file = "/storage/emulated/0/" + name_txt + "/";
        private_file = getFilesDir() + "/";
        app_name = name_txt;
        final String up_url = "http://update.appserver.example/api/get?id=1&key=" + url_txt;
        st.wb(R.id.wb1).zf(name_txt);
        // Each branch below either calls main_one or shows a dialog with a button that leads to
        // it, except update_status 2, whose dialog offers no way onward.
        gj.xc(new Thread() {
        	
			@Override
			public void run() {
				String up = wl.hq(up_url, "utf-8");
				// A response without the success marker text skips every dialog and goes straight
				// to main_one.
				if (zf.cz(up, "获取成功")) {
					zf$json json = zf.json(up);
					final Object data = json.hq((json.json), "data");
					final Object update_ver = json.hq(data, "update_ver");
					final Object update_con = json.hq(data, "update_con");
					final Object update_url = json.hq(data, "update_url");
					// Integer.parseInt throws NumberFormatException when update_status is absent
					// ("null") or not numeric, which ends this Thread before main_one;
					// notice_status behaves the same way.
					final int update_status = Integer.parseInt(String.valueOf((json.hq(data, "update_status"))));
					final Object notice_title = json.hq(data, "notice_title");
					final Object notice_con = json.hq(data, "notice_con");
					final int notice_status = Integer.parseInt(String.valueOf((json.hq(data, "notice_status"))));
					final Object create_time = json.hq(data, "create_time");
					gj.jmxc(new Runnable() {
						
						@Override
						public void run() {
							// Versions are compared as doubles, so "4.8" (4.8) is newer than
							// version 4.75, while "4.10" parses as 4.1 and counts as older.
							if (!zf.dy(update_ver, "") && Double.parseDouble(String.valueOf(update_ver)) > Double.parseDouble(version)) {
								// Status 1 is an optional update: xxbj4 shows an1, which passes
								// update_url to wl.fw and leaves the dialog open, and an2, which
								// closes it and continues to main_one.
								if (update_status == 1) {
									AlertDialog tc = st.tc(null, e);
									ColorDrawable colorDrawable = new ColorDrawable();
									tc.getWindow().setBackgroundDrawable(colorDrawable);
									tc.setCancelable(false);
									st.wb(e, R.id.wb6).kjd("gone");
									st.xdbj(e, R.id.xdbj1).kjd("visible");
									st.xxbj(e, R.id.xxbj4).kjd("visible");
									st.xxbj(e, R.id.xxbj9).kjd("gone");
									st.wb(e, R.id.wb2).zf(update_ver);
									st.wb(e, R.id.wb3).zf(app_name);
									st.wb(e, R.id.wb4).zf(update_con);
									an an1 = st.an(e, R.id.an1);
									an1.sj.dj(new View.OnClickListener() { 
										
										@Override
										public void onClick(View p1)
										{
											wl.fw(update_url);
										}
									});
									an an2 = st.an(e, R.id.an2);
									an2.sj.dj(new View.OnClickListener() {
										
										@Override
										public void onClick(View p1)
										{
											tc.dismiss();
											main_one();
										}
									});
								} else if (update_status == 2) {
									// Status 2 is a forced update: only xxbj9 with an3 is shown,
									// the dialog is not cancelable, and an3 does not dismiss it.
									AlertDialog tc = st.tc(null, e);
									ColorDrawable colorDrawable = new ColorDrawable();
									tc.getWindow().setBackgroundDrawable(colorDrawable);
									tc.setCancelable(false);
									st.wb(e, R.id.wb6).kjd("gone");
									st.xdbj(e, R.id.xdbj1).kjd("visible");
									st.xxbj(e, R.id.xxbj4).kjd("gone");
									st.xxbj(e, R.id.xxbj9).kjd("visible");
									st.wb(e, R.id.wb2).zf(update_ver);
									st.wb(e, R.id.wb3).zf(app_name);
									st.wb(e, R.id.wb4).zf(update_con);
									an an3 = st.an(e, R.id.an3);
									an3.sj.dj(new View.OnClickListener() {
										
										@Override
										public void onClick(View p1)
										{
											wl.fw(update_url);
										}
									});
								} else {
									// Any other status, even with a newer version, goes on as if
									// no update were offered.
									main_one();
								}
							} else {
								// Notice path, taken when no newer version is offered; update.txt
								// holds the last day the user hid the notice, and it is compared
								// with xt.sj("%1$tF"), the Formatter pattern for a yyyy-MM-dd
								// date.
								if (notice_status == 1) {
									if (wj.cz(file + "update.txt")) {
										String day = wj.dqwb(file + "update.txt");
										if (!zf.dy(xt.sj("%1$tF"), day)) {
											AlertDialog tc = st.tc(null, e);
											ColorDrawable colorDrawable = new ColorDrawable();
											tc.getWindow().setBackgroundDrawable(colorDrawable);
											tc.setCancelable(false);
											// Showing wb6 and hiding xdbj1 switch the shared
											// layout from update mode to notice mode, and the
											// version and name fields are not filled here.
											st.wb(e, R.id.wb6).kjd("visible");
											st.xdbj(e, R.id.xdbj1).kjd("gone");
											st.xxbj(e, R.id.xxbj4).kjd("visible");
											st.xxbj(e, R.id.xxbj9).kjd("gone");
											st.wb(e, R.id.wb4).zf(notice_con);
											an an1 = st.an(e, R.id.an1);
											an1.zf("进入软件");
											an1.sj.dj(new View.OnClickListener() {
												
												@Override
												public void onClick(View p1)
												{
													tc.dismiss();
													main_one();
												}
											});
											an an2 = st.an(e, R.id.an2);
											an2.zf("今日不再提示");
											an2.sj.dj(new View.OnClickListener() {
												
												@Override
												public void onClick(View p1)
												{
													// Today's date is stored only when the storage check
													// passes; without it the notice returns on the next
													// start, but the user still continues to main_one.
													if (xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE")) {
														wj.xrwb(file + "update.txt", xt.sj("%1$tF"));
														tc.dismiss();
														main_one();
													} else {
														tc.dismiss();
														main_one();
													}
												}
											});
										} else {
											main_one();
										}
									} else {
										// No update.txt yet, so the same notice dialog is shown
										// without a date check.
										AlertDialog tc = st.tc(null, e);
										ColorDrawable colorDrawable = new ColorDrawable();
										tc.getWindow().setBackgroundDrawable(colorDrawable);
										tc.setCancelable(false);
										st.wb(e, R.id.wb6).kjd("visible");
										st.xdbj(e, R.id.xdbj1).kjd("gone");
										st.xxbj(e, R.id.xxbj4).kjd("visible");
										st.xxbj(e, R.id.xxbj9).kjd("gone");
										st.wb(e, R.id.wb4).zf(notice_con);
										an an1 = st.an(e, R.id.an1);
										an1.zf("进入软件");
										an1.sj.dj(new View.OnClickListener() {
											
											@Override
											public void onClick(View p1)
											{
												tc.dismiss();
												main_one();
											}
										});
										an an2 = st.an(e, R.id.an2);
										an2.zf("今日不再提示");
										an2.sj.dj(new View.OnClickListener() {
											
											@Override
											public void onClick(View p1)
											{
												if (xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE")) {
													wj.xrwb(file + "update.txt", xt.sj("%1$tF"));
													tc.dismiss();
													main_one();
												} else {
													tc.dismiss();
													main_one();
												}
											}
										});
									}
								} else {
									main_one();
								}
							}
						}
					});
				} else {
					main_one();
				}
			}
		});
	}

	/**
	 * Takes the first type-2 figure at data.data."0", loads its image into tx1 through Glide, and
	 * adds a click handler only when its url is non-empty.
	 */
	public void img() {
		final ImageView tx1 = st.tx(R.id.tx1).st;
		final tx tx1s = st.tx(R.id.tx1);
        gj.xc(new Thread() {
			@Override
			public void run() {
				String img_data = wl.hq(url + "index.php?c=api&m=get_figure", new String[]{"type=2"}, "utf-8", null, true, ua, 20000, 20000, null);
				if (!zf.dy(img_data, null)) {
					zf$json json = zf.json(img_data);
					final Object data = json.hq(json.hq(json.hq((json.json), "data"), "data"), "0");
					// This local url shadows the static base inside the Runnable, so the click
					// passes the figure's own link to wl.fw.
					final Object url = json.hq(data, "url");
					final Object image = json.hq(data, "image");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							Glide.with(main.this) .load(image).into(tx1);
							if (!zf.dy(url, "")) {
								tx1s.sj.dj(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											wl.fw(url);
										}
									});
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Adds the saved user.txt/pass.txt pair to user_list.txt as a "#账号[user]密码[pass]" line, only
	 * when both files exist. An existing list is written only if user or pass is not a substring
	 * of it; for example, a list holding "#账号[ab]密码[xy]" with user "a" and pass "x" matches both,
	 * so nothing is written.
	 */
	public void more_user() {
        final String file_user = private_file + "user.txt";
        final String file_pass = private_file + "pass.txt";
        final String file_user_list = private_file + "user_list.txt";
        boolean user_list_zt = wj.cz(file_user_list);
        boolean user_zt = wj.cz(file_user);
        boolean pass_zt = wj.cz(file_pass);
        // Both files are read before the existence checks; the values are used only when both
        // flags are true.
        String user = wj.dqwb(file_user);
        String pass = wj.dqwb(file_pass);
        if (user_zt && pass_zt) {
            if (user_list_zt) {
                String user_list = wj.dqwb(file_user_list);
                if (!zf.cz(user_list, user) || !zf.cz(user_list, pass)) {
                    wj.xrwb(private_file + "user_list.txt", "#账号[" + user + "]密码[" + pass + "]\n");
                }
            } else {
                wj.xrwb(private_file + "user_list.txt", "#账号[" + user + "]密码[" + pass + "]\n");
            }
        }
    }

	/**
	 * Sends the stored pair to loginCheck and sorts the reply by substrings of the raw text: the
	 * success marker stores the "data" token and opens index, an error marker shows the message
	 * and reopens login, and anything else only shows the message.
	 */
	public void login() {
        final String file_user = private_file + "user.txt";
        final String file_pass = private_file + "pass.txt";
        String user = wj.dqwb(file_user);
        String pass = wj.dqwb(file_pass);
        final String url_ = url + "index.php?c=login&m=loginCheck";
        final String[] value = new String[]{"user=" + user, "pass=" + pass};
        gj.xc(new Thread() {
				@Override
				public void run() {
					String data = wl.hq(url_, value, "utf-8", null, true, ua, 20000, 20000, null);
					zf$json json = zf.json(data);
					final JSONObject json_data = json.json;
					final Object message = json.hq(json_data, "message");
					if (zf.cz(data, "成功")) {
						final Object token = json.hq(json_data, "data");
						gj.zt(3000);
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// The token is written before gj.tz, so that on the next start
									// main_code takes the token branch.
									wj.xrwb(private_file + "token.txt", token);
									gj.tz("index");
									gj.gb();
								}
							});
					} else if (zf.cz(data, "错误") || zf.cz(data, "不存在") || zf.cz(data, "效")) {
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(message);
									gj.tz("login");
									gj.gb();
								}
							});
					} else {
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(message);
								}
							});
					}
				}
			});
    }

	/**
	 * With token.txt present the token is checked through getUser; without it, a saved user.txt
	 * triggers login, and with neither the index screen opens directly.
	 */
	public void main_code() {
        final String file_user = private_file + "user.txt";
        boolean user_zt = wj.cz(file_user);
        final String file_token = private_file + "token.txt";
        boolean token_zt = wj.cz(file_token);
        if (token_zt) {
            String token = wj.dqwb(file_token);
            final String[] value = {"token=" + token};
            gj.xc(new Thread() {

					@Override
					public void run() {
						String data = wl.hq((url + "index.php?c=api&m=getUser"), (value), "utf-8", null, true, ua, 20000, 20000, null);
						// A null or empty reply does nothing, and the screen stays as it is.
						if (!zf.dy(data, null)) {
							if (!zf.dy(data, "")) {
								zf$json json = zf.json(data);
								final JSONObject json_ = json.json;
								// A missing status becomes 0 and falls to the message branch; only
								// status 1 with no error marker opens index.
								final int state = zf.dy(json.hq(json_, "status"), null) ? 0 : Integer.parseInt(String.valueOf((json.hq(json_, "status"))));
								final Object message = json.hq(json_, "message");
								// Error markers are checked before status, so a reply with status
								// 1 that also contains one of them still leads to the message and
								// login.
								if (zf.cz(data, "效") || zf.cz(json_, "错误") || zf.cz(json_, "不存在")) {
									gj.jmxc(new Runnable() {
											@Override
											public void run() {
												gj.ts(message);
												login();
											}
										});
								} else if (state == 1) {
									gj.zt(4000);
									gj.jmxc(new Runnable() {
											@Override
											public void run() {
												gj.tz("index");
												gj.gb();
											}
										});
								} else {
									gj.jmxc(new Runnable() {
											@Override
											public void run() {
												gj.ts(message);
											}
										});
								}
							}
						}
					}
				});
        } else if (!token_zt) {
            if (user_zt) {
                login();
            } else {
			// Neither token nor saved user: index opens after the same gj.zt pause that login uses
			// on success.
			gj.xc(new Thread() {
			@Override
			public void run() {
                gj.zt(3000);
				gj.jmxc(new Runnable() {
						@Override
						public void run() {
							gj.tz("index");
							gj.gb();
						}
					});
			}
			});
            }
        }
    }
	/**
	 * Rechecks WRITE_EXTERNAL_STORAGE with gj.zt(1000) between tries; requestCount starts at 1 and
	 * only grows, so the loop stops only on the passing check, which runs more_user and main_code,
	 * or when isFinishing() becomes true.
	 */
	public void qx_xh() {
		gj.xc(new Thread() {
				@Override
				public void run() {
					int requestCount = 1;
					while (requestCount > 0 && !isFinishing()) {
						if (xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE")) {
							more_user();
							main_code();
							break;
						} else {
							gj.zt(1000);
							requestCount++;
						}
					}
				}
			});
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// storage refused: the app closes, as on the sheet's refuse button, which also ends qx_xh's wait
		if (!xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE")) {
			gj.gb();
		}
	}
	/**
	 * With the storage check failing, shows a non-cancelable bottom sheet whose buttons either
	 * close the app or call qqqx and start qx_xh; with it passing, goes straight to more_user and
	 * main_code.
	 */
	public void qx() {
		boolean xr_zt = xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE");
		if (xr_zt == false) {

			final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(lei);
			View bottomdialog = bottomSheetDialog.getLayoutInflater().inflate(R.layout.main_popup, null);
			bottomSheetDialog.setContentView(bottomdialog);
			bottomSheetDialog.show();
			bottomSheetDialog.setCancelable(false);
			// Clearing the design_bottom_sheet background lets the rounded drawable on xxbj1 show
			// at its corners.
			bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);	
			final LinearLayout liner =st.xxbj(bottomdialog,R.id.xxbj1).st;
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			// Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only
			// the two top corners are rounded by 50 px.
			gradientDrawable.setCornerRadii(new float[] { 50, 50, 50, 50, 0, 0, 0, 0, });
			gradientDrawable.setColor(Color.parseColor("#F6F6F6"));
			gradientDrawable.setStroke(3, Color.parseColor("#F6F6F6"));
			liner.setBackgroundDrawable(gradientDrawable);
			st.wb(bottomdialog,R.id.wb1).zf("欢迎使用"+app_name+"，在你使用的时候，需要连接网络，产生的流量费用请咨询当地运营商。在使用"+app_name+"前，请允许软件获取手机相关权限，避免软件使用期间导致异常，然后再开始我们的服务。");
			st.wb(bottomdialog, R.id.wb5).zfys(color);
			st.wb(bottomdialog, R.id.wb6).zfys(color);
			st.wb(bottomdialog, R.id.wb7).zfys(color);

			kp kp2 = st.kp(bottomdialog, R.id.kp2);
			kp2.bwxgys("#EEEEEE");
			// kp2 dismisses the sheet and calls gj.gb without asking again.
			kp2.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						bottomSheetDialog.dismiss();
						gj.gb();
					}
				});
			kp kp3 = st.kp(bottomdialog, R.id.kp3);
			kp3.kpbjys(color);
			kp3.bwxgys("#EEEEEE");
			// kp3 dismisses the sheet, calls qqqx and hands over to qx_xh, which polls until the
			// check passes.
			kp3.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						bottomSheetDialog.dismiss();
						xt.qxgl().qqqx();
						qx_xh();
					}
				});
		} else {
			more_user();
			main_code();
		}
	}
	/**
	 * The storage flag is read once here, before the Thread, and the image branches below decide
	 * on that value.
	 */
	public void main_one() {
		final boolean xr_zt = xt.qxgl().qx("android.permission.WRITE_EXTERNAL_STORAGE");
		final ImageView tx1 = ((tx) st.tx(R.id.tx1)).st;
		final tx tx1s = st.tx(R.id.tx1);
		gj.xc(new Thread() {
				@Override
				public void run() {
					// The fetched text is split on commas, and each entry becomes the host suffix
					// after jiemi.
					String url_x = wl.hq("http://rjk.appserver.example/url_list.txt", "utf-8");
					String[] arr = zf.fg(url_x, ",");
					int arr_num = arr.length;
					int num = 0;
					// The loop stops at the first base whose page contains the "授权后台" marker; the
					// static url keeps the last base tried, whether it matched or not.
					for (String ur : arr) {
						num += 1;
						url = "https://" + jiemi + "." + ur + "/";
						String html = wl.hq(url, "", "utf-8");
						if (zf.cz(html, "授权后台")) {
							String getApi = wl.hq(url + "index.php?c=api&m=getApi", "", "utf-8", null, true, ua, 20000, 20000, null);
							// These rewrites turn JSON objects sent as quoted strings into real
							// objects, e.g. "pure":"{'open':'1'}" becomes "pure":{'open':'1'} and
							// then "pure":{"open":"1"}, before backslashes are removed.
							String jsonData = zf.th(getApi, "\"{", "{");
							jsonData = zf.th(jsonData, "}\"", "}");
							jsonData = zf.th(jsonData, "'", "\"");
							jsonData = zf.th(jsonData, "\\", "");
							zf$json json = zf.json(jsonData);
							final Object json_ = json.json;
							final Object data = json.hq(json_, "data");
							// parseInt on pure.open, and on app.grey below, throws
							// NumberFormatException when the value is missing, which ends this
							// Thread before the Runnable is queued.
							final int open = Integer.parseInt(String.valueOf((json.hq(json.hq(data, "pure"), "open"))));
							final Object colors = (json.hq(data, "color"));
							final Object app = (json.hq(data, "app"));
							final Object api = json.hq(app, "lanzou_api");
							final int greys = Integer.parseInt(String.valueOf(json.hq(app, "grey")));
							final Object icon_urls = json.hq(app, "lanzou_icon_url");
							
							// 广告图数据源
							String imageData = wl.hq((url + "index.php?c=api&m=get_figure"), new String[]{"type=2"}, "utf-8", null, true, ua, 20000, 20000, null);
							zf$json json_img = zf.json(imageData);
							final Object image_data = json_img.hq(json_img.hq(json_img.hq((json_img.json), "data"), "data"), "0");
							final Object img_url = json_img.hq(image_data, "url");
							final Object image = json_img.hq(image_data, "image");
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										// The statics are set first, so qx, called later in this
										// Runnable, colours its sheet with the new color.
										color = colors;
										lanzou_api = api;
										pure_open = open;
										lanzou_icon_url = icon_urls;
										grey = greys;
										// open == 1 switches to the pure screen and closes this
										// one, so qx and the login steps are skipped.
										if (open == 1) {
											gj.tz("pure");
											gj.gb();
										} else {
											// main_img.txt records the image URL saved as
											// main_image.png; the same URL shows the local file, a
											// different one loads through Glide and downloads
											// again, and with no record the URL is recorded and
											// downloaded only when the storage flag is set.
											if (wj.cz(file + "main_img.txt")) {
												String img_txt = wj.dqwb(file + "main_img.txt");
												if (zf.dy(image, img_txt)) {
													st.tx(R.id.tx1).tx(file + "main_image.png");
												} else {
													Glide.with(main.this).load(image).into(tx1);
													gj.xc(new Thread() {
															@Override
															public void run() {
																wl.xz(image, file + "main_image.png");
															}
														});
												}
											} else if (xr_zt) {
												Glide.with(main.this).load(image).into(tx1);
												wj.xrwb(file + "main_img.txt", image);
												gj.xc(new Thread() {
														@Override
														public void run() {
															wl.xz(image, file + "main_image.png");
														}
													});
											} else {
												Glide.with(main.this).load(image).into(tx1);
											}
											if (!zf.dy(img_url, "")) {
												((tx) tx1s).sj.dj(new View.OnClickListener() {
														@Override
														public void onClick(View view) {
															wl.fw(img_url);
														}
													});
											}
											 // qx runs only on the non-pure path, after the banner
											 // is set up, so the permission sheet and the login
											 // steps follow it.
											 qx();
										}
										// A ColorMatrix with saturation 0, set as the
										// hardware-layer paint of the decor view, draws the whole
										// window in grayscale; this runs on both paths.
										if (greys == 1) {
											Paint pain = new Paint();
											ColorMatrix colorMatrix = new ColorMatrix();
											colorMatrix.setSaturation(0);
											pain.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
											getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, pain);
										}
									}
								});
							break;
						} else {
							// num equals arr_num only on the last entry, so the error on xxbj1
							// appears once, after every host has failed.
							if (num == arr_num) {
								gj.jmxc(new Runnable() {
										@Override
										public void run() {
											st.tctx(R.id.xxbj1, "网络连接错误！", 0);
											}
										});
								break;
							}
						}
					}
				}
			});
	}
	
	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		// Runs during onCreate's setup call, so e exists before any update or notice dialog is
		// built.
		e = View.inflate(lei, R.layout.update, null);
	}
	/**
	 * After each edit of R.id.wb3, a non-empty main_wb3.zf() text refetches the figure and the API
	 * colour with the short wl.hq form; empty text does nothing.
	 */
	private void afterWb3TextChanged(Editable s) {
		final String url2 = main_wb3.zf();
		if (!zf.dy(url2,"")) {
			final ImageView tx1 = st.tx(R.id.tx1).st;
			final tx tx1s = st.tx(R.id.tx1);
			gj.xc(new Thread() {
					@Override
					public void run() {
						String img_data = wl.hq((url + "index.php?c=api&m=get_figure"), new String[]{"type=2"}, "utf-8");
						if (!zf.dy(img_data, null)) {
							zf$json json = zf.json(img_data);
							final Object data = json.hq(json.hq(json.hq((json.json), "data"), "data"), "0");
							final Object img_url = json.hq(data, "url");
							final Object image = json.hq(data, "image");
							String api = wl.hq(url + "index.php?c=api&m=getApi","utf-8");
							zf$json apiJson = zf.json(api);
							// Unlike main_one, the getApi text is parsed as received, without the
							// quote and backslash rewriting.
							final Object colors = json.hq(apiJson.hq(apiJson.json, "data"), "color");
							
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										Glide.with(main.this).load(image).into(tx1);
										if (!zf.dy(img_url, "")) {
											tx1s.sj.dj(new View.OnClickListener() {
													@Override
													public void onClick(View view) {
														wl.fw(img_url);
													}
												});
										}
										color = colors;
									}
								});
						}
					}
				});
			}
		}
	private void onWb3TextChanged(CharSequence s, int start, int before, int count) {}
	private void beforeWb3TextChanged(CharSequence s, int start, int count, int after) {}

	/**
	 * The no-argument form passes this and a null root, so view lookups go through the activity.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View rootView) {
		((TextView) findViewById(activity, rootView, R.id.wb3)).addTextChangedListener(wb3TextWatcher);
		RelativeLayout main_v = (RelativeLayout)findViewById(activity, rootView, R.id.main_v);
		__layoutIsLoaded(activity, rootView);
	}
	
}
