/*
 * Checks the discovery screen FindView under Robolectric: which entry rows appear for given flag
 * fields on the shared app object, and which activity and extras each row, the return button and
 * each footer tab start. Each test sets those fields before open(), and several tests change a
 * field between clicks on the same activity, so some values are read again at click time. The
 * WxProvider stub takes the place of the WeChat content provider, so the mini-program launch
 * request can be seen without the real app.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class FindViewTest extends AppTestBase {

	//首页底栏打开发现页的方式
	private FindView open() {
		// Starts with REORDER_TO_FRONT and runs setup(), so the views exist before any assertion;
		// every call builds a fresh activity.
		return Robolectric.buildActivity(FindView.class, new Intent(app, FindView.class)
				.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)).setup().get();
	}

	/**
	 * Expects VISIBLE when shown and GONE otherwise, so an INVISIBLE row fails either way; the
	 * resource entry name in the message tells which id broke.
	 */
	private static void assertShown(Activity a, boolean shown, int... ids) {
		for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
	}

	@Test
	public void entries_follow_flags_and_open_their_screens() {
		// "|pyqwa|" and "|news|" both match at index 1 here, so both rows count as present.
		app.c_cur_dhcd_flag = "0|pyqwa|news|";
		app.c_cur_cjcj_issj = app.c_cur_cjcj_issp = app.c_cur_cjcj_isdgxc = "1";
		// These values are chosen so that all seven rows checked below are visible.
		app.c_cur_main_showgn = "1,2,3,4";
		app.c_wcj_sortmenu_tpsj = "相册_11|视频_12";
		FindView a = open();
		assertShown(a, true, R.id.lay_findview_pyqwa, R.id.lay_findview_hbsj, R.id.lay_findview_jgg, R.id.lay_findview_sp,
				R.id.lay_findview_dgxc, R.id.lay_findview_srtx, R.id.lay_findview_news);
		assertOpens(click(a, R.id.lay_findview_pyqwa), Pyqmain.class, "c_in_fs", "1");
		// The c_in_xl "11,12" is the part after "_" of each item in "相册_11|视频_12", joined with
		// commas.
		assertOpens(click(a, R.id.lay_findview_hbsj), Listbbxcqy.class, "c_in_xl", "11,12", "c_in_type", "", "c_in_tag", "8",
				"c_in_soutag", "", "c_in_yszt", "0", "c_in_flag", "0");
		assertOpens(click(a, R.id.lay_findview_jgg), ListbbJGG.class, "c_in_soukey", "九宫", "c_in_title", "九宫格",
				"c_in_tag", "8", "c_in_xl", "", "c_in_type", "", "c_in_soutag", "");
		assertOpens(click(a, R.id.lay_findview_sp), ListBBSP.class, "c_in_type", "", "c_in_value", "21", "c_in_fs", "2", "c_in_flag", "0");
		Intent dg = click(a, R.id.lay_findview_dgxc);
		assertOpens(dg, ListbbDgxc.class, "c_in_xl", "2", "c_in_tag", "", "c_in_tj", "", "c_in_flag", "0");
		// The Dgxc intent must carry REORDER_TO_FRONT and no other flag bit, since the whole flags
		// value is compared.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, dg.getFlags());
		assertOpens(click(a, R.id.lay_findview_news), ListBBWZ.class, "c_in_wzsort", "22", "c_in_type", "", "c_in_value", "");
	}

	//标记串：位置 0 的 "|pyqwa|"/"|news|" 不算；showgn 整串比较；"0" 隐藏
	@Test
	public void flag_strings_hide_entries() {
		// "|news|" matches at index 0, which the screen treats as absent; "|pyqwa|" is not in the
		// string at all.
		app.c_cur_dhcd_flag = "|news|";
		// The same numbers in another order do not equal the enabling string, so those rows stay
		// hidden.
		app.c_cur_main_showgn = "4,3,2,1";
		app.c_cur_cjcj_issj = app.c_cur_cjcj_issp = app.c_cur_cjcj_isdgxc = app.c_cur_cjcj_isxcs = "0";
		FindView a = open();
		assertShown(a, false, R.id.lay_findview_pyqwa, R.id.lay_findview_news, R.id.lay_findview_srtx, R.id.lay_findview_hbsj,
				R.id.lay_findview_jgg, R.id.lay_findview_sp, R.id.lay_findview_dgxc, R.id.lay_findview_foot_xcs);
		// One leading character moves the "|news|" match to index 1, so news shows again while
		// pyqwa is still missing.
		app.c_cur_dhcd_flag = "x|news|";
		app.c_cur_main_showgn = "0";
		a = open();
		assertShown(a, true, R.id.lay_findview_news, R.id.lay_findview_srtx);
		assertShown(a, false, R.id.lay_findview_pyqwa);
	}

	//海报的分类值取各项 "_" 之后拼接；视频的 c_in_type 跟 showgn
	@Test
	public void sort_values_join_and_video_type() {
		app.c_cur_cjcj_issj = "1";
		// The activity is opened once; each click below picks up the field set just before it, so
		// no reopen is needed.
		FindView a = open();
		// Worked cases: the empty item between "||" is dropped, an item without "_" is kept whole
		// ("xyz"), "_1|b_2" gives an empty result, and only the first "_" splits, so "a_1_2" gives
		// "1_2".
		String[][] joins = {{"a_1|b_2||c_3", "1,2,3"}, {"a_1|xyz", "1,xyz"}, {"_1|b_2", ""}, {"", ""}, {"a_1_2", "1_2"}};
		for (String[] j : joins) {
			app.c_wcj_sortmenu_tpsj = j[0];
			assertOpens(click(a, R.id.lay_findview_hbsj), Listbbxcqy.class, "c_in_xl", j[1]);
		}
		// Only the exact strings "1" and "2" map to a type, "12" and "21"; "0" and the list "1,2"
		// both give an empty type.
		String[][] sp = {{"1", "12"}, {"2", "21"}, {"0", ""}, {"1,2", ""}};
		for (String[] s : sp) {
			app.c_cur_main_showgn = s[0];
			assertOpens(click(a, R.id.lay_findview_sp), ListBBSP.class, "c_in_type", s[1]);
		}
	}

	//代替微信：记下 SDK 拉起小程序时查询的参数
	public static class WxProvider extends ContentProvider {
		/**
		 * Path of the last query Uri; stays null until a launch request arrives.
		 */
		String path;
		String[] args;
		public boolean onCreate() { return true; }
		/**
		 * Returns no cursor; the test needs only the recorded path and selection arguments.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { path = uri.getPath(); args = a; return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void mini_program_needs_wechat() throws Exception {
		// Mini-program id that the launch request must carry as its second argument.
		app.wx_xcx_txxcsid = "gh_test01";
		FindView a = open();
		//没装微信：提示框
		a.findViewById(R.id.lay_findview_srtx).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(d).getTitle().toString());
		assertEquals("对不起，微信没有安装，无法打开微信小程序。", shadowOf(d).getMessage().toString());
		//装上微信(带 SDK 校验的签名)：请求经 SDK 送到微信
		d.dismiss();
		// Reset so that the later assertNull proves the second click opened no dialog at all.
		ShadowAlertDialog.reset();
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		wx.signatures = new Signature[]{new Signature(wechatCert())};
		shadowOf(app.getPackageManager()).installPackage(wx);
		// Registered under the authority the request goes to, after the package with the test
		// signature is installed.
		WxProvider wxp = Robolectric.setupContentProvider(WxProvider.class, "com.tencent.mm.sdk.comm.provider");
		a.findViewById(R.id.lay_findview_srtx).performClick();
		assertEquals("/launchWXMiniprogram", wxp.path);
		// Argument order checked: app id, mini-program id, page path, then "0".
		assertEquals(app.wx_AppId, wxp.args[0]);
		assertEquals("gh_test01", wxp.args[1]);
		assertEquals("/pages/index/index", wxp.args[2]);
		assertEquals("0", wxp.args[3]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void return_footers_and_back_twice() {
		app.c_cur_sh_flag = "1";
		FindView a = open();
		// With c_cur_sh_flag "1" the footer tab label reads 电子请柬.
		assertEquals("电子请柬", ((TextView) a.findViewById(R.id.txt_findview_foot_hl)).getText().toString());
		assertOpens(click(a, R.id.img_findview_return), Bbxcmain.class, "c_in_type", "", "c_in_value", "");
		assertOpens(click(a, R.id.lay_findview_foot_main), BBhbmain.class, "c_in_type", "");
		assertOpens(click(a, R.id.lay_findview_foot_hl), Listbbxcqy.class, "c_in_xl", "815", "c_in_tag", "8", "c_in_yszt", "0");
		// The flag changes on the same activity, so the main and footer tabs switch targets on the
		// next click without a reopen.
		app.c_cur_sh_flag = "0";
		assertOpens(click(a, R.id.lay_findview_foot_main), Bbxcmain.class, "c_in_value", "");
		assertOpens(click(a, R.id.lay_findview_foot_hl), ListmainBB.class, "c_in_type", "1", "c_in_tag", "2", "c_in_xl", "",
				"c_in_yszt", "0", "c_in_flag", "0");
		assertOpens(click(a, R.id.lay_findview_foot_xcs), Listbbxcs.class, "c_in_xl", "1", "c_in_tag", "", "c_in_flag", "0");
		// With no current user the My tab opens UserLogin with no flags; once c_pub_cur_user is
		// set it opens UserMain with REORDER_TO_FRONT.
		Intent login = click(a, R.id.lay_findview_foot_my);
		assertOpens(login, UserLogin.class);
		assertEquals(0, login.getFlags());
		app.c_pub_cur_user = "u1001";
		Intent my = click(a, R.id.lay_findview_foot_my);
		assertOpens(my, UserMain.class);
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, my.getFlags());
		assertBackTwiceExits(a);
	}
}
