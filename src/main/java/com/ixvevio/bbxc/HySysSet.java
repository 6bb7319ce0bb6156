/*
 * Builds the signed-in user's settings screen. onCreate wires each row of the layout to an action:
 * editing the profile or password in BBHyUpdate, clearing caches, web databases and a fixed list
 * of preference files, deleting temp media, switching language, opening help pages through
 * callopenwebtwo, logging out, and asking for account removal. Two overlay views are inflated into
 * the root RelativeLayout and toggled only by visibility: loadshowFramelayout is a busy cover
 * driven by closeloadshowpar, and useryszcFramelayout is the removal panel set up by
 * onFrameYszcInit. User and server state is read from the pubapplication object on each use, and
 * server posts go through pubfunc.sendPostRequest with MD5-derived check fields.
 */
package com.ixvevio.bbxc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.ixvevio.bbxc.tools.MD5;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HySysSet extends LanBaseActivity {
	
	/**
	 * When this is false, the return button posts the user's linked ids through saveuserinfodata
	 * before finishing; while it stays true, return just finishes.
	 */
	boolean tmp_update_falg=true;
	ScrollView scroll_hysysset_view;
	TextView txt_hysysset_logohint;
	TextView txt_hysysset_tpbs;
	private View loadshowFramelayout=null;
	private View useryszcFramelayout=null; 
	/**
	 * Request codes sent with the profile launch (c_lb 1) and the password launch (c_lb 2) of
	 * BBHyUpdate.
	 */
	private final int RETURN_USER_UPDATE_CODE = 1001;
	private final int RETURN_USER_PASS_CODE = 1002;
	/**
	 * Index i in this list maps to multiplier i+1 in tpbssl_select, so picking "3倍" at index 2
	 * stores "3".
	 */
	private String[] tobssl_choices = new String[] { "1倍", "2倍(默认)", "3倍", "4倍","5倍" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, because window features cannot be
		// requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hysysset);	
		// The thread policy only logs disk and network access on this thread. The VM policy logs
		// leaked SQLite objects and then ends the process.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog()
				.penaltyDeath().build());
		// With no current user, this opens UserLogin and finishes. finish() only schedules the
		// close, so the setup below still runs for this instance.
		if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){//重新登录
        	Intent intent = new Intent();
        	intent.setClass(HySysSet.this, UserLogin.class);
        	startActivity(intent);
        	finish();
        } 
		// Inflated with no parent, then added to fill the root layout. It starts GONE and only
		// closeloadshowpar shows or hides it.
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout swRelativeLayout = findViewById(R.id.hysysset_RLayout);
		swRelativeLayout.addView(loadshowFramelayout, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		// Added after the loading cover, so it is drawn above that cover when both are visible.
		useryszcFramelayout = super.getLayoutInflater().inflate(R.layout.frameuseryszcshow, null);
		swRelativeLayout.addView(useryszcFramelayout, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		useryszcFramelayout.setVisibility(View.GONE);
		// Must run after the panel is inflated, because it looks up the panel's child views.
		onFrameYszcInit();
		scroll_hysysset_view=findViewById(R.id.scroll_hysysset_view);
		txt_hysysset_logohint=findViewById(R.id.txt_hysysset_logohint);
		// The logo hint is hidden once the user already has a picture.
		if(((pubapplication)getApplication()).c_pub_cur_pic.length()!=0){
			txt_hysysset_logohint.setVisibility(View.GONE);
		}
		TextView txt_hysysset_version=findViewById(R.id.txt_hysysset_version);
		String language = getResources().getConfiguration().getLocales().get(0).getLanguage();
		// Shows set_dqbb, then the version string, then the primary locale's language code, for
		// example "... - zh".
		txt_hysysset_version.setText(getResources().getString(R.string.set_dqbb) + " "+ getResources().getString(R.string.version)+" - "+language);
		
		ImageView img_hysysset_return=findViewById(R.id.img_hysysset_return);
		img_hysysset_return.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Shows the cover, posts user info synchronously, then queues the cover to hide
				// before the activity finishes.
				if(tmp_update_falg==false){
					//保存退出时保存用户信息
					closeloadshowpar(true);//加载对话框显示
    	    		saveuserinfodata(((pubapplication)getApplication()).c_pub_cur_user);
    	    		closeloadshowpar(false);
				}
				finish();
			}
		});
		
		Button btn_hysysset_myadd=findViewById(R.id.btn_hysysset_myadd);
		// This button is always hidden on this screen, though it still takes its layout space.
		btn_hysysset_myadd.setVisibility(View.INVISIBLE);
		
		//资料维护
		LinearLayout lay_hysysset_zlwh=findViewById(R.id.lay_hysysset_zlwh);
		// Opens BBHyUpdate with the user number, name, picture and c_rsgy, and c_lb 1. The cover
		// appears now and hides one second later, so it stays briefly over the transition.
		lay_hysysset_zlwh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				closeloadshowpar(true);//加载对话框显示
				Intent intent = new Intent();
	        	intent.setClass(HySysSet.this, BBHyUpdate.class);
	        	Bundle b = new Bundle();   
	        	b.putString("c_userno",((pubapplication)getApplication()).c_pub_cur_user); 
	        	b.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);
				b.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
				b.putString("c_rsgy", ((pubapplication)getApplication()).c_pub_cur_rsgy);
				b.putInt("c_lb", 1); 
	        	intent.putExtras(b);
	        	startActivityForResult(intent, RETURN_USER_UPDATE_CODE);
				closeloadshowpar(false);
			}
		});
		LinearLayout lay_hysysset_xgmm=findViewById(R.id.lay_hysysset_xgmm);
		// The same launch as the profile row, but it leaves out c_rsgy and passes c_lb 2 with the
		// password request code.
		lay_hysysset_xgmm.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				closeloadshowpar(true);//加载对话框显示
				Intent intent = new Intent();
	        	intent.setClass(HySysSet.this, BBHyUpdate.class);
	        	Bundle b = new Bundle();   
	        	b.putString("c_userno",((pubapplication)getApplication()).c_pub_cur_user); 
	        	b.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);
				b.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
				b.putInt("c_lb", 2); 
	        	intent.putExtras(b);
	        	startActivityForResult(intent, RETURN_USER_PASS_CODE);
				closeloadshowpar(false);
			}
		});
		
		//设置默认的采集图片放大为倍数
		txt_hysysset_tpbs=findViewById(R.id.txt_hysysset_tpbs);
		// Label built from the shared multiplier, for example "2" gives "2倍 >".
		txt_hysysset_tpbs.setText(((pubapplication)getApplication()).c_cur_cjpic_fdbs+"倍 >");
		LinearLayout lay_hysysset_tpbs=findViewById(R.id.lay_hysysset_tpbs);
		// The row is hidden when c_cur_sh_flag equals "1", ignoring case; the click listener below
		// is still attached.
		if(((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1")){
			lay_hysysset_tpbs.setVisibility(View.GONE);		
		}
		lay_hysysset_tpbs.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				showtpbswhere();
			}
		});
		
		//清空所有缓存
		LinearLayout lay_hysysset_clear=findViewById(R.id.lay_hysysset_clear);
		lay_hysysset_clear.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				((pubapplication)getApplication()).clearCacheFolder(getApplicationContext().getCacheDir(), System.currentTimeMillis());
				getApplicationContext().deleteDatabase("webview.db");
				getApplicationContext().deleteDatabase("webviewCache.db");
				// Eight named preference files are each cleared and committed synchronously in
				// turn; clearing another file needs one more block of this shape.
				SharedPreferences ps_one = HySysSet.this.getSharedPreferences("tmp_create_mp4",  Context.MODE_PRIVATE);
				Editor editor_one = ps_one.edit();
				editor_one.clear();
				editor_one.commit();
				SharedPreferences ps_two = HySysSet.this.getSharedPreferences("tmp_pay",  Context.MODE_PRIVATE);
				Editor editor_two = ps_two.edit();
				editor_two.clear();
				editor_two.commit();
				SharedPreferences ps_three = HySysSet.this.getSharedPreferences("Hlcj_Page",  Context.MODE_PRIVATE);
				Editor editor_three = ps_three.edit();
				editor_three.clear();
				editor_three.commit();
				SharedPreferences ps_four = HySysSet.this.getSharedPreferences("LatLngText",  Context.MODE_PRIVATE);
				Editor editor_four = ps_four.edit();
				editor_four.clear();
				editor_four.commit();
				SharedPreferences ps_five= HySysSet.this.getSharedPreferences("user_locinfo",  Context.MODE_PRIVATE);
				Editor editor_five = ps_five.edit();
				editor_five.clear();
				editor_five.commit();
				SharedPreferences ps_six= HySysSet.this.getSharedPreferences("app_xcs_set",  Context.MODE_PRIVATE);
				Editor editor_six = ps_six.edit();
				editor_six.clear();
				editor_six.commit();
				SharedPreferences ps_seven= HySysSet.this.getSharedPreferences("gltag_text",  Context.MODE_PRIVATE);
				Editor editor_seven = ps_seven.edit();
				editor_seven.clear();
				editor_seven.commit();
				SharedPreferences ps_eight= HySysSet.this.getSharedPreferences("glnrtag_text",  Context.MODE_PRIVATE);
				Editor editor_eight = ps_eight.edit();
				editor_eight.clear();
				editor_eight.commit();
				((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.set_qchc));
			}
		});
		
		//清空缓存照片
		LinearLayout lay_hysysset_tpsp=findViewById(R.id.lay_hysysset_tpsp);
		lay_hysysset_tpsp.setOnClickListener(new OnClickListener(){	
			@Override
			public void onClick(View v) {
				
				// Nothing is deleted until the positive button is pressed. It then empties the
				// picture, video and XCS temp paths held by pubapplication; the negative button
				// only closes the dialog.
				new AlertDialog.Builder(HySysSet.this)
		        .setTitle(R.string.hint_warning)
		        .setMessage(R.string.set_tpsphint)
		        .setPositiveButton(R.string.queren_btn, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {	            	
		            	((pubapplication)getApplication()).deleteAllFiles(new File(((pubapplication)getApplication()).PIC_TEMP_MYPATH));
			        	((pubapplication)getApplication()).deleteAllFiles(new File(((pubapplication)getApplication()).VIDEO_TEMP_MYPATH));
			        	((pubapplication)getApplication()).deleteAllFiles(new File(((pubapplication)getApplication()).XCS_TEMP_MYPATH));
		            }
		        })
		        .setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        })
		        .show();	
			}
		});
		
		//消息反馈入口
		LinearLayout lay_hysysset_xxfk=findViewById(R.id.lay_hysysset_xxfk);
		lay_hysysset_xxfk.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens feedback with lm 0 and empty text, under the same one-second cover as the
				// other launches.
				closeloadshowpar(true);//加载对话框显示
				gotoyjfk(0,"");
				closeloadshowpar(false);
			}
		});
		
		//自媒体介入说明
		LinearLayout lay_hysysset_zmsjs=findViewById(R.id.lay_hysysset_zmsjs);
		lay_hysysset_zmsjs.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Uses the user's own domain and falls back to c_pub_webdomain_m when it is empty.
				String c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_cur_user_domain;
				if (c_cur_dynamic_webdomain.length()==0) {
					c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_webdomain_m;//动态访问服务器
				}
				// Check value is the lowercase MD5 of "wyx_zmsjs_" + user + "a" + name_lm; for
				// user "u1" and name_lm "X", the hashed input is "wyx_zmsjs_u1aX".
				String c_ac=MD5.lowMD5("wyx_zmsjs_"+((pubapplication)getApplication()).c_pub_cur_user+
						"a"+getResources().getString(R.string.name_lm));                            
				// Gives domain + page path + "?c_uid=u1&c_app=aX&c_ac=<hash>" for the example
				// above.
				String c_cur_url = c_cur_dynamic_webdomain+
								   ((pubapplication)getApplication()).c_wyx_help_zmsjs+
								   "?c_uid="+((pubapplication)getApplication()).c_pub_cur_user+
								   "&c_app=a"+getResources().getString(R.string.name_lm)+
								   "&c_ac="+c_ac;
				callopenwebtwo(c_cur_url);
			}
		});
		
		//切换中英文
		LinearLayout lay_hysysset_language=findViewById(R.id.lay_hysysset_language);
		// The language row is visible only when the current user equals one of four string
		// resources, ignoring case; for anyone else it is GONE.
		if(((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_auser))||
		   ((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_buser))||
		   ((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_cuser))||
		   ((pubapplication)getApplication()).c_pub_cur_user.equalsIgnoreCase(getResources().getString(R.string.illegal_duser))){
			lay_hysysset_language.setVisibility(View.VISIBLE);		
		}else{
			lay_hysysset_language.setVisibility(View.GONE);	
		}	
		lay_hysysset_language.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Item index i is stored as c_cur_language = i+1, so Chinese is 1 and English is
				// 2. The privacy row tests for 1 to pick the Chinese page. After switching, the
				// activity finishes.
				final String[] items = new  String[] { "简体中文(China)", "英文(English)" };
				new AlertDialog.Builder(HySysSet.this)          
				.setIcon(android.R.drawable.ic_menu_more)         
				.setTitle(getResources().getString(R.string.set_selen))           
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						((pubapplication)getApplication()).c_cur_language=i+1;
						((pubapplication)getApplication()).switchLanguage(HySysSet.this,((pubapplication)getApplication()).c_cur_language);
						finish();
					}
				})         
				.setNegativeButton(R.string.quxiao_btn, new  DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create().show();  	
			} 
		});
		
		//注销账号
		LinearLayout lay_hysysset_zxuser=findViewById(R.id.lay_hysysset_zxuser);
		lay_hysysset_zxuser.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only reveals the removal panel; the request itself is sent from the confirm
				// dialog built in onFrameYszcInit.
				useryszcFramelayout.setVisibility(View.VISIBLE);
			} 
		});
		
		//隐私声明
		LinearLayout lay_hysysset_yhys=findViewById(R.id.lay_hysysset_yhys);
		lay_hysysset_yhys.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The privacy page prefers c_pub_cur_webmain_m and falls back to
				// c_pub_webdomain_m.
				String c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if (c_cur_dynamic_webdomain.length()==0) {
					c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_webdomain_m;
				}
				if (c_cur_dynamic_webdomain.length()==0) {
					c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_webdomain_m;//动态访问服务器
				}
				// c_get stays empty unless the channel string matches: one channel value adds
				// "&c_n=h", two others add "&c_n=v".
				String c_get="";
				String c_ly_cn_text="&c_n=h";
				if(getResources().getString(R.string.umeng_channel).equalsIgnoreCase("ixvevio_hicloud")){//华为云市场
					c_get=c_ly_cn_text;
				}else if(getResources().getString(R.string.umeng_channel).equalsIgnoreCase("ixvevio_vivo")||
						 getResources().getString(R.string.umeng_channel).equalsIgnoreCase("ixvevio_oppo")){
					c_ly_cn_text="&c_n=v";
					c_get=c_ly_cn_text;
				}
				String cur_help_page=c_cur_dynamic_webdomain+((pubapplication)getApplication()).c_wyx_help_ystk+"?c_app=a"+getResources().getString(R.string.name_lm)+c_get;		
				// Any language other than 1 uses the English privacy path, with the same c_app and
				// channel suffix.
				if(((pubapplication)getApplication()).c_cur_language!=1){
					cur_help_page=c_cur_dynamic_webdomain+((pubapplication)getApplication()).c_wyx_help_ystk_en+"?c_app=a"+getResources().getString(R.string.name_lm)+c_get;	
				}	
				callopenwebtwo(cur_help_page);
			} 
		});
		
		LinearLayout lay_hysysset_bah=findViewById(R.id.lay_hysysset_bah);
		lay_hysysset_bah.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same privacy page path, but with "?c_ba=1" placed before c_app, and with no
				// language or channel variant.
				String c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_cur_webmain_m;
				if (c_cur_dynamic_webdomain.length()==0) {
					c_cur_dynamic_webdomain=((pubapplication)getApplication()).c_pub_webdomain_m;//动态访问服务器
				}
				String cur_help_page=c_cur_dynamic_webdomain+((pubapplication)getApplication()).c_wyx_help_ystk+"?c_ba=1&c_app=a"+getResources().getString(R.string.name_lm);
				callopenwebtwo(cur_help_page);
			} 
		});
		
		//退出
		Button btn_hysysset_exit=findViewById(R.id.btn_hysysset_exit);
		btn_hysysset_exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The screen closes only when userlogout returns true. Then user_cxdl_date in
				// user_yszc is blanked; on false nothing changes and the screen stays.
				if(((pubapplication)getApplication()).userlogout()){
					SharedPreferences ps = HySysSet.this.getSharedPreferences("user_yszc",  Context.MODE_PRIVATE);
					Editor editor = ps.edit();
					editor.putString("user_cxdl_date", "");	
			    	editor.commit();  
					finish();
				}
			} 
		});
		
		//有新版本通知
		LinearLayout lay_hysysset_uphint=findViewById(R.id.lay_hysysset_uphint);
		// The update notice appears only when the update mode equals "2", ignoring case.
		if(((pubapplication)getApplication()).c_pub_App_updatemode.equalsIgnoreCase("2")){
			lay_hysysset_uphint.setVisibility(View.VISIBLE);
		}else{
			lay_hysysset_uphint.setVisibility(View.GONE);
		}
		Button btn_hysysset_update=findViewById(R.id.btn_hysysset_update);
		btn_hysysset_update.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens updatehttp + down_file in whatever app handles ACTION_VIEW for that URI,
				// or shows the network message when offline.
				if(((pubapplication)getApplication()).isNetworkAvailable()){
					Uri uri = Uri.parse(((pubapplication)getApplication()).updatehttp+((pubapplication)getApplication()).down_file); 
					Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
					startActivity(intent); 	    			
				}else{
					((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
				}
			}
		});
	}
	
	//打开消息反馈
	private void gotoyjfk(int go_lm,String c_cur_text){
		// Launches UserYjfk with the given text and lm value and an empty c_go_url; the caller
		// here passes lm 0 and empty text.
		Intent intent = new Intent();
    	Bundle b = new Bundle();
    	intent.setClass(HySysSet.this, UserYjfk.class); 
    	b.putString("c_go_txt", c_cur_text); //要显示的文本
    	b.putInt("c_go_lm", go_lm);
    	b.putString("c_go_url", "");
    	intent.putExtras(b);
    	startActivity(intent);	
	}
	

	
	/**
	 * Any message it receives runs closeloadshowpar(false), so the cover hides one second after
	 * the message.
	 */
	private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
        	//延时处理
        	closeloadshowpar(false);
		}
	};
	
	/**
	 * true shows the cover at once. false hides it after 1000 ms through a Handler on the calling
	 * thread's looper, which is the UI thread for every caller here. That delay is why each
	 * show/hide pair keeps the cover up for about a second.
	 */
	private void closeloadshowpar(boolean yon){
		if (yon==true){
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}else{
			new Handler().postDelayed(new Runnable(){   
			    public void run() {   
			    	loadshowFramelayout.setVisibility(View.GONE);			    	
			    }   
			 }, 1000);  
		}
	}
		
	private void onFrameYszcInit(){
		TextView txt_frameyszcshow_text = useryszcFramelayout.findViewById(R.id.txt_frameyszcshow_text);
		// Html.fromHtml renders the font tags, so the two warnings appear in red inside the notice
		// text.
		txt_frameyszcshow_text.setText(Html.fromHtml(("帐户注销后您将无法登录和使用本帐户(<font color='#ff0000'>包括对应的小程序</font>)，帐户使用权益将失效，视为自动放弃，<font color='#ff0000'>同时全部的内容将一并删除(包括如果您之前有以电子请柬发送的内容)，无法恢复</font>，不能再查看，请慎重选择是否继续注销，如有疑问可在工作时间先咨询微信或QQ客服再作注销处理。如果想继续注销，请点击“注销账号”即可。")));
		txt_frameyszcshow_text.setTextSize(16);
		
		TextView txt_frameyszcshow_no = useryszcFramelayout.findViewById(R.id.txt_frameyszcshow_no);
		// Both buttons get the same black text and selector background; only their labels and
		// actions differ.
		txt_frameyszcshow_no.setText(" 我在想想 ");
		txt_frameyszcshow_no.setTextColor(getResources().getColor(R.color.black));//字体颜色
		txt_frameyszcshow_no.setBackgroundResource(R.drawable.btn_selector_c02);	
		txt_frameyszcshow_no.setOnClickListener(new OnClickListener(){ 
			public void onClick(View v) {
				useryszcFramelayout.setVisibility(View.GONE);
			}
		});
		
		TextView txt_frameyszcshow_yes = useryszcFramelayout.findViewById(R.id.txt_frameyszcshow_yes);
		txt_frameyszcshow_yes.setText(" 注销账号 ");
		txt_frameyszcshow_yes.setTextColor(getResources().getColor(R.color.black));//字体颜色
		txt_frameyszcshow_yes.setBackgroundResource(R.drawable.btn_selector_c02);	
		// Hides the panel first, then asks a second time in a dialog; only its positive button
		// calls saveuseraddata with the fixed request text.
		txt_frameyszcshow_yes.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				useryszcFramelayout.setVisibility(View.GONE);
				Dialog cur_dialog=new AlertDialog.Builder(HySysSet.this)
				.setTitle("警告")
				.setMessage("确认注销账号后我们会在2个工作日内为您处理注销，注销到时无法恢复，谢谢。")
				.setPositiveButton("确认注销账号", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						saveuseraddata("我要注销会员账号，请处理。");
					}
				})
				.setNegativeButton(getResources().getString(R.string.quxiao_btn), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
				cur_dialog.setCanceledOnTouchOutside(false);//按空白处不能取消
				cur_dialog.show();
			}
		});	
	}
	
	//提交注销申请
	private void saveuseraddata(String tmp_text) {
		// Check value is the lowercase MD5 of the fixed prefix plus GetNowDate(1). The same date
		// call is sent again as c_acdate, so both are computed from the clock separately.
		String pw_text = "ixvevio_savepuddata_10" + ((pubapplication) getApplication()).GetNowDate(1);
		String pw_value = MD5.lowMD5(pw_text);
		boolean run_chk = true;
		Map<String, String> map = new HashMap<String, String>();
		// 上传参数
		map.put("c_lb", "10");
		map.put("c_uid", ((pubapplication) getApplication()).c_pub_cur_user);
		// Suffix holds the device model and OS release, for example "(手机：M,系统：13);"; c_text is the
		// version string, then this suffix, then the request text.
		String c_hz="(手机："+android.os.Build.MODEL+",系统："+android.os.Build.VERSION.RELEASE+");";
		map.put("c_text", getResources().getString(R.string.version)+c_hz+tmp_text);
		map.put("c_mob", ((pubapplication) getApplication()).c_pub_cur_mob);
		map.put("c_type","4");
		map.put("c_url","");
		map.put("c_ly",getResources().getString(R.string.user_reglyid));
		map.put("c_ac", pw_value);		
		map.put("c_acdate", ((pubapplication) getApplication()).GetNowDate(1));
		try {
			String cur_api_w_url = ((pubapplication)getApplication()).c_cur_user_domain;//动态访问服务器
			if (cur_api_w_url.length()==0){
				cur_api_w_url = ((pubapplication)getApplication()).c_pub_webdomain_m;					
			}
			cur_api_w_url = cur_api_w_url + ((pubapplication) getApplication()).c_save_pubdata_m_url;
			// Only the reply "1" counts as success: it shows a toast, deletes the local login
			// record, logs out, finishes and returns. "http_error_400", "0", any other reply and
			// any exception all fall through to the failure toast.
			String rc = pubfunc.sendPostRequest(cur_api_w_url, map, "utf-8",6);
			if (rc.equalsIgnoreCase("http_error_400")) {
				run_chk = false;
				
			} else if (rc.equalsIgnoreCase("0")) {
				run_chk = false;
			} else if(rc.equalsIgnoreCase("1")) {	//提交成功。
				((pubapplication) getApplication()).showpubToast("注销提交成功！我们会尽快处理，谢谢！");
				((pubapplication) getApplication()).DeleteSQLUserLogin(((pubapplication) getApplication()).c_pub_cur_user);//删除数据库
				((pubapplication) getApplication()).userlogout();
				finish();
				return;
			}else{
				run_chk = false;
			}
		} catch (Exception e) {
			run_chk = false;
		}
		if (run_chk==false) {
			((pubapplication) getApplication()).showpubToast("注销提交失败！请检查您内容是否有误！");
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Lists tobssl_choices; a tap is handled by tpbssl_select, and the negative button only closes
	 * the dialog.
	 */
	private void showtpbswhere() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_more) 
		        .setTitle("请选择图片上传时展示的放大倍数（只争对请柬中的图片）") 
		        .setItems(tobssl_choices, tpbssl_select) 
		        .setNegativeButton(R.string.quxiao_btn, new  DialogInterface.OnClickListener(){ 
		            @Override 
		            public void onClick(DialogInterface dialog, int which) { 
		        	} 
		        })
		        .create().show();      
	}
	
	//图片放大倍数选择
	DialogInterface.OnClickListener tpbssl_select = new  DialogInterface.OnClickListener() { 
		@Override 
		public void onClick(DialogInterface dialog, int which) {
			((pubapplication)getApplication()).c_cur_cjpic_fdbs=""+(which+1);
			txt_hysysset_tpbs.setText(((pubapplication)getApplication()).c_cur_cjpic_fdbs+"倍"+" >");
			((pubapplication)getApplication()).showpubDialog(HySysSet.this, "提示","设置成功，设置后所有请柬上传图片后展示的图都将放大"+((pubapplication)getApplication()).c_cur_cjpic_fdbs+"倍，当关闭APP后自动恢复默认倍数。");
		} 
	};
	
	//保存用户资料
	private void saveuserinfodata(String c_cur_user){
		// Each linked id longer than one character adds "n:id;", with n = 1, 2, 3 in that order.
		// With only wxid "ab" set, the result is "1:ab;".
		String c_yahoo="";
		if (((pubapplication)getApplication()).c_pub_cur_wxid.length()>1){
			c_yahoo=c_yahoo+"1:"+((pubapplication)getApplication()).c_pub_cur_wxid+";";
		}
		if (((pubapplication)getApplication()).c_pub_cur_swb_uid.length()>1){
			c_yahoo=c_yahoo+"2:"+((pubapplication)getApplication()).c_pub_cur_swb_uid+";";
		}
		if (((pubapplication)getApplication()).c_pub_cur_qwb_user.length()>1){
			c_yahoo=c_yahoo+"3:"+((pubapplication)getApplication()).c_pub_cur_qwb_user+";";
		}
		// Second check value: the lowercase MD5 of a fixed prefix joined with the model number 2
		// and the user number.
		String c_ac2_sms =	MD5.lowMD5("user_save_YOUR_API_SECRET_"+2+"_"+c_cur_user);
		Map<String, String> map = new HashMap<String, String>();										
		map.put("c_model", "2");//资料存起来
		map.put("cuserno", c_cur_user);
		map.put("cYahoo", c_yahoo);
		map.put("c_app", "a"+getResources().getString(R.string.name_lm));
		map.put("c_ac", "YOUR_API_SECRET");
		map.put("c_ac2", c_ac2_sms);
		
		// Same domain fallback as the removal request, with the user-update path appended.
		String cur_api_w_url = ((pubapplication)getApplication()).c_cur_user_domain;//动态访问服务器
		if (cur_api_w_url.length()==0){
			cur_api_w_url = ((pubapplication)getApplication()).c_pub_webdomain_m;					
		}
	    cur_api_w_url = cur_api_w_url + ((pubapplication) getApplication()).c_update_user_url;
	    // The reply is not read, so a failed save gives the user no notice before the screen
	    // closes.
	    pubfunc.sendPostRequest(cur_api_w_url, map, "utf-8",6);
	}
	
	//调用打开ANDROID网页
	private void callopenwebtwo(String c_cur_url){
		// Offline, only the network toast appears. Online, BBCoopweb gets the URL with empty user
		// fields, grade "0" and all share flags zero, under the one-second cover.
		if(((pubapplication)getApplication()).isNetworkAvailable()){ 
			closeloadshowpar(true);//加载对话框显示
			Intent intent = new Intent();
	    	Bundle b = new Bundle();
	    	intent.setClass(HySysSet.this, BBCoopweb.class); 
	    	b.putString("c_cur_url", c_cur_url);
	    	b.putString("c_cur_user", "");
	    	b.putString("c_cur_username", "");
	    	b.putString("c_cur_userpic", "");
	    	b.putString("c_cur_usersex", "");
			b.putString("c_cur_area","");
			b.putString("c_cur_areaname","");
			b.putString("c_cur_wzgrade","0");
			b.putInt("c_share",0);
			b.putString("c_share_pic", "");
			b.putInt("c_share_sort", 0);
			b.putInt("c_share_ms", 0);		
	    	intent.putExtras(b);
	    	startActivity(intent);	
	    	closeloadshowpar(false);
		}else{
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
	}
	
}
