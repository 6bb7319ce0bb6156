package com.ixvevio.bbxc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.LanBaseActivity;
import com.bumptech.glide.Glide;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Bbxcmain extends LanBaseActivity {

	private static boolean isExit = false;// 用于判断退出
	private static boolean hasTask = false;// 用于判断计时器状态

	Timer tExit;
	TimerTask task;

	private String c_sel_tmp_linkid="";
	private String c_sel_tmp_hlid="";
	private String c_sel_tmp_type="";
	private String c_sel_tmp_sort="";
	private String c_sel_tmp_xl="";
	private String c_sel_tmp_title="";
	private String c_sel_tmp_pic="";
	private String c_sel_tmp_price="";
	private int c_sel_tmp_pwidth=320;
	private int c_sel_tmp_pheight=486;
	private String c_cur_tmp_xspid="";
	private String c_cur_tmp_xspprice="0";
	private String c_cur_tmp_xsptitle="";
	private String c_cur_tmp_xspurl="";
	private String c_cur_tmp_xspmburl="";
	private String c_cur_tmp_xspmbcmd="";
	private String c_cur_tmp_xsppycmd="";
	private String c_cur_tmp_xspspbb="";

	private int i_tmp_ishbqj=1;
	private int i_tmp_isyylb=2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode){
		case 2002: //刷新数据
			if (resultCode == RESULT_OK) {
				((pubapplication) this.getApplication()).progress_wait(this, 2000,R.string.yjsc_message);
				// The pair i_tmp_ishbqj and i_tmp_isyylb picks the category arguments for reload
				// 92. Any unlisted i_tmp_isyylb value falls through to the last branch, "834" or
				// "1".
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
		case 1001: //选择图片后回调
			if (resultCode == RESULT_OK) {
				// 获取选择器返回的数据
				ArrayList<String> images = data
						.getStringArrayListExtra("select_result");
				// Every path is wrapped as {"url":...,"text":""} and joined into a JSON array.
				// Paths are inserted unescaped, so a quote or backslash in a path breaks the JSON.
				// c_in_num is the raw list size, and empty paths still count toward it.
				if(images.size()>0){
					String tmp_files="";
					for(int i=0;i<images.size();i++){
						if(images.get(i).length()>0){
							if(tmp_files.length()==0){
								tmp_files=tmp_files+"{\"url\":\""+images.get(i)+"\",\"text\":\"\"}";
							}else{
								tmp_files=tmp_files+",{\"url\":\""+images.get(i)+"\",\"text\":\"\"}";
							}
						}
					}
					// The buffer is either empty or at least one full object, so the check below 3
					// only catches the all-empty case. In that case an empty string is sent, not
					// "[]".
					if(tmp_files.length()<3){
						tmp_files="";
					}else{
						tmp_files ="["+tmp_files+"]";
					}
					// This reuses the c_sel_tmp_* fields that the image click in CJAdapterHL
					// filled before the picker started. If those fields are stale, the wrong
					// template is opened.
					Intent intent = new Intent();
					intent.setClass(Bbxcmain.this,HBPTView.class);
					Bundle bundle = new Bundle();
					bundle.putInt("c_in_fs", 4);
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
					startActivityForResult(intent, 1002);
				}
			}
			break;
		case 1002:
			break;
		case 2001:
			if (resultCode == RESULT_OK) {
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


	UMLinkListener umlinkAdapter;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first Back press only sets isExit and shows a toast. A second press before the
			// task runs finishes the activity and the application. isExit and hasTask are static,
			// so they outlive this instance.
			if (isExit == false) {
				isExit = true; // 准备退出
				((pubapplication) this.getApplication()).showpubToast(this.getResources().getString(R.string.quit_message));
				if (!hasTask) {
					// tExit and task must already exist before the first Back press. A TimerTask
					// can be scheduled only once, so hasTask has to keep it from being scheduled
					// twice.
					tExit.schedule(task, 2000);
				}
			} else {
				finish();
				((pubapplication) this.getApplication()).exitmain();
			}
		}
		// Returning false for every key, Back included, leaves default handling in place for the
		// platform.
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Deep links that arrive while the activity already exists come here, not through
		// getIntent(), so they are passed to the same listener.
		Uri uri = intent.getData();
		if(uri!=null){
			MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
		}
	}

	private void readumengulink() {
		Uri uri = getIntent().getData();
		if(uri!=null){
			MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
		}

		// The install-time parameters are requested only while the stored flag "c_umeng_getparams"
		// is false. The flag defaults to false when the preference is missing.
		boolean c_isgetparams=getSharedPreferences("app_umeng_ulink",0).getBoolean("c_umeng_getparams",false);
		if(!c_isgetparams){
			MobclickLink.getInstallParams(this, umlinkAdapter);
		}

	}


	class CJAdapterSP extends BaseAdapter {
		private Context mContext;
		private pubapplication mApp;
		private LayoutInflater mInflater;
		private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
		private ViewHolder list_holder = null;

		public CJAdapterSP(Context c, GridView gridView, pubapplication app) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(c);
			mContext = c;
			mApp = app;
		}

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
			// Throws if position is out of range. The caller must refresh the list after removing.
			mModels.remove(position);
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null rather than throwing. Negative positions are not
			// guarded.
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
			// The holder field is reset on every call. A row that is skipped leaves it null, and
			// the view is filled from this call's holder only.
			list_holder = null;
			final ListViewModel model = mModels.get(position);
			// Only models with sort 15 and a non-empty id are bound. Any other row returns
			// convertView as passed in, which may be null on first layout.
			if(model.list_model_sort==15){
				if(model.list_model_id.length()==0){
				}else {
					if (convertView == null) {
						list_holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.listmainviewbbsp, null);
						list_holder.vh_pic = (ImageView) convertView.findViewById(R.id.img_listmainviewbbsp_pic);
						list_holder.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainviewbbsp_hint);
						list_holder.vh_kyjf = (TextView) convertView.findViewById(R.id.txt_listmainviewbbsp_xj);
						list_holder.vh_date = (TextView) convertView.findViewById(R.id.txt_listmainviewbbsp_gznum);
						list_holder.vh_arrow = (TextView) convertView.findViewById(R.id.txt_listmainviewbbsp_mydz);
						list_holder.vh_imbbtn = (ImageView) convertView.findViewById(R.id.img_listmainviewbbsp_play);
						list_holder.vh_tjtxt = (TextView) convertView.findViewById(R.id.txt_listmainviewbbsp_tjtj);
						list_holder.vh_laydz = (LinearLayout) convertView.findViewById(R.id.lay_listmainviewbbsp_dz);
						list_holder.vh_laytime = (LinearLayout) convertView.findViewById(R.id.lay_listmainviewbbsp_hint);
						convertView.setTag(list_holder);
					} else {
						list_holder = (ViewHolder) convertView.getTag();
					}
					list_holder.vh_kyjf.setVisibility(View.GONE);
					list_holder.vh_laydz.setVisibility(View.GONE);
					if (model.list_model_title.length() > 11) {
						// Titles longer than 11 characters show characters 1 to 10 only:
						// substring(1, 11) starts at index 1, so the first character is dropped. A
						// 12-character title shows 10 characters.
						list_holder.vh_title.setText(model.list_model_title.substring(1, 11));
					} else {
						list_holder.vh_title.setText(model.list_model_title);
					}
					list_holder.vh_title.setGravity(Gravity.CENTER);
					list_holder.vh_date.setText(model.list_model_count);
					list_holder.vh_laytime.setVisibility(View.INVISIBLE);
					list_holder.vh_tjtxt.setVisibility(View.GONE);
					// sdate "2" shows the limited-time deal badge and "1" the hot-video badge. Any
					// other value keeps the badge hidden, as set just above.
					if (model.list_model_sdate.equalsIgnoreCase("2")) {
						list_holder.vh_tjtxt.setText(" 限时特价 ");
						list_holder.vh_tjtxt.setVisibility(View.VISIBLE);
					} else if (model.list_model_sdate.equalsIgnoreCase("1")) {
						list_holder.vh_tjtxt.setText(" 热门视频 ");
						list_holder.vh_tjtxt.setVisibility(View.VISIBLE);
					}
					// An image URL must be longer than 2 characters to load. Shorter or empty
					// values show the no_pic placeholder, so a recycled image is not left behind.
					if (model.list_model_pic.length() > 2) {
						Glide.with(mContext).load(model.list_model_pic).into(list_holder.vh_pic);
					} else {
						list_holder.vh_pic.setImageResource(R.drawable.no_pic);
					}

					list_holder.vh_imbbtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tapped row is copied into the c_cur_tmp_* fields before
							// showdzmorepub, so that method reads the row that was last clicked.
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
			list_holder_hl = null;
			final ListViewModel model_hl = mModels_hl.get(position);
			// Only models with sort 16 and a non-empty id are bound. Other rows return convertView
			// unchanged, possibly null.
			if(model_hl.list_model_sort==16){
				if(model_hl.list_model_id.length()==0){
				}else {
					if (convertView == null) {
						list_holder_hl = new ViewHolder();
						convertView = mInflater_hl.inflate(R.layout.listmainviewbbcj, null);
						list_holder_hl.vh_pic = (ImageView) convertView.findViewById(R.id.img_listmainviewbbcj_pic);
						list_holder_hl.vh_title = (TextView) convertView.findViewById(R.id.txt_listmainviewbbcj_name);
						list_holder_hl.vh_flay = (FrameLayout) convertView.findViewById(R.id.fLay_listmainviewbbcj_tstb);
						list_holder_hl.vh_tstb = (ImageView) convertView.findViewById(R.id.img_listmainviewbbcj_tstb);
						list_holder_hl.vh_layprice =(LinearLayout)convertView.findViewById(R.id.lay_listmainviewbbcj_price);
						list_holder_hl.vh_txtprice =(TextView)convertView.findViewById(R.id.txt_listmainviewbbcj_price);
						list_holder_hl.vh_txtisydt =(TextView)convertView.findViewById(R.id.txt_listmainviewbbcj_isydt);
						list_holder_hl.vh_flayxcs = (FrameLayout) convertView.findViewById(R.id.fLay_listmainviewbbcj_xcs);
						convertView.setTag(list_holder_hl);
					} else {
						list_holder_hl = (ViewHolder) convertView.getTag();
					}
					list_holder_hl.vh_flay.setVisibility(View.VISIBLE);
					list_holder_hl.vh_title.setText(model_hl.list_model_title);
					// The price string "0" is shown as free. Any other string, empty included, is
					// prefixed with the yuan sign.
					if(model_hl.list_model_price.equalsIgnoreCase("0")){
						list_holder_hl.vh_txtprice.setText("免费");
					}else{
						list_holder_hl.vh_txtprice.setText("￥"+model_hl.list_model_price);
					}
					list_holder_hl.vh_layprice.setVisibility(View.VISIBLE);
					// The map badge depends on sdate being "1" and the message badge on remark
					// being longer than one character. The text is cleared when neither applies,
					// since views are recycled.
					if(model_hl.list_model_sdate.equalsIgnoreCase("1") && model_hl.list_model_remark.length()>1){
						list_holder_hl.vh_txtisydt.setText("有地图\u3000有留言");
					}else if(model_hl.list_model_sdate.equalsIgnoreCase("1")){
						list_holder_hl.vh_txtisydt.setText("有地图");
					}else if(model_hl.list_model_remark.length()>1){
						list_holder_hl.vh_txtisydt.setText("有留言");
					}else{
						list_holder_hl.vh_txtisydt.setText("");
					}
					// Rows whose list_model_isys is above 486 get wcj_cy, the rest wcj_yl. On
					// click the same value becomes c_sel_tmp_pheight, whose default is 486.
					if(model_hl.list_model_isys>486){
						list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_cy);
					}else{
						list_holder_hl.vh_tstb.setImageResource(R.drawable.wcj_yl);
					}
					// The xcs frame is hidden when yyjf is "0" or empty.
					if(model_hl.list_model_yyjf.equalsIgnoreCase("0") || model_hl.list_model_yyjf.length()<=0){
						list_holder_hl.vh_flayxcs.setVisibility(View.GONE);
					}else{
						list_holder_hl.vh_flayxcs.setVisibility(View.VISIBLE);
					}
					if (model_hl.list_model_pic.length() > 2) {
						Glide.with(mContext).load(model_hl.list_model_pic).into(list_holder_hl.vh_pic);
					}else{
						list_holder_hl.vh_pic.setImageResource(R.drawable.no_pic);
					}
					list_holder_hl.vh_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A list_model_pic7 longer than one character opens HBPTView directly,
							// with that value as the link id. The template fields are copied first
							// so a later picker result in 1001 can reuse them. Otherwise the web
							// editor opens with mode 2.
							if(model_hl.list_model_pic7.length()>1){
								c_sel_tmp_title=model_hl.list_model_title;
								c_sel_tmp_pic=model_hl.list_model_pic;
								c_sel_tmp_linkid=model_hl.list_model_pic7;
								c_sel_tmp_hlid=model_hl.list_model_id;
								c_sel_tmp_type=model_hl.list_model_lb;
								c_sel_tmp_sort=model_hl.list_model_isfs;
								c_sel_tmp_xl=model_hl.list_model_edate;
								c_sel_tmp_price=model_hl.list_model_price;
								// For this adapter, isms and isys carry the picture width and
								// height.
								c_sel_tmp_pwidth=model_hl.list_model_isms;
								c_sel_tmp_pheight=model_hl.list_model_isys;
								Intent intent = new Intent();
								intent.setClass(Bbxcmain.this,HBPTView.class);
								Bundle bundle = new Bundle();
								bundle.putInt("c_in_fs", 4);
								// list_model_pic8 must hold a decimal integer. An empty or
								// non-numeric value makes Integer.valueOf throw
								// NumberFormatException inside the click handler.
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
								startActivityForResult(intent, 1002);
							}else {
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
}
