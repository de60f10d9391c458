// Stands in for i.app.iClass of the missing iApp runtime library: base of the app's helper classes, acting on the AppInfo's activity.
package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

public class iClass {
	public AppInfo _APPINFO;
	public st st;
	public gj gj;
	public wl wl;
	public zf zf;
	public wj wj;
	public xt xt;

	public iClass(AppInfo app) {
		_APPINFO = app;
		st = new st(app);
		gj = new gj(app);
		wl = new wl(app);
		zf = new zf();
		wj = new wj(app);
		xt = new xt(app);
	}
}
