/*
 * Drives the app's my page and account screens end to end under Robolectric, with the Backend
 * class and the static Phone helpers on the server side. Each test first seeds accounts, card keys
 * or saved files (Phone.register, Phone.signedIn, Phone.save). It then starts the app at index,
 * opens the my tab and taps views by resource id. Checks read the screen through the small helpers
 * below, then compare toasts, the intents in phone.opened, the clipboard, saved files and fresh
 * API replies. Waits go through phone.until with a condition and a limit in milliseconds, and most
 * tests assert its boolean result.
 */
package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Accounts and the my page (J30, J35–J47): header, service sheets, sign-in, register, QR, account list, cancel. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own Phone object; the
	 * static Phone helpers such as post, save, read and toast do not belong to it.
	 */
	private final Phone phone = new Phone();

	/**
	 * Signs in over the API and returns the reply's "data" field, which the tests use as the
	 * session token. The values are joined into the form body without encoding, so they must not
	 * contain & or =. A reply without "data" makes getString throw and fails the test.
	 */
	private static String token(String user, String pass) throws Exception {
		return new JSONObject(Phone.post("c=login&m=loginCheck", "user=" + user + "&pass=" + pass)).getString("data");
	}

	/** Starts the app, waits for index and opens the my tab. */
	private View myPage() {
		// The my page is read from slot 3 of the static index.ymgl array after the tab button
		// xxbj6 is tapped, so the callers get that page's root view, not a screen.
		phone.startTo(index.class);
		phone.top().findViewById(R.id.xxbj6).performClick();
		return index.ymgl[3];
	}

	/**
	 * performClick runs the listener at once; until is then called with a condition that already
	 * holds and a limit of 0 before the caller looks at the result.
	 */
	private void click(View root, int id) {
		root.findViewById(id).performClick();
		phone.until(() -> true, 0);
	}

	/**
	 * Casts without checking, so a wrong id fails the test with an exception instead of giving an
	 * empty string.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Unlike text, this returns false for a null root, a missing view or a non-TextView, so it can
	 * sit inside until conditions while a sheet is still being built. It matches by contains, so
	 * "acc_j30" also matches a longer label.
	 */
	private static boolean hasText(View root, int id, String s) {
		View v = root == null ? null : root.findViewById(id);
		return v instanceof TextView && ((TextView) v).getText().toString().contains(s);
	}

	/**
	 * False while no sheet is open; otherwise looks for the message view home_popup_wb1 in the
	 * sheet window's whole view tree.
	 */
	private boolean sheetSays(String s) {
		return phone.sheet() != null && hasText(phone.sheet().getWindow().getDecorView(), R.id.home_popup_wb1, s);
	}

	private static void type(View root, int id, String s) {
		((EditText) root.findViewById(id)).setText(s);
	}

	/**
	 * Counts an image as loaded only when its drawable is a GlideDrawable; no drawable, or a
	 * drawable of any other class, gives false.
	 */
	private static boolean loaded(View root, int id) {
		return ((ImageView) root.findViewById(id)).getDrawable() instanceof GlideDrawable;
	}

	/**
	 * Returns the text of item 0 of the primary clip, where the copy buttons put their value.
	 */
	private static String clip() {
		return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/**
	 * Gives 0 while the list has no adapter yet, so a wait such as rows() == 3 keeps polling until
	 * the list is filled.
	 */
	private int rows() {
		RecyclerView.Adapter<?> a = ((RecyclerView) phone.top().findViewById(R.id.v7lb1)).getAdapter();
		return a == null ? 0 : a.getItemCount();
	}

	/**
	 * findViewByPosition only finds rows that are laid out, so row(i) suits rows that are on
	 * screen.
	 */
	private View row(int i) {
		return ((RecyclerView) phone.top().findViewById(R.id.v7lb1)).getLayoutManager().findViewByPosition(i);
	}

	@Test
	public void headerShowsTheMemberAndTheDailyQuote() throws Exception {
		Phone.signedIn("acc_j30", "pw30", "7030001");
		// A 30-day card key is added and then redeemed with the member's token, which makes the
		// header show a member with an end date.
		Backend.addCardKey("J30-CARD", 30);
		Phone.post("c=api&m=kami", "kami=J30-CARD&type=2&token=" + token("acc_j30", "pw30"));
		View my = myPage();
		// Also waits for wb2 to leave its default text, so the checks below see the quote that was
		// fetched.
		assertTrue(phone.until(() -> hasText(my, R.id.wb1, "acc_j30") && loaded(my, R.id.tx1) && !text(my, R.id.wb2).equals("每日一言"), 10000));
		assertTrue(text(my, R.id.wb3).matches("ID:\\d+"));
		assertEquals("金币:0", text(my, R.id.wb4));
		assertEquals("会员用户", text(my, R.id.wb5));
		// The expected year is taken from today plus the card's 30 days. For example, a run on 15
		// December expects the end date to start with the next year.
		String year = String.valueOf(java.time.LocalDate.now().plusDays(30).getYear());
		assertTrue(text(my, R.id.wb7).startsWith("会员到期时间：" + year + "-"));
		String quote = text(my, R.id.wb2);
		click(my, R.id.wb2);
		assertEquals(quote, Phone.toast());
		// The shown quote must be one from quotes.json, which is read relative to the working
		// directory.
		assertTrue(Files.readString(new File("stubs/servers/data/quotes.json").toPath()).contains(quote));
	}

	@Test
	public void aGuestIsSentToRegisterOrLogin() {
		View my = myPage();
		assertTrue(phone.until(() -> hasText(my, R.id.wb23, "账号登录"), 10000));
		assertEquals("点击登录", text(my, R.id.wb1));
		click(my, R.id.tx1);
		assertTrue(phone.until(() -> phone.on(reg.class), 3000));
		// Closing each opened screen keeps the next phone.on check from being met by the screen
		// left on top before it.
		phone.top().finish();
		click(my, R.id.wb1);
		assertTrue(phone.until(() -> phone.on(login.class), 3000));
		phone.top().finish();
		click(my, R.id.kp9);
		assertTrue(phone.until(() -> phone.on(login.class), 3000));
	}

	@Test
	public void afterSalesSheetOpensQqChatAndOnlineService() {
		View my = myPage();
		click(my, R.id.kp6);
		assertTrue(phone.until(() -> hasText(phone.sheet().findViewById(R.id.xxbj13), R.id.wb12, "10001"), 10000));
		// The QQ chat link carries the number shown on the sheet; it is checked as the last intent
		// recorded.
		phone.tap(R.id.wb15);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", phone.opened.get(phone.opened.size() - 1).getDataString());
		// The sheet is opened again and its number waited for before the second option is tapped.
		click(my, R.id.kp6);
		phone.until(() -> hasText(phone.sheet().findViewById(R.id.xxbj13), R.id.wb12, "10001"), 10000);
		phone.tap(R.id.wb16);
		assertTrue(phone.until(() -> phone.on(my_service.class), 3000));
	}

	@Test
	public void weChatSheetCopiesTheIdAndShowsTheQrImage() {
		View my = myPage();
		click(my, R.id.kp7);
		View sheet = phone.sheet().findViewById(R.id.xxbj20);
		assertTrue(phone.until(() -> hasText(sheet, R.id.wb19, "pribetix_kefu") && loaded(sheet, R.id.tx7), 10000));
		// isShown is true only if kp23 and all its parents are visible.
		assertTrue(sheet.findViewById(R.id.kp23).isShown());
		phone.tap(R.id.wb22);
		assertEquals("pribetix_kefu", clip());
		assertEquals("复制成功！", Phone.toast());
	}

	@Test
	public void qqGroupSheetCopiesTheNumberAndJoins() {
		View my = myPage();
		click(my, R.id.kp8);
		assertTrue(phone.until(() -> hasText(phone.sheet().findViewById(R.id.xxbj27), R.id.wb26, "20002"), 10000));
		phone.tap(R.id.wb29);
		assertEquals("20002", clip());
		click(my, R.id.kp8);
		phone.until(() -> hasText(phone.sheet().findViewById(R.id.xxbj27), R.id.wb26, "20002"), 10000);
		phone.tap(R.id.wb30);
		assertEquals("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=20002&card_type=group&source=qrcode",
				phone.opened.get(phone.opened.size() - 1).getDataString());
	}

	@Test
	public void qqSignedInAddsAPasswordAccountOnlyWithTheSameQq() throws Exception {
		Phone.register("acc_j38", "pw38", "7038001");
		Phone.register("acc_j38x", "pw38x", "7038002");
		// Storage permission is granted before the token and QQ files are saved for the app to
		// read.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Phone.save("token.txt", token("acc_j38", "pw38"));
		// A saved token together with login_qq.txt puts the app in the state of a QQ scan sign-in
		// for 7038001.
		Phone.save("login_qq.txt", "7038001");
		View my = myPage();
		assertTrue(phone.until(() -> hasText(my, R.id.wb1, "acc_j38"), 10000));
		click(my, R.id.kp9);
		View sheet = phone.sheet().findViewById(R.id.xxbj41);
		assertTrue(sheet.isShown());
		type(sheet, R.id.bjk2, "acc_j38x");
		type(sheet, R.id.bjk3, "pw38x");
		phone.tap(R.id.kp28);
		// acc_j38x is bound to QQ 7038002, so adding it is refused while 7038001 is signed in.
		assertTrue(phone.until(() -> "你添加的账号绑定的QQ与当前QQ扫码登录的账号不一致！".equals(Phone.toast()), 10000));
		type(sheet, R.id.bjk2, "acc_j38");
		type(sheet, R.id.bjk3, "pw38");
		phone.tap(R.id.kp28);
		assertTrue(phone.until(() -> "添加成功！".equals(Phone.toast()), 10000));
		assertEquals("acc_j38", Phone.read("user.txt"));
		// Each saved account is one line of the form #账号[user]密码[pass] followed by a newline.
		assertEquals("#账号[acc_j38]密码[pw38]\n", Phone.read("user_list.txt"));
		click(my, R.id.kp9);
		// Once the account list exists, the same kp9 button opens sign_out instead of the add
		// sheet.
		assertTrue(phone.until(() -> phone.on(sign_out.class), 3000));
	}

	@Test
	public void personalityScreenIsTintedAndGoesBack() {
		View my = myPage();
		click(my, R.id.kp13);
		assertTrue(phone.until(() -> phone.on(my_personality.class), 3000));
		assertEquals(android.graphics.Color.parseColor("#3F7FFF"), ((TextView) phone.top().findViewById(R.id.wb4)).getCurrentTextColor());
		phone.tap(R.id.tx1);
		assertTrue(phone.on(index.class));
	}

	@Test
	public void passwordLoginShowsTheServersRefusalThenSignsIn() throws Exception {
		Phone.register("acc_j40", "pw40", "7040001");
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(login.class), 3000);
		type(phone.top().getWindow().getDecorView(), R.id.bjk1, "acc_j40");
		type(phone.top().getWindow().getDecorView(), R.id.bjk2, "nope");
		phone.tap(R.id.xxbj5);
		// The wrong password "nope" must bring up the server's refusal in a sheet; kp3 then
		// dismisses it before the retry.
		assertTrue(phone.until(() -> sheetSays("密码错误"), 10000));
		phone.tap(R.id.kp3);
		type(phone.top().getWindow().getDecorView(), R.id.bjk2, "pw40");
		phone.tap(R.id.xxbj5);
		assertTrue(phone.until(() -> phone.on(index.class), 10000));
		assertEquals("登录成功", Phone.toast());
		assertEquals("acc_j40", Phone.read("user.txt"));
		assertEquals("pw40", Phone.read("pass.txt"));
		assertEquals("#账号[acc_j40]密码[pw40]\n", Phone.read("user_list.txt"));
		// The password and account list must land in the app's own files directory and not in
		// Phone.folder(), while Phone.read still finds them.
		File own = RuntimeEnvironment.getApplication().getFilesDir();
		assertTrue(!new File(Phone.folder(), "pass.txt").exists() && !new File(Phone.folder(), "user_list.txt").exists()
				&& new File(own, "pass.txt").exists() && new File(own, "user_list.txt").exists());
		// The saved token must be accepted by getUser, which proves the sign-in reached the
		// server.
		assertTrue(new JSONObject(Phone.post("c=api&m=getUser", "token=" + Phone.read("token.txt"))).getString("message").contains("成功"));
	}

	@Test
	public void forgotPasswordSheetOffersPageMailAndService() {
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(login.class), 3000);
		phone.tap(R.id.wb4);
		phone.tap(R.id.kp1);
		assertEquals("https://api.appserver.example/index.php?c=login&m=forget", phone.opened.get(phone.opened.size() - 1).getDataString());
		phone.tap(R.id.wb4);
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> hasText(phone.sheet().findViewById(R.id.xxbj13), R.id.wb12, "10001"), 10000));
		phone.tap(R.id.wb14);
		phone.tap(R.id.wb4);
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> phone.on(retrieve_pass_email.class), 3000));
	}

	@Test
	public void resetByQqMailboxRecordsTheMail() throws Exception {
		Phone.register("acc_j42", "pw42", "7042001");
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(login.class), 3000);
		phone.tap(R.id.wb4);
		phone.tap(R.id.kp2);
		phone.until(() -> phone.on(retrieve_pass_email.class), 3000);
		View screen = phone.top().getWindow().getDecorView();
		// A QQ number with no account must be refused with the not-registered toast before
		// anything is sent.
		type(screen, R.id.bjk2, "7042999");
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> "该邮箱未注册".equals(Phone.toast()), 10000));
		type(screen, R.id.bjk2, "7042001");
		assertTrue(phone.until(() -> loaded(screen, R.id.tx2), 10000));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> "邮件发送成功,请登录QQ邮箱查收！".equals(Phone.toast()), 10000));
		// Backend.mails holds each sent mail as a string that starts with the address and a bar;
		// the mail must name the account.
		assertTrue(Backend.mails().stream().anyMatch(m -> m.startsWith("7042001@qq.com|") && m.contains("acc_j42")));
	}

	/** Fills the register form of the top screen (reg or sign_out_register) and taps register. */
	private View register(String user, String pass, String qq, boolean rightCode) {
		View screen = phone.top().getWindow().getDecorView();
		type(screen, R.id.bjk1, user);
		type(screen, R.id.bjk2, pass);
		type(screen, R.id.bjk3, qq);
		// With rightCode, the code shown in wb7 is copied into bjk4; otherwise "0" is typed, which
		// the tests treat as a wrong code.
		type(screen, R.id.bjk4, rightCode ? text(screen, R.id.wb7) : "0");
		phone.tap(R.id.xxbj5);
		return screen;
	}

	@Test
	public void registerThenLogInGoesToIndex() throws Exception {
		View my = myPage();
		click(my, R.id.tx1);
		phone.until(() -> phone.on(reg.class), 3000);
		View screen = register("acc_j43", "pw43", "7043001", true);
		assertTrue(phone.until(() -> loaded(screen, R.id.tx2) && sheetSays("注册成功！\n你的账号是：acc_j43，密码是pw43，请牢记！"), 10000));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> phone.on(index.class), 10000));
		assertEquals("acc_j43", Phone.read("user.txt"));
		assertTrue(new JSONObject(Phone.post("c=api&m=getUser", "token=" + Phone.read("token.txt"))).getString("message").contains("成功"));
	}

	@Test
	public void registerChecksItsFieldsCodeAndTheServersAnswer() throws Exception {
		Phone.register("acc_j43taken", "pw", "7043002");
		phone.startTo(index.class);
		index.ymgl[3].findViewById(R.id.tx1).performClick();
		phone.until(() -> phone.on(reg.class), 3000);
		// Each row holds user, password, QQ and the expected message. The last row reuses the QQ
		// so that only the taken user name fails.
		String[][] cases = {{"", "p", "7043003", "请填写账号！"}, {"u", "", "7043003", "请填写密码！"}, {"u", "p", "", "请填写QQ账号！"},
				{"u", "p", "7043003", "验证码错误！"}, {"acc_j43taken", "p", "7043003", "用户名已存在"}};
		for (String[] c : cases) {
			// Only the code-error row types a wrong code, so every other row fails for its own
			// field.
			register(c[0], c[1], c[2], !c[3].equals("验证码错误！"));
			assertTrue(c[3], phone.until(() -> sheetSays(c[3]), 10000));
			phone.tap(R.id.kp3);
		}
		type(phone.top().getWindow().getDecorView(), R.id.bjk4, "");
		phone.tap(R.id.xxbj5);
		// Checked at once, without until, so the empty-code message must appear during the tap
		// itself.
		assertTrue(sheetSays("请输入验证码！"));
	}

	@Test
	public void qqQrLoginShowsTheScannerThenEnters() throws Exception {
		Phone.register("acc_j44", "pw44", "7044001");
		View screen = qrScreen();
		assertEquals("Pribetix 申请使用", text(screen, R.id.wb2));
		// After 1.5 s with nobody scanning, the confirm button kp3 must still be hidden.
		phone.settle(1500);
		assertFalse(screen.findViewById(R.id.kp3).isShown());
		assertTrue(Backend.scanQr(Backend.lastQrsig(), "7044001"));
		assertTrue(phone.until(() -> screen.findViewById(R.id.kp3).isShown(), 10000));
		assertEquals("acc_j44", text(screen, R.id.wb5));
		assertEquals("登录成功", Phone.toast());
		assertEquals("7044001", Phone.read("login_qq.txt"));
		phone.until(() -> loaded(screen, R.id.tx2), 5000);
		assertTrue(loaded(screen, R.id.tx2));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> phone.on(index.class) && hasText(index.ymgl[3], R.id.wb1, "acc_j44"), 10000));
	}

	/** From the my page to the QR screen with its code shown; returns the screen. */
	private View qrScreen() {
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(login.class), 3000);
		phone.tap(R.id.tx2);
		assertTrue(phone.until(() -> phone.on(qq_qrcode.class) && ((ImageView) phone.top().findViewById(R.id.tx4)).getDrawable() != null, 10000));
		return phone.top().getWindow().getDecorView();
	}

	@Test
	public void qrPollingGoesOnAfterAFailedRequest() throws Exception {
		Phone.register("acc_j44b", "pw44", "7044002");
		View screen = qrScreen();
		Object url = main.url;
		// For 1.5 s every poll goes to a host that does not answer; after main.url is restored,
		// the next scan must still be noticed.
		main.url = "https://nowhere.example/"; // the network is gone for a moment: the polls fail
		phone.settle(1500);
		main.url = url;
		assertTrue(Backend.scanQr(Backend.lastQrsig(), "7044002"));
		assertTrue(phone.until(() -> screen.findViewById(R.id.kp3).isShown(), 10000));
	}

	@Test
	public void closingTheQrScreenStopsPolling() throws Exception {
		Phone.register("acc_j44c", "pw44", "7044003");
		qrScreen();
		phone.tap(R.id.wb1);
		assertTrue(phone.on(login.class));
		// The wait lets any poll that was sent before the close finish first.
		phone.settle(2000); // a poll sent before the close has its answer
		// scanned after the screen was closed: nobody is polling any more
		assertTrue(Backend.scanQr(Backend.lastQrsig(), "7044003"));
		phone.settle(2500);
		// Nothing polls after the close, so the scan never signs in and login_qq.txt is never
		// written.
		assertEquals(null, Phone.read("login_qq.txt"));
	}

	@Test
	public void accountsListDeletesOthersAndSwitches() throws Exception {
		Phone.signedIn("acc_j45a", "pw45a", "7045001");
		Phone.register("acc_j45b", "pw45b", "7045002");
		Phone.register("acc_j45c", "pw45c", "7045003");
		// Three saved accounts, with the signed-in one first, give the list its three rows.
		Phone.save("user_list.txt", "#账号[acc_j45a]密码[pw45a]\n#账号[acc_j45b]密码[pw45b]\n#账号[acc_j45c]密码[pw45c]\n");
		View my = myPage();
		click(my, R.id.kp9);
		assertTrue(phone.until(() -> phone.on(sign_out.class) && rows() == 3, 10000));
		assertTrue(phone.until(() -> loaded(row(1), R.id.tx1), 10000));
		assertEquals("账号：acc_j45a", text(row(0), R.id.wb1));
		// √ marks the account that is signed in and × marks the others.
		assertEquals("√", text(row(0), R.id.wb3));
		assertEquals("×", text(row(1), R.id.wb3));
		click(row(0), R.id.kp2);
		assertEquals("无法删除正在登录的账号！", Phone.toast());
		click(row(2), R.id.kp2);
		// Deleting row 2 rewrites the file without acc_j45c's line and keeps the order of the
		// rest.
		assertEquals("#账号[acc_j45a]密码[pw45a]\n#账号[acc_j45b]密码[pw45b]\n", Phone.read("user_list.txt"));
		assertTrue(phone.until(() -> rows() == 2, 5000));
		click(row(1), R.id.kp3);
		// Switching signs in as acc_j45b again, so this wait gets the longest limit.
		assertTrue(phone.until(() -> phone.on(index.class) && hasText(index.ymgl[3], R.id.wb1, "acc_j45b"), 20000));
		assertEquals("acc_j45b", Phone.read("user.txt"));
	}

	@Test
	public void addAccountRegistersAndAppendsToTheList() throws Exception {
		Phone.signedIn("acc_j46", "pw46", "7046001");
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(sign_out.class) && rows() == 1, 10000);
		phone.tap(R.id.kp2);
		assertTrue(phone.until(() -> phone.on(sign_out_register.class), 3000));
		register("acc_j46b", "pw46b", "7046002", true);
		assertTrue(phone.until(() -> sheetSays("你的账号是：acc_j46b"), 10000));
		phone.tap(R.id.kp3);
		// The second kp3 adds the new account to the list; the third closes the sheet while
		// acc_j46 stays signed in.
		assertTrue(phone.until(() -> sheetSays("添加成功！"), 10000));
		assertEquals("#账号[acc_j46]密码[pw46]\n#账号[acc_j46b]密码[pw46b]\n", Phone.read("user_list.txt"));
		phone.tap(R.id.kp3);
		assertTrue(phone.on(sign_out.class));
		assertEquals("acc_j46", Phone.read("user.txt"));
	}

	@Test
	public void cancellingTheAccountRemovesItForGood() throws Exception {
		Phone.signedIn("acc_j47", "pw47", "7047001");
		Phone.save("user_list.txt", "#账号[acc_j47]密码[pw47]\n#账号[acc_j47b]密码[pw]\n");
		View my = myPage();
		click(my, R.id.kp9);
		phone.until(() -> phone.on(sign_out.class), 10000);
		phone.tap(R.id.wb4);
		assertTrue(text(phone.sheet().getWindow().getDecorView(), R.id.wb1).startsWith("确定要注销账号：acc_j47 吗 ？"));
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> "账号注销成功".equals(Phone.toast()), 10000));
		phone.until(() -> true, 0);
		// After cancelling, the last intent sent must be one for the home screen.
		assertTrue(phone.opened.get(phone.opened.size() - 1).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(phone.on(index.class));
		assertEquals(null, Phone.read("token.txt"));
		assertEquals(null, Phone.read("user.txt"));
		// The cancelled account's line is removed but its newline stays, so the file starts with
		// an empty line.
		assertEquals("\n#账号[acc_j47b]密码[pw]\n", Phone.read("user_list.txt"));
		assertTrue(new JSONObject(Phone.post("c=login&m=loginCheck", "user=acc_j47&pass=pw47")).getString("message").contains("不存在"));
		// opened again from the launcher: a guest
		View again = myPage();
		assertTrue(phone.until(() -> hasText(again, R.id.wb23, "账号登录"), 10000));
	}
}
