package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMimeTypeMap;

import standin.Backend;

/** The function screens: web page, ASMR, pictures, video, game (J56–J58, J60, J61). */
@RunWith(RobolectricTestRunner.class)
public class FunctionTest {
	/**
	 * Upper bound in ms for every wait in these tests.
	 */
	static final long T = 20000;
	final Phone phone = new Phone();

	// J56: a home tile opens function_page; back walks the page's history, then two backs close it.
	@Test
	public void webPageLoadsWalksBackThenDoubleBackCloses() throws Exception {
		account(false);
		start();
		tapRow(R.id.wb1, "使用教程", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(function_page.class), T));
		Activity page = phone.top();
		WebView web = page.findViewById(R.id.llq1);
		assertTrue(phone.texts().contains("使用教程"));
		assertEquals("http://pages.appserver.example/tool.html", web.getUrl());
		assertTrue(Phone.get(web.getUrl()).contains("实用工具"));
		// The test web view loads nothing itself, so history is pushed by hand; going back depends
		// on these entries.
		shadowOf(web).pushEntryToHistory(web.getUrl()); // the web engine's part: the page loaded
		web.loadUrl("http://pages.appserver.example/kami.html"); // the user follows a link
		shadowOf(web).pushEntryToHistory(web.getUrl());
		// First back returns to the earlier page; the second, with no history left, only warns;
		// the third closes.
		back(page);
		assertEquals("http://pages.appserver.example/tool.html", web.getUrl());
		assertFalse(page.isFinishing());
		back(page);
		assertEquals("再返回一次即可退出！", Phone.toast());
		assertFalse(page.isFinishing());
		back(page);
		assertTrue(page.isFinishing());
	}

	// J57: a member's tap on an ASMR row opens the media with its type.
	@Test
	public void asmrMemberOpensMediaByType() throws Exception {
		account(true);
		openAsmr();
		tapRow(R.id.wb1, "雨夜白噪音", R.id.kp1);
		assertTrue(phone.until(() -> !viewed().isEmpty(), T));
		Intent view = viewed().get(0);
		assertEquals("http://asmr.appserver.example/media/rain-night.mp3", view.getDataString());
		assertEquals("audio/mpeg", view.getType());
	}

	// J57 rule: a guest's tap shows the sign-in sheet (F08), which leads to registering.
	@Test
	public void asmrGuestGetsSignInSheet() {
		openAsmr();
		tapRow(R.id.wb1, "海浪轻拍", R.id.kp1);
		assertTrue(phone.texts().contains("注册登录后，才可以使用本功能哦！"));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> phone.on(reg.class), T));
	}

	// J57 rule: with pd 1 a non-member is sent to buy_vip and nothing plays.
	@Test
	public void asmrNonMemberIsSentToBuyVip() throws Exception {
		account(false);
		openAsmr();
		tapRow(R.id.wb1, "海浪轻拍", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(buy_vip.class), T));
		assertEquals("会员验证失败,请先开通会员！", Phone.toast());
		assertTrue(viewed().isEmpty());
	}

	// J57 rule: the JSON source format, and pd 0 opens the media for any signed-in user.
	@Test
	public void asmrJsonSourceWithPdZeroOpensForNonMember() throws Exception {
		// Switches the ASMR source to pd 0 with a JSON list; passing null in finally restores the
		// default for later tests.
		Backend.getApi(apiText().replace("1,http://asmr.appserver.example/list.txt", "0,http://asmr.appserver.example/list.json"));
		try {
			account(false);
			openAsmr();
			tapRow(R.id.wb1, "翻书声助眠", R.id.kp1);
			assertTrue(phone.until(() -> !viewed().isEmpty(), T));
			assertEquals("http://asmr.appserver.example/media/pages.mp4", viewed().get(0).getDataString());
			assertEquals("video/mp4", viewed().get(0).getType());
		} finally {
			Backend.getApi(null);
		}
	}

	// J58: categories and latest list, paging to the end, a category's list and its next page, an album's
	// images, a picture, then the history lists the pictures seen.
	@Test
	public void picturesListPageBrowseAndHistory() throws Exception {
		account(true);
		start();
		tapRow(R.id.wb1, "美图", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(function_meitu.class) && rows(R.id.v7lb1) == 4 && rows(R.id.v7lb2) == 3, T));
		assertEquals("http://meitu.appserver.example/", phone.top().getIntent().getStringExtra("url"));
		assertTrue(phone.texts().contains("风景"));
		RecyclerView list = phone.top().findViewById(R.id.v7lb1);
		swipeUp(list);
		// Pages of 4 load as 4, 8, then 10, so the third swipe finds nothing more and toasts.
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 8, T));
		swipeUp(list);
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 10, T));
		swipeUp(list);
		assertTrue(phone.until(() -> "已经全部加载完了呢！".equals(Phone.toast()), T));
		tapRow(R.id.wb1, "风景", R.id.kp1);
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 4 && phone.texts().contains("星空银河"), T));
		swipeUp(list);
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 5, T));
		tapRow(R.id.wb1, "山间晨雾", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(function_meitu_browse.class) && rows(R.id.v7lb1) == 4, T));
		assertTrue(phone.texts().contains("山间晨雾"));
		Activity browse = phone.top();
		View first = ((RecyclerView) browse.findViewById(R.id.v7lb1)).getChildAt(0);
		first.findViewById(R.id.tx1).performClick();
		assertTrue(phone.until(() -> phone.on(picture.class), T));
		// The first picture of an album ends in "-1.png".
		assertTrue(phone.top().getIntent().getStringExtra("img_url").endsWith("-1.png"));
		back(phone.top());
		back(browse);
		assertTrue(phone.until(() -> phone.on(function_meitu.class), T));
		click(R.id.wb3);
		assertTrue(phone.until(() -> phone.on(function_video_history.class) && rows(R.id.v7lb1) == 1, T));
		assertTrue(phone.texts().contains("山间晨雾"));
	}

	// J60: the banner route opens the video screen; a member gets categories, latest list, paging, a row
	// plays its stream; the history lists it and clears.
	@Test
	public void videoMemberListsPagesPlaysAndKeepsHistory() throws Exception {
		account(true);
		start();
		tapRow(R.id.wb3, "影视专区|function_video", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(function_video.class) && rows(R.id.v7lb1) == 8 && rows(R.id.v7lb2) == 3, T));
		Activity video = phone.top();
		tapRow(R.id.wb1, "电影", R.id.kp1);
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 4, T));
		RecyclerView list = video.findViewById(R.id.v7lb1);
		swipeUp(list);
		assertTrue(phone.until(() -> rows(R.id.v7lb1) == 6, T));
		swipeUp(list);
		assertTrue(phone.until(() -> "已经全部加载完了呢！".equals(Phone.toast()), T));
		String title = text(list.getChildAt(0), R.id.wb1);
		list.getChildAt(0).findViewById(R.id.kp1).performClick();
		assertTrue(phone.until(() -> phone.on(function_video_play.class), T));
		assertTrue(phone.texts().contains(title));
		VideoView player = phone.top().findViewById(R.id.sp1);
		assertTrue(shadowOf(player).getVideoPath().matches("http://video.appserver.example/stream/\\d+\\.mp4"));
		back(phone.top());
		assertTrue(phone.until(() -> phone.on(function_video.class), T));
		click(R.id.wb3);
		assertTrue(phone.until(() -> phone.on(function_video_history.class) && rows(R.id.v7lb1) == 1, T));
		assertTrue(phone.texts().contains(title));
		click(R.id.wb2);
		assertTrue(phone.until(() -> phone.on(function_video.class), T));
		// Clearing the history deletes the file in the shared folder.
		assertFalse(new File(Phone.folder(), "影视/history.txt").exists());
	}

	// J60 rule: the member check closes the video screen for a non-member, with its toast.
	@Test
	public void videoClosesOutANonMember() throws Exception {
		account(false);
		start();
		tapRow(R.id.wb3, "影视专区|function_video", R.id.kp1);
		assertTrue(phone.until(() -> "会员验证失败,请先开通会员！".equals(Phone.toast()), T));
		// Gives the finish that follows the toast its turn.
		phone.settle(100);
		assertTrue(opened(function_video.class).isFinishing());
		assertTrue(phone.on(index.class));
	}

	// J61: the banner route opens the game page; downloads go to the browser; back, then a double back closes.
	@Test
	public void gamePageDownloadsToBrowserAndDoubleBackCloses() throws Exception {
		start();
		tapRow(R.id.wb3, "休闲游戏|function_game", R.id.kp1);
		assertTrue(phone.until(() -> phone.on(function_game.class), T));
		Activity game = phone.top();
		WebView web = game.findViewById(R.id.llq1);
		assertTrue(phone.until(() -> "http://game.appserver.example/".equals(web.getUrl()), T));
		shadowOf(web).pushEntryToHistory(web.getUrl()); // the web engine's part: the page loaded
		// (?s) lets .* cross lines; the greedy prefix picks the last download link on the page,
		// and the base URL ends in "/".
		String link = web.getUrl() + Phone.get(web.getUrl()).replaceAll("(?s).*<a href=\"/(download/[^\"]+)\".*", "$1");
		// the user taps the page's download link: the web view hands the download over
		shadowOf(web).getDownloadListener().onDownloadStart(link, "Mozilla/5.0", "attachment", "application/vnd.android.package-archive", 1024);
		phone.settle(100);
		assertEquals(link, viewed().get(0).getDataString());
		back(game);
		assertEquals("再返回一次即可退出！", Phone.toast());
		assertFalse(game.isFinishing());
		back(game);
		assertTrue(game.isFinishing());
	}

	// ---- helpers ----

	void start() {
		phone.startTo(index.class);
		// On failure the message shows the top screen, the last toast and the screen text.
		assertTrue(phone.top() + " " + Phone.toast() + "\n" + phone.texts(), phone.on(index.class));
	}

	/** Intents the app sent to other apps to view a link or a file. */
	List<Intent> viewed() {
		List<Intent> l = new ArrayList<>();
		for (Intent i : phone.opened) if (Intent.ACTION_VIEW.equals(i.getAction())) l.add(i);
		return l;
	}

	Activity opened(Class<? extends Activity> cls) {
		// Searches from the newest screen, so the latest instance of a class wins.
		for (int i = phone.screens.size() - 1; i >= 0; i--) if (phone.screens.get(i).get().getClass() == cls) return phone.screens.get(i).get();
		throw new AssertionError(cls + " not opened");
	}

	void openAsmr() {
		ShadowMimeTypeMap mime = shadowOf(android.webkit.MimeTypeMap.getSingleton());
		// Without these the lookup finds no type for the media's extension.
		mime.addExtensionMimeTypeMapping("mp3", "audio/mpeg"); // the phone's own type table
		mime.addExtensionMimeTypeMapping("mp4", "video/mp4");
		start();
		phone.tap(R.id.kp6);
		assertTrue(phone.until(() -> phone.on(function_asmr.class) && rows(R.id.v7lb1) == 4, T));
		// The ASMR screen is started without extras.
		assertNull(phone.top().getIntent().getExtras());
	}

	/** A user registered earlier whose account the phone keeps (user.txt/pass.txt): the app signs in at start. */
	static void account(boolean member) throws Exception {
		// A unique name each run: nanoTime 1234567 gives "fnqglj", so earlier registrations never
		// clash.
		String user = "fn" + Long.toString(System.nanoTime(), 36), pass = "pw" + user;
		succeeded(Phone.register(user, pass, "12345"));
		if (member) {
			String token = new JSONObject(succeeded(Phone.post("c=login&m=loginCheck", "user=" + user + "&pass=" + pass))).getString("data");
			Backend.addCardKey("key-" + user, 30);
			succeeded(Phone.post("c=api&m=kami", "token=" + token + "&kami=key-" + user));
		}
		// With these saved the app signs in by itself at start.
		Phone.save("user.txt", user);
		Phone.save("pass.txt", pass);
	}

	/** A backend reply that must say it succeeded. */
	static String succeeded(String reply) {
		assertTrue(reply, reply.contains("成功"));
		return reply;
	}

	static String apiText() throws Exception {
		return Phone.get("http://api.appserver.example/index.php?c=api&m=getApi");
	}

	/** Taps a view of the top screen (not of a sheet another screen left open). */
	void click(int id) {
		phone.top().findViewById(id).performClick();
		// Short settle so the tap's effects show before the next check.
		phone.settle(50);
	}

	/** Presses and releases the back key on the screen (at once: a second press within 1.5 s counts as a double back). */
	void back(Activity a) {
		// Down and up go in back to back, so two calls in a row fall within the 1.5 s double-back
		// window.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A finger drags the list up and lets go (the list is at its end: the app loads the next page). */
	void swipeUp(View v) {
		long t = SystemClock.uptimeMillis();
		// Starts 5 px above the bottom and moves up 40 px per step; on a 1000 px list the finger
		// goes from 995 to 795.
		float x = v.getWidth() / 2f, y = v.getHeight() - 5f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
		phone.settle(50);
	}

	int rows(int list) {
		Activity a = phone.top();
		RecyclerView rv = a == null ? null : a.findViewById(list);
		// -1 tells a missing list or adapter apart from an empty one.
		return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps (view CLICK of) the list row on the top screen whose text view ID shows TEXT, scrolling lists to it. */
	void tapRow(int id, String text, int click) {
		View[] found = new View[1];
		assertTrue("no row " + text, phone.until(() -> (found[0] = find(phone.top().getWindow().getDecorView(), id, text)) != null, T));
		View row = found[0];
		while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
		// The click target may be the row itself.
		View target = row.getId() == click ? row : row.findViewById(click);
		assertNotNull(target);
		target.performClick();
		phone.settle(50);
	}

	static View find(View v, int id, String text) {
		if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) v;
			// Scrolls one position at a time and runs the looper so newly bound rows can be
			// searched; the adapter is checked on every pass.
			for (int p = 0; rv.getAdapter() != null && p < rv.getAdapter().getItemCount(); p++) {
				View r = childrenFind(rv, id, text);
				if (r != null) return r;
				rv.scrollToPosition(p);
				shadowOf(android.os.Looper.getMainLooper()).idle();
			}
			return childrenFind(rv, id, text);
		}
		return childrenFind(v, id, text);
	}

	static View childrenFind(View v, int id, String text) {
		if (!(v instanceof ViewGroup)) return null;
		// Children are copied before the walk: searching a nested list scrolls it, which can
		// change the child views.
		List<View> kids = new ArrayList<>();
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) kids.add(((ViewGroup) v).getChildAt(i));
		for (View k : kids) {
			View r = find(k, id, text);
			if (r != null) return r;
		}
		return null;
	}
}
