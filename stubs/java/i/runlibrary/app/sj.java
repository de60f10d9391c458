// Stands in for i.runlibrary.app.sj (数据) of the missing iApp runtime library: intent extras, list-row data, md5.
package i.runlibrary.app;

import android.os.Bundle;
import android.view.View;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class sj {
	private final AppInfo app;

	public sj(AppInfo app) {
		this.app = app;
	}

	/** The row data of the nearest row root at or above v; none → empty data at position -1. */
	public sj$lb lb(View v) {
		Object p = v;
		while (p instanceof View) {
			Object tag = ((View) p).getTag();
			if (tag instanceof sj$lb) return (sj$lb) tag;
			p = ((View) p).getParent();
		}
		return new sj$lb(-1, null);
	}

	/** 获取跳转: the bound activity's intent extra as a String, null when absent. */
	@SuppressWarnings("deprecation")
	public String hqtz(String key) {
		android.content.Intent in = app.activity.getIntent();
		Bundle b = in == null ? null : in.getExtras();
		Object v = b == null ? null : b.get(key);
		return v == null ? null : String.valueOf(v);
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte x : d) sb.append(String.format("%02x", x & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
