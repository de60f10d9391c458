/*
 * Robolectric tests that drive the app's membership flows end to end: the my page cards, the
 * membership sheet, card-key recharge, order lists, buying a package, the cashier web page,
 * complaints and online service. Each test reaches its screen through helpers (signIn calls start,
 * which closes the home notice; openVip and buy build on signIn). It then taps views found on the
 * my page (my) or in the newest showing dialog (shown), and waits with phone.until. Backend calls
 * and Phone.post change server state between taps, and Phone.api is given a reply fragment and
 * what to put in its place before the app reads it. Web, registered through @Config, records every
 * URL and script loaded into a WebView so filled can check them.
 */
package com.pribetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.Backend;

/** Membership, purchase, card keys, orders, complaint and service (J31–J34, J48–J51). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VipTest.Web.class)
public class VipTest {
	/**
	 * JUnit makes a new instance of the class for each test method, so each test gets its own
	 * Phone.
	 */
	private final Phone phone = new Phone();

	/** A phone's WebView lets the app use CookieSyncManager.getInstance(); Robolectric's wants createInstance first. */
	@Before
	public void webView() {
		CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Runs after each test whether it passed or failed, so the next test does not start from what
	 * this one left behind.
	 */
	@After
	public void restore() {
		Backend.getApi(null);
	}

	// ---- J31–J34: the my page ----

	@Test
	public void vipCentreAsksAGuestToSignIn() {
		start();
		// With the default layout reply, a guest sees all four cards.
		for (int id : new int[] {R.id.kp2, R.id.kp11, R.id.kp12, R.id.xxbj7}) assertEquals(View.VISIBLE, my(id).getVisibility());
		my(R.id.kp2).performClick();
		// Every wait asserts that phone.until returned true, so a condition that never holds
		// within 15000 fails the test instead of passing silently.
		assertTrue(phone.until(() -> shown(R.id.home_popup_wb1) != null, 15000));
		assertEquals("注册登录后，才可以使用本功能哦！", text(shown(R.id.home_popup_wb1)));
		shown(R.id.kp3).performClick();
		assertTrue(phone.until(() -> phone.on(reg.class), 15000));
	}

	@Test
	public void vipCardsHideWhenTheLayoutIsClosed() throws Exception {
		// The open flag in vip_layout goes from 1 to 0 before start, so the first reply the app
		// reads already has the layout closed.
		Phone.api("\"vip_layout\":{\"open\":1", "\"vip_layout\":{\"open\":0");
		start();
		// The wait is on kp2 alone; the other three cards are then checked once, after the reply
		// has been applied.
		assertTrue(phone.until(() -> my(R.id.kp2).getVisibility() == View.GONE, 15000));
		for (int id : new int[] {R.id.kp11, R.id.kp12, R.id.xxbj7}) assertEquals(View.GONE, my(id).getVisibility());
	}

	@Test
	public void membershipSheetShowsDaysLeftAfterAPaidOrder() throws Exception {
		String token = signIn("vip_days");
		my(R.id.kp3).performClick();
		assertTrue(phone.until(() -> text(shown(R.id.wb6)).startsWith("未开通会员"), 15000));
		// The order is paid on the backend after the sheet was first opened, so the second click
		// must fetch the state again to show the member text.
		Backend.markPaid(order(token, "qqpay", 1));
		my(R.id.kp3).performClick();
		assertTrue(phone.until(() -> text(shown(R.id.wb9)).equals("会员用户"), 15000));
		// Product 1 paid once gives 30 days left, followed by a full date and time.
		assertTrue(text(shown(R.id.wb6)).matches("会员剩余天数：30天\n\n截止日期：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		shown(R.id.wb4).performClick();
		assertTrue(phone.until(() -> phone.on(buy_vip.class), 15000));
	}

	@Test
	public void cardKeyRechargeMakesAMember() throws Exception {
		signIn("vip_card");
		my(R.id.kp4).performClick();
		assertTrue(phone.until(() -> shown(R.id.bjk1) != null, 15000));
		// An empty key is rejected at once, with no request, so the toast is checked without a
		// wait.
		shown(R.id.wb8).performClick();
		assertEquals("请输入充值卡密", Phone.toast());
		type(shown(R.id.bjk1), "NO-SUCH-KEY");
		shown(R.id.wb8).performClick();
		// An unknown key needs the server's answer, hence the wait.
		assertTrue(phone.until(() -> "卡密不存在".equals(Phone.toast()), 15000));
		// The key is added with value 30 only now, so the earlier attempt could not have used it.
		Backend.addCardKey("CARD-vip_card", 30);
		type(shown(R.id.bjk1), "CARD-vip_card");
		shown(R.id.wb8).performClick();
		assertTrue(phone.until(() -> "会员用户".equals(text(my(R.id.wb5))), 15000));
		assertEquals("卡密使用成功，类型：会员卡，面值：30。\n备注：会员时长增加30天", Phone.toast());
		assertTrue(text(my(R.id.wb7)).startsWith("会员到期时间：20"));
	}

	@Test
	public void myOrdersListNewestFirstAndARowOpensItsComplaint() throws Exception {
		String token = signIn("vip_orders");
		// Two orders: product 1 by alipay, then product 2 by wxpay; only the first is paid.
		String first = order(token, "alipay", 1), second = order(token, "wxpay", 2);
		Backend.markPaid(first);
		my(R.id.kp5).performClick();
		assertTrue(phone.until(() -> rows() != null && rows().getChildCount() == 2, 15000));
		View top = rows().getChildAt(0), next = rows().getChildAt(1);
		// Newest first: the second order is the top row.
		assertEquals("订单编号：" + second, text(top.findViewById(R.id.wb2)));
		assertEquals("季度会员", text(top.findViewById(R.id.wb1)));
		assertEquals("微信钱包", text(top.findViewById(R.id.wb5)));
		assertEquals("✘ 支付失败", text(top.findViewById(R.id.wb7)));
		assertEquals("✔ 支付成功", text(next.findViewById(R.id.wb7)));
		// Only the paid row is checked for the complaint label.
		assertEquals("投诉该订单", text(next.findViewById(R.id.wb14)));
		next.findViewById(R.id.kp3).performClick();
		assertTrue(phone.until(() -> phone.on(my_complaint.class), 15000));
		WebView page = phone.top().findViewById(R.id.llq1);
		assertTrue(phone.load(page).contains("当前账号：vip_orders"));
		// The complaint page must have received the paid order's number, not the newer unpaid one.
		assertTrue(filled(page, first));
		assertEquals("订单号已自动填入！", Phone.toast());
	}

	// ---- J48, J49: the VIP page and paying ----

	@Test
	public void buyingAPackageCreatesAnOrderAndOpensThePayScreen() throws Exception {
		openVip("vip_buy");
		type(phone.top().findViewById(R.id.bjk1), "NO-SUCH-KEY");
		phone.tap(R.id.xxbj4);
		assertTrue(phone.until(() -> "卡密不存在".equals(Phone.toast()), 15000));
		phone.tap(R.id.kp14);
		// Tapping kp14 with no package picked gives the toast at once.
		assertEquals("请选择要开通的会员套餐", Phone.toast());
		pick("月度会员");
		// The picked card takes the darker colour while the others keep the light one.
		assertEquals(Color.parseColor("#9A6844"), card(package_("月度会员")));
		assertEquals(Color.parseColor("#FAE69D"), card(package_("季度会员")));
		phone.tap(R.id.kp14);
		assertTrue(phone.until(() -> shown(R.id.wb8) != null, 15000));
		shown(R.id.kp2).performClick();
		assertEquals("请输入验证码！", Phone.toast());
		type(shown(R.id.bjk1), "1");
		shown(R.id.kp2).performClick();
		assertEquals("验证码不正确！", Phone.toast());
		// Typing the code the dialog itself shows in wb8 is what passes the check.
		type(shown(R.id.bjk1), text(shown(R.id.wb8)));
		shown(R.id.kp2).performClick();
		assertTrue(phone.until(() -> phone.on(buy_pay.class), 15000));
		assertEquals("订单创建成功,正在跳转支付页面…", Phone.toast());
		// The pay screen gets the order number, 20 digits, as its url extra.
		assertTrue(phone.top().getIntent().getStringExtra("url").matches("[0-9]{20}"));
	}

	@Test
	public void purchaseRules() throws Exception {
		// Switches the pay type in the reply from app to web, so paying leaves the app through an
		// outside intent.
		Phone.api("\"pay_type\":\"app\"", "\"pay_type\":\"web\"");
		openVip("vip_rules");
		pick("年度会员");
		phone.tap(R.id.kp14);
		assertTrue(phone.until(() -> shown(R.id.wb8) != null, 15000));
		type(shown(R.id.bjk1), text(shown(R.id.wb8)));
		shown(R.id.kp4).performClick();
		// The yearly package is out of stock on the backend, so its order is refused.
		assertTrue(phone.until(() -> "库存不足".equals(Phone.toast()), 15000));
		// The code dialog stays up, so a second package can be picked and paid without reopening
		// it.
		pick("季度会员");
		type(shown(R.id.bjk1), text(shown(R.id.wb8)));
		shown(R.id.kp3).performClick();
		assertTrue(phone.until(() -> !phone.opened.isEmpty(), 15000));
		assertTrue(phone.opened.get(0).getDataString().matches("https://api\\.appserver\\.example/index\\.php\\?c=api&m=pay&out_trade_no=[0-9]{20}"));
		// The app stays on the VIP page after handing the URL to an outside activity.
		assertTrue(phone.on(buy_vip.class));
	}

	@Test
	public void inAppPaymentShowsSuccessOnlyOnceThePaymentIsMade() throws Exception {
		String no = buy("vip_pay");
		WebView page = phone.top().findViewById(R.id.llq1);
		String cashier = phone.load(page);
		assertTrue(cashier.contains("订单编号：" + no) && cashier.contains("订单未支付"));
		// The wallet link is handled by the page's client, which starts an outside intent instead
		// of loading it.
		follow(page, cashier, "打开QQ钱包付款");
		phone.settle(200);
		assertEquals(1, phone.opened.size());
		assertEquals("mqqwallet://pay?out_trade_no=" + no, phone.opened.get(0).getDataString());
		follow(page, cashier, "我已完成付款");
		assertTrue(phone.load(page).contains("订单未支付"));
		// While the order is unpaid, no success popup appears within 2000.
		phone.settle(2000);
		assertEquals(null, shown(R.id.home_popup_wb1));
		Backend.markPaid(no);
		// Reloading after the backend marks the order paid is what brings the popup.
		phone.load(page);
		assertTrue(phone.until(() -> shown(R.id.home_popup_wb1) != null, 15000));
		assertEquals("支付成功，感谢支持！会员权益已生效。", text(shown(R.id.home_popup_wb1)));
	}

	// ---- J50, J51: complaint and service ----

	@Test
	public void complaintFromTheVipPagePicksAnOrder() throws Exception {
		String token = openVip("vip_complain");
		// The order is made only after the VIP page opened, so the complaint picker must fetch it
		// when it opens.
		String no = order(token, "qqpay", 1);
		phone.tap(R.id.kp10);
		assertTrue(phone.until(() -> phone.on(my_complaint.class), 15000));
		WebView page = phone.top().findViewById(R.id.llq1);
		assertEquals("https://api.appserver.example/?c=opinion&m=edit", shadowOf(page).getLastLoadedUrl());
		assertTrue(phone.load(page).contains("当前账号：vip_complain"));
		assertTrue(phone.until(() -> rows() != null && rows().getChildCount() == 1, 15000));
		assertEquals("填入订单号", text(rows().getChildAt(0).findViewById(R.id.wb14)));
		rows().getChildAt(0).findViewById(R.id.kp3).performClick();
		assertEquals("订单号已自动填入！", Phone.toast());
		assertTrue(filled(page, no));
		// Picking an order closes the sheet.
		assertEquals(null, rows());
		// leaving by the back arrow ends the picking: the my page's order rows open complaints again
		phone.tap(R.id.tx1);
		phone.tap(R.id.tx2);
		assertTrue(phone.until(() -> phone.on(index.class), 15000));
		my(R.id.kp5).performClick();
		assertTrue(phone.until(() -> rows() != null && rows().getChildCount() == 1, 15000));
		assertEquals("投诉该订单", text(rows().getChildAt(0).findViewById(R.id.wb14)));
	}

	@Test
	public void aVolumeKeyLeavesTheComplaintPageOpen() throws Exception {
		openVip("vip_volume");
		phone.tap(R.id.kp10);
		assertTrue(phone.until(() -> phone.on(my_complaint.class), 15000));
		// Only a key-down event is sent; the check is that it does not close the page.
		phone.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		phone.settle(200);
		assertTrue(phone.on(my_complaint.class));
	}

	@Test
	public void serviceSheetOpensWhenTheMyPagesConfigRequestFailed() throws Exception {
		phone.launch();
		assertTrue(phone.until(() -> shown(R.id.kp3) != null, 15000));
		// main.url is saved and restored by hand, so the pages open while their config requests
		// fail.
		Object url = main.url;
		main.url = "https://nowhere.example/"; // offline while the pages open
		phone.tap(R.id.kp3);
		assertTrue(phone.until(() -> phone.on(index.class), 15000));
		// Gives the failing requests time to finish before the address is put back.
		phone.settle(1000);
		main.url = url;
		// kp6 is tapped only after the address is restored, so the sheet's own request can
		// succeed.
		my(R.id.kp6).performClick();
		assertTrue(phone.until(() -> "10001".equals(text(shown(R.id.wb12))), 15000));
	}

	@Test
	public void onlineServiceOpensTheServicePage() throws Exception {
		start();
		my(R.id.kp6).performClick();
		assertTrue(phone.until(() -> "10001".equals(text(shown(R.id.wb12))), 15000));
		shown(R.id.wb16).performClick();
		assertTrue(phone.until(() -> phone.on(my_service.class), 15000));
		WebView page = phone.top().findViewById(R.id.llq1);
		assertTrue(phone.until(() -> "http://pages.appserver.example/kefu.html".equals(shadowOf(page).getLastLoadedUrl()), 15000));
		assertTrue(phone.load(page).contains("在线客服"));
		// After the page loads, the app runs hideBottom on it.
		assertEquals("javascript:hideBottom();", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void serviceWithNoPageSaysNobodyIsOnline() throws Exception {
		start();
		my(R.id.kp6).performClick();
		assertTrue(phone.until(() -> "10001".equals(text(shown(R.id.wb12))), 15000));
		// The service URL is emptied after the sheet opened, so only the click's request sees it
		// empty.
		Phone.api("\"kefu_url\":\"http://pages.appserver.example/kefu.html\"", "\"kefu_url\":\"\"");
		shown(R.id.wb16).performClick();
		assertTrue(phone.until(() -> "当前客服不在线！".equals(Phone.toast()), 15000));
		assertTrue(phone.on(my_service.class));
		// Nothing at all was loaded into the page.
		assertEquals(null, shadowOf((WebView) phone.top().findViewById(R.id.llq1)).getLastLoadedUrl());
	}

	// ---- helpers ----

	/** Starts the app, closes the notice sheet the home page shows and goes to the my page. */
	private void start() {
		phone.startTo(index.class);
		close("新版本已上线，欢迎体验！");
		phone.tap(R.id.xxbj6);
	}

	/** Waits for the notice sheet with this text and closes it, as a user does. */
	private void close(String notice) {
		assertTrue(phone.until(() -> text(shown(R.id.home_popup_wb1)).equals(notice), 15000));
		shown(R.id.kp2).performClick();
		// Gives the dismissal time to run before the next tap.
		phone.settle(50);
	}

	/** Registers USER, starts the app signed in as an earlier run left it, opens the my page; returns a token of USER. */
	private String signIn(String user) throws Exception {
		Phone.signedIn(user, "pw123456", "10008");
		start();
		// Waits until the my page shows the user's name, proof that the saved sign-in was used.
		assertTrue(phone.until(() -> user.equals(text(my(R.id.wb1))), 15000));
		String reply = Phone.post("c=login&m=loginCheck", "user=" + user + "&pass=pw123456");
		// Keeps the hex token in data; for a reply like {"code":1,"data":"ab12"} this gives ab12,
		// and with no match the whole reply comes back.
		return reply.replaceAll(".*\"data\":\"([0-9a-f]+)\".*", "$1");
	}

	/** Signed in as USER, opens the VIP page from the my page's VIP card and waits for the packages. */
	private String openVip(String user) throws Exception {
		String token = signIn(user);
		my(R.id.kp2).performClick();
		// Waits for both the screen and a bound package row, since the list fills after the reply.
		assertTrue(phone.until(() -> phone.on(buy_vip.class) && package_("季度会员") != null, 15000));
		close("开通会员后可下载全部会员资源");
		return token;
	}

	/** From the start to the pay screen: package 1, QQ wallet; returns the order number. */
	private String buy(String user) throws Exception {
		openVip(user);
		pick("月度会员");
		phone.tap(R.id.kp14);
		assertTrue(phone.until(() -> shown(R.id.wb8) != null, 15000));
		type(shown(R.id.bjk1), text(shown(R.id.wb8)));
		shown(R.id.kp2).performClick();
		assertTrue(phone.until(() -> phone.on(buy_pay.class), 15000));
		return phone.top().getIntent().getStringExtra("url");
	}

	/** An order made on the backend for the token's user, as another session of the app would (C18). */
	private static String order(String token, String payType, int product) throws Exception {
		String reply = Phone.post("c=api&m=create_trade", "pay_type=" + payType + "&id=" + product + "&token=" + token);
		// For a reply holding "out_trade_no":"2024..." only the digits are kept.
		return reply.replaceAll(".*\"out_trade_no\":\"([0-9]+)\".*", "$1");
	}

	/** A user's tap on the page's link with this text: the app's client is asked first, then the page loads. */
	private void follow(WebView page, String html, String link) {
		// (?s) lets the match span lines of the page, and &amp; is turned back into & because the
		// HTML escapes it in attributes, so a="x?a=1&amp;b=2" gives x?a=1&b=2.
		String href = html.replaceAll("(?s).*<a href=\"([^\"]*)\">" + link + "</a>.*", "$1").replace("&amp;", "&");
		// As a real WebView does, the page loads only when the client does not claim the URL.
		if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, href)) page.loadUrl(href);
	}

	/** Whether the app put this order number into the page's order field (its script, then the call). */
	private static boolean filled(WebView page, String no) {
		// The cast holds because @Config makes Web the shadow of every WebView.
		List<String> s = ((Web) Shadow.extract(page)).loaded;
		int n = s.size();
		// The order-number script must be the second-to-last load and modifyText the last; fewer
		// than two loads gives false.
		return n >= 2 && s.get(n - 2).contains("getElementById('out_trade_no').value=\"" + no + "\"") && s.get(n - 1).equals("javascript:modifyText();");
	}

	/** The phone's web view: also keeps each URL and script the app loads into it, in order. */
	@Implements(WebView.class)
	public static class Web extends ShadowWebView {
		final List<String> loaded = new ArrayList<>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			// Recorded before calling super, so the shadow still tracks the last loaded URL for
			// shadowOf checks.
			loaded.add(url);
			super.loadUrl(url);
		}
	}

	private void pick(String title) {
		package_(title).findViewById(R.id.xdbj2).performClick();
		phone.settle(200);
	}

	private View package_(String title) {
		RecyclerView list = phone.top().findViewById(R.id.v7lb1);
		// A missing list skips the loop and gives null; only the rows the RecyclerView has laid
		// out are searched.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			if (title.equals(text(list.getChildAt(i).findViewById(R.id.wb2)))) return list.getChildAt(i);
		}
		return null;
	}

	private static int card(View row) {
		// Compares the default colour of the card's colour state list.
		return ((CardView) row.findViewById(R.id.kp3)).getCardBackgroundColor().getDefaultColor();
	}

	/** The order rows of the showing order sheet. */
	private static RecyclerView rows() {
		View q = shown(R.id.qtgd1);
		// Null when no order sheet is showing, which is how the tests see the sheet closed.
		return q == null ? null : (RecyclerView) q.findViewById(R.id.v7lb1);
	}

	private static View my(int id) {
		return index.ymgl[3].findViewById(id);
	}

	/** The view with this id shown in a showing dialog, newest dialog first; null if none. */
	private static View shown(int id) {
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		// Walks from the end so the newest dialog wins when several hold the same id.
		for (int i = ds.size() - 1; i >= 0; i--) {
			// Both checks are needed: a dismissed dialog can stay in the list, and a view in it
			// can be hidden.
			View v = ds.get(i).isShowing() ? ds.get(i).findViewById(id) : null;
			if (v != null && v.isShown()) return v;
		}
		return null;
	}

	private static String text(View v) {
		// Null gives an empty string, so text(...).equals or startsWith inside a wait does not
		// throw before the view exists.
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	private void type(View box, String s) {
		((EditText) box).setText(s);
		// Lets listeners on the field run before the next tap.
		phone.settle(50);
	}
}
