package com.ixvevio.bbxc;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Bbxcmain extends LanBaseActivity {

	RelativeLayout bbxcmain_RLayout; //父对象
	TextView txt_bbxcmain_title; //位置提醒
	//三图块
	LinearLayout lay_bbxcmain_bb,lay_bbxcmain_hb,lay_bbxcmain_dg,lay_bbxcmain_hl; //类型
	HorizontalScrollView hlay_bbxcmain_tag; //活动标签滚动布局
	GridView gview_bbxcmain_tag;
	//推荐商品/活力/随机
	GridView gview_bbxcmain_sp,gview_bbxcmain_hl,gview_bbxcmain_sj;
	
	LinearLayout lay_hlqjmain_ztmb;
	ImageView img_hlqjmain_ztmb_a; //首页专题描边A
	ImageView img_hlqjmain_ztmb_b; //首页专题描边B
	ImageView img_hlqjmain_ztmb_c; //首页专题描边C
	
	FrameLayout flay_bbxcmain_yqhl; //邀请好礼围绕内容
	TextSwitcher txt_bbxcmain_tghint; //推广提示内容
	LinearLayout lay_bbxcmain_sjmore; //更多猜您喜欢
	
	ImageView img_bbxcmain_tzpic; //通知图片主
	ImageView img_bbxcmain_tzpic_c; //通知图片辅
	LinearLayout lay_bbxcmain_tz_c; //通知图片辅布局
	LinearLayout lay_bbxcmain_foot_yjzz;
	
	GridViewTagAdapter grid_adapter; //标签网格适配器
	
	private CJAdapterSP adapter_sp; //推荐商品适配器
	private CJAdapterHL adapter_hl; //活力适配器
	private CJAdapterHL adapter_sj; //随机(猜你喜欢)适配器
	
	private String[] txt_gd_items; //标语文本内容
	private int txt_gd_i=0; //标语滚动计数
	
	private IWXAPI weixin_api; //微信接口
	
	private boolean c_tmp_cur_dszpflag=false; //主页轮询代售注频标志
	private boolean c_tmp_cur_hlqjflag=false; //活力球机频标志
	private boolean c_tmp_cur_sjflag=false; //随机球机频标志
	
	private int c_tmp_rotate_isdgxc=1; //判断是否旋转的标志(1：旋转 2：不旋转) //默认动画开启

	List<String> m_loc_list_sorttxt= new ArrayList<String>();
	String[] arr_zttaglist = new String[2];
	String[] arr_zticolist = new String[2];
	
	Animation img_rotate_anim;
	
	private final int REQUEST_CODE_ADDDZ = 2001;
	private final int REQUEST_CODE_MORE_PIC=1001;
	private final int RETURN_REFRESH_CODE=1002;
	private final int REQUEST_CODE_GLTAG=2002;
	
	private View loadshowFramelayout=null; //自定义淡入淡出
	private View loadshowFrameImagelayout=null;//图片弹窗
	
	private String cur_tmp_returnxml; //当前返回的xml串
	
	private String c_sel_tmp_linkid="";//商品id
	private String c_sel_tmp_hlid="";//活力id
	private String c_sel_tmp_type="";//活力类型
	private String c_sel_tmp_sort="";//活力类别(sort)
	private String c_sel_tmp_xl="";//活力二级类别(sortxl)
	private String c_sel_tmp_title="";//活力标题
	private String c_sel_tmp_pic="";//活力缩略图
	private String c_sel_tmp_price="";//商品的价格
	private int c_sel_tmp_pwidth=320;//活力缩略图的宽
	private int c_sel_tmp_pheight=486;//活力缩略图的高
	
	private String c_afferent_type=""; //传入的类型
	private String c_afferent_value=""; //传入值
	
	private int tmp_240=400; //自定义计算最大列值
	private int tmp_200=360; //同上
	private int tmp_grid_num=360; //全局最大数值
	
	private String c_cur_tmp_xspid=""; //邀请ID(拼团专用)
	private String c_cur_tmp_xspprice="0"; //邀请ID对应的价格(拼团专用)
	private String c_cur_tmp_xsptitle=""; //邀请ID对应的标题(拼团专用)
	private String c_cur_tmp_xspurl=""; //邀请的URL链接(拼团专用)
	private String c_cur_tmp_xspmburl=""; //邀请的模板URL链接(拼团专用)
	private String c_cur_tmp_xspmbcmd=""; //邀请的模板URL命令(拼团专用)
	private String c_cur_tmp_xsppycmd=""; //邀请的代码命令(拼团专用)
	private String c_cur_tmp_xspspbb=""; //邀请的代码是否特定旧版本不显示(拼团专用)
	
	private String c_tmp_hl_one="2"; //活力球机首个取值
	private String c_tmp_sp_one="21"; //首页球机首个取值
	
	private int i_tmp_ishbqj=1; //半球机标志(2:半球 1:全球 默认全球)
	private int i_tmp_isyylb=2; //易用分类标志(1:列表 2:大图 默认大图)
	/*************************************
	OnCreate Handle
	****************************************/
	@Override
	protected int getStatusBarBackgroundColor() {
		return getResources().getColor(R.color.yellow_6);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, otherwise the window
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.bbxcmain);
		setStatusBarBackgroundColor(getResources().getColor(R.color.yellow_6));

		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build());
		// penaltyDeath kills the process on any leaked SQLite cursor or database, not just logging
		// it as the thread policy does.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
		.penaltyLog()
		.penaltyDeath()
		.build());

        // With no extras both values stay "" rather than null, so the jump below still runs with
        // empty strings. With extras, a missing key gives null and the jump is skipped.
        Bundle bundle = getIntent().getExtras();
        //得到传入的type和value
        if (bundle != null) {
        	c_afferent_type = bundle.getString("c_in_type");
        	c_afferent_value = bundle.getString("c_in_value");
        }
        
		// Views and adapters must exist before onGoInJump uses them.
		onInit();
	    
        //有传入值时跳转
	    if(c_afferent_type!=null&&c_afferent_value!=null){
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
				if(((pubapplication)getApplication()).c_pub_user_zxfalg.equalsIgnoreCase("1")){
					// 清空登录状态信息
					((pubapplication)getApplication()).userlogout();
				}
				break;
			//导读首页
			case 20:
				items_xml = msg.getData().getString("msg_a");
				//传入配置中心xml
				String is_erroo=((pubapplication)getApplication()).readwebauyousetdatatoxml(items_xml);
		        // "@error@" means the config XML could not be read. The config flag is reset to 0
		        // and nothing below runs, so none of the notice, guess-you-like, invite or update
		        // handling happens on failure.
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
			        if(((pubapplication)getApplication()).c_cur_tz_pic_a.length()>1){
			        	// The old drawable is cleared first, so a previous notice image does not
			        	// linger while the new one loads.
			        	img_bbxcmain_tzpic.setImageDrawable(null);
			        	ImageManager2.from(Bbxcmain.this).displayImage(img_bbxcmain_tzpic, ((pubapplication)getApplication()).c_cur_tz_pic_a,-1, 0, 0, 1, 1);
			        	txt_bbxcmain_title.setText("");
			        }
		        }
		        //显示通知图片辅(主图C)
		        if(!((pubapplication)getApplication()).c_cur_tz_flag_c.equalsIgnoreCase("0")){
			        if(((pubapplication)getApplication()).c_cur_tz_pic_c.length()>1){
			        	img_bbxcmain_tzpic_c.setImageDrawable(null);
			        	ImageManager2.from(Bbxcmain.this).displayImage(img_bbxcmain_tzpic_c, ((pubapplication)getApplication()).c_cur_tz_pic_c,-1,0,0,1,1);
			    		lay_bbxcmain_tz_c.setVisibility(View.VISIBLE);
			        }
		        }		        
		        //判断是否配置易用直助

	    		if(((pubapplication)getApplication()).c_cur_yjzz_flag.indexOf(",2,")>0)
	    			lay_bbxcmain_foot_yjzz.setVisibility(View.VISIBLE);
	    		
	    		//判断是否显示猜您喜欢
	    		if(((pubapplication)getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0")){
	    			gview_bbxcmain_sj.setVisibility(View.GONE);
	    			lay_bbxcmain_sjmore.setVisibility(View.GONE);
	    		}
	    		else{
	    			gview_bbxcmain_sj.setVisibility(View.VISIBLE);
	    			lay_bbxcmain_sjmore.setVisibility(View.VISIBLE);
	    		}
	    		//判断是否显示
	    		if(!c_tmp_cur_sjflag){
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
			        // Mode "1" is turned into "2" without prompting, and mode "2" never prompts.
			        // Only other non-empty modes show the update hint.
			        if(((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("1")){
			        	((pubapplication)getApplication()).c_pub_App_updatemode="2"; //避免不断提示启动
			        }
			        else if(!((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2"))
			        	apkupdatedownhint(is_erroo,((pubapplication)getApplication()).c_pub_App_updatemode);
		        }
		        //已登录但手机号不完整时显示弹窗
		        if(((pubapplication)getApplication()).c_pub_cur_user.length()>0&&((pubapplication)getApplication()).c_pub_cur_mob.length()<11&&((pubapplication)getApplication()).c_cur_reg_mobflag.equalsIgnoreCase("3")){
		        	if(loadshowFrameImagelayout==null)
		        		onFrameImageInit();
		        	loadshowFrameImagelayout.setVisibility(View.VISIBLE);
		        }
				break;
			//猜您喜欢数据
			case 83:
				items_xml = msg.getData().getString("msg_a");
				websjdatatoxml(items_xml,"20",adapter_sj);//最大取20
				break;				
			//Loding中键图模板数据刷新
			case 23:
				items_xml = msg.getData().getString("msg_a");
				webztmbdatatoxml(items_xml);
				break;
			//API-Z-球机接口
			case 90:
				items_xml = msg.getData().getString("msg_a");
				webhlqjdatatoxml(items_xml,"20",adapter_hl);//最大取20
				break;
			//商品查询接口
			case 80:
				items_xml = msg.getData().getString("msg_a");
				webxspdatatoxml(items_xml,"20",adapter_sp);//最大取20
				break;
			//邀请好礼
			case 25:
				items_xml = msg.getData().getString("msg_a");
				webhlqjiddatatoxml(items_xml,2);
				break;
			//查询开红包1
			case 93:
				items_xml = msg.getData().getString("msg_a");
				yjschbdatatoxml(items_xml);
				break;
			//查询开红包2
			case 94:
				//查询原有开红包值
		        webhlqjiddatatoxml(((pubapplication) getApplication()).c_cur_tmp_yjscqjxml,3);
				break;
			case 21:
				// The counter only grows and the modulo wraps it onto the slogan array, so the
				// rotation cycles endlessly. split("@") on an empty string still yields one
				// element, so the length is never zero here.
				txt_bbxcmain_tghint.setText(txt_gd_items[txt_gd_i % txt_gd_items.length]);
				txt_gd_i++;
				// Each run of message 21 queues the next one 3000 ms later. One initial 21 keeps
				// the slogan rotating, and every extra 21 sent starts another parallel chain.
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
	 * process.
	 */
	private static boolean hasTask = false;
	Timer tExit = new Timer();
	/**
	 * When the timer fires it clears the exit flag, so a second back press has to come before then
	 * to count.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false; // 取消退出
			hasTask = true;
		}
	};

	UMLinkListener umlinkAdapter = new UMLinkListener() {
		@Override
		public void onLink(String path, HashMap<String, String> queryParams) {

			//在此处理页面跳转
			if (!queryParams.isEmpty()) {
				String tmp_c_lb="";
				String tmp_c_soutag="";
				String tmp_c_soutype="";
				String tmp_c_sousort="";
				String tmp_c_souid="";
				String tmp_c_sousortxl="";
				String tmp_c_soulana="";
				// Keys are compared ignoring case, while each value is fetched with the lower-case
				// literal key.
				Iterator<String> iterator = queryParams.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key.equalsIgnoreCase("c_lb")) 
						tmp_c_lb = queryParams.get("c_lb");
					else if(key.equalsIgnoreCase("c_soutag"))
						tmp_c_soutag=queryParams.get("c_soutag");
					else if(key.equalsIgnoreCase("c_soutype"))
						tmp_c_soutype=queryParams.get("c_soutype");
					else if(key.equalsIgnoreCase("c_sousort"))
						tmp_c_sousort=queryParams.get("c_sousort");
					else if(key.equalsIgnoreCase("c_sousortxl"))
						tmp_c_sousortxl=queryParams.get("c_sousortxl");
					else if(key.equalsIgnoreCase("c_souid"))
						tmp_c_souid=queryParams.get("c_souid");
					else if(key.equalsIgnoreCase("c_soulana"))
						tmp_c_soulana=queryParams.get("c_soulana");
				}
				//根据参数跳转
				if(tmp_c_lb.equalsIgnoreCase("1")){
					// The search screen opens only when at least one search parameter is
					// non-empty, otherwise the link does nothing.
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
					// Type "10" fetches the record by id on a worker thread (25). The handler's
					// case 25 then processes the result.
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
				// The whole URI is lower-cased first, so key matching ignores case and the
				// extracted values are lower-case too.
				String tmp_uri=appData.toString().toLowerCase();
				//推荐码
				if(tmp_uri.indexOf("c_tjuser=")>0&&((pubapplication)getApplication()).c_pub_cur_user.length()==0){
					// The offset 9 is the length of "c_tjuser=". For "...?c_tjuser=abc&x=1" the
					// value is "abc" after cutting at the first "&".
					tmp_u_tjuser=tmp_uri.substring(tmp_uri.indexOf("c_tjuser=")+9);//9为字符串长度
					if(tmp_u_tjuser.indexOf("&")>=0)
						tmp_u_tjuser=tmp_u_tjuser.substring(0,tmp_u_tjuser.indexOf("&"));
					if(tmp_u_tjuser.equalsIgnoreCase("null")||tmp_u_tjuser.equalsIgnoreCase("undefined"))
						tmp_u_tjuser="";
					else{
						//缓存 推荐号存储
						SharedPreferences pubp_ulink = getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
						String tmp_old_uid = pubp_ulink.getString("c_umeng_tjuser", "");
						// Only the first referrer ever seen is stored. Later installs reuse the
						// stored one instead of the new value.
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
					// The offset 7 is the length of "c_hyts=". As with the referrer, only the
					// first non-empty value is kept.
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
					// The offset 7 is the length of "c_zchy=". Auto-registration needs a 4 to 20
					// character id that passes ischkreguserid and goes out together with the
					// referrer found above.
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
				// The link is re-dispatched after the install parameters are stored, so onLink can
				// still route to a page.
				MobclickLink.handleUMLinkURI(Bbxcmain.this, appData, umlinkAdapter);
			}
			//本地存储增加
		    //缓存 参数获取位置
		   	SharedPreferences pubp_ulink = getSharedPreferences("app_umeng_ulink", Activity.MODE_PRIVATE);
	        SharedPreferences.Editor editor = pubp_ulink.edit();
	        editor.putBoolean("c_umeng_getparams", true);
		    editor.commit();
		    
		}

		@Override
		public void onError(String msg) {
			
		}
		
	};


}
