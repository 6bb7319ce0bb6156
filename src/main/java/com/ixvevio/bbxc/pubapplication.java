/*
 * Application singleton reached through the static getInstance(); it holds the signed-in user,
 * server settings, cached list XML and storage paths as public fields. Server calls build a query
 * URL from a base address chosen on each call, where a server-supplied address wins over the
 * configured one, and return raw XML text. Blocking variants return "" on failure, and
 * asynchronous ones report through pubfunc.OkHttpUrlCallback on OkHttp's thread. Configuration and
 * user replies are parsed with DOM and copied into fields by reflection, so the tag lists must
 * match public field names. The remaining methods are helpers for dialogs, files, a local login
 * table, bitmap scaling and WeChat image sharing.
 */
package com.ixvevio.bbxc;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.ixvevio.bbxc.tools.MD5;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

//全局应用：当前用户、服务器配置、缓存、与服务器的通讯和公共工具
public class pubapplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null if it is called before the Application is created.
	 */
	private static pubapplication instance;

	public static pubapplication getInstance() {
		return instance;
	}

	//当前登录用户，空为未登录
	public String c_pub_cur_user = "", c_pub_cur_name = "", c_pub_cur_pic = "", c_pub_cur_mob = "", c_pub_cur_rsgy = "",
			c_pub_cur_uservip = "0", c_pub_cur_usergrade = "0", c_pub_cur_wxid = "", c_pub_cur_swb_uid = "",
			c_pub_cur_qwb_user = "", c_pub_user_zxfalg = "0";
	//屏幕宽高，480 表示首页还没有量过
	public int c_pub_cur_displaymetrics = 480, c_pub_cur_displaymetrics_h = 800;
	//配置、用户扩展信息的读取状态(0 未读)，语言(1 中文 2 英文，开机时从设置读)
	public int c_cur_auyouset = 0, c_cur_useradset = 0, c_cur_language = 1;
	public String c_cur_cjpic_fdbs = "2";
	//列表XML缓存
	public String c_cur_tmp_webhlallxml = "", c_cur_tmp_webhlqjxml = "", c_cur_tmp_webbbxcxml = "", c_cur_tmp_webbbqjxml = "",
			c_cur_tmp_webdzspxml = "", c_cur_tmp_websjxml = "", c_cur_tmp_webhkxml = "", c_cur_tmp_webxcxml = "",
			c_cur_tmp_webyqhxml = "", c_cur_tmp_yjschbxml = "", c_cur_tmp_yjscqjxml = "";
	public String c_wcj_sortmenu_soutag = "", c_wcj_sortmenu_soutag_en = "", c_wcj_sortmenu_tagpic = "";
	//裁剪、合成时共用的图片
	public Bitmap c_pub_cur_main_bitmap = null;
	public int i_pub_cur_bitmap_fix = 0;
	public boolean c_pub_tmp_boolean = false, c_cur_hasNotchInScreen = false;
	//存储目录(以 / 结尾)，开机时建立
	public String pub_cur_sdcard = "", PIC_TEMP_MYPATH = "", VIDEO_TEMP_MYPATH = "", XCS_TEMP_MYPATH = "";
	//服务器：设置的地址和服务器给的地址，页面路径
	public String c_pub_webdomain_m = "", c_pub_cur_webmain_m = "";
	public String c_save_pubdata_m_url = "/api/savepubdata.php", c_update_user_url = "/api/updateuser.php",
			c_wyx_help_zmsjs = "/help/zmsjs.php", c_wyx_help_ystk = "/help/ystk.php",
			c_wyx_help_ystk_en = "/help/ystk_en.php", c_wyx_help_hyfw = "/help/hyfw.php";
	/**
	 * Updated by readaliyunsts from the c_expir tag; it keeps its value when the reply lacks that
	 * tag or cannot be parsed.
	 */
	public String alioss_curExpir = "";
	public String wx_AppId = "YOUR_WECHAT_APP_ID";
	/**
	 * readwebauyousetdatatoxml resets this to "0" unless the server reports a newer version, in
	 * which case it takes the server's c_pub_App_updatemode.
	 */
	public String c_pub_App_updatemode = "0";
	//服务器配置，XML 标签名即字段名
	public String c_cur_main_dthint = "", c_cur_main_dthint_en = "", c_cur_show_mbzt = "0",
			c_cur_tz_flag_a = "0", c_cur_tz_pic_a = "", c_cur_tz_azurl_a = "", c_cur_tz_flag_c = "0", c_cur_tz_pic_c = "",
			c_cur_tz_azurl_c = "", c_cur_tz_userlist = "", c_cur_tz_usertext = "", c_cur_yjzz_flag = "",
			c_cur_cjcj_issj = "0", c_cur_cjcj_issp = "1", c_cur_cjcj_isdgxc = "1", c_cur_cjcj_isxcs = "1",
			c_cur_yhmhd_url = "", c_cur_reg_mobflag = "0", c_cur_sh_flag = "0", c_cur_dhcd_flag = "", c_cur_main_showgn = "0",
			c_wcj_sortmenu_tpsj = "", c_cur_cj_taglist = "", c_cur_cjpic_myzs = "0", c_cur_hyhdr_flag = "0",
			c_cur_hyhdr_ishy = "0", c_cur_hyhdr_price = "", c_cur_hyhdr_sort = "0", c_cur_hyhdr_xlsort = "",
			c_cur_user_domain = "", c_cur_mbzs_domain = "", c_cur_video_domain = "", c_cur_wby_domain = "",
			c_cur_wbyzs_domain = "", c_cur_wcj_domain = "", c_cur_wcjzs_domain = "",
			wx_xcx_xcsid = "", wx_xcx_bbxcsid = "", wx_xcx_txxcsid = "", wx_xcx_ysid = "", updatehttp = "", down_file = "";

	/**
	 * Each name must equal a public String field of this class, because xmltofields looks fields
	 * up by name through reflection. A name with no matching field is skipped without an error, so
	 * renaming either side quietly stops that value from being copied.
	 */
	private static final String[] CONFIG_TAGS = {"c_cur_main_dthint", "c_cur_main_dthint_en", "c_cur_show_mbzt",
			"c_cur_tz_flag_a", "c_cur_tz_pic_a", "c_cur_tz_azurl_a", "c_cur_tz_flag_c", "c_cur_tz_pic_c", "c_cur_tz_azurl_c",
			"c_cur_tz_userlist", "c_cur_tz_usertext", "c_cur_yjzz_flag", "c_cur_cjcj_issj", "c_cur_cjcj_issp",
			"c_cur_cjcj_isdgxc", "c_cur_cjcj_isxcs", "c_cur_yhmhd_url", "c_cur_reg_mobflag", "c_cur_sh_flag",
			"c_cur_dhcd_flag", "c_cur_main_showgn", "c_wcj_sortmenu_tpsj", "c_cur_cj_taglist", "c_cur_cjpic_myzs",
			"c_cur_hyhdr_flag", "c_cur_hyhdr_ishy", "c_cur_hyhdr_price", "c_cur_hyhdr_sort", "c_cur_hyhdr_xlsort",
			"c_cur_user_domain", "c_cur_mbzs_domain", "c_cur_video_domain", "c_cur_wby_domain", "c_cur_wbyzs_domain",
			"c_cur_wcj_domain", "c_cur_wcjzs_domain", "wx_xcx_xcsid", "wx_xcx_bbxcsid", "wx_xcx_txxcsid", "wx_xcx_ysid",
			"updatehttp", "down_file"};
	/**
	 * Same reflection rule as CONFIG_TAGS. c_pub_cur_user is not in the list, so parsing a user
	 * reply never changes who is signed in.
	 */
	private static final String[] USER_TAGS = {"c_pub_cur_name", "c_pub_cur_pic", "c_pub_cur_mob", "c_pub_cur_rsgy",
			"c_pub_cur_uservip", "c_pub_cur_usergrade", "c_pub_cur_wxid", "c_pub_cur_swb_uid", "c_pub_cur_qwb_user",
			"c_pub_user_zxfalg"};
	/**
	 * The names are in the exact order of the readwebhlqjdata arguments. weburl pairs keys[i] with
	 * vals[i], so reordering either side sends values under the wrong names.
	 */
	private static final String[] HLQJ_KEYS = {"c_lb", "c_user", "c_id", "c_sort", "c_type", "c_xl", "c_yszt", "c_key",
			"c_tag", "c_lana", "c_order", "c_area", "c_flag", "c_date", "c_pagesize", "c_page", "c_fs"};

	/**
	 * Filled by addActivity and emptied only by exitmain, which finishes each entry first.
	 */
	private final List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		c_pub_webdomain_m = getString(R.string.pub_webdomain);
		// The language defaults to 1 when the preference was never saved; switchLanguage writes
		// the same key.
		c_cur_language = getSharedPreferences("app_set", MODE_PRIVATE).getInt("c_language", 1);
		File root = getExternalFilesDir(null);
		// Falls back to internal storage when getExternalFilesDir returns null. The trailing slash
		// lets the subfolder names be appended directly.
		pub_cur_sdcard = (root != null ? root : getFilesDir()).getAbsolutePath() + "/";
		PIC_TEMP_MYPATH = pub_cur_sdcard + "pictemp/";
		VIDEO_TEMP_MYPATH = pub_cur_sdcard + "videotemp/";
		XCS_TEMP_MYPATH = pub_cur_sdcard + "xcstemp/";
		// The mkdirs result is ignored, so startup continues whether a folder was created or
		// already existed.
		new File(PIC_TEMP_MYPATH).mkdirs();
		new File(VIDEO_TEMP_MYPATH).mkdirs();
		new File(XCS_TEMP_MYPATH).mkdirs();
	}

	/*********************** 服务器通讯 ***********************/

	//服务器给的地址优先，否则用设置的地址；每次调用时读取
	private String webbase() {
		// Read on every call, so once readpingwebserver stores a server address, later requests
		// switch to it without a restart.
		return c_pub_cur_webmain_m.length() > 0 ? c_pub_cur_webmain_m : c_pub_webdomain_m;
	}

	private HttpUrl weburl(String base, String path, String[] keys, String... vals) {
		// HttpUrl.get throws IllegalArgumentException when base plus path is not a valid http or
		// https URL. addQueryParameter percent-encodes each value.
		HttpUrl.Builder b = HttpUrl.get(base + path).newBuilder();
		// keys and vals must match in length and order: too few vals throws
		// ArrayIndexOutOfBoundsException, and extra vals are ignored.
		for (int i = 0; i < keys.length; i++) b.addQueryParameter(keys[i], vals[i]);
		return b.build();
	}

	//同步GET，返回内容，失败返回""
	private String webget(HttpUrl url) {
		try {
			// Only an IOException becomes ""; the bytes are decoded as UTF-8 whatever charset the
			// server declares.
			return new String(webbytes(url.toString()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	//同步取网址的内容，非 200 时抛出
	private byte[] webbytes(String url) throws IOException {
		// try-with-resources closes the response, and with it the connection, on both the normal
		// and the throwing path.
		try (Response r = pubfunc.http.newCall(new Request.Builder().url(url).build()).execute()) {
			// Turning a non-2xx status into an IOException lets webget and getImageURI treat
			// server errors the same as network errors.
			if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
			return r.body().bytes();
		}
	}

	//异步GET，回调在 OkHttp 的线程上；非 200 也走 onFailure
	private void webget(HttpUrl url, final pubfunc.OkHttpUrlCallback callback) {
		pubfunc.http.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onFailure(e);
			}

			@Override
			public void onResponse(Call call, Response r) {
				// s stays null both for a non-2xx status and for a body read error, so both reach
				// onFailure carrying the status code.
				String s = null;
				try {
					if (r.isSuccessful()) s = r.body().string();
				} catch (IOException e) {
				} finally {
					// The response is closed before any caller code runs.
					r.close();
				}
				if (s != null) callback.onResponse(s);
				else callback.onFailure(new IOException("HTTP " + r.code()));
			}
		});
	}

	//表单POST，返回内容，失败返回""
	private String webpost(String path, String[] keys, String... vals) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		// LinkedHashMap keeps the form fields in key order; a repeated key keeps only its last
		// value.
		for (int i = 0; i < keys.length; i++) map.put(keys[i], vals[i]);
		// This call blocks with a 10 s connect, read and write timeout, so it must not run on the
		// main thread.
		String rc = pubfunc.sendPostRequest(webbase() + path, map, "utf-8", 10);
		// Trimming lets callers compare a reply with "1" directly.
		return rc.equals("http_error_400") ? "" : rc.trim();
	}

	private Element xmlroot(String xml) {
		try {
			// Any failure, including empty input or malformed XML, gives null, which callers check
			// before reading tags.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	private String xmltext(Element root, String tag, String def) {
		// getElementsByTagName searches the whole tree, so the first matching tag at any depth
		// wins.
		NodeList n = root.getElementsByTagName(tag);
		// An empty tag returns "", not def; def is used only when the tag is absent.
		return n.getLength() > 0 ? n.item(0).getTextContent() : def;
	}

	//标签名即字段名：有该标签时写入同名字段
	private void xmltofields(Element root, String[] tags) {
		for (String t : tags) {
			NodeList n = root.getElementsByTagName(t);
			if (n.getLength() > 0) try {
				// getField finds only public fields. A missing field throws NoSuchFieldException,
				// which is caught so the loop goes on with the next tag.
				pubapplication.class.getField(t).set(this, n.item(0).getTextContent());
			} catch (ReflectiveOperationException e) {
			}
		}
	}

	//系统配置：try 2 为重试，走设置的地址
	public String readwebauyousetdata() {
		// Blocking; it always uses webbase(), like any i_try other than 2 in the asynchronous
		// form.
		return webget(auyouseturl(1));
	}

	public void readwebauyousetdata(int i_try, pubfunc.OkHttpUrlCallback callback) {
		webget(auyouseturl(i_try), callback);
	}

	/**
	 * Only i_try 2 forces the configured address; any other value uses webbase().
	 */
	private HttpUrl auyouseturl(int i_try) {
		return weburl(i_try == 2 ? c_pub_webdomain_m : webbase(), "/api/appset.php", new String[]{"c_app", "c_ver", "c_lana"},
				"a" + getString(R.string.name_lm), getString(R.string.version), "" + c_cur_language);
	}

	//配置XML写入各字段；读不了返回 "@error@"，服务器版本较新时返回升级提示，否则返回""
	public String readwebauyousetdatatoxml(String xml) {
		Element root = xmlroot(xml);
		if (root == null) return "@error@";
		// Fields are copied even when nothing newer is found; tags missing from the reply leave
		// their fields unchanged.
		xmltofields(root, CONFIG_TAGS);
		// Example: server c_version 2.10 against app 2.9 compares 2 with 2, then 10 with 9, so
		// newer is true. A missing c_version compares as 0 and is never newer.
		boolean newer = isnewversion(xmltext(root, "c_version", ""), getString(R.string.version));
		c_pub_App_updatemode = newer ? xmltext(root, "c_pub_App_updatemode", "0") : "0";
		return newer ? xmltext(root, "c_update_hint", "") : "";
	}

	//点分版本号逐段比较，a 比 b 新时为 true
	private static boolean isnewversion(String a, String b) {
		// Characters other than digits and dots are stripped first, so "v1.2-beta" becomes "1.2".
		// Missing or empty segments count as 0, so 1.2 and 1.2.0 are equal.
		String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].length() > 0 ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].length() > 0 ? Integer.parseInt(y[i]) : 0;
			// The first differing segment decides; equal versions return false.
			if (p != q) return p > q;
		}
		return false;
	}

	//相册/行记列表
	public String readwebhlqjdata(String lb, String user, String id, String sort, String type, String xl, String yszt,
			String key, String tag, String lana, String order, String area, String flag, String date, String pagesize,
			String page, String fs) {
		return webget(weburl(webbase(), "/api/hlqjlist.php", HLQJ_KEYS, lb, user, id, sort, type, xl, yszt, key, tag, lana,
				order, area, flag, date, pagesize, page, fs));
	}

	public void readwebhlqjdata(String lb, String user, String id, String sort, String type, String xl, String yszt,
			String key, String tag, String lana, String order, String area, String flag, String date, String pagesize,
			String page, String fs, int i_try, pubfunc.OkHttpUrlCallback callback) {
		// Same query as the blocking form; i_try 2 sends it to the configured address instead of
		// webbase().
		webget(weburl(i_try == 2 ? c_pub_webdomain_m : webbase(), "/api/hlqjlist.php", HLQJ_KEYS, lb, user, id, sort, type,
				xl, yszt, key, tag, lana, order, area, flag, date, pagesize, page, fs), callback);
	}

	//视频列表，retry 为 "1" 时走设置的地址
	public String readwebbaikedata(String lb, String xl, String user, String sort, String key, String type, String tag,
			String lana, String id, String pagesize, String page, int order, String retry, String area) {
		// order is sent as decimal text, e.g. 3 becomes "3".
		return webget(weburl(retry.equals("1") ? c_pub_webdomain_m : webbase(), "/api/baikelist.php",
				new String[]{"c_lb", "c_xl", "c_user", "c_sort", "c_key", "c_type", "c_tag", "c_lana", "c_id", "c_pagesize",
						"c_page", "c_order", "c_area"},
				lb, xl, user, sort, key, type, tag, lana, id, pagesize, page, "" + order, area));
	}

	//专题标签，retry 为 "1" 时走设置的地址
	public String readwebztmbdata(String user, String id, String sort, String xl, String type, String key, String tag,
			String pagesize, String page, String retry) {
		return webget(weburl(retry.equals("1") ? c_pub_webdomain_m : webbase(), "/api/ztmblist.php",
				new String[]{"c_user", "c_id", "c_sort", "c_xl", "c_type", "c_key", "c_tag", "c_pagesize", "c_page"},
				user, id, sort, xl, type, key, tag, pagesize, page));
	}

	//用户扩展信息：同步时直接写入用户字段；异步时由调用方交给 webuseraddatatoxml
	public String readwebuseraddata(String lb, String user) {
		String s = webget(weburl(webbase(), "/api/userad.php", new String[]{"c_lb", "c_user"}, lb, user));
		// The reply is parsed even when webget returned "". xmlroot then gives null, and the user
		// fields stay unchanged.
		webuseraddatatoxml(s);
		return s;
	}

	public void readwebuseraddata(String lb, String user, pubfunc.OkHttpUrlCallback callback) {
		c_cur_useradset = 1;//提前改变状态，失败时调用方改回 0
		webget(weburl(webbase(), "/api/userad.php", new String[]{"c_lb", "c_user"}, lb, user), callback);
	}

	public boolean webuseraddatatoxml(String xml) {
		Element root = xmlroot(xml);
		if (root == null) return false;
		// A date_count of "0", or a missing tag, means no record, so the fields keep their values.
		// The method still returns true because the XML itself was readable.
		if (!xmltext(root, "date_count", "0").equals("0")) xmltofields(root, USER_TAGS);
		return true;
	}

	//该ID的用户数，读不到时 -1
	public int checkuserid(String lb, String user) {
		// Any reply that is not all digits, including "" from a failed request, gives -1.
		String s = webget(weburl(webbase(), "/api/checkuser.php", new String[]{"c_lb", "c_user"}, lb, user)).trim();
		return isNum(s) ? Integer.parseInt(s) : -1;
	}

	//注册：返回 "1" 成功 "2" 已存在 "0" 拒绝，失败为""
	public String userregdata(String user, String pwd, String name, String mob, String tjuser, String ly, String mail,
			String sex, String area, String wxid, String swb_uid, String qwb_user, String pic, String model) {
		// Unlike the list reads, these values go in a POST body rather than the query string.
		return webpost("/api/userreg.php", new String[]{"c_user", "c_pwd", "c_name", "c_mob", "c_tjuser", "c_ly", "c_mail",
				"c_sex", "c_area", "c_wxid", "c_swb_uid", "c_qwb_user", "c_pic", "c_model"},
				user, pwd, name, mob, tjuser, ly, mail, sex, area, wxid, swb_uid, qwb_user, pic, model);
	}

	//存储临时通行证，保留过期时间(秒)
	public String readaliyunsts() {
		// Sent for c_pub_cur_user, which is "" when nobody is signed in.
		String s = webget(weburl(webbase(), "/api/aliyunsts.php", new String[]{"c_user"}, c_pub_cur_user));
		Element root = xmlroot(s);
		if (root != null) alioss_curExpir = xmltext(root, "c_expir", alioss_curExpir);
		return s;
	}

	//向设置的地址问当前服务器地址(异步)
	public void readpingwebserver() {
		// This always asks the configured address, never webbase(), so a bad server-supplied
		// address can still be replaced.
		webget(weburl(c_pub_webdomain_m, "/api/ping.php", new String[0]), new pubfunc.OkHttpUrlCallback() {
			@Override
			public String onResponse(String result) {
				// Only a trimmed reply starting with "http" is stored; anything else, such as an
				// error page, leaves the current base.
				if (result.trim().startsWith("http")) c_pub_cur_webmain_m = result.trim();
				// webget ignores the callback's return value.
				return null;
			}

			@Override
			public String onFailure(IOException e) {
				return null;
			}
		});
	}

	//发表评论：成功返回 "1"，失败返回""
	public String savepltoweb(String id, String uid, String user, String text) {
		// Any reply other than "1" comes back as "", so callers cannot tell a refusal from a
		// network failure.
		return webpost("/api/savepl.php", new String[]{"c_id", "c_uid", "c_user", "c_text"}, id, uid, user, text)
				.equals("1") ? "1" : "";
	}

	//关注：返回 "1" 已关注 "2" 原已关注 "0" 拒绝，失败为""
	public String savegztoweb(String uid, String user) {
		return webpost("/api/savegz.php", new String[]{"c_uid", "c_user"}, uid, user);
	}

	/*********************** 公共工具 ***********************/

	public boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// unavailable.
		NetworkInfo ni = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	//任何线程都可调用，在主线程显示
	public void showpubToast(final String msg) {
		// Off the main thread it posts itself to the main looper, where the repeated call takes
		// the first branch.
		if (Looper.myLooper() == Looper.getMainLooper()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		else new Handler(Looper.getMainLooper()).post(() -> showpubToast(msg));
	}

	public void showpubDialog(Context ctx, String title, String msg) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg).setPositiveButton(R.string.queren_btn, null).show();
	}

	//等待框显示 ms 毫秒
	public void progress_wait(Context ctx, int ms, int resId) {
		final ProgressDialog pd = ProgressDialog.show(ctx, "", ctx.getString(resId));
		// Dismissal depends only on time; e.g. ms 1500 closes the dialog after 1.5 s, whatever
		// else is going on.
		new Handler(Looper.getMainLooper()).postDelayed(pd::dismiss, ms);
	}

	public boolean checkApkExist(Context ctx, String packageName) {
		try {
			ctx.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean isNum(String s) {
		// At least one digit is required, so "" and "-1" give false; a null argument throws
		// NullPointerException.
		return s.matches("[0-9]+");
	}

	//注册ID只用字母、数字和下划线
	public boolean ischkreguserid(String id) {
		// At least one character is required: "a_1" passes, while "a-1" and "" do not.
		return id.matches("[a-zA-Z0-9_]+");
	}

	//1 为日期(c_ac 校验用)，其他为刷新时间
	public String GetNowDate(int i_lb) {
		// Locale.CHINA fixes the digits and separators whatever the device locale is; the time
		// uses the device's time zone.
		return new SimpleDateFormat(i_lb == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	//切换语言：保存设置，清首页缓存，重开首页
	public void switchLanguage(Activity act, int lang) {
		c_cur_language = lang;
		// commit writes synchronously, so the choice is on disk before the screens are reopened.
		getSharedPreferences("app_set", MODE_PRIVATE).edit().putInt("c_language", lang).commit();
		c_cur_tmp_webhlallxml = c_cur_tmp_websjxml = c_cur_tmp_webdzspxml = "";
		// Marks the configuration as unread again; auyouseturl sends c_cur_language as c_lana.
		c_cur_auyouset = 0;
		// NEW_TASK together with CLEAR_TASK removes the task's existing activities and leaves
		// Bbxcmain as the only one.
		act.startActivity(new Intent(act, Bbxcmain.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	public void addActivity(Activity act) {
		activityList.add(act);
	}

	//关闭登记的界面并结束进程
	public void exitmain() {
		for (Activity act : activityList) act.finish();
		activityList.clear();
		// killProcess ends the whole process, so code placed after exitmain does not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//ms 毫秒后重新打开首页
	public void restartAPP(Activity act, int ms) {
		// The system requires a mutability flag on PendingIntents; this intent is not changed
		// later, so it is immutable.
		PendingIntent pi = PendingIntent.getActivity(act, 0, new Intent(act, Bbxcmain.class), PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + ms, pi);
		// The alarm is registered before the process is killed and lives in the system, so it
		// still fires. RTC does not wake the device.
		act.finish();
		exitmain();
	}

	//删除 dir 下修改时间早于 time 的文件
	public void clearCacheFolder(File dir, long time) {
		File[] fs = dir.listFiles();
		// listFiles returns null for a missing or unreadable directory, which is then skipped.
		if (fs != null) for (File f : fs) {
			if (f.isDirectory()) clearCacheFolder(f, time);
			// A subfolder is cleaned first. It is itself removed only if it is older than time and
			// already empty, because File.delete fails on a folder that is not empty.
			if (f.lastModified() < time) f.delete();
		}
	}

	//清空目录内容，目录本身保留
	public void deleteAllFiles(File dir) {
		File[] fs = dir.listFiles();
		if (fs != null) for (File f : fs) {
			if (f.isDirectory()) deleteAllFiles(f);
			// Contents go first so that deleting the emptied subfolder succeeds; dir itself is
			// never deleted.
			f.delete();
		}
	}

	public boolean userlogout() {
		c_pub_cur_user = c_pub_cur_name = c_pub_cur_pic = c_pub_cur_mob = c_pub_cur_rsgy = "";
		c_pub_cur_wxid = c_pub_cur_swb_uid = c_pub_cur_qwb_user = "";
		// vip, grade and zxfalg go back to "0", their starting values, while the other user fields
		// become "".
		c_pub_cur_uservip = c_pub_cur_usergrade = c_pub_user_zxfalg = "0";
		// Marks the user's extra info as unread, so it is fetched again for the next user.
		c_cur_useradset = 0;
		return true;
	}

	//本机登录过的用户表
	private SQLiteDatabase logindb() {
		// Opened and closed around each use. Creating the table here means callers need no setup
		// step.
		SQLiteDatabase db = openOrCreateDatabase("bbxc.db", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS userlogin (c_user TEXT PRIMARY KEY, c_pwd TEXT, c_name TEXT, c_pic TEXT, c_date TEXT)");
		return db;
	}

	//建表，并给旧表补上缺的列
	public void checktablecolumn() {
		SQLiteDatabase db = logindb();
		List<String> cols = new ArrayList<String>();
		Cursor c = db.rawQuery("PRAGMA table_info(userlogin)", null);
		while (c.moveToNext()) cols.add(c.getString(1));
		c.close();
		for (String col : new String[]{"c_pwd", "c_name", "c_pic", "c_date"})
			if (!cols.contains(col)) db.execSQL("ALTER TABLE userlogin ADD COLUMN " + col + " TEXT");
		db.close();
	}

	public void DeleteSQLUserLogin(String user) {
		SQLiteDatabase db = logindb();
		// A bound ? parameter; deleting a user who is not in the table changes nothing.
		db.delete("userlogin", "c_user=?", new String[]{user});
		db.close();
	}

	/*********************** 图片 ***********************/

	//按宽(w>0)或高等比缩放
	public Bitmap PicdecodeFile_4(Bitmap bm, int w, int h) {
		// Keeps the aspect ratio with integer math: 1000×600 at w 300 gives h = 600*300/1000 =
		// 180. A side that works out to 0 makes createScaledBitmap throw.
		if (w > 0) h = bm.getHeight() * w / bm.getWidth();
		else w = bm.getWidth() * h / bm.getHeight();
		return Bitmap.createScaledBitmap(bm, w, h, true);
	}

	//等比缩放到刚好放进 w×h；i_fs 唯一调用方传 0
	public Bitmap PicdecodeBitmap(Bitmap bm, int w, int h, int i_fs) {
		// Uses the smaller ratio so both sides fit: 1000×600 into 500×500 gives min(0.5, 0.833) =
		// 0.5, so 500×300. A smaller image is enlarged.
		float s = Math.min((float) w / bm.getWidth(), (float) h / bm.getHeight());
		// Math.max(1, …) keeps each side at least 1 px, which createScaledBitmap requires.
		return Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * s)), Math.max(1, Math.round(bm.getHeight() * s)), true);
	}

	//在 bg 的副本上 (x,y) 处画 fg
	public Bitmap mergeBitmap(Bitmap bg, Bitmap fg, int x, int y) {
		// copy leaves bg untouched and gives the mutable bitmap that Canvas needs.
		Bitmap out = bg.copy(Bitmap.Config.ARGB_8888, true);
		// fg is drawn unscaled with its top-left corner at (x,y); any part outside bg is cut off.
		new Canvas(out).drawBitmap(fg, x, y, null);
		return out;
	}

	//颜色为 from 的像素换成 to(0 为透明)
	public Bitmap eraseColor(Bitmap bm, int from, int to) {
		Bitmap out = bm.copy(Bitmap.Config.ARGB_8888, true);
		int w = out.getWidth(), h = out.getHeight();
		// Holds every pixel at once, so a 1000×1000 image needs a 4 MB int array.
		int[] px = new int[w * h];
		out.getPixels(px, 0, w, 0, 0, w, h);
		// Matches exact ARGB values only: from must include its alpha byte, and near colours are
		// left as they are.
		for (int i = 0; i < px.length; i++) if (px[i] == from) px[i] = to;
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	public boolean Bitmaptofile_png(Bitmap bm, String path, int quality) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so Bitmap.compress ignores quality for it.
			return bm.compress(Bitmap.CompressFormat.PNG, quality, out);
		} catch (IOException e) {
			// Returns false when the file cannot be opened or written, e.g. when its folder is
			// missing.
			return false;
		}
	}

	//闪烁提示
	public void startFlick(View view, int ms) {
		// Fades from opaque to invisible and back (REVERSE), each half lasting ms, until stopFlick
		// clears it.
		Animation a = new AlphaAnimation(1f, 0f);
		a.setDuration(ms);
		a.setRepeatCount(Animation.INFINITE);
		a.setRepeatMode(Animation.REVERSE);
		view.startAnimation(a);
	}

	public void stopFlick(View view) {
		view.clearAnimation();
	}

	//网络图片存到本机，返回文件路径；name 为空时按网址取名；本机已有的图片即是其路径
	public String getImageURI(String url, String name) throws IOException {
		// A local file path is returned unchanged without any download.
		if (new File(url).isFile()) return url;
		// With no name, the file is named MD5.lowMD5(url) plus .jpg and placed in pub_cur_sdcard
		// itself; an existing file of that name is overwritten.
		File f = new File(pub_cur_sdcard, name.length() > 0 ? name : MD5.lowMD5(url) + ".jpg");
		// The download finishes before the file is opened, so a failed download creates no file;
		// the IOException goes to the caller.
		byte[] b = webbytes(url);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(b);
		}
		return f.getAbsolutePath();
	}

	//网络图片发到微信：scene 0 会话 1 朋友圈
	public void weixin_pubtoimgsend(final IWXAPI api, final String url, final int scene) {
		// Runs on a new thread because webbytes blocks. Any exception, such as one from bytes that
		// do not decode into a bitmap, ends in the failure toast.
		new Thread(() -> {
			try {
				byte[] b = webbytes(url);
				weixin_imgsend(api, BitmapFactory.decodeByteArray(b, 0, b.length), scene);
			} catch (Exception e) {
				showpubToast("分享失败！");
			}
		}).start();
	}

	//本机图片发到微信：bm 为空时读 path
	public void weixin_pubtobdimgsend(IWXAPI api, String path, Bitmap bm, int scene) {
		// Decodes path on the caller's thread, and only when bm is null.
		weixin_imgsend(api, bm != null ? bm : BitmapFactory.decodeFile(path), scene);
	}

	private void weixin_imgsend(IWXAPI api, Bitmap bm, int scene) {
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bm));
		// The thumbnail is 150 px wide and keeps the ratio, so 600×900 gives 150×225; the height
		// is at least 1 px for very wide images.
		msg.setThumbImage(Bitmap.createScaledBitmap(bm, 150, Math.max(1, 150 * bm.getHeight() / bm.getWidth()), true));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is stamped with the current time in milliseconds.
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		// Any scene other than 1 goes to a chat session.
		req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
