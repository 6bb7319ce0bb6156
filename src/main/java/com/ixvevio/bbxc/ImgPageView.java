/*
 * Shows a swipeable pager of images passed in the launching intent's extras, with up to twenty
 * indicator dots, and lets the user share, comment on, follow or save the current image. onCreate
 * reads the extras, onInit wires the buttons and shows or hides them by the c_ly value, and
 * getPageList builds the parallel picture and title lists that the adapter and the page listener
 * both index by position. Selecting a page updates c_cur_pic and c_cur_text, which the share, save
 * and comment actions read later. Network and file work goes through load_Thread on a worker
 * thread, which posts a message to load_handler on the UI thread to reset the comment bar and hide
 * the loading overlay.
 */
package com.ixvevio.bbxc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvevio.bbxc.tools.LanBaseFragmentActivity;
import com.ixvevio.bbxc.tools.MMAlert;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers get RESULT_OK only when a comment was posted here and the user then left through the
 * return button or by tapping the image; tmp_pl_flag carries that state.
 */
public class ImgPageView extends LanBaseFragmentActivity{
	private ViewPager mViewPager;
	private Bitmap mPageBitmap;
	/**
	 * Indicator dots, one per page position; position i uses mPage(i), so pages beyond the
	 * twentieth have no dot.
	 */
	private ImageView mPage0;
	private ImageView mPage1;
	private ImageView mPage2;
	private ImageView mPage3;
	private ImageView mPage4;
	private ImageView mPage5;
	private ImageView mPage6;
	private ImageView mPage7;
	private ImageView mPage8;
	private ImageView mPage9;
	private ImageView mPage10;
	private ImageView mPage11;
	private ImageView mPage12;
	private ImageView mPage13;
	private ImageView mPage14;
	private ImageView mPage15;
	private ImageView mPage16;
	private ImageView mPage17;
	private ImageView mPage18;
	private ImageView mPage19;
	private  PhotoPageAdapter mAdapter;
	/**
	 * Local path returned by getImageURI when saving; it is used both in the toast and for the
	 * media-scanner broadcast.
	 */
	private String tmp_savepath="";
	private String c_cur_pic = "";
	private String c_cur_text = "";
	private String c_cur_tag = "";
	private String c_cur_linkid ="";
	private String c_cur_link_uid ="";
	private int c_cur_sort = 0;
	/**
	 * A value of 1 loads pages with ImageManager2 and any other value uses Glide; onCreate
	 * overwrites it from c_fs, and getInt gives 0 when that key is absent, which selects Glide.
	 */
	private int tmp_pic_fs =1;
	/**
	 * Stays 0 until load_handler sees a successful comment post, then becomes 1 for the rest of
	 * the activity's life.
	 */
	private int tmp_pl_flag =0;
	private String c_cur_plnum ="";
	/**
	 * When null, the pager shows the single picture in c_cur_pic instead.
	 */
	private String[] c_cur_array_pic = null;
	private int c_cur_item = 0;
	private IWXAPI weixin_api;
	private String cur_tmp_returnxml="";
	private String c_cur_pagenum = "20";
	private LinearLayout lay_imgpageview_pl;
	private LinearLayout lay_imgpageview_send;
	private LinearLayout lay_imgpageview_btnpl;
	private LinearLayout lay_imgpageview_btngz;
	private LinearLayout lay_imgpageview_btnsave;
	private EditText txt_imgpageview_msg;
	TextView txt_imgpageview_text;
    InputMethodManager tmp_cur_imm;
    /**
     * Full-screen loading overlay laid over the activity; closeloadshowpar is the only code that
     * changes its visibility after onInit.
     */
    private View loadshowFramelayout=null;
	/**
	 * Parallel lists: the picture and title at the same index describe the same page, and
	 * getPageList replaces both together.
	 */
	List<String> m_pagelist_pic=new ArrayList<String>();
	List<String> m_pagelist_title=new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The framework requires window features to be requested before any content is set, so
	    // this must stay ahead of setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgpageview);
		pubapplication.getInstance().addActivity(this);
        // Main-thread disk and network access is only logged, but the VM policy's penaltyDeath
        // ends the process when a leaked SQLite object is detected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build();
        StrictMode.setVmPolicy(vmpolicy);
		// The launching intent must carry extras and a non-null c_pic, because both are
		// dereferenced below without a check.
		Bundle bundle = this.getIntent().getExtras();
        c_cur_array_pic = bundle.getStringArray("c_array_pic");
        c_cur_pic = bundle.getString("c_pic");
        c_cur_text = bundle.getString("c_text");
        c_cur_tag = bundle.getString("c_tag");
        c_cur_item = bundle.getInt("c_item");
        c_cur_linkid = bundle.getString("c_id");
        c_cur_link_uid = bundle.getString("c_uid");
        c_cur_plnum = bundle.getString("c_plnum");
        // Screen mode: 0 and 4 hide the comment button, 3 shows the follow button, 4 hides the
        // share button, and 5 hides the top bar and comment bar and shows the hint.
        c_cur_sort = bundle.getInt("c_ly");
        tmp_pic_fs = bundle.getInt("c_fs");
        // An empty c_pic falls back to the first non-empty array entry (page 0), so sharing and
        // saving have a picture before any page is selected.
        if (c_cur_pic.length()==0 && c_cur_array_pic!=null){for (String p : c_cur_array_pic){if (c_cur_pic.length()==0) c_cur_pic=p;}}
        // Must run before getPageList, which uses the text view and dot views that onInit looks
        // up.
        onInit();
        mViewPager = findViewById(R.id.view_imgpageview_page);
		mViewPager.setOnPageChangeListener(new PhotoPageChangeListener());
		mAdapter = new PhotoPageAdapter(this, getPageList());
		// The overlay is already hidden by onInit; this only queues another hide after 1000 ms.
		closeloadshowpar(false,1000);
		mViewPager.setAdapter(mAdapter);
		// When c_item is 0 the pager is already at position 0, so ViewPager fires no selection
		// callback and c_cur_pic keeps its value from the extras.
		mViewPager.setCurrentItem(c_cur_item);
	}
	private void onInit() 
	{
		weixin_api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        LayoutInflater inflater = super.getLayoutInflater();
        // Inflated without a parent, then added over the whole root layout and hidden until a
        // request shows it.
        loadshowFramelayout = inflater.inflate(R.layout.loadshow, null);  
        RelativeLayout pub_cur_view = findViewById(R.id.lay_imgpageview);
        pub_cur_view.addView(loadshowFramelayout,FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT); 
        loadshowFramelayout.setVisibility(View.GONE);
		lay_imgpageview_pl =findViewById(R.id.lay_imgpageview_pl); 
		lay_imgpageview_btnpl =findViewById(R.id.lay_imgpageview_btnpl); 
		lay_imgpageview_btngz =findViewById(R.id.lay_imgpageview_btngz); 
		lay_imgpageview_btnsave =findViewById(R.id.lay_imgpageview_btnsave); 
		lay_imgpageview_send =findViewById(R.id.lay_imgpageview_send); 
		// The comment bar and the send bar swap places; only one of them is visible at a time.
		lay_imgpageview_send.setVisibility(View.GONE);
		txt_imgpageview_msg =findViewById(R.id.txt_imgpageview_msg);
		txt_imgpageview_text =findViewById(R.id.txt_imgpageview_text);
		mPage0 = findViewById(R.id.img_imgpageview_page0); 
		mPage1 = findViewById(R.id.img_imgpageview_page1); 
		mPage2 = findViewById(R.id.img_imgpageview_page2); 
		mPage3 = findViewById(R.id.img_imgpageview_page3); 
		mPage4 = findViewById(R.id.img_imgpageview_page4); 
		mPage5 = findViewById(R.id.img_imgpageview_page5); 
		mPage6 = findViewById(R.id.img_imgpageview_page6); 
		mPage7 = findViewById(R.id.img_imgpageview_page7); 
		mPage8 = findViewById(R.id.img_imgpageview_page8); 
		mPage9 = findViewById(R.id.img_imgpageview_page9); 
		mPage10 = findViewById(R.id.img_imgpageview_page10); 
		mPage11 = findViewById(R.id.img_imgpageview_page11); 
		mPage12 = findViewById(R.id.img_imgpageview_page12); 
		mPage13 = findViewById(R.id.img_imgpageview_page13); 
		mPage14 = findViewById(R.id.img_imgpageview_page14); 
		mPage15 = findViewById(R.id.img_imgpageview_page15); 
		mPage16 = findViewById(R.id.img_imgpageview_page16); 
		mPage17 = findViewById(R.id.img_imgpageview_page17); 
		mPage18 = findViewById(R.id.img_imgpageview_page18); 
		mPage19 = findViewById(R.id.img_imgpageview_page19); 
		tmp_cur_imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayout tmp_lay_imgpageview_top=findViewById(R.id.lay_imgpageview_top);
        TextView tmp_txt_imgpageview_hint=findViewById(R.id.txt_imgpageview_hint);
        tmp_txt_imgpageview_hint.setVisibility(View.GONE);
        // Mode 5 replaces the top bar and comment bar with a fixed hint about the QR code in the
        // image.
        if (this.c_cur_sort==5){
        	tmp_lay_imgpageview_top.setVisibility(View.INVISIBLE);
        	lay_imgpageview_pl.setVisibility(View.INVISIBLE);
        	tmp_txt_imgpageview_hint.setVisibility(View.VISIBLE);
        	
        	tmp_txt_imgpageview_hint.setText("提示：图中的二维码不是您的二维码，请不要截图；\n　　　点击一键转发按钮后会自动替换成您的二维码。");}
		ImageView btn_imgpageview_return = this.findViewById(R.id.btn_imgpageview_return);
		btn_imgpageview_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (tmp_pl_flag==1){setResult(RESULT_OK);}
				finish();
			}
		});  
		RelativeLayout tmp_ray_imgpageview_share=findViewById(R.id.ray_imgpageview_share);
		if (this.c_cur_sort==4){tmp_ray_imgpageview_share.setVisibility(View.INVISIBLE);}
		tmp_ray_imgpageview_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Choices 0 and 1 send the current image through the WeChat API and pass the
				// choice index on; choice 2 opens the Umeng share panel.
				MMAlert.showAlert(ImgPageView.this, getString(R.string.send_share),
                        getResources().getStringArray(R.array.send_share_item3), null, new MMAlert.OnAlertSelectId() {
                            @Override
                            public void onClick(int whichButton) {
                            	if (whichButton==0 || whichButton==1){
                            		String img_url = c_cur_pic;
                            		//分享图片到微信
                            		if (img_url.indexOf(((pubapplication)getApplication()).pub_cur_sdcard)>=0){
                            			((pubapplication)getApplication()).weixin_pubtobdimgsend(weixin_api,img_url,null,whichButton);
                            		}else{	
                            			((pubapplication)getApplication()).weixin_pubtoimgsend(weixin_api,img_url,whichButton); 
                            		}
                            	}else if(whichButton==2){
                            		readumengshare();
                            	}
                            }
                        });				
					
			}
		});   
		  //评论按钮
    	lay_imgpageview_btnpl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		// An empty current user opens the login screen; otherwise the comment bar gives
        		// way to the input and send bar.
        		if (((pubapplication)getApplication()).c_pub_cur_user.length()==0){
        			Intent tmp_intent= new Intent();
        			tmp_intent.setClass(ImgPageView.this, UserLogin.class);
        			startActivity(tmp_intent);
        		}else{
        			lay_imgpageview_pl.setVisibility(View.GONE);
        			lay_imgpageview_send.setVisibility(View.VISIBLE);
        		}
			}
		});
    	//关注按钮
    	lay_imgpageview_btngz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		if (((pubapplication)getApplication()).c_pub_cur_user.length()==0){
        			Intent tmp_intent= new Intent();
        			tmp_intent.setClass(ImgPageView.this, UserLogin.class);
        			startActivity(tmp_intent);
        		}else{
        			// Mode 1 starts the follow request without showing the overlay.
        			load_Thread(2,1);
        		}
			}
		});
    	//保存按钮
    	lay_imgpageview_btnsave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The save runs on a worker thread with no overlay; picsavetolocmob reports the
				// outcome by toast.
				load_Thread(3,1);
			}
		});
    	//评论框  发送按钮按钮 
    	Button btn_imgpageview_send =findViewById(R.id.btn_imgpageview_send);
    	btn_imgpageview_send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		if (((pubapplication)getApplication()).c_pub_cur_user.length()==0){
        			Intent tmp_intent= new Intent();
        			tmp_intent.setClass(ImgPageView.this, UserLogin.class);
        			startActivity(tmp_intent);
        		}else{
        			// An empty message gets a toast and no request. Otherwise the keyboard is
        			// hidden and mode 0 shows the overlay until load_handler runs.
        			if (txt_imgpageview_msg.getText().length()>0){
        				tmp_cur_imm.toggleSoftInput( 0,InputMethodManager.HIDE_NOT_ALWAYS);   
            			//关闭键盘
        				load_Thread(1,0);
        			}else{((pubapplication)getApplication()).showpubToast("请输入评论内容！");}
        		}
			}
		});
    	//评论框  取消按钮按钮 
    	Button btn_imgpageview_quxiao =findViewById(R.id.btn_imgpageview_quxiao);
    	btn_imgpageview_quxiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only swaps the bars back, so any typed text stays in the field.
				lay_imgpageview_pl.setVisibility(View.VISIBLE);
				lay_imgpageview_send.setVisibility(View.GONE);
			}
		});
    	// These calls run after the mode-5 block and do not touch the views that block changed.
    	if (this.c_cur_sort==0 || this.c_cur_sort==4){lay_imgpageview_btnpl.setVisibility(View.INVISIBLE);}
    	if (this.c_cur_sort==3){lay_imgpageview_btngz.setVisibility(View.VISIBLE);}else{lay_imgpageview_btngz.setVisibility(View.INVISIBLE);}
	}
	/**
	 * Empty array entries are skipped, so positions refer to the filtered list: an array of "a",
	 * "" and "b" gives two pages, a at 0 and b at 1. Each title is c_cur_text. Dot i becomes
	 * visible when the list holds more than i pictures, and no dot is hidden here except dot 0
	 * when there is exactly one page, so a single image shows no indicator.
	 */
	private List<String> getPageList() {
		m_pagelist_pic=new ArrayList<String>();
		m_pagelist_title=new ArrayList<String>();
		txt_imgpageview_text.setText(c_cur_text);
		if (c_cur_array_pic!=null){
			for (int i = 0; i < c_cur_array_pic.length; i++) {
				if (c_cur_array_pic[i].length()>0){
					m_pagelist_pic.add(c_cur_array_pic[i]);
					m_pagelist_title.add(c_cur_text);
				}
			}
		} else {
			m_pagelist_pic.add(c_cur_pic);
			m_pagelist_title.add(c_cur_text);
		}
		if (m_pagelist_pic.size()>0)mPage0.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>1)mPage1.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>2)mPage2.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>3)mPage3.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>4)mPage4.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>5)mPage5.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>6)mPage6.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>7)mPage7.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>8)mPage8.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>9)mPage9.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>10)mPage10.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>11)mPage11.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>12)mPage12.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>13)mPage13.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>14)mPage14.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>15)mPage15.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>16)mPage16.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>17)mPage17.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>18)mPage18.setVisibility(View.VISIBLE);
		if (m_pagelist_pic.size()>19)mPage19.setVisibility(View.VISIBLE);
	    if (m_pagelist_pic.size()==1){mPage0.setVisibility(View.GONE);}
	    return m_pagelist_pic;
	}
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(exitAnim, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting RESULT_OK, unlike the return button and a tap on the
		// image, and the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
		}
		return false;
	}  

	@Override
	protected void onDestroy() {
		// Recycles the bitmap only if one is set and still live, then drops the page lists.
		if (mPageBitmap != null && !mPageBitmap.isRecycled()) {
			mPageBitmap.recycle();
			mPageBitmap = null;
			System.gc();
		}
		m_pagelist_pic =null;
		m_pagelist_title =null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause paired on each activity to record sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng share SDK receives results from the activities it opens through this call;
		// without it the share callbacks would not complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			
		}
		@Override
		public void onPageSelected(int index) {
       		// Positions come from the adapter built on m_pagelist_pic, so both lists hold this
       		// index.
       		c_cur_pic = m_pagelist_pic.get(index);
       		c_cur_text = m_pagelist_title.get(index);
       		txt_imgpageview_text.setText(c_cur_text);
			// Every dot is reset before the selected one is focused; for positions 20 and above
			// the switch matches nothing and no dot is focused.
			mPage0.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage1.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage2.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage3.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage4.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage5.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage6.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage7.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage8.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage9.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage10.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage11.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage12.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage13.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage14.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage15.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage16.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage17.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage18.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
			mPage19.setImageDrawable(getResources().getDrawable(R.drawable.page_unfocused));
	    	switch (index) {
	    		case 0:
	    			mPage0.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
			    break;
			    case 1:
				    mPage1.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
			    break;
			    case 2:
				    mPage2.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
			    break;
			    case 3:
					mPage3.setImageDrawable(getResources().getDrawable(
			        R.drawable.page_focused));
		        break;
			    case 4:
					mPage4.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
				break;
			    case 5:
					mPage5.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
				break;
			    case 6:
					mPage6.setImageDrawable(getResources().getDrawable(
			        R.drawable.page_focused));
			    break;
			    case 7:
					mPage7.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
				break;
			    case 8:
					mPage8.setImageDrawable(getResources().getDrawable(
				    R.drawable.page_focused));
				break;
			    case 9:
					mPage9.setImageDrawable(getResources().getDrawable(
			        R.drawable.page_focused));
			    break;
				case 10:
					mPage10.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 11:
					mPage11.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 12:
					mPage12.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 13:
					mPage13.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 14:
					mPage14.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 15:
					mPage15.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 16:
					mPage16.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 17:
					mPage17.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 18:
					mPage18.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
				case 19:
					mPage19.setImageDrawable(getResources().getDrawable(
						R.drawable.page_focused));
					break;
		    }
		}
	
	}
	
	/**
	 * mPaths is the same list object as m_pagelist_pic, so counts and positions agree with the
	 * page listener.
	 */
	private class PhotoPageAdapter extends PagerAdapter {
		private List<String> mPaths;
		LinearLayout.LayoutParams mlayoutParam;
		private Context mContext;
		public PhotoPageAdapter(Context context, List<String> paths) {

			mContext = context.getApplicationContext();
			mPaths = paths;
			mlayoutParam = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
			mlayoutParam.gravity = Gravity.CENTER;
			
		}
		
    	@Override
		public int getCount() {
			return mPaths.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {

			// The ImageView returned by instantiateItem is itself the page key.
			return view == (View)object;
		}
		
		@Override
		public Object instantiateItem(final View container, final int position) {
			ImageView page = new ImageView(mContext);
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tmp_pl_flag==1){setResult(RESULT_OK);}
					finish();
					overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
				} 
			});
            try {
        		if (tmp_pic_fs==1){
        			ImageManager2.from(mContext).displayImage(page, mPaths.get(position),R.drawable.loading,0,0,0,1);
        		}else{
        			Glide.with(mContext).load(mPaths.get(position)).into(page);
        		}
            }
            catch (OutOfMemoryError e) {

            }
            catch (Exception e) {

            }
            (( ViewPager)container).addView(page, 0);
			return page;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			(( ViewPager)container).removeView((View)object);
		}
		@Override
		public void finishUpdate(View container) {

		}
		
		@Override
		public Parcelable saveState() {

			// The adapter keeps no state to restore, so null is returned.
			return null;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}
		
		@Override
		public void startUpdate(View container) {

		}
    }
	/**
	 * Runs on load_Thread's worker thread. getImageURI yields a local path for c_cur_pic, and the
	 * scan broadcast adds that file to the system media library so galleries list it. Any
	 * exception ends in the failure toast.
	 */
	private void picsavetolocmob(){
			try{
				tmp_savepath=((pubapplication)getApplication()).getImageURI(c_cur_pic, "");
				((pubapplication)getApplication()).showpubToast("图片保存在："+tmp_savepath);
				((pubapplication)getApplication()).showpubToast("图片保存在："+tmp_savepath);
				((pubapplication)getApplication()).showpubToast("图片保存在："+tmp_savepath);
                //扫描此文件，更新到系统的媒体库，这样在图库中就有了
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(tmp_savepath));
                intent.setData(uri);
                sendBroadcast(intent);
			}catch (Exception e)
			{
				((pubapplication)getApplication()).showpubToast("图片保存失败！");
			}
	}
	/**
	 * The service replies "1" for success and "2" for a user who is already followed; any other
	 * value is reported as failure.
	 */
	private void saveguanzhitoweb(){
		String rc=((pubapplication)getApplication()).savegztoweb(c_cur_link_uid, ((pubapplication)getApplication()).c_pub_cur_user);
		((pubapplication)getApplication()).showpubToast(rc.equals("1")?"关注成功！":rc.equals("2")?"您已关注过了！":"关注失败！");
	}
    /**
     * The thumbnail comes from c_cur_pic when it is longer than one character; otherwise, or if
     * building the UMImage throws, the app icon is decoded instead. The panel offers Sina Weibo,
     * QQ and Qzone, and results go to umShareListener.
     */
    private void readumengshare(){
		String tmp_zw_tit = c_cur_text;
		UMImage image;
		if (c_cur_pic.length()>1){
			try {
				image = new UMImage(ImgPageView.this, c_cur_pic);
			} catch (Exception e) {
				image = new UMImage(ImgPageView.this, BitmapFactory.decodeResource(getResources(),R.drawable.icon));
			}
		}else{
			image = new UMImage(ImgPageView.this, BitmapFactory.decodeResource(getResources(),R.drawable.icon));
		}
		UMWeb  web = new UMWeb ("");
		web.setTitle(tmp_zw_tit);//标题
		web.setThumb(image);  //缩略图
		web.setDescription("我正在使用“"+ getResources().getString(R.string.app_name)+"”手机APP，觉的这个挺好的，分享给你看一下。");//描述
		
		new ShareAction(ImgPageView.this).withText(tmp_zw_tit).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
		.withMedia(image)
		.withText(tmp_zw_tit)
		.withMedia(web)	
		.setCallback(umShareListener)
		.open();
   }
	/**
	 * Each outcome shows a toast except onStart, which does nothing.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
			((pubapplication)getApplication()).showpubToast("分享失败！您手机上可能没有安装，无法分享。");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
			((pubapplication)getApplication()).showpubToast("分享取消");
        }
        @Override
		public void onStart(SHARE_MEDIA platform) {
        }
	};
	/**
	 * True shows the overlay at once and ignores t; false hides it after t milliseconds. The
	 * Handler binds to the calling thread's Looper, so callers here are on the UI thread.
	 */
	private void closeloadshowpar(boolean sta,int t){
	         if (sta==true){loadshowFramelayout.setVisibility(View.VISIBLE);}else{new Handler().postDelayed(new Runnable(){
	         public void run() {loadshowFramelayout.setVisibility(View.GONE);
	        }}, t);}
	}
    /**
     * tmp_lb picks the job (1 post comment, 2 follow, 3 save) and also becomes msg.what. Mode 0,
     * used only by the comment post, shows the overlay first.
     */
    private void load_Thread(final int tmp_lb,final int mode) {
    	//显示滚动条
    	if (mode==0){closeloadshowpar(true,10);}
		Thread t = new Thread(new Runnable() {
			public void run() {
			  // Gives the worker a Looper so that code creating Handlers or toasts can run on it;
			  // quitSafely is called before loop, so loop handles only messages already due and
			  // then returns, ending the thread.
			  Looper.prepare();
		      Message msg = new Message();
		      msg.what = tmp_lb;
			  Bundle b = new Bundle();
			  switch (tmp_lb) { 
				case 1:
					// The reply string goes back as msg_a; load_handler treats any non-empty reply
					// as a successful post.
					b.putString("msg_a", ((pubapplication)getApplication()).savepltoweb(c_cur_linkid, c_cur_link_uid,
							((pubapplication)getApplication()).c_pub_cur_user, txt_imgpageview_msg.getText().toString()));
					msg.setData(b);
					break;
				case 2:
					saveguanzhitoweb();
					break;
				case 3:
					picsavetolocmob();
					break;
			  } 
			  // Sent for every job, so the overlay is always hidden afterward, even for jobs that
			  // never showed it.
			  load_handler.sendMessage(msg);
			 
			  Looper.myLooper().quitSafely();
			  Looper.loop();
			} 
        }
    	); 
		t.start();
	}
    /**
     * Created as a field while the activity is built on the UI thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler load_handler = new Handler() {
		public void handleMessage(Message msg) {
			String msg_a = msg.getData().getString("msg_a");
			// Only a comment job with a non-empty reply counts as posted: the flag is set, the
			// input is cleared and the comment bar comes back.
			if (msg.what==1 && msg_a!=null && msg_a.length()>0){
    			  tmp_pl_flag =1;
    			  txt_imgpageview_msg.setText("");
    			  lay_imgpageview_pl.setVisibility(View.VISIBLE);
    			  lay_imgpageview_send.setVisibility(View.GONE);
        	}
			closeloadshowpar(false,10);
		}
    };
}
