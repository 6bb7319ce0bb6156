/*
 * Builds and runs an Android home screen. onCreate reads the launch extras. onInit finds the
 * views, gives each tap target an Intent or a web page, and starts the slogan and block
 * animations. onResume starts the network reads that fill the screen. load_Thread does that
 * network work on short-lived worker threads and puts each result, mostly an XML string, into a
 * Message whose what code picks a case in load_handler on the main thread. Those cases pass the
 * XML to parsers that add items to three grid adapters and size the grids, or that open a detail
 * screen for one record. Cached XML, configuration strings and fetch flags live on the shared
 * pubapplication object, while per-instance booleans keep onResume from adding the same grid items
 * twice.
 */
package com.ixvevio.bbxc;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;
import com.bumptech.glide.Glide;
import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.ixvevio.bbxc.tools.MMAlert.OnAlertSelectId;
import com.ixvevio.bbxc.tools.MMAlert;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Besides the view references, the instance keeps the three adapter instances that the XML parsers
 * append to, and selection fields that carry one tapped item's data from a grid click to a later
 * result callback or to showdzmorepub.
 */
public class Bbxcmain extends LanBaseActivity {

	/**
	 * Root layout. onInit adds the loading overlay to it, and onFrameImageInit later adds the
	 * mobile-number overlay. Both are full size and placed after the content, so they draw on top
	 * of it.
	 */
	RelativeLayout bbxcmain_RLayout; //父对象
	/**
	 * Cleared in onInit, and cleared again when message 20 shows notice image A.
	 */
	TextView txt_bbxcmain_title; //位置提醒
	//三图块
	LinearLayout lay_bbxcmain_bb,lay_bbxcmain_hb,lay_bbxcmain_dg,lay_bbxcmain_hl; //类型
	/**
	 * Hidden in onInit and made visible only by readshowtag, once a tag list with at least one "|"
	 * separator exists.
	 */
	HorizontalScrollView hlay_bbxcmain_tag; //活动标签滚动布局
	/**
	 * Holds one column per tag. setsortGridView sets its width and column count so the tags form a
	 * single row that scrolls sideways inside hlay_bbxcmain_tag.
	 */
	GridView gview_bbxcmain_tag;
	//推荐商品/活力/随机
	GridView gview_bbxcmain_sp,gview_bbxcmain_hl,gview_bbxcmain_sj;
	
	/**
	 * Hidden in onInit. webztmbdatatoxml shows it only in display mode "2" and only when the icon
	 * list splits into more than two entries.
	 */
	LinearLayout lay_hlqjmain_ztmb;
	ImageView img_hlqjmain_ztmb_a; //首页专题描边A
	ImageView img_hlqjmain_ztmb_b; //首页专题描边B
	ImageView img_hlqjmain_ztmb_c; //首页专题描边C
	
	/**
	 * Shown by message 20 when c_cur_yhmhd_url is longer than one character, hidden otherwise; its
	 * close icon hides it until the next configuration message.
	 */
	FrameLayout flay_bbxcmain_yqhl; //邀请好礼围绕内容
	/**
	 * Shows one slogan at a time; the message-21 chain swaps the text every three seconds, with
	 * slide-in and slide-out animations set in onInit.
	 */
	TextSwitcher txt_bbxcmain_tghint; //推广提示内容
	/**
	 * Hidden together with gview_bbxcmain_sj whenever c_cur_cjcj_issj is "0".
	 */
	LinearLayout lay_bbxcmain_sjmore; //更多猜您喜欢
	
	/**
	 * Tapping it runs the action chosen by c_cur_tz_flag_a; message 20 loads its picture from
	 * c_cur_tz_pic_a.
	 */
	ImageView img_bbxcmain_tzpic; //通知图片主
	ImageView img_bbxcmain_tzpic_c; //通知图片辅
	/**
	 * Starts hidden and receives the tap for image C; message 20 shows it once a picture URL
	 * longer than one character is configured.
	 */
	LinearLayout lay_bbxcmain_tz_c; //通知图片辅布局
	/**
	 * Visibility is set in onInit and can be turned on again by message 20, both from the ",2,"
	 * test on c_cur_yjzz_flag.
	 */
	LinearLayout lay_bbxcmain_foot_yjzz;
	
	/**
	 * Replaced by a new adapter each time setsortGridView runs, bound to the current
	 * m_loc_list_sorttxt.
	 */
	GridViewTagAdapter grid_adapter; //标签网格适配器
	
	/**
	 * Filled by webxspdatatoxml; its rows open the video maker through showdzmorepub.
	 */
	private CJAdapterSP adapter_sp; //推荐商品适配器
	private CJAdapterHL adapter_hl; //活力适配器
	/**
	 * A second CJAdapterHL instance, separate from adapter_hl, so the two grids keep their own
	 * item lists; websjdatatoxml appends to it.
	 */
	private CJAdapterHL adapter_sj; //随机(猜你喜欢)适配器
	
	/**
	 * Split on "@" from the configured hint text. The message-21 chain reads it by txt_gd_i modulo
	 * its length, so a split with a single element still works.
	 */
	private String[] txt_gd_items; //标语文本内容
	/**
	 * Only increases. The modulo in message 21 keeps the index inside txt_gd_items, even after
	 * message 20 replaces the array with a shorter one.
	 */
	private int txt_gd_i=0; //标语滚动计数
	
	/**
	 * Created in onInit and used only to send mini-program launch requests from the notice image
	 * handlers.
	 */
	private IWXAPI weixin_api; //微信接口
	
	/**
	 * Set inside the parse loop of webxspdatatoxml after an item has been added. While it is true,
	 * onResume does not parse the product XML again, which would append the same items a second
	 * time.
	 */
	private boolean c_tmp_cur_dszpflag=false; //主页轮询代售注频标志
	/**
	 * Same role for webhlqjdatatoxml and adapter_hl: once set, onResume neither fetches nor parses
	 * the main list again for this instance.
	 */
	private boolean c_tmp_cur_hlqjflag=false; //活力球机频标志
	/**
	 * Same role for websjdatatoxml and adapter_sj; both onResume and message 20 check it before
	 * filling the random grid.
	 */
	private boolean c_tmp_cur_sjflag=false; //随机球机频标志
	
	/**
	 * fordhtime uses it as a four-step counter that runs 1, 2, 3, 4 and back to 1. The value picks
	 * which block animates on the next tick.
	 */
	private int c_tmp_rotate_isdgxc=1; //判断是否旋转的标志(1：旋转 2：不旋转) //默认动画开启

	/**
	 * Rebuilt by getsortList. It holds the visible tags followed by the "more" label, and
	 * GridViewTagAdapter reads it by position.
	 */
	List<String> m_loc_list_sorttxt= new ArrayList<String>();
	/**
	 * Starts as a two-element array. webztmbdatatoxml replaces it with the split tag list, and the
	 * three topic image clicks index into it by 0, 1 and 2.
	 */
	String[] arr_zttaglist = new String[2];
	/**
	 * Replaced by the split icon URL list; webztmbdatatoxml reads entries 0 to 2 only after
	 * checking that there are more than two.
	 */
	String[] arr_zticolist = new String[2];
	
	/**
	 * A single Animation instance, started on the rotating blocks in turn and also on
	 * lay_bbxcmain_sp_b.
	 */
	Animation img_rotate_anim;
	
	/**
	 * Request codes that onActivityResult switches on. ADDDZ is the video maker started by
	 * showdzmorepub, and MORE_PIC is an image picker result.
	 */
	private final int REQUEST_CODE_ADDDZ = 2001;
	private final int REQUEST_CODE_MORE_PIC=1001;
	/**
	 * Used when HBPTView is opened from a grid tap or after a picker result; onActivityResult
	 * takes no action for it.
	 */
	private final int RETURN_REFRESH_CODE=1002;
	/**
	 * Used by jumptogltag for SelectGLTag; a RESULT_OK answer starts load_Thread 92.
	 */
	private final int REQUEST_CODE_GLTAG=2002;
	
	/**
	 * Full-screen loading layer added in onInit. closeloadshowpar(true) shows it, and
	 * closeloadshowpar(false) hides it one second later.
	 */
	private View loadshowFramelayout=null; //自定义淡入淡出
	/**
	 * Stays null until onFrameImageInit builds it, so every caller tests for null before showing
	 * it.
	 */
	private View loadshowFrameImagelayout=null;//图片弹窗
	
	/**
	 * Written on worker threads by load_Thread cases 20, 25 and 35. Each case copies it into its
	 * own Message bundle right after the read.
	 */
	private String cur_tmp_returnxml; //当前返回的xml串
	
	/**
	 * The c_sel_tmp_ fields are filled when a CJAdapterHL picture with a link id is tapped. They
	 * are read back when an image picker result arrives for REQUEST_CODE_MORE_PIC.
	 */
	private String c_sel_tmp_linkid="";//商品id
	private String c_sel_tmp_hlid="";//活力id
	private String c_sel_tmp_type="";//活力类型
	private String c_sel_tmp_sort="";//活力类别(sort)
	private String c_sel_tmp_xl="";//活力二级类别(sortxl)
	private String c_sel_tmp_title="";//活力标题
	private String c_sel_tmp_pic="";//活力缩略图
	private String c_sel_tmp_price="";//商品的价格
	/**
	 * 320 by 486 is also the fallback page size the parsers use when c_pagew or c_pageh is not
	 * numeric.
	 */
	private int c_sel_tmp_pwidth=320;//活力缩略图的宽
	private int c_sel_tmp_pheight=486;//活力缩略图的高
	
	/**
	 * Set from the launch extras. If a key is missing from a non-null bundle, Bundle.getString
	 * returns null, and onCreate then skips onGoInJump.
	 */
	private String c_afferent_type=""; //传入的类型
	private String c_afferent_value=""; //传入值
	
	/**
	 * Default pixel sizes that onInit replaces with dimension resources. The parsers use tmp_240
	 * and tmp_200 as row heights and tmp_grid_num to bound how many items they add.
	 */
	private int tmp_240=400; //自定义计算最大列值
	private int tmp_200=360; //同上
	private int tmp_grid_num=360; //全局最大数值
	
	/**
	 * The c_cur_tmp_xsp fields are copied from a product row when its play button is tapped.
	 * showdzmorepub then reads them and may rewrite the price.
	 */
	private String c_cur_tmp_xspid=""; //邀请ID(拼团专用)
	/**
	 * Must hold numeric text when showdzmorepub applies a member discount, because that path runs
	 * Float.parseFloat on it.
	 */
	private String c_cur_tmp_xspprice="0"; //邀请ID对应的价格(拼团专用)
	private String c_cur_tmp_xsptitle=""; //邀请ID对应的标题(拼团专用)
	private String c_cur_tmp_xspurl=""; //邀请的URL链接(拼团专用)
	private String c_cur_tmp_xspmburl=""; //邀请的模板URL链接(拼团专用)
	private String c_cur_tmp_xspmbcmd=""; //邀请的模板URL命令(拼团专用)
	private String c_cur_tmp_xsppycmd=""; //邀请的代码命令(拼团专用)
	private String c_cur_tmp_xspspbb=""; //邀请的代码是否特定旧版本不显示(拼团专用)
	
	/**
	 * Passed as the tag to ListmainBB and as the sort argument in load_Thread cases 90 and 91.
	 */
	private String c_tmp_hl_one="2"; //活力球机首个取值
	/**
	 * Passed as the type to ListBBSP from the "more" link, and as an argument in load_Thread case
	 * 80.
	 */
	private String c_tmp_sp_one="21"; //首页球机首个取值
	
	/**
	 * Set by the lay_bbxcmain_foot_yjzz choices and read in onActivityResult to choose the
	 * arguments for load_Thread 92.
	 */
	private int i_tmp_ishbqj=1; //半球机标志(2:半球 1:全球 默认全球)
	/**
	 * Set by jumptogltag and read in onActivityResult. The callers here pass 2, which selects the
	 * first branch inside each half of that switch.
	 */
	private int i_tmp_isyylb=2; //易用分类标志(1:列表 2:大图 默认大图)
	/*************************************
	OnCreate Handle
	****************************************/
	@Override
	protected int getStatusBarBackgroundColor() {
		// Supplies the status-bar colour to the base class; onCreate also sets the same colour
		// directly.
		return getResources().getColor(R.color.yellow_6);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.bbxcmain);
		setStatusBarBackgroundColor(getResources().getColor(R.color.yellow_6));

		// The thread policy only logs disk and network access on this thread. The VM policy ends
		// the process when a leaked SQLite object is detected.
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

        // Extras are optional; with no bundle, both values keep their initial empty strings.
        Bundle bundle = getIntent().getExtras();
        //得到传入的type和value
        if (bundle != null) {
        	c_afferent_type = bundle.getString("c_in_type");
        	c_afferent_value = bundle.getString("c_in_value");
        }
        
		// onInit has to run before onGoInJump, because the web openers that onGoInJump calls use
		// loadshowFramelayout, which onInit creates.
		onInit();
	    
        //有传入值时跳转
	    if(c_afferent_type!=null&&c_afferent_value!=null){
	    	// With no extras both values are "", so this call runs but none of its branches match:
	    	// each needs type "1", "2" or "3" and a value longer than one character.
	    	onGoInJump();
	    }
	}
	
	/**********************************************************************
	消息处理函数
	************************************************************************/
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			String items_xml="";
			switch (msg.what) {
			//登录信息超时
			case 3:
				// Reached after the user extension read (load_Thread 28, whose callback posts what
				// 3). When c_pub_user_zxfalg is "1", the stored login is cleared.
				if(((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
					// 清空登录状态信息
					((pubapplication)getApplication()).userlogout();
				}
				break;
			//导读首页
			case 20:
				// Case 20 receives the configuration XML from load_Thread 20 or from the case-27
				// callback. After a good parse it re-splits the slogans, and unless
				// c_cur_show_mbzt is "0" it starts load_Thread 23. Case 23 refreshes the stored
				// alioss credentials when they are missing or expired; its closing message 23 has
				// no case here.
				items_xml = msg.getData().getString("msg_a");
				//传入配置中心xml
				String is_erroo=((pubapplication)getApplication()).readwebauyousetdatatoxml(items_xml);
		        // The configuration parser returns "@error@" when the XML fails to parse.
		        // Resetting c_cur_auyouset to 0 makes the next onResume request the configuration
		        // again. Any other non-empty return is treated further down as update hint text.
		        if(is_erroo.equalsIgnoreCase("@error@"))
				{
		        	((pubapplication) getApplication()).c_cur_auyouset=0;
		        	break;
				}
		        /////////////////////////////
		        //处理数据
		        /////////////////////////////
		        txt_gd_items =((pubapplication)getApplication()).c_cur_main_dthint.split("@");
		        //启动线程加载模板
		        if(!((pubapplication)getApplication()).c_cur_show_mbzt.equalsIgnoreCase("0"))
		        	load_Thread(23,"","","","","");
				//显示通知图片内容(主图A)
		        if(!((pubapplication)getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")){
			        // A picture value of one character or less is ignored, and the title text is
			        // left as it was.
			        if(((pubapplication)getApplication()).c_cur_tz_pic_a.length()>1){
			        	img_bbxcmain_tzpic.setImageDrawable(null);
			        	// The picture is cleared first so the previous image does not stay visible
			        	// while the new one loads.
			        	ImageManager2.from(Bbxcmain.this).displayImage(img_bbxcmain_tzpic, ((pubapplication)getApplication()).c_cur_tz_pic_a,-1, 0, 0, 1, 1);
			        	txt_bbxcmain_title.setText("");
			        }
		        }
		        //显示通知图片辅(主图C)
		        if(!((pubapplication)getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")){
			        if(((pubapplication)getApplication()).c_cur_tz_pic_c.length()>1){
			        	img_bbxcmain_tzpic_c.setImageDrawable(null);
			        	ImageManager2.from(Bbxcmain.this).displayImage(img_bbxcmain_tzpic_c, ((pubapplication)getApplication()).c_cur_tz_pic_c,-1,0,0,1,1);
			    		// Image C's layout starts hidden in onInit and appears only once a picture
			    		// is configured; its click handler then runs the c_cur_tz_flag_c action.
			    		lay_bbxcmain_tz_c.setVisibility(View.VISIBLE);
			        }
		        }		        
		        //判断是否配置易用直助

	    		if(((pubapplication)getApplication()).c_cur_yjzz_flag.indexOf(",2,")>0)
	    			lay_bbxcmain_foot_yjzz.setVisibility(View.VISIBLE);
	    		
	    		//判断是否显示猜您喜欢
	    		if(((pubapplication)getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")){
	    			// The random grid and its "more" link are shown or hidden again here, because
	    			// the refreshed configuration may have changed c_cur_cjcj_issj.
	    			gview_bbxcmain_sj.setVisibility(View.GONE);
	    			lay_bbxcmain_sjmore.setVisibility(View.GONE);
	    		}
	    		else{
	    			gview_bbxcmain_sj.setVisibility(View.VISIBLE);
	    			lay_bbxcmain_sjmore.setVisibility(View.VISIBLE);
	    		}
	    		//判断是否显示
	    		if(!c_tmp_cur_sjflag){
	    			// Runs only while the random grid is still empty and enabled with "1". Cached
	    			// XML on the application object is parsed directly; otherwise load_Thread 83
	    			// fetches it and message 83 parses it.
	    			if(((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("1")){
	    				if(((pubapplication)getApplication()).c_cur_tmp_websjxml.length()==0){
	    					load_Thread(83, "","","","","");
	    				}
	    				else{
		    	    		websjdatatoxml(((pubapplication)getApplication()).c_cur_tmp_websjxml,"20",adapter_sj);
	    				}
	    			}
	    		}

		        //处理邀请好礼
		        if(((pubapplication)getApplication()).c_cur_yhmhd_url.length()>1)
		        	flay_bbxcmain_yqhl.setVisibility(View.VISIBLE);
		        else
		        	flay_bbxcmain_yqhl.setVisibility(View.GONE);

		        //检查升级
		        if(is_erroo.length()>0){
			        // Update handling: mode "1" is changed to "2" without a dialog, and mode "2"
			        // shows nothing. Any other mode opens apkupdatedownhint, which itself sets
			        // "2", so the dialog appears once per mode change.
			        if(((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
			        	((pubapplication)getApplication()).c_pub_App_updatemode="2"; //避免不断提示启动
			        }
			        else if(!((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2"))
			        	apkupdatedownhint(is_erroo,((pubapplication)getApplication()).c_pub_App_updatemode);
		        }
		        //已登录但手机号不完整时显示弹窗
		        if(((pubapplication)getApplication()).c_pub_cur_user.length()>0&&((pubapplication)getApplication()).c_pub_cur_mob.length()<11&&((pubapplication)getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
		        	// The verification overlay appears when a user is logged in, the stored mobile
		        	// number has fewer than 11 characters and the registration flag is "3". It is
		        	// built on first use.
		        	if(loadshowFrameImagelayout==null)
		        		onFrameImageInit();
		        	loadshowFrameImagelayout.setVisibility(View.VISIBLE);
		        }
				break;
			//猜您喜欢数据
			case 83:
				items_xml = msg.getData().getString("msg_a");
				// The parser caps the items at c_pub_cur_displaymetrics / tmp_grid_num * 2, for
				// example 1080 / 360 * 2 = 6. It appends to adapter_sj and then sets the grid
				// height.
				websjdatatoxml(items_xml,"20",adapter_sj);//最大取20
				break;				
			//Loding中键图模板数据刷新
			case 35:
				items_xml = msg.getData().getString("msg_a");
				// Rebuilds the topic tag strings on the application object, then shows either the
				// tag bar or the three topic images, depending on c_cur_show_mbzt.
				webztmbdatatoxml(items_xml);
				break;
			//API-Z-球机接口
			case 90:
				items_xml = msg.getData().getString("msg_a");
				// XML from load_Thread 90, or from the case-91 callback, which also caches it on
				// the application object; items go to adapter_hl.
				webhlqjdatatoxml(items_xml,"20",adapter_hl);//最大取20
				break;
			//商品查询接口
			case 80:
				items_xml = msg.getData().getString("msg_a");
				// Product XML from load_Thread 80, parsed into adapter_sp, with the same
				// screen-width cap as the other grids.
				webxspdatatoxml(items_xml,"20",adapter_sp);//最大取20
				break;
			//邀请好礼
			case 25:
				items_xml = msg.getData().getString("msg_a");
				// Mode 2 reaches BBQJShow as c_go_edit. This path starts from a deep link whose
				// c_lb is "10".
				webhlqjiddatatoxml(items_xml,2);
				break;
			//查询开红包1
			case 93:
				// Messages 93 and 94 read XML that the load_Thread 92 callback stored on the
				// application object before posting. Message 94 reopens a record with edit mode 3,
				// under which a parse failure shows a message.
				yjschbdatatoxml(((pubapplication) getApplication()).c_cur_tmp_yjschbxml);
				break;
			//查询开红包2
			case 94:
				//查询原有开红包值
		        webhlqjiddatatoxml(((pubapplication) getApplication()).c_cur_tmp_yjscqjxml,3);
				break;
			case 21:
				if (isDestroyed()) break;
				// Example: with three slogans and txt_gd_i at 4, the text shown is item 4 % 3 = 1,
				// the second slogan.
				txt_bbxcmain_tghint.setText(txt_gd_items[txt_gd_i % txt_gd_items.length]);
				txt_gd_i++;
				// Each run of message 21 queues the next one 3000 ms later, until the activity is
				// destroyed. One initial 21 keeps the slogan rotating, and every extra 21 sent starts
				// another parallel chain.
				Message tmp_msg=load_handler.obtainMessage(1);
				tmp_msg.what = 21;
				//MessageDelayed的第二个数据是毫秒数
				load_handler.sendMessageDelayed(tmp_msg, 3000);
				break;
			}
		}
	};
	//返回键退出标志
	private static boolean isExit = false;
	/**
	 * These flags are static, so they are shared by every instance of this activity in the
	 * process. hasTask is true while a reset is scheduled.
	 */
	private static boolean hasTask = false;
	/**
	 * Timer thread used only for the two-second back-press reset; onDestroy cancels it.
	 */
	Timer tExit = new Timer();
	/**
	 * Shared reset body. It runs from a fresh TimerTask each time a reset is scheduled, and once
	 * directly in onDestroy.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false; // 取消退出
			hasTask = false;
		}
	};

	/**
	 * Receives deep-link parameters in onLink and first-install parameters in onInstall from the
	 * Umeng link SDK. readumengulink, onNewIntent and onInstall pass URIs to it.
	 */
	UMLinkListener umlinkAdapter = new UMLinkListener() {
		@Override
		public void onLink(String path, HashMap<String, String> queryParams) {

			//在此处理页面跳转
			if (!queryParams.isEmpty()) {
				// Nothing is opened when the parameter map is empty, or when c_lb is neither "1"
				// nor "10".
				String tmp_c_lb="";
				String tmp_c_soutag="";
				String tmp_c_soutype="";
				String tmp_c_sousort="";
				String tmp_c_souid="";
				String tmp_c_sousortxl="";
				String tmp_c_soulana="";
				// Keys are compared ignoring case, and each value is fetched with the key as sent.
				Iterator<String> iterator = queryParams.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key.equalsIgnoreCase("c_lb")) 
						tmp_c_lb = queryParams.get(key);
					else if(key.equalsIgnoreCase("c_soutag"))
						tmp_c_soutag=queryParams.get(key);
					else if(key.equalsIgnoreCase("c_soutype"))
						tmp_c_soutype=queryParams.get(key);
					else if(key.equalsIgnoreCase("c_sousort"))
						tmp_c_sousort=queryParams.get(key);
					else if(key.equalsIgnoreCase("c_sousortxl"))
						tmp_c_sousortxl=queryParams.get(key);
					else if(key.equalsIgnoreCase("c_souid"))
						tmp_c_souid=queryParams.get(key);
					else if(key.equalsIgnoreCase("c_soulana"))
						tmp_c_soulana=queryParams.get(key);
				}
				//根据参数跳转
				if(tmp_c_lb.equalsIgnoreCase("1")){
					// c_lb "1" opens the search list when at least one of the five search values
					// is present; c_souid is not read in this branch.
					if(tmp_c_soutag.length()>0||tmp_c_soutype.length()>0||tmp_c_sousort.length()>0||tmp_c_sousortxl.length()>0||tmp_c_soulana.length()>0){
						Intent intent_b = new Intent();
						intent_b.setClass(Bbxcmain.this, ListbbxcSou.class);
						Bundle bundle_b = new Bundle();
						bundle_b.putString("c_in_tag", tmp_c_soutag);
						bundle_b.putString("c_in_showtag", tmp_c_soutag);
						bundle_b.putString("c_in_soukey", "");
						bundle_b.putString("c_in_type", tmp_c_soutype);
						bundle_b.putString("c_in_sort", tmp_c_sousort);
						bundle_b.putString("c_in_sortxl", tmp_c_sousortxl);
						bundle_b.putString("c_in_cynum", "");
						bundle_b.putString("c_in_title", "");
						bundle_b.putString("c_in_lana", tmp_c_soulana);
						bundle_b.putInt("c_in_fs", 2);
						intent_b.putExtras(bundle_b);
						startActivity(intent_b);
					}
				}
				else if(tmp_c_lb.equalsIgnoreCase("10")){
					// c_lb "10" with an id fetches one record through load_Thread 25. Message 25
					// then parses it and opens BBQJShow.
					if(tmp_c_souid.length()>0){
						//打开请柬
						((pubapplication)getApplication()).showpubToast("正在打开请柬，请稍等...");
						load_Thread(25,tmp_c_souid,"","","","");
					}
				}
			}
		}

		@Override
		public void onInstall(HashMap<String, String> queryParams, Uri appData) {
			//在此处理首次安装时的参数获取 c_tjuser c_hyts c_zchy
			String tmp_u_tjuser="",tmp_u_hyts="",tmp_u_zchy="";
			if(appData!=null&&!appData.toString().isEmpty()){
				String tmp_uri=appData.toString().toLowerCase();
				//推荐码
				if(tmp_uri.indexOf("c_tjuser=")>0&&((pubapplication)getApplication()).c_pub_cur_user.length()==0){
					// Read only when nobody is logged in and the key is found after position 0.
					// The literal values "null" and "undefined" count as empty.
					tmp_u_tjuser=tmp_uri.substring(tmp_uri.indexOf("c_tjuser=")+9);//9为字符串长度
					if(tmp_u_tjuser.indexOf("&")>=0)
						tmp_u_tjuser=tmp_u_tjuser.substring(0,tmp_u_tjuser.indexOf("&"));
					if(tmp_u_tjuser.equalsIgnoreCase("null")||tmp_u_tjuser.equalsIgnoreCase("undefined"))
						tmp_u_tjuser="";
					else{
						//缓存 推荐号存储
						SharedPreferences pubp_ulink = getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
						// The first stored referrer is kept. A later install link with a different
						// referrer has it replaced by the stored one before the registration below
						// uses it.
						String tmp_old_uid = pubp_ulink.getString("c_umeng_tjuser", "");
						if(tmp_old_uid.length()==0){
					        SharedPreferences.Editor editor = pubp_ulink.edit();
					        editor.putString("c_umeng_tjuser", tmp_u_tjuser);
					        editor.commit();
						}
						else
							tmp_u_tjuser=tmp_old_uid;
					}
				}
				//活动位存储
				if(tmp_uri.indexOf("c_hyts=")>0){
					// The activity position is stored only when none was saved before, and the
					// literal "null" or "undefined" is not stored.
					tmp_u_hyts=tmp_uri.substring(tmp_uri.indexOf("c_hyts=")+7);//7为字符串长度
					if(tmp_u_hyts.indexOf("&")>=0)
						tmp_u_hyts=tmp_u_hyts.substring(0,tmp_u_hyts.indexOf("&"));
					if(!tmp_u_hyts.equalsIgnoreCase("null")&&!tmp_u_hyts.equalsIgnoreCase("undefined")){
					    //缓存 活动位置存储
					   	SharedPreferences pubp_ulink = getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
				    	String tmp_old_hyts = pubp_ulink.getString("c_umeng_hyts", "");
				    	if(tmp_old_hyts.length()==0){
				            SharedPreferences.Editor editor = pubp_ulink.edit();
					        editor.putString("c_umeng_hyts", tmp_u_hyts);
					        editor.commit();
				    	}
					}
				}
				//自动注册
				if(((pubapplication)getApplication()).c_pub_cur_user.length()==0&&tmp_uri.indexOf("c_zchy=")>0){
					// Auto registration needs no logged-in user and a c_zchy value of 4 to 20
					// characters that passes ischkreguserid. load_Thread 26 then registers it with
					// the referrer, and only when checkuserid reports the id as unknown.
					tmp_u_zchy=tmp_uri.substring(tmp_uri.indexOf("c_zchy=")+7);//7为字符串长度
					if(tmp_u_zchy.indexOf("&")>=0)
						tmp_u_zchy=tmp_u_zchy.substring(0,tmp_u_zchy.indexOf("&"));
					if(tmp_u_zchy.equalsIgnoreCase("null")||tmp_u_zchy.equalsIgnoreCase("undefined"))
						tmp_u_zchy="";
					if(tmp_u_zchy.length()>= 4 && tmp_u_zchy.length()<=20){
						if(((pubapplication)getApplication()).ischkreguserid(tmp_u_zchy)){
							load_Thread(26,tmp_u_zchy,tmp_u_tjuser,"","","");
						}
					}
				}
				// The same URI also goes through handleUMLinkURI, so onLink can navigate on its
				// query parameters.
				MobclickLink.handleUMLinkURI(Bbxcmain.this, appData, umlinkAdapter);
			}
			//本地存储增加
		    //缓存 参数获取位置
		   	SharedPreferences pubp_ulink = getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
	        // Saved even when appData is null, so readumengulink stops asking for install
	        // parameters after the first answer.
	        SharedPreferences.Editor editor = pubp_ulink.edit();
	        editor.putBoolean("c_umeng_getparams", true);
		    editor.commit();
		    
		}

		// Errors reported by the link SDK are ignored, and the install flag stays unset, so the
		// next readumengulink asks again.
		@Override
		public void onError(String msg) {
			
		}
		
	};




    private void onInit() {
        // checktablecolumn runs only while no user is logged in.
        if (((pubapplication) getApplication()).c_pub_cur_user.length() == 0) {
            ((pubapplication) getApplication()).checktablecolumn();
        }
        // 0 means the configuration has not been requested. Setting 1 before starting load_Thread
        // 27 keeps onResume, which runs right after onCreate, from starting a second request.
        if (((pubapplication) getApplication()).c_cur_auyouset == 0) {
            ((pubapplication) getApplication()).c_cur_auyouset = 1;
            load_Thread(27, "", "", "", "", "'");
        }
        // When the stored width is still 480, it is replaced with the real display width and
        // height; the parsers divide that width by tmp_grid_num.
        if (((pubapplication) getApplication()).c_pub_cur_displaymetrics == 480) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ((pubapplication) getApplication()).c_pub_cur_displaymetrics = dm.widthPixels;// 屏幕宽
            ((pubapplication) getApplication()).c_pub_cur_displaymetrics_h = dm.heightPixels;// 屏幕高
        }
        // Creates the API object that the three mini-program targets of both notice image handlers
        // send their launch requests through.
        weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Pixel sizes from dimension resources replace the field defaults before any parser can
        // run on this instance.
        tmp_240 = getResources().getDimensionPixelSize(R.dimen.photo_thum_240);
        tmp_200 = getResources().getDimensionPixelSize(R.dimen.photo_thum_200);
        tmp_grid_num = getResources().getDimensionPixelSize(R.dimen.photo_thum_150);
        bbxcmain_RLayout = findViewById(R.id.bbxcmain_RLayout);
        // The loading overlay is inflated once, attached full size to the root and hidden until a
        // web page is opened.
        loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
        bbxcmain_RLayout.addView(loadshowFramelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadshowFramelayout.setVisibility(View.GONE);

        // 友盟网址读取
        readumengulink();

        txt_bbxcmain_title = findViewById(R.id.txt_bbxcmain_title);
        txt_bbxcmain_title.setText("");
        img_bbxcmain_tzpic = findViewById(R.id.img_bbxcmain_tzpic);
        // Notice image A does nothing while c_cur_tz_flag_a is "0". With a target longer than one
        // character, the flag picks the action: "1" a web page, "4" a web page after
        // substitutions, "2" any app that views the URI, "3" the market page of the package in the
        // URL field, "6" the market page of this app, "7" an in-app screen named by lm=.
        img_bbxcmain_tzpic.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("0")) {
                    if (((pubapplication) getApplication()).c_cur_tz_azurl_a.length() > 1) {
                        if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("1")) {
                            // 调用网站
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_a, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("4")) {
                            String c_tmpurl = ((pubapplication) getApplication()).c_cur_tz_azurl_a;
                            // Flag "4" example: the URL "…?login=yes&c_app=xxx&u=" sends a
                            // logged-out user to UserLogin. For user "u1" it becomes
                            // "…?login=yes&c_app=a<name_lm>&u=u1", with the user id appended to
                            // the very end.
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
                            if (((pubapplication) getApplication()).c_pub_cur_user.length() > 0) {
                                c_tmpurl = c_tmpurl + ((pubapplication) getApplication()).c_pub_cur_user;
                            }
                            // 调用网站
                            callopenweb(c_tmpurl, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("2")) {
                            // Flag "2" hands the raw URL to whatever app handles ACTION_VIEW for
                            // it; there is no catch here, unlike the market branches.
                            Uri uri = Uri.parse(((pubapplication) getApplication()).c_cur_tz_azurl_a);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("3")) {
                            try {
                                // startActivity throws when no app handles market: URIs, and the
                                // catch turns that into a toast.
                                Uri uri = Uri.parse("market://details?id=" + ((pubapplication) getApplication()).c_cur_tz_azurl_a);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法下载！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("6")) {
                            try {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ((pubapplication) getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
                            }
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_a.equalsIgnoreCase("7")) {
                            // Each value runs from just after its key to the next "&". Example:
                            // "…?lm=bbxc&lmid=21&tag=abc" gives lm "bbxc", lmid "21" and tag
                            // "abc", which open ListmainBB with c_in_xl "21" and c_in_soutag
                            // "abc". An lm that matches none of the names below does nothing.
                            if (((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=") >= 0) {
                                String c_tmp_lm = ((pubapplication) getApplication()).c_cur_tz_azurl_a.substring(((pubapplication) getApplication()).c_cur_tz_azurl_a.indexOf("lm=") + 3);
                                if (c_tmp_lm.indexOf("&") >= 0) {
                                    c_tmp_lm = c_tmp_lm.substring(0, c_tmp_lm.indexOf("&"));
                                }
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
                                    // "dzsp" passes lmid as the list type, so a URL without lmid=
                                    // opens ListBBSP with an empty type.
                                    Intent intent = new Intent(Bbxcmain.this, ListBBSP.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("c_in_type", c_tmp_lmid);
                                    bundle.putString("c_in_value", "");
                                    bundle.putInt("c_in_fs", 2);
                                    bundle.putInt("c_in_flag", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (c_tmp_lm.equalsIgnoreCase("zpcy")) {
                                    // The page base is the current web host, falling back to
                                    // c_pub_webdomain_m while c_pub_cur_webmain_m is empty; the
                                    // user id is added as the user parameter.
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
                                    // The mini program is requested only when the package
                                    // com.tencent.mm is installed. The three mini-program targets
                                    // differ only in the id field read from the application
                                    // object.
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_xcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxbbxcs")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_bbxcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxglxcx")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_ysid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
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
        img_bbxcmain_tzpic_c = findViewById(R.id.img_bbxcmain_tzpic_c);
        lay_bbxcmain_tz_c = findViewById(R.id.lay_bbxcmain_tz_c);
        lay_bbxcmain_tz_c.setVisibility(View.GONE);
        // Same dispatch as for image A, but reading the c_cur_tz_*_c configuration fields. The
        // listener sits on the layout around image C, which starts hidden.
        lay_bbxcmain_tz_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")) {
                    if (((pubapplication) getApplication()).c_cur_tz_azurl_c.length() > 1) {
                        if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("1")) {
                            // 调用网站
                            callopenweb(((pubapplication) getApplication()).c_cur_tz_azurl_c, 0, 0, "", "", "", 0);
                        } else if (((pubapplication) getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("4")) {
                            String c_tmpurl = ((pubapplication) getApplication()).c_cur_tz_azurl_c;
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
                                // Flag "3" for image C also treats the configured URL field as a
                                // package name for the market page.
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
                            if (((pubapplication) getApplication()).c_cur_tz_azurl_c.indexOf("lm=") >= 0) {
                                // The lm, lmid and tag values are cut out of c_cur_tz_azurl_c the
                                // same way as for image A.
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
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxbbxcs")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_bbxcsid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
                                        weixin_api.sendReq(req);// 发送打开小程序请求
                                    } else {
                                        ((pubapplication) getApplication()).showpubToast("对不起，您手机上没有安装微信，无法打开小程序！");
                                    }
                                } else if (c_tmp_lm.equalsIgnoreCase("wxglxcx")) {
                                    if (((pubapplication) getApplication()).checkApkExist(Bbxcmain.this, "com.tencent.mm")) {
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = ((pubapplication) getApplication()).wx_xcx_ysid;// 小程序用户名字
                                        req.path = "/pages/index/index"; // 拉起指定页面
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 线上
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
        txt_bbxcmain_tghint = findViewById(R.id.txt_bbxcmain_tghint);
        // The factory builds the TextViews that the switcher alternates between, with white text
        // at size 13.
        txt_bbxcmain_tghint.setFactory(new ViewFactory() {
            public View makeView() {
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
        // For language 2 the English hint text overwrites the shared c_cur_main_dthint, so later
        // readers of that field, message 20 included, get the English text.
        if (((pubapplication) getApplication()).c_cur_language == 2)
            ((pubapplication) getApplication()).c_cur_main_dthint = ((pubapplication) getApplication()).c_cur_main_dthint_en;
        txt_gd_items = ((pubapplication) getApplication()).c_cur_main_dthint.split("@");
        // Starts the single message-21 chain. obtainMessage sets what to 1, and it is then changed
        // to 21.
        Message message = load_handler.obtainMessage(1);
        message.what = 21;
        load_handler.sendMessage(message);
        hlay_bbxcmain_tag = findViewById(R.id.hlay_bbxcmain_tag);
        hlay_bbxcmain_tag.setVisibility(View.GONE);
        gview_bbxcmain_tag = findViewById(R.id.gview_bbxcmain_tag);
        lay_hlqjmain_ztmb = findViewById(R.id.lay_bbxcmain_ztmb);
        lay_hlqjmain_ztmb.setVisibility(View.GONE);
        img_hlqjmain_ztmb_a = findViewById(R.id.img_bbxcmain_ztmb_a);
        // Topic image A opens the search list for the first tag. A stored tag "Spring_spr" is
        // shown as "Spring" and searched as "spr"; with no "_" after position 0, both values are
        // the whole entry.
        img_hlqjmain_ztmb_a.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (arr_zttaglist.length > 0) {
                    String c_pub_cur_zttag = arr_zttaglist[0];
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
        img_hlqjmain_ztmb_b = findViewById(R.id.img_bbxcmain_ztmb_b);
        img_hlqjmain_ztmb_b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Image B needs a second entry, and image C below needs a third; otherwise a toast
                // says the topic cannot be opened.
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
        img_hlqjmain_ztmb_c = findViewById(R.id.img_bbxcmain_ztmb_c);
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
        TextView txt_bbxcmain_foot_hl = findViewById(R.id.txt_bbxcmain_foot_hl);
        // With c_cur_sh_flag "1" the footer item gets another label and opens Listbbxcqy with the
        // fixed tag "8" and xl "815". Otherwise it opens ListmainBB with c_tmp_hl_one as the tag.
        if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
            txt_bbxcmain_foot_hl.setText(getResources().getString(R.string.nav_hlqj));
        }
        LinearLayout lay_bbxcmain_foot_hl = findViewById(R.id.lay_bbxcmain_foot_hl);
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
        lay_bbxcmain_foot_yjzz = findViewById(R.id.lay_bbxcmain_foot_yjzz);
        // indexOf must be above 0, so ",2," at the very start does not count: "1,2,3" gives 1 and
        // shows the button, while ",2,3" gives 0 and hides it.
        if (((pubapplication) getApplication()).c_cur_yjzz_flag.indexOf(",2,") > 0)
            lay_bbxcmain_foot_yjzz.setVisibility(View.VISIBLE);
        else
            lay_bbxcmain_foot_yjzz.setVisibility(View.GONE);
        // Flag "1" goes straight to the category picker. Otherwise a three-item menu either sets
        // i_tmp_ishbqj to 1 or 2 before jumptogltag(2), or opens Pyqmain. onActivityResult reads
        // i_tmp_ishbqj when the picker returns.
        lay_bbxcmain_foot_yjzz.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (((pubapplication) getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")) {
                    i_tmp_ishbqj = 1;
                    jumptogltag(2);
                } else {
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
        LinearLayout lay_bbxcmain_foot_fxgd = findViewById(R.id.lay_bbxcmain_foot_fxgd);
        lay_bbxcmain_foot_fxgd.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // REORDER_TO_FRONT brings an existing FindView instance forward instead of
                // stacking another one.
                intent.setClass(Bbxcmain.this, FindView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        LinearLayout lay_bbxcmain_foot_my = findViewById(R.id.lay_bbxcmain_foot_my);
        lay_bbxcmain_foot_my.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Logged-out users are sent to UserLogin instead of UserMain.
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
        // lay_bbxcmain_hl, _dg, _bb and _hb are the four blocks that fordhtime animates in turn.
        // Each one opens its own list screen when tapped.
        lay_bbxcmain_hl = findViewById(R.id.lay_bbxcmain_hl);
        lay_bbxcmain_hl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // In mode "1" the blocks open Listbbxcqy with tag "8", xl "815" and a fixed search
                // word, instead of ListmainBB with tag "2" and a block-specific xl such as "22".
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
        lay_bbxcmain_bb = findViewById(R.id.lay_bbxcmain_bb);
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
        lay_bbxcmain_dg = findViewById(R.id.lay_bbxcmain_dg);
        lay_bbxcmain_dg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // When c_cur_cjcj_isdgxc is "0", a dialog is shown and the block is hidden;
                // fordhtime keeps animating the hidden view.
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
        lay_bbxcmain_hb = findViewById(R.id.lay_bbxcmain_hb);
        lay_bbxcmain_hb.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Collects the text after the first "_" of each "|"-separated entry of
                // c_wcj_sortmenu_tpsj into a comma list passed as c_in_xl. Example: "a_11|b_12|"
                // gives "11,12". An entry without "_" is taken whole, because indexOf returns -1.
                String strwbtype = "";
                if (((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] arr_sort = ((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.split("\\|");
                    for (int i = 0; i < arr_sort.length; i++) {
                        if (arr_sort[i].length() > 0) {
                            strwbtype = strwbtype.length() == 0 ? arr_sort[i].substring(arr_sort[i].indexOf("_") + 1) : strwbtype + "," + arr_sort[i].substring(arr_sort[i].indexOf("_") + 1);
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
        // The dg block animates until the first fordhtime tick five seconds later.
        lay_bbxcmain_dg.startAnimation(img_rotate_anim);
        fordhtime(5000);
        // The four fixed-tag links differ only in their search tag and display text; the birthday
        // link is the only one that also sends c_in_sort "2".
        TextView txt_hlqjmain_bbmyy = findViewById(R.id.txt_hlqjmain_bbmyy);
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
        TextView txt_hlqjmain_bbbry = findViewById(R.id.txt_hlqjmain_bbbry);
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
        TextView txt_hlqjmain_bbzsj = findViewById(R.id.txt_hlqjmain_bbzsj);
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
        TextView txt_hlqjmain_bbsry = findViewById(R.id.txt_hlqjmain_bbsry);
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
        TextView lay_bbxcmain_hlmore = findViewById(R.id.lay_bbxcmain_hlmore);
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
        LinearLayout lay_bbxcmain_enshow = findViewById(R.id.lay_bbxcmain_enshow);
        // The block is shown only for language 1.
        if (((pubapplication) getApplication()).c_cur_language != 1)
            lay_bbxcmain_enshow.setVisibility(View.GONE);
        LinearLayout lay_bbxcmain_sp_a = findViewById(R.id.lay_bbxcmain_sp_a);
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
        TextView txt_bbxcmain_sp_b = findViewById(R.id.txt_bbxcmain_sp_b);
        LinearLayout lay_bbxcmain_sp_b = findViewById(R.id.lay_bbxcmain_sp_b);
        // This block also starts the shared animation and is not part of the fordhtime rotation.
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
        LinearLayout lay_bbxcmain_sp_c = findViewById(R.id.lay_bbxcmain_sp_c);
        lay_bbxcmain_sp_c.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Needs a login; ListBBSPBM receives the current user id and type "1".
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
        TextView txt_bbxcmain_spmore = findViewById(R.id.txt_bbxcmain_spmore);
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
        lay_bbxcmain_sjmore = findViewById(R.id.lay_bbxcmain_sjmore);
        TextView txt_bbxcmain_sjmore = findViewById(R.id.txt_bbxcmain_sjmore);
        txt_bbxcmain_sjmore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String strwbtype = "";
                // Builds the same comma list from c_wcj_sortmenu_tpsj as the lay_bbxcmain_hb click
                // does.
                if (((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.indexOf("_") > 0) {
                    String[] arr_sort = ((pubapplication) getApplication()).c_wcj_sortmenu_tpsj.split("\\|");
                    for (int i = 0; i < arr_sort.length; i++) {
                        if (arr_sort[i].length() > 0) {
                            strwbtype = strwbtype.length() == 0 ? arr_sort[i].substring(arr_sort[i].indexOf("_") + 1) : strwbtype + "," + arr_sort[i].substring(arr_sort[i].indexOf("_") + 1);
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
        TextView txt_hlqjmain_bbjgg = findViewById(R.id.txt_hlqjmain_bbjgg);
        txt_hlqjmain_bbjgg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Opens ListbbJGG with a fixed search key and title and tag "8".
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
        flay_bbxcmain_yqhl = findViewById(R.id.flay_bbxcmain_yqhl);
        ImageView img_bbxcmain_yqhl_close = findViewById(R.id.img_bbxcmain_yqhl_close);
        img_bbxcmain_yqhl_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                flay_bbxcmain_yqhl.setVisibility(View.GONE);
            }
        });
        ImageView img_bbxcmain_yqhl = findViewById(R.id.img_bbxcmain_yqhl);
        // This image uses its own animation instance, loaded here, so it keeps turning
        // independently of the block rotation.
        img_bbxcmain_yqhl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_leftright));
        img_bbxcmain_yqhl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same login check and c_app / c_market substitutions as notice flag "4", but the
                // page opens through callopenwebtwo in BBCoopweb rather than webmain.
                String tmp_web = ((pubapplication) getApplication()).c_cur_yhmhd_url;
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
        gview_bbxcmain_hl = findViewById(R.id.gview_bbxcmain_hl);
        // The hl and sj grids each get their own CJAdapterHL, and the parsers append to the
        // adapter they are given. An adapter is set on each grid before any parser can run.
        adapter_hl = new CJAdapterHL(Bbxcmain.this, gview_bbxcmain_hl, ((pubapplication) getApplication()));
        gview_bbxcmain_hl.setAdapter(adapter_hl);
        gview_bbxcmain_sp = findViewById(R.id.gview_bbxcmain_sp);
        adapter_sp = new CJAdapterSP(Bbxcmain.this, gview_bbxcmain_sp, ((pubapplication) getApplication()));
        gview_bbxcmain_sp.setAdapter(adapter_sp);
        gview_bbxcmain_sj = findViewById(R.id.gview_bbxcmain_sj);
        adapter_sj = new CJAdapterHL(Bbxcmain.this, gview_bbxcmain_sj, ((pubapplication) getApplication()));
        gview_bbxcmain_sj.setAdapter(adapter_sj);
        // Initial visibility of the random grid; message 20 applies the same rule again after the
        // configuration refresh.
        if (((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")) {
            gview_bbxcmain_sj.setVisibility(View.GONE);
            lay_bbxcmain_sjmore.setVisibility(View.GONE);
        } else {
            gview_bbxcmain_sj.setVisibility(View.VISIBLE);
            lay_bbxcmain_sjmore.setVisibility(View.VISIBLE);
        }
    }

	/*--------------------------以下为显示个性框图片区域---------------------------------*/
	
	private void onFrameImageInit(){
    	// Builds the mobile-number overlay: the top bar and save button are hidden and a fixed
    	// hint text is shown. Callers check for null first, because each call would add another
    	// overlay to the root.
    	LayoutInflater lif = super.getLayoutInflater();
    	loadshowFrameImagelayout=lif.inflate(R.layout.frameimageshow, null);
    	// Both sizes are MATCH_PARENT, so the overlay covers the whole layout. It starts hidden.
    	bbxcmain_RLayout.addView(loadshowFrameImagelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);  
    	loadshowFrameImagelayout.setVisibility(View.GONE);  
    	
    	//关闭
    	ImageView img_close_frameimge=loadshowFrameImagelayout.findViewById(R.id.img_close_frameimge);
    	img_close_frameimge.setOnClickListener(new View.OnClickListener() { 
    		@Override
			public void onClick(View v) {
    			loadshowFrameImagelayout.setVisibility(View.GONE);  
    		}  
    	});
    	
    	LinearLayout lay_frameimge_top=loadshowFrameImagelayout.findViewById(R.id.lay_frameimge_top);
    	lay_frameimge_top.setVisibility(View.GONE);
    	Button btn_save_framefile=loadshowFrameImagelayout.findViewById(R.id.btn_frameimge_save);
    	btn_save_framefile.setVisibility(View.GONE);
    	//动态修改提示词语
    	TextView txt_file_filename=loadshowFrameImagelayout.findViewById(R.id.txt_frameimgeshow_dxts);
    	txt_file_filename.setText("只要填写真实的手机号即可");
    	txt_file_filename.setVisibility(View.VISIBLE);
    	
    	ImageView img_view_framefile=loadshowFrameImagelayout.findViewById(R.id.img_frameimgeshow);
    	img_view_framefile.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	img_view_framefile.setAdjustViewBounds(false);
    	// WRAP_CONTENT parameters replace the ones from the layout file, together with CENTER_CROP
    	// and no bounds adjustment.
    	img_view_framefile.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));

		img_view_framefile.setImageResource(R.drawable.smrz);
    	
    	
    	//查看点击后动作
    	img_view_framefile.setOnClickListener(new View.OnClickListener() { 
    		@Override
			public void onClick(View v) 
    		{  
    			// Tapping the image opens BBHyUpdate with the current user id, name, picture and
    			// c_pub_cur_rsgy, and c_lb 1.
    			Intent intent = new Intent();
    			intent.setClass(Bbxcmain.this, BBHyUpdate.class);
    			
				Bundle bundle = new Bundle();
		    	
				bundle.putString("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);  
				bundle.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);  
				bundle.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy", ((pubapplication)getApplication()).c_pub_cur_rsgy);
				bundle.putInt("c_lb", 1);
				
				intent.putExtras(bundle);
				startActivity(intent);
    		}
    	}); 
	}

	/*--------------------------以上为显示个性框图片区域---------------------------------*/
	
	/*--------------------------以下为页面跳转区域---------------------------------*/
	private void onGoInJump(){
		//带参数的直接开网址
		if ((c_afferent_type.equalsIgnoreCase("1") || c_afferent_type.equalsIgnoreCase("2")) && c_afferent_value.length()>1)
		{
			// Types "1" and "2" open the value as a web page; "2" first appends the user id, so
			// "page?u=" becomes "page?u=u1" for user "u1".
			if (c_afferent_type.equalsIgnoreCase("2")) c_afferent_value += ((pubapplication)getApplication()).c_pub_cur_user;
			callopenwebtwo(c_afferent_value);
		}
		else if (c_afferent_type.equalsIgnoreCase("3") && c_afferent_value.length()>1){
			// Type "3" names an in-app target: usermain, usermonery, useryypj (the market page of
			// this app) or xcs. Any other name does nothing.
			if (c_afferent_value.equalsIgnoreCase("usermain")){
				Intent intent = new Intent(Bbxcmain.this, UserMain.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
			else if (c_afferent_value.equalsIgnoreCase("usermonery")){
				startActivity(new Intent(Bbxcmain.this, Bbxjgl.class));
			}	
			else if (c_afferent_value.equalsIgnoreCase("useryypj")){
				try {
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					((pubapplication)getApplication()).showpubToast("您手机上还没有安装应用市场，无法评价！");
				}
			}
			else if (c_afferent_value.equalsIgnoreCase("xcs")){
				Intent intent_go = new Intent(Bbxcmain.this, Listbbxcs.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_tag", "");
				bundle.putString("c_in_xl", "1");
				bundle.putString("c_in_tj", "");
				bundle.putInt("c_in_flag", 0);
				intent_go.putExtras(bundle);
				intent_go.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent_go);
			}
		}
	}

	/*--------------------------以上为页面跳转区域---------------------------------*/
	
	
    /*轮播图片*/
    private void fordhtime(int tmp_x){
    	Handler handler = new Handler();
        // Reschedules itself until the activity is destroyed, using a new Handler on the calling
        // thread each time. Each tick animates the current block and clears the other three.
        handler.postDelayed(new Runnable(){  
          public void run() {  
        	  if (isDestroyed()) return;
        	  // Trace from the starting value 1: the first tick animates hl and stores 2, then the
        	  // next ticks animate dg, bb and hb, and the fourth stores 1 again. Each block
        	  // animates for one period out of four, which is 5 of every 20 seconds with the 5000
        	  // ms onInit passes.
        	  if (c_tmp_rotate_isdgxc==1){
        		  c_tmp_rotate_isdgxc=2;
        		  lay_bbxcmain_hl.startAnimation(img_rotate_anim);
        		  lay_bbxcmain_dg.clearAnimation(); 
        		  lay_bbxcmain_bb.clearAnimation(); 
        		  lay_bbxcmain_hb.clearAnimation(); 
        	  }	  
        	  else if (c_tmp_rotate_isdgxc==2){
        		  c_tmp_rotate_isdgxc=3;
        		  lay_bbxcmain_dg.startAnimation(img_rotate_anim);
        		  lay_bbxcmain_hl.clearAnimation(); 
        		  lay_bbxcmain_bb.clearAnimation(); 
        		  lay_bbxcmain_hb.clearAnimation();          		  
        	  }
        	  else if (c_tmp_rotate_isdgxc==3){
        		  c_tmp_rotate_isdgxc=4;
        		  lay_bbxcmain_bb.startAnimation(img_rotate_anim);
        		  lay_bbxcmain_dg.clearAnimation(); 
        		  lay_bbxcmain_hl.clearAnimation(); 
        		  lay_bbxcmain_hb.clearAnimation();           		  
        	  }
        	  else if (c_tmp_rotate_isdgxc==4){
        		  c_tmp_rotate_isdgxc=1;
        		  lay_bbxcmain_hb.startAnimation(img_rotate_anim);
        		  lay_bbxcmain_dg.clearAnimation(); 
        		  lay_bbxcmain_hl.clearAnimation(); 
        		  lay_bbxcmain_bb.clearAnimation();          		  
        	  }
        	  // The next run is posted, not called directly, so the chain does not deepen the
        	  // stack.
        	  fordhtime(tmp_x);
          }  
        }, tmp_x); 
    }

    
    /*返回带TAG 的LIST*/
    private List<String> getsortList(String tmp_tag,int tmp_xymm,float tmp_lv,int tmp_lbkd) {
    	//先初始化，避免出现重复的项
    	m_loc_list_sorttxt.clear(); 
    	// Points the field at a new list, so an adapter built earlier keeps the list it was given.
    	m_loc_list_sorttxt=null;
    	
    	m_loc_list_sorttxt = new ArrayList<String>();
    	String[] tmp_sz=tmp_tag.split("\\|");
    	int tmp_int_gs=tmp_sz.length;  

    	// Tag slots that fit the screen width. Example: width 1080, density 3.0 and a label width
    	// of 50 give 1080 / 150 = 7.2, truncated to 7.
    	int tmp_int_maxgs=(int)(tmp_xymm/(tmp_lbkd*tmp_lv));
    	// With more tags than slots, one slot is left for the "more" entry. Ten tags and 7 slots
    	// keep 6 tags, giving 7 columns. Exactly 7 tags are all kept, giving 8 columns.
    	if (tmp_int_gs> tmp_int_maxgs) tmp_int_gs=tmp_int_maxgs-1;
    
    	for (int i=0;i<tmp_int_gs;i++){
    		// Empty entries use up a slot without being added, so "a||b" keeps two tags. split
    		// also drops the empty piece after a trailing "|".
    		if (tmp_sz[i].length()>0) m_loc_list_sorttxt.add(tmp_sz[i]);
    	} 
       	// The last entry is the "more" label, which GridViewTagAdapter recognises by comparing its
       	// text.
       	m_loc_list_sorttxt.add(getResources().getString(R.string.sylm_more));
 		
    	return m_loc_list_sorttxt;
    } 

    
    private void setsortGridView(float tmp_lv,int tmp_lbkd) {         
        /* 计算GridView的宽度 */
        int size =m_loc_list_sorttxt.size();// gridview的列数，根据list大小定立的      
        // Grid width is columns times label width times density. Example: 7 columns * 50 * 3.0 =
        // 1050 pixels, each column being 150 pixels wide.
        int tmp_gvw =(int)(size*tmp_lbkd*tmp_lv);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tmp_gvw, LinearLayout.LayoutParams.MATCH_PARENT);
        gview_bbxcmain_tag.setLayoutParams(params); 

        gview_bbxcmain_tag.setColumnWidth((int)(tmp_lbkd*tmp_lv)); 
        gview_bbxcmain_tag.setHorizontalSpacing(1); 

        gview_bbxcmain_tag.setStretchMode(GridView.NO_STRETCH); 
        // As many columns as entries, so everything sits in one horizontal row.
        gview_bbxcmain_tag.setNumColumns(size); 
        grid_adapter = new  GridViewTagAdapter(this,m_loc_list_sorttxt);
        gview_bbxcmain_tag.setAdapter(grid_adapter);
    }

    
    // 读取并显示标签结果
    private void readshowtag(){
    	// The check reads the first tag list in both languages: the bar appears only when that
    	// string has a "|" after position 0, even when the English list is displayed.
    	if (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.indexOf("|") > 0){
    		    		
    		//屏幕宽度
    		DisplayMetrics dm = new DisplayMetrics();     	
    		getWindowManager().getDefaultDisplay().getMetrics(dm);	
    		
    		int tmp_lbkd;
    		// English labels get 80 units of width and other languages 50; getsortList and
    		// setsortGridView multiply this by the display density.
    		if (((pubapplication)getApplication()).c_cur_language==2){
    			tmp_lbkd=80;
    		}
    		else tmp_lbkd=50;  

    		if (((pubapplication)getApplication()).c_cur_language==2)
    			getsortList(((pubapplication)getApplication()).c_wcj_sortmenu_soutag_en,dm.widthPixels,dm.density,tmp_lbkd); 
    		else
        		getsortList(((pubapplication)getApplication()).c_wcj_sortmenu_soutag,dm.widthPixels,dm.density,tmp_lbkd);    		
        	
    		setsortGridView(dm.density,tmp_lbkd);
        		
    		hlay_bbxcmain_tag.setVisibility(View.VISIBLE);
    	}
    }

    
    private void showdzmorepub(){
    	//按会员类型折算价格
    	if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
    			|| ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2")
    			|| ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")){
    		// Member types "1", "2" and "6" pay half and "3" and "5" pay 80 percent, truncated to
    		// a whole number. Example: price "25" becomes "12" for type 1 and "20" for type 3.
    		c_cur_tmp_xspprice=String.valueOf((int)(Float.parseFloat(c_cur_tmp_xspprice)*0.5));
    	}
    	else if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("3")
    			|| ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")){
    		c_cur_tmp_xspprice=String.valueOf((int)(Float.parseFloat(c_cur_tmp_xspprice)*0.8));
    	}
    	
    	String tmp_mbzzfs="1";
    	// Mode "2" when both the template URL and the template command are longer than one
    	// character, otherwise "1".
    	if (c_cur_tmp_xspmburl.length()>1 && c_cur_tmp_xspmbcmd.length()>1) tmp_mbzzfs="2";
    	
    	Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	intent.setClass(Bbxcmain.this, UserVedioMake.class);
    	bundle.putString("c_go_url", c_cur_tmp_xspurl);
    	bundle.putInt("c_go_sptype", 1);
    	bundle.putString("c_go_id", c_cur_tmp_xspid);
    	bundle.putString("c_go_title", c_cur_tmp_xsptitle);
    	bundle.putLong("c_go_dura", 0L);
    	bundle.putString("c_go_spkg", "");
    	bundle.putString("c_go_spbb", c_cur_tmp_xspspbb);
    	bundle.putString("c_go_mburl", c_cur_tmp_xspmburl);
    	bundle.putString("c_go_mbcmd", c_cur_tmp_xspmbcmd);
    	bundle.putString("c_go_pycmd", c_cur_tmp_xsppycmd);
    	bundle.putString("c_go_mbzzfs", tmp_mbzzfs);
    	bundle.putString("c_go_price", c_cur_tmp_xspprice);
    	bundle.putInt("c_go_payflag", 0);
    	intent.putExtras(bundle);
    	// REQUEST_CODE_ADDDZ identifies this result in onActivityResult.
    	startActivityForResult(intent, REQUEST_CODE_ADDDZ);
    	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    
	private boolean webxspdatatoxml(String items,String c_service_url,CJAdapterSP aspdui){
		// Returns true when the list was read, false for a zero count or any parse error. The grid
		// height is set in every case, after the try block.
		boolean redata=false;
		// Stays 1 when nothing is parsed, so an empty or failed result gets a one-row grid.
		int i = 1;//已处理到的条数，用于计算列表高度
		
		try{
    		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
    		.parse(new ByteArrayInputStream(items.getBytes()));
    		Element root = doc.getDocumentElement(); 
    		    		
    		// Every XML read in this class follows this shape: a root with a date_count text node
    		// and repeated lists elements whose child tags each hold one text value. A missing tag
    		// or empty text throws and ends the parse.
    		NodeList date_count = root.getElementsByTagName("date_count");
    		Element timers = (Element) date_count.item(0);
    		String h_tmp_count = timers.getFirstChild().getNodeValue();
    		// A count of "0" returns false without touching the adapter.
    		if (h_tmp_count.equalsIgnoreCase("0")){
    			redata=false;
    		}
    		else{
        		NodeList lists = root.getElementsByTagName("lists");          		
        		
        		// A non-zero count with no lists elements is still reported as a success.
        		int tmp_int_row=lists.getLength();
        		if (tmp_int_row<=0){
        			redata=true;  
        		}
        		else{
        			String tmp_prc_id="";
            		String tmp_prc_XML="";
            		String tmp_prc_PIC="";
            		String tmp_prc_Type="";
            		String tmp_prc_XSFs="";
            		String tmp_prc_Name="";
            		String tmp_prc_lrtm="";
            		
            		String tmp_prc_yjjg="";//原价
            		String tmp_prc_xjjg="";//现价
            		String cur_tmp_prc_dzys="";//点赞数
            		String vip_tmp_prc_dzys="";
            		
            		String cur_prc_xjpj="";
            		String cur_prc_flag="";//数据标记
            		
            		String cur_prc_ysbb="";

            		String cur_prc_fxcount="";
            		
            		// Item cap from the screen width, for example 1080 / 360 * 2 = 6.
            		int tmp_max_videojcnum=((pubapplication)getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
        		    // Items are appended to the adapter as they are read; nothing here clears
        		    // items already in it.
        		    for (i = 0; i < lists.getLength(); i++)    
        		    { 
        		      Element entry = (Element) lists.item(i);     
        		      Element _youku   = (Element) entry.getElementsByTagName("c_id").item(0);
        		      tmp_prc_id   = _youku.getFirstChild().getNodeValue();

        		      _youku   = (Element) entry.getElementsByTagName("c_type").item(0);
        		      tmp_prc_Type   = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_sort").item(0);
        		      tmp_prc_XSFs   = _youku.getFirstChild().getNodeValue();
        		      		   		
        		      _youku   = (Element) entry.getElementsByTagName("c_title").item(0);
        		      tmp_prc_Name   = _youku.getFirstChild().getNodeValue(); 
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_pic").item(0);
        		      tmp_prc_PIC   = _youku.getFirstChild().getNodeValue();            		      
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_url").item(0);
        		      tmp_prc_XML   = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_mburl").item(0);
        		      String tmp_prc_mburl =  _youku.getFirstChild().getNodeValue();
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_spcmd").item(0);
        		      String tmp_prc_dzcmd =  _youku.getFirstChild().getNodeValue();
        		      
        		      _youku   = (Element) entry.getElementsByTagName("c_pycmd").item(0);
        		      String tmp_prc_pycmd =  _youku.getFirstChild().getNodeValue();
        		      
        		      _youku      = (Element) entry.getElementsByTagName("c_yjprice").item(0);
        		      tmp_prc_yjjg  = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku      = (Element) entry.getElementsByTagName("c_xjprice").item(0);
        		      tmp_prc_xjjg  = _youku.getFirstChild().getNodeValue();            		      
      
        		      _youku      = (Element) entry.getElementsByTagName("c_cmdprice").item(0);
        		      vip_tmp_prc_dzys  = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku      = (Element) entry.getElementsByTagName("c_dzcount").item(0);
        		      cur_tmp_prc_dzys  = _youku.getFirstChild().getNodeValue();
        		      
        		      //服务 版本
        		      _youku      = (Element) entry.getElementsByTagName("c_spbb").item(0);
        		      cur_prc_ysbb  = _youku.getFirstChild().getNodeValue();
        		      
        		      //精品
        		      _youku      = (Element) entry.getElementsByTagName("c_iszx").item(0);
        		      cur_prc_xjpj  = _youku.getFirstChild().getNodeValue();

        		      _youku      = (Element) entry.getElementsByTagName("c_flag").item(0);
        		      cur_prc_flag  = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku      = (Element) entry.getElementsByTagName("c_time").item(0);
        		      tmp_prc_lrtm  = _youku.getFirstChild().getNodeValue();
        		      
        		      _youku      = (Element) entry.getElementsByTagName("c_sptj").item(0);
        		      cur_prc_fxcount  = _youku.getFirstChild().getNodeValue();            		      
        		      
        		      //非mp4地址时还原成完整的视频地址
        		      if (tmp_prc_XML.indexOf(".mp4")<=0){
        		    	  // A video address without ".mp4" after position 0 is rebuilt: "wyx_" is
        		    	  // removed, the last three characters move ahead of the three before
        		    	  // them, and the domain, the first four characters, "/" and ".mp4" are
        		    	  // added. Example: "wyx_abcd123456" becomes "abcd456123", and then domain
        		    	  // + "abcd/abcd456123.mp4". Values shorter than six characters throw and
        		    	  // end the whole parse.
        		    	  tmp_prc_XML=tmp_prc_XML.replace("wyx_", "");
    	    			  String get_last_str3=tmp_prc_XML.substring(tmp_prc_XML.length()-3,tmp_prc_XML.length());
        		    	  String get_last_str2=tmp_prc_XML.substring(tmp_prc_XML.length()-6,tmp_prc_XML.length()-3);
        		    	  String tmp_str_per_2=tmp_prc_XML.substring(0,tmp_prc_XML.length()-6);

    	    			  tmp_prc_XML=tmp_str_per_2+get_last_str3+get_last_str2;
        		    	  tmp_prc_XML=((pubapplication)getApplication()).c_cur_video_domain+tmp_prc_XML.substring(0,4)+"/"+tmp_prc_XML+".mp4";            	    			  
        		      }
        		      
        		      //模板视频地址，无需还原时价格取现价
        		      if (tmp_prc_mburl.length()>1){
        		    	  // A template address is rebuilt the same way and keeps the c_cmdprice
        		    	  // price. An address that already ends in .mp4, or a missing template,
        		    	  // uses the current price c_xjprice instead.
        		    	  if (tmp_prc_mburl.indexOf(".mp4")<=0){
        		    		  tmp_prc_mburl=tmp_prc_mburl.replace("wyx_", "");
    	    			      String get_last_str3=tmp_prc_mburl.substring(tmp_prc_mburl.length()-3,tmp_prc_mburl.length());
        		    		  String get_last_str2=tmp_prc_mburl.substring(tmp_prc_mburl.length()-6,tmp_prc_mburl.length()-3);
        		    		  String tmp_str_per_2=tmp_prc_mburl.substring(0,tmp_prc_mburl.length()-6);

    	    			      tmp_prc_mburl=tmp_str_per_2+get_last_str3+get_last_str2;
        		    		  tmp_prc_mburl=((pubapplication)getApplication()).c_cur_video_domain+tmp_prc_mburl.substring(0,4)+"/"+tmp_prc_mburl+".mp4";            	    			  
        		    	  }
        		    	  else{
        		    		  vip_tmp_prc_dzys=tmp_prc_xjjg;
        		    	  }
        		      }
        		      else{
        		    	  vip_tmp_prc_dzys=tmp_prc_xjjg;
        		    	  tmp_prc_mburl="";
        		      }
        		      
        		      //精品对会员免费
        		      if (cur_prc_xjpj.equalsIgnoreCase("1")){
	            		  // Items marked "1" in c_iszx cost "0" for member types 1, 2, 5 and 6,
	            		  // and for any user whose grade is not "0".
	            		  if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2") 
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5") 
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")
	            			  || !((pubapplication)getApplication()).c_pub_cur_usergrade.equalsIgnoreCase("0")){
	            			  vip_tmp_prc_dzys="0";
	            		  }
	            	  }
	            	  
	            	  // "0" stands in the XML for an empty command; it is turned into "".
	            	  if (tmp_prc_dzcmd.equalsIgnoreCase("0")) tmp_prc_dzcmd="";
	            	  if (tmp_prc_pycmd.equalsIgnoreCase("0")) tmp_prc_pycmd="";

            		  // Items whose command is "@" are skipped before being added, and do not
            		  // count toward setting the flag.
            		  if (tmp_prc_dzcmd.equalsIgnoreCase("@")) continue;
            		  
            		  // Field mapping used later by CJAdapterSP: http is the video, area the
            		  // template, isms the numeric type, kyjf the payable price, count c_dzcount,
            		  // pic9 c_spbb, pic8 c_iszx, wxid and remark the commands, sdate c_sptj. Sort
            		  // code 15 is the one getView renders. A non-numeric c_type throws and ends
            		  // the parse.
            		  aspdui.addMainDZXSPListView(15, tmp_prc_XML,tmp_prc_mburl,tmp_prc_Name,tmp_prc_PIC,tmp_prc_id,Integer.valueOf(tmp_prc_Type),tmp_prc_XSFs,tmp_prc_yjjg,vip_tmp_prc_dzys,cur_tmp_prc_dzys,cur_prc_ysbb,cur_prc_xjpj,cur_prc_flag,tmp_prc_dzcmd,tmp_prc_pycmd,tmp_prc_lrtm,cur_prc_fxcount);
            		  
            		  //超过屏幕可显示的数量时停止添加
    				  if (i>(tmp_max_videojcnum-2)) break;
    				  // The cap check runs before this, so the item that hits the cap is added but
    				  // the flag is not set on that pass.
    				  c_tmp_cur_dszpflag= true;
        		    } 
        		   
    				redata=true;
    			}
    		}
		}
		catch(Exception e){
			redata=false;
		}
		
		//设置GRIDVIEW 高度，多于一条时显示两行
		int tmp_cus_int=1;
		// Two rows once the loop has passed the second item, for example two items leave i at 2;
		// one item leaves i at 1 and one row.
		if (i>1) tmp_cus_int=2;
	    ViewGroup.LayoutParams params_bbxc_sp = gview_bbxcmain_sp.getLayoutParams();      	    
	    // Height is tmp_200 pixels per row.
	    params_bbxc_sp.height =tmp_200*tmp_cus_int; 
	    gview_bbxcmain_sp.setLayoutParams(params_bbxc_sp);
		return redata;
	}


	private boolean webhlqjdatatoxml(String result,String networklan_file,CJAdapterHL adapter) {
		
		boolean tmp_return=false;
		// Rows for the height calculation; i stays 1 on a zero count or a parse error, giving one
		// row.
		int tmp_row=1;
		int i=1;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
            ByteArrayInputStream is=new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
			// A count of "0" returns false; a non-zero count returns true even with no lists
			// elements.
			if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
				NodeList languageInfo = root.getElementsByTagName("lists");
				if (languageInfo.getLength() > 0) {
					// Same cap as the product grid: screen width / tmp_grid_num * 2 items, for
					// example 6.
					int tmp_rownum=((pubapplication) getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
					i=0;
					while (true){
						if (i>=languageInfo.getLength()){
							break;
						}
						Element data = (Element) languageInfo.item(i);
						String c_id = data.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						String c_sort = data.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						String c_xl = data.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						String c_type = data.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						String c_sceneid = data.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						String c_sceneurl = data.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						String c_title = data.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						String c_pic = data.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						String c_price = data.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						String c_dzcount = data.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						String c_formset = data.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						String c_addset = data.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						String c_xcsset = data.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						String c_smurl = data.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						String c_dzurl = data.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						String c_isglid = data.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						String c_ptnum = data.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						String c_cynum = data.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						String c_pagew = data.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
						String c_pageh = data.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        // Non-numeric page sizes fall back to 320 by 486 before conversion, so
                        // Integer.valueOf does not throw here.
                        if (!((pubapplication)getApplication()).isNum(c_pagew)){c_pagew="320";}
                        if (!((pubapplication)getApplication()).isNum(c_pageh)){c_pageh="486";}
                        int int_pagew=Integer.valueOf(c_pagew);
                        int int_pageh=Integer.valueOf(c_pageh);
						// "0" values from the XML are turned into "" for the scene id, URL, title,
						// picture, form, URLs and link id.
						if (c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if (c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";};
						// A relative scene URL gets a host chosen by c_type: types 5 and 6 use
						// c_cur_wbyzs_domain, 1 and 3 use c_cur_wcjzs_domain, and any other type
						// uses c_cur_mbzs_domain, each followed by "/v/". Example: type "3" with
						// "abc" gives wcjzs host + "/v/abc". An empty URL also gets the prefix.
						if (!c_sceneurl.toLowerCase().startsWith("http://")
								&&!c_sceneurl.toLowerCase().startsWith("https://")){
                            if (c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                if (c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + c_sceneurl;
                                }else{
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + c_sceneurl;
                                }
                            }else{
                                c_sceneurl=((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + c_sceneurl;
                            }
						}

						if (c_title.equalsIgnoreCase("0")){c_title="";}
						if (c_pic.equalsIgnoreCase("0")){c_pic="";};
						if (c_formset.equalsIgnoreCase("0")){c_formset="";}
						if (c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if (c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if (c_isglid.equalsIgnoreCase("0")){c_isglid="";}
						// Field mapping read by CJAdapterHL: lb is c_type, isfs c_sort, edate
						// c_xl, wxid c_sceneid, remark c_formset, sdate c_addset, yyjf c_xcsset,
						// usersex c_smurl, pic6 c_dzurl, pic7 c_isglid, pic8 c_ptnum, pic9
						// c_cynum, isms and isys the page width and height. Sort code 16 is what
						// getView renders.
						adapter.addMainHLListView(
								16,
								c_id,
								c_type,
								c_sort,
								c_xl,
								c_sceneid,
								c_sceneurl,
								c_title,
								c_pic,
								c_price,
								c_dzcount,
								c_formset,
								c_addset,
								c_xcsset,
								c_smurl,
								c_dzurl,
								c_isglid,
								c_ptnum,
								c_cynum,
								int_pagew,
								int_pageh);
						// The item at index tmp_rownum - 1 is added and then ends the loop, so at
						// most tmp_rownum items are added.
						if (i>(tmp_rownum-2)){
							break;
						}
						// Set after an item is added and the loop continues; onResume checks it to
						// avoid appending the list again.
						c_tmp_cur_hlqjflag=true;
						i++;
					}
				}
				tmp_return=true;
			}

		
		} catch (Exception e) {
			tmp_return=false;
		}
			// one grid row, or two once items past the second were reached
			if (i>1){
				tmp_row=2;
			}
			
			ViewGroup.LayoutParams parameter = gview_bbxcmain_hl.getLayoutParams();
			// Height is tmp_240 pixels per row plus 80.
			parameter.height = tmp_240 * tmp_row+80;
			gview_bbxcmain_hl.setLayoutParams(parameter);
		
		return tmp_return;
	}


	private boolean websjdatatoxml(String result,String networklan_file,CJAdapterHL adapter) {
		
		// Same parse as webhlqjdatatoxml, but for the random grid, its adapter and
		// c_tmp_cur_sjflag.
		boolean tmp_return=false;
		int tmp_row=1;
		int i=1;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;
		try {
			db = dbf.newDocumentBuilder();
            ByteArrayInputStream is=new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
			// A "0" count skips the adapter and returns false, leaving the grid at one row.
			if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
				NodeList languageInfo = root.getElementsByTagName("lists");
				if (languageInfo.getLength() > 0) {
					// Item cap: screen width / tmp_grid_num * 2.
					int tmp_rownum=((pubapplication) getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
					i=0;
					while (true){
						if (i>=languageInfo.getLength()){
							break;
						}
						Element data = (Element) languageInfo.item(i);
						String c_id = data.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue();
						String c_sort = data.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();
						String c_xl = data.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();
						String c_type = data.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue();
						String c_sceneid = data.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue();
						String c_sceneurl = data.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue();
						String c_title = data.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();
						String c_pic = data.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();
						String c_price = data.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();
						String c_dzcount = data.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
						String c_formset = data.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();
						String c_addset = data.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();
						String c_xcsset = data.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();
						String c_smurl = data.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();
						String c_dzurl = data.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();
						String c_isglid = data.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
						String c_ptnum = data.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
						String c_cynum = data.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
                        String c_pagew = data.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();
                        String c_pageh = data.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();
                        // Page sizes default to 320 by 486 when the XML value is not numeric.
                        if (!((pubapplication)getApplication()).isNum(c_pagew)){c_pagew="320";}
                        if (!((pubapplication)getApplication()).isNum(c_pageh)){c_pageh="486";}
                        int int_pagew=Integer.valueOf(c_pagew);
                        int int_pageh=Integer.valueOf(c_pageh);
						if (c_sceneid.equalsIgnoreCase("0")){c_sceneid="";}
						if (c_sceneurl.equalsIgnoreCase("0")){c_sceneurl="";};
						if (!c_sceneurl.toLowerCase().startsWith("http://")
								&&!c_sceneurl.toLowerCase().startsWith("https://")){
                            // Same host rule for relative scene URLs as in webhlqjdatatoxml.
                            if (c_type.equalsIgnoreCase("1")||c_type.equalsIgnoreCase("3")||c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                if (c_type.equalsIgnoreCase("5")||c_type.equalsIgnoreCase("6")){
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wbyzs_domain + "/v/" + c_sceneurl;
                                }else{
                                    c_sceneurl=((pubapplication) getApplication()).c_cur_wcjzs_domain + "/v/" + c_sceneurl;
                                }
                            }else{
                                c_sceneurl=((pubapplication) getApplication()).c_cur_mbzs_domain + "/v/" + c_sceneurl;
                            }
                        }
						if (c_title.equalsIgnoreCase("0")){c_title="";}
						if (c_pic.equalsIgnoreCase("0")){c_pic="";};
						if (c_formset.equalsIgnoreCase("0")){c_formset="";}
						if (c_smurl.equalsIgnoreCase("0")){c_smurl="";}
						if (c_dzurl.equalsIgnoreCase("0")){c_dzurl="";}
						if (c_isglid.equalsIgnoreCase("0")){c_isglid="";}
						// Appended with sort code 16 and the same field mapping as the main list,
						// so taps behave the same in both grids.
						adapter.addMainHLListView(
								16,
								c_id,
								c_type,
								c_sort,
								c_xl,
								c_sceneid,
								c_sceneurl,
								c_title,
								c_pic,
								c_price,
								c_dzcount,
								c_formset,
								c_addset,
								c_xcsset,
								c_smurl,
								c_dzurl,
								c_isglid,
								c_ptnum,
								c_cynum,
								int_pagew,
								int_pageh);
						// Stops after the item at index tmp_rownum - 1 has been added.
						if (i>(tmp_rownum-2)){
							break;
						}
						// Once true, neither onResume nor message 20 fills the random grid again
						// for this instance.
						c_tmp_cur_sjflag=true;
						i++;
					}
				}
				tmp_return=true;
			}

		
		} catch (Exception e) {
			tmp_return=false;
		}
			// one grid row, or two once items past the second were reached
			if (i>1){
				tmp_row=2;
			}
			
			ViewGroup.LayoutParams parameter = gview_bbxcmain_sj.getLayoutParams();
			// Same height rule as the main grid: tmp_240 per row plus 80.
			parameter.height = tmp_240 * tmp_row+80;
			gview_bbxcmain_sj.setLayoutParams(parameter);
		
		return tmp_return;
	}


	/**
	 * The three shared strings are emptied before parsing, so each call rebuilds them. A parse
	 * error keeps whatever had been appended before it, and the display step below still runs.
	 */
	private void webztmbdatatoxml(String result) {
        ((pubapplication) getApplication()).c_wcj_sortmenu_soutag = "";
        ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en = "";
        ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic = "";
        // The parse errors are swallowed by the empty catch below, and the display step still runs
        // with whatever was built.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
            Document doc = db.parse(is);
            Element root = doc.getDocumentElement();
            if (!root.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue().equalsIgnoreCase("0")) {
                NodeList languageInfo = root.getElementsByTagName("lists");
                if (languageInfo.getLength() > 0) {
                    for (int i = 0; i < languageInfo.getLength(); i++) {
                        Element data = (Element) languageInfo.item(i);
                        String c_tag = data.getElementsByTagName("c_tag").item(0).getFirstChild().getNodeValue();
                        String c_showtag = data.getElementsByTagName("c_showtag").item(0).getFirstChild().getNodeValue();
                        String c_lana = data.getElementsByTagName("c_lana").item(0).getFirstChild().getNodeValue();
                        String c_ico = data.getElementsByTagName("c_ico").item(0).getFirstChild().getNodeValue();
                        // "0" marks an empty tag, display text or icon in the XML.
                        if (c_tag.equalsIgnoreCase("0")){c_tag="";}
                        if (c_showtag.equalsIgnoreCase("0")){c_showtag="";}
                        if (c_ico.equalsIgnoreCase("0")){c_ico="";}
                        // Display text equal to the tag is dropped, so only the tag itself is
                        // stored.
                        if (c_tag.equalsIgnoreCase(c_showtag)||c_showtag.equalsIgnoreCase("0")){c_showtag="";}
                        // Entries are stored as "display_tag|". Example: tag "spr" with display
                        // text "Spring" and c_lana "1" appends "Spring_spr|"; with no display text
                        // it appends "spr|".
                        if (c_showtag.length()>0){c_showtag=c_showtag+"_";}
                        // c_lana "1" goes to the first tag list and every other value goes to the
                        // _en list. Only entries of the list read below add an icon, so icons line
                        // up with their tags.
                        if (c_lana.equalsIgnoreCase("1")) {
                            ((pubapplication) getApplication()).c_wcj_sortmenu_soutag = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag + c_showtag + c_tag+ "|";
                        } else {
                            ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en + c_showtag + c_tag + "|";
                        }
                        // Worked cases: language 1 with c_lana "1" gives true != false and appends
                        // the icon; language 2 with c_lana "1" gives true != true and skips it.
                        if (c_lana.equalsIgnoreCase("1") != (((pubapplication) getApplication()).c_cur_language==2))
                            ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic = ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic + c_ico + "|";
                    }
                }
            }
        } catch (Exception e) {
        }

        // Mode "1" shows the scrolling tag bar and mode "2" the three topic images; both need at
        // least one non-empty tag list.
        if (((pubapplication) getApplication()).c_cur_show_mbzt.equalsIgnoreCase("1")
                && (((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0||((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)) {
            readshowtag();
        } else if (((pubapplication) getApplication()).c_cur_show_mbzt
                .equalsIgnoreCase("2")
                && (((pubapplication) getApplication()).c_wcj_sortmenu_soutag.length()>0||((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.length()>0)) {
            // The topic tags come from the list for the current language, matching the icons
            // filtered above.
            if (((pubapplication) getApplication()).c_cur_language==2){
                arr_zttaglist = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag_en.split("\\|");
            }else{
                arr_zttaglist = ((pubapplication) getApplication()).c_wcj_sortmenu_soutag.split("\\|");
            }
            // split drops trailing empty pieces, so "a|b|c|" gives three icons and shows the
            // block, while "a|b|" gives two and leaves it unchanged.
            arr_zticolist = ((pubapplication) getApplication()).c_wcj_sortmenu_tagpic.split("\\|");
            if (arr_zticolist.length>2){
                lay_hlqjmain_ztmb.setVisibility(LinearLayout.VISIBLE);
                // An icon URL of one character or less hides its image. Glide load errors are
                // swallowed, which leaves the image visible but empty.
                if (arr_zticolist[0].length()>1){
                    img_hlqjmain_ztmb_a.setVisibility(ImageView.VISIBLE);
                    try {
                        Glide.with(this).load(arr_zticolist[0]).into(img_hlqjmain_ztmb_a);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_a.setVisibility(ImageView.GONE);
                }
                if (arr_zticolist[1].length()>1){
                    img_hlqjmain_ztmb_b.setVisibility(ImageView.VISIBLE);
                    try {
                        Glide.with(this).load(arr_zticolist[1]).into(img_hlqjmain_ztmb_b);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_b.setVisibility(ImageView.GONE);
                }
                if (arr_zticolist[2].length()>1){
                    img_hlqjmain_ztmb_c.setVisibility(ImageView.VISIBLE);
                    try {
                        Glide.with(this).load(arr_zticolist[2]).into(img_hlqjmain_ztmb_c);
                    } catch (Exception e) {
                    }
                }else{
                    img_hlqjmain_ztmb_c.setVisibility(ImageView.GONE);
                }
            }
        }
	
	}

		
    /**
     * Parses one record from the server XML and opens it in BBQJShow. Parse errors and missing tags
     * of a one-tap result (3) end with a message; otherwise they, and a zero count, end quietly.
     */
    private void webhlqjiddatatoxml(String user_xml,int i_xml_type)
	{
  		// Only the first lists element is read, whatever the count says.
  		String s_ret_date_count = "";	//返回数据集条数		
		String s_ret_sort = "",s_ret_xl = "",s_ret_type ="";	//内容类别
    	String s_ret_id = "";	//内容帖子ID或URL
    	String s_ret_title = "";	//标题
    	String s_ret_pic = "",s_ret_price = "",s_ret_cynum = "",s_ret_pagew = "",s_ret_pageh = "" ;		
    	String s_ret_sceneid = "",s_ret_sceneurl = "" ;
    	String s_ret_formset = "",s_ret_addset = "",s_ret_xcsset = "" ,
				s_ret_smurl = "",s_ret_dzurl = ""; //动作
		
		try
		{
			// DOCTYPE declarations are refused when the parser supports that feature. An
			// unsupported feature is ignored, and entity references are not expanded.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//禁止DOCTYPE与外部实体
			try
			{
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch (Exception e)
			{
			}
			factory.setExpandEntityReferences(false);
			// 取得根节点
			Element bbxcmainform = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(user_xml.getBytes())).getDocumentElement();			
			// A missing count tag throws before the "0" test, which sends the failure to the catch
			// below.
			s_ret_date_count =  bbxcmainform.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue(); //返回数据集条数

			if(s_ret_date_count.equalsIgnoreCase("0"))
			{
				return;
			}
			
			NodeList lists = bbxcmainform.getElementsByTagName("lists");
			if (lists.getLength() > 0)
			{
				int length = lists.getLength();
				if(length > 0)
				{	
					Element lists_element = (Element) lists.item(0);	
					
					s_ret_id = lists_element.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue(); //ID
		            
					s_ret_sort  = lists_element.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();	//类别
					s_ret_xl  = lists_element.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();	//类别2	
		            
		            s_ret_type  = lists_element.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue(); //TYPE
		            
		            s_ret_sceneid  = lists_element.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue(); //SCENEID
		            s_ret_sceneurl  = lists_element.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue(); //SCENEURL
		            s_ret_title = lists_element.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();	//标题
		            s_ret_pic = lists_element.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();	//图片
		            s_ret_price = lists_element.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();	//价格
		            
					// The value is not kept, but the call throws when the tag or its text is
					// missing, so c_dzcount, c_isglid and c_ptnum must be present for the record
					// to open.
					lists_element.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
		            
					s_ret_formset = lists_element.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();	//资料
					s_ret_addset = lists_element.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();	//活动
					s_ret_xcsset= lists_element.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();	//启动
					
					s_ret_smurl = lists_element.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();	//释放信息
					s_ret_dzurl = lists_element.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();	//点赞信息
					
					lists_element.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
					lists_element.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
					
					s_ret_cynum = lists_element.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();	//参与数
					s_ret_pagew = lists_element.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();	//页面宽度
					// Width and height are checked but not converted into any stored value;
					// BBQJShow receives no page size from this path.
					if(((pubapplication)getApplication()).isNum(s_ret_pagew)) 
						Integer.valueOf(s_ret_pagew);
					
					s_ret_pageh = lists_element.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();	//页面高度
					if(((pubapplication)getApplication()).isNum(s_ret_pageh)) 
						Integer.valueOf(s_ret_pageh);									
					
					//分析打开类型
					if(s_ret_sceneid.equalsIgnoreCase("0")) s_ret_sceneid = "";
					// A "0" URL is cleared to "", which the prefix test below treats as a relative path.
					if(s_ret_sceneurl.equalsIgnoreCase("0")) s_ret_sceneurl = "";
					
					// Relative scene URLs get the host for their type: 1 and 3 use wcjzs, 5 and 6
					// use wbyzs, and any other type uses mbzs. Example: type "6" with "xyz" gives
					// wbyzs host + "/v/xyz".
					if(!s_ret_sceneurl.toLowerCase().startsWith("http://")&&
			        		!s_ret_sceneurl.toLowerCase().startsWith("https://"))
					{
						if(s_ret_type.equalsIgnoreCase("1")||s_ret_type.equalsIgnoreCase("3"))
						{	//WC类
							s_ret_sceneurl = ((pubapplication)getApplication()).c_cur_wcjzs_domain + "/v/"+s_ret_sceneurl;
						}
						else if((s_ret_type.equalsIgnoreCase("5")||s_ret_type.equalsIgnoreCase("6")))
						{	//WB类
							s_ret_sceneurl = ((pubapplication)getApplication()).c_cur_wbyzs_domain + "/v/"+s_ret_sceneurl;
						}
						else
						{   //取得作品地址-跳转最终URL
							s_ret_sceneurl = ((pubapplication)getApplication()).c_cur_mbzs_domain + "/v/"+s_ret_sceneurl;
						}
					}
					
					if(s_ret_title.equalsIgnoreCase("0")) s_ret_title = "";
					if(s_ret_pic.equalsIgnoreCase("0")) s_ret_pic = "";
					
					//形态-动作-设置
					if(s_ret_formset.equalsIgnoreCase("0")) s_ret_formset = "";
					
					if(s_ret_smurl.equalsIgnoreCase("0")) s_ret_smurl = "";
					if(s_ret_dzurl.equalsIgnoreCase("0")) s_ret_dzurl = "";
					
					// i_xml_type reaches BBQJShow as c_go_edit: 2 from message 25 and 3 from
					// message 94.
					openwebeditmain(s_ret_sceneurl,s_ret_id,s_ret_type,s_ret_sort,s_ret_sceneid,s_ret_title,s_ret_pic, s_ret_price,s_ret_formset,s_ret_addset,s_ret_xl,
							s_ret_xcsset,s_ret_smurl,s_ret_dzurl,s_ret_cynum,i_xml_type);
				}
			}
		}
		catch (Exception e)
		{
			if (i_xml_type==3) ((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.yjsc_fail));
		}
	}   

    
    /**
     * Parses one record from the server XML and opens it in HBPTView. Any parse error or missing
     * tag ends with a message.
     */
    private void yjschbdatatoxml(String user_xml)
	{
    		// Opens the first record in HBPTView with its picture count and page size; the catch
    		// shows a failure message for any parse error.
    		String s_ret_date_count = "";	//返回数据集条数		
    		String s_ret_sort = "",s_ret_xl = "",s_ret_type ="";	//内容类别
        	String s_ret_id = "";	//内容帖子ID或URL
        	String s_ret_title = "";	//标题
        	String s_ret_pic = "",s_ret_price = "",s_ret_glid = "",s_ret_ptnum = "",
        			s_ret_pagew = "",s_ret_pageh = "" ;	
    		String s_ret_sceneid = "",s_ret_sceneurl = "" ;
    		
    		// Defaults of 1 picture and 320 by 486 are used when the XML values are not numeric.
    		int i_ret_ptnum = 1,i_ret_pagew = 320,i_ret_pageh = 486;
    		
    		try
    		{
    			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    			//禁止DOCTYPE与外部实体
    			try
    			{
    				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    			}
    			catch (Exception e)
    			{
    			}
    			factory.setExpandEntityReferences(false);
    			// 取得根节点
    			Element bbxcmainform = factory.newDocumentBuilder()
    					.parse(new ByteArrayInputStream(user_xml.getBytes())).getDocumentElement();			
    			s_ret_date_count =  bbxcmainform.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue(); //返回数据集条数
    			
    			
    			// A count of "0" returns quietly, without a message.
    			if(s_ret_date_count.equalsIgnoreCase("0"))
    			{
    				return;
    			}
    			
    			NodeList lists = bbxcmainform.getElementsByTagName("lists");
    			if (lists.getLength() > 0)
    			{
    				int length = lists.getLength();
    				if(length > 0)
    				{	
    					Element lists_element = (Element) lists.item(0);	
    					
    					s_ret_id = lists_element.getElementsByTagName("c_id").item(0).getFirstChild().getNodeValue(); //ID
    		            
    					s_ret_sort  = lists_element.getElementsByTagName("c_sort").item(0).getFirstChild().getNodeValue();	//类别
    					s_ret_xl  = lists_element.getElementsByTagName("c_xl").item(0).getFirstChild().getNodeValue();	//类别2	
    		            
    		            s_ret_type  = lists_element.getElementsByTagName("c_type").item(0).getFirstChild().getNodeValue(); //TYPE
    		            
    		            s_ret_sceneid  = lists_element.getElementsByTagName("c_sceneid").item(0).getFirstChild().getNodeValue(); //SCENEID
    		            s_ret_sceneurl  = lists_element.getElementsByTagName("c_sceneurl").item(0).getFirstChild().getNodeValue(); //SCENEURL
    		            s_ret_title = lists_element.getElementsByTagName("c_title").item(0).getFirstChild().getNodeValue();	//标题
    		            s_ret_pic = lists_element.getElementsByTagName("c_pic").item(0).getFirstChild().getNodeValue();	//图片
    		            s_ret_price = lists_element.getElementsByTagName("c_price").item(0).getFirstChild().getNodeValue();	//价格
    		            
    		            s_ret_glid = lists_element.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();	//指数
						
	            		s_ret_ptnum = lists_element.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();	//PT数
	            		// Non-numeric c_ptnum leaves the picture count at 1.
	            		i_ret_ptnum = 1;
						if(((pubapplication)getApplication()).isNum(s_ret_ptnum)) 
							i_ret_ptnum = Integer.valueOf(s_ret_ptnum);
						
	            		lists_element.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						
	            		s_ret_pagew = lists_element.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();	//页面宽度
	            		// Non-numeric width or height keeps 320 or 486.
	            		i_ret_pagew = 320;
						if(((pubapplication)getApplication()).isNum(s_ret_pagew)) 
							i_ret_pagew = Integer.valueOf(s_ret_pagew);
						
	            		s_ret_pageh = lists_element.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();	//页面高度
	            		i_ret_pageh = 486;
						if(((pubapplication)getApplication()).isNum(s_ret_pageh)) 
							i_ret_pageh = Integer.valueOf(s_ret_pageh);
					
						if(s_ret_sceneid.equalsIgnoreCase("0")) s_ret_sceneid = "";
						if(s_ret_sceneurl.equalsIgnoreCase("0")) s_ret_sceneurl = "";
						
		            	if(s_ret_pic.equalsIgnoreCase("0")) s_ret_pic = "";
						
		            	if(s_ret_title.equalsIgnoreCase("0")) s_ret_title = "";
		            	
		            	// "0" means no link id and is passed on as "".
		            	if(s_ret_glid.equalsIgnoreCase("0"))
		            	{
		            		s_ret_glid = "";
		            	}
		            	
						// The link id goes in as s_linkid and the record id as s_hlid; the picture
						// list is left empty.
						readptview(i_ret_ptnum, i_ret_pagew, i_ret_pageh, s_ret_glid, s_ret_id,
	    						s_ret_type,s_ret_sort,s_ret_xl,s_ret_title,s_ret_pic,s_ret_price,"");
					
    				}
    			}
    		}
    		catch (Exception e)
    		{
    			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.yjsc_fail));
    		}
	}  

    //跳转打开目标类别
 	private void jumptogltag(int i_addjsonlbtype)
 	{
 		// The chosen category is stored so the result handling for REQUEST_CODE_GLTAG can know which
 		// category was asked for.
 		i_tmp_isyylb = i_addjsonlbtype; //设置临时跳转反标
 		Intent mainIntent = new Intent();
 		mainIntent.setClass(this,SelectGLTag.class);
 		Bundle bundle = new Bundle();			
 		// c_go_sort carries the chosen category to the picker, and an empty JSON string is passed.
 		bundle.putInt("c_go_lb", 2);							
 		bundle.putInt("c_go_sort", i_addjsonlbtype);
 		bundle.putString("c_go_json", "");
 		bundle.putBoolean("c_go_falg", false);
 		mainIntent.putExtras(bundle);		
 		// The result arrives in onActivityResult under REQUEST_CODE_GLTAG and starts load_Thread
 		// 92 when it is RESULT_OK.
 		startActivityForResult(mainIntent, REQUEST_CODE_GLTAG);
 		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
 	} 	

    
 	/**
 	 * Opens a URL in BBCoopweb when the network is available, otherwise shows the network message.
 	 * The user, area and share fields are sent empty.
 	 */
 	private void callopenwebtwo(String s_ret_url)
 	{    
 		
 		//检测网络
 		if(((pubapplication)getApplication()).isNetworkAvailable())
		{
 			// The loading overlay is shown before the activity starts, and hidden one second after
 			// startActivity returns.
 			closeloadshowpar(true);
 			//打开
 			Intent mainIntent = new Intent();
 			mainIntent.setClass(this,BBCoopweb.class);
 			Bundle bundle = new Bundle();
 			
 			bundle.putString("c_cur_url", s_ret_url);
 			bundle.putString("c_cur_user", "");
 			bundle.putString("c_cur_username", "");
 			bundle.putString("c_cur_userpic", "");
 			bundle.putString("c_cur_usersex", "");
 			bundle.putString("c_cur_area", "");
 			bundle.putString("c_cur_areaname", "");
 			bundle.putString("c_cur_wzgrade","0");
 			bundle.putInt("c_share", 0);					
 			//填充
 			bundle.putString("c_share_pic","");	
 			bundle.putInt("c_share_sort", 0);	
 			bundle.putInt("c_share_ms", 0);

 			mainIntent.putExtras(bundle);		
 			startActivity(mainIntent);
 			closeloadshowpar(false);	
		}
 		else
 		{				
 			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));  
 		}			
 	}   

       
    /**
     * Opens a URL in webmain with the zoom and share settings; the page position argument is not
     * put into the bundle.
     */
    private void callopenweb(String s_ret_url,int i_zoom,int i_share,String s_share_url,
    		String s_share_name,String s_share_text,int i_p_pos)
	{    	
		//检测网络
 		if(((pubapplication)getApplication()).isNetworkAvailable())
		{
 			// Uses the same overlay show and delayed hide as callopenwebtwo.
 			closeloadshowpar(true);
 			//打开
 			Intent mainIntent = new Intent();
 			mainIntent.setClass(this,webmain.class);
 			Bundle bundle = new Bundle();
 			
 			bundle.putInt("c_zoom", i_zoom);
 			bundle.putInt("c_share", i_share);
			bundle.putString("c_cur_url", s_ret_url);	
			bundle.putString("c_share_url", s_share_url);	
			bundle.putString("c_share_name", s_share_name);	
			bundle.putString("c_share_text", s_share_text);	

 			mainIntent.putExtras(bundle);		
 			startActivity(mainIntent);
 			closeloadshowpar(false);	
		}
 		else
 		{				
 			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));  
 		}	
	} 

    
    /**
     * Opens BBQJShow for one record with its URL, ids, form and action settings. Unlike the web
     * openers, it shows no loading overlay.
     */
    private void openwebeditmain(String s_ret_url,String s_ret_id,String s_ret_type,String s_ret_sort,String s_ret_sceneid,
    		String s_ret_title,String s_ret_pic, String s_ret_price,String s_ret_formset,String s_ret_addset,String s_ret_xl,
			String s_ret_xcsset,String s_ret_smurl,String s_ret_dzurl,String s_ret_cynum,int i_xml_type)
    {
    	//检测网络
 		if(((pubapplication)getApplication()).isNetworkAvailable())
		{
 			//打开
 			Intent mainIntent = new Intent();
 			mainIntent.setClass(this,BBQJShow.class);
 			Bundle bundle = new Bundle();
 			
			bundle.putString("c_cur_url", s_ret_url);	
			
			bundle.putString("c_go_hlid", s_ret_id);	
			bundle.putString("c_go_type", s_ret_type);	
			bundle.putString("c_go_sort", s_ret_sort);	
			bundle.putString("c_go_xl", s_ret_xl);	
			
			bundle.putString("c_go_cjid", s_ret_sceneid);	
			// The second scene id and the description are sent empty, and the pay flag is 0.
			bundle.putString("c_go_yycjid", "");	
			
			bundle.putString("c_go_title", s_ret_title);	
			bundle.putString("c_go_desc", "");	
			bundle.putString("c_go_pic", s_ret_pic);	
			bundle.putString("c_go_price", s_ret_price);	
			bundle.putInt("c_go_payflag", 0);
			bundle.putString("c_go_flag", "0");
			//设置动作
			bundle.putString("c_go_form", s_ret_formset);
			bundle.putString("c_go_add", s_ret_addset);
			bundle.putString("c_go_xcs", s_ret_xcsset);
			
			bundle.putString("c_go_smurl", s_ret_smurl);
			bundle.putString("c_go_dzurl", s_ret_dzurl);
			
			bundle.putString("c_go_cynum", s_ret_cynum);
			
			// The edit mode comes from the caller: 2 for grid taps and message 25, 3 for message
			// 94.
			bundle.putInt("c_go_edit", i_xml_type);
			bundle.putInt("c_go_ismj", 0);

 			mainIntent.putExtras(bundle);		
 			startActivity(mainIntent);
		}
 		else
 		{				
 			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));  
 		}		
    }

 		
    //显示点图
	private void readptview(int i_ptnum,int i_pagew,int i_pageh, 
			String s_linkid,String s_hlid,String s_type, 
			String s_sort,String s_xl,String s_title,
			String s_pic,String s_price,String s_piclist)
	{
		// Opens HBPTView in mode 14 for one record. REQUEST_CODE_MORE_PIC results and grid taps
		// use mode 4 instead.
		Intent mainIntent = new Intent();
		mainIntent.setClass(this,HBPTView.class);
		Bundle bundle = new Bundle();						
		
		bundle.putInt("c_in_fs", 14);
		bundle.putInt("c_in_num", i_ptnum);	
		bundle.putInt("c_in_width", i_pagew);
		bundle.putInt("c_in_height", i_pageh);	
		
		bundle.putString("c_in_linkid", s_linkid);								
		bundle.putString("c_in_hlid", s_hlid);						
		
		bundle.putString("c_in_type", s_type);
		bundle.putString("c_in_sort", s_sort);
		bundle.putString("c_in_xl", s_xl);
		
		// The picture list is passed through unchanged; yjschbdatatoxml passes "".
		bundle.putString("c_in_piclist", s_piclist);
		bundle.putString("c_in_title", s_title);								
		bundle.putString("c_in_pic", s_pic);
		bundle.putString("c_in_tag", "");
		
		bundle.putString("c_in_locpic", "");	
		
		bundle.putString("c_in_price", s_price);
		bundle.putString("c_in_flag", "0");
		
		bundle.putString("c_in_lochbid", "");
		bundle.putString("c_in_loctext", "");	
		bundle.putString("c_in_mrtxt", "");
		
		
		mainIntent.putExtras(bundle);		
		startActivity(mainIntent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}   

 	  	
	/**
	 * true shows the loading overlay at once; false hides it one second later.
	 */
	private void closeloadshowpar(boolean i_t)
	{
		if(i_t)
		{
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}
		else
		{
			// A new Handler on the calling thread, which for these callers is the main thread,
			// posts the delayed hide.
			Handler pdhandler = new Handler();
			pdhandler.postDelayed(new Runnable(){
				public void run()
				{		
					loadshowFramelayout.setVisibility(View.GONE);					
				}
			}, 1000);
		}
	}

	
	//APK更新提示
	private void apkupdatedownhint(String s_hint,String s_type)
	{
		((pubapplication)getApplication()).c_pub_App_updatemode = "2"; 
		
		// Type "3" shows only an update button and no cancel button, and back or a touch outside
		// does not close it, so the dialog offers no way to decline.
		if(s_type.equalsIgnoreCase("3"))
		{
			// No cancel button is set, so the only way to close this dialog is the update button.
			new AlertDialog.Builder(this).setTitle(R.string.hello).setMessage(s_hint).setCancelable(false).setNegativeButton(R.string.update_btn,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							 	
							   if(((pubapplication)getApplication()).isNetworkAvailable())
			             		{
							    	try
							    	{	//更新	
										// The download address is updatehttp followed by
										// down_file. A failure to start the viewer is swallowed,
										// and with no network a toast is shown instead.
										Uri uri = Uri.parse(((pubapplication)getApplication()).updatehttp+								
			             								((pubapplication)getApplication()).down_file);
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);									
							    		startActivity(intent);
							    	}
							    	catch(Exception e)
							    	{

							    	}
			             		}
			             		else
			             		{	//网络故障
			             			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
			             		}
							   
						 }
					}).show();
		}
		else if(s_type.equalsIgnoreCase("4"))
		{		
			// Type "4" cannot be dismissed with back or an outside tap; the cancel button calls
			// exitmain instead of just closing.
			new AlertDialog.Builder(this).setTitle(R.string.hello).setMessage(s_hint).setCancelable(false).setPositiveButton(R.string.update_btn,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							 	
							   if(((pubapplication)getApplication()).isNetworkAvailable())
			             		{
							    	try
							    	{	//更新	
										Uri uri = Uri.parse(((pubapplication)getApplication()).updatehttp+								
			             								((pubapplication)getApplication()).down_file);
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);									
							    		startActivity(intent);
							    	}
							    	catch(Exception e)
							    	{

							    	}
			             		}
			             		else
			             		{	//网络故障
			             			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
			             		}
							   
						 }
					}).setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() { 
                    	// Declining in type "4" ends the app through exitmain rather than
                    	// returning to the home screen.
                    	public void onClick(DialogInterface dialog, int whichButton) {
                    		((pubapplication)getApplication()).exitmain(); 
                    	}
                    }).create().show();
		}
		else
		{
			// Any other type gives a dialog that can be dismissed, whose "next" button only closes
			// it. c_pub_App_updatemode was already set to "2" at the top for every type, so
			// message 20 does not show the dialog again.
			new AlertDialog.Builder(this).setTitle(R.string.hello).setMessage(s_hint).setPositiveButton(R.string.update_btn,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							 	
							   if(((pubapplication)getApplication()).isNetworkAvailable())
			             		{
							    	try
							    	{	//更新	
										Uri uri = Uri.parse(((pubapplication)getApplication()).updatehttp+								
			             								((pubapplication)getApplication()).down_file);
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);									
							    		startActivity(intent);
							    	}
							    	catch(Exception e)
							    	{

							    	}
			             		}
			             		else
			             		{	//网络故障
			             			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
			             		}
							   
						 }
					}).setNegativeButton(R.string.next_btn, new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	
	                    }
	                }).create().show();
		}
	}	

	
	//多线程加载数据
	private void load_Thread(final int tmp_lb,final String tmp_id,final String tmp_tjuser,final String tmp_sort,final String tmp_xl,final String tmp_tag){
		
		// Each call with a network starts its own thread; nothing limits how many run at once.
		if(((pubapplication) getApplication()).isNetworkAvailable()) {
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					 
					// Gives the worker a Looper. The closing quitSafely and loop calls let it run
					// what was queued on it and then end.
					Looper.prepare();
					 
					// The closing message always carries what = tmp_lb. Cases 23, 26, 27, 28, 91
					// and 92 post it as well, but the handler has no case for those codes; their
					// results travel by callback.
					Message message=new Message(); 
					message.what =tmp_lb; 
					Bundle bundle = new Bundle();
					
					// Cases 3, 20, 25, 35, 80, 83 and 90 block on their network read and put the
					// result under "msg_a".
					switch (tmp_lb) {
					case 3://读取用户扩展信息
					    ((pubapplication) getApplication()).readwebuseraddata("18",((pubapplication) getApplication()).c_pub_cur_user);
						
						bundle.putString("msg_a", "");
						message.setData(bundle);							
						break;
					// One retry when the first configuration read comes back empty.
					case 20://读取爱游后台配置参数	
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						
						if (cur_tmp_returnxml.length()<1)
							cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						    					    
						bundle.putString("msg_a", cur_tmp_returnxml);						
						message.setData(bundle);	
						break;
					// Expiry is compared in seconds. A value that does not parse leaves exp at 0,
					// which is earlier than now and forces a refresh.
					case 23://动态获取OSS临时通行证
						if (((pubapplication) getApplication()).alioss_curExpir.length()==0){
							((pubapplication) getApplication()).readaliyunsts();//无数据，直接获取
						} else {
							long exp=0; 
							try {
								exp=Long.parseLong(((pubapplication) getApplication()).alioss_curExpir);
							} catch (Exception e) {
							}
							//超时重新读取
							if (exp<System.currentTimeMillis()/1000) {
								((pubapplication) getApplication()).readaliyunsts();//读取
				            }
						}					    
						break;
					// Fetches the single record for the id from a c_lb "10" deep link; message 25
					// opens it.
					case 25://行记详情
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,tmp_id,"","","","","","","","","","","","20","1","1");
					    bundle.putString("msg_a", cur_tmp_returnxml);						
						message.setData(bundle);	
						break;
					case 26://判断用户是否存在，不存在则自动注册
						// Registers only when checkuserid returns 0 for the id. The generated
						// credential is the first eight characters of a random UUID, and the
						// referrer from the install link is passed along.
						if(((pubapplication) getApplication()).checkuserid("1",tmp_id)==0){
							((pubapplication) getApplication()).userregdata(tmp_id,UUID.randomUUID().toString().substring(0,8),"匿名用户","",tmp_tjuser,"9000","","女","","","","","","1");
						}					
						break;
					// Asynchronous configuration read. A failure retries once with attempt 2, and
					// either success posts message 20 with the XML. A second failure posts
					// nothing.
					case 27://取系统各类配置
						((pubapplication) getApplication()).readwebauyousetdata(1, new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								//重试
								((pubapplication) getApplication()).readwebauyousetdata(2, new pubfunc.OkHttpUrlCallback(){
									@Override
									public String onResponse(String c_cur_auyouset) {
										Message message=new Message(); 
										message.what =20;
										Bundle bundle = new Bundle();
										bundle.putString("msg_a", c_cur_auyouset);			
										message.setData(bundle);
										load_handler.sendMessage(message);									
										return null;
									}
									@Override
									public String onFailure(IOException e) {
										return null;
									}
								});
								return null;
							}
							@Override
							public String onResponse(String c_cur_auyouset) {
								Message message=new Message(); 
								message.what =20;
								Bundle bundle = new Bundle();
								bundle.putString("msg_a", c_cur_auyouset);			
								message.setData(bundle);
								load_handler.sendMessage(message);								
								return null;
							}				        	
				        });								
						break;
					// Asynchronous user extension read. A failure or an unconvertible answer sets
					// c_cur_useradset to 0, which onResume tests before requesting again.
					case 28://取用户扩展信息
						((pubapplication) getApplication()).readwebuseraddata("18",((pubapplication) getApplication()).c_pub_cur_user,new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								((pubapplication) getApplication()).c_cur_useradset=0;//不重试								
								return null;
							}
							// Message 3 is posted even when the conversion fails, so the logout
							// check runs after every answer.
							@Override
							public String onResponse(String c_cur_useradset) {
								//转换
								if (!((pubapplication) getApplication()).webuseraddatatoxml(c_cur_useradset)){
									((pubapplication) getApplication()).c_cur_useradset=0;//不重试
								}
								
								Message message=new Message(); 
								message.what =3;
								Bundle bundle = new Bundle();
								bundle.putString("msg_a", c_cur_useradset);		
								message.setData(bundle);
								load_handler.sendMessage(message);	
								
								return null;							
							}

							
				        });	
						break;	
					// Topic tag read, retried once with a final argument of "1" when the first
					// answer is empty.
					case 35:
						//读取配置目的地
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user,"","1","","","","","100","1","");					    
						if (cur_tmp_returnxml.length()<1)
							cur_tmp_returnxml=((pubapplication) getApplication()).readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user,"","1","","","","","100","1","1");
						   bundle.putString("msg_a", cur_tmp_returnxml);						
							message.setData(bundle);	
						break;
					case 80: {
						String tmp_returnxml;
						//无数据时才读取
						if (((pubapplication) getApplication()).c_cur_tmp_webdzspxml.length()==0) {
							// The product XML is fetched only while the application cache is empty
							// and is stored even when empty, so an empty result is fetched again
							// next time.
							tmp_returnxml=((pubapplication) getApplication()).readwebbaikedata("38",c_tmp_sp_one,((pubapplication) getApplication()).c_pub_cur_user,"0","","0","","","","20","1",0,"","");
						    if (tmp_returnxml.length()<1) tmp_returnxml=((pubapplication) getApplication()).readwebbaikedata("38",c_tmp_sp_one,((pubapplication) getApplication()).c_pub_cur_user,"0","","0","","","","20","1",0,"1","");	
							
						    ((pubapplication) getApplication()).c_cur_tmp_webdzspxml=tmp_returnxml;
						} else {
							tmp_returnxml=((pubapplication) getApplication()).c_cur_tmp_webdzspxml;
						}
						
						bundle.putString("msg_a", tmp_returnxml);						
						message.setData(bundle);	
						break;
					}
					case 83: {
						String tmp_returnxml;
						//无数据时才读取
						if (((pubapplication) getApplication()).c_cur_tmp_websjxml.length()==0) {
							// The random-list read uses sort "8", xl "815" and the language code;
							// it is retried once and cached on the application object like case
							// 80.
							tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"","8","0","815","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1");
							if (tmp_returnxml.length()<1)
							    tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"","8","0","815","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1");
							
							((pubapplication) getApplication()).c_cur_tmp_websjxml=tmp_returnxml;
						} else {
							tmp_returnxml=((pubapplication) getApplication()).c_cur_tmp_websjxml;
						}
						
					    bundle.putString("msg_a", tmp_returnxml);						
						message.setData(bundle);
						break;
					}
					case 90: {
						String tmp_returnxml;
						//无数据时才读取
						if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length()==0) {
							// The main list uses c_tmp_hl_one as its sort and the same cache rule:
							// fetch only when empty, store whatever comes back.
							tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1");
							if (tmp_returnxml.length()<1)
							    tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1");
							
							((pubapplication) getApplication()).c_cur_tmp_webhlallxml=tmp_returnxml;
						} else {
							tmp_returnxml=((pubapplication) getApplication()).c_cur_tmp_webhlallxml;
						}
						
					    bundle.putString("msg_a", tmp_returnxml);						
						message.setData(bundle);
						break;
					}
					// Asynchronous variant of case 90, started by onResume. Each response replaces
					// the cache and posts message 90; a second failure posts nothing.
					case 91://异步读取最新行迹
						((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1",1, new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								//重试
								((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",c_tmp_hl_one,"0","","","","",((pubapplication) getApplication()).c_cur_language==2?"2":"1","","","0","","20","1","1",2, new pubfunc.OkHttpUrlCallback(){
									@Override
									public String onResponse(String c_cur_tmp_webhlallxml) {
										((pubapplication) getApplication()).c_cur_tmp_webhlallxml=c_cur_tmp_webhlallxml;
										
										Message message=new Message(); 
										message.what =90;
										Bundle bundle = new Bundle();
										bundle.putString("msg_a", c_cur_tmp_webhlallxml);			
										message.setData(bundle);
										load_handler.sendMessage(message);
										return null;
									}	
									@Override
									public String onFailure(IOException e) {
										return null;
									}						        	
						        });								
								return null;
							}    
							@Override
							public String onResponse(String c_cur_tmp_webhlallxml) {
								((pubapplication) getApplication()).c_cur_tmp_webhlallxml=c_cur_tmp_webhlallxml;
								
								Message message=new Message(); 
								message.what =90;
								Bundle bundle = new Bundle();
								bundle.putString("msg_a", c_cur_tmp_webhlallxml);			
								message.setData(bundle);
								load_handler.sendMessage(message);
								return null;								
							}				        	
				        });
						break;
					// Sort "8" results go to c_cur_tmp_yjschbxml and post message 93; any other
					// sort goes to c_cur_tmp_yjscqjxml and posts 94. Only a second failure shows
					// the network message.
					case 92://爱游预计玩法和推荐
						((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",tmp_sort,"0",tmp_xl,"","",tmp_tag,"1","3","","0","","20","1","1",1, new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								//重试
								((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",tmp_sort,"0",tmp_xl,"","",tmp_tag,"1","3","","0","","20","1","1",2, new pubfunc.OkHttpUrlCallback(){
									@Override
									public String onResponse(String c_cur_tmp_yjschbxml) {
										Message message=new Message(); 
										// A second-attempt success is routed by the same sort test
										// as the first attempt below.
										if (tmp_sort.equalsIgnoreCase("8")) {
											//计划
											((pubapplication) getApplication()).c_cur_tmp_yjschbxml=c_cur_tmp_yjschbxml;
											
											message.what =93;
										} else {
											//历史	
											((pubapplication) getApplication()).c_cur_tmp_yjscqjxml=c_cur_tmp_yjschbxml;
											
											message.what =94;
										}
										load_handler.sendMessage(message);
										return null;
									}	
									@Override
									public String onFailure(IOException e) {
										((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
										return null;
									}						        	
						        });								
								return null;
							}    
							@Override
							public String onResponse(String c_cur_tmp_yjschbxml) {
								Message message=new Message(); 
								// The XML is stored before the message is posted, because messages
								// 93 and 94 read it from the application object, not from the
								// message.
								if (tmp_sort.equalsIgnoreCase("8")) {
									//计划
									((pubapplication) getApplication()).c_cur_tmp_yjschbxml=c_cur_tmp_yjschbxml;
									
									message.what =93;
								} else {
									//历史	
									((pubapplication) getApplication()).c_cur_tmp_yjscqjxml=c_cur_tmp_yjschbxml;
									
									message.what =94;
								}
								load_handler.sendMessage(message);
								return null;								
							}				        	
				        });
						break;
					default:
						break;
					}
					
					// Sent after the switch for every case, including those that already posted
					// through a callback.
					load_handler.sendMessage(message);    
                    // Runs what is already queued on this worker thread's Looper, then returns, so
                    // the thread ends.
                    Looper.myLooper().quitSafely();
                    Looper.loop();
				}
			}).start();
			
		} else {	
			// Without a network the configuration reads (20, and 27 from onResume) clear
			// c_cur_auyouset, so the next resume requests the configuration again.
			if (tmp_lb==20||tmp_lb==27)
				((pubapplication) getApplication()).c_cur_auyouset=0;
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		
	}	

	
	
	/**
	 * Runs the network reads on every resume. Topic tags (load_Thread 35) are requested each time,
	 * while the three grids are filled only while their flags are false.
	 */
	@Override
	protected void onResume() {
		
		//动态取新的服务器地址				
		if (((pubapplication) getApplication()).c_pub_cur_webmain_m.length()==0) ((pubapplication) getApplication()).readpingwebserver();
		
				
		//读取系统配置参数
		if (((pubapplication) getApplication()).c_cur_auyouset==0){
			((pubapplication) getApplication()).c_cur_auyouset=1;//提前改变状态，禁止非常规的重复执行
			// readumengulink runs again with the configuration request, so the launch URI is
			// handled again whenever c_cur_auyouset has been reset to 0.
			load_Thread(27,"","","","","");//系统配置参数提取
			readumengulink();
		}
		
		//取用户扩展信息
		if (((pubapplication) getApplication()).c_cur_useradset==0) load_Thread(28,"","","","","");
		
		//读取配置目的地
		load_Thread(35,"","","","","");
		//读取最新的行迹
		if (!c_tmp_cur_hlqjflag) {
			// With a cached list the parse runs at once on the main thread; otherwise load_Thread
			// 91 fetches it and message 90 parses it.
			if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length()==0) {				
				load_Thread(91,"","","","","");
			} else {
				//转换
				webhlqjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webhlallxml,"20",adapter_hl);
			}
		}
		//读取爱游发现
		if (!c_tmp_cur_dszpflag) {					
			// Same pattern for products: parse the cache or start load_Thread 80.
			if (((pubapplication) getApplication()).c_cur_tmp_webdzspxml.length()==0) {
				load_Thread(80,"","","","","");
			} else {
				//转换
				webxspdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webdzspxml,"20",adapter_sp);
			}
		}
				
		//读取爱游驿站座位
		if (!c_tmp_cur_sjflag) {
			// The random grid is filled only while c_cur_cjcj_issj is "1".
			if (((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("1")){
				if (((pubapplication) getApplication()).c_cur_tmp_websjxml.length()==0) {
					load_Thread(83,"","","","","");
				} else {
					//转换
					websjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_websjxml,"20",adapter_sj);
				}
			}					
		}
		
		// Users with an id of one character or less skip the notice check.
		if (((pubapplication) getApplication()).c_pub_cur_user.length()>1) {
			//VIP系列用户消息
			if (((pubapplication) getApplication()).c_cur_tz_userlist.length()>0) {
				// The notice is shown when the list is a member type "1" to "6" equal to the
				// user's type, or when the user id in lower case appears in the comma list.
				// Example: list "a1,b2" and user "B2" gives ",a1,b2," containing ",b2,". The list
				// is then cleared, so it shows once.
				if ((((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("1")||
						((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("2")||
						((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("3")||
						((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("4")||
						((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("5")||
						((pubapplication) getApplication()).c_cur_tz_userlist.equalsIgnoreCase("6")
						)&&((pubapplication) getApplication()).c_pub_cur_uservip.equalsIgnoreCase(((pubapplication) getApplication()).c_cur_tz_userlist)
				||
				(","+((pubapplication) getApplication()).c_cur_tz_userlist+",").indexOf(","+((pubapplication) getApplication()).c_pub_cur_user.toLowerCase()+",")>=0
				){
					((pubapplication) getApplication()).showpubDialog(this,"通告", ((pubapplication) getApplication()).c_cur_tz_usertext);
					((pubapplication) getApplication()).c_cur_tz_userlist="";	//重置				
				}
			}			
		}
		

		//未验证手机时显示验证层
		if (((pubapplication) getApplication()).c_pub_cur_user.length()>1&&((pubapplication) getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")) {
			// A stored mobile number shorter than 11 characters counts as unverified and shows the
			// layer, which is made first when it was never made.
			if (loadshowFrameImagelayout==null) onFrameImageInit();
			// The layer follows the current number on every resume: shown under 11 characters and
			// hidden once a full number is stored.
			if (((pubapplication) getApplication()).c_pub_cur_mob.length()<11) {	
				loadshowFrameImagelayout.setVisibility(View.VISIBLE);//显示
			} else {
				loadshowFrameImagelayout.setVisibility(View.GONE);//隐藏
			}
		}		
		

		// super.onResume runs after the reads are started, followed by the analytics resume call.
		super.onResume();
		MobclickAgent.onResume(this); 
		
		
	}




	@Override
	protected void onPause() {
		super.onPause();
	    // Paired with MobclickAgent.onResume in onResume.
	    MobclickAgent.onPause(this);
	}


	
	@Override
	protected void onDestroy() {
		//停止计时器线程；未到的复位在此完成
		tExit.cancel();
		// Runs the reset once so the static flags do not carry a pending "press again" state into
		// the next instance.
		task.run();
		super.onDestroy();
		
	}		


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode){
		case REQUEST_CODE_GLTAG: //刷新数据
			// A progress dialog runs for 2000 ms while the load_Thread 92 answer is awaited.
			if (resultCode == RESULT_OK) {
				((pubapplication) this.getApplication()).progress_wait(this, 2000,R.string.yjsc_message);
				// Full mode (i_tmp_ishbqj 1) uses sort "8" with an xl by category: 2 gives "815",
				// 3 "837", 4 "838", 6 "835", and anything else "834".
				if(i_tmp_ishbqj==1){
					if(i_tmp_isyylb==2){
						load_Thread(92,"","","8","815","");
					}else if(i_tmp_isyylb==3){
						load_Thread(92,"","","8","837","");
					}else if(i_tmp_isyylb==4){
						load_Thread(92,"","","8","838","");
					}else if(i_tmp_isyylb==6){
						load_Thread(92,"","","8","835","");
					}else{
						load_Thread(92,"","","8","834","");
					}
				}else{
					// Half mode uses other sorts: category 2 gives sort "2", 3, 4 and 6 give sort
					// "3" with xl "32", "33" or "37", and anything else gives sort "1".
					if(i_tmp_isyylb==2){
						load_Thread(92,"","","2","","");
					}else if(i_tmp_isyylb==3){
						load_Thread(92,"","","3","32","");
					}else if(i_tmp_isyylb==4){
						load_Thread(92,"","","3","33","");
					}else if(i_tmp_isyylb==6){
						load_Thread(92,"","","3","37","");
					}else{
						load_Thread(92,"","","1","","");
					}
				}
			}
			break;
		case REQUEST_CODE_MORE_PIC: //选择图片后回调
			if (resultCode == RESULT_OK) {
				// 获取选择器返回的数据
				ArrayList<String> images = data
						.getStringArrayListExtra("select_result");
				// The picker result is read under "select_result".
				if(images.size()>0){
					String tmp_files="";
					// Each non-empty path becomes {"url":path,"text":""}, joined by commas.
					// Example: paths p1 and p2 give
					// [{"url":"p1","text":""},{"url":"p2","text":""}].
					for(int i=0;i<images.size();i++){
						if(images.get(i).length()>0){
							if(tmp_files.length()==0){
								tmp_files=tmp_files+"{\"url\":\""+images.get(i)+"\",\"text\":\"\"}";
							}else{
								tmp_files=tmp_files+",{\"url\":\""+images.get(i)+"\",\"text\":\"\"}";
							}
						}
					}
					// With no non-empty path the string stays shorter than 3 and an empty list is
					// sent.
					if(tmp_files.length()<3){
						tmp_files="";
					}else{
						tmp_files ="["+tmp_files+"]";
					}
					Intent intent = new Intent();
					intent.setClass(Bbxcmain.this,HBPTView.class);
					Bundle bundle = new Bundle();
					bundle.putInt("c_in_fs", 4);
					// The count is the size of the picker result, empty entries included; the
					// other values come from the c_sel_tmp_ fields set by the last grid tap.
					bundle.putInt("c_in_num", images.size());
					bundle.putInt("c_in_width", c_sel_tmp_pwidth);
					bundle.putInt("c_in_height", c_sel_tmp_pheight);
					bundle.putString("c_in_linkid", c_sel_tmp_linkid);
					bundle.putString("c_in_hlid", c_sel_tmp_hlid);
					bundle.putString("c_in_type", c_sel_tmp_type);
					bundle.putString("c_in_sort", c_sel_tmp_sort);
					bundle.putString("c_in_xl", c_sel_tmp_xl);
					bundle.putString("c_in_piclist", tmp_files);
					bundle.putString("c_in_title", c_sel_tmp_title);
					bundle.putString("c_in_pic", c_sel_tmp_pic);
					bundle.putString("c_in_tag", "");
					bundle.putString("c_in_locpic", "");
					bundle.putString("c_in_price", c_sel_tmp_price);
					bundle.putString("c_in_flag", "0");
					bundle.putString("c_in_lochbid", "");
					bundle.putString("c_in_loctext", "");
					bundle.putString("c_in_mrtxt", "");
					intent.putExtras(bundle);
					// HBPTView is started for a result with RETURN_REFRESH_CODE, which
					// onActivityResult accepts without action.
					startActivityForResult(intent, RETURN_REFRESH_CODE);
				}
			}
			break;
		case RETURN_REFRESH_CODE:
			break;
		case REQUEST_CODE_ADDDZ:
			if (resultCode == RESULT_OK) {
				// A successful video maker result opens the current user's ListBBSPBM list.
				Intent intentto = new Intent(Bbxcmain.this,ListBBSPBM.class);
				Bundle bundle = new Bundle();
				bundle.putString("c_in_type", "1");
				bundle.putString("c_in_user", ((pubapplication) getApplication()).c_pub_cur_user);
				intentto.putExtras(bundle);
				startActivity(intentto);
			}
			break;
		default:
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// First press: the flag is set, a toast asks for a second press, and a reset is
			// scheduled for 2000 ms later unless one is already pending.
			if (isExit == false) {
				isExit = true; // 准备退出
				((pubapplication) this.getApplication()).showpubToast(this.getResources().getString(R.string.quit_message));
				// hasTask keeps repeated first presses within the two seconds from scheduling more
				// resets.
				if (!hasTask) {
					hasTask = true;
					// A TimerTask can be scheduled only once, so each reset is a new one that runs
					// task.
					tExit.schedule(new TimerTask() {
						@Override
						public void run() {
							task.run();
						}
					}, 2000);
				}
			} else {
				// A second press within two seconds closes this screen and calls exitmain.
				finish();
				((pubapplication) this.getApplication()).exitmain();
			}
		}
		return false;
	}


	@Override
	protected void onPostResume() {
		super.onPostResume();

	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Links that arrive while this instance is running are handled by the same listener as the
		// launch link.
		Uri uri = intent.getData();
		if(uri!=null){
			MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
		}
	}


	private void readumengulink() {
		// Handles the URI this activity was launched with, if there is one.
		Uri uri = getIntent().getData();
		if(uri!=null){
			MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
		}

		boolean c_isgetparams=getSharedPreferences("app_umeng_ulink",Activity.MODE_PRIVATE).getBoolean("c_umeng_getparams",false);
		// Install parameters are requested until onInstall has stored c_umeng_getparams.
		if(!c_isgetparams){
			MobclickLink.getInstallParams(this, umlinkAdapter);
		}

	}



	/**
	 * Product grid adapter. webxspdatatoxml appends rows, and getView binds those with sort 15 and
	 * a non-empty id.
	 */
	class CJAdapterSP extends BaseAdapter {
		private Context mContext;
		private pubapplication mApp;
		private LayoutInflater mInflater;
		/**
		 * A Vector, so appends and reads are synchronized; all calls shown here run on the main
		 * thread.
		 */
		private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
		/**
		 * Reassigned on each getView call and only used within that call.
		 */
		private ViewHolder list_holder = null;

		public CJAdapterSP(Context c, GridView gridView, pubapplication app) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(c);
			mContext = c;
			mApp = app;
		}

		/**
		 * Stores each argument in the ListViewModel field of the same name; the parser's meaning
		 * for each field is given where it calls this method.
		 */
		public void addMainDZXSPListView(int list_model_sort,String list_model_http,
										 String list_model_area,String list_model_title,String list_model_pic,String list_model_id,
										 int list_model_isms,String list_model_lb,String list_model_monery,String list_model_kyjf,
										 String list_model_count,String list_model_pic9,String list_model_pic8,String list_model_isfs,
										 String list_model_wxid,String list_model_remark,String list_model_date,String list_model_sdate) {
			ListViewModel model = new ListViewModel();
			model.list_model_sort = list_model_sort;
			model.list_model_http = list_model_http;
			model.list_model_area = list_model_area;
			model.list_model_title = list_model_title;
			model.list_model_pic = list_model_pic;
			model.list_model_id = list_model_id;
			model.list_model_isms = list_model_isms;
			model.list_model_lb = list_model_lb;
			model.list_model_monery = list_model_monery;
			model.list_model_kyjf = list_model_kyjf;
			model.list_model_count = list_model_count;
			model.list_model_pic9 = list_model_pic9;
			model.list_model_pic8 = list_model_pic8;
			model.list_model_isfs = list_model_isfs;
			model.list_model_wxid = list_model_wxid;
			model.list_model_remark = list_model_remark;
			model.list_model_date = list_model_date;
			model.list_model_sdate = list_model_sdate;
			mModels.add(model);
		}

		public void clean() {
			mModels.clear();
		}

		public void clear(int position) {
			mModels.remove(position);
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem gives null past the end instead of throwing.
			if (position >= getCount()) {
				return null;
			}
			return mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows with another sort or an empty id leave convertView as it was passed in.
			list_holder = null;
			final ListViewModel model = mModels.get(position);
			if(model.list_model_sort==15){
				if(model.list_model_id.length()>0){
					// A new row is inflated only when there is no view to reuse, and its holder is
					// kept in the view tag.
					if (convertView == null) {
						list_holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.listmainviewbbsp, null);
						list_holder.vh_pic = convertView.findViewById(R.id.img_listmainviewbbsp_pic);
						list_holder.vh_title = convertView.findViewById(R.id.txt_listmainviewbbsp_hint);
						list_holder.vh_kyjf = convertView.findViewById(R.id.txt_listmainviewbbsp_xj);
						list_holder.vh_date = convertView.findViewById(R.id.txt_listmainviewbbsp_gznum);
						list_holder.vh_arrow = convertView.findViewById(R.id.txt_listmainviewbbsp_mydz);
						list_holder.vh_imbbtn = convertView.findViewById(R.id.img_listmainviewbbsp_play);
						list_holder.vh_tjtxt = convertView.findViewById(R.id.txt_listmainviewbbsp_tjtj);
						list_holder.vh_laydz = convertView.findViewById(R.id.lay_listmainviewbbsp_dz);
						list_holder.vh_laytime = convertView.findViewById(R.id.lay_listmainviewbbsp_hint);
						convertView.setTag(list_holder);
					} else {
						list_holder = (ViewHolder) convertView.getTag();
					}
					// Price text and like area are hidden in this grid; the count field shows
					// c_dzcount.
					list_holder.vh_kyjf.setVisibility(View.GONE);
					list_holder.vh_laydz.setVisibility(View.GONE);
					if (model.list_model_title.length() > 11) {
						// Titles longer than 11 characters show their first 11 characters.
						list_holder.vh_title.setText(model.list_model_title.substring(0, 11));
					} else {
						list_holder.vh_title.setText(model.list_model_title);
					}
					list_holder.vh_title.setGravity(Gravity.CENTER);
					list_holder.vh_date.setText(model.list_model_count);
					// INVISIBLE keeps the hint area's space, so rows keep the same height.
					list_holder.vh_laytime.setVisibility(View.INVISIBLE);
					list_holder.vh_tjtxt.setVisibility(View.GONE);
					// sdate carries c_sptj: "2" and "1" show one of two badges, and any other
					// value leaves the badge hidden.
					if (model.list_model_sdate.equalsIgnoreCase("2")) {
						list_holder.vh_tjtxt.setText(" 限时特价 ");
						list_holder.vh_tjtxt.setVisibility(View.VISIBLE);
					} else if (model.list_model_sdate.equalsIgnoreCase("1")) {
						list_holder.vh_tjtxt.setText(" 热门视频 ");
						list_holder.vh_tjtxt.setVisibility(View.VISIBLE);
					}
					// Picture URLs of two characters or less show the no_pic drawable.
					if (model.list_model_pic.length() > 2) {
						Glide.with(mContext).load(model.list_model_pic).into(list_holder.vh_pic);
					} else {
						list_holder.vh_pic.setImageResource(R.drawable.no_pic);
					}

					// A new listener is set on every bind, so a reused row opens the product it
					// now shows.
					list_holder.vh_imbbtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// kyjf holds the payable price the parser chose; area, wxid, remark
							// and pic9 carry the template URL, commands and c_spbb to
							// showdzmorepub.
							c_cur_tmp_xspid = model.list_model_id;
							c_cur_tmp_xspprice = model.list_model_kyjf;
							c_cur_tmp_xsptitle = model.list_model_title;
							c_cur_tmp_xspurl = model.list_model_http;
							c_cur_tmp_xspmburl = model.list_model_area;
							c_cur_tmp_xspmbcmd = model.list_model_wxid;
							c_cur_tmp_xsppycmd = model.list_model_remark;
							c_cur_tmp_xspspbb = model.list_model_pic9;
							showdzmorepub();
						}
					});
				}
			}
			return convertView;
		}

		public final class ViewHolder {
			public ImageView vh_pic;
			public TextView vh_sort;
			public TextView vh_title;
			public TextView vh_date;
			public TextView vh_arrow;
			public ImageView vh_imbbtn;
			public TextView vh_kyjf;
			public TextView vh_tjtxt;
			public LinearLayout vh_laydz;
			public LinearLayout vh_laytime;
		}
	}

	/**
	 * Adapter for the main and random grids. Rows with sort 16 and a non-empty id are bound; a
	 * picture tap opens either HBPTView or BBQJShow.
	 */
	class CJAdapterHL extends BaseAdapter {
		private Context mContext;
		private pubapplication mApp;
		private LayoutInflater mInflater_hl;
		private Vector<ListViewModel> mModels_hl = new Vector<ListViewModel>();
		private ViewHolder list_holder_hl = null;

		public CJAdapterHL(Context c, GridView gridView, pubapplication app) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater_hl = LayoutInflater.from(c);
			mContext = c;
			mApp = app;
		}

		public void addMainHLListView(int list_model_sort,String list_model_id,
									  String list_model_lb,String list_model_isfs,String list_model_edate,String list_model_wxid,
									  String list_model_http,String list_model_title,String list_model_pic,String list_model_price,
									  String list_model_count,String list_model_remark,String list_model_sdate,String list_model_yyjf,
									  String list_model_usersex,String list_model_pic6,String list_model_pic7,String list_model_pic8,
									  String list_model_pic9,int list_model_isms,int list_model_isys) {
			// Each call adds one ListViewModel; the field meanings follow the parser's mapping
			// from XML tags.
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
			mModels_hl.add(model);
		}

		public void clean() {
			mModels_hl.clear();
		}

		public void clear(int position) {
			mModels_hl.remove(position);
		}

		@Override
		public int getCount() {
			return mModels_hl.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return mModels_hl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows with another sort or an empty id return convertView unchanged.
			list_holder_hl = null;
			final ListViewModel model_hl = mModels_hl.get(position);
			if(model_hl.list_model_sort==16){
				if(model_hl.list_model_id.length()>0){
					if (convertView == null) {
						list_holder_hl = new ViewHolder();
						convertView = mInflater_hl.inflate(R.layout.listmainviewbbcj, null);
						list_holder_hl.vh_pic = convertView.findViewById(R.id.img_listmainviewbbcj_pic);
						list_holder_hl.vh_title = convertView.findViewById(R.id.txt_listmainviewbbcj_name);
						list_holder_hl.vh_flay = convertView.findViewById(R.id.fLay_listmainviewbbcj_tstb);
						list_holder_hl.vh_tstb = convertView.findViewById(R.id.img_listmainviewbbcj_tstb);
						list_holder_hl.vh_layprice =convertView.findViewById(R.id.lay_listmainviewbbcj_price);
						list_holder_hl.vh_txtprice =convertView.findViewById(R.id.txt_listmainviewbbcj_price);
						list_holder_hl.vh_txtisydt =convertView.findViewById(R.id.txt_listmainviewbbcj_isydt);
						list_holder_hl.vh_flayxcs = convertView.findViewById(R.id.fLay_listmainviewbbcj_xcs);
						convertView.setTag(list_holder_hl);
					} else {
						list_holder_hl = (ViewHolder) convertView.getTag();
					}
					// The badge frame is made visible on every bind, since reused rows keep
					// earlier visibility.
					list_holder_hl.vh_flay.setVisibility(View.VISIBLE);
					list_holder_hl.vh_title.setText(model_hl.list_model_title);
					// A price of "0" shows the free label; any other value is prefixed with the
					// currency sign.
					if(model_hl.list_model_price.equalsIgnoreCase("0")){
						list_holder_hl.vh_txtprice.setText("免费");
					}else{
						list_holder_hl.vh_txtprice.setText("￥"+model_hl.list_model_price);
					}
					list_holder_hl.vh_layprice.setVisibility(View.VISIBLE);
					// sdate holds c_addset and remark holds c_formset: addset "1" adds the map
					// label, and a formset longer than one character adds the message label.
					if(model_hl.list_model_sdate.equalsIgnoreCase("1") && model_hl.list_model_remark.length()>1){
						list_holder_hl.vh_txtisydt.setText("有地图\u3000有留言");
					}else if(model_hl.list_model_sdate.equalsIgnoreCase("1")){
						list_holder_hl.vh_txtisydt.setText("有地图");
					}else if(model_hl.list_model_remark.length()>1){
						list_holder_hl.vh_txtisydt.setText("有留言");
					}else{
						list_holder_hl.vh_txtisydt.setText("");
					}
					// isys holds the page height: above 486 shows wcj_cy, while 486 or less shows
					// wcj_yl. Example: 640 gives wcj_cy.
					if(model_hl.list_model_isys>486){
						list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_cy);
					}else{
						list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_yl);
					}
					// yyjf holds c_xcsset; "0" or empty hides the extra frame.
					if(model_hl.list_model_yyjf.equalsIgnoreCase("0") || model_hl.list_model_yyjf.length()<=0){
						list_holder_hl.vh_flayxcs.setVisibility(View.GONE);
					}else{
						list_holder_hl.vh_flayxcs.setVisibility(View.VISIBLE);
					}
					// Picture URLs of two characters or less show the no_pic drawable.
					if (model_hl.list_model_pic.length() > 2) {
						Glide.with(mContext).load(model_hl.list_model_pic).into(list_holder_hl.vh_pic);
					}else{
						list_holder_hl.vh_pic.setImageResource(R.drawable.no_pic);
					}
					// The listener is replaced on each bind so it refers to the model currently
					// shown.
					list_holder_hl.vh_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A list_model_pic7 longer than one character opens HBPTView directly,
							// with that value as the link id. The template fields are copied first
							// so a later picker result (REQUEST_CODE_MORE_PIC) can reuse them.
							// Otherwise the web editor opens with mode 2.
							if(model_hl.list_model_pic7.length()>1){
								c_sel_tmp_title=model_hl.list_model_title;
								c_sel_tmp_pic=model_hl.list_model_pic;
								c_sel_tmp_linkid=model_hl.list_model_pic7;
								c_sel_tmp_hlid=model_hl.list_model_id;
								c_sel_tmp_type=model_hl.list_model_lb;
								c_sel_tmp_sort=model_hl.list_model_isfs;
								c_sel_tmp_xl=model_hl.list_model_edate;
								c_sel_tmp_price=model_hl.list_model_price;
								c_sel_tmp_pwidth=model_hl.list_model_isms;
								c_sel_tmp_pheight=model_hl.list_model_isys;
								Intent intent = new Intent();
								intent.setClass(Bbxcmain.this,HBPTView.class);
								Bundle bundle = new Bundle();
								bundle.putInt("c_in_fs", 4);
								// pic8 holds c_ptnum and has to be numeric text here, because
								// Integer.valueOf runs on it.
								bundle.putInt("c_in_num", Integer.valueOf(model_hl.list_model_pic8));
								bundle.putInt("c_in_width", c_sel_tmp_pwidth);
								bundle.putInt("c_in_height", c_sel_tmp_pheight);
								bundle.putString("c_in_linkid", c_sel_tmp_linkid);
								bundle.putString("c_in_hlid", c_sel_tmp_hlid);
								bundle.putString("c_in_type", c_sel_tmp_type);
								bundle.putString("c_in_sort", c_sel_tmp_sort);
								bundle.putString("c_in_xl", c_sel_tmp_xl);
								bundle.putString("c_in_piclist", "");
								bundle.putString("c_in_title", c_sel_tmp_title);
								bundle.putString("c_in_pic", c_sel_tmp_pic);
								bundle.putString("c_in_tag", "");
								bundle.putString("c_in_locpic", "");
								bundle.putString("c_in_price", c_sel_tmp_price);
								bundle.putString("c_in_flag", "0");
								bundle.putString("c_in_lochbid", "");
								bundle.putString("c_in_loctext", "");
								bundle.putString("c_in_mrtxt", "");
								intent.putExtras(bundle);
								startActivityForResult(intent, RETURN_REFRESH_CODE);
							}else {
								// Arguments follow openwebeditmain's order: scene URL, id, type,
								// sort, scene id, title, picture, price, form, add, xl, xcs,
								// smurl, dzurl, count, and edit mode 2.
								openwebeditmain(model_hl.list_model_http, model_hl.list_model_id, model_hl.list_model_lb, model_hl.list_model_isfs, model_hl.list_model_wxid, model_hl.list_model_title, model_hl.list_model_pic, model_hl.list_model_price, model_hl.list_model_remark, model_hl.list_model_sdate, model_hl.list_model_edate, model_hl.list_model_yyjf, model_hl.list_model_usersex, model_hl.list_model_pic6, model_hl.list_model_pic9, 2);
							}
						}
					});
				}
			}
			return convertView;
		}

		private final class ViewHolder {
			private FrameLayout vh_flay;
			private ImageView vh_pic;
			private TextView vh_title;
			private ImageView vh_tstb;
			public LinearLayout vh_layprice;
			public TextView vh_txtprice;
			public TextView vh_txtisydt;
			public FrameLayout vh_flayxcs;
		}
	}

 
    //GridView视图适配器
    private class GridViewTagAdapter extends BaseAdapter {
        /**
         * Uses the application context, so inflation here does not hold the activity.
         */
        private Context mContext;
        private List<String> mPaths;
        ViewHolder list_bgholder = null;
        public GridViewTagAdapter(Context context, List<String> paths) {
            this.mContext = context.getApplicationContext();
            mPaths = paths;
        }

        @Override
        public int getCount() {
            // The count includes the trailing "more" entry added by getsortList.
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null instead of throwing.
            if (position < getCount()) {
                return mPaths.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            list_bgholder = null;
            // Views are reused through the holder kept in the tag.
            if (convertView == null) {
                list_bgholder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.sorttxtlistview, null);
                list_bgholder.vh_sorttxt = (Button) convertView
                        .findViewById(R.id.btn_sorttxtlistview);
                convertView.setTag(list_bgholder);
            } else {
                list_bgholder = (ViewHolder) convertView.getTag();
            }
            // Style is reset on every bind: no background, blue_2 text at size 14.
            list_bgholder.vh_sorttxt.setBackgroundResource(0);// 背景
            list_bgholder.vh_sorttxt
                .setTextColor(getResources().getColor(
                        R.color.blue_2));
            list_bgholder.vh_sorttxt.setTextSize(14);//字体大小
            String stmp = "";
            // The label is the text before the first "_" after position 0. Example: "Spring_spr"
            // shows "Spring", and an empty entry shows nothing.
            if (mPaths.get(position).length() > 0) {
                stmp = mPaths.get(position);
                if (stmp.indexOf("_") > 0) {
                    stmp = stmp.substring(0, stmp.indexOf("_"));
                }
                list_bgholder.vh_sorttxt.setText(stmp);
            }else{
                list_bgholder.vh_sorttxt.setText("");
            }

            // position is final, so the listener opens the entry this row shows now.
            list_bgholder.vh_sorttxt.setOnClickListener(new View.OnClickListener() {// 点击tag
                        @Override
                        public void onClick(View v) {
                            String ctmp = mPaths.get(position);
                            //最后一个“更多”，显示与指定查询无关的列表界面
                            if (ctmp
                                    .equalsIgnoreCase(getResources().getString(
                                            R.string.sylm_more))) {
                                // The "more" entry, matched by its text ignoring case, opens
                                // Listztbbxc with lm 1 and no sort.
                                Intent intent_lb = new Intent();
                                intent_lb.setClass(Bbxcmain.this,
                                        Listztbbxc.class);
                                Bundle bundle_lb = new Bundle();
                                bundle_lb.putString("c_in_sort", "");//分类
                                bundle_lb.putInt("c_in_lm", 1);//lm
                                intent_lb.putExtras(bundle_lb);
                                startActivity(intent_lb);

                            } else {
                                String ctag = "";
                                String cshowtag = "";
                                cshowtag = ctmp;
                                // Other entries split like the topic images: "Spring_spr" opens
                                // the search for "spr" and shows "Spring".
                                if(cshowtag.indexOf("_") > 0){
                                	cshowtag = cshowtag.substring(0, cshowtag.indexOf("_"));
                                	ctmp = ctmp.substring(ctmp
                                			.indexOf("_") + 1);
                                }
                                ctag = ctmp;
                                Intent intent = new Intent();
                                intent.setClass(Bbxcmain.this,
                                        ListbbxcSou.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("c_in_tag", ctag);//tag
                                bundle.putString("c_in_showtag", cshowtag);//tag汉字
                                bundle.putString("c_in_soukey", "");
                                bundle.putString("c_in_type", "");
                                bundle.putString("c_in_sort", "");//分类
                                bundle.putString("c_in_sortxl", "");//分类系列
                                bundle.putString("c_in_cynum", "");
                                bundle.putString("c_in_title", "");
                                bundle.putString("c_in_lana", "");
                                bundle.putInt("c_in_fs", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }

                        }
                    });

            return convertView;
        }

        public final class ViewHolder {
            public Button vh_sorttxt;
        }

    }
}
