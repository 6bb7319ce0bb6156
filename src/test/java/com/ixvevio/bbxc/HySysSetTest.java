/*
 * Tests the settings screen HySysSet under Robolectric: the login gate, profile and password
 * editors, picture zoom choice, cache and photo clearing, help links, the language switch for some
 * accounts, account cancellation sent to a mock server, the update row and logout. Most tests go
 * through signedOpen(), which fills the current-user fields on the shared app object before the
 * activity is built, because an empty user sends the screen to UserLogin and closes it. Dialog
 * steps use dialog(), msg() and yes() on the latest AlertDialog, and the cancellation test reads
 * the decoded request body through form().
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

//设置页
public class HySysSetTest extends AppTestBase {

	private HySysSet open() {
		// Plain launch with no extras; every call builds a fresh activity through create, start
		// and resume.
		return Robolectric.buildActivity(HySysSet.class, new Intent(app, HySysSet.class)).setup().get();
	}

	/**
	 * Sets all five user fields that the profile intents echo back; they must be set before
	 * open(), since the user check runs when the activity starts.
	 */
	private HySysSet signedOpen() {
		app.c_pub_cur_user = "u1001";
		app.c_pub_cur_name = "小明";
		app.c_pub_cur_pic = "http://p/1.jpg";
		app.c_pub_cur_rsgy = "宝宝";
		app.c_pub_cur_mob = "13800000000";
		return open();
	}

	/**
	 * Latest dialog shown anywhere in the test, so each step reads the dialog it has just opened.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String msg() {
		return shadowOf(dialog()).getMessage().toString();
	}

	//确认键的点击经主线程消息送达
	private static void yes() {
		// Without idle() the assertions that follow yes() would run before the positive button's
		// handler.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void profile_and_password_open_BBHyUpdate() {
		//没登录：去登录页并关闭
		HySysSet a = open();
		// An empty c_pub_cur_user starts UserLogin and finishes the settings screen at once.
		assertOpens(nextStarted(), UserLogin.class);
		assertTrue(a.isFinishing());
		a = signedOpen();
		a.findViewById(R.id.lay_hysysset_zlwh).performClick();
		// Both editors start for result: 1001 with c_lb "1" for the profile, 1002 with c_lb "2"
		// for the password; only the profile intent is checked for c_rsgy.
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1001, r.requestCode);
		assertOpens(r.intent, BBHyUpdate.class, "c_lb", "1", "c_userno", "u1001", "c_username", "小明",
				"c_userpic", "http://p/1.jpg", "c_rsgy", "宝宝");
		a.findViewById(R.id.lay_hysysset_xgmm).performClick();
		r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1002, r.requestCode);
		assertOpens(r.intent, BBHyUpdate.class, "c_lb", "2", "c_userno", "u1001", "c_username", "小明", "c_userpic", "http://p/1.jpg");
	}

	@Test
	public void picture_zoom_choice() {
		HySysSet a = signedOpen();
		TextView t = a.findViewById(R.id.txt_hysysset_tpbs);
		assertEquals("2倍 >", t.getText().toString());
		a.findViewById(R.id.lay_hysysset_tpbs).performClick();
		// Item index 3, the fourth choice, stores "4" in c_cur_cjpic_fdbs and refreshes the label.
		shadowOf(dialog()).clickOnItem(3);
		assertEquals("4", app.c_cur_cjpic_fdbs);
		assertEquals("4倍 >", t.getText().toString());
		assertEquals("设置成功，设置后所有请柬上传图片后展示的图都将放大4倍，当关闭APP后自动恢复默认倍数。", msg());
	}

	/**
	 * Creates any missing parent folders and writes one byte, so the returned file exists and is
	 * not empty.
	 */
	private static File put(String dir, String name) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) { o.write(1); }
		return f;
	}

	@Test
	public void clear_cache_and_photos() throws Exception {
		HySysSet a = signedOpen();
		//缓存：旧文件、网页库、八个设置文件
		File c = put(app.getCacheDir().getPath(), "img/a.jpg");
		c.setLastModified(System.currentTimeMillis() - 60000);//早先写的缓存
		app.openOrCreateDatabase("webview.db", 0, null).close();
		app.openOrCreateDatabase("webviewCache.db", 0, null).close();
		// Eight preference files the clear action must empty; each gets one key first, so an empty
		// map afterwards proves the clearing.
		String[] ps = {"tmp_create_mp4", "tmp_pay", "Hlcj_Page", "LatLngText", "user_locinfo", "app_xcs_set", "gltag_text", "glnrtag_text"};
		for (String p : ps) app.getSharedPreferences(p, 0).edit().putString("k", "v").commit();
		// Cache clearing asks for no confirmation: the file, both WebView databases and the
		// preferences are gone right after the click.
		a.findViewById(R.id.lay_hysysset_clear).performClick();
		assertFalse(c.exists());
		assertFalse(Arrays.asList(app.databaseList()).contains("webview.db"));
		assertFalse(Arrays.asList(app.databaseList()).contains("webviewCache.db"));
		for (String p : ps) assertTrue(p, app.getSharedPreferences(p, 0).getAll().isEmpty());
		assertEquals("缓存已全部清空！", ShadowToast.getTextOfLatestToast());
		//照片：确认后三个目录清空，目录保留
		File[] fs = {put(app.PIC_TEMP_MYPATH, "a.jpg"), put(app.VIDEO_TEMP_MYPATH, "v/b.mp4"), put(app.XCS_TEMP_MYPATH, "c.png")};
		a.findViewById(R.id.lay_hysysset_tpsp).performClick();
		assertEquals("确定要清空缓存的照片、视频和相册秀文件吗？清空后无法恢复。", msg());
		// Files go only after confirmation, and the three root folders must remain as directories.
		yes();
		for (File f : fs) assertFalse(f.exists());
		assertFalse(new File(app.VIDEO_TEMP_MYPATH, "v").exists());
		for (String d : new String[]{app.PIC_TEMP_MYPATH, app.VIDEO_TEMP_MYPATH, app.XCS_TEMP_MYPATH}) assertTrue(new File(d).isDirectory());
	}

	@Test
	public void links_open_feedback_and_web_pages() {
		app.c_cur_user_domain = "http://u.test";
		app.c_pub_cur_webmain_m = "http://m.test";
		HySysSet a = signedOpen();
		assertOpens(click(a, R.id.lay_hysysset_xxfk), UserYjfk.class, "c_go_txt", "", "c_go_lm", "0", "c_go_url", "");
		// c_uid carries the current user; the fixed c_ac value is compared as it stands.
		assertOpens(click(a, R.id.lay_hysysset_zmsjs), BBCoopweb.class, "c_cur_url",
				"http://u.test/help/zmsjs.php?c_uid=u1001&c_app=abbxc&c_ac=490a8721994331b275d3902194f1ab93",
				"c_cur_user", "", "c_cur_wzgrade", "0", "c_share", "0", "c_share_sort", "0", "c_share_ms", "0");
		assertOpens(click(a, R.id.lay_hysysset_yhys), BBCoopweb.class, "c_cur_url", "http://m.test/help/ystk.php?c_app=abbxc");
		// The record-number page differs from the privacy page only by the c_ba=1 parameter.
		assertOpens(click(a, R.id.lay_hysysset_bah), BBCoopweb.class, "c_cur_url", "http://m.test/help/ystk.php?c_ba=1&c_app=abbxc");
		//英文：英文隐私页；服务器地址空时用设置的地址
		app.c_cur_language = 2;
		app.c_pub_cur_webmain_m = "";
		// With c_cur_language 2 and an empty c_pub_cur_webmain_m, the URL is built from
		// c_pub_webdomain_m and the _en page.
		assertOpens(click(a, R.id.lay_hysysset_yhys), BBCoopweb.class, "c_cur_url", app.c_pub_webdomain_m + "/help/ystk_en.php?c_app=abbxc");
	}

	@Test
	public void language_for_special_accounts() {
		app.c_pub_cur_user = "u1001";
		assertEquals(View.GONE, open().findViewById(R.id.lay_hysysset_language).getVisibility());
		HySysSet a = null;
		// Each listed id, in the spelling given, must show the row; a keeps the last activity
		// opened for the click below.
		for (String u : new String[]{"IXVEVIO", "bbxcadmin", "BbxcTest", "bbxcdemo"}) {
			app.c_pub_cur_user = u;
			a = open();
			assertEquals(u, View.VISIBLE, a.findViewById(R.id.lay_hysysset_language).getVisibility());
		}
		a.findViewById(R.id.lay_hysysset_language).performClick();
		// Item index 1 sets language 2 both in memory and under "c_language" in the "app_set"
		// preferences.
		shadowOf(dialog()).clickOnItem(1);
		assertEquals(2, app.c_cur_language);
		assertEquals(2, app.getSharedPreferences("app_set", 0).getInt("c_language", 0));
		Intent it = nextStarted();
		assertOpens(it, Bbxcmain.class);
		// The main screen restarts with NEW_TASK and CLEAR_TASK as its only flags.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, it.getFlags());
		assertTrue(a.isFinishing());
	}

	private static Map<String, String> form(RecordedRequest r) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		// Splits the body on "&" and each pair at its first "=", decoding only the value; every
		// pair must contain "=", else p[1] throws, and a repeated key keeps its last value.
		for (String kv : r.getBody().readUtf8().split("&")) {
			String[] p = kv.split("=", 2);
			m.put(p[0], URLDecoder.decode(p[1], "UTF-8"));
		}
		return m;
	}

	//注销层 → 确认框 → 提交
	private void cancelAccount(HySysSet a) {
		RelativeLayout rl = a.findViewById(R.id.hysysset_RLayout);
		// The cancel layer is the last child of the root RelativeLayout; it must start hidden,
		// which also holds on a second call because its yes button hides it again.
		View layer = rl.getChildAt(rl.getChildCount() - 1);
		assertEquals(View.GONE, layer.getVisibility());
		a.findViewById(R.id.lay_hysysset_zxuser).performClick();
		assertEquals(View.VISIBLE, layer.getVisibility());
		// The layer's yes button hides the layer and brings up the confirm dialog whose text is
		// checked next.
		layer.findViewById(R.id.txt_frameyszcshow_yes).performClick();
		assertEquals(View.GONE, layer.getVisibility());
		assertEquals("确认注销账号后我们会在2个工作日内为您处理注销，注销到时无法恢复，谢谢。", msg());
		yes();
	}

	@Test
	public void cancel_account() throws Exception {
		app.checktablecolumn();
		SQLiteDatabase db = app.openOrCreateDatabase("bbxc.db", 0, null);
		// A login row for u1001 is stored so the success case can be seen deleting it.
		db.execSQL("INSERT INTO userlogin (c_user) VALUES ('u1001')");
		db.close();
		// The mock server URL ends with "/", which is stripped so the "/api/..." path joins
		// without a double slash.
		app.c_cur_user_domain = server.url("/").toString().replaceAll("/$", "");
		// Points at port 1 of the local host, not the mock server, so every request the server
		// counts came through c_cur_user_domain.
		app.c_pub_webdomain_m = "http://127.0.0.1:1";
		replies.put("/api/savepubdata.php", "0");
		HySysSet a = signedOpen();
		cancelAccount(a);
		RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
		assertEquals("POST", r.getMethod());
		assertEquals("/api/savepubdata.php", r.getPath());
		Map<String, String> f = form(r);
		// Today's date in yyyy-MM-dd, used to rebuild both c_acdate and the c_ac hash.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("10", f.get("c_lb"));
		assertEquals("u1001", f.get("c_uid"));
		assertEquals("5.2.0(手机：" + Build.MODEL + ",系统：" + Build.VERSION.RELEASE + ");我要注销会员账号，请处理。", f.get("c_text"));
		assertEquals("13800000000", f.get("c_mob"));
		assertEquals("4", f.get("c_type"));
		assertEquals("", f.get("c_url"));
		assertEquals("bbxc", f.get("c_ly"));
		// c_ac is MD5.lowMD5 of a fixed prefix that ends with the c_lb value "10", joined with
		// today's date.
		assertEquals(MD5.lowMD5("ixvevio_savepuddata_10" + day), f.get("c_ac"));
		assertEquals(day, f.get("c_acdate"));
		//"0"：失败提示，仍登录
		assertEquals("注销提交失败！请检查您内容是否有误！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals("u1001", app.c_pub_cur_user);
		//"1"：删本机登录记录、退出登录、关闭
		replies.put("/api/savepubdata.php", "1");
		cancelAccount(a);
		assertEquals("注销提交成功！我们会尽快处理，谢谢！", ShadowToast.getTextOfLatestToast());
		db = app.openOrCreateDatabase("bbxc.db", 0, null);
		//游标要关：设置页的 StrictMode 对泄漏的游标结束进程
		try (Cursor cr = db.rawQuery("SELECT * FROM userlogin", null)) { assertEquals(0, cr.getCount()); }
		db.close();
		// Success also clears the user id in memory and finishes the screen.
		assertEquals("", app.c_pub_cur_user);
		assertTrue(a.isFinishing());
		// One request per submission: the failed one and the successful one.
		assertEquals(2, server.getRequestCount());
	}

	@Test
	public void logout_and_update_row() {
		// Update mode "0" hides the update row; mode "2" shows it.
		app.c_pub_App_updatemode = "0";
		assertEquals(View.GONE, signedOpen().findViewById(R.id.lay_hysysset_uphint).getVisibility());
		app.c_pub_App_updatemode = "2";
		app.updatehttp = "http://d.test/apk/";
		app.down_file = "bbxc.apk";
		SharedPreferences sp = app.getSharedPreferences("user_yszc", 0);
		// A value is stored first so the logout can be seen emptying it.
		sp.edit().putString("user_cxdl_date", "2026-12-01").commit();
		HySysSet a = signedOpen();
		assertEquals(View.VISIBLE, a.findViewById(R.id.lay_hysysset_uphint).getVisibility());
		Intent it = click(a, R.id.btn_hysysset_update);
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		// The download URL is updatehttp and down_file joined directly, so updatehttp needs its
		// trailing "/".
		assertEquals("http://d.test/apk/bbxc.apk", it.getDataString());
		// Logout clears id and name, sets user_cxdl_date to "", and finishes without starting any
		// other activity.
		a.findViewById(R.id.btn_hysysset_exit).performClick();
		assertEquals("", app.c_pub_cur_user);
		assertEquals("", app.c_pub_cur_name);
		assertEquals("", sp.getString("user_cxdl_date", null));
		assertTrue(a.isFinishing());
		assertNull(nextStarted());
	}
}
