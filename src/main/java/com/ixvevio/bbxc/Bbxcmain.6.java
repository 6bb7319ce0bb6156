package com.ixvevio.bbxc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.umeng.analytics.MobclickAgent;
import java.io.IOException;

public class Bbxcmain extends LanBaseActivity {
	

	private View loadshowFrameImagelayout  = null;
	private String cur_tmp_returnxml; //临时接收变量					
	private String c_tmp_hl_one="2";//华铃铺专属后台推荐目的地
	private String c_tmp_sp_one="21"; //爱游发现精选系列分类后台显示的小类
	//加载等待循环
	private Handler load_handler; 
	//list适配器
	private CJAdapterHL adapter_hl=null;//华铃铺Adapter数据
	private CJAdapterHL adapter_sj=null;//爱游驿站Adapter数据
	private CJAdapterSP adapter_sp=null;//爱游发现Adapter数据
	
	//多线程加载数据
	private void load_Thread(final int tmp_lb,final String tmp_id,final String tmp_tjuser,final String tmp_sort,final String tmp_xl,final String tmp_tag){
		
		if(((pubapplication) getApplication()).isNetworkAvailable()) {
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					 
					// A Looper is prepared on this background thread because the later
					// Looper.loop() call needs one; without prepare(), loop() throws.
					Looper.prepare();
					 
					Message message=new Message(); 
					message.what =tmp_lb; 
					Bundle bundle = new Bundle();
					
					switch (tmp_lb) {
					case 3://读取用户扩展信息
					    ((pubapplication) getApplication()).readwebuseraddata("18",((pubapplication) getApplication()).c_pub_cur_user);
						
						bundle.putString("msg_a", "");
						message.setData(bundle);							
						break;
					case 20://读取爱游后台配置参数	
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						
						// An empty reply triggers exactly one more read; a second empty result is
						// still sent on to the handler.
						if (cur_tmp_returnxml.length()<1)
							cur_tmp_returnxml=((pubapplication) getApplication()).readwebauyousetdata();
						    					    
						bundle.putString("msg_a", cur_tmp_returnxml);						
						message.setData(bundle);	
						break;
					case 23://动态获取OSS临时通行证
						// An empty expiry string means no token has been fetched yet. An expiry
						// that cannot be parsed leaves exp at 0, which is always below the current
						// time, so a new token is requested.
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
					case 25://行记详情
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,tmp_id,"","","","","","","","","","","","20","1","1");
					    bundle.putString("msg_a", cur_tmp_returnxml);						
						message.setData(bundle);	
						break;
					case 26://判断用户是否存在，不存在则自动注册
						if(((pubapplication) getApplication()).checkuserid("1",tmp_id)==0){
							((pubapplication) getApplication()).userregdata(tmp_id,"654321","匿名用户","",tmp_tjuser,"9000","","女","","","","","","1");
						}					
						break;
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
					case 28://取用户扩展信息
						((pubapplication) getApplication()).readwebuseraddata("18",((pubapplication) getApplication()).c_pub_cur_user,new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								((pubapplication) getApplication()).c_cur_useradset=0;//不重试								
								return null;
							}
							@Override
							public String onResponse(String c_cur_useradset) {
								//转换
								if (!((pubapplication) getApplication()).webuseraddatatoxml(c_cur_useradset)){
									((pubapplication) getApplication()).c_cur_useradset=0;//不重试
								}
								
								Message message=new Message(); 
								// The parsed user data is delivered with what=3, the same code as
								// the synchronous user-data read, so one handler branch covers
								// both.
								message.what =3;
								Bundle bundle = new Bundle();
								bundle.putString("msg_a", c_cur_useradset);		
								message.setData(bundle);
								load_handler.sendMessage(message);	
								
								return null;							
							}

							
				        });	
						break;	
					case 35:
						//读取配置目的地
						cur_tmp_returnxml=((pubapplication) getApplication()).readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user,"","1","","","","","100","1","");					    
						// The retry is the same call with "1" as the last argument and not an
						// empty string.
						if (cur_tmp_returnxml.length()<1)
							cur_tmp_returnxml=((pubapplication) getApplication()).readwebztmbdata(((pubapplication) getApplication()).c_pub_cur_user,"","1","","","","","100","1","1");
						   bundle.putString("msg_a", cur_tmp_returnxml);						
							message.setData(bundle);	
						break;
					case 80: {
						String tmp_returnxml;
						//无数据时才读取
						if (((pubapplication) getApplication()).c_cur_tmp_webdzspxml.length()==0) {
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
							// The language argument is "2" when c_cur_language is 2; any other
							// value sends "1".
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
					case 92://爱游预计玩法和推荐
						((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",tmp_sort,"0",tmp_xl,"","",tmp_tag,"1","3","","0","","20","1","1",1, new pubfunc.OkHttpUrlCallback(){
							@Override
							public String onFailure(IOException e) {
								//重试
								((pubapplication) getApplication()).readwebhlqjdata("46",((pubapplication) getApplication()).c_pub_cur_user,"",tmp_sort,"0",tmp_xl,"","",tmp_tag,"1","3","","0","","20","1","1",2, new pubfunc.OkHttpUrlCallback(){
									@Override
									public String onResponse(String c_cur_tmp_yjschbxml) {
										Message message=new Message(); 
										// A tmp_sort of "8" stores the result as the plan list and
										// sends 93; any other value stores it as the history list
										// and sends 94. Neither message carries the XML, so the
										// handler must read it from the application fields set
										// here.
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
										return null;
									}						        	
						        });								
								return null;
							}    
							@Override
							public String onResponse(String c_cur_tmp_yjschbxml) {
								Message message=new Message(); 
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
					
					// Every branch, including the asynchronous ones and default, reaches this
					// send, so the handler always gets a message with what equal to tmp_lb; for
					// 23, 26, 27, 28, 91 and 92 it carries no "msg_a" data, and the real result
					// arrives later in a second message.
					load_handler.sendMessage(message);    
                    // Runs this worker thread's message queue so callbacks that post back through
                    // this thread's Looper can be delivered; the loop is never quit, so each call
                    // to load_Thread leaves one thread parked here for as long as the process
                    // lives.
                    Looper.loop();
				}
			}).start();
			
		} else {	
			// Without a network only type 20 clears c_cur_auyouset; onResume starts type 27, not
			// 20, so after an offline start the flag stays at 1 and configuration is not requested
			// again.
			if (tmp_lb==20)
				((pubapplication) getApplication()).c_cur_auyouset=0;
			((pubapplication) getApplication()).showpubToast(getResources().getString(R.string.net_message));
		}
		
	}	
	
	
	//数据加载控制
	private boolean c_tmp_cur_dszpflag=false;
	private boolean c_tmp_cur_hlqjflag=false;
	private boolean c_tmp_cur_sjflag=false;
	
	
	@Override
	protected void onResume() {
		
		//动态取新的服务器地址				
		if (((pubapplication) getApplication()).c_pub_cur_webmain_m.length()==0) ((pubapplication) getApplication()).readpingwebserver();
		
				
		//读取系统配置参数
		if (((pubapplication) getApplication()).c_cur_auyouset==0){
			((pubapplication) getApplication()).c_cur_auyouset=1;//提前改变状态，禁止非常规的重复执行
			// Type 27 answers through its callback with what=20, the same code the synchronous
			// configuration read uses, so the handler deals with both in the same place.
			load_Thread(27,"","","","","");//系统配置参数提取
			readumengulink();
		}
		
		//取用户扩展信息
		if (((pubapplication) getApplication()).c_cur_useradset==0) load_Thread(28,"","","","","");
		
		//读取配置目的地
		load_Thread(35,"","","","","");
		//读取最新的行迹
		if (!c_tmp_cur_hlqjflag) {
			// An empty cache starts the asynchronous fetch; otherwise the cached XML is parsed
			// straight away on this thread.
			if (((pubapplication) getApplication()).c_cur_tmp_webhlallxml.length()==0) {				
				load_Thread(91,"","","","","");
			} else {
				//转换
				webhlqjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webhlallxml,"20",adapter_hl);
			}
		}
		//读取爱游发现
		if (!c_tmp_cur_dszpflag) {					
			if (((pubapplication) getApplication()).c_cur_tmp_webdzspxml.length()==0) {
				load_Thread(80,"","","","","");
			} else {
				//转换
				webxspdatatoxml(((pubapplication) getApplication()).c_cur_tmp_webdzspxml,"20",adapter_sp);
			}
		}
				
		//读取爱游驿站座位
		if (!c_tmp_cur_sjflag) {
			// The seat list is loaded only when c_cur_cjcj_issj is "1", compared without regard to
			// case.
			if (((pubapplication) getApplication()).c_cur_cjcj_issj.equalsIgnoreCase("1")){
				if (((pubapplication) getApplication()).c_cur_tmp_websjxml.length()==0) {
					load_Thread(83,"","","","","");
				} else {
					//转换
					websjdatatoxml(((pubapplication) getApplication()).c_cur_tmp_websjxml,"20",adapter_sj);
				}
			}					
		}
		
		if (((pubapplication) getApplication()).c_pub_cur_user.length()>1) {
			//VIP系列用户消息
			if (((pubapplication) getApplication()).c_cur_tz_userlist.length()>0) {
				// A notice is shown when the list is a single level "1" to "6" that equals the
				// user's VIP level, or when the list, wrapped in commas, contains the lower-cased
				// user id between commas; for example, ",a,bob," matches user "Bob".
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
			// layer; if loadshowFrameImagelayout was never assigned, this call throws.
			if (((pubapplication) getApplication()).c_pub_cur_mob.length()<11) {	
				loadshowFrameImagelayout.setVisibility(View.VISIBLE);//显示
			} else {
				loadshowFrameImagelayout.setVisibility(View.GONE);//隐藏
			}
		}		
		

		// super.onResume runs after all of the loading above; MobclickAgent.onResume and onPause
		// are kept in pairs for session statistics.
		super.onResume();
		MobclickAgent.onResume(this); 
		
		
	}



	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}

	
	@Override
	protected void onDestroy() {
						
		super.onDestroy();
		
	}		
}
