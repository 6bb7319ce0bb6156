package com.ixvevio.bbxc;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Bbxcmain extends LanBaseActivity {
	RelativeLayout bbxcmain_RLayout;
	GridViewTagAdapter grid_adapter;
	GridView gview_bbxcmain_sp;
	GridView gview_bbxcmain_tag;
	HorizontalScrollView hlay_bbxcmain_tag;
	Animation img_rotate_anim;
	LinearLayout lay_bbxcmain_bb;
	LinearLayout lay_bbxcmain_dg;
	LinearLayout lay_bbxcmain_hb;
	LinearLayout lay_bbxcmain_hl;
	List<String> m_loc_list_sorttxt=new ArrayList<String>();
	private View loadshowFrameImagelayout=null;
	private String c_afferent_type="";//接收引用的参数
	private String c_afferent_value="";//接收引用的参数
	
	private String c_cur_tmp_xspid="";//页面切换传参需要
	private String c_cur_tmp_xspprice="0";//页面切换传参需要
	private String c_cur_tmp_xsptitle="";//页面切换传参需要
	private String c_cur_tmp_xspurl="";//页面切换传参需要
	private String c_cur_tmp_xspmburl="";//页面切换传参需要
	private String c_cur_tmp_xspmbcmd="";//页面切换传参需要
	private String c_cur_tmp_xsppycmd="";//页面切换传参需要
	private String c_cur_tmp_xspspbb="";//页面切换传参需要
	
	private boolean c_tmp_cur_dszpflag=false;

	private int c_tmp_rotate_isdgxc=1;//当前轮到旋转动画的区块，取值1-4
	
	private int tmp_200;
	private int tmp_grid_num;
	/*--------------------------以下为显示个性框图片区域---------------------------------*/
	
	private void onFrameImageInit(){
    	LayoutInflater lif = super.getLayoutInflater();
    	loadshowFrameImagelayout=lif.inflate(R.layout.frameimageshow, null);
    	// The -1, -1 sizes are MATCH_PARENT for both width and height, so the overlay covers the
    	// whole layout. It starts hidden.
    	bbxcmain_RLayout.addView(loadshowFrameImagelayout, -1, -1);  
    	loadshowFrameImagelayout.setVisibility(View.GONE);  
    	
    	//关闭
    	ImageView img_close_frameimge=(ImageView)loadshowFrameImagelayout.findViewById(R.id.img_close_frameimge);
    	img_close_frameimge.setOnClickListener(new View.OnClickListener() { 
    		@Override
			public void onClick(View v) {
    			loadshowFrameImagelayout.setVisibility(View.GONE);  
    		}  
    	});
    	
    	LinearLayout LinearLayout_01=(LinearLayout)loadshowFrameImagelayout.findViewById(R.id.lay_frameimge_top);
    	LinearLayout_01.setVisibility(View.GONE);
    	Button btn_save_framefile=(Button)loadshowFrameImagelayout.findViewById(R.id.btn_frameimge_save);
    	btn_save_framefile.setVisibility(View.GONE);
    	//动态修改提示词语
    	TextView txt_file_filename=(TextView)loadshowFrameImagelayout.findViewById(R.id.txt_frameimgeshow_dxts);
    	txt_file_filename.setText("只要填写真实的手机号即可");
    	txt_file_filename.setVisibility(View.VISIBLE);
    	
    	ImageView img_view_framefile=(ImageView)loadshowFrameImagelayout.findViewById(R.id.img_frameimgeshow);
    	img_view_framefile.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	img_view_framefile.setAdjustViewBounds(false);
    	img_view_framefile.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));

		img_view_framefile.setImageResource(R.drawable.smrz);
    	
    	
    	//查看点击后动作
    	img_view_framefile.setOnClickListener(new View.OnClickListener() { 
    		@Override
			public void onClick(View v) 
    		{  
    			Intent intent = new Intent();
    			intent.setClass(Bbxcmain.this, BBHyUpdate.class);
    			
				Bundle bundle = new Bundle();
		    	
				bundle.putString("c_userno", ((pubapplication)getApplication()).c_pub_cur_user);  
				bundle.putString("c_username", ((pubapplication)getApplication()).c_pub_cur_name);  
				bundle.putString("c_userpic", ((pubapplication)getApplication()).c_pub_cur_pic);
				bundle.putString("c_rsgy", ((pubapplication)getApplication()).c_pub_cur_rsgy);
				// c_lb 1 is the mode passed to BBHyUpdate from this overlay.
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
			// Type 2 adds the current user number to the end of the address. Both types need a
			// value longer than one character.
			if (c_afferent_type.equalsIgnoreCase("2")) c_afferent_value += ((pubapplication)getApplication()).c_pub_cur_user;
			callopenwebtwo(c_afferent_value);
		}
		else if (c_afferent_type.equalsIgnoreCase("3") && c_afferent_value.length()>1){
			if (c_afferent_value.equalsIgnoreCase("usermain")){
				Intent intent = new Intent(Bbxcmain.this, UserMain.class);
				// Brings an existing UserMain instance forward instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
			else if (c_afferent_value.equalsIgnoreCase("usermonery")){
				startActivity(new Intent(Bbxcmain.this, Bbxjgl.class));
			}	
			else if (c_afferent_value.equalsIgnoreCase("useryypj")){
				try {
					// If no app can handle the market: link, startActivity throws, and a toast is
					// shown instead.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent it2 = new Intent(Intent.ACTION_VIEW, uri);
					it2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(it2);
				} catch (Exception e2) {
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
    	Handler x = new Handler();
        // Reschedules itself with no stop condition, using a new Handler on the calling thread
        // each time. Each tick animates the current block and clears the other three.
        x.postDelayed(new Runnable(){  
          public void run() {  
        	  // Moves through the blocks hl, dg, bb, hb in order and wraps back from 4 to 1.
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
        	  fordhtime(tmp_x);
          }  
        }, tmp_x); 
    }
    
    /*返回带TAG 的LIST*/
    private List<String> getsortList(String tmp_tag,int tmp_xymm,float tmp_lv,int tmp_lbkd) {
    	//先初始化，避免出现重复的项
    	m_loc_list_sorttxt.clear(); 
    	// A fresh list is built each time. Any adapter still holding the old list keeps the
    	// cleared, empty one.
    	m_loc_list_sorttxt=null;
    	
    	m_loc_list_sorttxt = new ArrayList<String>();
    	String[] tmp_sz=tmp_tag.split("\\|");
    	int tmp_int_gs=tmp_sz.length;  

    	// Maximum number of tags that fit the screen width at tmp_lbkd dp each. Example: 1080 /
    	// (50*3.0) = 7.
    	int tmp_int_maxgs=(int)(tmp_xymm/(tmp_lbkd*tmp_lv));
    	// On overflow it keeps one fewer than the maximum, which leaves a column for the "more"
    	// entry added after the loop. 12 tags with a maximum of 7 keep 6, plus "more", for 7
    	// columns.
    	if (tmp_int_gs> tmp_int_maxgs) tmp_int_gs=tmp_int_maxgs-1;
    
    	for (int i=0;i<tmp_int_gs;i++){
    		// Empty segments, for example from "a||b", are dropped. They still take up one of the
    		// allowed slots.
    		if (tmp_sz[i].length()>0) m_loc_list_sorttxt.add(tmp_sz[i]);
    	} 
       	m_loc_list_sorttxt.add(getResources().getString(R.string.sylm_more));
 		
    	return m_loc_list_sorttxt;
    } 
    
    private void setsortGridView(float tmp_lv,int tmp_lbkd) {         
        /* 计算GridView的宽度 */
        int size =m_loc_list_sorttxt.size();// gridview的列数，根据list大小定立的      
        // The grid is as wide as all of its columns together, so it scrolls inside the horizontal
        // scroll view instead of wrapping. Seven columns at 50dp and density 3 give 1050px.
        int tmp_gvw =(int)(size*tmp_lbkd*tmp_lv);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tmp_gvw, LinearLayout.LayoutParams.MATCH_PARENT);
        gview_bbxcmain_tag.setLayoutParams(params); 

        gview_bbxcmain_tag.setColumnWidth((int)(tmp_lbkd*tmp_lv)); 
        gview_bbxcmain_tag.setHorizontalSpacing(1); 

        gview_bbxcmain_tag.setStretchMode(GridView.NO_STRETCH); 
        // One row only: the column count equals the list size.
        gview_bbxcmain_tag.setNumColumns(size); 
        grid_adapter = new  GridViewTagAdapter(this,m_loc_list_sorttxt);
        gview_bbxcmain_tag.setAdapter(grid_adapter);
    }
    
    // 读取并显示标签结果
    private void readshowtag(){
    	// Tags show only when the base tag string has a "|" after its first character. In English
    	// mode the English string is the one split, but this check still tests the base string.
    	if (((pubapplication)getApplication()).c_wcj_sortmenu_soutag.indexOf("|") > 0){
    		    		
    		//屏幕宽度
    		DisplayMetrics dm = new DisplayMetrics();     	
    		getWindowManager().getDefaultDisplay().getMetrics(dm);	
    		
    		int tmp_lbkd;
    		// English labels get 80dp columns and the others get 50dp.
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
    		// VIP types 1, 2 and 6 pay half price, and types 3 and 5 pay 80%. The result is
    		// truncated to an int, so 99 becomes 49 and 79. A non-numeric price throws.
    		c_cur_tmp_xspprice=String.valueOf((int)(Float.valueOf(c_cur_tmp_xspprice).floatValue()*0.5));
    	}
    	else if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("3")
    			|| ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5")){
    		c_cur_tmp_xspprice=String.valueOf((int)(Float.valueOf(c_cur_tmp_xspprice).floatValue()*0.8));
    	}
    	
    	String tmp_mbzzfs="1";
    	// Mode "2" is used only when both the template address and the template command are longer
    	// than one character.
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
    	// Request code 2001 identifies this result in onActivityResult.
    	startActivityForResult(intent, 2001);
    	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
    
	private boolean webxspdatatoxml(String items,String c_service_url,CJAdapterSP aspdui){
		boolean redata=false;
		int i = 1;//已处理到的条数，用于计算列表高度
		
		try{
    		// getBytes uses the platform default charset, so the XML's own encoding declaration
    		// must agree with it.
    		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
    		.parse(new ByteArrayInputStream(items.getBytes()));
    		Element root = doc.getDocumentElement(); 
    		    		
    		NodeList date_count = root.getElementsByTagName("date_count");
    		Element timers = (Element) date_count.item(0);
    		// A missing date_count or an empty element gives a null, which falls to the catch and
    		// returns false. Every per-row field below behaves the same way, so one malformed row
    		// rejects the whole response.
    		String h_tmp_count = timers.getFirstChild().getNodeValue();
    		// A count of "0" means no data (false). Having a count but no "lists" entries is still
    		// success (true).
    		if (h_tmp_count.equalsIgnoreCase("0")){
    			redata=false;
    		}
    		else{
        		NodeList lists = root.getElementsByTagName("lists");          		
        		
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
            		
            		// The cap is the screen metric divided by the grid count, times two. Integer
            		// division runs first: 1080/4*2 = 540. A tmp_grid_num of 0 throws, and the
            		// method returns false.
            		int tmp_max_videojcnum=((pubapplication)getApplication()).c_pub_cur_displaymetrics/tmp_grid_num*2;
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
        		    	  tmp_prc_XML=tmp_prc_XML.replace("wyx_", "");
    	    			  // Rotates the last six characters of a bare id: the final three move in
    	    			  // front of the three before them. Example: "ab123456" becomes
    	    			  // "ab456123". Ids shorter than six characters throw here, and the whole
    	    			  // parse then returns false.
    	    			  String get_last_str3=tmp_prc_XML.substring(tmp_prc_XML.length()-3,tmp_prc_XML.length());
        		    	  String get_last_str2=tmp_prc_XML.substring(tmp_prc_XML.length()-6,tmp_prc_XML.length()-3);
        		    	  String tmp_str_per_2=tmp_prc_XML.substring(0,tmp_prc_XML.length()-6);

    	    			  tmp_prc_XML=tmp_str_per_2+get_last_str3+get_last_str2;
        		    	  // The first four characters of the rotated id become a folder under the
        		    	  // video domain. The result is domain + "ab45/" + "ab456123" + ".mp4".
        		    	  tmp_prc_XML=((pubapplication)getApplication()).c_cur_video_domain+tmp_prc_XML.substring(0,4)+"/"+tmp_prc_XML+".mp4";            	    			  
        		      }
        		      
        		      //模板视频地址，无需还原时价格取现价
        		      if (tmp_prc_mburl.length()>1){
        		    	  // Uses the same id-to-address rebuild as the main video. When the
        		    	  // template is already a full ".mp4" address, the shown price falls back
        		    	  // to the current price instead of the command price.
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
	            		  if (((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("1")
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("2") 
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("5") 
	            			  || ((pubapplication)getApplication()).c_pub_cur_uservip.equalsIgnoreCase("6")
	            			  || !((pubapplication)getApplication()).c_pub_cur_usergrade.equalsIgnoreCase("0")){
	            			  vip_tmp_prc_dzys="0";
	            		  }
	            	  }
	            	  
	            	  if (tmp_prc_dzcmd.equalsIgnoreCase("0")) tmp_prc_dzcmd="";
	            	  if (tmp_prc_pycmd.equalsIgnoreCase("0")) tmp_prc_pycmd="";

            		  // Rows whose command is "@" are skipped before they reach the adapter. They
            		  // still advance i, which counts toward the display cap and the grid height.
            		  if (tmp_prc_dzcmd.equalsIgnoreCase("@")) continue;
            		  
            		  // Integer.valueOf throws on a non-numeric c_type. The rows already added
            		  // stay in the adapter, but the method returns false.
            		  aspdui.addMainDZXSPListView(15, tmp_prc_XML,tmp_prc_mburl,tmp_prc_Name,tmp_prc_PIC,tmp_prc_id,Integer.valueOf(tmp_prc_Type),tmp_prc_XSFs,tmp_prc_yjjg,vip_tmp_prc_dzys,cur_tmp_prc_dzys,cur_prc_ysbb,cur_prc_xjpj,cur_prc_flag,tmp_prc_dzcmd,tmp_prc_pycmd,tmp_prc_lrtm,cur_prc_fxcount);
            		  
            		  //超过屏幕可显示的数量时停止添加
    				  if (i>(tmp_max_videojcnum-2)) break;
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
		if (i>1) tmp_cus_int=2;
	    ViewGroup.LayoutParams params_bbxc_sp = gview_bbxcmain_sp.getLayoutParams();      	    
	    params_bbxc_sp.height =tmp_200*tmp_cus_int; 
	    gview_bbxcmain_sp.setLayoutParams(params_bbxc_sp);
		return redata;
	}
}
