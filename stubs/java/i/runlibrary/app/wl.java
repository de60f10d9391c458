// Stands in for i.runlibrary.app.wl (网络) of the missing iApp runtime library: blocking HTTP requests, downloads, opening links.
package i.runlibrary.app;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class wl {
	private final AppInfo app;

	public wl(AppInfo app) {
		this.app = app;
	}

	public String hq(Object url) {
		return hq(url, null, "utf-8", null, true, null, 20000, 20000, null);
	}

	public String hq(Object url, String charset) {
		return hq(url, null, charset, null, true, null, 20000, 20000, null);
	}

	public String hq(Object url, Object data, String charset) {
		return hq(url, data, charset, null, true, null, 20000, 20000, null);
	}

	/**
	 * GET (data null or "") or POST (String[] of "k=v" joined with '&amp;', values URL-encoded with
	 * charset; a String is sent as is). headers: "Name=value||Name=value". b5: follow redirects;
	 * p9 unused. Returns the body decoded with charset, or null on any failure.
	 */
	public String hq(Object url, Object data, String charset, String cookie, boolean b5, String headers,
			int connectTimeoutMs, int readTimeoutMs, Object p9) {
		if (url == null) return null;
		String cs = charset == null || charset.isEmpty() ? "utf-8" : charset;
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) url(url).openConnection();
			c.setConnectTimeout(connectTimeoutMs);
			c.setReadTimeout(readTimeoutMs);
			c.setInstanceFollowRedirects(b5);
			if (headers != null) {
				for (String h : headers.split("\\|\\|")) {
					int eq = h.indexOf('=');
					if (eq > 0) c.setRequestProperty(h.substring(0, eq).trim(), h.substring(eq + 1));
				}
			}
			if (cookie != null) c.setRequestProperty("Cookie", cookie);
			byte[] body = postBody(data, cs);
			if (body != null) {
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + cs);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			if (c.getResponseCode() >= 400) return null;
			try (InputStream in = c.getInputStream()) {
				return new String(readAll(in), cs);
			}
		} catch (Exception e) {
			Log.w(gj.TAG, "hq " + url + ": " + e);
			return null;
		} finally {
			if (c != null) c.disconnect();
		}
	}

	private static byte[] postBody(Object data, String cs) throws Exception {
		if (data instanceof String[]) {
			StringBuilder sb = new StringBuilder();
			for (String p : (String[]) data) {
				if (p == null) continue;
				while (p.startsWith("&")) p = p.substring(1);
				if (p.isEmpty()) continue;
				if (sb.length() > 0) sb.append('&');
				int eq = p.indexOf('=');
				if (eq < 0) sb.append(URLEncoder.encode(p, cs));
				else sb.append(p, 0, eq + 1).append(URLEncoder.encode(p.substring(eq + 1), cs));
			}
			return sb.toString().getBytes(cs);
		}
		if (data == null || String.valueOf(data).isEmpty()) return null;
		return String.valueOf(data).getBytes(cs);
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** Opens url with ACTION_VIEW (browser or the app of its scheme). */
	public void fw(Object url) {
		if (url == null) return;
		try {
			app.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))));
		} catch (Exception e) {
			Log.w(gj.TAG, "fw " + url + ": " + e);
		}
	}

	/** The URL with non-ASCII bytes and spaces percent-encoded (UTF-8), as a phone's HTTP stack sends it. */
	static URL url(Object url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : String.valueOf(url).getBytes(StandardCharsets.UTF_8)) {
			sb.append(b <= 0x20 ? String.format("%%%02X", b & 255) : String.valueOf((char) b));
		}
		return new URL(sb.toString());
	}

	/** Downloads url to path: 0 saved, 1 path already exists, -1 failed. */
	public int xz(Object url, String path) {
		if (url == null || path == null) return -1;
		File f = wj.file(path);
		if (f.exists()) return 1;
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) url(url).openConnection();
			c.setConnectTimeout(20000);
			c.setReadTimeout(20000);
			if (c.getResponseCode() >= 400) return -1;
			File dir = f.getParentFile();
			if (dir != null) dir.mkdirs();
			try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(f)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			}
			return 0;
		} catch (Exception e) {
			Log.w(gj.TAG, "xz " + url + ": " + e);
			f.delete();
			return -1;
		} finally {
			if (c != null) c.disconnect();
		}
	}
}
