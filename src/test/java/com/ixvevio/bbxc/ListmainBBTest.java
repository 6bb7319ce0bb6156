/*
 * Exercises the album list activity against the mock HTTP server. Each test queues a reply for the
 * list endpoint in replies and launches ListmainBB with one entry point's extras. It reads the
 * query the activity sent through req() and waits for the grid adapter to reach an expected count.
 * Replies are built from ROW, a pipe-separated record whose fields are overridden by prefixing,
 * and wrapped by listXml. Tests then click buttons, drag the pull layout, scroll the grid or
 * deliver activity results. They check requests, button highlighting, the XML cached on app,
 * started intents and toasts. Each req() consumes the next recorded request in order, so skipping
 * one makes later checks read the wrong request.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.ixvevio.bbxc.tools.PullRefreshLayout;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

//相册列表：载入、分类标签、搜索、翻页、下拉刷新、语言、筛选、入口、列表行
public class ListmainBBTest extends AppTestBase {

	static final String HLQJ = "/api/hlqjlist.php";
	/**
	 * Default record: sort 2, small class 21, a scene URL and a 320x486 page size, which later
	 * tests expect to see passed on.
	 */
	static final String ROW = "c_id=1|c_sort=2|c_xl=21|c_type=2|c_sceneid=0|c_sceneurl=http://h/v/A1|c_title=满月|c_pic=0|c_bpic=0"
			+ "|c_price=0|c_dzcount=0|c_formset=0|c_addset=0|c_xcsset=0|c_smurl=0|c_dzurl=0|c_isglid=0|c_ptnum=1|c_cynum=0"
			+ "|c_pagew=320|c_pageh=486";
	/**
	 * The "all" button followed by six category/tag buttons, in the order assertLit checks them.
	 */
	static final int[] BTNS = {R.id.btn_listmainbb_all, R.id.btn_listmainbb_a, R.id.btn_listmainbb_b, R.id.btn_listmainbb_c,
			R.id.btn_listmainbb_d, R.id.btn_listmainbb_e, R.id.btn_listmainbb_f};

	//over 放在前面：同名标签解析只取第一个
	static String row(String over) {
		// Example: row("c_id=5") starts "c_id=5|c_id=1|...", so the row is read with id 5.
		return over + "|" + ROW;
	}

	//n 行，c_id 从 from 起
	static String page(int from, int n) {
		String[] r = new String[n];
		// Example: page(21, 3) yields rows with ids 21, 22 and 23.
		for (int i = 0; i < n; i++) r[i] = row("c_id=" + (from + i));
		return listXml("hlqj", r);
	}

	//首页通知 lm=bbxc 的打开方式(不带 c_in_yszt，走缓存)
	private Intent bbxc(String xl, String tag) {
		// c_in_flag 1 is what the first test relies on when it sends a new intent to an open
		// activity and expects a reload.
		return new Intent(app, ListmainBB.class).putExtra("c_in_type", "1").putExtra("c_in_tag", "2").putExtra("c_in_xl", xl)
				.putExtra("c_in_soutag", tag).putExtra("c_in_flag", 1).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	//发现页底栏的打开方式
	private Intent find() {
		return new Intent(app, ListmainBB.class).putExtra("c_in_type", "1").putExtra("c_in_tag", "2").putExtra("c_in_xl", "")
				.putExtra("c_in_soutag", "").putExtra("c_in_yszt", "0").putExtra("c_in_flag", 0)
				.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	private ListmainBB open(Intent it) {
		return Robolectric.buildActivity(ListmainBB.class, it).setup().get();
	}

	//服务器收到的下一个请求
	private HttpUrl req() throws InterruptedException {
		// Waits up to ten seconds because the list is fetched off the main thread; a null result
		// fails with the message instead of a later NullPointerException.
		RecordedRequest r = server.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull("没有请求", r);
		return r.getRequestUrl();
	}

	private static void assertQuery(HttpUrl u, String... kv) {
		// kv alternates parameter name and expected value; the name doubles as the failure
		// message.
		for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i], kv[i + 1], u.queryParameter(kv[i]));
	}

	private static GridView grid(Activity a) {
		return a.findViewById(R.id.lview_listmainbb);
	}

	private boolean rows(Activity a, int n) {
		return waitFor(() -> grid(a).getAdapter().getCount() == n);
	}

	private static void assertText(View v, int id, String s) {
		assertEquals(s, ((TextView) v.findViewById(id)).getText().toString());
	}

	private static int res(View v, int id) {
		View x = v.findViewById(id);
		// Image views are compared by their drawable and other views by their background, using
		// the resource id the shadow recorded when it was inflated.
		return shadowOf(x instanceof ImageView ? ((ImageView) x).getDrawable() : x.getBackground()).getCreatedFromResId();
	}

	//七个分类/标签按钮只有 lit 亮
	private static void assertLit(Activity a, int lit) {
		for (int id : BTNS)
			assertEquals(a.getResources().getResourceEntryName(id), id == lit ? R.drawable.switch_line_effect : R.drawable.switch_line, res(a.getWindow().getDecorView(), id));
	}

	@Test
	public void load_from_extras_title_filter_and_cache() throws Exception {
		app.c_cur_cj_taglist = "满月|百日";
		replies.put(HLQJ, page(1, 2));
		ActivityController<ListmainBB> c = Robolectric.buildActivity(ListmainBB.class, bbxc("21", "")).setup();
		ListmainBB a = c.get();
		// Worked mapping: extra c_in_xl "21" is sent as c_xl "21,51" together with c_lb 46, page 1
		// and page size 20.
		assertQuery(req(), "c_lb", "46", "c_sort", "2", "c_xl", "21,51", "c_yszt", "", "c_key", "", "c_tag", "", "c_lana", "1",
				"c_pagesize", "20", "c_page", "1", "c_fs", "1");
		assertTrue(rows(a, 2));
		assertLit(a, R.id.btn_listmainbb_b);
		assertText(a.getWindow().getDecorView(), R.id.txt_listmainbb_title, "相册请柬");
		assertEquals(View.VISIBLE, a.findViewById(R.id.ray_listmainbb_sou).getVisibility());
		// The raw reply is kept verbatim in c_cur_tmp_webbbxcxml, which the next open of the same
		// small class reads instead of the server.
		assertEquals(page(1, 2), app.c_cur_tmp_webbbxcxml);
		//同一小类再打开：用缓存，不问服务器
		replies.put(HLQJ, page(1, 5));
		// A five-row reply is queued, yet the new activity still shows two rows and only one
		// request was ever made, proving the cache was used.
		assertTrue(rows(open(bbxc("21", "")), 2));
		assertEquals(1, server.getRequestCount());
		//新的 intent(c_in_flag 1) 换到 22 重新载入
		c.newIntent(bbxc("22", ""));
		// Small class 22 is sent as "22" alone, unlike 21, which gains ",51".
		assertEquals("22", req().queryParameter("c_xl"));
		assertTrue(rows(a, 5));
		assertLit(a, R.id.btn_listmainbb_a);
		//带 yszt：不用缓存，标题换成原创；标签 6 不显示筛选
		app.c_cur_tmp_webhlallxml = page(1, 3);
		ListmainBB b = open(find().putExtra("c_in_yszt", "1").putExtra("c_in_tag", "6"));
		assertQuery(req(), "c_xl", "", "c_yszt", "1");
		assertTrue(rows(b, 5));
		assertLit(b, R.id.btn_listmainbb_all);
		assertText(b.getWindow().getDecorView(), R.id.txt_listmainbb_title, "原创相册");
		assertEquals(View.GONE, b.findViewById(R.id.ray_listmainbb_sou).getVisibility());
		assertEquals(page(1, 3), app.c_cur_tmp_webhlallxml);
		//审核期：筛选、制作、分类都不显示
		app.c_cur_sh_flag = "1";
		// find() still carries c_in_yszt "0", and with c_cur_sh_flag "1" the filter, add and sort
		// areas are hidden or invisible.
		b = open(find());
		assertEquals(View.GONE, b.findViewById(R.id.ray_listmainbb_sou).getVisibility());
		assertEquals(View.INVISIBLE, b.findViewById(R.id.ray_listmainbb_add).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.lay_listmainbb_sort).getVisibility());
		assertText(b.getWindow().getDecorView(), R.id.txt_listmainbb_foot_hl, "电子请柬");
		assertTrue(threadsEnded(ListmainBB.class));
	}

	@Test
	public void category_and_tag_buttons_reload_with_highlight() throws Exception {
		replies.put(HLQJ, page(1, 1));
		ListmainBB a = open(find());
		req();
		// Each case holds the button, the expected c_xl and the expected c_tag: a and b select
		// classes, c to f select tags, and "all" clears both.
		Object[][] cases = {{R.id.btn_listmainbb_a, "22", ""}, {R.id.btn_listmainbb_b, "21,51", ""}, {R.id.btn_listmainbb_c, "", "满月"},
				{R.id.btn_listmainbb_d, "", "百日"}, {R.id.btn_listmainbb_e, "", "周岁"}, {R.id.btn_listmainbb_f, "", "生日"},
				{R.id.btn_listmainbb_all, "", ""}};
		for (int i = 0; i < cases.length; i++) {
			int id = (Integer) cases[i][0];
			// A different row count per step (2, 3, ...) proves each click replaced the grid's
			// contents rather than keeping earlier rows.
			replies.put(HLQJ, page(1, i + 2));
			a.findViewById(id).performClick();
			assertQuery(req(), "c_xl", (String) cases[i][1], "c_tag", (String) cases[i][2], "c_page", "1");
			assertTrue(rows(a, i + 2));
			assertLit(a, id);
		}
	}

	@Test
	public void search_key_reloads_and_empty_box_toasts() throws Exception {
		replies.put(HLQJ, page(1, 1));
		ListmainBB a = open(bbxc("", "百日"));
		EditText key = a.findViewById(R.id.edt_listmainbb_key);
		// A tag passed in c_in_soutag is shown in the search box with the "标签：" prefix and sent as
		// c_tag with an empty key.
		assertEquals("标签：百日", key.getText().toString());
		assertQuery(req(), "c_tag", "百日", "c_key", "");
		replies.put(HLQJ, page(1, 3));
		key.setText("宝宝");
		a.findViewById(R.id.btn_listmainbb_search).performClick();
		// A keyword search keeps the tag it was opened with.
		assertQuery(req(), "c_key", "宝宝", "c_tag", "百日");
		assertTrue(rows(a, 3));
		key.setText("");
		a.findViewById(R.id.btn_listmainbb_search).performClick();
		assertEquals("对不起，请先输入要检索的关健词！", ShadowToast.getTextOfLatestToast());
		// Two requests: the initial load and the one keyword search; the empty box only raises a
		// toast.
		assertEquals(2, server.getRequestCount());
	}

	@Test
	public void scroll_to_end_of_full_page_loads_next() throws Exception {
		replies.put(HLQJ, page(1, 20));
		ListmainBB a = open(find());
		req();
		GridView g = grid(a);
		assertTrue(rows(a, 20));
		//满 20 条：滚到底取第 2 页、第 3 页
		for (int p = 2; p <= 3; p++) {
			// Worked ids: page 2 holds 21 to 40 (2 * 20 - 19 = 21), and page 3 holds 41 to 43,
			// three rows, which marks it as short.
			replies.put(HLQJ, page(p * 20 - 19, p == 2 ? 20 : 3));
			int last = g.getCount() - 1;
			// Bringing the last row into view is what triggers fetching the next page when the
			// current one was full.
			g.setSelection(last);
			assertTrue(waitFor(() -> g.getLastVisiblePosition() == last));
			assertQuery(req(), "c_page", "" + p, "c_xl", "");
			assertTrue(rows(a, p == 2 ? 40 : 43));
		}
		// Zero-based item 42 is id 43, so the pages were appended in order.
		assertEquals("43", ((ListViewModel) g.getAdapter().getItem(42)).list_model_id);
		//不满 20 条：到底了，不再取
		g.setSelection(42);
		assertTrue(waitFor(() -> g.getLastVisiblePosition() == 42));
		// The last page held only three rows, so reaching its end must produce no request within
		// half a second, and the footer stays hidden.
		assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
		assertEquals(View.GONE, a.findViewById(R.id.rlay_listmainbb_footer).getVisibility());
	}

	private static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void pull_to_refresh_empties_slot_and_reloads() throws Exception {
		replies.put(HLQJ, page(1, 2));
		ListmainBB a = open(bbxc("22", ""));
		req();
		assertTrue(rows(a, 2));
		// Small class 22 caches into c_cur_tmp_webbbqjxml, a different slot from class 21.
		assertEquals(page(1, 2), app.c_cur_tmp_webbbqjxml);
		// A marker in the other slot shows that refresh empties and reloads only the slot in use.
		app.c_cur_tmp_webbbxcxml = "别的小类";
		replies.put(HLQJ, page(1, 3));
		//拉下超过门限，松开
		View pull = a.findViewById(R.id.pull_container_listmainbb);
		View win = a.getWindow().getDecorView();
		touch(pull, MotionEvent.ACTION_DOWN, 50);
		touch(pull, MotionEvent.ACTION_MOVE, 100);
		// The finger ends TOP_SHOW_HEIGHT + 80 below the down point, past the release threshold.
		touch(pull, MotionEvent.ACTION_MOVE, 130 + PullRefreshLayout.TOP_SHOW_HEIGHT);
		assertText(win, R.id.pull_note, "松开立即刷新");
		touch(pull, MotionEvent.ACTION_UP, 130 + PullRefreshLayout.TOP_SHOW_HEIGHT);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertText(win, R.id.pull_note, "正在刷新…");
		assertEquals("22", req().queryParameter("c_xl"));
		assertTrue(rows(a, 3));
		assertEquals(page(1, 3), app.c_cur_tmp_webbbqjxml);
		assertEquals("别的小类", app.c_cur_tmp_webbbxcxml);
		//一秒后收起
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertText(win, R.id.pull_note, "下拉可以刷新");
		// This screen stamps the refresh time with GetNowDate(2), where the voice list uses format
		// 1.
		assertText(win, R.id.refresh_time, "更新于：" + app.GetNowDate(2));
	}

	@Test
	public void language_toggle_clears_caches_and_reloads() throws Exception {
		app.c_cur_language = 2;
		app.c_cur_cj_taglist = "满月";
		replies.put(HLQJ, page(1, 2));
		ListmainBB a = open(bbxc("22", ""));
		TextView lang = a.findViewById(R.id.txt_listmainbb_language);
		assertEquals(View.VISIBLE, lang.getVisibility());
		// With language 2 set, the language toggle shows and the filter area is hidden, while the
		// first request still carries c_lana 1.
		assertEquals(View.GONE, a.findViewById(R.id.ray_listmainbb_sou).getVisibility());
		assertQuery(req(), "c_lana", "1", "c_xl", "22");
		assertTrue(rows(a, 2));
		// Both caches get a marker so the toggle can be shown to empty them to "" before reloading
		// with c_lana 2.
		app.c_cur_tmp_webbbxcxml = app.c_cur_tmp_webhlallxml = "旧";
		replies.put(HLQJ, page(1, 4));
		lang.performClick();
		assertEquals("英文", lang.getText().toString());
		assertQuery(req(), "c_lana", "2", "c_xl", "22");
		assertTrue(rows(a, 4));
		assertEquals("", app.c_cur_tmp_webbbxcxml);
		assertEquals("", app.c_cur_tmp_webhlallxml);
		lang.performClick();
		assertEquals("中文", lang.getText().toString());
		assertEquals("1", req().queryParameter("c_lana"));
	}

	@Test
	public void tag_filter_result_opens_search_list() {
		app.c_cur_cj_taglist = "满月";
		replies.put(HLQJ, page(1, 1));
		ListmainBB a = open(bbxc("", "满月"));
		a.findViewById(R.id.ray_listmainbb_sou).performClick();
		IntentForResult fr = forResult(a);
		// The filter opens SelectHLTag for result 1000, carrying the current tag and a count of 1.
		assertEquals(1000, fr.requestCode);
		assertExtras(fr.intent, SelectHLTag.class, "c_go_lb", "0", "c_go_num", 1, "c_go_value", "满月");
		//选择页把结果放在 SelectTagText：类型 1 为关键词，其他为标签
		SharedPreferences sp = a.getSharedPreferences("SelectTagText", Activity.MODE_PRIVATE);
		// commit() writes synchronously, so the values are in place before the result is delivered
		// and read.
		sp.edit().putString("tag_type", "1").putString("tag_text", "宝宝").commit();
		shadowOf(a).receiveResult(fr.intent, Activity.RESULT_OK, null);
		// Type "1" is a keyword: it fills c_in_soukey and the title and leaves the tag fields
		// empty.
		assertExtras(nextStarted(), ListbbxcSou.class, "c_in_tag", "", "c_in_showtag", "", "c_in_soukey", "宝宝", "c_in_title", "宝宝",
				"c_in_type", "", "c_in_sort", "", "c_in_sortxl", "", "c_in_cynum", "", "c_in_lana", "", "c_in_fs", 1);
		sp.edit().putString("tag_type", "2").putString("tag_text", "百日").commit();
		shadowOf(a).receiveResult(fr.intent, Activity.RESULT_OK, null);
		// Any other type is a tag: it fills c_in_tag, c_in_showtag and the title, with an empty
		// key.
		assertExtras(nextStarted(), ListbbxcSou.class, "c_in_tag", "百日", "c_in_showtag", "百日", "c_in_soukey", "", "c_in_title", "百日");
		shadowOf(a).receiveResult(fr.intent, Activity.RESULT_CANCELED, null);
		assertNull(nextStarted());
	}

	@Test
	public void add_more_footers_yjzz_and_back() throws Exception {
		app.c_cur_yjzz_flag = ",1,2,";
		replies.put(HLQJ, page(1, 1));
		ListmainBB a = open(find());
		req();
		// With no user set, both the add button and the "my" footer lead to login.
		assertExtras(click(a, R.id.ray_listmainbb_add), UserLogin.class);
		assertExtras(click(a, R.id.lay_listmainbb_foot_my), UserLogin.class);
		assertExtras(click(a, R.id.btn_listmainbb_more), Listztbbxc.class, "c_in_sort", "", "c_in_lm", 0);
		Intent it = click(a, R.id.lay_listmainbb_foot_main);
		assertExtras(it, Bbxcmain.class, "c_in_type", "", "c_in_value", "");
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, it.getFlags());
		it = click(a, R.id.lay_listmainbb_foot_fxgd);
		assertExtras(it, FindView.class);
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, it.getFlags());
		app.c_pub_cur_user = "u1";
		// Once logged in, add opens the user's own list with sort list "1,2,3,4,5,7" and the user
		// id.
		assertExtras(click(a, R.id.ray_listmainbb_add), ListBBMyQJ.class, "c_in_sort", "1,2,3,4,5,7", "c_in_user", "u1");
		it = click(a, R.id.lay_listmainbb_foot_my);
		assertExtras(it, UserMain.class);
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, it.getFlags());
		//易用直助：第三项开朋友圈；第一项预约(sort 8,xl 815)开阅读页，第二项同类(sort 2)开相册
		View yjzz = a.findViewById(R.id.lay_listmainbb_foot_yjzz);
		assertEquals(View.VISIBLE, yjzz.getVisibility());
		yjzz.performClick();
		// Item index 2, the third entry, opens Pyqmain directly with no selection step.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertExtras(nextStarted(), Pyqmain.class, "c_in_fs", 1);
		// The first row overrides c_isglid, c_ptnum, c_pagew (non-numeric) and c_title "0"; both
		// picks open from this row, id 301.
		replies.put(HLQJ, listXml("hlqj", row("c_id=301|c_isglid=G9|c_ptnum=4|c_pagew=x|c_title=0"), row("c_id=302")));
		String[][] picks = {{"8", "815", HBPTView.class.getName()}, {"2", "", BBQJShow.class.getName()}};
		Intent[] opened = new Intent[2];
		for (int i = 0; i < 2; i++) {
			yjzz.performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			IntentForResult fr = forResult(a);
			assertEquals(2002, fr.requestCode);
			// Both pick entries first go through SelectGLTag for result 2002; an OK result shows a
			// progress dialog while the list is queried with c_order 3.
			assertExtras(fr.intent, SelectGLTag.class, "c_go_lb", 2, "c_go_sort", 2, "c_go_json", "", "c_go_falg", false);
			shadowOf(a).receiveResult(fr.intent, Activity.RESULT_OK, null);
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait instanceof ProgressDialog && wait.isShowing());
			assertQuery(req(), "c_sort", picks[i][0], "c_xl", picks[i][1], "c_order", "3", "c_lana", "1");
			opened[i] = started();
			assertEquals(picks[i][2], opened[i].getComponent().getClassName());
		}
		// Values come from row 301: link G9 and count 4 from its overrides, height 486 from ROW,
		// width 320 even though c_pagew is "x", and title "" for "0".
		assertExtras(opened[0], HBPTView.class, "c_in_fs", 14, "c_in_num", 4, "c_in_width", 320, "c_in_height", 486,
				"c_in_linkid", "G9", "c_in_hlid", "301", "c_in_title", "", "c_in_piclist", "");
		assertExtras(opened[1], BBQJShow.class, "c_go_hlid", "301", "c_cur_url", "http://h/v/A1", "c_go_edit", 3);
		assertBackTwiceExits(a);
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void rows_price_offer_badges_and_taps() throws Exception {
		// These settings put rows of sort 2 and class 21 on offer at 9.9, for members.
		app.c_cur_hyhdr_flag = "1";
		app.c_cur_hyhdr_sort = "2";
		app.c_cur_hyhdr_xlsort = "21";
		app.c_cur_hyhdr_price = "9.9";
		app.c_cur_hyhdr_ishy = "1";
		app.c_cur_wby_domain = "http://wby";
		replies.put(HLQJ, listXml("hlqj",
				row("c_id=11|c_price=19.9|c_addset=1|c_formset=留言|c_pageh=500|c_bpic=B1|c_pic=P1|c_type=5|c_sceneurl=abc"
						+ "|c_sceneid=S1|c_xcsset=X1|c_smurl=M1|c_dzurl=D1|c_cynum=7"),
				row("c_id=12|c_xl=22|c_price=29|c_addset=1"),
				row("c_id=13|c_sort=3|c_price=29|c_xcsset=1|c_formset=ok|c_pic=P3"),
				row("c_id=14|c_sort=3|c_title=0")));
		ListmainBB a = open(find());
		GridView g = grid(a);
		assertTrue(waitFor(() -> g.getChildCount() == 4));
		//价格、优惠角标、地图留言、页面尺寸角标
		String[][] want = {{"满月", "￥9.9", "有地图　有留言"}, {"满月", "￥29", "有地图"}, {"满月", "￥29", "有留言"}, {"", "免费", ""}};
		// The offer row expects the member badge even though it also has c_xcsset; the non-offer
		// row 13 with c_xcsset expects the xcs badge; the other rows expect none.
		int[] badge = {R.drawable.ico_hyzx, 0, R.drawable.wcj_xcs, 0};
		for (int i = 0; i < 4; i++) {
			View v = g.getChildAt(i);
			assertText(v, R.id.txt_listmainviewbbcj_name, want[i][0]);
			assertText(v, R.id.txt_listmainviewbbcj_price, want[i][1]);
			assertText(v, R.id.txt_listmainviewbbcj_isydt, want[i][2]);
			// Only the first row, the one with a non-zero c_cynum, expects wcj_cy.
			assertEquals(i == 0 ? R.drawable.wcj_cy : R.drawable.wcj_yl, res(v, R.id.img_listmainviewbbcj_tstb));
			assertEquals(badge[i] != 0 ? View.VISIBLE : View.GONE, v.findViewById(R.id.fLay_listmainviewbbcj_xcs).getVisibility());
			if (badge[i] != 0) assertEquals(badge[i], res(v, R.id.img_listmainviewbbcj_xcs));
		}
		//点图打开相册
		g.getChildAt(0).findViewById(R.id.img_listmainviewbbcj_pic).performClick();
		assertExtras(nextStarted(), BBQJShow.class, "c_cur_url", "http://wby/v/ABC", "c_go_hlid", "11", "c_go_type", "5", "c_go_sort", "2",
				"c_go_xl", "21", "c_go_cjid", "S1", "c_go_yycjid", "", "c_go_title", "满月", "c_go_desc", "", "c_go_pic", "B1",
				"c_go_price", "19.9", "c_go_payflag", 0, "c_go_flag", "0", "c_go_form", "留言", "c_go_add", "1", "c_go_xcs", "X1",
				"c_go_smurl", "M1", "c_go_dzurl", "D1", "c_go_cynum", "7", "c_go_edit", 2, "c_go_ismj", 0);
		g.getChildAt(2).findViewById(R.id.img_listmainviewbbcj_pic).performClick();
		assertExtras(nextStarted(), BBQJShow.class, "c_go_hlid", "13", "c_go_pic", "P3", "c_go_cjid", "", "c_go_form", "ok");
		//优惠角标：没登录、会员 5 提示；普通用户开会员页；体验提示；非优惠行不响应
		View offer = g.getChildAt(0).findViewById(R.id.fLay_listmainviewbbcj_xcs);
		offer.performClick();
		assertEquals("该宝宝相册当天享受专享优惠活动，会员解锁只需9.9元即可", ShadowToast.getTextOfLatestToast());
		app.c_pub_cur_user = "u1";
		app.c_pub_cur_uservip = "0";
		offer.performClick();
		// A logged-in user with level "0" is sent to the membership page, whose URL carries the
		// user id.
		assertExtras(nextStarted(), BBCoopweb.class, "c_cur_url", app.c_pub_cur_webmain_m
				+ "/help/hyfw.php?c_fs=1&c_dj=2&c_grade=0&c_app=abbxc&c_user=u1", "c_share", 0);
		// Clears the toast count so the check below counts only the next two offer toasts.
		ShadowToast.reset();
		app.c_pub_cur_uservip = "5";
		offer.performClick();
		assertEquals("该宝宝相册当天享受专享优惠活动，会员解锁只需9.9元即可", ShadowToast.getTextOfLatestToast());
		app.c_cur_hyhdr_ishy = "0";
		offer.performClick();
		assertEquals("该宝宝相册当天享受专享优惠活动，解锁只需9.9元即可", ShadowToast.getTextOfLatestToast());
		g.getChildAt(2).findViewById(R.id.fLay_listmainviewbbcj_xcs).performClick();
		// Two toasts: level 5 and the non-member wording; tapping row 13's badge adds neither a
		// toast nor an intent.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(nextStarted());
	}
}
