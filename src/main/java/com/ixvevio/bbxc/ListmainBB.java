/*
 * Shows a paged grid of album entries fetched from the server as XML. The grid can be filtered by
 * subcategory (all, 22 or 21), by four fixed tag buttons, by a typed keyword or by a tag passed in
 * the launch extras, and it refreshes on pull. load_Thread fetches on a worker thread and posts
 * the XML to load_handler on the main thread, using the request type as Message.what. Types 1 and
 * 2 are parsed by webhlqjdatatoxml into CJAdapter rows, replacing or appending. For type 92 the
 * network callbacks send 93 or 94, and the first result then opens a viewer or show screen.
 * Unfiltered first pages are cached in pubapplication fields per subcategory; the loaders, scroll
 * listener and pull callbacks share these fields plus the page counters and endOfAlbums. onInit
 * must run before the extras are read, because the extras code writes to buttons and the edit box
 * that onInit looks up.
 */
package com.ixvevio.bbxc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.ixvevio.bbxc.tools.MMAlert;
import com.ixvevio.bbxc.tools.PullRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The fields below hold the current query, which every list load reads: sort, subcategory
 * c_cur_tmp_xl, keyword, tag and the c_in_yszt value. They also hold the paging counters, which
 * the scroll listener advances and refreshhllistview resets. The screen receives its pull gestures
 * from PullRefreshLayout through the two listener interfaces.
 */
public class ListmainBB extends LanBaseActivity implements PullRefreshLayout.OnPullListener, PullRefreshLayout.OnPullStateListener {
    /**
     * Message codes for pull_mHandler only. load_handler instead switches on the request types 1
     * and 2 from load_Thread, which have the same numbers.
     */
    private static final int MSG_LOADING = 1;
    private static final int MSG_LOADED = 2;
    Button btn_listmainbb_all;
    ImageView img_listmainbb_sou;
    RelativeLayout ray_listmainbb_sou;
    LinearLayout lay_listmainbb_sort, lay_listmainbb_search;
    EditText edt_listmainbb_key;
    Button btn_listmainbb_a;
    Button btn_listmainbb_b;
    Button btn_listmainbb_c;
    Button btn_listmainbb_d;
    Button btn_listmainbb_e;
    Button btn_listmainbb_f;
    String c_cur_tmp_user;
    ImageView img_listmainbb_foot_hl;
    TextView txt_listmainbb_foot_hl;
    TextView txt_listmainbb_language;//多语言
    TextView txt_listmainbb_title;
    RelativeLayout rlay_listmainbb_footer;
    GridView mListView;
    FrameLayout flay_listmainbb_nodata;
    private View loadshowFramelayout = null;//loadshow为进度条的framelayout
    private CJAdapter adapter;
    private String c_afferent_type = "";//传过来的Type
    private String c_afferent_tag = "";//传过来的Tag
    private String c_afferent_xl = "";//传过来的小类
    private int c_afferent_flag = 0;//是否有传入的值（0空 1有值）
    /**
     * Every type 1 and 2 list load passes this value as the sort, and no code in this screen
     * changes it.
     */
    private String c_cur_tmp_sort = "2";//当前类型
    private String c_cur_tmp_xl = "";//当前小类
    /**
     * Set from the c_in_yszt extra. When it is non-empty and not "0" it switches the title.
     * Because load_Thread checks it, any non-empty value also bypasses the first-page cache.
     */
    private String c_cur_tmp_yszt = "";
    /**
     * Typed keyword sent with each list request. Only the search button sets it; the tag buttons,
     * the category buttons and an incoming tag clear it.
     */
    private String c_cur_tmp_soukey = "";
    private String c_cur_tmp_soutag = "";//设定使用的标签
    private String c_tmp_cytag = "标签：";//标签的前缀
    private int i_tmp_ishbqj = 1;//标记是预约还是同类 1为预约，2为同类
    private int i_tmp_isyylb = 2;//标记预约列表中的某个宝贝
    private int coefficient = 1;//当前页码
    private int m_cur_listitem = 0;//当前显示的第几条记录（到底部加载后才加）
    private int m_cur_listitemcount = 20;//当前该加的条数，每20条一版
    private boolean endOfAlbums = false; //是否加载完毕
    /**
     * Posted by refreshhllistview so that closeloadshowpar(false) runs as a separate message after
     * the list is rebuilt.
     */
    private final int MSG_LOADBK = 99;
    /**
     * Request code for the SelectHLTag filter picker. Its result is read from SharedPreferences in
     * onActivityResult, not from the result intent.
     */
    private final int RETURN_QJTAG_CODE = 1000;
    /**
     * Request code for SelectGLTag. An OK result starts a type-92 query chosen by i_tmp_ishbqj and
     * i_tmp_isyylb.
     */
    private final int REQUEST_CODE_GLTAG = 2002;
    //列表数据处理
    private Handler load_handler = new Handler(){
        // Runs on the main thread, because the Handler is created there without a Looper argument,
        // so these cases may touch views and the adapter. Cases 1 and 2 carry the XML in the
        // "msg_a" extra. Cases 93 and 94 carry no data; they read the XML that the type-92
        // callback stored in pubapplication before sending.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String returnValue = msg.getData().getString("msg_a");
                    // A fresh first page: the adapter is cleared and paging is reset before
                    // parsing.
                    refreshhllistview(returnValue);
                    break;
                case 2:
                    String tmp_hlqjnext = msg.getData().getString("msg_a");
                    // Next page: new rows are appended to the ones already in the adapter.
                    refreshhlnextlistview(tmp_hlqjnext);
                    break;
                case MSG_LOADBK:
                    // Hides the loading overlay after the one-second delay built into
                    // closeloadshowpar.
                    closeloadshowpar(false);
                    break;
                case 93://处理返回信息
                    String tmp_throughxml_hb = ((pubapplication)getApplication()).c_cur_tmp_yjschbxml;
                    yjschbdatatoxml(tmp_throughxml_hb);//处理返回信息
                    break;
                case 94://处理同类信息
                    String tmp_throughxml_tl = ((pubapplication)getApplication()).c_cur_tmp_yjscqjxml;
                    // The 3 is passed on as c_go_edit to the show screen; taps on list rows pass
                    // 2.
                    webhlqjiddatatoxml(tmp_throughxml_tl,3);//处理返回信息
                    break;
            }
        }
    };

    /**
     * Handles a new intent for this already-running screen the same way onCreate does, with one
     * difference: the list reloads only when c_in_flag is 1, while onCreate loads whenever extras
     * exist. setIntent comes first so that getIntent returns the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            c_afferent_type = extras.getString("c_in_type");
            c_afferent_tag = extras.getString("c_in_tag");
            c_afferent_xl = extras.getString("c_in_xl");
            // getInt returns 0 for a missing key, so a caller that omits c_in_flag gets no reload,
            // only the visibility and title updates below.
            c_afferent_flag = extras.getInt("c_in_flag");
            c_cur_tmp_soutag = extras.getString("c_in_soutag");
            if (extras.getString("c_in_yszt") != null) {
                c_cur_tmp_yszt = extras.getString("c_in_yszt");
            } else {
                c_cur_tmp_yszt = "";
            }
            if (c_afferent_flag == 1) {
                // c_in_xl and c_in_soutag must be present. Bundle.getString returns null for a
                // missing key, and length() would then throw.
                if (c_afferent_xl.length() > 0) {
                    c_cur_tmp_xl = c_afferent_xl;
                    // A non-empty c_in_xl must be numeric, or Integer.valueOf throws
                    // NumberFormatException. 21 highlights button b and 22 highlights button a,
                    // the same values those buttons set. Any other number leaves all three
                    // backgrounds as they were.
                    switch (Integer.valueOf(c_cur_tmp_xl)) {
                        case 21:
                            btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                            btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                            btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line_effect);
                            break;
                        case 22:
                            btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                            btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line_effect);
                            btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                            break;
                    }
                } else {
                    btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line_effect);
                    btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                    btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                }
                // A tag from the caller replaces any typed keyword. It is shown in the box after
                // the c_tmp_cytag prefix and is sent to the server through c_cur_tmp_soutag, not
                // through the box text.
                if (c_cur_tmp_soutag.length() > 0) {
                    c_cur_tmp_soukey = "";
                    edt_listmainbb_key.setText(c_tmp_cytag + c_cur_tmp_soutag);
                }
                // Always page 1 with the current subcategory. The tag and keyword reach the server
                // through the fields that load_Thread reads.
                load_Thread(1, 1, c_cur_tmp_sort, c_cur_tmp_xl, "", "1");
            }
        }
        // The filter entry is decided in this order: tag "6" hides it, an empty c_cur_cj_taglist
        // hides it, and otherwise it shows only for language 1. The review-flag check further down
        // runs last and can hide it again.
        if (c_afferent_tag.equalsIgnoreCase("6")) {
            ray_listmainbb_sou.setVisibility(View.GONE);
        } else {
            if (((pubapplication)getApplication()).c_cur_cj_taglist.length() == 0) {
                ray_listmainbb_sou.setVisibility(View.GONE);
            } else {
                if (((pubapplication)getApplication()).c_cur_language == 1) {
                    ray_listmainbb_sou.setVisibility(View.VISIBLE);
                } else {
                    ray_listmainbb_sou.setVisibility(View.GONE);
                }
            }
        }
        // A non-empty c_in_yszt other than "0" selects the second title string; anything else,
        // including "0", gets the default title.
        if (c_cur_tmp_yszt.length() > 0 &&
                !c_cur_tmp_yszt.equalsIgnoreCase("0")){
            txt_listmainbb_title.setText(getResources().getString(R.string.sylm_ycxcs));
        } else {
            txt_listmainbb_title.setText(getResources().getString(R.string.sylm_xcqj));
        }
        if (((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {//审核期是不显示筛选的但是显示类型排序
            ray_listmainbb_sou.setVisibility(View.GONE);
        }
    }

    private Animation mRotateUpAnimation;//下拉刷新的旋转动画
    private Animation mRotateDownAnimation;//下拉刷新的旋转动画
    /**
     * mProgress and mActionImage swap visibility: the spinner shows while a pull load runs and the
     * arrow shows otherwise.
     */
    private View mProgress;
    private View mActionImage;
    private TextView mActionText;
    private TextView mTimeText;
    private PullRefreshLayout mPullLayout;

    /**
     * Drives a pull refresh on the main thread. MSG_LOADING drops the cached XML for the current
     * subcategory so that load_Thread has to refetch, starts the load, and schedules MSG_LOADED
     * one second later to restore the header. The header is restored by that timer, not when the
     * data arrives.
     */
    private Handler pull_mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOADING:
                    // The cache field cleared here must match the one load_Thread reads for the
                    // same subcategory: "21", "22", or anything else (including the empty "all"
                    // value) for the shared slot.
                    if (c_cur_tmp_xl.equalsIgnoreCase("21")) {
                        ((pubapplication) getApplication()).c_cur_tmp_webbbxcxml = "";
                    } else if (c_cur_tmp_xl.equalsIgnoreCase("22")) {
                        ((pubapplication) getApplication()).c_cur_tmp_webbbqjxml = "";
                    } else {
                        ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = "";
                    }
                    load_Thread(1, 1, c_cur_tmp_sort, c_cur_tmp_xl, "", "1");
                    sendEmptyMessageDelayed(MSG_LOADED, 1000);
                    break;
                case MSG_LOADED:
                    pull_dataloaded();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * True from onSnapToTop until pull_dataloaded. While it is set, pull gestures leave the header
     * alone and another snap starts no second load.
     */
    private boolean mInLoading = false;

    /**
     * Builds the screen, then reads the launch extras. onInit has to find the buttons and edit box
     * first, because the extras code sets their backgrounds and text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listmainbb);//设置上边显示内容
        // The thread policy only logs disk and network access on the main thread. The VM policy
        // logs a leaked SQLite object and then kills the process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
        onInit();//初始化
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            c_afferent_type = extras.getString("c_in_type");
            c_afferent_tag = extras.getString("c_in_tag");
            c_afferent_xl = extras.getString("c_in_xl");
            c_afferent_flag = extras.getInt("c_in_flag");
            c_cur_tmp_soutag = extras.getString("c_in_soutag");
            if (extras.getString("c_in_yszt") != null) {
                c_cur_tmp_yszt = extras.getString("c_in_yszt");
            } else {
                c_cur_tmp_yszt = "";
            }
            // Unlike onNewIntent, this branch runs whenever extras exist, whatever c_in_flag
            // holds. The same null and numeric preconditions apply to c_in_xl and c_in_soutag.
            if (c_afferent_xl.length() > 0) {
                c_cur_tmp_xl = c_afferent_xl;
                switch (Integer.valueOf(c_cur_tmp_xl)) {
                    case 21:
                        btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                        btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                        btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line_effect);
                        break;
                    case 22:
                        btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                        btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line_effect);
                        btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                        break;
                }
            } else {
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line_effect);
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
            }
            if (c_cur_tmp_soutag.length() > 0) {
                c_cur_tmp_soukey = "";
                edt_listmainbb_key.setText(c_tmp_cytag + c_cur_tmp_soutag);
            }
            // First load of the screen. When the intent has no extras, nothing is loaded here and
            // the grid stays empty until a button, the toggle or a pull starts a load.
            load_Thread(1, 1, c_cur_tmp_sort, c_cur_tmp_xl, "", "1");
        }
        // Same visibility order as in onNewIntent. c_afferent_tag keeps its "" default when there
        // are no extras, so this test is then false.
        if (c_afferent_tag.equalsIgnoreCase("6")) {
            ray_listmainbb_sou.setVisibility(View.GONE);
        } else {
            if (((pubapplication)getApplication()).c_cur_cj_taglist.length() == 0) {
                ray_listmainbb_sou.setVisibility(View.GONE);
            } else {
                if (((pubapplication)getApplication()).c_cur_language == 1) {
                    ray_listmainbb_sou.setVisibility(View.VISIBLE);
                } else {
                    ray_listmainbb_sou.setVisibility(View.GONE);
                }
            }
        }
        if (c_cur_tmp_yszt.length() > 0 &&
                !c_cur_tmp_yszt.equalsIgnoreCase("0")){
            txt_listmainbb_title.setText(getResources().getString(R.string.sylm_ycxcs));
        } else {
            txt_listmainbb_title.setText(getResources().getString(R.string.sylm_xcqj));
        }
        // Checked last so that the review flag overrides the visibility chosen above.
        if (((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {//审核期是不显示筛选
            ray_listmainbb_sou.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views and attaches every listener; it reads no extras. The loading overlay is
     * inflated, added to the root at full size and hidden, so closeloadshowpar only has to toggle
     * its visibility.
     */
    private void onInit() {
        if (((pubapplication)getApplication()).c_cur_hasNotchInScreen) {//判断其是否是全面屏
            findViewById(R.id.view_lh_top).setVisibility(View.VISIBLE);//顶部增加状态栏高度的view
        }
        // Kept for the search button, which hides the soft keyboard after a search.
        tmp_cur_imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);//输入法管理
        // The overlay is added as the root's last child, so it draws above the other children when
        // visible.
        RelativeLayout listmain_layout = findViewById(R.id.listmainbb_RLayout);//根据id获取该布局
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);//loadshow为进度条的framelayout
        listmain_layout.addView(loadshowFramelayout, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);//为布局设置进度条的viewgroup
        loadshowFramelayout.setVisibility(View.GONE);//framelayout不显示
        flay_listmainbb_nodata = findViewById(R.id.flay_listmainbb_nodata);//根据id获取无数据的布局
        flay_listmainbb_nodata.setVisibility(View.GONE);//framelayout不显示
        rlay_listmainbb_footer = findViewById(R.id.rlay_listmainbb_footer);//底部的加载框布局显示
        rlay_listmainbb_footer.setVisibility(View.GONE);
        txt_listmainbb_title = findViewById(R.id.txt_listmainbb_title);//标题栏
        lay_listmainbb_sort = findViewById(R.id.lay_listmainbb_sort);//标题的排序标签
        //下拉刷新
        PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
        // The two rotations turn the header arrow up on pull-out and back down on pull-in.
        mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
        mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
        // This screen receives the pull callbacks onPullOut, onPullIn, onSnapToTop, onShow and
        // onHide defined at the end of the class.
        mPullLayout = findViewById(R.id.pull_container_listmainbb);
        mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        // These framework ids sit inside the pull header; their visibility is swapped between the
        // loading and idle states.
        mProgress = findViewById(android.R.id.progress);
        mActionImage = findViewById(android.R.id.icon);
        mActionText = findViewById(R.id.pull_note);
        mTimeText = findViewById(R.id.refresh_time);
        // The header starts with the pull-down hint; onPullIn and pull_dataloaded return it to
        // this text.
        mActionText.setText(R.string.note_pull_down);

        lay_listmainbb_search = findViewById(R.id.lay_listmainbb_search);
        edt_listmainbb_key = findViewById(R.id.edt_listmainbb_key);
        img_listmainbb_sou = findViewById(R.id.img_listmainbb_sou);
        txt_listmainbb_language = findViewById(R.id.txt_listmainbb_language);
        // Flips the label between the two language strings and empties all seven cached XML
        // fields, since they hold lists fetched with the previous language code, then reloads page
        // 1. load_Thread reads this label's text to choose the language code it sends.
        txt_listmainbb_language.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (txt_listmainbb_language.getText().toString().equalsIgnoreCase(getResources().getString(R.string.set_cn))) {
                    txt_listmainbb_language.setText(getResources().getString(R.string.set_en));
                } else {
                    txt_listmainbb_language.setText(getResources().getString(R.string.set_cn));
                }
                ((pubapplication)getApplication()).c_cur_tmp_webhlqjxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webbbxcxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webbbqjxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webyqhxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webhkxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webxcxml = "";
                ((pubapplication)getApplication()).c_cur_tmp_webhlallxml = "";
                load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
            }
        });
        ray_listmainbb_sou = findViewById(R.id.ray_listmainbb_sou);
        // Language 1 shows the tag filter entry and hides the language toggle; any other language
        // does the reverse. onCreate and onNewIntent may change the filter entry again afterwards.
        if (((pubapplication)getApplication()).c_cur_language == 1) {
            ray_listmainbb_sou.setVisibility(View.VISIBLE);
            txt_listmainbb_language.setVisibility(View.GONE);//先隐藏
        } else {
            ray_listmainbb_sou.setVisibility(View.GONE);
            txt_listmainbb_language.setVisibility(View.VISIBLE);
        }
        // Opens SelectHLTag with the current tag preselected. The choice comes back through
        // SharedPreferences and is handled in onActivityResult under RETURN_QJTAG_CODE.
        ray_listmainbb_sou.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                intent.setClass(ListmainBB.this, SelectHLTag.class);
                mBundle.putString("c_go_lb", "0");
                mBundle.putInt("c_go_num", 1);
                mBundle.putString("c_go_value", c_cur_tmp_soutag);
                intent.putExtras(mBundle);
                startActivityForResult(intent, RETURN_QJTAG_CODE);
                ListmainBB.this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
            }
        });
        //搜索关键词
        findViewById(R.id.btn_listmainbb_search).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // An empty box only shows a toast. A keyword is combined with whatever tag and
                // subcategory are current; only the other buttons clear those.
                if (edt_listmainbb_key.getText().toString().length() > 0) {
                    c_cur_tmp_soukey = edt_listmainbb_key.getText().toString();
                    load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
                    if (tmp_cur_imm.isActive()) {//隐藏输入框
                        tmp_cur_imm.hideSoftInputFromWindow(view.getApplicationWindowToken() , 0);
                    }
                } else {
                    ((pubapplication)getApplication()).showpubToast("对不起，请先输入要检索的关健词！");
                }
            }
        });
        //添加作品
        RelativeLayout ray_listmainbb_add = findViewById(R.id.ray_listmainbb_add);
        // A logged-in user goes to their own album list with the sort list "1,2,3,4,5,7"; anyone
        // else goes to login. Logged-in means a non-empty c_pub_cur_user, the test used throughout
        // this screen.
        ray_listmainbb_add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //判断是否已登录
                if (((pubapplication)getApplication()).c_pub_cur_user.length() > 0) {
                    Intent intent = new Intent(ListmainBB.this, ListBBMyQJ.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("c_in_sort", "1,2,3,4,5,7");
                    mBundle.putString("c_in_user",((pubapplication)getApplication()).c_pub_cur_user);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ListmainBB.this, UserLogin.class);
                    startActivity(intent);
                }
            }
        });
        //类型
        btn_listmainbb_all = findViewById(R.id.btn_listmainbb_all);
        // sortwhereevent resets all seven highlights first, so each category button sets its own
        // highlight after that call.
        btn_listmainbb_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "";
                sortwhereevent();
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line_effect);
            }
        });
        btn_listmainbb_a = findViewById(R.id.btn_listmainbb_a);
        // Button a selects subcategory 22 and button b selects 21. The extras code maps the same
        // numbers to the same buttons.
        btn_listmainbb_a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "22";
                sortwhereevent();
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line_effect);
            }
        });
        btn_listmainbb_b = findViewById(R.id.btn_listmainbb_b);
        btn_listmainbb_b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "21";
                sortwhereevent();
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line_effect);
            }
        });
        //标签
        btn_listmainbb_c = findViewById(R.id.btn_listmainbb_c);
        // Each tag button clears the subcategory and keyword, sets one fixed tag, reloads page 1
        // and highlights only itself. Unlike sortwhereevent, it leaves the edit box text and the
        // search panel as they are and does not scroll to the top.
        btn_listmainbb_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "";
                c_cur_tmp_soukey = "";
                c_cur_tmp_soutag = "满月";
                load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_c.setBackgroundResource(R.drawable.switch_line_effect);
                btn_listmainbb_d.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_e.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_f.setBackgroundResource(R.drawable.switch_line);
            }
        });
        btn_listmainbb_d = findViewById(R.id.btn_listmainbb_d);
        btn_listmainbb_d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "";
                c_cur_tmp_soukey = "";
                c_cur_tmp_soutag = "百日";
                load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_c.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_d.setBackgroundResource(R.drawable.switch_line_effect);
                btn_listmainbb_e.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_f.setBackgroundResource(R.drawable.switch_line);
            }
        });
        btn_listmainbb_e = findViewById(R.id.btn_listmainbb_e);
        btn_listmainbb_e.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "";
                c_cur_tmp_soukey = "";
                c_cur_tmp_soutag = "周岁";
                load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_c.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_d.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_e.setBackgroundResource(R.drawable.switch_line_effect);
                btn_listmainbb_f.setBackgroundResource(R.drawable.switch_line);
            }
        });
        btn_listmainbb_f = findViewById(R.id.btn_listmainbb_f);
        btn_listmainbb_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                c_cur_tmp_xl = "";
                c_cur_tmp_soukey = "";
                c_cur_tmp_soutag = "生日";
                load_Thread(1,1,c_cur_tmp_sort,c_cur_tmp_xl,"","1");
                btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_c.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_d.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_e.setBackgroundResource(R.drawable.switch_line);
                btn_listmainbb_f.setBackgroundResource(R.drawable.switch_line_effect);
            }
        });
        Button btn_listmainbb_more = findViewById(R.id.btn_listmainbb_more);
        // The "more" button shows only when c_cur_main_showgn is exactly "0" or exactly "1,2,3,4".
        if (((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("0") ||
                ((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("1,2,3,4")) {
            btn_listmainbb_more.setVisibility(View.VISIBLE);
        } else {
            btn_listmainbb_more.setVisibility(View.GONE);
        }
        btn_listmainbb_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens Listztbbxc with an empty sort and c_in_lm 0, the same for every user.
                intent.setClass(ListmainBB.this, Listztbbxc.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("c_in_sort", "");
                mBundle.putInt("c_in_lm", 0);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });

        //底部按钮
        LinearLayout lay_listmainbb_foot_main = findViewById(R.id.lay_listmainbb_foot_main);
        lay_listmainbb_foot_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // REORDER_TO_FRONT brings an existing main screen forward instead of stacking a
                // new one.
                Intent intent = new Intent(ListmainBB.this, Bbxcmain.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("c_in_type", "");
                mBundle.putString("c_in_value", "");
                intent.putExtras(mBundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_listmainbb_foot_hl = findViewById(R.id.lay_listmainbb_foot_hl);
        img_listmainbb_foot_hl = findViewById(R.id.img_listmainhl_foot_hl);
        txt_listmainbb_foot_hl = findViewById(R.id.txt_listmainbb_foot_hl);
        lay_listmainbb_foot_hl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        LinearLayout lay_listmainbb_foot_yjzz = findViewById(R.id.lay_listmainbb_foot_yjzz);
        // indexOf must be greater than 0, so ",2," has to appear after the first character. For
        // example, ",1,2," gives 2 and shows the entry.
        if (((pubapplication)getApplication()).c_cur_yjzz_flag.indexOf(",2,") > 0) {
            lay_listmainbb_foot_yjzz.setVisibility(View.VISIBLE);
        } else {
            lay_listmainbb_foot_yjzz.setVisibility(View.GONE);
        }
        lay_listmainbb_foot_yjzz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Three choices. Choices 0 and 1 set i_tmp_ishbqj to 1 or 2 and open the tag
                // picker with marker 2, which onActivityResult turns into a type-92 query. Choice
                // 2 opens Pyqmain.
                MMAlert.showAlert(ListmainBB.this, "", getResources().getStringArray(R.array.select_yybb_item), null,
                        new MMAlert.OnAlertSelectId() {
                            @Override
                            public void onClick(int whichButton) {
                                switch (whichButton) {
                                    case 0://预约
                                        i_tmp_ishbqj = 1;
                                        jumptogltag(2);
                                        break;
                                    case 1://宝贝同类
                                        i_tmp_ishbqj = 2;
                                        jumptogltag(2);
                                        break;
                                    case 2:
                                        Intent intent = new Intent();
                                        intent.setClass(ListmainBB.this, Pyqmain.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("c_in_fs", 1);
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                        ListmainBB.this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                                        break;
                                }
                            }
                        });
            }
        });
        //发现更多
        LinearLayout lay_listmainbb_foot_fxgd = findViewById(R.id.lay_listmainbb_foot_fxgd);
        lay_listmainbb_foot_fxgd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ListmainBB.this, FindView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        //我的
        LinearLayout lay_listmainbb_foot_my = findViewById(R.id.lay_listmainbb_foot_my);
        lay_listmainbb_foot_my.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //判断是否已登录
                if (((pubapplication)getApplication()).c_pub_cur_user.length() == 0) {
                    //没有登录
                    Intent intent = new Intent();
                    intent.setClass(ListmainBB.this, UserLogin.class);
                    ListmainBB.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(ListmainBB.this, UserMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        //底部设定
        if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
            // With review flag "1", INVISIBLE hides the add button but keeps its space in the
            // layout. The sort bar is removed and the footer label is swapped.
            ray_listmainbb_add.setVisibility(View.INVISIBLE);
            lay_listmainbb_sort.setVisibility(View.GONE);
            txt_listmainbb_foot_hl.setText(getResources().getString(R.string.nav_hlqj));
        }
        //宝贝list
        mListView = findViewById(R.id.lview_listmainbb);
        // Rows reach the adapter only through webhlqjdatatoxml. The refresh methods call
        // notifyDataSetChanged after parsing.
        adapter = new CJAdapter(ListmainBB.this, mListView, (pubapplication)getApplication());
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(new GridView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
            }

            // Loads the next page when the visible window ends exactly at the current page
            // boundary. Example: with 20 rows loaded, firstVisibleItem 14 and visibleItemCount 6
            // give lastItem 20, which equals m_cur_listitemcount. m_cur_listitem then becomes 20,
            // the boundary 40, coefficient 2, and page "2" is requested. m_cur_listitem stops
            // repeated callbacks at the same position from firing twice, and endOfAlbums stops
            // paging after a short page.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //计算底部下标
                int lastItem = firstVisibleItem + visibleItemCount;
                //判断是否滚到本页最底部且还有数据未加载
                if (lastItem > 0 && totalItemCount > 0 && lastItem == m_cur_listitemcount && !endOfAlbums && m_cur_listitem != lastItem) {
                    //记住当前的条数
                    m_cur_listitem = lastItem;
                    rlay_listmainbb_footer.setVisibility(View.VISIBLE);
                    //计算出下一个条数
                    m_cur_listitemcount += 20;
                    // coefficient is the page number sent as tmp_page; refreshhllistview sets it
                    // back to 1.
                    coefficient++;
                    //加载下一页
                    load_Thread(2, 1, c_cur_tmp_sort, c_cur_tmp_xl, "", Integer.toString(coefficient));
                }
            }
        });
    }

    /**
     * Shared step for the three subcategory buttons, which must set c_cur_tmp_xl before calling.
     * It clears every highlight, the tag, the keyword, the edit box and the search panel, reloads
     * page 1 and scrolls the grid back to the first row.
     */
    private void sortwhereevent() {
        btn_listmainbb_all.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_a.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_b.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_c.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_d.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_e.setBackgroundResource(R.drawable.switch_line);
        btn_listmainbb_f.setBackgroundResource(R.drawable.switch_line);
        c_cur_tmp_soutag = "";
        c_cur_tmp_soukey = "";
        edt_listmainbb_key.setText("");
        img_listmainbb_sou.setImageResource(R.drawable.nav_search);
        lay_listmainbb_search.setVisibility(View.GONE);
        load_Thread(1, 1, c_cur_tmp_sort, c_cur_tmp_xl, "", "1");
        mListView.scrollTo(0, 0);  //拉动进度条到顶部
        mListView.setSelection(0);//拉动进度条到顶部
    }

    //刷新列表
    private void refreshhllistview(String hllist_xml) {
        // Rebuilds the list from first-page XML. Rows are cleared and paging is reset to page 1
        // with a 20-row boundary before parsing, so the scroll listener starts counting again. A
        // false parse result (count "0" or a parse error) shows the no-data layer. endOfAlbums
        // then takes the flag the parser left in pubapplication.
        flay_listmainbb_nodata.setVisibility(View.GONE);
        adapter.clean();
        coefficient = 1;
        m_cur_listitem = 0;//当前显示的第几条记录
        m_cur_listitemcount = 20;
        if (webhlqjdatatoxml(hllist_xml, "20", adapter) == false) {
            flay_listmainbb_nodata.setVisibility(View.VISIBLE);
        }
        endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
        adapter.notifyDataSetChanged();
        rlay_listmainbb_footer.setVisibility(View.GONE);
        loadshowFramelayout.setVisibility(View.GONE);
        // The overlay is hidden at once, and MSG_LOADBK also posts a delayed hide.
        Message loadmsg = new Message();
        loadmsg.what = MSG_LOADBK;
        load_handler.sendMessage(loadmsg);
    }

    //刷新下一页列表
    private void refreshhlnextlistview(String hllist_xml) {
        // Appends the next page. A failed parse shows no no-data layer, and the rows already shown
        // stay. The footer spinner that the scroll listener showed is hidden here.
        webhlqjdatatoxml(hllist_xml, "20", adapter);
        endOfAlbums = ((pubapplication) getApplication()).c_pub_tmp_boolean;
        adapter.notifyDataSetChanged();
        rlay_listmainbb_footer.setVisibility(View.GONE);
        loadshowFramelayout.setVisibility(View.GONE);
    }

    //处理HLQJ的返回返回最新XML信息
    private boolean webhlqjdatatoxml(String hl_xmlstring, String c_mstr_commlength, CJAdapter adapter) {
        // Returns true only when date_count is not "0" and parsing finishes without an exception.
        // It also writes c_pub_tmp_boolean, which the callers copy into endOfAlbums; the flag is
        // true whenever date_count differs from c_mstr_commlength. With "20" passed, a count of
        // "20" lets paging continue and a count of "7" ends it. On an exception the flag is not
        // written and keeps its last value.
        String date_count = "";//总条数
        boolean mb_xml = false;
        try {
            //生成解析XML的标准对象
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            //将得到的XML字符串使用ByteArrayInputStream读入到Inputstream里面去
            ByteArrayInputStream is = new ByteArrayInputStream(hl_xmlstring.getBytes());
            //然后对builder进行格式化Inputstream
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            //取得节条数
            date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
            //如果总数不为0就循环读出的点并付到class中
            if (!date_count.equalsIgnoreCase("0")) {
                //循环取节点
                NodeList hl_nodelist = root.getElementsByTagName("lists");
                if (hl_nodelist.getLength() > 0) {
                    for (int i = 0; i < hl_nodelist.getLength(); i++) {
                        // Each tag read below must exist in the item and hold a text child. A
                        // missing tag or empty element makes item(0) or getFirstChild() null, and
                        // the NullPointerException lands in the catch. The method then returns
                        // false, while rows added for earlier items stay in the adapter.
                        Element book = (Element) hl_nodelist.item(i);
                        //相应标签里面的值
                        String what_id = book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        String what_sort = book.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
                        String what_xl = book.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
                        String what_lb = book.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        String what_wxid = book.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
                        String what_http = book.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
                        String what_title = book.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
                        String what_pic = book.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                        String what_bpic = book.getElementsByTagName("c_bpic").item(0).getFirstChild().getNodeValue();
                        String what_price = book.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        String what_count = book.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
                        String what_remark = book.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
                        String what_sdate = book.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
                        String what_edate = book.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
                        String what_yyjf = book.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
                        String what_usersex = book.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
                        String what_pic6 = book.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
                        String what_pic7 = book.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
                        String what_pic8 = book.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
                        String c_pagew = book.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
                        // Page size defaults to 320 by 486 when isNum rejects c_pagew or c_pageh.
                        // The height later picks the corner badge in getView.
                        int what_width = 320;
                        if (((pubapplication) getApplication()).isNum(c_pagew)) {
                            what_width = Integer.valueOf(c_pagew);
                        }
                        String c_pageh = book.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        int what_height = 486;
                        if (((pubapplication) getApplication()).isNum(c_pageh)) {
                            what_height = Integer.valueOf(c_pageh);
                        }
                        //重定义scenid和网址
                        if (what_wxid.equalsIgnoreCase("0")) {
                            what_wxid = "";
                        }
                        if (what_http.equalsIgnoreCase("0")) {
                            what_http = "";
                        }
                        // A relative scene code gets a domain, then "/v/", then the upper-cased
                        // code. The domain is chosen by c_type, c_sort and c_cur_cjpic_myzs.
                        // Example: code "ab12" with type "5", sort "2" and myzs not "1" gives
                        // c_cur_wby_domain + "/v/AB12". A code already emptied from "0" becomes
                        // just the domain plus "/v/".
                        if (!what_http.toLowerCase().startsWith("http://") &&
                                !what_http.toLowerCase().startsWith("https://")) {
                            // Types other than 1, 3, 5 and 6 use c_cur_user_domain, or
                            // c_cur_mbzs_domain when myzs is "1" or sort is "6".
                            if (!what_lb.equalsIgnoreCase("1") &&
                                    !what_lb.equalsIgnoreCase("3") &&
                                    !what_lb.equalsIgnoreCase("5") &&
                                    !what_lb.equalsIgnoreCase("6")) {
                                if (!((pubapplication) getApplication()).c_cur_cjpic_myzs.equalsIgnoreCase("1") && !what_sort.equalsIgnoreCase("6")) {
                                    what_http = ((pubapplication) getApplication()).c_cur_user_domain + "/v/" + what_http.toUpperCase();
                                } else {
                                    what_http = ((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + what_http.toUpperCase();
                                }
                            } else if (!((pubapplication) getApplication()).c_cur_cjpic_myzs.equalsIgnoreCase("1") &&
                                    !what_sort.equalsIgnoreCase("6")) {
                                // This branch runs only when myzs is not "1" and sort is not "6".
                                // Types 5 and 6 use c_cur_wby_domain and types 1 and 3 use
                                // c_cur_wcj_domain; the else branch below uses the "zs" variants
                                // of the same pair.
                                if(what_lb.equalsIgnoreCase("5") || what_lb.equalsIgnoreCase("6")) {
                                    what_http = ((pubapplication) getApplication()).c_cur_wby_domain + "/v/" + what_http.toUpperCase();
                                } else {
                                    what_http = ((pubapplication) getApplication()).c_cur_wcj_domain + "/v/" + what_http.toUpperCase();
                                }
                            } else {
                                if(what_lb.equalsIgnoreCase("5") || what_lb.equalsIgnoreCase("6")) {
                                    what_http = ((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + what_http.toUpperCase();
                                } else {
                                    what_http = ((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + what_http.toUpperCase();
                                }
                            }
                        }
                        //如果图片为0，则置空
                        if (what_pic.equalsIgnoreCase("0")) {
                            what_pic = "";
                        }
                        //如果图片为0，则置空
                        if (what_bpic.equalsIgnoreCase("0")) {
                            what_bpic = "";
                        }
                        //如果标题为0，则置空
                        if (what_title.equalsIgnoreCase("0")) {
                            what_title = "";
                        }
                        //如果留言为空，则置空
                        if (what_remark.equalsIgnoreCase("0")) {
                            what_remark = "";
                        }
                        // c_smurl, c_dzurl and c_isglid also use "0" to mean none.
                        if (what_yyjf.equalsIgnoreCase("0")) {
                            what_yyjf = "";
                        }
                        if (what_usersex.equalsIgnoreCase("0")) {
                            what_usersex = "";
                        }
                        if (what_pic6.equalsIgnoreCase("0")) {
                            what_pic6 = "";
                        }

                        // Adapter slots receive these XML fields: c_sort goes to isfs, c_xl to
                        // edate, c_formset to remark, c_addset to sdate, c_xcsset to yyjf, c_smurl
                        // to usersex, c_dzurl to pic6, c_cynum to pic9, and page width and height
                        // to isms and isys. c_bpic is used when it is longer than one character;
                        // otherwise c_pic is used.
                        adapter.addHLListView(16, what_id, what_lb, what_sort, what_xl, what_wxid, what_http,
                                what_title, (what_bpic.length() > 1 ? what_bpic : what_pic), what_price, what_count, what_remark, what_sdate,
                                what_edate, what_yyjf, what_usersex, what_pic6, what_pic7, what_pic8, what_width, what_height);
                    }
                }
                // Set whenever date_count is not "0", even if the response holds no "lists"
                // element and no row was added.
                mb_xml = true;
            } else {
                mb_xml = false;
            }
            if (!c_mstr_commlength.equalsIgnoreCase(date_count)) {
                ((pubapplication) getApplication()).c_pub_tmp_boolean = true;
            } else {
                ((pubapplication) getApplication()).c_pub_tmp_boolean = false;
            }
        } catch (Exception e) {
            //出现错误后exception
            mb_xml = false;
        }
        return mb_xml;
    }

    /**
     * Holds the parsed rows in a Vector and binds them to grid cells. Every row that
     * webhlqjdatatoxml adds has sort 16, so getView binds all rows that have a non-empty id.
     */
    class CJAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
        private Context mContext;
        private pubapplication mApp;
        /**
         * Scratch reference, reassigned on each getView call; it carries no state from one row to
         * the next.
         */
        ViewHolder list_holder = null;
        /**
         * Shared Glide options: a placeholder while loading, no_pic on error, and RESOURCE disk
         * caching, which stores the decoded image rather than the downloaded data.
         */
        RequestOptions g_img_options = new RequestOptions()
                .placeholder(R.drawable.plugin_camera_choose_back)//占位图
                .error(R.drawable.no_pic)//图片不存在
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        public CJAdapter(Context context, GridView mListView, pubapplication app) {
            // Only the inflater, the context (used by Glide) and the app are kept; the grid
            // argument is not stored.
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mApp = app;
        }

        /**
         * Copies the arguments into a new ListViewModel and appends it. The parser's call shows
         * which XML field each slot carries. The row appears only after the caller calls
         * notifyDataSetChanged.
         */
        public void addHLListView(int list_model_sort, String list_model_id, String list_model_lb, String list_model_isfs, String list_model_edate,
                                  String list_model_wxid, String list_model_http, String list_model_title, String list_model_pic, String list_model_price,
                                  String list_model_count, String list_model_remark, String list_model_sdate,
                                  String list_model_yyjf, String list_model_usersex, String list_model_pic6, String list_model_pic7,
                                  String list_model_pic8, String list_model_pic9, int list_model_isms, int list_model_isys) {
            ListViewModel model = new ListViewModel();

            model.list_model_sort = list_model_sort;
            model.list_model_id = list_model_id;
            model.list_model_lb = list_model_lb;
            model.list_model_isfs = list_model_isfs;
            model.list_model_edate = list_model_edate;
            model.list_model_wxid = list_model_wxid;
            model.list_model_http = list_model_http;
            model.list_model_title = list_model_title;
            model.list_model_pic = list_model_pic;
            model.list_model_price = list_model_price;
            model.list_model_count = list_model_count;
            model.list_model_remark = list_model_remark;
            model.list_model_sdate = list_model_sdate;
            model.list_model_yyjf = list_model_yyjf;
            model.list_model_usersex = list_model_usersex;
            model.list_model_pic6 = list_model_pic6;
            model.list_model_pic7 = list_model_pic7;
            model.list_model_pic8 = list_model_pic8;
            model.list_model_pic9 = list_model_pic9;
            model.list_model_isms = list_model_isms;
            model.list_model_isys = list_model_isys;
            mModels.add(model);
        }

        /**
         * Drops all rows; the grid changes only after notifyDataSetChanged.
         */
        public void clean() {
            mModels.clear();
        }

        /**
         * Removes one row by index. Vector.remove throws ArrayIndexOutOfBoundsException for a
         * position outside the rows.
         */
        public void clear(int position) {
            mModels.remove(position);
        }

        public int getCount() {
            return mModels.size();
        }

        /**
         * Returns null for a position at or past the end instead of throwing.
         */
        public Object getItem(int position) {
            if (position >= this.getCount()) {
                return null;
            }
            return mModels.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the holder pattern. A recycled cell already carries its holder in the tag; a new
         * cell is inflated from listmainviewbbcj and its holder stored. A row whose sort is not 16
         * or whose id is empty gets convertView back unchanged. All listeners are set again on
         * each bind, so a recycled cell's clicks act on the row it now shows.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            list_holder = null;
            // The grid asks only for positions below getCount, so this get stays in range.
            final ListViewModel model = mModels.get(position);
            if (model.list_model_sort == 16) {
                if (model.list_model_id.length() != 0) {
                    if (convertView == null) {
                        list_holder = new ViewHolder();
                        view = mInflater.inflate(R.layout.listmainviewbbcj, null);

                        //项目图片
                        list_holder.vh_pic = view.findViewById(R.id.img_listmainviewbbcj_pic);
                        //代表标题
                        list_holder.vh_title = view.findViewById(R.id.txt_listmainviewbbcj_name);
                        list_holder.vh_flay = view.findViewById(R.id.fLay_listmainviewbbcj_tstb);
                        list_holder.vh_tstb = view.findViewById(R.id.img_listmainviewbbcj_tstb);
                        list_holder.vh_layprice = view.findViewById(R.id.lay_listmainviewbbcj_price);
                        list_holder.vh_txtprice = view.findViewById(R.id.txt_listmainviewbbcj_price);
                        list_holder.vh_txtisydt = view.findViewById(R.id.txt_listmainviewbbcj_isydt);
                        list_holder.vh_flayxcs = view.findViewById(R.id.fLay_listmainviewbbcj_xcs);
                        list_holder.vh_icoxcs = view.findViewById(R.id.img_listmainviewbbcj_xcs);

                        view.setTag(list_holder);
                    } else {
                        list_holder = (ViewHolder) view.getTag();
                    }

                    list_holder.vh_flay.setVisibility(View.VISIBLE);
                    list_holder.vh_title.setText(model.list_model_title);

                    //设定价格
                    if (model.list_model_price.equalsIgnoreCase("0")) {
                        list_holder.vh_txtprice.setText(getResources().getString(R.string.nav_free));
                    } else {
                        // && binds tighter than ||, so this reads: (flag is "1" and promo sort is
                        // "0") or (flag is "1" and promo sort equals the row's c_sort). A
                        // c_cur_hyhdr_xlsort longer than one character then limits the promo to
                        // rows with that c_xl.
                        if (((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                                ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase("0") ||
                                ((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                                        ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase(model.list_model_isfs)){
                            if (((pubapplication) getApplication()).c_cur_hyhdr_xlsort.length() > 1 &&
                                    !((pubapplication) getApplication()).c_cur_hyhdr_xlsort.equalsIgnoreCase(model.list_model_edate)) {
                                list_holder.vh_txtprice.setText("￥" + model.list_model_price);
                            } else {
                                list_holder.vh_txtprice.setText("￥" + ((pubapplication) getApplication()).c_cur_hyhdr_price);
                            }
                        } else {
                            list_holder.vh_txtprice.setText("￥" + model.list_model_price);
                        }
                    }
                    list_holder.vh_layprice.setVisibility(View.VISIBLE);
                    //设置名称
                    if (model.list_model_sdate.equalsIgnoreCase("1") && model.list_model_remark.length() > 1) {
                        list_holder.vh_txtisydt.setText(getResources().getString(R.string.nav_qjylydt));
                    } else if (model.list_model_sdate.equalsIgnoreCase("1")) {
                        list_holder.vh_txtisydt.setText(getResources().getString(R.string.nav_qjydt));
                    } else if (model.list_model_remark.length() > 1) {
                        list_holder.vh_txtisydt.setText(getResources().getString(R.string.nav_qjyly));
                    } else {
                        list_holder.vh_txtisydt.setText("");
                    }
                    //按页面高度选择角标
                    if (model.list_model_isys > 486) {
                        list_holder.vh_tstb.setImageResource(R.drawable.wcj_cy);
                    } else {
                        list_holder.vh_tstb.setImageResource(R.drawable.wcj_yl);
                    }

                    // The xcs badge shows when c_xcsset has a value; the parser has already turned
                    // "0" into "". The promo check below can force it visible with a different
                    // icon.
                    if (!model.list_model_yyjf.equalsIgnoreCase("0") && model.list_model_yyjf.length() > 0) {
                        list_holder.vh_flayxcs.setVisibility(View.VISIBLE);
                    } else {
                        list_holder.vh_flayxcs.setVisibility(View.GONE);
                    }
                    // The plain icon is reset on every bind, so a recycled cell does not keep a
                    // promo icon from its previous row.
                    list_holder.vh_icoxcs.setImageResource(R.drawable.wcj_xcs);
                    //设定是不是会员
                    if (((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                            ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase("0") ||
                            ((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                                    ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase(model.list_model_isfs)) {
                        // Same promo rule as the price. When it covers the row, the badge is
                        // forced visible and its icon depends on whether c_cur_hyhdr_ishy is "0".
                        // When the xlsort test excludes the row, the empty branch keeps what was
                        // set above.
                        if(((pubapplication) getApplication()).c_cur_hyhdr_xlsort.length() > 1 &&
                                !((pubapplication) getApplication()).c_cur_hyhdr_xlsort.equalsIgnoreCase(model.list_model_edate)) {

                        } else {
                            list_holder.vh_flayxcs.setVisibility(View.VISIBLE);
                            if (((pubapplication) getApplication()).c_cur_hyhdr_ishy.equalsIgnoreCase("0")) {
                                //体验
                                list_holder.vh_icoxcs.setImageResource(R.drawable.ico_zxtp);
                            } else {
                                //专享
                                list_holder.vh_icoxcs.setImageResource(R.drawable.ico_hyzx);
                            }
                        }
                    }

                    //设定图片
                    if (model.list_model_pic.length() > 2) {
                        // A picture string of two characters or fewer gets the no_pic image
                        // directly instead of a Glide request.
                        Glide.with(mContext)
                                .load(model.list_model_pic)
                                .apply(g_img_options)
                                .into(list_holder.vh_pic);
                    } else {
                        list_holder.vh_pic.setImageResource(R.drawable.no_pic);
                    }

                    //打开相册
                    list_holder.vh_pic.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Opens the show screen for this row with edit mode 2. The slots
                            // passed here follow the mapping set by the parser.
                            openwebeditmain(model.list_model_http, model.list_model_id, model.list_model_lb, model.list_model_isfs, model.list_model_wxid, model.list_model_title,
                                    model.list_model_pic, model.list_model_price, model.list_model_remark, model.list_model_sdate,
                                    model.list_model_edate, model.list_model_yyjf, model.list_model_usersex, model.list_model_pic6, model.list_model_pic9, 2);
                        }
                    });

                    // Acts only when the promo rule covers this row; otherwise the click does
                    // nothing. Promo kind "0" only shows a toast. Otherwise a logged-in user whose
                    // c_pub_cur_uservip is not 1, 2, 5 or 6 gets a web page, and everyone else
                    // gets a toast with the promo price.
                    list_holder.vh_flayxcs.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                                    ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase("0") ||
                                    ((pubapplication) getApplication()).c_cur_hyhdr_flag.equalsIgnoreCase("1") &&
                                            ((pubapplication) getApplication()).c_cur_hyhdr_sort.equalsIgnoreCase(model.list_model_isfs)) {
                                if (((pubapplication) getApplication()).c_cur_hyhdr_xlsort.length() > 1 &&
                                        !((pubapplication) getApplication()).c_cur_hyhdr_xlsort.equalsIgnoreCase(model.list_model_edate)) {

                                } else {
                                    if (((pubapplication) getApplication()).c_cur_hyhdr_ishy.equalsIgnoreCase("0")) {
                                        //体验
                                        ((pubapplication) getApplication()).showpubToast("该宝宝相册当天享受专享优惠活动，解锁只需" + ((pubapplication) getApplication()).c_cur_hyhdr_price + "元即可");
                                    } else {
                                        if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                            //判断当前用户的身份
                                            if (!((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1") &&
                                                    !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2") &&
                                                    !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5") &&
                                                    !((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")) {
                                                //专享打开解锁优惠
                                                String tmp_wap_start = ((pubapplication) getApplication()).c_pub_cur_webmain_m;
                                                // Falls back to c_pub_webdomain_m when
                                                // c_pub_cur_webmain_m is empty.
                                                if (tmp_wap_start.length() == 0) {
                                                    tmp_wap_start = ((pubapplication) getApplication()).c_pub_webdomain_m;
                                                }
                                                // The URL is the base, then c_wyx_help_hyfw, then a
                                                // query with c_fs=1, c_dj=2, the user's grade, "a"
                                                // followed by the app name string, and the user id.
                                                String send_url = tmp_wap_start +
                                                        ((pubapplication) getApplication()).c_wyx_help_hyfw + "?c_fs=1&c_dj=2&c_grade=" +
                                                        ((pubapplication) getApplication()).c_pub_cur_uservip + "&c_app=a" + getResources().getString(R.string.name_lm) + "&c_user=" +
                                                        ((pubapplication) getApplication()).c_pub_cur_user;
                                                callopenwebtwo(send_url);
                                            } else {
                                                ((pubapplication) getApplication()).showpubToast("该宝宝相册当天享受专享优惠活动，会员解锁只需" + ((pubapplication) getApplication()).c_cur_hyhdr_price + "元即可");
                                            }
                                        } else {
                                            ((pubapplication) getApplication()).showpubToast("该宝宝相册当天享受专享优惠活动，会员解锁只需" + ((pubapplication) getApplication()).c_cur_hyhdr_price + "元即可");
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
            return view;
        }

        /**
         * View references cached in each cell's tag, so binding avoids repeated findViewById
         * calls.
         */
        public final class ViewHolder {
            public ImageView vh_pic;
            public TextView vh_title;
            public FrameLayout vh_flay;
            private ImageView vh_tstb;
            public LinearLayout vh_layprice;
            public TextView vh_txtprice;
            public TextView vh_txtisydt;
            public FrameLayout vh_flayxcs;
            public ImageView vh_icoxcs;
        }
    }

    //打开相册主界面
    private void openwebeditmain(String tmp_myqj_http, String tmp_myqj_id, String tmp_myqj_lb,
                                 String tmp_myqj_isfs, String tmp_myqj_wxid, String tmp_myqj_title,
                                 String tmp_myqj_pic, String tmp_myqj_price, String tmp_myqj_remark,
                                 String tmp_myqj_sdate, String tmp_myqj_edate, String tmp_myqj_yyjf,
                                 String tmp_myqj_usersex, String tmp_myqj_pic6, String tmp_myqj_pic9, int i_go_sort) {
        // Starts BBQJShow with one item's data after a network check; with no network it only
        // shows a toast. i_go_sort goes out as c_go_edit: 2 from list taps and 3 from the
        // same-kind query. The remaining extras are fixed: empty c_go_yycjid and c_go_desc,
        // payflag 0, flag "0" and ismj 0.
        if (((pubapplication)getApplication()).isNetworkAvailable()) {
            Intent intent = new Intent();
            intent.setClass(ListmainBB.this, BBQJShow.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("c_cur_url",tmp_myqj_http);
            mBundle.putString("c_go_hlid",tmp_myqj_id);
            mBundle.putString("c_go_type",tmp_myqj_lb);
            mBundle.putString("c_go_sort",tmp_myqj_isfs);
            // Both callers fill tmp_myqj_edate with the item's c_xl, so c_go_xl receives the
            // subcategory.
            mBundle.putString("c_go_xl",tmp_myqj_edate);
            mBundle.putString("c_go_cjid",tmp_myqj_wxid);
            mBundle.putString("c_go_yycjid","");
            mBundle.putString("c_go_title",tmp_myqj_title);
            mBundle.putString("c_go_desc","");
            mBundle.putString("c_go_pic",tmp_myqj_pic);
            mBundle.putString("c_go_price",tmp_myqj_price);
            mBundle.putInt("c_go_payflag",0);
            mBundle.putString("c_go_flag","0");
            mBundle.putString("c_go_form",tmp_myqj_remark);
            mBundle.putString("c_go_add",tmp_myqj_sdate);
            mBundle.putString("c_go_xcs",tmp_myqj_yyjf);
            mBundle.putString("c_go_smurl",tmp_myqj_usersex);
            mBundle.putString("c_go_dzurl",tmp_myqj_pic6);
            mBundle.putString("c_go_cynum",tmp_myqj_pic9);
            mBundle.putInt("c_go_edit",i_go_sort);
            mBundle.putInt("c_go_ismj",0);
            intent.putExtras(mBundle);
            startActivity(intent);
        } else {
            ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
        }
    }

    //相册阅读模式
    private void readptview(int i_go_num, int i_go_width, int i_go_height,
                            String tmp_go_linkid, String tmp_go_hbid, String tmp_go_type, String tmp_go_sort,
                            String tmp_go_xl, String tmp_go_title, String tmp_go_pic,
                            String tmp_go_price, String tmp_go_pic_url) {
        // Starts HBPTView in mode c_in_fs 14 for the first result of the sort-8 query, passing the
        // page count and page size taken from the XML. Unlike openwebeditmain, it makes no network
        // check of its own.
        Intent intent = new Intent();
        intent.setClass(ListmainBB.this, HBPTView.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("c_in_fs",14);
        mBundle.putInt("c_in_num",i_go_num);
        mBundle.putInt("c_in_width",i_go_width);
        mBundle.putInt("c_in_height",i_go_height);
        mBundle.putString("c_in_linkid",tmp_go_linkid);
        mBundle.putString("c_in_hlid",tmp_go_hbid);
        mBundle.putString("c_in_type",tmp_go_type);
        mBundle.putString("c_in_sort",tmp_go_sort);
        mBundle.putString("c_in_xl",tmp_go_xl);
        mBundle.putString("c_in_piclist",tmp_go_pic_url);
        mBundle.putString("c_in_title",tmp_go_title);
        mBundle.putString("c_in_pic",tmp_go_pic);
        mBundle.putString("c_in_tag","");
        mBundle.putString("c_in_locpic","");
        mBundle.putString("c_in_price",tmp_go_price);
        mBundle.putString("c_in_flag","0");
        mBundle.putString("c_in_lochbid","");
        mBundle.putString("c_in_loctext","");
        mBundle.putString("c_in_mrtxt","");
        intent.putExtras(mBundle);
        startActivity(intent);
        ListmainBB.this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
    }

    //数据处理模块
    private void load_Thread(final int tmp_lb, final int te_limit, final String tmp_sort, final String tmp_xl, final String tmp_tag, final String tmp_page) {
        // Request types: 1 loads page 1 into a fresh list, 2 appends a page, and 92 runs the query
        // for a tag-picker result. te_limit 1 shows the overlay first; type-92 callers pass 0 and
        // show progress_wait instead. With no network nothing starts and a toast appears. The
        // keyword, tag and c_in_yszt value are read from fields inside the thread, so code that
        // changes them must do so before calling this.
        if (((pubapplication) getApplication()).isNetworkAvailable()) {
            if (te_limit == 1) {
                closeloadshowpar(true);
            }
            if (tmp_lb == 1) {//重新加载时重置加载完毕标记
                endOfAlbums = false;
            }
            //处理数据
            new Thread(new Runnable() {
                public void run() {
                    // The worker thread quits its Looper before looping it, so the thread ends
                    // after posting its result. The type-92 network callbacks run on OkHttp's
                    // threads and do not need this Looper.
                    Looper.prepare();
                    Message loadmsg = new Message();
                    // what = tmp_lb routes a type 1 or 2 result to the matching case in
                    // load_handler.
                    loadmsg.what = tmp_lb;//表明这是哪一个的Handler
                    Bundle b = new Bundle();
                    // Types 1 and 2 fetch synchronously on this worker thread and use the returned
                    // string. Type 92 passes callbacks instead and does not use a return value.
                    if (tmp_lb == 1 || tmp_lb == 2) {
                        String cur_tmp_returnxml = "";//当前返回的XML
                        String tmp_languagestring = "1";//中文
                        // Language code: "1", unless the app language is not 1 and the toggle
                        // label is not the set_cn string, in which case it is "2".
                        if (((pubapplication)getApplication()).c_cur_language != 1) {
                            if (!txt_listmainbb_language.getText().toString().equalsIgnoreCase(getResources().getString(R.string.set_cn))) {
                                tmp_languagestring = "2";//英文
                            }
                        }
                        // The cache is used only for a fresh page 1 with no keyword, tag or
                        // c_in_yszt value. Any filtered request always goes to the server and is
                        // never cached.
                        if (tmp_lb == 1 && c_cur_tmp_soukey.length() == 0 && c_cur_tmp_soutag.length() == 0 && c_cur_tmp_yszt.length() == 0) {
                            //判断缓存
                            String throughxml_hb = "";
                            String tmp_cur_xl = tmp_xl;
                            // Subcategory 21 is sent as "21,51", while the cache slot is still
                            // picked by the plain "21".
                            if (tmp_cur_xl.equalsIgnoreCase("21")) {
                                throughxml_hb = ((pubapplication) getApplication()).c_cur_tmp_webbbxcxml;
                                tmp_cur_xl = "21,51";
                            } else if (tmp_xl.equalsIgnoreCase("22")) {
                                throughxml_hb = ((pubapplication) getApplication()).c_cur_tmp_webbbqjxml;
                            } else {
                                throughxml_hb = ((pubapplication) getApplication()).c_cur_tmp_webhlallxml;
                            }

                            // An empty slot means there is no cached copy. The code fetches page 1
                            // with 20 rows, retries once if the reply is empty, and stores the
                            // reply even if it is still empty, so the next load tries the server
                            // again.
                            if (throughxml_hb.length() == 0) {
                                cur_tmp_returnxml = ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                        "", tmp_sort, "0", tmp_cur_xl, c_cur_tmp_yszt, c_cur_tmp_soukey, c_cur_tmp_soutag, tmp_languagestring, "", "", "0", "",
                                        "20", tmp_page, "1");
                                if (cur_tmp_returnxml.length() < 1) {
                                    //重试一次
                                    cur_tmp_returnxml = ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                            "", tmp_sort, "0", tmp_cur_xl, c_cur_tmp_yszt, c_cur_tmp_soukey, c_cur_tmp_soutag, tmp_languagestring, "", "", "0", "",
                                            "20", tmp_page, "1");
                                }
                                if (tmp_xl.equalsIgnoreCase("21")) {
                                    ((pubapplication) getApplication()).c_cur_tmp_webbbxcxml = cur_tmp_returnxml;
                                } else if (tmp_xl.equalsIgnoreCase("22")) {
                                    ((pubapplication) getApplication()).c_cur_tmp_webbbqjxml = cur_tmp_returnxml;
                                } else {
                                    ((pubapplication) getApplication()).c_cur_tmp_webhlallxml = cur_tmp_returnxml;
                                }
                            } else {
                                // Cache hit: no network call is made, and load_handler parses the
                                // cached XML again.
                                cur_tmp_returnxml = throughxml_hb;
                            }
                        } else {
                            // Filtered and next-page requests make the same call with one retry
                            // and no cache; for type 2, tmp_page carries coefficient.
                            String tmp_cur_xl = tmp_xl;
                            if (tmp_cur_xl.equalsIgnoreCase("21")) {
                                tmp_cur_xl = "21,51";
                            }
                            cur_tmp_returnxml = ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                    "", tmp_sort, "0", tmp_cur_xl, c_cur_tmp_yszt, c_cur_tmp_soukey, c_cur_tmp_soutag, tmp_languagestring, "", "", "0", "",
                                    "20", tmp_page, "1");
                            if (cur_tmp_returnxml.length() < 1) {
                                //重试一次
                                cur_tmp_returnxml = ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                        "", tmp_sort, "0", tmp_cur_xl, c_cur_tmp_yszt, c_cur_tmp_soukey, c_cur_tmp_soutag, tmp_languagestring, "", "", "0", "",
                                        "20", tmp_page, "1");
                            }
                        }
                        // The XML travels in the "msg_a" extra that load_handler reads.
                        b.putString("msg_a", cur_tmp_returnxml);
                        loadmsg.setData(b);
                    } else if (tmp_lb == 92) {
                        //预约成功后读取，失败时重试一次
                        ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                "", tmp_sort, "0", tmp_xl, "", "", tmp_tag, "1", "3", "", "0",
                                "", "20", "1", "1", 1, new pubfunc.OkHttpUrlCallback() {
                                    // On success the reply is stored in pubapplication, and a
                                    // data-less 93 (sort "8") or 94 (any other sort) is sent;
                                    // load_handler reads the stored field on the main thread. The
                                    // first call passes 1 in its second-to-last argument and the
                                    // retry in onFailure passes 2.
                                    @Override
                                    public String onResponse(String result) {
                                        Message loadmsg = new Message();
                                        if (tmp_sort.equalsIgnoreCase("8")) {
                                            ((pubapplication) getApplication()).c_cur_tmp_yjschbxml = result;
                                            loadmsg.what = 93;
                                        } else {
                                            ((pubapplication) getApplication()).c_cur_tmp_yjscqjxml = result;
                                            loadmsg.what = 94;
                                        }
                                        load_handler.sendMessage(loadmsg);
                                        return null;
                                    }

                                    // On an I/O failure the same query is tried once more; if that
                                    // also fails, only the network toast appears.
                                    @Override
                                    public String onFailure(IOException ex) {
                                        ((pubapplication) getApplication()).readwebhlqjdata("46", ((pubapplication) getApplication()).c_pub_cur_user,
                                                "", tmp_sort, "0", tmp_xl, "", "", tmp_tag, "1", "3", "", "0",
                                                "", "20", "1", "1", 2, new pubfunc.OkHttpUrlCallback() {
                                                    @Override
                                                    public String onResponse(String result) {
                                                        Message loadmsg = new Message();
                                                        if (tmp_sort.equalsIgnoreCase("8")) {
                                                            ((pubapplication) getApplication()).c_cur_tmp_yjschbxml = result;
                                                            loadmsg.what = 93;
                                                        } else {
                                                            ((pubapplication) getApplication()).c_cur_tmp_yjscqjxml = result;
                                                            loadmsg.what = 94;
                                                        }
                                                        load_handler.sendMessage(loadmsg);
                                                        return null;
                                                    }

                                                    @Override
                                                    public String onFailure(IOException ex) {
                                                        ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
                                                        return null;
                                                    }
                                                });
                                        return null;
                                    }
                                });
                    }
                    // Sent for every type. For type 92 this message carries no data and
                    // load_handler has no case for 92; that result arrives through the callbacks
                    // as 93 or 94.
                    load_handler.sendMessage(loadmsg);
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
        } else {
            ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
        }
    }

    //处理同类XML，打开第一条
    private void webhlqjiddatatoxml(String hl_xmlstring, int i_go_sort) {
        // Parses a same-kind query result and opens only its first item in BBQJShow with edit mode
        // i_go_sort; the loop breaks at the second item. A count of "0" or a response with no
        // "lists" does nothing. Any parse error, including a missing or empty tag, shows the
        // yjsc_fail toast.
        String date_count = "";//总条数
        try {
            //生成解析XML的标准对象
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            //将得到的XML字符串使用ByteArrayInputStream读入到Inputstream里面去
            ByteArrayInputStream is = new ByteArrayInputStream(hl_xmlstring.getBytes());
            //然后对builder进行格式化Inputstream
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            //取得节条数
            date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
            if (!date_count.equalsIgnoreCase("0")) {
                //循环取节点
                NodeList hl_nodelist = root.getElementsByTagName("lists");
                if (hl_nodelist.getLength() > 0) {
                    for (int i = 0; i < hl_nodelist.getLength(); i++) {
                        if (i > 0) {
                            break;
                        }
                        Element book = (Element) hl_nodelist.item(i);
                        //相应标签里面的值
                        String what_id = book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        String what_sort = book.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
                        String what_xl = book.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
                        String what_lb = book.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        String what_wxid = book.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
                        String what_http = book.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
                        String what_title = book.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
                        String what_pic = book.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                        String what_price = book.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        String what_count = book.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
                        String what_remark = book.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
                        String what_sdate = book.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
                        String what_edate = book.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
                        String what_yyjf = book.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
                        String what_usersex = book.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
                        String what_pic6 = book.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
                        String what_pic7 = book.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
                        String what_pic8 = book.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
                        String c_pagew = book.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
                        String c_pageh = book.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        //重定义scenid和网址
                        if (what_wxid.equalsIgnoreCase("0")) {
                            what_wxid = "";
                        }
                        if (what_http.equalsIgnoreCase("0")) {
                            what_http = "";
                        }
                        // A relative code gets a "zs" domain by type and, unlike the list parser,
                        // is not upper-cased. Types outside 1, 3, 5 and 6 use c_cur_mbzs_domain,
                        // types 1 and 3 use c_cur_wcjzs_domain, and types 5 and 6 use
                        // c_cur_wbyzs_domain. Example: "ab12" with type "1" gives
                        // c_cur_wcjzs_domain + "/v/ab12".
                        if (!what_http.toLowerCase().startsWith("http://") &&
                                !what_http.toLowerCase().startsWith("https://")) {
                            if (!what_lb.equalsIgnoreCase("1") &&
                                    !what_lb.equalsIgnoreCase("3") &&
                                    !what_lb.equalsIgnoreCase("5") &&
                                    !what_lb.equalsIgnoreCase("6")) {
                                what_http = ((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + what_http;
                            } else if (!what_lb.equalsIgnoreCase("5") && !what_lb.equalsIgnoreCase("6")) {
                                what_http = ((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + what_http;
                            } else {
                                what_http = ((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + what_http;
                            }
                        }
                        //如果图片为0，则置空
                        if (what_pic.equalsIgnoreCase("0")) {
                            what_pic = "";
                        }
                        //如果标题为0，则置空
                        if (what_title.equalsIgnoreCase("0")) {
                            what_title = "";
                        }
                        //如果留言为空，则置空
                        if (what_remark.equalsIgnoreCase("0")) {
                            what_remark = "";
                        }
                        if (what_yyjf.equalsIgnoreCase("0")) {
                            what_yyjf = "";
                        }
                        if (what_usersex.equalsIgnoreCase("0")) {
                            what_usersex = "";
                        }

                        // Uses the same slot order as list taps: c_xl goes to edate, c_xcsset to
                        // yyjf, c_smurl to usersex, c_dzurl to pic6 and c_cynum to pic9.
                        openwebeditmain(what_http, what_id, what_lb, what_sort, what_wxid, what_title, what_pic,
                                what_price, what_remark, what_sdate, what_xl, what_edate, what_yyjf, what_usersex, what_pic8, i_go_sort);
                    }
                }
            }
        } catch (Exception e) {
            //出现错误后exception
            ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.yjsc_fail));
        }
    }


    //处理YYHbDATA的返回最新XML信息
    private void yjschbdatatoxml(String hl_xmlstring) {
        // Parses a sort-8 query result and opens only its first item in the reader through
        // readptview. c_ptnum becomes the page count (1 if not numeric), and c_pagew and c_pageh
        // the page size (320 by 486 by default). c_isglid, with "0" emptied, becomes the link id.
        // Errors show the yjsc_fail toast, and a count of "0" does nothing.
        String date_count = "";//总条数
        try {
            //生成解析XML的标准对象
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            //将得到的XML字符串使用ByteArrayInputStream读入到Inputstream里面去
            ByteArrayInputStream is = new ByteArrayInputStream(hl_xmlstring.getBytes());
            //然后对builder进行格式化Inputstream
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            //取得节条数
            date_count = root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue();
            if (!date_count.equalsIgnoreCase("0")) {
                //循环取节点
                NodeList hl_nodelist = root.getElementsByTagName("lists");
                if (hl_nodelist.getLength() > 0) {
                    for (int i = 0; i < hl_nodelist.getLength(); i++) {
                        if (i > 0) {
                            break;
                        }
                        Element book = (Element) hl_nodelist.item(i);
                        //相应标签里面的值
                        String what_id = book.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
                        String what_sort = book.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
                        String what_xl = book.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
                        String what_lb = book.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
                        String what_wxid = book.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
                        String what_http = book.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
                        String what_title = book.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
                        String what_pic = book.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
                        String what_price = book.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
                        String what_pic6 = book.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
                        String what_pic7 = book.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
                        int what_num = 1;
                        if (((pubapplication) getApplication()).isNum(what_pic7)) {
                            what_num = Integer.valueOf(what_pic7);
                        }
                        String what_pic8 = book.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
                        String c_pagew = book.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
                        int what_width = 320;
                        if (((pubapplication) getApplication()).isNum(c_pagew)) {
                            what_width = Integer.valueOf(c_pagew);
                        }
                        String c_pageh = book.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        int what_height = 486;
                        if (((pubapplication) getApplication()).isNum(c_pageh)) {
                            what_height = Integer.valueOf(c_pageh);
                        }
                        //如果图片为0，则置空
                        if (what_pic.equalsIgnoreCase("0")) {
                            what_pic = "";
                        }
                        //如果标题为0，则置空
                        if (what_title.equalsIgnoreCase("0")) {
                            what_title = "";
                        }
                        if (what_pic6.equalsIgnoreCase("0")) {
                            what_pic6 = "";
                        }

                        // The picture-list argument is always empty from this caller.
                        readptview(what_num, what_width, what_height, what_pic6, what_id, what_lb, what_sort, what_xl,
                                what_title, what_pic, what_price, "");
                    }
                }
            }
        } catch (Exception e) {
            //出现错误后exception
            ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.yjsc_fail));
        }
    }

    //跳转到关联标签选择，按标记处理对应的sort
    private void jumptogltag(int i_cur_isyylb) {
        // Saves the marker before opening SelectGLTag, because onActivityResult reads
        // i_tmp_isyylb, not the result intent, to choose the query. The marker also goes out as
        // c_go_sort.
        i_tmp_isyylb = i_cur_isyylb;
        Intent intent = new Intent();
        intent.setClass(ListmainBB.this, SelectGLTag.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("c_go_lb",2);
        mBundle.putInt("c_go_sort",i_cur_isyylb);
        mBundle.putString("c_go_json","");//选中的ID
        mBundle.putBoolean("c_go_falg",false);//默认为false
        intent.putExtras(mBundle);
        startActivityForResult(intent, REQUEST_CODE_GLTAG);
        ListmainBB.this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
    }

    //打开网页
    private void callopenwebtwo(String tmp_sent_url) {
        // Shows the overlay, opens BBCoopweb with the URL and empty user and share fields, then
        // schedules the overlay to hide one second later.
        if (((pubapplication)getApplication()).isNetworkAvailable()) {
            //先打开过渡页面
            closeloadshowpar(true);
            Intent intent = new Intent();
            intent.setClass(ListmainBB.this, BBCoopweb.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("c_cur_url", tmp_sent_url);
            mBundle.putString("c_cur_user","");
            mBundle.putString("c_cur_username","");
            mBundle.putString("c_cur_userpic","");
            mBundle.putString("c_cur_usersex","");
            mBundle.putString("c_cur_area","");
            mBundle.putString("c_cur_areaname","");
            mBundle.putString("c_cur_wzgrade","0");
            mBundle.putInt("c_share",0);
            mBundle.putString("c_share_pic","");
            mBundle.putInt("c_share_sort",0);
            mBundle.putInt("c_share_ms",0);
            intent.putExtras(mBundle);
            startActivity(intent);
            // Runs as soon as startActivity returns, so the hide is only timed and not tied to the
            // page loading.
            closeloadshowpar(false);
        } else {
            ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
        }
    }

    //打开或延时关闭过渡条
    private void closeloadshowpar(boolean openclose) {
        // true shows the overlay at once; false hides it after 1000 ms. The Handler binds to the
        // calling thread's Looper, and every caller in this class runs on the main thread.
        if (openclose) {
            loadshowFramelayout.setVisibility(View.VISIBLE);
        } else {
            Handler parhandler = new Handler();
            parhandler.postDelayed(new Runnable() {
                public void run() {
                    loadshowFramelayout.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    //返回值处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For RETURN_QJTAG_CODE the picker leaves its choice in the SharedPreferences file
        // "SelectTagText". tag_type "1" sends tag_text as a search keyword, and any other type
        // sends it as a tag name; either way ListbbxcSou opens with the text as its title.
        // tag_type must be present on an OK result, because its default is null and
        // equalsIgnoreCase would throw.
        switch (requestCode) {
            case RETURN_QJTAG_CODE://筛选的值
                if (resultCode == RESULT_OK) {
                    SharedPreferences sharedPreferences = getSharedPreferences("SelectTagText", Context.MODE_PRIVATE);
                    String taginfordtxt = sharedPreferences.getString("tag_type", null);
                    String returntxt = sharedPreferences.getString("tag_text", null);
                    String toXml_uptag = "";
                    String toxml_uptag_name = "";
                    if (taginfordtxt.equalsIgnoreCase("1")) {
                        toXml_uptag = returntxt;
                        toxml_uptag_name = "";
                    } else {
                        toXml_uptag = "";
                        toxml_uptag_name = returntxt;
                    }
                    Intent intent = new Intent();
                    intent.setClass(ListmainBB.this, ListbbxcSou.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("c_in_tag", toxml_uptag_name);
                    mBundle.putString("c_in_showtag", toxml_uptag_name);
                    mBundle.putString("c_in_soukey", toXml_uptag);
                    mBundle.putString("c_in_type", "");
                    mBundle.putString("c_in_sort", "");
                    mBundle.putString("c_in_sortxl", "");
                    mBundle.putString("c_in_cynum", "");
                    mBundle.putString("c_in_title", returntxt);
                    mBundle.putString("c_in_lana", "");
                    mBundle.putInt("c_in_fs", 1);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
                break;
            case REQUEST_CODE_GLTAG://处理预约成功
                // On success, the book-or-same-kind choice
                // (i_tmp_ishbqj) and the list marker (i_tmp_isyylb) select the sort and
                // subcategory to query. The footer menu always sets the marker to 2.
                if (resultCode == RESULT_OK) {
                    ((pubapplication)getApplication()).progress_wait(this,2000, R.string.yjsc_message);
                    // Example: booking (i_tmp_ishbqj 1) with marker 2 runs sort "8", subcategory
                    // "815"; its result arrives as message 93 and opens the reader. Same-kind with
                    // marker 2 runs sort "2" with no subcategory; its result arrives as 94 and
                    // opens the show screen. te_limit 0 skips the overlay while progress_wait is
                    // shown.
                    if (i_tmp_ishbqj == 1) {
                        //预约
                        if (i_tmp_isyylb == 2) {
                            load_Thread(92, 0, "8", "815", "", "1");
                        } else if (i_tmp_isyylb == 3) {
                            load_Thread(92, 0, "8", "837", "", "1");
                        } else if (i_tmp_isyylb == 4) {
                            load_Thread(92, 0, "8", "838", "", "1");
                        } else if (i_tmp_isyylb == 6) {
                            load_Thread(92, 0, "8", "835", "", "1");
                        } else {
                            load_Thread(92, 0, "8", "834", "", "1");
                        }
                    } else {
                        //同类
                        if (i_tmp_isyylb == 2) {
                            load_Thread(92, 0, "2", "", "", "1");
                        } else if (i_tmp_isyylb == 3) {
                            load_Thread(92, 0, "3", "32", "", "1");
                        } else if (i_tmp_isyylb == 4) {
                            load_Thread(92, 0, "3", "33", "", "1");
                        } else if (i_tmp_isyylb == 6) {
                            load_Thread(92, 0, "3", "37", "", "1");
                        } else {
                            load_Thread(92, 0, "1", "", "", "1");
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // TOP_SHOW_HEIGHT is a static field on PullRefreshLayout, so it is set again on every
        // resume: the taller value when the search panel is visible and the shorter one otherwise.
        if (lay_listmainbb_search.getVisibility() == View.VISIBLE) {
            PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_250);
        } else {
            PullRefreshLayout.TOP_SHOW_HEIGHT = getResources().getDimensionPixelSize(R.dimen.photo_thum_160);
        }
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library sees when this screen
        // is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        //停止计时器线程；未到的复位在此完成
        tExit.cancel();
        task.run();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. The first press arms the exit and shows a toast, and a
        // press while armed finishes this screen and calls exitmain. The method returns false for
        // every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                ((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));
                // hasTask stops a second timer from being scheduled while one reset is still
                // pending.
                if (!hasTask) {
                    hasTask = true;
                    // After two seconds the armed state is cleared, so two presses must fall
                    // inside that window to exit. A TimerTask runs only once, so each reset is a
                    // new one that runs task.
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            task.run();
                        }
                    }, 2000);
                }
            } else {
                finish();
                ((pubapplication)getApplication()).exitmain();
            }
        }
        return false;
    }

    /**
     * Looked up in onInit and used only by the search button to hide the keyboard.
     */
    InputMethodManager tmp_cur_imm;
    /**
     * These flags are static, so they are shared by every instance of this screen. hasTask is
     * true while a reset is scheduled; the reset clears both flags.
     */
    private static boolean isExit = false;
    private static boolean hasTask = false;
    /**
     * One Timer per instance, whose thread runs the delayed reset. onDestroy cancels it, and a
     * cancelled Timer accepts no new tasks.
     */
    Timer tExit = new Timer();
    /**
     * Reset body shared by the timer wrapper and by onDestroy. When the timer calls it, it runs on
     * the timer's thread, not the main thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = false;
        }
    };

    /**
     * Called one second after a pull refresh starts. It hides the spinner and shows the arrow. If
     * the layout is still pulled out it shows the release hint with the up rotation; otherwise it
     * shows the pull-down hint. The update time comes from GetNowDate(2).
     */
    private void pull_dataloaded() {
        // The guard makes this a no-op unless a pull refresh started the load.
        if (mInLoading) {
            mInLoading = false;
            mPullLayout.setEnableStopInActionView(false);
            mPullLayout.hideActionView();
            mActionImage.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            if (mPullLayout.isPullOut()) {
                mActionText.setText(R.string.note_pull_refresh);
                mActionImage.clearAnimation();
                mActionImage.startAnimation(mRotateUpAnimation);
            } else {
                mActionText.setText(R.string.note_pull_down);
            }
            mTimeText.setText(getString(R.string.note_update_at,((pubapplication)getApplication()).GetNowDate(2)));
        }
    }

    /**
     * The header's show and hide callbacks need no work; header text and icons change only in the
     * pull callbacks below.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    /**
     * On pull-out, shows the release hint and rotates the arrow up, but only while no load is
     * running.
     */
    @Override
    public void onPullOut() {
        if (    !mInLoading) {
            mActionText.setText(R.string.note_pull_refresh);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateUpAnimation);
        }
    }

    /**
     * On pull-in, brings back the pull-down hint and the down rotation, again only while idle.
     */
    @Override
    public void onPullIn() {
        if (!mInLoading) {
            mActionText.setText(R.string.note_pull_down);
            mActionImage.clearAnimation();
            mActionImage.startAnimation(mRotateDownAnimation);
        }
    }

    /**
     * Starts a pull refresh. It marks the load as running, enables stop-in-action-view, swaps the
     * arrow for the spinner and posts MSG_LOADING, which clears the cache slot and reloads page 1.
     * The mInLoading check stops another snap from starting a second load.
     */
    @Override
    public void onSnapToTop() {
        if (!mInLoading) {
            mInLoading = true;
            mPullLayout.setEnableStopInActionView(true);
            mActionImage.clearAnimation();
            mActionImage.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mActionText.setText(R.string.note_pull_loading);
            pull_mHandler.sendEmptyMessage(MSG_LOADING);
        }
    }
}
