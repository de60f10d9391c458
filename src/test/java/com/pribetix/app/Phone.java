package com.pribetix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;
import standin.StandIn;

/** Does the phone's part for AppStart and the tests: starts what the app asks for, grants what it requests. */
public class Phone {
	/**
	 * Every screen built, in start order; top() scans this list from the end.
	 */
	public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/** Intents for other apps (browser, share sheet, media player), in order. */
	public final List<Intent> opened = new ArrayList<>();
	/**
	 * When false, permission requests are left unanswered, so a test can deliver its own result.
	 */
	public boolean grant = true;
	/**
	 * Requests already granted, so that each request object is granted only once.
	 */
	private final List<Object> asked = new ArrayList<>();

	/**
	 * Kept so that the next Phone can take this one's screens off the window manager.
	 */
	private static Phone last;

	/** A new phone takes the previous one's screens off the window manager first (see close). */
	public Phone() {
		// The backend is started before the previous phone's screens are closed.
		StandIn.start();
		if (last != null) last.close();
		last = this;
	}

	/** Registers a user on the backend stand-in, as the register screen would (C7); returns the reply. */
	public static String register(String user, String pass, String qq) throws Exception {
		return post("c=register&m=reg", "user=" + user + "&pass=" + pass + "&email=" + qq + "@qq.com");
	}

	/** An account registered earlier, saved by an earlier run as the signed-in one (user.txt/pass.txt), and the storage allowed. */
	public static void signedIn(String user, String pass, String qq) throws Exception {
		register(user, pass, qq);
		// The storage permission is granted so that the app can read the saved account files on
		// start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		save("user.txt", user);
		save("pass.txt", pass);
	}

	/** A form posted to the backend stand-in (the query follows "index.php?", e.g. "c=login&m=loginCheck"), as another session of the app would; returns the reply. */
	public static String post(String query, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://api.appserver.example/index.php?" + query).openConnection();
		// setDoOutput turns the request into a POST carrying the form as its body.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** The page or reply at this address. */
	public static String get(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Serves getApi with one change to the seed document. */
	public static void api(String from, String to) throws Exception {
		// The path is relative to the working directory of the test run.
		String seed = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/servers/data/getApi.json")), "UTF-8");
		// Fails, naming the text, when the seed no longer holds it, rather than serving the seed
		// unchanged.
		assertTrue(from, seed.contains(from));
		Backend.getApi(seed.replace(from, to));
	}

	/** Writes a file of the app (folder: see file), as an earlier run of the app would have. */
	public static void save(String name, String text) throws Exception {
		File f = file(name);
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	/** A file of the app (folder: see file), as the app left it; null if there is none. */
	public static String read(String name) throws Exception {
		File f = file(name);
		return f.exists() ? new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8") : null;
	}

	/** The sign-in files (user, pass, user_list, token) are in the app's private files folder, the others in its storage folder. */
	static File file(String name) {
		// The pattern picks the folder: "token.txt" and "user_list.txt" go to the files folder,
		// while "app/find.txt" and "user2.txt" go to folder().
		return new File(name.matches("(user|pass|user_list|token)\\.txt") ? RuntimeEnvironment.getApplication().getFilesDir() : folder(), name);
	}

	/** The app's folder on the device's storage. */
	public static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Pribetix");
	}

	public Activity launch() {
		return open(new Intent(RuntimeEnvironment.getApplication(), main.class));
	}

	/** Launches the app, agrees on the storage-permission sheet if it shows, and waits for the given screen. */
	public Activity startTo(Class<? extends Activity> screen) {
		launch();
		// Waits for either the screen or the permission sheet with its agree button kp3, whichever
		// comes first.
		until(() -> on(screen) || (sheet() != null && sheet().findViewById(R.id.kp3) != null), 30000);
		// When the screen was not reached, the sheet is assumed to be showing and its agree button
		// is tapped.
		if (!on(screen)) tap(R.id.kp3);
		until(() -> on(screen), 30000);
		return top();
	}

	@SuppressWarnings("unchecked")
	public Activity open(Intent intent) {
		try {
			// Only explicit intents get here, and their class must be on the test classpath.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			screens.add(c);
			// setup() takes the screen through create, start and resume and makes it visible.
			c.setup();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the app run until the condition holds (or the time is up), doing the system's part meanwhile. */
	public boolean until(BooleanSupplier done, long ms) {
		// The condition is checked after every step, so even a time of 0 runs one step; polling
		// happens every 20 ms.
		long end = System.currentTimeMillis() + ms;
		while (true) {
			step();
			if (done.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			// An interrupt ends the wait as not done.
			try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
		}
	}

	public void settle(long ms) {
		until(() -> false, ms);
	}

	private void step() {
		// Posted work runs first, so screens it starts are picked up in the same step.
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// Intents for this package become screens; implicit intents and intents for other
			// packages are recorded in opened.
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) open(next);
			else opened.add(next);
		}
		for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
			ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
			if (r != null && grant && !asked.contains(r)) {
				asked.add(r);
				shadowOf(app).grantPermissions(r.requestedPermissions);
			}
		}
	}

	/** Takes this phone's screens and sheets off the window manager, so later tests' frames don't draw them. */
	void close() {
		// Dialogs are dismissed before their screens are removed.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
		for (ActivityController<? extends Activity> c : screens) {
			View decor = c.get().getWindow().peekDecorView();
			// Screens never shown, or already taken off the window, are skipped.
			if (decor == null || !decor.isAttachedToWindow()) continue;
			// Robolectric cleared the main queue, traversal barriers and all, after the previous test: a screen
			// still marked as waiting for a traversal would remove its barrier again, and that throws.
			ReflectionHelpers.setField(decor.getViewRootImpl(), "mTraversalScheduled", false);
			c.get().getWindowManager().removeViewImmediate(decor);
		}
	}

	/** The top screen that is still open. */
	public Activity top() {
		// Finishing or destroyed screens are skipped, so finish() on the top screen makes the one
		// below it top again.
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity a = screens.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed()) return a;
		}
		return null;
	}

	public boolean on(Class<? extends Activity> cls) {
		Activity a = top();
		return a != null && a.getClass() == cls;
	}

	public static String toast() {
		// null when no toast has been shown since the last reset.
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** The texts a user sees: the top screen, then each dialog that is showing. */
	public String texts() {
		StringBuilder sb = new StringBuilder();
		Activity a = top();
		if (a != null) texts(a.getWindow().getDecorView(), sb);
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) texts(d.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		// Empty texts are left out; each text ends with a newline.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The dialog showing last, or null. */
	public static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
		return null;
	}

	/** The dialog showing last over the top screen (not one left open on a screen under it), or null. */
	public Dialog sheet() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context c = shown.get(i).getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
			if (shown.get(i).isShowing() && c == top()) return shown.get(i);
		}
		return null;
	}

	/** Taps the view with this id: in the top screen's showing dialog if it has one, else on the top screen. */
	public void tap(int id) {
		// The showing sheet is searched first, and the screen only when the sheet lacks the id.
		Dialog d = sheet();
		View v = d == null ? null : d.findViewById(id);
		if (v == null) v = top().findViewById(id);
		v.performClick();
		step();
	}

	/** Plays the web engine for a web view of the app: fetches the page it was last told to load (with the
	 *  cookies set for it), tells the app's client the page finished, and returns the page. */
	public String load(android.webkit.WebView w) throws Exception {
		String url = shadowOf(w).getLastLoadedUrl();
		java.net.URLConnection c = new java.net.URL(url).openConnection();
		String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
		if (cookie != null) c.setRequestProperty("Cookie", cookie);
		String page = new String(c.getInputStream().readAllBytes(), "UTF-8");
		// onPageFinished is only reported after the page has been fetched.
		shadowOf(w).getWebViewClient().onPageFinished(w, url);
		step();
		return page;
	}

	public void screenshot(File png) throws Exception {
		View root = top().getWindow().getDecorView();
		// createBitmap throws on a zero width or height, which is what the decor view has before
		// layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
