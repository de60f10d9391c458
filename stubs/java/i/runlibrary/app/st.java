// Stands in for i.runlibrary.app.st (视图) of the missing iApp runtime library: finds views and wraps them; dialogs.
package i.runlibrary.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import i.runlibrary.app.v.an;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.qtgd;
import i.runlibrary.app.v.sp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;

public class st {
	private final AppInfo app;

	public st(AppInfo app) {
		this.app = app;
	}

	private Activity a() {
		return app.activity;
	}

	/** The view with that id under root (a View), or in the bound activity (root null or an Activity); else null. */
	private View find(Object root, int id) {
		if (root instanceof View) return ((View) root).findViewById(id);
		Activity act = root instanceof Activity ? (Activity) root : root == null ? a() : null;
		return act == null ? null : act.findViewById(id);
	}

	public View findViewById(int id) {
		return a().findViewById(id);
	}

	public wb wb(int id) { return wb(null, id); }
	public wb wb(Object root, int id) { return new wb(a(), find(root, id)); }
	public kp kp(int id) { return kp(null, id); }
	public kp kp(Object root, int id) { return new kp(a(), find(root, id)); }
	public xxbj xxbj(int id) { return xxbj(null, id); }
	public xxbj xxbj(Object root, int id) { return new xxbj(a(), find(root, id)); }
	public xdbj xdbj(Object root, int id) { return new xdbj(a(), find(root, id)); }
	public tx tx(int id) { return tx(null, id); }
	public tx tx(Object root, int id) { return new tx(a(), find(root, id)); }
	public an an(Object root, int id) { return new an(a(), find(root, id)); }
	public bjk bjk(int id) { return bjk(null, id); }
	public bjk bjk(Object root, int id) { return new bjk(a(), find(root, id)); }
	public jdt jdt(int id) { return new jdt(a(), find(null, id)); }
	public llq llq(int id) { return llq(null, id); }
	public llq llq(Object root, int id) { return new llq(a(), find(root, id)); }
	public v7lb v7lb(int id) { return v7lb(null, id); }
	public v7lb v7lb(Object root, int id) { return new v7lb(a(), find(root, id)); }
	public hdct hdct(int id) { return hdct(null, id); }
	public hdct hdct(Object root, int id) { return new hdct(a(), find(root, id)); }
	public sp sp(int id) { return new sp(a(), find(null, id)); }
	public qtgd qtgd(Object root, int id) { return new qtgd(a(), find(root, id)); }

	/** 弹窗: shows an AlertDialog with content as its view (taken out of any old parent) and returns it. */
	public AlertDialog tc(Object title, Object content) {
		AlertDialog.Builder b = new AlertDialog.Builder(a());
		if (title != null) b.setTitle(String.valueOf(title));
		if (content instanceof View) {
			View v = (View) content;
			if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
			b.setView(v);
		} else if (content != null) {
			b.setMessage(String.valueOf(content));
		}
		AlertDialog d = b.create();
		d.show();
		return d;
	}

	/** 提醒: a Snackbar on the view anchorId (0 short, 1 long, more = ms); a Toast when that can't be shown. */
	public void tctx(int anchorId, String text, int duration) {
		View anchor = a().findViewById(anchorId);
		if (anchor != null) {
			try {
				int d = duration == 0 ? Snackbar.LENGTH_SHORT : duration == 1 ? Snackbar.LENGTH_LONG : duration;
				Snackbar.make(anchor, text, d).show();
				return;
			} catch (Throwable e) {
				// no usable parent or theme: fall back to a Toast
			}
		}
		Toast.makeText(a(), text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
