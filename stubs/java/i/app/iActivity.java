// Stands in for i.app.iActivity of the missing iApp runtime library: base of every screen, page class and list-row class.
package i.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iActivity extends Activity {
	public AppInfo _APPINFO;
	public st st;
	public gj gj;
	public wl wl;
	public zf zf;
	public wj wj;
	public xt xt;
	public sj sj;
	private Activity _$_host;

	public iActivity() {
		_$_useApp(new AppInfo(this, this));
	}

	private void _$_useApp(AppInfo app) {
		_APPINFO = app;
		st = new st(app);
		gj = new gj(app);
		wl = new wl(app);
		zf = new zf();
		wj = new wj(app);
		xt = new xt(app);
		sj = new sj(app);
	}

	/** For page and row instances (never started themselves): helpers and _APPINFO act on host. */
	public void _$_bindHost(Activity host) {
		_$_host = host;
		_$_useApp(host instanceof iActivity ? ((iActivity) host)._APPINFO : new AppInfo(host, host));
	}

	@Override
	public void startActivity(Intent intent) {
		if (_$_host != null) _$_host.startActivity(intent);
		else super.startActivity(intent);
	}

	/** root's view with that id, or the activity's when root is null. */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(Activity activity, View root, int id) {
		if (root != null) return (T) root.findViewById(id);
		return (T) (activity != null ? activity : _APPINFO.activity).findViewById(id);
	}

	/** Hook: the layout (screen, page or row view) is ready. */
	public void __layoutIsLoaded(Activity activity, View root) {
	}

	/** Hook run by the runtime for pages and rows; subclasses attach their listeners here. */
	public void _$_viewAutomaticSettingEvent(Activity activity, View root) {
		__layoutIsLoaded(activity, root);
	}
}
