/*
 * Robolectric tests that start the app to its index screen as a guest or as a saved user and drive
 * the index shell and its home page through taps, back keys and dialogs. Each test sets up its
 * backend data first, then calls home() or signedIn(), which wait for the announcement dialog and
 * return the home page view. The helpers then poll with Phone.until to find list rows, dialogs and
 * outgoing intents. Static fields on index survive between tests in the same JVM, so freshProcess
 * clears them before each test.
 */
package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The index shell and the home page (J06–J13, J15–J21). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The announcement text: notice() uses it to tell the announcement dialog from any other shown
	 * dialog, and the copy test compares the clipboard against it.
	 */
	private static final String NOTICE = "新版本已上线，欢迎体验！";
	/**
	 * JUnit 4 builds a new test instance for each test method, so each test drives its own Phone.
	 */
	private final Phone phone = new Phone();

	@Before
	public void freshProcess() {
		// a new app process: these statics start empty (the JVM keeps them from earlier tests;
		// index is only touched once main has run, as index reads main's colour when loaded)
		if (main.color == null) return;
		// Clears a token left by an earlier test's sign-in, so a guest test is not treated as
		// signed in.
		index.token = null;
		// Cleared so listModeSheetWritesTheChoice can wait for the list type to be loaded again,
		// instead of passing on a value left from an earlier run.
		index.lanzou_list_type = null;
	}

	@After
	public void restore() {
		// Runs after every test, including failed ones, so a test's Backend.getApi or Phone.api
		// setup ends with that test.
		Backend.getApi(null);
	}

	/** Starts the app to index as a guest and closes the home announcement. */
	private View home() {
		// Waits up to 20 s for the announcement, closes it with kp2, then returns ymgl[0], the
		// home page; the tests reach the app page as ymgl[1].
		phone.startTo(index.class);
		assertTrue(phone.until(() -> notice() != null, 20000));
		notice().findViewById(R.id.kp2).performClick();
		return index.ymgl[0];
	}

	/** Starts the app signed in as a fresh user (an earlier run saved the account). */
	private View signedIn(String user) throws Exception {
		// Registers the account and writes the saved user and password files before home() starts
		// the app, so that start-up finds them.
		Phone.register(user, "pw123456", "12345");
		Phone.save("user.txt", user);
		Phone.save("pass.txt", "pw123456");
		return home();
	}

	private static Dialog notice() {
		// getShownDialogs also lists dialogs that were closed, so the check below needs isShowing
		// as well as the text match.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView t = d.findViewById(R.id.home_popup_wb1);
			if (d.isShowing() && t != null && t.getText().toString().equals(NOTICE)) return d;
		}
		return null;
	}

	/** The row at POS of the list LIST on PAGE, scrolled into view; null while not there. */
	private View row(View page, int list, int pos) {
		RecyclerView rv = page.findViewById(list);
		// A missing adapter, or too few items, means the list has not loaded yet: pos 2 needs a
		// count of at least 3.
		if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= pos) return null;
		RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
		// A holder is null while its row is off screen; scrolling and idling the main looper for
		// 50 ms lets layout run once before the second lookup.
		if (h == null) {
			rv.scrollToPosition(pos);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			h = rv.findViewHolderForAdapterPosition(pos);
		}
		return h == null ? null : h.itemView;
	}

	private View waitRow(View page, int list, int pos) {
		// The lambda can only report found or not found, so after the poll succeeds the row is
		// looked up a second time to return it.
		assertTrue("row " + pos, phone.until(() -> row(page, list, pos) != null, 20000));
		return row(page, list, pos);
	}

	private void tapRow(View page, int list, int pos, int id) {
		// Clicks the child view with the given id inside the row, not the row itself.
		waitRow(page, list, pos).findViewById(id).performClick();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String extra(Activity a, String key) {
		return a.getIntent().getStringExtra(key);
	}

	/** The intent for another app with this action (the browser, the share sheet), once sent. */
	private Intent sent(String action) {
		assertTrue(action, phone.until(() -> find(action) != null, 10000));
		return find(action);
	}

	private Intent find(String action) {
		// Returns the first intent with a matching action, in the order Phone recorded them.
		for (Intent i : phone.opened) if (action.equals(i.getAction())) return i;
		return null;
	}

	private boolean back(Activity a) {
		// Calls onKeyDown directly with a down event and returns whether the activity handled the
		// key.
		return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	// ---- J06–J10: the index shell ----

	@Test
	public void tabsHeaderGreyModeAndBackKey() throws Exception {
		// The grey 0 and grey 1 fragments go to Phone.api; after that the decor view is expected
		// on a hardware layer.
		Phone.api("\"grey\":0", "\"grey\":1");
		home();
		Activity a = phone.top();
		assertEquals(View.LAYER_TYPE_HARDWARE, a.getWindow().getDecorView().getLayerType());
		// header image from getApi index.background replaces the plain header; titles take title_color
		assertTrue(phone.until(() -> a.findViewById(R.id.xxbj7).getVisibility() == View.GONE, 10000));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tx1).getVisibility());
		assertEquals(Color.WHITE, ((TextView) index.ymgl[0].findViewById(R.id.wb11)).getCurrentTextColor());
		// xxbj3 selects pager item 1, and xxbj6 selects item 3; the tab colours then show which
		// tab is current.
		a.findViewById(R.id.xxbj3).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.hdct1)).getCurrentItem());
		assertEquals(Color.parseColor("#3F7FFF"), ((TextView) a.findViewById(R.id.app_wb)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.home_wb)).getCurrentTextColor());
		a.findViewById(R.id.xxbj6).performClick();
		assertEquals(3, ((ViewPager) a.findViewById(R.id.hdct1)).getCurrentItem());
		back(a); // my → notice
		assertEquals(2, ((ViewPager) a.findViewById(R.id.hdct1)).getCurrentItem());
		// After xxbj2, the first back key only shows the exit toast and the second finishes the
		// activity.
		a.findViewById(R.id.xxbj2).performClick();
		back(a);
		assertEquals("再返回一次将退出软件！", Phone.toast());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void shareSendsTheShareText() {
		home();
		phone.top().findViewById(R.id.tx2).performClick();
		// The text goes out inside a chooser, so the send intent is read back from its
		// EXTRA_INTENT.
		Intent chooser = sent(Intent.ACTION_CHOOSER);
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("软件名称：Pribetix\n\n软件介绍：好用的应用与资源合集，快来下载吧！\n\n下载地址：http://pages.appserver.example/share.html",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void listModeSheetWritesTheChoice() throws Exception {
		home();
		// Waits until index has loaded json as the list type, so kp35 below hits the already-set
		// branch.
		assertTrue(phone.until(() -> "json".equals(index.lanzou_list_type), 10000));
		phone.top().findViewById(R.id.tx3).performClick();
		phone.tap(R.id.kp35); // json is the mode in use
		assertEquals("你已经设置过了", Phone.toast());
		// Choosing the mode already in use writes no file.
		assertFalse(new File(Phone.folder(), "app/list_type.txt").exists());
		phone.tap(R.id.kp36);
		assertEquals("设置成功，重启后生效！", Phone.toast());
		assertEquals("llq", Phone.read("app/list_type.txt"));
		assertNull(Phone.dialog());
	}

	@Test
	public void noListTypeCountsAsWebModeSoJsonCanBeChosen() throws Exception {
		// With the list_type entry removed, the web page loads, and kp35 is now a change that
		// writes json.
		Phone.api("\"list_type\":\"json\",", "");
		home();
		WebView web = index.ymgl[1].findViewById(R.id.llq1);
		assertTrue(phone.until(() -> "https://www.lanzoui.com/b0apps".equals(shadowOf(web).getLastLoadedUrl()), 10000));
		phone.top().findViewById(R.id.tx3).performClick();
		phone.tap(R.id.kp35);
		assertEquals("设置成功，重启后生效！", Phone.toast());
		assertEquals("json", Phone.read("app/list_type.txt"));
	}

	/** The phone's ANDROID_ID. Android answers Settings.System's android_id from Secure; Robolectric keeps the two apart. */
	private static void device(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	private static Dialog lock() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Picks the showing dialog whose wb4 text contains the device-ID label.
			if (d.isShowing() && d.findViewById(R.id.wb4) != null && text(d.getWindow().getDecorView(), R.id.wb4).contains("设备ID")) return d;
		}
		return null;
	}

	@Test
	public void deviceBindingBindsThenLocksOutAnotherDevice() throws Exception {
		Phone.api("\"imei\":\"0\"", "\"imei\":\"1\"");
		device("a1a1a1a1");
		signedIn("i4_bind");
		String token = Phone.read("token.txt");
		String key = "http://api.appserver.example/index.php?c=api&m=userKey&token=" + token;
		// Exceptions count as not yet, so a failed request only leads to another poll until the 10
		// s timeout.
		assertTrue(phone.until(() -> { try { return Phone.get(key).contains("a1a1a1a1"); } catch (Exception e) { return false; } }, 10000));
		assertNull(lock());
		// the same account on another device
		device("b2b2b2b2");
		// A second Phone with a different ANDROID_ID signs in with the same saved account.
		Phone other = new Phone();
		other.launch();
		assertTrue(other.until(() -> lock() != null, 20000));
		String says = text(lock().getWindow().getDecorView(), R.id.wb4);
		assertTrue(says, says.contains("当前设备ID：b2b2b2b2") && says.contains("账号设备ID：a1a1a1a1"));
		Dialog d = lock();
		// The back key must not close the lock dialog; wb5 is the only way out, and it finishes
		// the activity that was on top.
		d.onBackPressed();
		assertTrue(d.isShowing());
		// Taken before the click, so the assertion checks the activity that was on top when the
		// dialog showed.
		Activity a = other.top();
		d.findViewById(R.id.wb5).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void guestTapOnAFunctionAsksToSignIn() {
		View home = home();
		// Row 2 of v7lb3 as a guest brings up the sign-in prompt; kp2 dismisses it and kp3 opens
		// reg.
		tapRow(home, R.id.v7lb3, 2, R.id.kp1);
		assertTrue(phone.until(() -> phone.texts().contains("注册登录后，才可以使用本功能哦！"), 5000));
		phone.tap(R.id.kp2);
		assertNull(Phone.dialog());
		tapRow(home, R.id.v7lb3, 2, R.id.kp1);
		assertTrue(phone.until(() -> Phone.dialog() != null, 5000));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> phone.on(reg.class), 10000));
	}

	// ---- J11–J13, J15–J21: the home page ----

	@Test
	public void greetingByHourAndHomeNotice() {
		// 24 entries, one for each HOUR_OF_DAY value from 0 to 23; hour 13, for example, picks the
		// 14th entry.
		String[] byHour = {"半夜", "半夜", "凌晨", "凌晨", "凌晨", "早上", "早上", "早上", "上午", "上午", "上午", "上午",
				"中午", "中午", "中午", "下午", "下午", "下午", "傍晚", "傍晚", "晚上", "晚上", "晚上", "晚上"};
		View home = home();
		// The greeting holds more than the period word, so the check is contains.
		assertTrue(text(home, R.id.wb12).contains(byHour[Calendar.getInstance().get(Calendar.HOUR_OF_DAY)]));
		String notice = "欢迎使用Pribetix，注册账号即可使用全部免费功能，开通会员畅享会员专区。";
		assertTrue(phone.until(() -> text(home, R.id.wb5).equals(notice), 10000));
		home.findViewById(R.id.wb5).performClick();
		assertEquals(notice, Phone.toast());
	}

	@Test
	public void bannersOpenTheirLinkOrTheNamedScreen() {
		View home = home();
		tapRow(home, R.id.v7lb1, 0, R.id.kp1);
		assertEquals("http://pages.appserver.example/banner-1.html", sent(Intent.ACTION_VIEW).getDataString());
		// Row 1 has no url, so its screen name picks the activity to open.
		tapRow(home, R.id.v7lb1, 1, R.id.kp1); // "全部应用|qianjiaogu", no url
		assertTrue(phone.until(() -> phone.on(qianjiaogu.class), 10000));
	}

	// J12 rule: a banner may name the banner row's own screen; it opens without a row around it.
	@Test
	public void bannerRowScreenOpensOnItsOwn() {
		// Opened bare, with no home page around it; the activity must not finish itself.
		Activity a = phone.open(new Intent(RuntimeEnvironment.getApplication(), home_banner_list.class));
		assertFalse(a.isFinishing());
	}

	@Test
	public void functionTilesOpenTheirPageOrAskNonMembersToBuy() throws Exception {
		View home = signedIn("i4_tiles");
		tapRow(home, R.id.v7lb3, 2, R.id.kp1); // 使用教程, vip 0
		assertTrue(phone.until(() -> phone.on(function_page.class), 10000));
		assertEquals("http://pages.appserver.example/tool.html", extra(phone.top(), "url"));
		assertEquals("使用教程", extra(phone.top(), "title"));
		phone.top().finish();
		// Row 1 needs VIP, so a fresh account without membership lands on buy_vip with a toast.
		tapRow(home, R.id.v7lb3, 1, R.id.kp1); // 美图, vip 1: a non-member is sent to buy
		assertTrue(phone.until(() -> phone.on(buy_vip.class), 10000));
		assertEquals("会员验证失败,请先开通会员！", Phone.toast());
	}

	@Test
	public void appCategoriesAndAppsOpenTheirScreens() {
		View home = home();
		tapRow(home, R.id.v7lb4, 0, R.id.kp1);
		assertTrue(phone.until(() -> phone.on(app_sns_class.class), 10000));
		assertEquals("1", extra(phone.top(), "class_id"));
		assertEquals("实用工具", extra(phone.top(), "class_title"));
		assertEquals("https://api.appserver.example/public/app/icon/type_tools.png", extra(phone.top(), "img"));
		phone.top().finish();
		// wb9 labels row 0 as free and row 3 as VIP.
		assertEquals("免费", text(waitRow(home, R.id.v7lb5, 0), R.id.wb9));
		assertEquals("VIP", text(waitRow(home, R.id.v7lb5, 3), R.id.wb9));
		tapRow(home, R.id.v7lb5, 0, R.id.kp9);
		assertTrue(phone.until(() -> phone.on(app_app.class), 10000));
		assertEquals("1", extra(phone.top(), "app_id"));
	}

	@Test
	public void emptyAppSectionHidesItAndTheVideoCards() throws Exception {
		// With the app section emptied, both the app section (xxbj42) and the video cards (xxbj37)
		// end up hidden.
		Phone.api("\"app\":{\"title\":\"热门应用\",\"open\":1}},\n \"home_vip_video\":{\"open\":1},", "\"app\":\"\"},");
		View home = home();
		assertTrue(phone.until(() -> home.findViewById(R.id.xxbj42).getVisibility() == View.GONE, 10000));
		assertTrue(phone.until(() -> home.findViewById(R.id.xxbj37).getVisibility() == View.GONE, 10000));
	}

	@Test
	public void appSectionWithoutOpenIsHidden() throws Exception {
		// An app section without an open flag is hidden as well.
		Phone.api("\"app\":{\"title\":\"热门应用\",\"open\":1}", "\"app\":{\"title\":\"热门应用\"}");
		View home = home();
		assertTrue(phone.until(() -> home.findViewById(R.id.xxbj42).getVisibility() == View.GONE, 10000));
	}

	@Test
	public void videoPlatformCardOpensItsPage() {
		View home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.xxbj37).getVisibility());
		home.findViewById(R.id.kp12).performClick();
		assertTrue(phone.until(() -> phone.on(home_vip_video.class), 10000));
		Activity v = phone.top();
		assertEquals("爱奇艺", text(v.getWindow().getDecorView(), R.id.wb1));
		// The video page's web view must load its platform address within 5 s.
		assertTrue(phone.until(() -> "https://m.iqiyi.com/".equals(shadowOf((WebView) v.findViewById(R.id.llq1)).getLastLoadedUrl()), 5000));
		v.findViewById(R.id.tx1).performClick();
		assertTrue(v.isFinishing());
	}

	@Test
	public void faqShowsTheAnswerOfTheTappedQuestion() {
		home().findViewById(R.id.kp11).performClick();
		assertTrue(phone.until(() -> phone.on(home_course.class), 10000));
		View course = phone.top().getWindow().getDecorView();
		assertEquals("如何开通会员？", text(waitRow(course, R.id.v7lb1, 1), R.id.wb1));
		assertEquals(View.GONE, waitRow(course, R.id.v7lb1, 1).findViewById(R.id.xxbj3).getVisibility());
		// Tapping xxbj2 of row 1 expands only that row's answer; row 0 stays collapsed.
		tapRow(course, R.id.v7lb1, 1, R.id.xxbj2);
		assertTrue(phone.until(() -> row(course, R.id.v7lb1, 1).findViewById(R.id.xxbj3).isShown(), 5000));
		assertEquals("在我的页面点击会员中心，选择套餐后提交订单并完成支付。\n也可以在 Android 客户端使用卡密充值。", text(row(course, R.id.v7lb1, 1), R.id.wb2));
		assertEquals(View.GONE, row(course, R.id.v7lb1, 0).findViewById(R.id.xxbj3).getVisibility());
	}

	@Test
	public void announcementCopiesItsTextAndOpensItsImage() {
		// The announcement stays open here, because its image button and copy button are what this
		// test checks.
		phone.startTo(index.class);
		assertTrue(phone.until(() -> notice() != null, 20000));
		Dialog d = notice();
		d.findViewById(R.id.home_popup_tx1).performClick();
		assertTrue(phone.until(() -> phone.on(picture.class), 10000));
		assertEquals("http://img.appserver.example/popup_one.png", extra(phone.top(), "img_url"));
		assertEquals("1", extra(phone.top(), "img_position"));
		assertEquals("公告图片", extra(phone.top(), "title"));
		// The dialog still exists after returning from picture; kp3 copies the text, shows a toast
		// and closes the dialog.
		d.findViewById(R.id.kp3).performClick();
		assertEquals("复制成功", Phone.toast());
		ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(NOTICE, cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(d.isShowing());
	}

	@Test
	public void imageOnlyAnnouncementCopiesItsLink() throws Exception {
		// With the announcement text emptied, kp3 copies the image address instead.
		Phone.api("\"text\":\"" + NOTICE + "\"", "\"text\":\"\"");
		phone.startTo(index.class);
		assertTrue(phone.until(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.home_popup_tx1) != null
				&& Phone.dialog().findViewById(R.id.home_popup_tx1).isShown(), 20000));
		phone.tap(R.id.kp3);
		assertEquals("复制图片链接成功", Phone.toast());
		ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://img.appserver.example/popup_one.png", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
