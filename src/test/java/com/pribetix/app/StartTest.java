/*
 * Drives the app's start-up screen through Phone against replies set on Backend: each test sets an
 * update reply, a server list, saved files or granted permissions before `launch`, then waits with
 * `until` for a dialog, a screen or a text. Dialog buttons are found with `shown` and tapped with
 * `Phone.tap`, which tries the top screen's showing dialog before the screen itself. Intents for
 * other apps pile up in `phone.opened` in order, so the first link a test opens is at index 0.
 * `restore` runs after each test and hands the update reply and server list null again.
 */
package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Start-up: update check, daily notice, server discovery, permission sheet, auto sign-in (J01–J05). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Built anew for each test; the Phone constructor takes the previous Phone's screens and
	 * dialogs off the window manager first.
	 */
	private final Phone phone = new Phone();

	@After
	public void restore() {
		// Some tests set these two replies; passing null here keeps them from carrying into the
		// next test.
		Backend.update(null);
		Backend.urlList(null);
	}

	private static void allowStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static boolean shown(int id) {
		// Only the last dialog still showing is searched, and `isShown` also needs every ancestor
		// to be visible, so a button in a hidden part of the dialog counts as not shown.
		View v = Phone.dialog() == null ? null : Phone.dialog().findViewById(id);
		return v != null && v.isShown();
	}

	@Test
	public void newerVersionOffersUpdateOrSkip() {
		// A newer version (4.80) with update_status 1 is the case that shows both update (an1) and
		// skip (an2).
		Backend.update("{\"update_ver\":\"4.80\",\"update_con\":\"修复问题\",\"update_url\":\"http://pages.appserver.example/update.html\","
				+ "\"update_status\":1,\"notice_status\":0}");
		phone.launch();
		assertTrue(phone.until(() -> shown(R.id.an1), 10000));
		assertTrue(phone.texts().contains("修复问题"));
		phone.tap(R.id.an1);
		assertEquals("http://pages.appserver.example/update.html", phone.opened.get(0).getDataString());
		// The second `phone.tap` goes to the same dialog's skip button, since the dialog is still
		// the one showing.
		phone.tap(R.id.an2);
		// skipping goes on to discovery and the permission sheet
		assertTrue(phone.until(() -> shown(R.id.kp3), 10000));
	}

	@Test
	public void forcedUpdateHasOnlyTheUpdateButton() {
		// update_status 2 is the forced case: only an3 is offered.
		Backend.update("{\"update_ver\":\"5.0\",\"update_con\":\"必须更新\",\"update_url\":\"http://pages.appserver.example/update.html\","
				+ "\"update_status\":2,\"notice_status\":0}");
		phone.launch();
		assertTrue(phone.until(() -> shown(R.id.an3), 10000));
		assertFalse(shown(R.id.an1));
		assertFalse(shown(R.id.an2));
		phone.tap(R.id.an3);
		assertEquals(1, phone.opened.size());
		// After the update link goes out, the app stays on main instead of going on to discovery.
		phone.settle(1000);
		assertTrue(phone.on(main.class));
	}

	@Test
	public void dailyNoticeCanBeHiddenForToday() throws Exception {
		// notice_status 1 with notice_con shows the daily notice; an2 hides it for the rest of the
		// day.
		Backend.update("{\"update_ver\":\"4.75\",\"update_status\":1,\"notice_status\":1,\"notice_con\":\"今日公告内容\"}");
		// With storage already granted, no permission sheet stands between launch and the index
		// screen, so no tap on kp3 follows.
		allowStorage();
		phone.launch();
		assertTrue(phone.until(() -> phone.texts().contains("今日公告内容"), 10000));
		phone.tap(R.id.an2);
		File day = new File(Phone.folder(), "update.txt");
		// The hide choice is kept as today's ISO date (for example "2024-05-01") in update.txt in
		// the app's storage folder.
		assertEquals(java.time.LocalDate.now().toString(), new String(Files.readAllBytes(day.toPath()), "UTF-8"));
		assertTrue(phone.until(() -> phone.on(index.class), 20000));
		Phone again = new Phone();
		again.launch();
		assertTrue(again.until(() -> again.on(index.class), 20000));
		assertFalse(again.texts().contains("今日公告内容"));
	}

	@Test
	public void newerVersionWithAnotherStatusGoesOn() {
		// A newer version whose update_status is neither 1 nor 2 shows no update dialog and goes
		// straight on to the permission sheet.
		Backend.update("{\"update_ver\":\"4.80\",\"update_status\":0,\"notice_status\":0}");
		phone.launch();
		assertTrue(phone.until(() -> shown(R.id.kp3), 10000));
	}

	@Test
	public void discoveryFindsTheBackendAndItsConfig() {
		phone.startTo(index.class);
		// 0 is `PackageManager.PERMISSION_GRANTED`: `startTo` agreed on the sheet and `Phone.step`
		// granted the request.
		assertEquals(0, RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		assertEquals("https://api.appserver.example/", main.url);
		assertEquals("#3F7FFF", main.color);
		assertEquals("http://lzapi.appserver.example/lzapi?url=", main.lanzou_api);
		assertEquals(0, main.grey);
	}

	@Test
	public void splashImageOpensItsLink() throws Exception {
		// an earlier run saved the splash image and its address
		Phone.save("main_img.txt", "http://img.appserver.example/splash.png");
		// The image file and its saved address have to both be in place before launch, as an
		// earlier run would have left them.
		try (java.io.InputStream in = new java.net.URL("http://img.appserver.example/splash.png").openStream()) {
			Files.write(new File(Phone.folder(), "main_image.png").toPath(), in.readAllBytes());
		}
		Activity m = phone.launch();
		assertTrue(phone.until(() -> shown(R.id.kp3), 10000));
		assertTrue(phone.until(() -> ((ImageView) m.findViewById(R.id.tx1)).getDrawable() instanceof GlideBitmapDrawable, 5000));
		m.findViewById(R.id.tx1).performClick();
		// The page opened is not the saved image address, so the link comes from somewhere other
		// than main_img.txt.
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 2000));
		assertEquals("http://pages.appserver.example/splash.html", phone.opened.get(0).getDataString());
	}

	@Test
	public void noBackendAnsweringSaysSo() {
		// A server list naming a host that does not answer leaves no backend to use: the error
		// text shows and no dialog follows.
		Backend.urlList("nowhere.example");
		phone.launch();
		assertTrue(phone.until(() -> phone.texts().contains("网络连接错误！"), 10000));
		assertNull(Phone.dialog());
	}

	@Test
	public void refusingStorageClosesTheApp() {
		Activity m = phone.launch();
		// kp2 on the permission sheet is the refuse button; kp3 is agree.
		assertTrue(phone.until(() -> shown(R.id.kp2), 10000));
		phone.tap(R.id.kp2);
		assertTrue(m.isFinishing());
	}

	@Test
	public void denyingStorageClosesTheAppAndStopsWaiting() {
		// With grant off, `Phone.step` leaves the request unanswered, so the test can send the
		// denial itself.
		phone.grant = false;
		Activity m = phone.launch();
		assertTrue(phone.until(() -> shown(R.id.kp3), 10000));
		phone.tap(R.id.kp3);
		// the system's answer: the user denied
		m.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(m.isFinishing());
		// a grant coming later starts nothing
		allowStorage();
		// Five seconds of running with the permission granted late must still not reach index.
		phone.settle(5000);
		assertFalse(phone.on(index.class));
	}

	@Test
	public void savedTokenSignsIn() throws Exception {
		// Registers the account, grants storage and saves user.txt and pass.txt, so this launch
		// signs in with the password and saves a token.
		Phone.signedIn("start_tok", "pw123456", "10001");
		phone.launch();
		assertTrue(phone.until(() -> phone.on(index.class), 20000));
		String token = Phone.read("token.txt");
		assertFalse(token.isEmpty());
		// next start: the saved token is checked by getUser and accepted
		Phone again = new Phone();
		again.launch();
		assertTrue(again.until(() -> again.on(index.class), 20000));
		assertEquals(token, String.valueOf(index.token));
	}

	@Test
	public void wrongPasswordGoesToLogin() throws Exception {
		Phone.register("start_bad", "right123", "10002");
		allowStorage();
		Phone.save("user.txt", "start_bad");
		Phone.save("pass.txt", "wrong123");
		phone.launch();
		assertTrue(phone.until(() -> phone.on(login.class), 20000));
		assertTrue(Phone.toast().contains("错误"));
		// `Phone.read` gives null for a missing file: a failed sign-in saves no token.
		assertNull(Phone.read("token.txt"));
	}
}
