/*
 * Shows a discovery screen whose entries and footer tabs each open another activity, passing a
 * Bundle of string and int extras. onCreate reads flag strings held on the pubapplication object
 * to decide which entries are visible. Several click handlers read the same object again when
 * tapped to choose the target screen or its extras, and it also supplies the WeChat app id and the
 * login state. A full-screen loading overlay sits on top of the layout and is toggled by
 * closeloadshowpar. Back presses are tracked with two static flags and a Timer, so a second press
 * within 2000 ms closes the app.
 */
package com.ixvevio.bbxc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FindView extends LanBaseActivity{
	  /**
	   * Loading overlay inflated in onCreate; stays GONE until closeloadshowpar(true) shows it.
	   */
	  private View loadshowFramelayout = null;
	  /**
	   * WeChat SDK handle created in onCreate and used only to send the mini-program launch
	   * request.
	   */
	  private IWXAPI weixin_api;
	  //退出程序变量
	  private static boolean isExit = false;
	  /**
	   * Set while a reset is pending on tExit, so repeated first presses never schedule a second
	   * one. Like isExit it is static, so both flags are shared by every FindView instance.
	   */
	  private static boolean hasTask = false;
	  //定义计时器
	  Timer tExit = new Timer();
	  /**
	   * Runs 2000 ms after each first back press. It clears isExit so a later single press shows
	   * the toast again, and clears hasTask so that press schedules the reset once more.
	   */
	  TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = false;
		}};
	  
	/**
	 * All listeners are registered here once, but most visibility checks run only at creation, so
	 * later flag changes on the application object show up only in handlers that re-read them on
	 * click.
	 */
	@Override
	 public void onCreate(Bundle savedInstanceState){
		 // Window features must be requested before any content is added, which is why this comes
		 // ahead of super.onCreate and setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.findview);
		 // Disk and network access on this thread is only logged, not blocked.
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
	                .detectDiskWrites().detectNetwork().penaltyLog().build();
	     StrictMode.setThreadPolicy(policy);

	     // Unlike the thread policy, this one kills the process when a SQLite object is leaked,
	     // besides logging it.
	     StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	                .detectLeakedSqlLiteObjects().
	                         penaltyLog().penaltyDeath()
	                .build());
	     weixin_api = WXAPIFactory.createWXAPI(this, ((pubapplication)getApplication()).wx_AppId);
			// Inflated with no parent and then added at match-parent size, so it covers the whole
			// RelativeLayout when shown.
			loadshowFramelayout=super.getLayoutInflater().inflate(R.layout.loadshow, null);
			RelativeLayout myframelayout = findViewById(R.id.findview_RLayout);
			myframelayout.addView(loadshowFramelayout, 
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			loadshowFramelayout.setVisibility(View.GONE);
			//朋友圈玩啊
			LinearLayout my_LinearLayout_pyqwa = findViewById(R.id.lay_findview_pyqwa);
			if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|pyqwa|")>0)
			{my_LinearLayout_pyqwa.setVisibility(View.VISIBLE);}
			else
			{my_LinearLayout_pyqwa.setVisibility(View.GONE);}
			my_LinearLayout_pyqwa.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(FindView.this, Pyqmain.class);
					Bundle mybundle=new Bundle();	
					mybundle.putInt("c_in_fs", 1);
					intent.putExtras(mybundle);
					FindView.this.startActivity(intent);	
					FindView.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}					
			});	
			LinearLayout my_LinearLayout_hbsj = findViewById(R.id.lay_findview_hbsj);
			// The same c_cur_cjcj_issj flag also controls the nine-grid entry below; a value of
			// "0" hides both entries.
			if(((pubapplication)getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0"))
			{my_LinearLayout_hbsj.setVisibility(View.GONE);}
			else
			{my_LinearLayout_hbsj.setVisibility(View.VISIBLE);}
			my_LinearLayout_hbsj.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {	
					// xl stays empty and is sent as c_in_type; type gathers the sort-menu codes
					// and is sent as c_in_xl.
					String xl="";
					String type="";
					//把排序菜单中各项"_"后面的部分用逗号拼接
					if(((pubapplication)getApplication()).c_wcj_sortmenu_tpsj.indexOf("_")>0)
					{
						String[] LList;
						// Example: "|a_1|b_2" splits into "", "a_1" and "b_2"; the empty item is
						// skipped and type becomes "1,2". An item without "_" is taken whole,
						// because indexOf returns -1 and the substring starts at 0.
						LList=((pubapplication)getApplication()).c_wcj_sortmenu_tpsj.split("\\|");
						for(int i=0;i<LList.length;i++)
						{
							if(LList[i].length()>0)
							{
								if(type.length()==0){
									String mm=LList[i];
									type=mm.substring(mm.indexOf("_")+1);
								}
								else
								{
									String mm=LList[i];
									type=type+","+mm.substring(mm.indexOf("_")+1);
								}
								
							}
						}
					}
					Intent intent=new Intent(FindView.this, Listbbxcqy.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_type", xl);
					mybundle.putString("c_in_tag", "8");
					mybundle.putString("c_in_soutag", "");
					mybundle.putString("c_in_xl", type);	
					mybundle.putString("c_in_yszt", "0");					
					mybundle.putInt("c_in_flag", 0);
					intent.putExtras(mybundle);
					FindView.this.startActivity(intent);	
				}					
			});	
			
			LinearLayout my_LinearLayout_jgg = findViewById(R.id.lay_findview_jgg);
			if(((pubapplication)getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("0"))
			{my_LinearLayout_jgg.setVisibility(View.GONE);}
			else
			{my_LinearLayout_jgg.setVisibility(View.VISIBLE);}
			my_LinearLayout_jgg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String xl="";
					String type="";
					// Opens the grid list with a fixed search key and title, and with empty type
					// and xl values.
					Intent intent=new Intent(FindView.this, ListbbJGG.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_type", xl);
					mybundle.putString("c_in_tag", "8");
					mybundle.putString("c_in_soutag", "");
					mybundle.putString("c_in_soukey", "九宫");
					mybundle.putString("c_in_title", "九宫格");
					mybundle.putString("c_in_xl", type);
					intent.putExtras(mybundle);
					FindView.this.startActivity(intent);	
				}					
			});	
			
			LinearLayout my_LinearLayout_sp = findViewById(R.id.lay_findview_sp);
			if(((pubapplication)getApplication()).c_cur_cjcj_issp.equalsIgnoreCase("0"))
			{my_LinearLayout_sp.setVisibility(View.GONE);}
			else
			{my_LinearLayout_sp.setVisibility(View.VISIBLE);}
			
			my_LinearLayout_sp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String xl="";
					// Maps c_cur_main_showgn "1" to type "12" and "2" to "21"; any other value
					// sends an empty type.
					if(((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("1"))
					{xl="12";}
					else
					{
						if(((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("2"))
						{xl="21";}
					}
					Intent intent=new Intent(FindView.this, ListBBSP.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_type", xl);
					mybundle.putString("c_in_value", "21");
					mybundle.putInt("c_in_fs", 2);
					mybundle.putInt("c_in_flag", 0);
					intent.putExtras(mybundle);
					FindView.this.startActivity(intent);	
				}					
			});	
			
			LinearLayout my_LinearLayout_dgxc = findViewById(R.id.lay_findview_dgxc);
			if(((pubapplication)getApplication()).c_cur_cjcj_isdgxc.equalsIgnoreCase("0"))
			{my_LinearLayout_dgxc.setVisibility(View.GONE);}
			else
			{my_LinearLayout_dgxc.setVisibility(View.VISIBLE);}
			my_LinearLayout_dgxc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(FindView.this, ListbbDgxc.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_tag", "");
					mybundle.putString("c_in_xl", "2");
					mybundle.putString("c_in_tj", "");
					mybundle.putInt("c_in_flag", 0);
					intent.putExtras(mybundle);
					// REORDER_TO_FRONT brings an existing Listbbxcqy-style instance of ListbbDgxc
					// forward instead of stacking a new one; the same flag is used by the footer
					// tabs below.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					FindView.this.startActivity(intent);	
								
				}					
			});	
			//打开微信小程序
			LinearLayout my_LinearLayout_srtx = findViewById(R.id.lay_findview_srtx);
			// Visible only when c_cur_main_showgn is exactly "0" or exactly "1,2,3,4".
			if(((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("0")
					||((pubapplication)getApplication()).c_cur_main_showgn.equalsIgnoreCase("1,2,3,4"))
			{my_LinearLayout_srtx.setVisibility(View.VISIBLE);}
			else
			{my_LinearLayout_srtx.setVisibility(View.GONE);}
			my_LinearLayout_srtx.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { 
					// The launch request goes out only if the WeChat package is installed;
					// otherwise a dialog explains that the mini program cannot be opened.
					if(((pubapplication) getApplication()).checkApkExist(FindView.this, "com.tencent.mm")){
						WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
						req.userName = ((pubapplication)getApplication()).wx_xcx_txxcsid; // 填小程序原始id
						req.path = "/pages/index/index";       //拉起小程序首页
						req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
						weixin_api.sendReq(req);
					}
					else{
						((pubapplication)getApplication()).showpubDialog(FindView.this,
								               getResources().getString(R.string.hint_title), 
								               		"对不起，微信没有安装，无法打开微信小程序。");
					}
				}					
			});	
			
			
			
			//新闻
			LinearLayout my_LinearLayout_news = findViewById(R.id.lay_findview_news);
			if(((pubapplication)getApplication()).c_cur_dhcd_flag.indexOf("|news|")>0)
			{my_LinearLayout_news.setVisibility(View.VISIBLE);}
			else
			{my_LinearLayout_news.setVisibility(View.GONE);}
			my_LinearLayout_news.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent=new Intent(FindView.this, ListBBWZ.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_type", "");
					mybundle.putString("c_in_value", "");
					mybundle.putString("c_in_wzsort", "22");
					intent.putExtras(mybundle);
					FindView.this.startActivity(intent);	
				}					
			});	
			
			
			
			//点击返回
			ImageView ico_findview_return = findViewById(R.id.img_findview_return);
			ico_findview_return.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Returns to Bbxcmain with empty extras, reusing an existing instance if one
					// is in the task.
					Intent intent = new Intent(FindView.this,Bbxcmain.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_type", "");
					mybundle.putString("c_in_value", "");
					intent.putExtras(mybundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					FindView.this.startActivity(intent);
				}
			});
			
			LinearLayout foot_tgmain = findViewById(R.id.lay_findview_foot_main);
			foot_tgmain.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// c_cur_sh_flag "1" picks BBhbmain as the main tab; any other value picks
					// Bbxcmain.
					if(((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1"))
					{
						Intent intent = new Intent(FindView.this,BBhbmain.class);
						Bundle mybundle=new Bundle();	
						mybundle.putString("c_in_type", "");
						mybundle.putString("c_in_value", "");
						intent.putExtras(mybundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						FindView.this.startActivity(intent);					
					}
					else
					{
						Intent intent = new Intent(FindView.this,Bbxcmain.class);
						Bundle mybundle=new Bundle();	
						mybundle.putString("c_in_type", "");
						mybundle.putString("c_in_value", "");
						intent.putExtras(mybundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						FindView.this.startActivity(intent);
					}
					
				}
			});
			TextView foot_text_hlqj=findViewById(R.id.txt_findview_foot_hl);
			// When c_cur_sh_flag is not "1", the label keeps the text set in the layout.
			if(((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1"))
			{
				foot_text_hlqj.setText(getResources().getString(R.string.nav_hlqj));
			}
			
			LinearLayout foot_tghl= findViewById(R.id.lay_findview_foot_hl);
			foot_tghl.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With c_cur_sh_flag "1" this tab opens Listbbxcqy with type code "815";
					// otherwise it opens ListmainBB with type "1" and tag "2".
					if(((pubapplication)getApplication()).c_cur_sh_flag.equalsIgnoreCase("1"))
					{
						Intent intent=new Intent(FindView.this, Listbbxcqy.class);
						Bundle mybundle=new Bundle();	
						mybundle.putString("c_in_type", "");
						mybundle.putString("c_in_tag", "8");
						mybundle.putString("c_in_soutag", "");
						mybundle.putString("c_in_xl", "815");	
						mybundle.putString("c_in_yszt", "0");					
						mybundle.putInt("c_in_flag", 0);
						intent.putExtras(mybundle);
						FindView.this.startActivity(intent);
					}
					else
					{
						Intent intent=new Intent(FindView.this, ListmainBB.class);
						Bundle mybundle=new Bundle();	
						mybundle.putString("c_in_type", "1");
						mybundle.putString("c_in_tag", "2");
						mybundle.putString("c_in_xl", "");
						mybundle.putString("c_in_soutag", "");
						mybundle.putString("c_in_yszt", "0");
						mybundle.putInt("c_in_flag", 0);
						intent.putExtras(mybundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						FindView.this.startActivity(intent);
					}
				}
			});
						
			LinearLayout foot_tgxc = findViewById(R.id.lay_findview_foot_xcs);
			// Hidden when c_cur_cjcj_isxcs is "0"; the listener is still attached.
			if(((pubapplication)getApplication()).c_cur_cjcj_isxcs.equalsIgnoreCase("0"))
			{foot_tgxc.setVisibility(View.GONE);}
			else
			{foot_tgxc.setVisibility(View.VISIBLE);}
			
			foot_tgxc.setOnClickListener(new View.OnClickListener() {	
				
				
				
				public void onClick(View v) {
					Intent intent=new Intent(FindView.this, Listbbxcs.class);
					Bundle mybundle=new Bundle();	
					mybundle.putString("c_in_tag", "");
					mybundle.putString("c_in_xl", "1");
					mybundle.putString("c_in_tj", "");
					mybundle.putInt("c_in_flag", 0);
					intent.putExtras(mybundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					FindView.this.startActivity(intent);				
				}
			});
			
			//未登录时进入登录页，否则进入个人中心
			LinearLayout foot_my = findViewById(R.id.lay_findview_foot_my);
			foot_my.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// An empty c_pub_cur_user means no one is logged in.
					if(((pubapplication)getApplication()).c_pub_cur_user.length()==0)
						{
						Intent intent = new Intent();
						intent.setClass(FindView.this, UserLogin.class);
						FindView.this.startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(FindView.this,UserMain.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							FindView.this.startActivity(intent);
						}
				}
			});

	}
	

	/* 控制showloadproframelayout控件显示或隐藏*/
		private void closeloadshowpar(boolean showORhide){
		   // true shows the overlay at once; false hides it after 1000 ms, posted on a Handler
		   // bound to the calling thread's looper.
		   if (showORhide==true)
		   {loadshowFramelayout.setVisibility(View.VISIBLE);}
		   else{
			new Handler().postDelayed(new Runnable() {  
				 public void run() {  
					 loadshowFramelayout.setVisibility(View.GONE);
				 }
			},1000); 				
		}
		}         		
	@Override
	protected void onResume() {
		super.onResume();		
		// Umeng analytics needs onResume and onPause paired per activity to time the page session.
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
		// Cancelling drops any pending reset, so the task is run directly here to clear isExit and
		// hasTask; without it a later FindView would start with stale static flags and exit on the
		// first press.
		task.run();
		super.onDestroy();		
	}	
	
	//点击安全关闭应用程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the back key is handled; other keys fall through with the same false result.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		if(isExit==false){
			isExit=true;
			((pubapplication)getApplication()).showpubToast(getResources().getString(R.string.quit_message));
			// Within one 2000 ms window only the first press schedules a reset.
			if(hasTask==false){
				hasTask=true;
				// A TimerTask instance can only be scheduled once, and scheduling it again throws
				// IllegalStateException, so each reset is a new TimerTask that runs task.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						task.run();
					}}, 2000);
			}	
		}
		else{   	
			// Reached on a second back press before the reset runs; finish closes this screen and
			// exitmain closes the rest of the app.
			finish();
			((pubapplication)getApplication()).exitmain(); //全部退出所有界面关闭
		}
	}
	// false is returned on every path, including after the exit sequence starts.
	return false; 
	}
	
}
