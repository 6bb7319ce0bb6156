package com.ixvevio.bbxc;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.ixvevio.bbxc.tools.MMAlert;
import com.ixvevio.bbxc.tools.MMAlert.OnAlertSelectId;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Bbxcmain extends LanBaseActivity {
    private CJAdapterHL adapter_hl, adapter_sj;
    private CJAdapterSP adapter_sp;
    RelativeLayout bbxcmain_RLayout;

    LinearLayout lay_bbxcmain_tz_c, lay_bbxcmain_hl, lay_bbxcmain_bb, lay_bbxcmain_dg, lay_bbxcmain_hb, lay_bbxcmain_foot_yjzz;
    ImageView img_bbxcmain_tzpic_c, img_bbxcmain_tzpic, img_hlqjmain_ztmb_a, img_hlqjmain_ztmb_b, img_hlqjmain_ztmb_c;
    LinearLayout lay_bbxcmain_sjmore, lay_hlqjmain_ztmb;
    Animation img_rotate_anim;
    GridView gview_bbxcmain_hl, gview_bbxcmain_sp, gview_bbxcmain_sj, gview_bbxcmain_tag;
    HorizontalScrollView hlay_bbxcmain_tag;
    FrameLayout flay_bbxcmain_yqhl;
    TextSwitcher txt_bbxcmain_tghint;
    TextView txt_bbxcmain_title;
    private String[] txt_gd_items;
    String[] arr_zttaglist = new String[2];

    private String c_tmp_hl_one = "2";
    private String c_tmp_sp_one = "21";
    private int i_tmp_ishbqj = 1;
    private int tmp_240, tmp_200, tmp_grid_num;// 照片大小
    private IWXAPI weixin_api;// 微信接口
    private Handler load_handler;
    private View loadshowFramelayout = null;

    private void onInit() {
        if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
            ((pubapplication) getApplication()).checktablecolumn();
        }
        if (((pubapplication) getApplication()).c_cur_auyouset == 0) {
            ((pubapplication) getApplication()).c_cur_auyouset = 1;
            // Runs load_Thread(27, ...) once per application process. The shared c_cur_auyouset
            // flag is set to 1 before the call, so later passes through onInit do not start it
            // again while the flag stays set.
            load_Thread(27, "", "", "", "", "'");
        }
        // A value of exactly 480 marks the screen as not yet measured. The real width and height
        // are read only then and stored on the application for other screens to use.
        if (((pubapplication) getApplication()).c_pub_cur_displaymetrics == 480) {
            DisplayMetrics dm = new DisplayMetrics();
            (this).getWindowManager().getDefaultDisplay().getMetrics(dm);
            ((pubapplication) getApplication()).c_pub_cur_displaymetrics = dm.widthPixels;// 屏幕宽
            ((pubapplication) getApplication()).c_pub_cur_displaymetrics_h = dm.heightPixels;// 屏幕高
        }
        // The WeChat API handle has to exist before any click listener below runs, because the
        // mini program branches call weixin_api.sendReq.
        weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // These are pixel sizes resolved from dimension resources for the current screen density,
        // so their values differ between devices.
        tmp_240 = getResources().getDimensionPixelSize(R.dimen.photo_thum_240);
        tmp_200 = getResources().getDimensionPixelSize(R.dimen.photo_thum_200);
        tmp_grid_num = getResources().getDimensionPixelSize(R.dimen.photo_thum_150);
        bbxcmain_RLayout = (RelativeLayout) findViewById(R.id.bbxcmain_RLayout);
        // The loading overlay is inflated without a parent and then added to the root layout at
        // full size. It starts as GONE so it covers nothing until it is shown.
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        bbxcmain_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);

        // 友盟网址读取
        readumengulink();

        txt_bbxcmain_title = (TextView) findViewById(R.id.txt_bbxcmain_title);
        txt_bbxcmain_title.setText("");
        img_bbxcmain_tzpic = (ImageView) findViewById(R.id.img_bbxcmain_tzpic);
        img_bbxcmain_tzpic.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A notice flag of "0" makes a tap do nothing at all, not even show a toast. Every
                // other flag value needs a notice URL longer than one character, otherwise the "no
                // content" toast is shown.
                if (!((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
                    if (((pubapplication) getApplication()).c_cur_tz_azurl_a.length() > 1) {
                        if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")) {
                            // 调用网站
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_a, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")) {
                            String c_tmpurl = ((pubapplication) getApplication()).c_cur_tz_azurl_a;
                            // The indexOf(...) > 0 test means the marker is only recognised after
                            // at least one character, so a URL that starts with it is treated as
                            // not needing a login. The login screen opens only when no user is
                            // signed in, and the return then skips opening the page.
                            if (c_tmpurl.indexOf("?login=yes") > 0) {
                                if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Bbxcmain.this, UserLogin.class);
                                    startActivity(intent);
                                    return;
                                }
                            }
                            // The "xxx" placeholders are replaced with the app name (prefixed with
                            // "a") and the channel string. A URL that begins with one of these
                            // placeholders is left unchanged.
                            if (c_tmpurl.indexOf("c_app=xxx") > 0) {
                                c_tmpurl = c_tmpurl.replace("c_app=xxx", "c_app=a" + getResources().getString(R.string.name_lm));
                            }
                            if (c_tmpurl.indexOf("c_market=xxx") > 0) {
                                c_tmpurl = c_tmpurl.replace("c_market=xxx", "c_market=" + getResources().getString(R.string.umeng_channel));
                            }
                            // The user id is appended to the very end of the URL with no key or
                            // separator. The configured URL must therefore end with a parameter
                            // that expects that value, for example "...&user=" plus "u123" gives
                            // "...&user=u123".
                            if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_tmpurl = c_tmpurl + ((pubapplication) getApplication()).c_pub_cur_user;
                            }
                            // 调用网站
                            callopenweb(c_tmpurl, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")) {
                            // Flag "2" hands the URL to any app that can view it. Unlike flags 3
                            // and 6, this branch does not catch the exception thrown when no app
                            // can handle it.
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_a);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")) {
                            try {
                                // Flag "3" treats the notice URL as a package name and opens its
                                // market page. If no market app is installed, the exception is
                                // caught and a toast is shown.
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_a);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("6")) {
                            try {
                                // Flag "6" opens the market page of this app itself, and the
                                // stored URL is not used.
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("7")) {
                            // Flag "7" reads the lm, lmid and tag values from the stored string.
                            // Each value runs from the first match of its key up to the next "&"
                            // or to the end of the string. For example, "lm=bbxc&lmid=22&tag=abc"
                            // gives "bbxc", "22" and "abc". Keys are matched as plain substrings,
                            // so any longer key that ends in "lm=" or "tag=" also matches.
                            if (((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=") >= 0) {
                                String c_tmp_lm = ((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=") + 3);
                                if (c_tmp_lm.indexOf("&") >= 0) {
                                    c_tmp_lm = c_tmp_lm.substring(0, c_tmp_lm.indexOf("&"));
                                }
                                // lmid and tag default to empty strings when their keys are
                                // absent. Only lm is required for a flag "7" notice to do
                                // anything.
                                String c_tmp_lmid = "";
                                if (((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=") >= 0) {
                                    c_tmp_lmid = ((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lmid=") + 5);
                                    if (c_tmp_lmid.indexOf("&") >= 0) {
                                        c_tmp_lmid = c_tmp_lmid.substring(0, c_tmp_lmid.indexOf("&"));
                                    }
                                }
                                String c_tmp_tag = "";
                                if (((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=") >= 0) {
                                    c_tmp_tag = ((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("tag=") + 4);
                                    if (c_tmp_tag.indexOf("&") >= 0) {
                                        c_tmp_tag = c_tmp_tag.substring(0, c_tmp_tag.indexOf("&"));
                                    }
                                }
                                // The lm value is compared without regard to case. An lm value not
                                // listed below makes the tap do nothing.
                                if (c_tmp_lm.equalsIgnoreCase("bbxc")) {
                                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", "2");
                                    bundle.putString("c_in_xl", c_tmp_lmid);
                                    bundle.putString("c_in_soutag", c_tmp_tag);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("dzsp")) {
                                    Intent intent = new Intent(Bbxcmain.this, ListBBSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_tmp_lmid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 2);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("zpcy")) {
                                    String tmp_webmain_m = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
                                    // If no current mobile web host is set, the default mobile
                                    // domain is used. In that case the user parameter may be
                                    // empty.
                                    if (tmp_webmain_m.length() == 0) {
                                        tmp_webmain_m = ((pubapplication) getApplication()).c_pub_webdomain_m;
                                    }
                                    tmp_webmain_m = tmp_webmain_m + "/moban/dzsm/tpcysm.php?c_sort=5&c_app=a" + getResources().getString(R.string.name_lm) + "&user=" + ((pubapplication) getApplication()).c_pub_cur_user;
                                    // 调用网站
                                    callopenwebtwo(tmp_webmain_m);
                                } else if (c_tmp_lm.equalsIgnoreCase("xcs")) {
                                    Intent intent = new Intent(Bbxcmain.this, Listbbxcs.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_tag", "");
                                    bundle.putString("c_in_xl", "1");
                                    bundle.putString("c_in_tj", "");
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    // REORDER_TO_FRONT brings back an existing instance of that
                                    // screen instead of stacking a new one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("wxqxcs")) {
                                    // The mini program is requested only when the WeChat package
                                    // is installed. Otherwise a toast explains that it cannot be
                                    // opened.
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_xcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        // A type of 0 requests the released (online) version of
                                        // the mini program.
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxbbxcs")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_bbxcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxglxcx")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_ysid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("qbzx")) {
                                    Intent intent = new Intent(Bbxcmain.this, Bbxjgl.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });
        img_bbxcmain_tzpic_c = (ImageView) findViewById(R.id.img_bbxcmain_tzpic_c);
        lay_bbxcmain_tz_c = (LinearLayout) findViewById(R.id.lay_bbxcmain_tz_c);
        lay_bbxcmain_tz_c.setVisibility(View.GONE);
        // This second notice banner repeats the same flag rules as the first, but it reads the _c
        // flag and URL fields. It starts hidden.
        lay_bbxcmain_tz_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")) {
                    if (((pubapplication) getApplication()).c_cur_tz_azurl_c.length() > 1) {
                        if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("1")) {
                            // 调用网站
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_c, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("4")) {
                            String c_tmpurl = ((pubapplication) getApplication()).c_cur_tz_azurl_c;
                            // The same marker rule applies here as in the first banner: the marker
                            // is only recognised after at least one character, and the login
                            // screen opens only when no user is signed in.
                            if (c_tmpurl.indexOf("?login=yes") > 0) {
                                if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(Bbxcmain.this, UserLogin.class);
                                    startActivity(intent);
                                    return;
                                }
                            }
                            if (c_tmpurl.indexOf("c_app=xxx") > 0) {
                                c_tmpurl = c_tmpurl.replace("c_app=xxx", "c_app=a" + getResources().getString(R.string.name_lm));
                            }
                            if (c_tmpurl.indexOf("c_market=xxx") > 0) {
                                c_tmpurl = c_tmpurl.replace("c_market=xxx", "c_market=" + getResources().getString(R.string.umeng_channel));
                            }
                            // As in the first banner, the raw user id is appended to the end of
                            // the URL.
                            if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_tmpurl = c_tmpurl + ((pubapplication) getApplication()).c_pub_cur_user;
                            }
                            // 调用网站
                            callopenweb(c_tmpurl, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("2")) {
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_c);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("3")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_c);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("6")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("7")) {
                            // As in the first banner, each value runs from its key to the next "&"
                            // or to the end of the string.
                            if (((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("lm=") >= 0) {
                                String c_tmp_lm = ((pubapplication) getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("lm=") + 3);
                                if (c_tmp_lm.indexOf("&") >= 0) {
                                    c_tmp_lm = c_tmp_lm.substring(0, c_tmp_lm.indexOf("&"));
                                }
                                String c_tmp_lmid = "";
                                if (((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("lmid=") >= 0) {
                                    c_tmp_lmid = ((pubapplication) getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("lmid=") + 5);
                                    if (c_tmp_lmid.indexOf("&") >= 0) {
                                        c_tmp_lmid = c_tmp_lmid.substring(0, c_tmp_lmid.indexOf("&"));
                                    }
                                }
                                String c_tmp_tag = "";
                                if (((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("tag=") >= 0) {
                                    c_tmp_tag = ((pubapplication) getApplication()).c_cur_tz_azurl_c.substring(((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("tag=") + 4);
                                    if (c_tmp_tag.indexOf("&") >= 0) {
                                        c_tmp_tag = c_tmp_tag.substring(0, c_tmp_tag.indexOf("&"));
                                    }
                                }
                                if (c_tmp_lm.equalsIgnoreCase("bbxc")) {
                                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", "1");
                                    bundle.putString("c_in_tag", "2");
                                    bundle.putString("c_in_xl", c_tmp_lmid);
                                    bundle.putString("c_in_soutag", c_tmp_tag);
                                    bundle.putInt("c_in_flag", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("dzsp")) {
                                    Intent intent = new Intent(Bbxcmain.this, ListBBSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_tmp_lmid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 2);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("zpcy")) {
                                    String tmp_webmain_m = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
                                    if (tmp_webmain_m.length() == 0) {
                                        tmp_webmain_m = ((pubapplication) getApplication()).c_pub_webdomain_m;
                                    }
                                    tmp_webmain_m = tmp_webmain_m + "/moban/dzsm/tpcysm.php?c_sort=5&c_app=a" + getResources().getString(R.string.name_lm) + "&user=" + ((pubapplication) getApplication()).c_pub_cur_user;
                                    // 调用网站
                                    callopenwebtwo(tmp_webmain_m);
                                } else if (c_tmp_lm.equalsIgnoreCase("xcs")) {
                                    Intent intent = new Intent(Bbxcmain.this, Listbbxcs.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_tag", "");
                                    bundle.putString("c_in_xl", "1");
                                    bundle.putString("c_in_tj", "");
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("wxqxcs")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_xcsid;// 小程序用户名字   
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxbbxcs")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_bbxcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxglxcx")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_ysid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = 0;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("qbzx")) {
                                    Intent intent = new Intent(Bbxcmain.this, Bbxjgl.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        ((pubapplication) getApplication()).showpubToast("暂时没有最新活动内容，不能打开！");
                    }
                }
            }
        });
        txt_bbxcmain_tghint = (TextSwitcher) findViewById(R.id.txt_bbxcmain_tghint);
        txt_bbxcmain_tghint.setFactory(new ViewFactory() {
            public View makeView() {
                // Each rotating hint line is a plain TextView with 13 sp white text.
                TextView t = new TextView(getApplication());
                t.setTextSize(13.0f);
                t.setTextColor(getResources().getColor(R.color.white_n));
                return t;
            }
        });
        // 当前淡入
        txt_bbxcmain_tghint.setInAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        // 将要淡出
        txt_bbxcmain_tghint.setOutAnimation(getApplicationContext(), R.anim.slide_out_top);
        // In language 2, the shared hint string is overwritten with the English one. This replaces
        // the value on the application object, not just on this screen.
        if (((pubapplication) getApplication()).c_cur_language == 2)
            ((pubapplication) getApplication()).c_cur_main_dthint = ((pubapplication) getApplication()).c_cur_main_dthint_en;
        // Hint entries are separated by "@". A string with no "@" gives a single entry.
        txt_gd_items = ((pubapplication) getApplication()).c_cur_main_dthint.split("@");
        // load_handler must already be assigned before onInit runs. The message is created with
        // what 1, but what is then overwritten with 21, so 21 is what the handler receives.
        Message message = load_handler.obtainMessage(1);
        message.what = 21;
        load_handler.sendMessage(message);
        hlay_bbxcmain_tag = (HorizontalScrollView) findViewById(R.id.hlay_bbxcmain_tag);
        hlay_bbxcmain_tag.setVisibility(View.GONE);
        gview_bbxcmain_tag = (GridView) findViewById(R.id.gview_bbxcmain_tag);
        lay_hlqjmain_ztmb = (LinearLayout) findViewById(R.id.lay_bbxcmain_ztmb);
        lay_hlqjmain_ztmb.setVisibility(View.GONE);
        img_hlqjmain_ztmb_a = (ImageView) findViewById(R.id.img_bbxcmain_ztmb_a);
        img_hlqjmain_ztmb_a.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each topic image uses a fixed index into arr_zttaglist. The array is created
                // with 2 slots, so the third image shows the toast unless the array is replaced
                // with a longer one.
                if (arr_zttaglist.length > 0) {
                    String c_pub_cur_zttag = arr_zttaglist[0];
                    String c_showtag = c_pub_cur_zttag;
                    // An entry such as "label_tag" is split into the display label "label" and the
                    // search tag "tag". A leading underscore or no underscore keeps the whole
                    // entry as both values.
                    if (c_pub_cur_zttag.indexOf("_") > 0) {
                        c_showtag = c_pub_cur_zttag.substring(0, c_pub_cur_zttag.indexOf("_"));
                        c_pub_cur_zttag = c_pub_cur_zttag.substring(c_pub_cur_zttag.indexOf("_") + 1);
                    }
                    Intent intent = new Intent();
                    intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_pub_cur_zttag);
                    bundle.putString("c_in_showtag", c_showtag);
                    bundle.putString("c_in_soukey", "");
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ((pubapplication) getApplication()).showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_b = (ImageView) findViewById(R.id.img_bbxcmain_ztmb_b);
        img_hlqjmain_ztmb_b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (arr_zttaglist.length > 1) {
                    String c_pub_cur_zttag = arr_zttaglist[1];
                    String c_showtag = c_pub_cur_zttag;
                    if (c_pub_cur_zttag.indexOf("_") > 0) {
                        c_showtag = c_pub_cur_zttag.substring(0, c_pub_cur_zttag.indexOf("_"));
                        c_pub_cur_zttag = c_pub_cur_zttag.substring(c_pub_cur_zttag.indexOf("_") + 1);
                    }
                    Intent intent = new Intent();
                    intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_pub_cur_zttag);
                    bundle.putString("c_in_showtag", c_showtag);
                    bundle.putString("c_in_soukey", "");
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ((pubapplication) getApplication()).showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        img_hlqjmain_ztmb_c = (ImageView) findViewById(R.id.img_bbxcmain_ztmb_c);
        img_hlqjmain_ztmb_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (arr_zttaglist.length > 2) {
                    String c_pub_cur_zttag = arr_zttaglist[2];
                    String c_showtag = c_pub_cur_zttag;
                    if (c_pub_cur_zttag.indexOf("_") > 0) {
                        c_showtag = c_pub_cur_zttag.substring(0, c_pub_cur_zttag.indexOf("_"));
                        c_pub_cur_zttag = c_pub_cur_zttag.substring(c_pub_cur_zttag.indexOf("_") + 1);
                    }
                    Intent intent = new Intent();
                    intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", c_pub_cur_zttag);
                    bundle.putString("c_in_showtag", c_showtag);
                    bundle.putString("c_in_soukey", "");
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_sort", "");
                    bundle.putString("c_in_sortxl", "");
                    bundle.putString("c_in_cynum", "");
                    bundle.putString("c_in_title", "");
                    bundle.putString("c_in_lana", "");
                    bundle.putInt("c_in_fs", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ((pubapplication) getApplication()).showpubToast("对不起，暂时无法打开专题。");
                }
            }
        });
        // 底部栏目
        TextView txt_bbxcmain_foot_hl = (TextView) findViewById(R.id.txt_bbxcmain_foot_hl);
        // When c_cur_sh_flag is "1", the footer label and its target switch to the Listbbxcqy list
        // with fixed tag "8" and xl "815".
        if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
            txt_bbxcmain_foot_hl.setText(getResources().getString(R.string.nav_hlqj));
        }
        LinearLayout lay_bbxcmain_foot_hl = (LinearLayout) findViewById(R.id.lay_bbxcmain_foot_hl);
        lay_bbxcmain_foot_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_tag", "8");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "815");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", c_tmp_hl_one);
                    bundle.putString("c_in_xl", "");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        lay_bbxcmain_foot_yjzz = (LinearLayout) findViewById(R.id.lay_bbxcmain_foot_yjzz);
        // The footer entry is shown only when ",2," appears after the first character of the flag
        // string, for example ",1,2,". A string that starts with ",2," keeps the entry hidden.
        if (((pubapplication) getApplication()).c_cur_yjzz_flag.indexOf(",2,") > 0)
            lay_bbxcmain_foot_yjzz.setVisibility(View.VISIBLE);
        else
            lay_bbxcmain_foot_yjzz.setVisibility(View.GONE);
        lay_bbxcmain_foot_yjzz.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    // i_tmp_ishbqj is set before jumptogltag(2) is called. Value 1 is used for the
                    // first choice and for c_cur_sh_flag "1", and value 2 for the second choice.
                    i_tmp_ishbqj = 1;
                    jumptogltag(2);
                } else {
                    // The menu positions map to: 0 is mode 1, 1 is mode 2, and 2 opens Pyqmain
                    // with a zoom transition. Any other index does nothing.
                    MMAlert.showAlert(Bbxcmain.this, "", getResources().getStringArray(R.array.select_yybb_item), null, new OnAlertSelectId() {
                        public void onClick(int whichButton) {
                            switch (whichButton) {
                                case 0:
                                    i_tmp_ishbqj = 1;
                                    jumptogltag(2);
                                    break;
                                case 1:
                                    i_tmp_ishbqj = 2;
                                    jumptogltag(2);
                                    break;
                                case 2:
                                    Intent intent = new Intent();
                                    intent.setClass(Bbxcmain.this, Pyqmain.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("c_in_fs", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                    break;
                            }

                        }
                    });
                }
            }
        });
        LinearLayout lay_bbxcmain_foot_fxgd = (LinearLayout) findViewById(R.id.lay_bbxcmain_foot_fxgd);
        lay_bbxcmain_foot_fxgd.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Bbxcmain.this, FindView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_bbxcmain_foot_my = (LinearLayout) findViewById(R.id.lay_bbxcmain_foot_my);
        lay_bbxcmain_foot_my.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Without a signed-in user, the account footer opens the login screen instead of
                // the user page.
                if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(Bbxcmain.this, UserLogin.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, UserMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        // 栏目
        img_rotate_anim = AnimationUtils.loadAnimation(this, R.anim.rotate_leftright_top);
        lay_bbxcmain_hl = (LinearLayout) findViewById(R.id.lay_bbxcmain_hl);
        lay_bbxcmain_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_tag", "8");
                    bundle.putString("c_in_soutag", "邀请");
                    bundle.putString("c_in_xl", "815");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "2");
                    bundle.putString("c_in_xl", "22");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        lay_bbxcmain_bb = (LinearLayout) findViewById(R.id.lay_bbxcmain_bb);
        lay_bbxcmain_bb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_tag", "8");
                    bundle.putString("c_in_soutag", "相册");
                    bundle.putString("c_in_xl", "815");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", "2");
                    bundle.putString("c_in_xl", "21");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        lay_bbxcmain_dg = (LinearLayout) findViewById(R.id.lay_bbxcmain_dg);
        lay_bbxcmain_dg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // When c_cur_cjcj_isdgxc is "0", a tap shows a dialog and then hides this entry
                // for the rest of this screen's life.
                if (((pubapplication) getApplication()).c_cur_cjcj_isdgxc.equalsIgnoreCase("0")) {
                    ((pubapplication) getApplication()).showpubDialog(Bbxcmain.this, getResources().getString(R.string.hint_title), "对不起，暂时无法打开！");
                    lay_bbxcmain_dg.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListbbDgxc.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_tag", "");
                    bundle.putString("c_in_xl", "2");
                    bundle.putString("c_in_tj", "");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        lay_bbxcmain_hb = (LinearLayout) findViewById(R.id.lay_bbxcmain_hb);
        lay_bbxcmain_hb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String strwbtype = "";
                // c_wcj_sortmenu_tpsj is a "|"-separated list of "name_value" items, and the
                // values after the first "_" are joined with commas. For example, "a_11|b_12"
                // gives "11,12". An item without "_" is kept whole, and empty items are skipped.
                // The list is read only when some "_" appears after the first character.
                if (((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] arr_sort = ((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.split("\\|");
                    for (int i1 = 0; i1 < arr_sort.length; i1++) {
                        if (arr_sort[i1].length() > 0) {
                            strwbtype = strwbtype.length() == 0 ? arr_sort[i1].substring(arr_sort[i1].indexOf("_") + 1) : strwbtype + "," + arr_sort[i1].substring(arr_sort[i1].indexOf("_") + 1);
                        }
                    }
                }
                Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", strwbtype);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Both this entry and lay_bbxcmain_sp_b start the same Animation instance.
        lay_bbxcmain_dg.startAnimation(img_rotate_anim);
        fordhtime(5000);
        TextView txt_hlqjmain_bbmyy = (TextView) findViewById(R.id.txt_hlqjmain_bbmyy);
        txt_hlqjmain_bbmyy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "满月");
                bundle.putString("c_in_showtag", "满月");
                bundle.putString("c_in_soukey", "");
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_sort", "");
                bundle.putString("c_in_sortxl", "");
                bundle.putString("c_in_cynum", "");
                bundle.putString("c_in_title", "");
                bundle.putString("c_in_lana", "");
                bundle.putInt("c_in_fs", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView txt_hlqjmain_bbbry = (TextView) findViewById(R.id.txt_hlqjmain_bbbry);
        txt_hlqjmain_bbbry.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "百日");
                bundle.putString("c_in_showtag", "百日宴");
                bundle.putString("c_in_soukey", "");
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_sort", "");
                bundle.putString("c_in_sortxl", "");
                bundle.putString("c_in_cynum", "");
                bundle.putString("c_in_title", "");
                bundle.putString("c_in_lana", "");
                bundle.putInt("c_in_fs", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView txt_hlqjmain_bbzsj = (TextView) findViewById(R.id.txt_hlqjmain_bbzsj);
        txt_hlqjmain_bbzsj.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "周岁");
                bundle.putString("c_in_showtag", "周岁酒");
                bundle.putString("c_in_soukey", "");
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_sort", "");
                bundle.putString("c_in_sortxl", "");
                bundle.putString("c_in_cynum", "");
                bundle.putString("c_in_title", "");
                bundle.putString("c_in_lana", "");
                bundle.putInt("c_in_fs", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView txt_hlqjmain_bbsry = (TextView) findViewById(R.id.txt_hlqjmain_bbsry);
        txt_hlqjmain_bbsry.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Bbxcmain.this, ListbbxcSou.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "生日");
                bundle.putString("c_in_showtag", "生日宴");
                bundle.putString("c_in_soukey", "");
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_sort", "2");
                bundle.putString("c_in_sortxl", "");
                bundle.putString("c_in_cynum", "");
                bundle.putString("c_in_title", "");
                bundle.putString("c_in_lana", "");
                bundle.putInt("c_in_fs", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        TextView lay_bbxcmain_hlmore = (TextView) findViewById(R.id.lay_bbxcmain_hlmore);
        lay_bbxcmain_hlmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "");
                    bundle.putString("c_in_tag", "8");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_xl", "815");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListmainBB.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_tag", c_tmp_hl_one);
                    bundle.putString("c_in_xl", "");
                    bundle.putString("c_in_soutag", "");
                    bundle.putString("c_in_yszt", "0");
                    bundle.putInt("c_in_flag", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        LinearLayout lay_bbxcmain_enshow = (LinearLayout) findViewById(R.id.lay_bbxcmain_enshow);
        // The English-only block is kept visible only for language 1.
        if (((pubapplication) getApplication()).c_cur_language != 1)
            lay_bbxcmain_enshow.setVisibility(View.GONE);
        LinearLayout lay_bbxcmain_sp_a = (LinearLayout) findViewById(R.id.lay_bbxcmain_sp_a);
        lay_bbxcmain_sp_a.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Bbxcmain.this, ListBBSP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "21");
                bundle.putString("c_in_value", "21");
                bundle.putInt("c_in_fs", 2);
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        TextView txt_bbxcmain_sp_b = (TextView) findViewById(R.id.txt_bbxcmain_sp_b);
        LinearLayout lay_bbxcmain_sp_b = (LinearLayout) findViewById(R.id.lay_bbxcmain_sp_b);
        lay_bbxcmain_sp_b.startAnimation(img_rotate_anim);
        lay_bbxcmain_sp_b.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Bbxcmain.this, Listbbxcs.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_tag", "");
                bundle.putString("c_in_xl", "1");
                bundle.putString("c_in_tj", "");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_bbxcmain_sp_c = (LinearLayout) findViewById(R.id.lay_bbxcmain_sp_c);
        lay_bbxcmain_sp_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The signup list needs a signed-in user. Without one, the login screen opens
                // instead.
                if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(Bbxcmain.this, UserLogin.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Bbxcmain.this, ListBBSPBM.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("c_in_type", "1");
                    bundle.putString("c_in_user", ((pubapplication) getApplication()).c_pub_cur_user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        TextView txt_bbxcmain_spmore = (TextView) findViewById(R.id.txt_bbxcmain_spmore);
        txt_bbxcmain_spmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Bbxcmain.this, ListBBSP.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", c_tmp_sp_one);
                bundle.putString("c_in_value", "");
                bundle.putInt("c_in_fs", 2);
                bundle.putInt("c_in_flag", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        lay_bbxcmain_sjmore = (LinearLayout) findViewById(R.id.lay_bbxcmain_sjmore);
        TextView txt_bbxcmain_sjmore = (TextView) findViewById(R.id.txt_bbxcmain_sjmore);
        txt_bbxcmain_sjmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String strwbtype = "";
                // This uses the same parsing as the lay_bbxcmain_hb listener: the values after "_"
                // in each "|"-separated item are joined with commas.
                if (((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] arr_sort = ((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.split("\\|");
                    for (int i1 = 0; i1 < arr_sort.length; i1++) {
                        if (arr_sort[i1].length() > 0) {
                            strwbtype = strwbtype.length() == 0 ? arr_sort[i1].substring(arr_sort[i1].indexOf("_") + 1) : strwbtype + "," + arr_sort[i1].substring(arr_sort[i1].indexOf("_") + 1);
                        }
                    }
                }
                Intent intent = new Intent(Bbxcmain.this, Listbbxcqy.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_xl", strwbtype);
                bundle.putString("c_in_yszt", "0");
                bundle.putInt("c_in_flag", 0);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        TextView txt_hlqjmain_bbjgg = (TextView) findViewById(R.id.txt_hlqjmain_bbjgg);
        txt_hlqjmain_bbjgg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Bbxcmain.this, ListbbJGG.class);
                Bundle bundle = new Bundle();
                bundle.putString("c_in_type", "");
                bundle.putString("c_in_tag", "8");
                bundle.putString("c_in_soutag", "");
                bundle.putString("c_in_soukey", "九宫");
                bundle.putString("c_in_title", "九宫格");
                bundle.putString("c_in_xl", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        flay_bbxcmain_yqhl = (FrameLayout) findViewById(R.id.flay_bbxcmain_yqhl);
        ImageView img_bbxcmain_yqhl_close = (ImageView) findViewById(R.id.img_bbxcmain_yqhl_close);
        img_bbxcmain_yqhl_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                flay_bbxcmain_yqhl.setVisibility(View.GONE);
            }
        });
        ImageView img_bbxcmain_yqhl = (ImageView) findViewById(R.id.img_bbxcmain_yqhl);
        img_bbxcmain_yqhl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_leftright));
        img_bbxcmain_yqhl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String tmp_web = ((pubapplication) getApplication()).c_cur_yhmhd_url;
                // A banner URL of one character or less makes the tap do nothing. Otherwise the
                // same marker and user-append rules as the notice banners apply.
                if (tmp_web.length() > 1) {
                    if (tmp_web.indexOf("?login=yes") > 0) {
                        if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Bbxcmain.this, UserLogin.class);
                            startActivity(intent);
                            return;
                        }
                    }
                    if (tmp_web.indexOf("c_app=xxx") > 0) {
                        tmp_web = tmp_web.replace("c_app=xxx", "c_app=a" + getResources().getString(R.string.name_lm));
                    }
                    if (tmp_web.indexOf("c_market=xxx") > 0) {
                        tmp_web = tmp_web.replace("c_market=xxx", "c_market=" + getResources().getString(R.string.umeng_channel));
                    }
                    if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                        tmp_web = tmp_web + ((pubapplication) getApplication()).c_pub_cur_user;
                    }
                    // 调用网站
                    callopenwebtwo(tmp_web);
                }
            }
        });
        gview_bbxcmain_hl = (GridView) findViewById(R.id.gview_bbxcmain_hl);
        // The two picture grids use separate instances of CJAdapterHL, each bound to its own
        // GridView.
        adapter_hl = new CJAdapterHL(Bbxcmain.this, gview_bbxcmain_hl, ((pubapplication) getApplication()));
        gview_bbxcmain_hl.setAdapter(adapter_hl);
        gview_bbxcmain_sp = (GridView) findViewById(R.id.gview_bbxcmain_sp);
        adapter_sp = new CJAdapterSP(Bbxcmain.this, gview_bbxcmain_sp, ((pubapplication) getApplication()));
        gview_bbxcmain_sp.setAdapter(adapter_sp);
        gview_bbxcmain_sj = (GridView) findViewById(R.id.gview_bbxcmain_sj);
        adapter_sj = new CJAdapterHL(Bbxcmain.this, gview_bbxcmain_sj, ((pubapplication) getApplication()));
        gview_bbxcmain_sj.setAdapter(adapter_sj);
        // An issj value of "0" hides both the grid and its "more" row. Any other value shows them.
        if (((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")) {
            gview_bbxcmain_sj.setVisibility(View.GONE);
            lay_bbxcmain_sjmore.setVisibility(View.GONE);
        } else {
            gview_bbxcmain_sj.setVisibility(View.VISIBLE);
            lay_bbxcmain_sjmore.setVisibility(View.VISIBLE);
        }
    }
}
