// Stands in for i.runlibrary.app.wj (文件) of the missing iApp runtime library: text files, "@name" assets, device storage paths.
package i.runlibrary.app;

import android.os.Environment;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class wj {
	private static final String SDCARD = "/storage/emulated/0/";
	private final AppInfo app;

	public wj(AppInfo app) {
		this.app = app;
	}

	/** A path under /storage/emulated/0/ lives in the device's external storage directory. */
	static File file(String path) {
		if (path.startsWith(SDCARD))
			return new File(Environment.getExternalStorageDirectory(), path.substring(SDCARD.length()));
		return new File(path);
	}

	public boolean cz(String path) {
		if (path == null) return false;
		if (path.startsWith("@")) return dqwb(path) != null;
		return file(path).exists();
	}

	/** Whole text (UTF-8), exactly as stored; "@name" reads the asset; missing or unreadable → null. */
	public String dqwb(String path) {
		if (path == null) return null;
		try {
			if (path.startsWith("@")) {
				try (InputStream in = app.activity.getAssets().open(path.substring(1))) {
					return new String(wl.readAll(in), StandardCharsets.UTF_8);
				}
			}
			File f = file(path);
			if (!f.isFile()) return null;
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** Overwrites the file with String.valueOf(text), creating missing folders. */
	public void xrwb(String path, Object text) {
		if (path == null) return;
		File f = file(path);
		File dir = f.getParentFile();
		if (dir != null) dir.mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.w(gj.TAG, "xrwb " + path + ": " + e);
		}
	}

	public void sc(String path) {
		if (path != null) file(path).delete();
	}

	/** 获取目录: the folder holding path (as given, with a trailing '/'). */
	public String hqml(String path) {
		if (path == null) return null;
		int i = path.lastIndexOf('/');
		return i < 0 ? path : path.substring(0, i + 1);
	}
}
