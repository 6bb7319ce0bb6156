/*
 * Screen tests for Bbxcmain: slogan rotation from config and its stop on destroy, capped home
 * grids and their reuse of cached data, topic tags or pictures, notice banners by flag, shortcut
 * and footer navigation when signed out, signed in or in review mode, video pricing by VIP level,
 * and update prompts and config parsing on pubapplication. Rows are strings in listXml form;
 * putting "tag=value|" in front of HL or SP changes that tag, because the first tag with a given
 * name is the one read. Navigation checks use assertOpens, so expected extras are compared as
 * strings.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BbxcmainTest extends AppTestBase {

	static final String HLQJ = "/api/hlqjlist.php", BAIKE = "/api/baikelist.php";
	//一行相册、一行视频；前面加 "tag=值|" 即改值(取第一个同名标签)
	static final String HL = "c_id=1|c_sort=2|c_xl=21|c_type=2|c_sceneid=0|c_sceneurl=http://h/v/1|c_title=满月|c_pic=0|c_price=0"
			+ "|c_dzcount=1|c_formset=0|c_addset=0|c_xcsset=0|c_smurl=0|c_dzurl=0|c_isglid=0|c_ptnum=3|c_cynum=5|c_pagew=320|c_pageh=500";
	static final String SP = "c_id=7|c_type=1|c_sort=21|c_title=视频|c_pic=0|c_url=http://v/7.mp4|c_mburl=0|c_spcmd=0|c_pycmd=0"
			+ "|c_yjprice=30|c_xjprice=19.9|c_cmdprice=99|c_dzcount=3|c_spbb=0|c_iszx=0|c_flag=0|c_time=0|c_sptj=0";

	/**
	 * n copies of one row, to go past the grid caps.
	 */
	static String[] rows(String row, int n) {
		String[] r = new String[n];
		Arrays.fill(r, row);
		return r;
	}

	/**
	 * Adds no c_version, so the tags passed in decide the version.
	 */
	static String conf(String tags) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><auyouset>" + tags + "</auyouset>";
	}

	private Bbxcmain build() {
		return Robolectric.buildActivity(Bbxcmain.class).setup().get();
	}

	/**
	 * Checks the next started intent, so an intent left over from an earlier click would break the
	 * pairing.
	 */
	private void click(View v, Class<?> cls, String... kv) {
		v.performClick();
		assertOpens(nextStarted(), cls, kv);
	}

	private void click(Activity a, int id, Class<?> cls, String... kv) {
		click(a.findViewById(id), cls, kv);
	}

	//服务器是否收到过 path 的请求，参数 k 为 v
	private boolean asked(String path, String k, String v) throws InterruptedException {
		// Takes queued requests without waiting and stops at the first match; requests taken
		// before it are thrown away, not kept.
		for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; )
			if (r.getRequestUrl().encodedPath().equals(path) && v.equals(r.getRequestUrl().queryParameter(k))) return true;
		return false;
	}

	@Test
	public void start_reads_config_and_rotates_slogans() {
		// Slogans are separated by '@'.
		replies.put("/api/appset.php", "<?xml version=\"1.0\" encoding=\"utf-8\"?><auyouset><c_version>1.0</c_version>"
				+ "<c_cur_main_dthint>标语一@标语二</c_cur_main_dthint><c_cur_tz_flag_a>0</c_cur_tz_flag_a></auyouset>");
		ActivityController<Bbxcmain> c = Robolectric.buildActivity(Bbxcmain.class).setup();
		Bbxcmain act = c.get();
		assertTrue(waitFor(() -> app.c_cur_main_dthint.equals("标语一@标语二")));
		TextSwitcher ts = act.findViewById(R.id.txt_bbxcmain_tghint);
		//每 3 秒换下一条，两条轮流
		Set<String> shown = new HashSet<>();
		// Two 3 s steps on the main looper, reading both TextSwitcher children each time, so both
		// slogans must have been shown whichever child is current.
		for (int i = 0; i < 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
			for (int k = 0; k < 2; k++) shown.add(((TextView) ts.getChildAt(k)).getText().toString());
		}
		assertTrue(shown.containsAll(Arrays.asList("标语一", "标语二")));
		//加载线程做完即结束；关闭后标语和方块的轮换都停下
		assertTrue(threadsEnded(Bbxcmain.class));
		c.pause().stop().destroy();
		// Records the slogan index and the block rotation counter after destroy; 5 more seconds of
		// looper time must leave both unchanged, so no rotation is still posting.
		int slogan = ReflectionHelpers.getField(act, "txt_gd_i"), block = ReflectionHelpers.getField(act, "c_tmp_rotate_isdgxc");
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertEquals(slogan, (int) ReflectionHelpers.getField(act, "txt_gd_i"));
		assertEquals(block, (int) ReflectionHelpers.getField(act, "c_tmp_rotate_isdgxc"));
	}

	@Test
	public void home_grids_fill_capped_and_use_cache() throws Exception {
		replies.put("/api/appset.php", conf("<c_cur_cjcj_issj>1</c_cur_cjcj_issj>"));
		// Five rows each, more than the cap; the leading c_sceneurl=A1 overrides HL's URL.
		replies.put(HLQJ, listXml("hlqj", rows("c_sceneurl=A1|" + HL, 5)));
		replies.put(BAIKE, listXml("baike", rows(SP, 5)));
		Bbxcmain act = build();
		GridView[] g = {act.findViewById(R.id.gview_bbxcmain_hl), act.findViewById(R.id.gview_bbxcmain_sp), act.findViewById(R.id.gview_bbxcmain_sj)};
		//宽 320 像素、格宽 150：最多 320/150*2=4 个，两行
		assertTrue(waitFor(() -> g[0].getAdapter().getCount() == 4 && g[1].getAdapter().getCount() == 4 && g[2].getAdapter().getCount() == 4));
		// Two rows each: 560 for the album and phone grids and 400 for videos, that is 280 and 200
		// per row.
		assertEquals(560, g[0].getLayoutParams().height);
		assertEquals(400, g[1].getLayoutParams().height);
		assertEquals(560, g[2].getLayoutParams().height);
		// Phone grid shown because config set c_cur_cjcj_issj to 1.
		assertEquals(View.VISIBLE, g[2].getVisibility());
		//猜你喜欢：sort 8、xl 815
		assertTrue(asked(HLQJ, "c_xl", "815"));
		//再开首页：直接用应用上的缓存
		replies.clear();
		Bbxcmain b = build();
		for (int id : new int[]{R.id.gview_bbxcmain_hl, R.id.gview_bbxcmain_sp, R.id.gview_bbxcmain_sj})
			assertEquals(4, ((GridView) b.findViewById(id)).getAdapter().getCount());
	}

	@Test
	public void topics_become_tag_bar_or_pictures() {
		// Icons point at the mock server, which 404s /i.png; a c_ico of 0 gives a row no picture.
		String ico = server.url("/i.png").toString();
		replies.put("/api/ztmblist.php", listXml("ztmb", "c_tag=mY|c_showtag=满月|c_lana=1|c_ico=" + ico, "c_tag=百日|c_showtag=百日|c_lana=1|c_ico=0",
				"c_tag=sr|c_showtag=生日|c_lana=1|c_ico=" + ico, "c_tag=en|c_showtag=0|c_lana=2|c_ico=" + ico));
		//方式 1：标签条，标签加 "更多"
		app.c_cur_show_mbzt = "1";
		Bbxcmain act = build();
		GridView tags = act.findViewById(R.id.gview_bbxcmain_tag);
		// Four cells expected: the three c_lana 1 topics plus the more entry, which opens
		// Listztbbxc; the c_lana 2 row is left out.
		assertTrue(waitFor(() -> tags.getChildCount() == 4));
		assertEquals(View.VISIBLE, act.findViewById(R.id.hlay_bbxcmain_tag).getVisibility());
		assertEquals("满月", ((TextView) tags.getChildAt(0).findViewById(R.id.btn_sorttxtlistview)).getText().toString());
		// The raw c_tag, mixed-case mY, goes into c_in_tag while the button shows c_showtag.
		click(tags.getChildAt(0).findViewById(R.id.btn_sorttxtlistview), ListbbxcSou.class, "c_in_tag", "mY", "c_in_showtag", "满月",
				"c_in_soukey", "", "c_in_sort", "", "c_in_lana", "", "c_in_fs", "1");
		click(tags.getChildAt(1).findViewById(R.id.btn_sorttxtlistview), ListbbxcSou.class, "c_in_tag", "百日", "c_in_showtag", "百日");
		click(tags.getChildAt(3).findViewById(R.id.btn_sorttxtlistview), Listztbbxc.class, "c_in_sort", "", "c_in_lm", "1");
		//方式 2：三张专题图，没有图的位置隐藏
		app.c_cur_show_mbzt = "2";
		Bbxcmain b = build();
		assertTrue(waitFor(() -> b.findViewById(R.id.lay_bbxcmain_ztmb).getVisibility() == View.VISIBLE));
		// The second row's c_ico is 0, so picture b is hidden; picture c uses the third row, sr.
		assertEquals(View.GONE, b.findViewById(R.id.img_bbxcmain_ztmb_b).getVisibility());
		assertEquals(View.VISIBLE, b.findViewById(R.id.img_bbxcmain_ztmb_c).getVisibility());
		click(b, R.id.img_bbxcmain_ztmb_c, ListbbxcSou.class, "c_in_tag", "sr", "c_in_showtag", "生日", "c_in_fs", "1");
	}
	/**
	 * Sets banner A's flag and target; the tests set them after the activity is built, so they are
	 * read on each click.
	 */
	private void tz(String flag, String url) {
		app.c_cur_tz_flag_a = flag;
		app.c_cur_tz_azurl_a = url;
	}

	@Test
	public void notice_banners_open_by_flag() {
		Bbxcmain act = build();
		View a = act.findViewById(R.id.img_bbxcmain_tzpic);
		// Flag 1 opens webmain with zoom and share off.
		tz("1", "http://h/n1");
		click(a, webmain.class, "c_cur_url", "http://h/n1", "c_zoom", "0", "c_share", "0");
		//4：要登录时先去登录；填 c_app/c_market，接上用户
		tz("4", "http://h/n4?login=yes&c_app=xxx&c_market=xxx&u=");
		// Signed out, only UserLogin opens; signed in, the xxx placeholders become c_app abbxc and
		// c_market ixvevio_official, and u= gets the user.
		click(a, UserLogin.class);
		app.c_pub_cur_user = "u1";
		click(a, webmain.class, "c_cur_url", "http://h/n4?login=yes&c_app=abbxc&c_market=ixvevio_official&u=u1");
		tz("2", "http://h/n2");
		// Flags 2 and 3 start intents by data: the URL itself, then a market details URI for a
		// package name.
		a.performClick();
		assertEquals("http://h/n2", nextStarted().getDataString());
		tz("3", "com.x.y");
		a.performClick();
		assertEquals("market://details?id=com.x.y", nextStarted().getDataString());
		//7：按 lm= 分栏目
		tz("7", "lm=bbxc&lmid=22&tag=满月");
		// lm=bbxc with lmid 22 and tag opens ListmainBB with c_in_xl 22 and that search tag; other
		// lm values each pick another screen.
		click(a, ListmainBB.class, "c_in_type", "1", "c_in_tag", "2", "c_in_xl", "22", "c_in_soutag", "满月", "c_in_flag", "1");
		tz("7", "lm=zpcy");
		// Built on c_pub_cur_webmain_m, which here is the mock server's base.
		click(a, BBCoopweb.class, "c_cur_url", app.c_pub_cur_webmain_m + "/moban/dzsm/tpcysm.php?c_sort=5&c_app=abbxc&user=u1");
		tz("7", "lm=xcs");
		click(a, Listbbxcs.class, "c_in_xl", "1", "c_in_flag", "0");
		tz("7", "lm=qbzx");
		click(a, Bbxjgl.class);
		tz("7", "lm=wxqxcs");
		// The needed app is not installed on the test device, so lm=wxqxcs only shows a toast.
		a.performClick();
		assertEquals("对不起，您手机上没有安装微信，无法打开小程序！", ShadowToast.getTextOfLatestToast());
		// An empty target shows a toast and opens nothing.
		tz("1", "");
		a.performClick();
		assertEquals("暂时没有最新活动内容，不能打开！", ShadowToast.getTextOfLatestToast());
		//C 横幅读 _c 字段
		View c = act.findViewById(R.id.lay_bbxcmain_tz_c);
		// lm=dzsp with lmid 5 opens ListBBSP with type 5 and flag 0.
		app.c_cur_tz_flag_c = "7";
		app.c_cur_tz_azurl_c = "lm=dzsp&lmid=5";
		click(c, ListBBSP.class, "c_in_type", "5", "c_in_value", "", "c_in_fs", "2", "c_in_flag", "0");
		//没有应用市场：提示
		shadowOf(app).checkActivities(true);
		// checkActivities(true) makes a start fail when nothing resolves it, so flag 6's market
		// intent shows a toast instead of starting.
		app.c_cur_tz_flag_c = "6";
		c.performClick();
		assertEquals("您手机上还没有安装应用市场，无法评价！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}
	@Test
	public void shortcuts_and_footers_open_their_lists() {
		// Menu entries "name_code" are expected joined into c_in_xl "11,12".
		app.c_wcj_sortmenu_tpsj = "相册_11|视频_12";
		// xxx in c_app is replaced with abbxc, and u= stays empty while signed out.
		app.c_cur_yhmhd_url = "http://h/yq?c_app=xxx&u=";
		Bbxcmain a = build();
		click(a, R.id.lay_bbxcmain_hl, ListmainBB.class, "c_in_type", "1", "c_in_tag", "2", "c_in_xl", "22", "c_in_soutag", "", "c_in_yszt", "0", "c_in_flag", "1");
		click(a, R.id.lay_bbxcmain_bb, ListmainBB.class, "c_in_tag", "2", "c_in_xl", "21", "c_in_flag", "1");
		click(a, R.id.lay_bbxcmain_dg, ListbbDgxc.class, "c_in_tag", "", "c_in_xl", "2", "c_in_tj", "", "c_in_flag", "0");
		click(a, R.id.lay_bbxcmain_hb, Listbbxcqy.class, "c_in_type", "", "c_in_tag", "8", "c_in_soutag", "", "c_in_xl", "11,12", "c_in_yszt", "0", "c_in_flag", "0");
		click(a, R.id.txt_hlqjmain_bbmyy, ListbbxcSou.class, "c_in_tag", "满月", "c_in_showtag", "满月", "c_in_sort", "", "c_in_fs", "1");
		click(a, R.id.txt_hlqjmain_bbbry, ListbbxcSou.class, "c_in_tag", "百日", "c_in_showtag", "百日宴", "c_in_sort", "");
		click(a, R.id.txt_hlqjmain_bbzsj, ListbbxcSou.class, "c_in_tag", "周岁", "c_in_showtag", "周岁酒", "c_in_sort", "");
		click(a, R.id.txt_hlqjmain_bbsry, ListbbxcSou.class, "c_in_tag", "生日", "c_in_showtag", "生日宴", "c_in_sort", "2");
		click(a, R.id.lay_bbxcmain_hlmore, ListmainBB.class, "c_in_type", "1", "c_in_tag", "2", "c_in_xl", "", "c_in_flag", "1");
		click(a, R.id.txt_bbxcmain_spmore, ListBBSP.class, "c_in_type", "21", "c_in_value", "", "c_in_fs", "2", "c_in_flag", "1");
		click(a, R.id.txt_bbxcmain_sjmore, Listbbxcqy.class, "c_in_tag", "8", "c_in_xl", "11,12");
		click(a, R.id.lay_bbxcmain_sp_a, ListBBSP.class, "c_in_type", "21", "c_in_value", "21", "c_in_fs", "2", "c_in_flag", "1");
		click(a, R.id.lay_bbxcmain_sp_b, Listbbxcs.class, "c_in_tag", "", "c_in_xl", "1", "c_in_tj", "", "c_in_flag", "0");
		// Signed out, sp_c and the footer entry go to UserLogin; after sign-in they open
		// ListBBSPBM and UserMain.
		click(a, R.id.lay_bbxcmain_sp_c, UserLogin.class);
		click(a, R.id.txt_hlqjmain_bbjgg, ListbbJGG.class, "c_in_tag", "8", "c_in_soukey", "九宫", "c_in_title", "九宫格", "c_in_xl", "");
		click(a, R.id.img_bbxcmain_yqhl, BBCoopweb.class, "c_cur_url", "http://h/yq?c_app=abbxc&u=", "c_share", "0");
		click(a, R.id.lay_bbxcmain_foot_fxgd, FindView.class);
		click(a, R.id.lay_bbxcmain_foot_my, UserLogin.class);
		click(a, R.id.lay_bbxcmain_foot_hl, ListmainBB.class, "c_in_type", "1", "c_in_tag", "2", "c_in_xl", "", "c_in_flag", "0");
		//登录后
		app.c_pub_cur_user = "u1";
		click(a, R.id.lay_bbxcmain_sp_c, ListBBSPBM.class, "c_in_type", "1", "c_in_user", "u1");
		click(a, R.id.lay_bbxcmain_foot_my, UserMain.class);
		//审核模式：都去 Listbbxcqy
		app.c_cur_sh_flag = "1";
		// In review mode the album entries open Listbbxcqy with xl 815, each with its own search
		// tag or none.
		click(a, R.id.lay_bbxcmain_hl, Listbbxcqy.class, "c_in_tag", "8", "c_in_soutag", "邀请", "c_in_xl", "815", "c_in_flag", "0");
		click(a, R.id.lay_bbxcmain_bb, Listbbxcqy.class, "c_in_soutag", "相册", "c_in_xl", "815");
		click(a, R.id.lay_bbxcmain_hlmore, Listbbxcqy.class, "c_in_soutag", "", "c_in_xl", "815");
		click(a, R.id.lay_bbxcmain_foot_hl, Listbbxcqy.class, "c_in_soutag", "", "c_in_xl", "815");
		//关掉的入口：对话框，并隐藏自己
		app.c_cur_cjcj_isdgxc = "0";
		// c_cur_cjcj_isdgxc 0 turns the entry off: nothing starts, a dialog appears and the entry
		// hides itself.
		a.findViewById(R.id.lay_bbxcmain_dg).performClick();
		assertNull(nextStarted());
		assertEquals("对不起，暂时无法打开！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.GONE, a.findViewById(R.id.lay_bbxcmain_dg).getVisibility());
	}
	@Test
	public void video_tap_opens_maker_with_vip_price_then_signups() {
		app.c_pub_cur_user = "u1";
		// The VIP level and video domain drive the price and template URL checks below.
		app.c_pub_cur_uservip = "3";
		app.c_cur_video_domain = "http://v/";
		// Row 0 adds a template, commands and version to SP; row 1 is plain SP with c_mburl 0.
		replies.put(BAIKE, listXml("baike", "c_mburl=wyx_ab123456|c_spcmd=cmd|c_pycmd=py|c_spbb=3|" + SP, SP));
		Bbxcmain act = build();
		GridView sp = act.findViewById(R.id.gview_bbxcmain_sp);
		assertTrue(waitFor(() -> sp.getChildCount() == 2));
		//VIP 3 八折取整；有模板和命令时方式 2
		sp.getChildAt(0).findViewById(R.id.img_listmainviewbbsp_play).performClick();
		IntentForResult fr = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(2001, fr.requestCode);
		assertOpens(fr.intent, UserVedioMake.class, "c_go_url", "http://v/7.mp4", "c_go_sptype", "1", "c_go_id", "7", "c_go_title", "视频",
				"c_go_dura", "0", "c_go_spkg", "", "c_go_spbb", "3", "c_go_mburl", "http://v/ab45/ab456123.mp4", "c_go_mbcmd", "cmd",
				"c_go_pycmd", "py", "c_go_mbzzfs", "2", "c_go_price", "79", "c_go_payflag", "0");
		//VIP 1 半价取整；无模板时用现价，方式 1
		app.c_pub_cur_uservip = "1";
		sp.getChildAt(1).findViewById(R.id.img_listmainviewbbsp_play).performClick();
		fr = shadowOf(act).getNextStartedActivityForResult();
		assertOpens(fr.intent, UserVedioMake.class, "c_go_mburl", "", "c_go_mbcmd", "", "c_go_mbzzfs", "1", "c_go_price", "9");
		// An OK result from the maker is expected to open the user's list ListBBSPBM.
		shadowOf(act).receiveResult(fr.intent, Activity.RESULT_OK, null);
		assertOpens(nextStarted(), ListBBSPBM.class, "c_in_type", "1", "c_in_user", "u1");
	}

	//配置解析：读不了为 "@error@"；服务器版本逐段比数字，较新时给升级提示和方式，否则 "" 和 "0"
	//升级提示跟升级方式；配置读不了时只把 c_cur_auyouset 复位
	@Test
	public void update_prompt_follows_mode_and_bad_config_stops() {
		// Each row gives the mode sent, the mode expected afterwards, and the visible button
		// count, or null for no dialog: modes 1 and 2 become 2 with no dialog, mode 3 shows one
		// button, and 4 and 5 show two.
		String[][] modes = {{"1", "2", null}, {"2", "2", null}, {"3", "2", "1"}, {"4", "2", "2"}, {"5", "2", "2"}};
		for (String[] m : modes) {
			// Reset so each new activity fetches the config again; dialogs are cleared so a
			// missing one reads as null.
			app.c_cur_auyouset = 0;
			ShadowAlertDialog.reset();
			replies.put("/api/appset.php", conf("<c_version>9.0</c_version><c_update_hint>新版</c_update_hint><updatehttp>http://h/</updatehttp>"
					+ "<down_file>a.apk</down_file><c_pub_App_updatemode>" + m[0] + "</c_pub_App_updatemode>"));
			// Cleared so the wait below sees this round's mode, not the last one's.
			app.c_pub_App_updatemode = "";
			build();
			assertTrue(m[0], waitFor(() -> app.c_pub_App_updatemode.equals(m[1])));
			AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			if (m[2] == null) { assertNull(m[0], d); continue; }
			assertEquals("新版", shadowOf(d).getMessage().toString());
			int buttons = 0;
			for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
				if (d.getButton(b).getVisibility() == View.VISIBLE) buttons++;
			assertEquals(m[0], Integer.parseInt(m[2]), buttons);
		}
		//更新键打开下载地址
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's work is posted, so the looper is idled before the intent is read; the target
		// is updatehttp plus down_file, here 9.0 > 1.0.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("http://h/a.apk", nextStarted().getDataString());
		app.c_cur_auyouset = 0;
		app.c_cur_main_dthint = "旧";
		// A cut-off document fails to parse; the wait then needs a request made and the counter
		// back at 0, and the old slogan must be kept.
		replies.put("/api/appset.php", "<auyouset>");
		build();
		assertTrue(waitFor(() -> server.getRequestCount() > 0 && app.c_cur_auyouset == 0));
		assertEquals("旧", app.c_cur_main_dthint);
	}

	@Test
	public void auyouset_error_and_update_rules() {
		// An unclosed root element is reported as the @error@ marker.
		assertEquals("@error@", app.readwebauyousetdatatoxml("<auyouset>"));
		String up = "<c_update_hint>有新版</c_update_hint><c_pub_App_updatemode>4</c_pub_App_updatemode>";
		// A 5.10.0 server version yields the hint and mode "4"; the same tags with 5.2.0 below
		// yield "" and "0", so 10 and 2 are compared as numbers.
		assertEquals("有新版", app.readwebauyousetdatatoxml(conf("<c_version>5.10.0</c_version>" + up)));
		assertEquals("4", app.c_pub_App_updatemode);
		assertEquals("", app.readwebauyousetdatatoxml(conf("<c_version>5.2.0</c_version>" + up)));
		assertEquals("0", app.c_pub_App_updatemode);
	}
}
