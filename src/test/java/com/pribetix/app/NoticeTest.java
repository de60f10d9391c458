package com.pribetix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.boycy815.pinchimageview.PinchImageView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice page (index page 2: discover / notices) and the picture viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	/**
	 * Every colour assertion compares against this value, so it must match the colour the getApi
	 * reply serves.
	 */
	static final int THEME = Color.parseColor("#3F7FFF"); // getApi data.color

	/** J27: the inner tabs 发现 / 通知 switch the inner pager; the indicators follow and wear the theme colour. */
	@Test
	public void innerTabsSwitchPagesAndIndicatorsFollow() {
		Phone phone = notices();
		// Each indicator is looked up inside the container around its own tab label, so it is the
		// one beside that tab and not one from another page.
		View kp1 = find(phone, "发现").findViewById(R.id.kp1), kp2 = find(phone, "通知").findViewById(R.id.kp2);
		assertEquals(THEME, colour(kp1));
		assertEquals(THEME, colour(kp2));
		// Only the discover/notices indicators take the theme colour.
		assertEquals(Color.WHITE, colour(index.ymgl[3].findViewById(R.id.kp1))); // the my page keeps its own
		tap(phone, "通知");
		assertEquals(1, inner(phone).getCurrentItem());
		assertEquals(View.GONE, kp1.getVisibility());
		assertEquals(View.VISIBLE, kp2.getVisibility());
		tap(phone, "发现");
		assertEquals(0, inner(phone).getCurrentItem());
		assertEquals(View.VISIBLE, kp1.getVisibility());
		assertEquals(View.GONE, kp2.getVisibility());
	}

	/** J28: getApi's notice_find entries are listed, the first is loaded and remembered, a tap loads another; the header links out. */
	@Test
	public void discoverListsEntriesAndLoadsTheTappedOne() throws Exception {
		Phone phone = notices();
		// find returns the container of the header title; the web view and header image are looked
		// up inside it.
		View page = find(phone, "＃发现精彩"); // header title from data.notice.find_top_title
		WebView web = page.findViewById(R.id.llq1);
		ImageView header = page.findViewById(R.id.tx1);
		assertEquals("http://pages.appserver.example/find-news.html", shadowOf(web).getLastLoadedUrl());
		// The chosen entry is kept in app/find.txt, which lives in the app's storage folder and
		// not the private files folder.
		assertEquals("资讯", Phone.read("app/find.txt"));
		// The label's parent is the row and its parent is the card: the selected entry wears the
		// theme colour and the others stay white.
		assertEquals(THEME, colour(find(phone, "资讯").getParent()));
		assertEquals(Color.WHITE, colour(find(phone, "指南").getParent()));
		// The header image arrives asynchronously, so the test waits for it before tapping the
		// header.
		assertTrue(phone.until(() -> header.getDrawable() != null, 10000)); // find_top_image
		click(phone, header);
		assertEquals("http://pages.appserver.example/find-top.html", last(phone).getDataString());

		tap(phone, "指南");
		assertEquals("指南", Phone.read("app/find.txt"));
		assertEquals("http://pages.appserver.example/find-guide.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(Color.WHITE, colour(find(phone, "资讯").getParent()));
		assertEquals(THEME, colour(find(phone, "指南").getParent()));
		// A tap on the guide's attachment link is a download: the web view hands it to the app, which opens the browser.
		String html = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// Takes the first href ending in .zip, quoted with either kind of quote.
		Matcher m = Pattern.compile("href=[\"']([^\"']+\\.zip)").matcher(html);
		assertTrue(m.find());
		// A relative href is resolved against the page address, as the web view would resolve it.
		String file = new URL(new URL(shadowOf(web).getLastLoadedUrl()), m.group(1)).toString();
		// Plays the web view's part by calling the download listener directly, with an empty user
		// agent and a length of 0.
		shadowOf(web).getDownloadListener().onDownloadStart(file, "", "attachment", "application/zip", 0);
		phone.settle(100);
		// The app hands the file address to another app, and last() is the most recent such
		// intent.
		assertEquals(file, last(phone).getDataString());
	}

	/** J29: the notices (type 2) are listed with time, title, text and picture; a picture tap opens the viewer. */
	@Test
	public void noticesListedAndAPictureTapOpensTheViewer() {
		Phone phone = notices();
		tap(phone, "通知");
		// The notices come from a separate request, so the row only shows up after it answers.
		assertTrue(phone.until(() -> find(phone, "4.75版本更新") != null, 10000));
		View row = find(phone, "4.75版本更新");
		assertEquals("2024-05-01 10:00:00", ((TextView) row.findViewById(R.id.wb2)).getText().toString());
		assertEquals("新增卡密充值与订单投诉，修复已知问题。", ((TextView) row.findViewById(R.id.wb4)).getText().toString());
		RecyclerView list = up(row, RecyclerView.class);
		assertEquals(3, list.getAdapter().getItemCount()); // the type-1 notice is not asked for
		// Row 1 has to be scrolled into view so that its holder is bound before its picture is
		// checked.
		list.scrollToPosition(1);
		phone.settle(200);
		assertEquals(View.GONE, find(phone, "会员专区上新").findViewById(R.id.tx1).getVisibility()); // no picture
		list.scrollToPosition(0);
		phone.settle(200);
		// The row is found again after scrolling back, because the earlier view may now be bound
		// to another position.
		ImageView img = find(phone, "4.75版本更新").findViewById(R.id.tx1);
		assertEquals(View.VISIBLE, img.getVisibility());
		assertTrue(phone.until(() -> img.getDrawable() != null, 10000));
		click(phone, img);
		assertTrue(phone.until(() -> phone.on(picture.class), 5000));
		Intent i = phone.top().getIntent();
		assertEquals("http://img.appserver.example/notice_475.png", i.getStringExtra("img_url"));
		// The position travels as a string extra.
		assertEquals("0", i.getStringExtra("img_position"));
		assertEquals("更新插图", i.getStringExtra("title"));
	}

	/** J29 rule: a row view the list reuses for a notice without a picture shows no picture. */
	@Test
	public void reusedRowDropsTheEarlierPicture() {
		Phone phone = notices();
		tap(phone, "通知");
		assertTrue(phone.until(() -> find(phone, "4.75版本更新") != null, 10000));
		RecyclerView list = up(find(phone, "4.75版本更新"), RecyclerView.class);
		RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
		assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tx1).getVisibility());
		// Rebinding position 0's holder to position 1 copies what the list does when it reuses a
		// view; a picture left visible from position 0 fails the next assertion.
		list.getAdapter().bindViewHolder(row, 1); // as the list does when it reuses the view
		assertEquals("会员专区上新", ((TextView) row.itemView.findViewById(R.id.wb3)).getText().toString());
		assertEquals(View.GONE, row.itemView.findViewById(R.id.tx1).getVisibility());
	}

	/** J59: the viewer shows the picture; its save card writes 下载/<title>_<position>.jpg, a second save says it is there. */
	@Test
	public void pictureViewerShowsAndSavesThePicture() throws Exception {
		Phone phone = notices();
		tap(phone, "通知");
		assertTrue(phone.until(() -> find(phone, "4.75版本更新") != null, 10000));
		click(phone, find(phone, "4.75版本更新").findViewById(R.id.tx1));
		assertTrue(phone.until(() -> phone.on(picture.class), 5000));
		Activity viewer = phone.top();
		ViewGroup frame = viewer.findViewById(R.id.xxbj1);
		// The zoomable image is the last child of the frame.
		PinchImageView image = (PinchImageView) frame.getChildAt(frame.getChildCount() - 1);
		assertTrue(phone.until(() -> image.getDrawable() != null, 10000));

		phone.tap(R.id.kp1);
		Dialog sheet = Phone.dialog();
		assertEquals(View.VISIBLE, sheet.findViewById(R.id.xxbj40).getVisibility());
		phone.tap(R.id.kp24);
		assertTrue(phone.until(() -> "已保存到相册！".equals(Phone.toast()), 10000));
		// Title "更新插图" and position "0" give the file 下载/更新插图_0.jpg under folder().
		File saved = new File(Phone.folder(), "下载/更新插图_0.jpg");
		byte[] served = new URL("http://img.appserver.example/notice_475.png").openStream().readAllBytes();
		// The file must hold exactly the served bytes, even with the .jpg name, so any re-encoding
		// fails this.
		assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
		assertFalse(sheet.isShowing());
		List<Intent> sent = shadowOf(viewer.getApplication()).getBroadcastIntents();
		// The last broadcast has to be the media scan request for the new file.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());

		phone.tap(R.id.kp1);
		// The file from the first save is still there, so the second save has to report that
		// instead of writing again.
		phone.tap(R.id.kp24);
		assertTrue(phone.until(() -> "该图片已下载！".equals(Phone.toast()), 10000));
	}

	/** Opens the app, taps the bottom tab 消息 and waits for the discover list. */
	static Phone notices() {
		Phone phone = new Phone();
		phone.startTo(index.class);
		// The home popup (getApi popup.one) comes up over the pages: the user closes it first.
		assertTrue(phone.until(() -> Phone.dialog() != null && Phone.dialog().findViewById(R.id.home_popup_wb1) != null, 10000));
		phone.tap(R.id.kp2);
		tap(phone, "消息");
		// The outer pager is the hdct1 inside main_v, and its page 2 holds the messages.
		assertEquals(2, ((ViewPager) phone.top().findViewById(R.id.main_v).findViewById(R.id.hdct1)).getCurrentItem());
		// "指南" only shows once the discover entries have loaded.
		assertTrue(phone.until(() -> find(phone, "指南") != null, 10000));
		return phone;
	}

	static ViewPager inner(Phone phone) {
		// Two levels above the tab row's container, the first hdct1 found is the inner pager and
		// not the outer one.
		return (ViewPager) ((View) find(phone, "发现").getParent().getParent()).findViewById(R.id.hdct1);
	}

	/** Taps the label as a user does: the nearest view around it that reacts to a tap. */
	static void tap(Phone phone, String label) {
		View v = find(phone, label);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		click(phone, v);
	}

	static void click(Phone phone, View v) {
		v.performClick();
		// The pause lets posted work run and hands any started screens to Phone.
		phone.settle(300);
	}

	/** The parent of the first shown text with this label on the top screen, or null. */
	static View find(Phone phone, String label) {
		return find(phone.top().getWindow().getDecorView(), label);
	}

	static View find(View v, String label) {
		// Hidden subtrees are skipped, so labels on pages that are not showing never match.
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return (View) v.getParent();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}

	static Intent last(Phone phone) {
		// Throws if nothing has been opened for another app yet.
		return phone.opened.get(phone.opened.size() - 1);
	}

	static <T> T up(View v, Class<T> cls) {
		while (!cls.isInstance(v)) v = (View) v.getParent();
		return cls.cast(v);
	}

	static int colour(Object card) {
		// The card must be a CardView; the colour checked is the default of its background colour
		// list.
		return ((CardView) card).getCardBackgroundColor().getDefaultColor();
	}
}
