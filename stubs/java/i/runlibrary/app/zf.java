// Stands in for i.runlibrary.app.zf (字符) of the missing iApp runtime library: string functions and the JSON wrapper factory.
package i.runlibrary.app;

import java.util.Random;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class zf {
	private static final Random RANDOM = new Random();

	/** Never null: the wrapper's json field is null when text isn't a JSON object. */
	public zf$json json(Object text) {
		JSONObject o = null;
		if (text instanceof JSONObject) o = (JSONObject) text;
		else if (text != null) {
			try {
				o = new JSONObject(String.valueOf(text));
			} catch (Exception e) {
				o = null;
			}
		}
		return new zf$json(o);
	}

	/** 等于: both null → true, one null → false, else equal texts. */
	public boolean dy(Object a, Object b) {
		if (a == null || b == null) return a == b;
		return String.valueOf(a).equals(String.valueOf(b));
	}

	/** 存在: s contains part. */
	public boolean cz(Object s, String part) {
		return s != null && part != null && String.valueOf(s).contains(part);
	}

	/** startsWith */
	public boolean ckt(String s, String prefix) {
		return s != null && prefix != null && s.startsWith(prefix);
	}

	/** endsWith; a null suffix matches nothing. */
	public boolean cjw(Object s, String suffix) {
		return s != null && suffix != null && String.valueOf(s).endsWith(suffix);
	}

	/** 替换: replaces every occurrence of from, literally. */
	public String th(Object s, String from, Object to) {
		if (s == null) return null;
		String str = String.valueOf(s);
		if (from == null || from.isEmpty()) return str;
		return str.replace(from, String.valueOf(to));
	}

	/** 取出: text after the first start (null: from the beginning) up to the next end (null: to the end); not found → null. */
	public String qc(Object s, Object start, String end) {
		if (s == null) return null;
		String str = String.valueOf(s);
		int from = 0;
		if (start != null) {
			String st = String.valueOf(start);
			int i = str.indexOf(st);
			if (i < 0) return null;
			from = i + st.length();
		}
		if (end == null) return str.substring(from);
		int j = str.indexOf(end, from);
		return j < 0 ? null : str.substring(from, j);
	}

	/** 分割: literal split (trailing empties dropped); null → empty array. */
	public String[] fg(Object s, String sep) {
		if (s == null) return new String[0];
		return String.valueOf(s).split(Pattern.quote(sep));
	}

	public String qctwkg(String s) {
		return s == null ? null : s.trim();
	}

	/** 随机数 in [min, max]. */
	public int sjs(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		return min + RANDOM.nextInt(max - min + 1);
	}
}
