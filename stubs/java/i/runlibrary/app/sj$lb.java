// Stands in for i.runlibrary.app.sj$lb of the missing iApp runtime library: the data of one list row (tag of the row's root view).
package i.runlibrary.app;

import java.util.Collections;
import java.util.Map;

public class sj$lb {
	private final int position;
	private final Map<Integer, Object> values;

	public sj$lb(int position, Map<Integer, Object> values) {
		this.position = position;
		this.values = values == null ? Collections.<Integer, Object>emptyMap() : values;
	}

	/** 列表存放数据: the value given to the adapter's j(...) for that view id, or null. */
	public Object lbcfsj(int viewId) {
		return values.get(viewId);
	}

	/** 列表存放位置: 0-based row position (-1 when not in a row). */
	public int lbcfwz() {
		return position;
	}
}
