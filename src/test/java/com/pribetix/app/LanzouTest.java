package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.Backend;
import standin.Cloud;

/** The file-cloud parts (J14, J22–J26, J62) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a common phone: the app page's list needs more height than the default 470dp
public class LanzouTest {
	private final Phone phone = new Phone();

	@After
	public void restore() {
		Backend.getApi(null);
		// Left busy, every later test's list requests would fail.
		Cloud.busy = false;
	}

	/** J14: the home page lists the hot folder's files; a tap opens that file's detail. */
	@Test
	public void hotAppOpensItsDetail() {
		home();
		assertTrue(phone.until(() -> phone.texts().contains("极简笔记.apk"), 20000));
		tap("极简笔记.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("没有广告的笔记本。"), 20000));
		String s = phone.texts();
		assertTrue(s, s.contains("极简笔记.apk") && s.contains("下载（5.8 M）") && s.contains("免费") && s.contains("安卓"));
	}

	/** J22: the app page shows the banner and one tab per source; a tab tap lists that folder. */
	@Test
	public void tabSwitchesTheSource() throws Exception {
		appPage();
		assertTrue(phone.texts().contains("＃精选资源每日更新"));
		// The chosen source tab is saved to app/lanzou.txt; the first tab is used when none is
		// chosen.
		assertEquals("精选应用", Phone.read("app/lanzou.txt"));
		tap("游戏合集");
		assertTrue(phone.until(() -> phone.texts().contains("方块消消乐.apk") && phone.texts().contains("会员专享游戏。"), 20000));
		assertFalse(phone.texts().contains("常用工具"));
		assertEquals("游戏合集", Phone.read("app/lanzou.txt"));
	}

	/** J23: in web mode the share page is in the web view; a download there offers the browser. */
	@Test
	public void webModeDownloadOpensTheBrowser() throws Exception {
		// list_type llq selects web mode.
		Backend.getApi(seed().replace("\"list_type\":\"json\"", "\"list_type\":\"llq\""));
		signedIn();
		home();
		phone.tap(R.id.xxbj3);
		WebView web = index.ymgl[1].findViewById(R.id.llq1);
		assertTrue(phone.until(() -> "https://www.lanzoui.com/b0apps".equals(shadowOf(web).getLastLoadedUrl()), 20000));
		// No page engine runs, so each tap inside the page is replayed by fetching the page and
		// loading the link's target.
		follow(web, "文件管理器.apk");
		follow(web, "普通下载");
		follow(web, "下载");
		assertTrue(phone.until(() -> Phone.dialog() != null && phone.texts().contains("浏览器下载"), 20000));
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 5000));
		assertTrue(last().startsWith("https://www.lanzoui.com/file/?iapp101."));
	}

	/** J23 rule: a link to another app in the page is handed to that app once. */
	@Test
	public void webModeOpensAnAppLinkOnce() throws Exception {
		Backend.getApi(seed().replace("\"list_type\":\"json\"", "\"list_type\":\"llq\""));
		home();
		phone.tap(R.id.xxbj3);
		WebView web = index.ymgl[1].findViewById(R.id.llq1);
		assertTrue(phone.until(() -> "https://www.lanzoui.com/b0apps".equals(shadowOf(web).getLastLoadedUrl()), 20000));
		int before = phone.opened.size();
		// True means the app took the link instead of the web view loading it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mqqapi://card/show_pslcard?uin=10001"));
		phone.settle(200);
		// Exactly one intent, not one per retry.
		assertEquals(before + 1, phone.opened.size());
	}

	/** J24: list mode lists folders and files; swiping to the bottom loads the next page until none is left. */
	@Test
	public void listModePagesToTheEnd() {
		appPage();
		assertTrue(phone.texts().contains("本目录每周更新，“会员资源”目录需要密码。"));
		RecyclerView list = index.ymgl[1].findViewById(R.id.v7lb2);
		swipeToEnd(list);
		// The first swipe at the end loads the next page, the second finds none left.
		assertTrue(phone.until(() -> "加载完成！".equals(Phone.toast()), 20000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> "没有了".equals(Phone.toast()), 20000));
		assertTrue(phone.texts().contains("电脑版同步助手.exe"));
		// 13 rows: every page of folders and files together.
		assertEquals(13, list.getAdapter().getItemCount());
		swipeToEnd(list);
		// Once the end is known, a further swipe answers at once, without a request, hence no
		// wait.
		assertEquals("没有了~", Phone.toast());
	}

	/** J24: the row class also opens as a screen of its own (its hook then gets no row view). */
	@Test
	public void rowClassOpensAsAScreen() {
		phone.open(new Intent(RuntimeEnvironment.getApplication(), app_lanzou_app_list.class));
		assertTrue(phone.on(app_lanzou_app_list.class) && phone.texts().contains("下载"));
	}

	/** J24/J26 rule: when the cloud's list requests fail, the app stays up; a new app page still shows its banner. */
	@Test
	public void failedListRequestsDoNotEndTheApp() {
		appPage();
		RecyclerView list = index.ymgl[1].findViewById(R.id.v7lb2);
		tapRow(list, "常用工具");
		assertTrue(phone.until(() -> phone.on(app_lanzou_folder.class) && phone.texts().contains("单位换算.apk"), 20000));
		// From here the cloud's list requests fail.
		Cloud.busy = true;
		swipeToEnd(phone.top().findViewById(R.id.v7lb1)); // the folder's next page
		phone.settle(500);
		phone.top().onBackPressed();
		tapRow(list, "常用工具"); // the folder's first page
		phone.settle(500);
		phone.top().onBackPressed();
		tapRow(list, "会员资源");
		password("1234");
		phone.settle(500);
		assertTrue(phone.texts().contains("获取 Pribetix 的文件"));
		phone.tap(R.id.kp2);
		swipeToEnd(list); // the app page's next page
		tap("游戏合集"); // a source without subfolders
		tap("精选应用"); // one with subfolders
		// Waits the full 3 s, so a late failure on a worker thread is still seen.
		assertFalse(phone.until(LanzouTest::crashed, 3000));
		home(); // the app page's first page: the page sets up the rest after it
		phone.tap(R.id.xxbj3);
		assertTrue(phone.until(() -> phone.texts().contains("＃精选资源每日更新"), 20000));
	}

	/** J25: a file's detail shows its description and type; download and open go to the browser. */
	@Test
	public void fileDetailDownloadsInTheBrowser() throws Exception {
		signedIn();
		appPage();
		tapRow(index.ymgl[1].findViewById(R.id.v7lb2), "文件管理器.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("管理手机里的文件。"), 20000));
		String s = phone.texts();
		assertTrue(s, s.contains("下载（4.4 M）") && s.contains("免费") && s.contains("安卓"));
		downloadInTheBrowser();
		assertTrue(last().startsWith("https://www.lanzoui.com/file/?iapp101."));
		phone.tap(R.id.kp12);
		assertTrue(phone.until(() -> "https://www.lanzoui.com/iapp101".equals(last()), 5000));
		// a file whose page has no description shows the cloud's own, not the last file's
		phone.top().onBackPressed();
		phone.tap(R.id.xxbj3);
		tapRow(index.ymgl[1].findViewById(R.id.v7lb2), "手电筒.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("该文件暂无描述"), 20000));
		assertFalse(phone.texts().contains("管理手机里的文件。"));
	}

	/** J25 gates: a guest is asked to sign in; a non-member is sent to buy VIP on a VIP source. */
	@Test
	public void downloadStopsAtTheGates() throws Exception {
		appPage();
		tapRow(index.ymgl[1].findViewById(R.id.v7lb2), "文件管理器.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class), 20000));
		// Dropped only once the detail is open, so only the download tap meets the guest gate.
		noToken();
		phone.tap(R.id.kp7);
		assertTrue(phone.until(() -> phone.texts().contains("注册登录后，才可以使用本功能哦！"), 5000));
		phone.tap(R.id.kp2);

		signedIn();
		appPage();
		tap("游戏合集");
		tapRow(index.ymgl[1].findViewById(R.id.v7lb2), "方块消消乐.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("经典消除游戏。"), 20000));
		assertTrue(phone.texts().contains("会员"));
		phone.tap(R.id.kp7);
		assertTrue(phone.until(() -> phone.on(buy_vip.class), 20000));
		assertEquals("会员验证失败,请先开通会员！", Phone.toast());
	}

	/** J26: a folder shows its cover, description and list, paged by swiping. */
	@Test
	public void folderListsAndPages() {
		appPage();
		tapRow(index.ymgl[1].findViewById(R.id.v7lb2), "常用工具");
		assertTrue(phone.until(() -> phone.on(app_lanzou_folder.class) && phone.texts().contains("单位换算.apk"), 20000));
		assertTrue(phone.texts().contains("小工具合集"));
		RecyclerView list = phone.top().findViewById(R.id.v7lb1);
		swipeToEnd(list);
		assertTrue(phone.until(() -> "加载完成！".equals(Phone.toast()), 20000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> "没有了".equals(Phone.toast()), 20000));
		assertTrue(phone.texts().contains("快捷键大全.txt"));
		assertEquals(9, list.getAdapter().getItemCount());
	}

	/** J26 rule: a locked folder asks for its password; a wrong one is refused, the right one lists it. */
	@Test
	public void lockedFolderNeedsTheRightPassword() {
		appPage();
		RecyclerView list = index.ymgl[1].findViewById(R.id.v7lb2);
		tapRow(list, "会员资源");
		password("0000");
		// A wrong password toasts and does not open the folder screen.
		assertTrue(phone.until(() -> "密码不正确".equals(Phone.toast()) && !phone.on(app_lanzou_folder.class), 20000));
		tapRow(list, "会员资源");
		password("1234");
		assertTrue(phone.until(() -> phone.texts().contains("会员工具包.apk") && phone.texts().contains("会员教程.txt"), 20000));
		RecyclerView files = phone.top().findViewById(R.id.v7lb1);
		swipeToEnd(files);
		assertTrue(phone.until(() -> "加载完成！".equals(Phone.toast()), 20000));
		assertEquals(9, files.getAdapter().getItemCount());
	}

	/** J62: pure mode lists and pages the pure folder; a row's file downloads without signing in. */
	@Test
	public void pureModeDownloadsWithoutSignIn() throws Exception {
		// An open pure section makes the app start on the pure screen instead of index.
		Backend.getApi(seed().replace("\"pure\":{\"open\":0", "\"pure\":{\"open\":1"));
		phone.launch();
		assertTrue(phone.until(() -> phone.on(pure.class) && phone.texts().contains("纯净浏览器.apk"), 30000));
		assertTrue(phone.texts().contains("纯净下载") && phone.texts().contains("免登录下载精选资源"));
		RecyclerView list = phone.top().findViewById(R.id.v7lb1);
		assertEquals("https://www.lanzoui.com/images/type/zip.gif", icon(list, "字体包.zip"));
		swipeToEnd(list);
		assertTrue(phone.until(() -> "加载完成！".equals(Phone.toast()), 20000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> "没有了".equals(Phone.toast()), 20000));
		assertEquals("https://www.lanzoui.com/images/type/zip.gif", icon(list, "铃声合集.zip"));
		tapRow(list, "纯净天气.apk");
		// Dropped after the tap: the download itself must not need a token.
		noToken();
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("安卓"), 20000));
		assertTrue(phone.texts().contains("纯净天气.apk") && phone.texts().contains("下载（2.2 M）"));
		downloadInTheBrowser();
		assertTrue(last().startsWith("https://www.lanzoui.com/file/?ipur308."));
	}

	/** J62 rule: a failed list request in pure mode, paging or at the start, does not end the app. */
	@Test
	public void pureModeSurvivesAFailedList() throws Exception {
		Backend.getApi(seed().replace("\"pure\":{\"open\":0", "\"pure\":{\"open\":1"));
		phone.launch();
		assertTrue(phone.until(() -> phone.on(pure.class) && phone.texts().contains("纯净浏览器.apk"), 30000));
		Cloud.busy = true;
		swipeToEnd(phone.top().findViewById(R.id.v7lb1));
		android.app.Activity first = phone.top();
		phone.launch();
		// A different instance proves the second start opened a new screen.
		assertTrue(phone.until(() -> phone.on(pure.class) && phone.top() != first && phone.texts().contains("纯净下载"), 30000));
		assertFalse(phone.until(LanzouTest::crashed, 3000));
	}

	/** J62 rule: a user still signed in from normal mode downloads a pure-mode file as well. */
	@Test
	public void pureModeDownloadsWhenSignedIn() throws Exception {
		signedIn();
		home();
		assertNotNull(index.token);
		Backend.getApi(seed().replace("\"pure\":{\"open\":0", "\"pure\":{\"open\":1"));
		phone.launch();
		assertTrue(phone.until(() -> phone.on(pure.class) && phone.texts().contains("纯净相机.apk"), 30000));
		tapRow(phone.top().findViewById(R.id.v7lb1), "纯净相机.apk");
		assertTrue(phone.until(() -> phone.on(app_lanzou_app.class) && phone.texts().contains("安卓"), 20000));
		downloadInTheBrowser();
		assertTrue(last().startsWith("https://www.lanzoui.com/file/?ipur302."));
	}

	// ---- the user's part ----

	private void home() {
		phone.startTo(index.class);
		phone.until(() -> phone.texts().contains("新版本已上线，欢迎体验！"), 20000);
		tap("关闭");
	}

	private void appPage() {
		home();
		phone.tap(R.id.xxbj3);
		assertTrue(phone.until(() -> phone.texts().contains("常用工具"), 20000));
	}

	private void password(String pwd) {
		assertTrue(phone.until(() -> phone.on(app_lanzou_folder.class) && phone.texts().contains("获取 Pribetix 的文件"), 20000));
		((EditText) Phone.dialog().findViewById(R.id.bjk1)).setText(pwd);
		phone.tap(R.id.kp3);
	}

	/** Taps the text on the showing sheet, else on the screen (its nearest clickable holder). */
	private void tap(String text) {
		Dialog d = Phone.dialog();
		View v = d == null ? null : find(d.getWindow().getDecorView(), text);
		if (v == null) v = find(phone.top().getWindow().getDecorView(), text);
		assertNotNull(text, v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
		v.performClick();
		phone.settle(100);
	}

	/** Swipes the list until the row with this text shows, then taps its button. */
	private void tapRow(RecyclerView list, String text) {
		View row = null;
		// At most 20 swipes; only rows laid out on screen are searched.
		for (int i = 0; i < 20 && (row = row(list, text)) == null; i++) swipe(list);
		assertNotNull(text, row);
		button(row).performClick();
		phone.settle(100);
	}

	/** On the detail screen: kp7 loads the direct link, the download sheet's browser button opens it. */
	private void downloadInTheBrowser() throws Exception {
		phone.tap(R.id.kp7);
		WebView web = phone.top().findViewById(R.id.llq1);
		// String.valueOf turns a not-yet-loaded null URL into "null" rather than failing.
		assertTrue(phone.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/file/?"), 20000));
		// Stands in for the web view fetching the link, so the download listener fires.
		load(web);
		assertTrue(phone.until(() -> Phone.dialog() != null && phone.texts().contains("浏览器下载"), 20000));
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 5000));
	}

	private static View row(RecyclerView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
		return null;
	}

	private static View button(View v) {
		if (v.hasOnClickListeners()) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View b = button(((ViewGroup) v).getChildAt(i));
			if (b != null) return b;
		}
		return null;
	}

	/** Swipes until the list stops at its end or grows by a page. */
	private void swipeToEnd(RecyclerView list) {
		int rows = list.getAdapter().getItemCount();
		for (int i = 0; i < 30; i++) {
			swipe(list);
			// Stops once the list cannot scroll down or a new page has grown the adapter; 30
			// swipes without either fails.
			if (!list.canScrollVertically(1) || list.getAdapter().getItemCount() != rows) return;
		}
		fail("the list does not reach its end");
	}

	/** A slow finger swipe upwards (no fling): the list scrolls and comes to rest. */
	private void swipe(RecyclerView list) {
		// Lets the main looper run 100 ms so pending layout and frames happen before the touch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // time passes: the screen draws its frames
		// From 90% of the height up by 80%; a 1000 px list drags from y 900 to y 100.
		float x = list.getWidth() / 2f, y = list.getHeight() * 0.9f, dy = list.getHeight() * 0.8f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 10 ms apart; the lift comes at 1000 ms, and the long pause before it keeps the
		// release velocity low, so there is no fling.
		for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y - dy, 0));
		phone.settle(200);
	}

	private static View find(View v, String text) {
		// Hidden subtrees are skipped, so a text under a gone view never counts as on screen.
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** The icon address the row with this name loads (its hidden wb5). */
	private static String icon(RecyclerView list, String name) {
		// wb5 is read straight by id; find would skip it, as it is hidden.
		return ((TextView) row(list, name).findViewById(R.id.wb5)).getText().toString();
	}

	/** A worker thread of the app died of an exception (on a phone that ends the app). */
	private static boolean crashed() {
		// Relies on the app logging a thread's uncaught exception under tag "iapp" with this
		// prefix.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("iapp")) if (l.msg.startsWith("uncaught")) return true;
		return false;
	}

	private String last() {
		// Callers wait for a non-empty opened list first; an empty one would throw here.
		Intent i = phone.opened.get(phone.opened.size() - 1);
		return String.valueOf(i.getData());
	}

	// ---- the web view's part (no web engine runs here) ----

	/** Follows the link with this text on the page the web view shows, as a tap inside the page. */
	private void follow(WebView web, String text) throws Exception {
		String url = shadowOf(web).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Group 1 is the href, group 2 the link's inner text; DOTALL lets a link span lines.
		Matcher m = Pattern.compile("<a [^>]*href=\"([^\"]+)\"[^>]*>(.*?)</a>", Pattern.DOTALL).matcher(html);
		while (m.find())
			if (m.group(2).contains(text)) {
				// Relative hrefs are resolved against the current page's URL.
				web.loadUrl(new URL(new URL(url), m.group(1)).toString());
				load(web);
				return;
			}
		fail("no link " + text + " on " + url);
	}

	/** Loads what the web view was told to load; a file goes to the app's download listener. */
	private static void load(WebView web) throws Exception {
		String url = shadowOf(web).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		String cd = c.getHeaderField("Content-Disposition");
		// An attachment is handed to the app's download listener, as a web view would do with a
		// file.
		if (cd != null && cd.startsWith("attachment"))
			shadowOf(web).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", cd, c.getContentType(), c.getContentLengthLong());
		// The body is read to the end either way, so the request completes.
		c.getInputStream().readAllBytes();
	}

	// ---- state from before the run ----

	/** An account registered earlier whose user name and password the app saved (auto sign-in at start). */
	private static void signedIn() throws Exception {
		// A new account every run: the name ends in nanoTime mod 10^9.
		String user = "lz" + System.nanoTime() % 1000000000L;
		// The number is always five digits, 10000 to 99999; nanoTime mod 90000 = 4321 gives
		// "14321".
		assertTrue(Phone.register(user, "pw2468", String.valueOf(10000 + System.nanoTime() % 90000)).contains("注册成功"));
		Phone.save("user.txt", user);
		Phone.save("pass.txt", "pw2468");
	}

	/** No account on this phone: drops the token an earlier test's sign-in left in this JVM (a new process has none). */
	private static void noToken() {
		index.token = null;
	}

	private static String seed() throws Exception {
		// Read relative to the working directory the tests run in.
		return new String(Files.readAllBytes(Paths.get("stubs/servers/data/getApi.json")), StandardCharsets.UTF_8);
	}
}
