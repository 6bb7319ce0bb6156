package com.ixvevio.bbxc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixvevio.bbxc.tools.LanBaseActivity;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Bbxcmain extends LanBaseActivity
{
    private View loadshowFramelayout = null;

	/**
	 * Defaults to 2 and is overwritten each time jumptogltag runs.
	 */
	private int i_tmp_isyylb = 2;	//最后跳转指定的类别
		
    /**
     * Parses one record from the server XML and opens it in BBQJShow. Parse errors, missing tags
     * and a zero count all end quietly without any message to the user.
     */
    private void webhlqjiddatatoxml(String user_xml,int i_xml_type)
	{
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
			// DOCTYPE declarations are refused where the parser supports that feature. A parser
			// without it only has entity expansion turned off.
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
			// Every tag read this way must exist and hold text. A missing element or an empty one
			// gives null, and the exception ends the whole method silently through the catch
			// below.
			s_ret_date_count =  bbxcmainform.getElementsByTagName("date_count").item(0).getFirstChild().getNodeValue(); //返回数据集条数

			// A count of "0" means the server returned no record, so nothing is opened.
			if(s_ret_date_count.equalsIgnoreCase("0"))
			{
				return;
			}
			
			// Only the first "lists" record is used. Any further records in the response are
			// ignored.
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
		            
					// The value is discarded, but the read still requires the tag to be present.
					// Without it the record is dropped before anything opens.
					lists_element.getElementsByTagName("c_dzcount").item(0).getFirstChild().getNodeValue();
		            
					s_ret_formset = lists_element.getElementsByTagName("c_formset").item(0).getFirstChild().getNodeValue();	//资料
					s_ret_addset = lists_element.getElementsByTagName("c_addset").item(0).getFirstChild().getNodeValue();	//活动
					s_ret_xcsset= lists_element.getElementsByTagName("c_xcsset").item(0).getFirstChild().getNodeValue();	//启动
					
					s_ret_smurl = lists_element.getElementsByTagName("c_smurl").item(0).getFirstChild().getNodeValue();	//释放信息
					s_ret_dzurl = lists_element.getElementsByTagName("c_dzurl").item(0).getFirstChild().getNodeValue();	//点赞信息
					
					// Same rule as above: c_isglid and c_ptnum must be present even though this
					// path does not use them.
					lists_element.getElementsByTagName("c_isglid").item(0).getFirstChild().getNodeValue();
					lists_element.getElementsByTagName("c_ptnum").item(0).getFirstChild().getNodeValue();
					
					s_ret_cynum = lists_element.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();	//参与数
					s_ret_pagew = lists_element.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();	//页面宽度
					if(((pubapplication)getApplication()).isNum(s_ret_pagew)) 
						Integer.valueOf(s_ret_pagew);
					
					s_ret_pageh = lists_element.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();	//页面高度
					if(((pubapplication)getApplication()).isNum(s_ret_pageh)) 
						Integer.valueOf(s_ret_pageh);									
					
					//分析打开类型
					if(s_ret_sceneid.equalsIgnoreCase("0")) s_ret_sceneid = "";
					// Clearing to "" here means the prefix test below throws, so a "0" URL never
					// opens a page.
					if(s_ret_sceneurl.equalsIgnoreCase("0")) s_ret_sceneurl = "";
					
					if(s_ret_sceneurl.substring(0, 7).toLowerCase().equalsIgnoreCase("http://")||
			        		s_ret_sceneurl.substring(0, 8).toLowerCase().equalsIgnoreCase("https://"))
					{
						
					}
					else
					{
						// A relative scene path is resolved against a domain chosen by c_type.
						// Types 1 and 3 use one domain, 5 and 6 another, and every other type the
						// third. For example, path "abc" with type 5 becomes c_cur_wbyzs_domain +
						// "/v/abc".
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
					
					// Opening also needs the network, and is checked again inside openwebeditmain.
					// i_xml_type is forwarded as the c_go_edit flag.
					openwebeditmain(s_ret_sceneurl,s_ret_id,s_ret_type,s_ret_sort,s_ret_sceneid,s_ret_title,s_ret_pic, s_ret_price,s_ret_formset,s_ret_addset,s_ret_xl,
							s_ret_xcsset,s_ret_smurl,s_ret_dzurl,s_ret_cynum,i_xml_type);
				}
			}
		}
		catch (Exception e)
		{
		}
	}   
    
    /**
     * Parses one record from the server XML and opens it in HBPTView. Any parse error or missing
     * tag ends quietly.
     */
    private void yjschbdatatoxml(String user_xml)
	{
    		String s_ret_date_count = "";	//返回数据集条数		
    		String s_ret_sort = "",s_ret_xl = "",s_ret_type ="";	//内容类别
        	String s_ret_id = "";	//内容帖子ID或URL
        	String s_ret_title = "";	//标题
        	String s_ret_pic = "",s_ret_price = "",s_ret_glid = "",s_ret_ptnum = "",
        			s_ret_pagew = "",s_ret_pageh = "" ;	
    		String s_ret_sceneid = "",s_ret_sceneurl = "" ;
    		
    		// Defaults used when a size or count from the server is not numeric: 1 item, 320 wide,
    		// 486 high.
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
	            		// Reset before each parse, so a non-numeric c_ptnum always yields 1 and
	            		// never a stale value.
	            		i_ret_ptnum = 1;
						if(((pubapplication)getApplication()).isNum(s_ret_ptnum)) 
							i_ret_ptnum = Integer.valueOf(s_ret_ptnum).intValue();
						
	            		// The c_cynum tag must be present even though its value is not kept.
	            		lists_element.getElementsByTagName("c_cynum").item(0).getFirstChild().getNodeValue();
						
	            		s_ret_pagew = lists_element.getElementsByTagName("c_pagew").item(0).getFirstChild().getNodeValue();	//页面宽度
	            		i_ret_pagew = 320;
						if(((pubapplication)getApplication()).isNum(s_ret_pagew)) 
							i_ret_pagew = Integer.valueOf(s_ret_pagew).intValue();
						
	            		s_ret_pageh = lists_element.getElementsByTagName("c_pageh").item(0).getFirstChild().getNodeValue();	//页面高度
	            		i_ret_pageh = 486;
						if(((pubapplication)getApplication()).isNum(s_ret_pageh)) 
							i_ret_pageh = Integer.valueOf(s_ret_pageh).intValue();
					
						if(s_ret_sceneid.equalsIgnoreCase("0")) s_ret_sceneid = "";
						if(s_ret_sceneurl.equalsIgnoreCase("0")) s_ret_sceneurl = "";
						
		            	if(s_ret_pic.equalsIgnoreCase("0")) s_ret_pic = "";
						
		            	if(s_ret_title.equalsIgnoreCase("0")) s_ret_title = "";
		            	
		            	// As with other fields, "0" from the server means no link id and becomes
		            	// "".
		            	if(!s_ret_glid.equalsIgnoreCase("0"))
		            	{
		            		
		            	}
		            	else
		            	{
		            		s_ret_glid = "";
		            	}
		            	
						// The final empty string is the picture list, which this path never fills.
						readptview(i_ret_ptnum, i_ret_pagew, i_ret_pageh, s_ret_glid, s_ret_id,
	    						s_ret_type,s_ret_sort,s_ret_xl,s_ret_title,s_ret_pic,s_ret_price,"");
					
    				}
    			}
    		}
    		catch (Exception e)
    		{

    		}
	}  
    //跳转打开目标类别
 	private void jumptogltag(int i_addjsonlbtype)
 	{
 		// The chosen category is stored so the result handling for request 2002 can know which
 		// category was asked for.
 		i_tmp_isyylb = i_addjsonlbtype; //设置临时跳转反标
 		Intent mainIntent = new Intent();
 		mainIntent.setClass(this,SelectGLTag.class);
 		Bundle bundle = new Bundle();			
 		// The c_go_lb value 2 is fixed here. Only the category varies between calls.
 		bundle.putInt("c_go_lb", 2);							
 		bundle.putInt("c_go_sort", i_addjsonlbtype);
 		bundle.putString("c_go_json", "");
 		bundle.putBoolean("c_go_falg", false);
 		mainIntent.putExtras(bundle);		
 		startActivityForResult(mainIntent, 2002);
 		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
 	} 	
    
 	/**
 	 * Opens a URL in BBCoopweb with no user, area or share data. All those fields are sent as
 	 * empty or 0.
 	 */
 	private void callopenwebtwo(String s_ret_url)
 	{    
 		
 		//检测网络
 		if(((pubapplication)getApplication()).isNetworkAvailable())
		{
 			// The loading overlay is shown before the start and hidden one second after, so it
 			// covers the switch to the new screen.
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
     * Opens a URL in webmain with the given zoom and share settings. i_p_pos is accepted but never
     * put in the bundle.
     */
    private void callopenweb(String s_ret_url,int i_zoom,int i_share,String s_share_url,
    		String s_share_name,String s_share_text,int i_p_pos)
	{    	
		//检测网络
 		if(((pubapplication)getApplication()).isNetworkAvailable())
		{
 			// Same overlay handling as in callopenwebtwo. If there is no network, only a toast is
 			// shown and the overlay is never touched.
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
     * Launches BBQJShow with the parsed record. Fields that are not parsed here, such as desc,
     * yycjid and the pay flag, are sent fixed as "" or 0.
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
		// Unlike the web openers, this launch does not check the network first.
		Intent mainIntent = new Intent();
		mainIntent.setClass(this,HBPTView.class);
		Bundle bundle = new Bundle();						
		
		// The c_in_fs value 14 is sent unchanged on every call from this screen.
		bundle.putInt("c_in_fs", 14);
		bundle.putInt("c_in_num", i_ptnum);	
		bundle.putInt("c_in_width", i_pagew);
		bundle.putInt("c_in_height", i_pageh);	
		
		bundle.putString("c_in_linkid", s_linkid);								
		bundle.putString("c_in_hlid", s_hlid);						
		
		bundle.putString("c_in_type", s_type);
		bundle.putString("c_in_sort", s_sort);
		bundle.putString("c_in_xl", s_xl);
		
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
	 * true shows the loading overlay at once. false hides it after a 1000 ms delay.
	 * loadshowFramelayout must already be assigned before either call, or it throws.
	 */
	private void closeloadshowpar(boolean i_t)
	{
		if(i_t)
		{
			loadshowFramelayout.setVisibility(View.VISIBLE);
		}
		else
		{
			Handler pdhandler = new Handler();
			// The Handler is created on the calling thread, so this must be called from the UI
			// thread for the hide to run there.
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
		
		// Type "3" shows only an update button and no cancel button, so the dialog offers no way
		// to decline.
		if(s_type.equalsIgnoreCase("3"))
		{
			// Any other button closes the dialog the usual way. Only the update button runs the
			// download.
			new AlertDialog.Builder(this).setTitle(R.string.hello).setMessage(s_hint).setNegativeButton(R.string.update_btn,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							 	
							   if(((pubapplication)getApplication()).isNetworkAvailable())
			             		{
							    	try
							    	{	//更新	
										// The download address is updatehttp followed by
										// down_file. ACTION_VIEW passes it to whichever app
										// handles that URI.
										Uri uri = Uri.parse(((pubapplication)getApplication()).updatehttp+								
			             								((pubapplication)getApplication()).down_file);
										// A failure to start the viewer, such as no app for the
										// URI, is swallowed, and the dialog just closes.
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
			// Type "4" gives the user a choice between updating and leaving the app entirely.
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
					}).setNegativeButton(R.string.quxiao_btn, new DialogInterface.OnClickListener() { 
                    	// Declining an update of type "4" exits the application through exitmain.
                    	public void onClick(DialogInterface dialog, int whichButton) {
                    		((pubapplication)getApplication()).exitmain(); 
                    	}
                    }).create().show();
		}
		else
		{
			// Every type other than "3" and "4" lets the user postpone the update.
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
	                    // Postponing does nothing beyond closing the dialog, and the update mode
	                    // stays at "2".
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	
	                    }
	                }).create().show();
		}
	}	
}
