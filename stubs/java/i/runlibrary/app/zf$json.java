// Stands in for i.runlibrary.app.zf$json of the missing iApp runtime library: JSON wrapper returned by zf.json.
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONObject;

public class zf$json {
	/** The parsed object, or null when the text wasn't a JSON object. */
	public JSONObject json;

	public zf$json(JSONObject json) {
		this.json = json;
	}

	/**
	 * Value of key in container: a JSONObject's member, a JSONArray's element for a numeric key
	 * (a String starting with '{' or '[' is parsed first). JSON null or anything else → null.
	 */
	public Object hq(Object container, String key) {
		Object c = container;
		if (c instanceof String) {
			String s = ((String) c).trim();
			try {
				if (s.startsWith("{")) c = new JSONObject(s);
				else if (s.startsWith("[")) c = new JSONArray(s);
			} catch (Exception e) {
				return null;
			}
		}
		Object v = null;
		if (c instanceof JSONObject && key != null) v = ((JSONObject) c).opt(key);
		else if (c instanceof JSONArray && key != null) {
			try {
				v = ((JSONArray) c).opt(Integer.parseInt(key.trim()));
			} catch (NumberFormatException e) {
				v = null;
			}
		}
		return v == JSONObject.NULL ? null : v;
	}

	/** 对象列表: the JSONArray at key, or null. */
	public JSONArray dxlb(Object container, String key) {
		Object v = hq(container, key);
		return v instanceof JSONArray ? (JSONArray) v : null;
	}

	/** 对象: the i-th element as a JSONObject, or null. */
	public JSONObject dx(JSONArray a, int i) {
		return a == null ? null : a.optJSONObject(i);
	}

	/** 对象: the JSONObject at key, or null. */
	public JSONObject dx(Object container, String key) {
		Object v = hq(container, key);
		return v instanceof JSONObject ? (JSONObject) v : null;
	}

	/** 长度: null → 0. */
	public int cd(JSONArray a) {
		return a == null ? 0 : a.length();
	}
}
