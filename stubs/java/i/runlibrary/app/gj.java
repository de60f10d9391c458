// Stands in for i.runlibrary.app.gj (工具) of the missing iApp runtime library: threads, toasts, navigation.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class gj {
	static final String TAG = "iapp";
	private static final String PKG = "com.pribetix.app.";
	private final AppInfo app;

	public static class mtbf {
	}

	public gj(AppInfo app) {
		this.app = app;
	}

	private Activity a() {
		return app.activity;
	}

	/** Starts the thread; an exception only ends that thread and is logged. */
	public void xc(Thread t) {
		t.setUncaughtExceptionHandler((th, e) -> Log.e(TAG, "uncaught in " + th.getName(), e));
		t.start();
	}

	/** Runs r on the UI thread; exceptions are logged, not thrown. From a worker it returns once r has run. */
	public void jmxc(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		a().runOnUiThread(() -> {
			try {
				r.run();
			} catch (Exception e) {
				Log.e(TAG, "jmxc", e);
			} finally {
				done.countDown();
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void ts(Object msg) {
		final String text = String.valueOf(msg);
		Runnable show = () -> Toast.makeText(a(), text, Toast.LENGTH_SHORT).show();
		if (Looper.myLooper() == Looper.getMainLooper()) show.run();
		else a().runOnUiThread(show);
	}

	public void tz(String name) {
		tz(name, null, null);
	}

	/** Starts com.pribetix.app.&lt;name&gt; with each value as a String extra; an unknown name only toasts. */
	public void tz(String name, String[] keys, Object[] values) {
		Class<?> cls;
		try {
			cls = Class.forName(PKG + name);
		} catch (ClassNotFoundException e) {
			cls = null;
		}
		if (cls == null || !Activity.class.isAssignableFrom(cls)) {
			Log.w(TAG, "tz: no screen " + name);
			ts("页面不存在：" + name);
			return;
		}
		Intent intent = new Intent(a(), cls);
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				Object v = values != null && i < values.length ? values[i] : null;
				intent.putExtra(keys[i], v == null ? null : String.valueOf(v));
			}
		}
		a().startActivity(intent);
	}

	public void gb() {
		a().finish();
	}

	public void sc(Object o) {
		Log.i(TAG, o instanceof Object[] ? Arrays.toString((Object[]) o) : String.valueOf(o));
	}

	public void zt(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// interrupted: go on
		}
	}

	/** Shows the home screen. */
	public void xszm() {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			a().startActivity(home);
		} catch (Exception e) {
			Log.w(TAG, "xszm", e);
		}
	}

	public gj$Animationx dh() {
		return new gj$Animationx();
	}
}
