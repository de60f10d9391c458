// Stands in for i.runlibrary.app.xt (系统) of the missing iApp runtime library: status bar, orientation, permissions, time, clipboard.
package i.runlibrary.app;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.util.Date;
import java.util.Locale;

public class xt {
	private final AppInfo app;

	public xt(AppInfo app) {
		this.app = app;
	}

	private Activity a() {
		return app.activity;
	}

	public Pm pm() {
		return new Pm();
	}

	public Qxgl qxgl() {
		return new Qxgl();
	}

	/** 屏幕 */
	public class Pm {
		/** 状态栏: colour ("#AARRGGBB", '#' optional; transparent lets the content draw behind), mode 1 = dark icons. */
		@SuppressWarnings("deprecation")
		public void ztl(String color, int mode) {
			int c;
			try {
				c = Color.parseColor(color.startsWith("#") ? color : "#" + color);
			} catch (Exception e) {
				return;
			}
			Window w = a().getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(c);
			int f = Color.alpha(c) == 0
					? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
			if (mode == 1) f |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			w.getDecorView().setSystemUiVisibility(f);
		}

		/** 横屏: landscape when true. */
		public void hsp(boolean b) {
			a().setRequestedOrientation(b ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/** 权限管理 */
	public class Qxgl {
		/** 权限: is the permission granted. */
		public boolean qx(String permission) {
			return a().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}

		/** 请求权限: asks for the storage permissions. */
		public void qqqx() {
			a().requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
		}
	}

	/** 时间: the current time formatted with format (e.g. "%1$tH"). */
	public String sj(String format) {
		return String.format(Locale.US, format, new Date());
	}

	/** 剪切板写入 */
	public void jqbxr(Object text) {
		ClipboardManager cm = (ClipboardManager) a().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", String.valueOf(text)));
	}

	/** 打开应用: launches the package's start screen (not installed: logged). */
	public void dkyy(String pkg) {
		Intent launch = a().getPackageManager().getLaunchIntentForPackage(pkg);
		if (launch == null) {
			Log.w(gj.TAG, "dkyy: not installed " + pkg);
			return;
		}
		a().startActivity(launch);
	}
}
