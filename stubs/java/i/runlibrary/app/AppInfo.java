// Stands in for i.runlibrary.app.AppInfo of the missing iApp runtime library: the activity all helpers act on.
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
	public final Activity activity;
	public final Object owner;

	public AppInfo(Activity activity, Object owner) {
		this.activity = activity;
		this.owner = owner;
	}
}
