/*
 * Flow tests for the home activity Bbxcmain, each driving it through Robolectric against the mock
 * server: tapping album cells and coming back from the picture picker, the yjzz footer menu and
 * its follow-up list load, deep links and install parameters, start-up jumps by c_in_type, the
 * signed-in user's profile refresh and notice, and the back-key exit. Album rows are built by
 * changing tags in one base row. Server requests are matched by path and one query parameter, and
 * unmatched ones are kept for later waits. Expected extras mostly go through assertExtras, so
 * their Java types matter.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

//首页：相册点选、易用直助、深链、启动跳转、登录用户、返回键
public class BbxcmainFlowTest extends AppTestBase {

	static final String HLQJ = "/api/hlqjlist.php";
	//一行相册(协议 2)，over 里 "tag=值" 改值，只写 "tag" 去掉该标签
	static final String ROW = "c_id=101|c_sort=2|c_xl=21|c_type=2|c_sceneid=0|c_sceneurl=http://h/v/A101|c_title=满月相册|c_pic=0"
			+ "|c_price=19.9|c_dzcount=12|c_formset=0|c_addset=0|c_xcsset=0|c_smurl=0|c_dzurl=0|c_isglid=0|c_ptnum=3|c_cynum=5"
			+ "|c_pagew=320|c_pageh=500";

	/**
	 * Later entries replace earlier ones in the LinkedHashMap, which keeps the base order;
	 * row("c_id=102|c_pic") sets c_id to 102 and drops c_pic entirely.
	 */
	static String row(String over) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String kv : (ROW + "|" + over).split("\\|")) {
			String[] p = kv.split("=", 2);
			if (p.length == 1) m.remove(p[0]); else m.put(p[0], p[1]);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : m.entrySet()) sb.append(sb.length() > 0 ? "|" : "").append(e.getKey()).append('=').append(e.getValue());
		return sb.toString();
	}

	/**
	 * Builds an appset reply under <auyouset> with c_version 1.0 first; tags use the same
	 * "tag=value|..." form, and every entry needs an '='.
	 */
	static String config(String tags) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><auyouset><c_version>1.0</c_version>");
		for (String kv : tags.split("\\|")) {
			String[] p = kv.split("=", 2);
			sb.append('<').append(p[0]).append('>').append(p[1]).append("</").append(p[0]).append('>');
		}
		return sb.append("</auyouset>").toString();
	}

	/**
	 * Requests already taken from the server but not yet claimed; await and count share the list,
	 * so a request one of them sees is not lost to the other.
	 */
	private final List<RecordedRequest> got = new ArrayList<RecordedRequest>();

	//等服务器收到 path 的请求(参数 key 为 val，key 为 null 时不看)，最多 10 秒；别的请求留给后面
	private RecordedRequest await(String path, String key, String val) throws InterruptedException {
		// One 10 s budget for the whole wait, not one per request.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// When key is given, val must be non-null. Returning right after the removal keeps the
			// for-each loop from going on over a changed list.
			for (RecordedRequest r : got)
				if (r.getRequestUrl().encodedPath().equals(path) && (key == null || val.equals(r.getRequestUrl().queryParameter(key)))) {
					got.remove(r);
					return r;
				}
			// Blocks for the time left, at least 1 ms so a spent budget ends with one short poll;
			// null means time ran out.
			RecordedRequest r = server.takeRequest(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (r == null) return null;
			got.add(r);
		}
	}

	//到现在为止收到过的 path 请求数
	private int count(String path) throws InterruptedException {
		// Takes everything already received without waiting, then counts over old and new requests
		// together; counted requests stay in got for await.
		for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) got.add(r);
		int n = 0;
		for (RecordedRequest r : got) if (r.getRequestUrl().encodedPath().equals(path)) n++;
		return n;
	}

	private static Intent link(String query) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("bbxc://open?" + query));
	}

	private SharedPreferences ulink() {
		// Preference file the activity writes link parameters to; the tests read it back to check
		// what was stored.
		return app.getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
	}

	@Test
	public void album_tap_opens_template_or_show_and_picker_result() throws Exception {
		// Row 0 has a non-zero c_isglid, G77, and is expected to open HBPTView for result 1002;
		// row 1 keeps c_isglid 0 and is expected to open BBQJShow.
		replies.put(HLQJ, listXml("hlqj", row("c_isglid=G77"), row("c_id=102|c_title=百日|c_sceneurl=http://h/v/B102")));
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class).setup().get();
		GridView grid = act.findViewById(R.id.gview_bbxcmain_hl);
		// Cells appear only after the list reply has come in and been handled on the main looper.
		assertTrue(waitFor(() -> grid.getChildCount() == 2));
		grid.getChildAt(0).findViewById(R.id.img_listmainviewbbcj_pic).performClick();
		IntentForResult fr = forResult(act);
		assertEquals(1002, fr.requestCode);
		// Counts and sizes such as c_in_num 3 and c_in_width 320 are expected as ints, while the
		// row's ids stay strings; c_in_piclist is empty before any picker result.
		assertExtras(fr.intent, HBPTView.class, "c_in_fs", 4, "c_in_num", 3, "c_in_width", 320, "c_in_height", 500,
				"c_in_linkid", "G77", "c_in_hlid", "101", "c_in_type", "2", "c_in_sort", "2", "c_in_xl", "21", "c_in_piclist", "",
				"c_in_title", "满月相册", "c_in_price", "19.9");
		grid.getChildAt(1).findViewById(R.id.img_listmainviewbbcj_pic).performClick();
		// c_go_edit is expected as int 2 and the picture and form extras as empty strings.
		assertExtras(nextStarted(), BBQJShow.class, "c_cur_url", "http://h/v/B102", "c_go_hlid", "102", "c_go_title", "百日",
				"c_go_edit", 2, "c_go_pic", "", "c_go_form", "");
		//选图回来：用第一次点选的模板
		act.onActivityResult(1001, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
				new ArrayList<String>(Arrays.asList("/p/1.jpg", "/p/2.jpg"))));
		// c_in_num now follows the number of returned pictures, 2, not the row's c_ptnum 3, and
		// each path becomes one {url, text} object with empty text.
		fr = forResult(act);
		assertEquals(1002, fr.requestCode);
		assertExtras(fr.intent, HBPTView.class, "c_in_num", 2, "c_in_linkid", "G77", "c_in_hlid", "101",
				"c_in_piclist", "[{\"url\":\"/p/1.jpg\",\"text\":\"\"},{\"url\":\"/p/2.jpg\",\"text\":\"\"}]");
	}

	@Test
	public void picker_result_skips_empty_paths() {
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class).setup().get();
		act.onActivityResult(1001, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
				new ArrayList<String>(Arrays.asList("", "/p/3.jpg"))));
		// Empty paths are left out of the JSON but still counted: ["", "/p/3.jpg"] gives c_in_num
		// 2 with one entry, and [""] gives 1 with an empty list.
		assertExtras(nextStarted(), HBPTView.class, "c_in_num", 2, "c_in_piclist", "[{\"url\":\"/p/3.jpg\",\"text\":\"\"}]");
		act.onActivityResult(1001, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
				new ArrayList<String>(Arrays.asList(""))));
		assertExtras(nextStarted(), HBPTView.class, "c_in_num", 1, "c_in_piclist", "");
		act.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		// A cancelled result with no data must start nothing.
		assertNull(nextStarted());
	}

	@Test
	public void yjzz_menu_fetches_plan_and_opens_first_row() throws Exception {
		// c_cur_yjzz_flag ",1,2," is expected to make the footer entry visible once the config
		// arrives.
		replies.put("/api/appset.php", config("c_cur_yjzz_flag=,1,2,"));
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class).setup().get();
		View yjzz = act.findViewById(R.id.lay_bbxcmain_foot_yjzz);
		assertTrue(waitFor(() -> yjzz.getVisibility() == View.VISIBLE));
		yjzz.performClick();
		// Item 0 of the choice dialog opens SelectGLTag for result 2002, with c_go_lb and
		// c_go_sort as int 2 and c_go_falg false.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult fr = forResult(act);
		assertEquals(2002, fr.requestCode);
		assertExtras(fr.intent, SelectGLTag.class, "c_go_lb", 2, "c_go_sort", 2, "c_go_json", "", "c_go_falg", false);
		// The list reply is set before the result comes back, because the result starts the
		// request. Row 301's width x and title 0 are expected to come out as 320 and an empty
		// title.
		replies.put(HLQJ, listXml("hlqj", row("c_id=301|c_isglid=G9|c_ptnum=4|c_pagew=x|c_title=0"), row("c_id=302")));
		shadowOf(act).receiveResult(fr.intent, Activity.RESULT_OK, null);
		Dialog wait = ShadowDialog.getLatestDialog();
		// A progress dialog must be showing while the list loads.
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		// Item 0 asks for c_sort 8, c_xl 815 and c_order 3, and the first row then opens with
		// c_in_fs 14.
		RecordedRequest r = await(HLQJ, "c_sort", "8");
		assertEquals("815", r.getRequestUrl().queryParameter("c_xl"));
		assertEquals("3", r.getRequestUrl().queryParameter("c_order"));
		assertExtras(started(), HBPTView.class, "c_in_fs", 14, "c_in_num", 4, "c_in_width", 320, "c_in_height", 500,
				"c_in_linkid", "G9", "c_in_hlid", "301", "c_in_title", "", "c_in_piclist", "");
	}

	@Test
	public void yjzz_choice_picks_sort_and_xl_for_load_92() throws Exception {
		replies.put(HLQJ, listXml("hlqj", row("c_id=401|c_sceneurl=http://h/v/D401")));
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class).setup().get();
		//第二项：sort 2、xl 空，回复交给 94 打开 BBQJShow
		act.findViewById(R.id.lay_bbxcmain_foot_yjzz).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// forResult pops the SelectGLTag start, and its intent comes straight back as an OK
		// result.
		shadowOf(act).receiveResult(forResult(act).intent, Activity.RESULT_OK, null);
		assertEquals("", await(HLQJ, "c_sort", "2").getRequestUrl().queryParameter("c_xl"));
		// A row from this path is expected with c_go_edit 3, unlike the 2 of a grid tap.
		assertExtras(started(), BBQJShow.class, "c_go_hlid", "401", "c_cur_url", "http://h/v/D401", "c_go_edit", 3);
		//审核模式不出菜单，直接第一项
		app.c_cur_sh_flag = "1";
		act.findViewById(R.id.lay_bbxcmain_foot_yjzz).performClick();
		IntentForResult fr = forResult(act);
		assertEquals(2002, fr.requestCode);
		shadowOf(act).receiveResult(fr.intent, Activity.RESULT_OK, null);
		// With c_cur_sh_flag "1" the first choice is taken without a dialog, so the request has
		// sort 8 and xl 815, and row 401 opens HBPTView with an empty link id.
		assertEquals("815", await(HLQJ, "c_sort", "8").getRequestUrl().queryParameter("c_xl"));
		assertExtras(started(), HBPTView.class, "c_in_hlid", "401", "c_in_linkid", "");
	}

	@Test
	public void deep_links_and_install_params() throws Exception {
		// The percent-encoded c_soutag is expected decoded in both c_in_tag and c_in_showtag;
		// c_in_fs is int 2 for a link open.
		ActivityController<Bbxcmain> c = Robolectric.buildActivity(Bbxcmain.class, link("c_lb=1&c_soutag=%E6%BB%A1%E6%9C%88")).setup();
		assertExtras(nextStarted(), ListbbxcSou.class, "c_in_tag", "满月", "c_in_showtag", "满月", "c_in_soukey", "",
				"c_in_sort", "", "c_in_lana", "", "c_in_fs", 2);
		// The link's arrival is also recorded as a boolean in the link preferences.
		assertTrue(ulink().getBoolean("c_umeng_getparams", false));
		//已打开时到达的请柬链接
		replies.put(HLQJ, listXml("hlqj", row("c_id=88|c_sceneurl=A88")));
		// The parameter names come in mixed case (C_LB, c_SouId) and must still be read; the list
		// request then carries c_id 88 and c_lb 46.
		c.newIntent(link("C_LB=10&c_SouId=88"));
		assertEquals("正在打开请柬，请稍等...", ShadowToast.getTextOfLatestToast());
		assertEquals("46", await(HLQJ, "c_id", "88").getRequestUrl().queryParameter("c_lb"));
		// A relative c_sceneurl, A88, is expected prefixed with c_cur_mbzs_domain plus /v/.
		assertExtras(started(), BBQJShow.class, "c_go_hlid", "88", "c_cur_url", app.c_cur_mbzs_domain + "/v/A88", "c_go_edit", 2);
		//安装参数(友盟 SDK 交给 onInstall)
		replies.put("/api/checkuser.php", "0");
		replies.put("/api/userreg.php", "1");
		// Install link values are expected in lower case: Ref01 becomes ref01, P7 becomes p7 and
		// NewUser1 becomes newuser1.
		c.get().umlinkAdapter.onInstall(new HashMap<String, String>(), Uri.parse("bbxc://open?c_tjuser=Ref01&c_hyts=P7&c_zchy=NewUser1"));
		assertEquals("ref01", ulink().getString("c_umeng_tjuser", ""));
		assertEquals("p7", ulink().getString("c_umeng_hyts", ""));
		assertEquals("1", await("/api/checkuser.php", "c_user", "newuser1").getRequestUrl().queryParameter("c_lb"));
		String reg = await("/api/userreg.php", null, null).getBody().readUtf8();
		// The registration body must have 8 word characters as password, and not 654321, plus the
		// lowercased referrer and c_ly 9000; reg is the failure message so the body is printed
		// when it fails.
		assertTrue(reg, reg.matches("c_user=newuser1&c_pwd=\\w{8}&.*") && !reg.contains("c_pwd=654321&") && reg.contains("&c_tjuser=ref01&c_ly=9000&"));
	}

	//带 c_in_type/c_in_value 启动首页，返回它打开的界面
	private Intent jump(String type, String value) {
		// Each call builds a new activity and returns only its first started intent.
		Robolectric.buildActivity(Bbxcmain.class, new Intent(app, Bbxcmain.class).putExtra("c_in_type", type).putExtra("c_in_value", value)).setup();
		return nextStarted();
	}

	@Test
	public void jump_on_start_by_type() {
		app.c_pub_cur_user = "u1001";
		// Type 1 opens the URL as given; type 2 appends the signed-in user to a value ending in
		// "u=", and a bare value like "h" starts nothing.
		assertExtras(jump("1", "http://h/a?u="), BBCoopweb.class, "c_cur_url", "http://h/a?u=", "c_share", 0);
		assertExtras(jump("2", "http://h/a?u="), BBCoopweb.class, "c_cur_url", "http://h/a?u=u1001", "c_cur_user", "");
		assertNull(jump("2", "h"));
		Intent it = jump("3", "usermain");
		// Type 3 maps names to screens: usermain and xcs are brought to front with
		// FLAG_ACTIVITY_REORDER_TO_FRONT, usermonery opens Bbxjgl, and useryypj opens the app's
		// market page in a new task.
		assertExtras(it, UserMain.class);
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, it.getFlags());
		assertExtras(jump("3", "usermonery"), Bbxjgl.class);
		it = jump("3", "useryypj");
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.ixvevio.bbxc", it.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, it.getFlags());
		it = jump("3", "xcs");
		assertExtras(it, Listbbxcs.class, "c_in_tag", "", "c_in_xl", "1", "c_in_tj", "", "c_in_flag", 0);
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, it.getFlags());
	}

	@Test
	public void signed_in_user_refresh_notice_phone_layer_cancelled() throws Exception {
		app.c_pub_cur_user = "u1001";
		// Config gives a user-list notice, its text and c_cur_reg_mobflag 3; the profile reply's
		// mobile 138 is short, so the phone layer should appear.
		replies.put("/api/appset.php", config("c_cur_tz_userlist=3|c_cur_tz_usertext=会员通告|c_cur_reg_mobflag=3"));
		replies.put("/api/userad.php", listXml("userad", "c_pub_cur_name=宝妈|c_pub_cur_pic=http://h/p.jpg|c_pub_cur_mob=138"
				+ "|c_pub_cur_rsgy=rs|c_pub_cur_uservip=3|c_pub_user_zxfalg=0"));
		ActivityController<Bbxcmain> c = Robolectric.buildActivity(Bbxcmain.class).setup();
		// The profile request goes to userad.php with c_lb 18 and the signed-in user.
		assertEquals("u1001", await("/api/userad.php", "c_lb", "18").getRequestUrl().queryParameter("c_user"));
		//配置到达后显示手机验证层
		View[] pic = new View[1];
		assertTrue(waitFor(() -> (pic[0] = c.get().findViewById(R.id.img_frameimgeshow)) != null && pic[0].isShown()));
		assertTrue(waitFor(() -> app.c_pub_cur_name.equals("宝妈")));
		assertEquals("3", app.c_pub_cur_uservip);
		//会员通告：回到首页时只弹一次
		c.pause().resume();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("通告", shadowOf(d).getTitle().toString());
		assertEquals("会员通告", shadowOf(d).getMessage().toString());
		d.dismiss();
		c.pause().resume();
		assertEquals(d, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(pic[0].isShown());
		// Tapping the layer opens BBHyUpdate with the profile just loaded and c_lb as int 1.
		pic[0].performClick();
		assertExtras(nextStarted(), BBHyUpdate.class, "c_userno", "u1001", "c_username", "宝妈", "c_userpic", "http://h/p.jpg",
				"c_rsgy", "rs", "c_lb", 1);
		//再次读扩展信息(如重新登录后)：账号已注销则退出登录
		replies.put("/api/userad.php", listXml("userad", "c_pub_cur_name=宝妈|c_pub_user_zxfalg=1"));
		// Resetting c_cur_useradset lets the next resume fetch the profile again;
		// c_pub_user_zxfalg 1 is expected to sign the user out, clearing the user and name and
		// setting the flag back to "0".
		app.c_cur_useradset = 0;
		c.pause().resume();
		assertTrue(waitFor(() -> app.c_pub_cur_user.isEmpty()));
		assertEquals("", app.c_pub_cur_name);
		assertEquals("0", app.c_pub_user_zxfalg);
	}

	//配置到达时手机号完整，验证层没做：回到首页时先做出来(隐藏)，不崩
	@Test
	public void full_mobile_layer_made_on_resume() throws Exception {
		app.c_pub_cur_user = "u1001";
		// An 11-digit mobile, against the short one in the test above.
		app.c_pub_cur_mob = "13800000000";
		replies.put("/api/appset.php", config("c_cur_reg_mobflag=3"));
		ActivityController<Bbxcmain> c = Robolectric.buildActivity(Bbxcmain.class).setup();
		assertTrue(waitFor(() -> app.c_cur_reg_mobflag.equals("3")));
		// Idles once more so whatever the config reply posted has run before the field is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The layer field stays null until a resume builds it; after that it exists and is GONE.
		assertNull(ReflectionHelpers.getField(c.get(), "loadshowFrameImagelayout"));
		c.pause().resume();
		assertEquals(View.GONE, ReflectionHelpers.<View>getField(c.get(), "loadshowFrameImagelayout").getVisibility());
	}

	@Test
	public void back_twice_within_2s_exits() {
		assertBackTwiceExits(Robolectric.buildActivity(Bbxcmain.class).setup().get());
	}
}
