/*
 * Drives the store screens as a user through Phone: `home` or `signedIn` starts the app and closes
 * the home announcement, `open` and `tap` reach a row by its text, and `swipeToEnd` drags a list
 * at its last row to ask for the next page. Paged lists are checked by their row count after each
 * swipe (for example 10, 20, 28 for all apps) and by the toast once nothing is left. Where a test
 * holds the `Backend` class lock, the reply it waits on is held back meanwhile, so taps and swipes
 * happen before the data arrives. `download` does the WebView's part of a cloud download and
 * returns the link handed to the page's sheet.
 */
package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The app store: search (J52), all apps (J53), a category (J54), app detail and download (J55), qianjiaogu. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Phone phone = new Phone();

	@Test
	public void searchListsMatchesAndPages() {
		home();
		phone.tap(R.id.kp23);
		RecyclerView list = list(app_sns_search.class);
		// the opening list: the most read apps
		assertTrue(phone.until(() -> phone.texts().contains("消消乐"), 5000));
		// The opening list must not show raw file paths from the server as text.
		assertFalse(phone.texts().contains("/public/app/"));
		((EditText) phone.top().findViewById(R.id.bjk1)).setText("助手");
		phone.tap(R.id.kp1);
		// The second condition makes sure the list now holds search results, not the opening list,
		// which also has 10 rows.
		assertTrue(phone.until(() -> rows(list) == 10 && !phone.texts().contains("消消乐"), 5000));
		swipeToEnd(list);
		// "助手" matches 11 apps: a first page of 10 and a second page of 1.
		assertTrue(phone.until(() -> rows(list) == 11, 5000));
		swipeToEnd(list);
		// A third request finds nothing and says so instead of adding rows.
		assertEquals("没有更多APP了！", Phone.toast());
		// a second search pages from its own first page
		((EditText) phone.top().findViewById(R.id.bjk1)).setText("手");
		phone.tap(R.id.kp1);
		assertTrue(phone.until(() -> rows(list) == 10, 5000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> rows(list) == 11, 5000));
		tap(list, "游戏加速助手", R.id.kp2);
		assertTrue(phone.until(() -> phone.on(app_app.class) && phone.texts().contains("降低游戏延迟。"), 5000));
	}

	@Test
	public void allAppsPageTenAtATime() {
		home();
		phone.tap(R.id.kp24);
		RecyclerView list = list(app_sns_more.class);
		assertTrue(phone.until(() -> rows(list) == 10, 5000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> rows(list) == 20, 5000));
		swipeToEnd(list);
		// 28 apps in all: two full pages of 10 and a last page of 8.
		assertTrue(phone.until(() -> rows(list) == 28, 5000));
		swipeToEnd(list);
		assertEquals("没有更多APP了！", Phone.toast());
		tap(list, "跑酷小子", R.id.kp2);
		assertTrue(phone.until(() -> phone.on(app_app.class) && phone.texts().contains("无尽跑酷。"), 5000));
	}

	@Test
	public void categoryListsItsAppsUnderItsBlurredPicture() {
		index home = home();
		RecyclerView strip = home.findViewById(R.id.v7lb4);
		assertTrue(phone.until(() -> rows(strip) == 3, 5000));
		tap(strip, "休闲游戏", R.id.kp1);
		RecyclerView list = list(app_sns_class.class);
		assertTrue(phone.texts().contains("＃休闲游戏＃"));
		assertTrue(phone.until(() -> rows(list) == 10, 5000));
		// 清理大师 is not in this category, so the list is filtered and not the full store.
		assertFalse(phone.texts().contains("清理大师"));
		ImageView header = phone.top().findViewById(R.id.tx2);
		assertTrue(phone.until(() -> header.getDrawable() != null, 5000));
		swipeToEnd(list);
		// The category holds 12 apps: 10 on the first page and 2 on the second.
		assertTrue(phone.until(() -> rows(list) == 12, 5000));
		swipeToEnd(list);
		assertEquals("没有更多APP了！", Phone.toast());
		// `row` scrolls row by row, so this also finds a match that is off screen.
		assertNotNull(row(list, "游戏加速助手"));
	}

	@Test
	public void appDetailAndFreeDownloadToBrowserOrCopy() throws Exception {
		signedIn("store_free", "10301");
		open("扫码助手");
		String seen = phone.texts();
		for (String s : new String[] {"＃实用工具", "3.1", "扫描二维码与条形码。", "更新时间：2024-04-22 12:00:00", "新品", "欢迎下载体验～", "Free", "免费下载"}) {
			assertTrue(s, seen.contains(s));
		}
		// Only a lower bound is checked, so the number in wb7 may grow between runs.
		assertTrue(Integer.parseInt(text(R.id.wb7)) > 450);
		RecyclerView shots = phone.top().findViewById(R.id.v7lb1);
		assertTrue(phone.until(() -> rows(shots) == 1, 5000));
		// A null text takes the first row that is bound, here the only screenshot.
		tap(shots, null, R.id.tx1);
		assertTrue(phone.until(() -> phone.on(picture.class), 5000));
		assertEquals("http://api.appserver.example/public/app/images/app3_1.png", phone.top().getIntent().getStringExtra("img_url"));
		// Finishing the viewer brings the app page back as the top screen for the next taps.
		phone.top().finish();
		// the file is on the cloud: its direct link goes to the page's WebView, which hands the file to the sheet
		phone.tap(R.id.kp2);
		String file = download();
		assertTrue(file, file.startsWith("https://www.lanzoui.com/file/?iabc001."));
		// The sheet is now the top screen's dialog, so `Phone.tap` hits its kp2, which sends the
		// link to the browser.
		phone.tap(R.id.kp2);
		assertEquals(file, phone.opened.get(phone.opened.size() - 1).getDataString());
		// A second download on the page must hand over the same link; `download` blanked the
		// WebView, so it waits for a fresh load.
		phone.tap(R.id.kp2);
		assertEquals(file, download());
		// kp3 on the sheet copies the link instead of opening it.
		phone.tap(R.id.kp3);
		ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(file, clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(Phone.toast().startsWith("下载链接复制成功！"));
	}

	@Test
	public void guestIsAskedToSignIn() {
		home();
		open("清理大师");
		phone.tap(R.id.kp2);
		phone.settle(500);
		assertEquals("请先登录！", Phone.toast());
		// A guest's tap never reaches the WebView: no URL was ever loaded into it.
		assertNull(shadowOf((WebView) phone.top().findViewById(R.id.llq1)).getLastLoadedUrl());
	}

	@Test
	public void paidAppIsNotOfferedAndVipAppNeedsMembership() throws Exception {
		signedIn("store_vip", "10302");
		open("剪辑大师");
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> "付费下载功能正在开发中！".equals(Phone.toast()), 5000));
		phone.top().finish();
		open("清理加速专业版");
		assertTrue(phone.texts().contains("会员下载"));
		phone.tap(R.id.kp2);
		// Without membership the VIP download leads to the buy_vip screen and no link goes out.
		assertTrue(phone.until(() -> phone.on(buy_vip.class), 5000));
		assertEquals("会员验证失败,请先开通会员！", Phone.toast());
		assertTrue(phone.opened.isEmpty());
		// buy_vip also brings up the announcement, which has to be closed before its card field
		// can be used.
		closePopup();
		// a member's download opens
		Backend.addCardKey("STOREVIP30", 30);
		((EditText) phone.top().findViewById(R.id.bjk1)).setText("STOREVIP30");
		phone.tap(R.id.xxbj4);
		assertTrue(phone.until(() -> String.valueOf(Phone.toast()).startsWith("卡密使用成功"), 5000));
		// Finishing buy_vip returns to the app page, where kp2 now opens the file's address
		// straight away.
		phone.top().finish();
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 5000));
		assertEquals("http://api.appserver.example/public/app/file/cleaner_pro.apk", phone.opened.get(0).getDataString());
	}

	@Test
	public void qianjiaoguOpensFromItsBannerAndPages() {
		home();
		RecyclerView banners = index.hd1_v7lb1.st;
		assertTrue(phone.until(() -> rows(banners) == 4, 5000));
		// The banner is picked by its text, which names the target list screen after the bar.
		tap(banners, "全部应用|qianjiaogu", R.id.kp1);
		RecyclerView list = list(qianjiaogu.class);
		assertTrue(phone.until(() -> rows(list) == 10, 5000));
		swipeToEnd(list);
		assertTrue(phone.until(() -> rows(list) == 20, 5000));
		tap(list, "象棋大师", R.id.kp2);
		assertTrue(phone.until(() -> phone.on(app_app.class) && phone.texts().contains("人机对弈与残局。"), 5000));
	}

	@Test
	public void aListPagesFromItsStartAfterAnotherListPaged() {
		index home = home();
		phone.tap(R.id.kp24);
		RecyclerView all = list(app_sns_more.class);
		assertTrue(phone.until(() -> rows(all) == 10, 5000));
		swipeToEnd(all);
		assertTrue(phone.until(() -> rows(all) == 20, 5000));
		phone.top().finish();
		// The category list is opened after all apps was paged to 20 rows.
		tap(home.findViewById(R.id.v7lb4), "实用工具", R.id.kp1);
		RecyclerView tools = list(app_sns_class.class);
		assertTrue(phone.until(() -> rows(tools) == 10, 5000));
		swipeToEnd(tools);
		// Showing 10 then 12 rows proves the category list began at its own first page and did not
		// go on from the page count left by the all-apps list.
		assertTrue(phone.until(() -> rows(tools) == 12, 5000));
	}

	@Test
	public void listsSwipedToTheEndBeforeTheirFirstPageSayNoMore() {
		index home = home();
		RecyclerView strip = home.findViewById(R.id.v7lb4), banners = index.hd1_v7lb1.st;
		// Both home lists must be filled before the three screens are opened from them.
		assertTrue(phone.until(() -> rows(strip) == 3 && rows(banners) == 4, 5000));
		swipedBeforeFirstPage(() -> phone.tap(R.id.kp24), app_sns_more.class);
		swipedBeforeFirstPage(() -> tap(strip, "实用工具", R.id.kp1), app_sns_class.class);
		swipedBeforeFirstPage(() -> tap(banners, "全部应用|qianjiaogu", R.id.kp1), qianjiaogu.class);
	}

	@Test
	public void downloadTappedBeforeTheDetailArrivedWorksOnceItHas() throws Exception {
		signedIn("store_early", "10303");
		RecyclerView apps = phone.top().findViewById(R.id.v7lb5);
		assertTrue(phone.until(() -> rows(apps) == 10, 5000));
		// While the lock is held the detail has not arrived, so the kp2 tap falls on a page
		// without data.
		synchronized (Backend.class) { // the stand-in holds the detail while the user taps download
			tap(apps, "清理大师", R.id.kp9);
			assertTrue(phone.on(app_app.class));
			phone.tap(R.id.kp2);
		}
		// wb16 showing "Free" marks that the detail has now arrived.
		assertTrue(phone.until(() -> text(R.id.wb16).equals("Free"), 5000));
		// The same tap now gives the direct file address, so the early tap left no state behind
		// that blocks it.
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 5000));
		assertEquals("http://api.appserver.example/public/app/file/cleaner.apk", phone.opened.get(0).getDataString());
	}

	// ---- the user's part ----

	/** Opens a paged list and swipes it to its end while the stand-in still holds its first page. */
	private void swipedBeforeFirstPage(Runnable open, Class<?> screen) {
		// Clears earlier toasts, so the assertion below only passes on a toast raised by this
		// swipe.
		ShadowToast.reset();
		final RecyclerView list;
		synchronized (Backend.class) {
			open.run();
			list = list(screen);
			swipeToEnd(list);
			// Checked while the first page is still held back: the list is empty and answers with
			// the no-more toast.
			assertEquals("没有更多APP了！", Phone.toast());
		}
		// Once the lock is let go the first page still arrives; the early swipe did not stop it.
		assertTrue(phone.until(() -> rows(list) == 10, 5000));
		phone.top().finish();
	}

	/** Starts the app and closes the announcement it shows on the home page. */
	private index home() {
		// `startTo` agrees on the permission sheet if it shows and waits for index.
		index home = (index) phone.startTo(index.class);
		closePopup();
		return home;
	}

	/** Closes the announcement sheet (home_popup) the screen shows. */
	private void closePopup() {
		assertTrue(phone.until(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.home_popup_wb1) != null, 5000));
		// `Phone.tap` looks in the showing dialog first, so this hits the popup's kp2, not a kp2
		// on the screen under it.
		phone.tap(R.id.kp2);
	}

	private void signedIn(String user, String qq) throws Exception {
		Phone.signedIn(user, "pw123456", qq);
		phone.launch();
		// Waiting for a token as well as the index screen makes sure the sign-in has finished
		// before the popup is closed.
		assertTrue(phone.until(() -> phone.on(index.class) && index.token != null, 20000));
		closePopup();
	}

	/** Opens an app's page from the home screen's app row. */
	private void open(String name) {
		// The result is not checked; the assertion on the row count below fails if index never
		// shows.
		phone.until(() -> phone.on(index.class), 5000);
		RecyclerView apps = phone.top().findViewById(R.id.v7lb5);
		assertTrue(phone.until(() -> rows(apps) == 10, 5000));
		tap(apps, name, R.id.kp9);
		assertTrue(phone.until(() -> phone.on(app_app.class) && phone.texts().contains(name), 5000));
	}

	private RecyclerView list(Class<?> screen) {
		// Waits until the new screen is on top; the list id is the same on every list screen.
		assertTrue(phone.until(() -> phone.top().getClass() == screen, 5000));
		return phone.top().findViewById(R.id.v7lb1);
	}

	private static int rows(RecyclerView list) {
		// A list whose adapter is not set yet counts as 0 rows, so `until` conditions can poll it
		// before the first page.
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	private String text(int id) {
		return ((TextView) phone.top().findViewById(id)).getText().toString();
	}

	/** Scrolls the list until the row showing TEXT (any row when null) is on screen. */
	private View row(RecyclerView list, String text) {
		for (int i = 0; i < rows(list); i++) {
			// Only rows on screen have a bound view holder, so each position is scrolled to and
			// given 50 ms to lay out before it is checked.
			list.scrollToPosition(i);
			phone.settle(50);
			RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
			if (h != null && (text == null || has(h.itemView, text))) return h.itemView;
		}
		// No row matched: the callers then fail on the null.
		return null;
	}

	private void tap(RecyclerView list, String text, int id) {
		// The control inside the row is clicked, not the row, since each button has its own id
		// (kp1, kp2, kp9, tx1).
		row(list, text).findViewById(id).performClick();
		phone.settle(100);
	}

	private static boolean has(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	/** Flings the list to its end and lets go there. */
	private void swipeToEnd(RecyclerView list) {
		// Starting from the last row puts the list at its end, so the drag below is what asks for
		// the next page.
		list.scrollToPosition(rows(list) - 1);
		phone.settle(200);
		long t = SystemClock.uptimeMillis();
		// The finger starts at 80% of the height; with a height of 1000 it goes from 800 to 600 in
		// five moves of 40 and lifts there.
		float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moving the finger up scrolls the content toward its end; the moves are 20 ms apart and
		// the finger lifts at 400 ms.
		for (int i = 1; i <= 5; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 200, 0));
		phone.settle(200);
	}

	/** The WebView's part: it loads the link, gets a file and hands it to the page's download listener; returns the link. */
	private String download() throws Exception {
		WebView web = phone.top().findViewById(R.id.llq1);
		// Waits for a real load: `about:blank` is what the previous call left behind.
		assertTrue(phone.until(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().equals("about:blank"), 10000));
		String url = shadowOf(web).getLastLoadedUrl();
		// Blanking the WebView lets the next call tell a new load from this one.
		web.loadUrl("about:blank");
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		String disposition = c.getHeaderField("Content-Disposition");
		// The link must come back as an attachment, which is what makes it a download and not a
		// page.
		assertTrue(url, disposition != null && disposition.startsWith("attachment"));
		shadowOf(web).getDownloadListener().onDownloadStart(url, web.getSettings().getUserAgentString(), disposition, c.getContentType(), c.getContentLengthLong());
		// The download listener has to bring up the sheet with its copy button (kp3) within two
		// seconds.
		assertTrue(phone.until(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.kp3) != null, 2000));
		return url;
	}
}
