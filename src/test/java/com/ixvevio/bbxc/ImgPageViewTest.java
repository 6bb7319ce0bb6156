/*
 * Tests the image viewer ImgPageView: how picture extras become ViewPager pages and page dots,
 * which bars each c_ly shows, sharing to WeChat or the share list, and comment, follow and save
 * actions that reach the mock server. open() builds the launch intent, press() clicks by id, and
 * took() takes the next recorded request and compares its decoded form. Results that arrive later
 * are polled with waitFor, and tests that send requests end by asserting threadsEnded for the
 * activity.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevio.bbxc.tools.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

//图片浏览：翻页与页码点、分享、评论、关注、保存
public class ImgPageViewTest extends AppTestBase {

	//调用方放的 extras：多张给 c_array_pic，单张给 c_pic
	private ImgPageView open(int ly, int item, String pic, String... pics) {
		// Every launch carries the same caption, post id "88", owner "u2", c_plnum "3" and c_fs 1;
		// only c_ly, c_item and the pictures vary.
		Intent it = new Intent(app, ImgPageView.class).putExtra("c_pic", pic).putExtra("c_text", "宝宝满月").putExtra("c_tag", "")
				.putExtra("c_item", item).putExtra("c_id", "88").putExtra("c_uid", "u2").putExtra("c_plnum", "3")
				.putExtra("c_ly", ly).putExtra("c_fs", 1);
		// c_array_pic is added only for a non-empty list, so single-picture launches rely on c_pic
		// alone.
		if (pics.length > 0) it.putExtra("c_array_pic", pics);
		return Robolectric.buildActivity(ImgPageView.class, it).setup().get();
	}

	private static ViewPager pager(Activity a) {
		return a.findViewById(R.id.view_imgpageview_page);
	}

	//前 shown 个点显示，第 on 个点是选中图
	private static void assertDots(Activity a, int shown, int on) {
		// Dots img_imgpageview_page0 to page19 are found by name; visibility 0 is VISIBLE and 8 is
		// GONE.
		for (int i = 0; i < 20; i++) {
			ImageView d = a.findViewById(a.getResources().getIdentifier("img_imgpageview_page" + i, "id", a.getPackageName()));
			assertEquals("dot" + i, i < shown ? 0 : 8, d.getVisibility());
			// An on of -1 matches no index, so every dot must show the unfocused drawable.
			assertEquals("dot" + i, i == on ? R.drawable.page_focused : R.drawable.page_unfocused, shadowOf(d.getDrawable()).getCreatedFromResId());
		}
		assertEquals("宝宝满月", ((TextView) a.findViewById(R.id.txt_imgpageview_text)).getText().toString());
	}

	private static void press(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	//服务器收到的表单，解码后
	private RecordedRequest took(String path, String form) throws Exception {
		// Waits up to ten seconds for the next request; a null form skips the body check.
		RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
		assertEquals(path, r.getPath());
		// The whole body is URL-decoded before comparing, so Chinese text compares as plain
		// characters.
		if (form != null) assertEquals(form, URLDecoder.decode(r.getBody().readUtf8(), "UTF-8"));
		return r;
	}

	@Test
	public void pages_dots_and_bars() {
		//空图不成页；c_item 超出时落在最后一页
		ImgPageView a = open(1, 5, "", "http://h/0.jpg", "", "http://h/1.jpg", "http://h/2.jpg");
		assertEquals(3, pager(a).getAdapter().getCount());
		assertDots(a, 3, 2);
		pager(a).setCurrentItem(0);
		assertDots(a, 3, 0);
		//单张：没有点
		a = open(1, 0, "http://h/one.jpg");
		assertEquals(1, pager(a).getAdapter().getCount());
		assertDots(a, 0, 0);
		//超过 20 张：20 个点，第 21 页起没有选中的点
		String[] many = new String[22];
		for (int i = 0; i < many.length; i++) many[i] = "http://h/" + i + ".jpg";
		// c_item 21 selects the 22nd page, which has no dot, so all 20 shown dots are unfocused.
		a = open(1, 21, "", many);
		assertEquals(22, pager(a).getAdapter().getCount());
		assertDots(a, 20, -1);
		//c_ly 决定顶栏、评论栏、提示、分享、评论、关注：V 显示 I 不可见 G 隐藏
		int[] ids = {R.id.lay_imgpageview_top, R.id.lay_imgpageview_pl, R.id.txt_imgpageview_hint, R.id.ray_imgpageview_share,
				R.id.lay_imgpageview_btnpl, R.id.lay_imgpageview_btngz};
		// Each string is c_ly followed by one letter per view in ids order; "VIG".indexOf times 4
		// gives 0, 4 or 8, the View constants. For "4VVGIII", c_ly 4 shows the top and comment
		// bars, hides the hint, and leaves share, comment and follow invisible.
		for (String w : new String[]{"5IIVVVI", "4VVGIII", "0VVGVII", "3VVGVVV", "1VVGVVI"}) {
			a = open(w.charAt(0) - '0', 0, "http://h/one.jpg");
			for (int i = 0; i < ids.length; i++) assertEquals(w + i, "VIG".indexOf(w.charAt(i + 1)) * 4, a.findViewById(ids[i]).getVisibility());
		}
		a = open(5, 0, "http://h/one.jpg");
		// Of the tested values only c_ly 5 shows the hint, and its text opens with the QR-code
		// notice.
		assertTrue(((TextView) a.findViewById(R.id.txt_imgpageview_hint)).getText().toString().startsWith("提示：图中的二维码不是您的二维码"));
	}

	//点分享，再选第 n 项
	private static void share(Activity a, int n) {
		press(a, R.id.ray_imgpageview_share);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
	}

	private void install(String pkg, String cert) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		// A null cert installs the package with no signatures.
		if (cert != null) p.signatures = new Signature[]{new Signature(cert)};
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	//微信收到的图片消息：场景 0 好友 1 朋友圈
	private void assertWx(int scene) {
		Intent[] it = new Intent[1];
		// The launch may come later, so nextStarted is polled; the one-element array lets the
		// lambda keep the Intent it found.
		assertTrue(waitFor(() -> (it[0] = nextStarted()) != null));
		assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", it[0].getComponent().getClassName());
		// A missing scene extra reads as -1 and fails the check.
		assertEquals(scene, it[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
		assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", it[0].getStringExtra("_wxobject_identifier_"));
	}

	@Test
	public void share_to_wechat_or_umeng_panel() throws Exception {
		install("com.tencent.mm", wechatCert());
		//本机图片：直接发给微信好友
		File f = new File(app.pub_cur_sdcard, "bd.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A real 40 by 20 PNG is written so the local path holds a decodable image.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImgPageView a = open(1, 0, f.getPath());
		share(a, 0);
		assertWx(0);
		// A local picture is sent without any request to the mock server.
		assertEquals(0, server.getRequestCount());
		//网络图片：先从服务器取，再发朋友圈
		//(默认图形模式下，任何内容都解得出图)
		replies.put("/p/n.png", "png");
		a = open(1, 0, server.url("/p/n.png").toString());
		share(a, 1);
		assertWx(1);
		// Confirms the picture was fetched from the mock server before sharing.
		took("/p/n.png", null);
		//更多：友盟面板，结果提示
		share(a, 2);
		// Item 1 of the second list fails with a toast until com.tencent.mobileqq is installed;
		// afterwards it reports success and starts an intent whose EXTRA_TEXT is the caption.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("分享失败！您手机上可能没有安装，无法分享。", ShadowToast.getTextOfLatestToast());
		install("com.tencent.mobileqq", null);
		share(a, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("宝宝满月", nextStarted().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void comment_needs_user_and_reaches_server() throws Exception {
		ImgPageView a = open(1, 0, "http://h/one.jpg");
		press(a, R.id.lay_imgpageview_btnpl);
		// Without a current user the comment button only opens UserLogin.
		assertEquals(UserLogin.class.getName(), nextStarted().getComponent().getClassName());
		app.c_pub_cur_user = "u1";
		press(a, R.id.lay_imgpageview_btnpl);
		// With a user it swaps the comment bar (now GONE) for the send bar (VISIBLE).
		assertEquals(8, a.findViewById(R.id.lay_imgpageview_pl).getVisibility());
		assertEquals(0, a.findViewById(R.id.lay_imgpageview_send).getVisibility());
		//空评论只提示
		press(a, R.id.btn_imgpageview_send);
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.getRequestCount());
		replies.put("/api/savepl.php", "1");
		EditText msg = a.findViewById(R.id.txt_imgpageview_msg);
		msg.setText("好看");
		press(a, R.id.btn_imgpageview_send);
		// The form joins post id, owner, current user and the text, in that order.
		assertEquals("POST", took("/api/savepl.php", "c_id=88&c_uid=u2&c_user=u1&c_text=好看").getMethod());
		//成功：清空评论框，回到按钮栏，返回时 RESULT_OK
		assertTrue(waitFor(() -> msg.getText().length() == 0));
		assertEquals(0, a.findViewById(R.id.lay_imgpageview_pl).getVisibility());
		assertEquals(8, a.findViewById(R.id.lay_imgpageview_send).getVisibility());
		press(a, R.id.btn_imgpageview_return);
		assertTrue(a.isFinishing());
		// After a successful comment, return hands RESULT_OK to the caller.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(threadsEnded(ImgPageView.class));
	}

	@Test
	public void follow_needs_user_and_reaches_server() throws Exception {
		ImgPageView a = open(3, 0, "http://h/one.jpg");
		press(a, R.id.lay_imgpageview_btngz);
		assertEquals(UserLogin.class.getName(), nextStarted().getComponent().getClassName());
		app.c_pub_cur_user = "u1";
		//服务器回 1 关注成功，2 已关注过，其他失败
		for (String[] rc : new String[][]{{"1", "关注成功！"}, {"2", "您已关注过了！"}, {"0", "关注失败！"}}) {
			replies.put("/api/savegz.php", rc[0]);
			press(a, R.id.lay_imgpageview_btngz);
			assertEquals("POST", took("/api/savegz.php", "c_uid=u2&c_user=u1").getMethod());
			assertTrue(waitFor(() -> rc[1].equals(ShadowToast.getTextOfLatestToast())));
		}
		assertTrue(threadsEnded(ImgPageView.class));
	}

	@Test
	public void save_stores_picture_toasts_and_scans() throws Exception {
		// Only /p/b.jpg gets a reply body; /p/a.jpg has none set, for the failure case.
		replies.put("/p/b.jpg", "BBB");
		String u0 = server.url("/p/a.jpg").toString(), u1 = server.url("/p/b.jpg").toString();
		//存的是当前页的图
		ImgPageView a = open(1, 1, "", u0, u1);
		press(a, R.id.lay_imgpageview_btnsave);
		// Saved name is the MD5 of the picture URL plus ".jpg" under pub_cur_sdcard.
		File f = new File(app.pub_cur_sdcard, MD5.lowMD5(u1) + ".jpg");
		assertTrue(waitFor(() -> ("图片保存在：" + f.getPath()).equals(ShadowToast.getTextOfLatestToast())
				&& shadowOf(app).getBroadcastIntents().size() == 1));
		assertEquals("BBB", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(f), scan.getData());
		//取不到图：保存失败，不扫描
		pager(a).setCurrentItem(0);
		press(a, R.id.lay_imgpageview_btnsave);
		assertTrue(waitFor(() -> "图片保存失败！".equals(ShadowToast.getTextOfLatestToast())));
		// A failed save sends no media-scan broadcast, so the count stays at one.
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
		//本机已有的图：存在原处，扫描这个文件
		File loc = new File(app.pub_cur_sdcard, "loc.png");
		Files.write(loc.toPath(), "PNG".getBytes("UTF-8"));
		// A local picture is saved where it already is: the toast names that same file and the
		// second broadcast scans it.
		press(open(1, 0, loc.getPath()), R.id.lay_imgpageview_btnsave);
		assertTrue(waitFor(() -> ("图片保存在：" + loc.getPath()).equals(ShadowToast.getTextOfLatestToast())
				&& shadowOf(app).getBroadcastIntents().size() == 2));
		assertEquals(Uri.fromFile(loc), shadowOf(app).getBroadcastIntents().get(1).getData());
		assertTrue(threadsEnded(ImgPageView.class));
	}
}
