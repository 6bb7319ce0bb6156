/*
 * Shows a fixed list of speech-synthesis voices in a pull-to-refresh list and hands back the one
 * the user taps. onCreate sends users with an empty current user name to UserLogin, then onInit
 * wires the views and calls load_Thread. Its worker thread posts message 1 to load_handler, so
 * getKdxfpyslist fills SimpleAdapterPYS on the main thread while a loading overlay is shown. A
 * pull gesture only runs a one-second spinner through pull_mHandler and never rebuilds the list.
 * Tapping a row saves the voice id and name to the preferences file tmp_create_qjmbzs, sets
 * RESULT_OK when the save commits, and closes the screen.
 */
package com.ixvevio.bbxc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

//科大讯飞发音人类
public class KdxfPYSList extends Activity implements PullRefreshLayout.OnPullListener,
  PullRefreshLayout.OnPullStateListener{
	
	/**
	 * Overlay inflated from the loadshow layout; it is shown while the voice list loads and hidden
	 * again afterwards.
	 */
	private View loadshowFramelayout=null;
	/**
	 * MSG_LOADING and MSG_LOADED drive pull_mHandler; MSG_LOADBK is sent to load_handler, where it
	 * falls to the default branch and does nothing.
	 */
	private final int MSG_LOADING = 1,MSG_LOADED = 2,MSG_LOADBK = 99;
	private PullRefreshLayout mPullLayout; 
    private View mProgress,mActionImage;
    private TextView mActionText,mTimeText;
    private Animation mRotateUpAnimation,mRotateDownAnimation;
    /**
     * True from onSnapToTop until pull_dataloaded runs; while it is true, onPullOut and onPullIn
     * leave the header text and arrow alone.
     */
    private boolean mInLoading = false;
    
    ListView mListView;    //查询结果显示列表
    SimpleAdapterPYS adapter; //适配器对象
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermonerylist);
        
        pubapplication.getInstance().addActivity(this);
        // On API 11 and above, disk or network access on the main thread is only logged, but a
        // leaked SQLite object kills the process.
        if(android.os.Build.VERSION.SDK_INT>10){
        		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        			.detectDiskReads().detectDiskWrites().detectNetwork()
        			.penaltyLog().build());   
        	    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
        	        .detectLeakedSqlLiteObjects()
        	        .penaltyLog()
        	        .penaltyDeath().build()); 
        }
        
        //判断用户是否登陆
        if(((pubapplication) getApplication()).c_pub_cur_user.length()==0){
        	// An empty current user name counts as not logged in, so the login screen is started
        	// and this one is finished.
        	Intent mainIntent = new Intent();
	       	mainIntent.setClass(KdxfPYSList.this, UserLogin.class);
	       	KdxfPYSList.this.startActivity(mainIntent);
	       	KdxfPYSList.this.finish();
        }
	    onInit();
	}
	
	private void onInit() {
		loadshowFramelayout = super.getLayoutInflater().inflate(R.layout.loadshow, null);
		RelativeLayout usermonerylist_RLayout = findViewById(R.id.usermonerylist_RLayout);
		// MATCH_PARENT for width and height, so the overlay covers the whole layout.
		usermonerylist_RLayout.addView(loadshowFramelayout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//此处在程序中加入布局显示元素
		loadshowFramelayout.setVisibility(View.GONE);
		RelativeLayout rlay_usermonerylist_footer=findViewById(R.id.rlay_usermonerylist_footer);
		rlay_usermonerylist_footer.setVisibility(View.GONE);
		
		TextView txt_usermonerylist_title=findViewById(R.id.txt_usermonerylist_title);
		txt_usermonerylist_title.setText("合成主播");
		
		// TOP_SHOW_HEIGHT is static and so shared by every PullRefreshLayout; this screen sets it
		// to the photo_thum_120 dimension.
		PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
        mRotateUpAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_up);
        mRotateDownAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
        mPullLayout = findViewById(R.id.pull_container_usermonerylist);
        // This activity receives the pull callbacks (onPullOut, onPullIn, onSnapToTop, onShow,
        // onHide).
        mPullLayout.setOnActionPullListener(this);
        mPullLayout.setOnPullStateChangeListener(this);
        mProgress = findViewById(android.R.id.progress);
        mActionImage = findViewById(android.R.id.icon);
        mActionText = findViewById(R.id.pull_note);
        mTimeText = findViewById(R.id.refresh_time);
        mActionText.setText(R.string.note_pull_down);
        
		ImageView img_usermonerylist_return=findViewById(R.id.img_usermonerylist_return);
		img_usermonerylist_return.setOnClickListener(new View.OnClickListener() {  
			@Override  
			public void onClick(View v) {
				KdxfPYSList.this.finish();
			}
		});
		
        Button btn_usermonerylist_rwmx=findViewById(R.id.btn_usermonerylist_rwmx);
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift.
        btn_usermonerylist_rwmx.setVisibility(View.INVISIBLE);
		
		mListView = findViewById(R.id.lview_usermonerylist);
		adapter = new SimpleAdapterPYS(KdxfPYSList.this);
		mListView.setAdapter(adapter);
		
		// Code 1 makes load_handler call getKdxfpyslist, which fills the list.
		load_Thread(1);
  	}
	
	/**
	 * Created during field initialisation on the main thread, so its messages run there. A pull
	 * sends MSG_LOADING, which waits 1000 ms by posting MSG_LOADED, which then resets the header
	 * in pull_dataloaded.
	 */
	private Handler pull_mHandler = new Handler() { 
	    @Override 
	    public void handleMessage(Message msg) { 
	    	switch (msg.what) {
	        case MSG_LOADING:
	        	sendEmptyMessageDelayed(MSG_LOADED, 1000);
	            break;
	        case MSG_LOADED:
	        	pull_dataloaded();
	            break;
	        default:
	            break; 
	    	}
	    }
	};
	
	/**
	 * Also bound to the main looper, so adapter and view changes made here are done on the UI
	 * thread.
	 */
	private Handler load_handler = new Handler() { 
	    @Override 
	    public void handleMessage(Message msg) {
	        switch (msg.what) { 
	        // Case 1 has no break. After filling the list it also runs case 10, which hides the
	        // overlay again 1000 ms later.
	        case 1:
	        	getKdxfpyslist();
	        case 10:
	        	closeloadshowpar(false);
	        	break;
	        default:
	        	break; 
	        } 
	    }
	};
	
	//取发音人信息
	private void getKdxfpyslist(){

    	// Clearing first means a second call replaces the rows instead of adding 18 more.
    	adapter.clean();
    	// Arguments are the avatar drawable, the voice id stored on tap, the display name and a
    	// description of gender or age, languages and dialect.
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoxin, "xiaoxin" , "小新", "男童、中、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_nannan, "nannan" , "楠楠", "女童、中、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoyan, "xiaoyan" , "小燕", "女青、中英、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoyu, "xiaoyu" , "小宇", "男青、中英、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_vixy, "vixy" , "小研", "女青、中英、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoqi, "xiaoqi" , "小琪", "女青、中英、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_vixf, "vixf" , "小峰", "男青、中英、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaomei, "xiaomei" , "小梅", "女青、中英、粤语");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaolin, "xiaolin" , "小莉", "女青、中英、台湾普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaorong, "xiaorong" , "小蓉", "女青、中、四川话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoqian, "xiaoqian" , "小芸", "女青、中、东北话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaokun, "xiaokun" , "小坤", "男青、中、河南话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_xiaoqiang, "xiaoqiang" , "小强", "男青、中、湖南话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_vixying, "vixying" , "小莹", "女青、中、陕西话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_vils, "vils" , "老孙", "男老、中、普通话");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_catherine, "catherine" , "凯瑟琳", "女青、英（只能是英文）");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_henry, "henry" , "亨利", "男青、英（只能是英文）");
    	adapter.addkdxfpysListView(R.drawable.kdxf_tx_vimary, "vimary" , "玛丽", "女青、英（只能是英文）");
    	
    	// Without this call the ListView keeps showing the old row count.
    	adapter.notifyDataSetChanged();
    	loadshowFramelayout.setVisibility(View.GONE); //加载完成隐藏提示数据
    	// MSG_LOADBK reaches load_handler's default branch, so this message has no effect.
    	Message msg = new Message();
    	msg.what = MSG_LOADBK;
    	load_handler.sendMessage(msg);
    }
      
      
    /**
     * tmp_lb becomes the message code that load_handler acts on; the overlay is shown before the
     * thread starts.
     */
    private void load_Thread(final int tmp_lb){
    	closeloadshowpar(true);
    	Thread t = new Thread(new Runnable()  
        {  
            public void run() {  
                // The thread prepares its own Looper but quits it before loop, so loop returns at
                // once and the thread ends. The message itself goes to the main-thread
                // load_handler.
                Looper.prepare();
                Message msg = new Message();
                msg.what = tmp_lb;
                load_handler.sendMessage(msg);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        });  
        t.start();
        
    }
    
    /**
     * True shows the overlay at once; false hides it 1000 ms later through a Handler on the
     * calling thread's looper, which is the main thread in this code.
     */
    private void closeloadshowpar(boolean b_flag){
    	if(b_flag){
    		loadshowFramelayout.setVisibility(View.VISIBLE);
    	}else {
	    	Handler handler = new Handler();  
	        handler.postDelayed(new Runnable() {  
	            public void run() {  
	            	loadshowFramelayout.setVisibility(View.GONE);
	            }  
	        }, 1000);
    	}
    }

	@Override
	protected void onResume() {
		// The static height is set again on resume because it is shared by every
		// PullRefreshLayout.
		PullRefreshLayout.TOP_SHOW_HEIGHT=getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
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
	
	//下拉数据加载
	private void pull_dataloaded(){
		// The flag check makes a second MSG_LOADED for the same pull do nothing.
		if (mInLoading) {
	        mInLoading = false;
	        mPullLayout.setEnableStopInActionView(false);
	        mPullLayout.hideActionView();
	        mActionImage.setVisibility(View.VISIBLE);
	        mProgress.setVisibility(View.GONE);
	
	        // If the user is still pulling, the header goes straight back to the
	        // release-to-refresh state with the arrow turned up.
	        if (mPullLayout.isPullOut()) {
	            mActionText.setText(R.string.note_pull_refresh);
	            mActionImage.clearAnimation();
	            mActionImage.startAnimation(mRotateUpAnimation);
	        } else {
	            mActionText.setText(R.string.note_pull_down);
	        }
	        // The refresh time comes from the application's GetNowDate with format code 2.
	        mTimeText.setText(getString(R.string.note_update_at, (((pubapplication) getApplication()).GetNowDate(2))));
	    }
	}

	@Override
	public void onPullOut() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_refresh);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateUpAnimation);
		}
	}

	@Override
	public void onPullIn() {
		if (!mInLoading) {
			mActionText.setText(R.string.note_pull_down);
			mActionImage.clearAnimation();
			mActionImage.startAnimation(mRotateDownAnimation);
		}
	}

	@Override
	public void onSnapToTop() {
		// The flag check stops a second snap from starting another load while one is running.
		if (!mInLoading) {
	        mInLoading = true;
	        mPullLayout.setEnableStopInActionView(true);
	        mActionImage.clearAnimation();
	        mActionImage.setVisibility(View.GONE);
	        mProgress.setVisibility(View.VISIBLE);
	
	        mActionText.setText(R.string.note_pull_loading);
	
	        //此处为自己的数据加载过程
	        pull_mHandler.sendEmptyMessage(MSG_LOADING);
		}
	
	}

	@Override
	public void onShow() {
		
	}

	@Override
	public void onHide() {
		
	}
	
	/**
	 * Keeps the voice rows and binds each one to a city_list_item_6 view whose click saves that
	 * voice.
	 */
	class SimpleAdapterPYS extends BaseAdapter {    //定义内部类
		
		private Context mContext;
		/**
		 * Row order here is display order; position indexes straight into this Vector.
		 */
		private Vector<ListViewModel> mModels = new Vector<ListViewModel>();
		
		public SimpleAdapterPYS (Context context) {
			mContext = context;
		}
		
		//添加发音人ListView
		public void addkdxfpysListView(int c_pic_logo,String c_pysid,String c_title,String c_content) {
			ListViewModel model = new ListViewModel();
			model.list_model_isms = c_pic_logo;
			model.list_model_title = c_title;
			model.list_model_remark = c_content;
			model.list_model_hlid = c_pysid;
			mModels.add(model);
		}
		
		public void clean() {
			mModels.clear();
		}
		
		/**
		 * Removes one row by index; the caller must call notifyDataSetChanged for the list to show
		 * it.
		 */
		public void clear(int position) {
			mModels.remove(position);
		}
		
		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// A position past the end returns null instead of throwing; a negative position still
			// reaches Vector.get.
			return (position >= getCount()) ? null : mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it changes when rows before it are removed.
			return position;
		}
		
		/**
		 * One holder field is shared by all calls and reset at the start of each, so it only holds
		 * the row being bound.
		 */
		ViewHolder list_holder = null;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			list_holder = null;
			final ListViewModel model=mModels.get(position);

			// A null convertView means no recycled row, so a new one is inflated and its views are
			// cached in the tag; a recycled row reuses its tag.
			if (convertView == null) {
				list_holder = new ViewHolder();
	            
	            convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item_6, null);
	            list_holder.vh_lay = convertView.findViewById(R.id.lay_listitem6);
	            list_holder.vh_userlogo = convertView.findViewById(R.id.img_listitem6_logo);
	            list_holder.vh_title = convertView.findViewById(R.id.img_listitem6_title);
	            list_holder.vh_content = convertView.findViewById(R.id.img_listitem6_content);
	            list_holder.vh_arrow = convertView.findViewById(R.id.img_listitem6_arrow);
	            
	            convertView.setTag(list_holder);
	            
	        } else {  //复用已有的列表项视图
	        	list_holder = (ViewHolder) convertView.getTag();
	        }
			
			list_holder.vh_userlogo.setImageResource(model.list_model_isms);
			list_holder.vh_title.setText(model.list_model_title);
			list_holder.vh_content.setText(model.list_model_remark);
			// The listener is set on every bind because recycled rows show other models; it
			// captures this call's final model.
			list_holder.vh_lay.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			// Opens tmp_create_qjmbzs and stores the tapped voice id under qjzs_pysid and
        			// its name under qjzs_pysname.
        			SharedPreferences preferences = KdxfPYSList.this.getSharedPreferences(
         					"tmp_create_qjmbzs", Context.MODE_PRIVATE);
        			SharedPreferences.Editor editor = preferences.edit();
        			editor.putString("qjzs_pysid", model.list_model_hlid);
        			editor.putString("qjzs_pysname", model.list_model_title);
        			// RESULT_OK is set only when commit returns true. finish runs either way, so a
        			// failed save leaves the result at RESULT_CANCELED.
        			if(editor.commit())
         				KdxfPYSList.this.setResult(RESULT_OK);
        			KdxfPYSList.this.finish();
        		}
        	});
        return convertView;
		}
		
		/**
		 * Caches the row's child views so that a recycled row skips the findViewById lookups.
		 */
		public final class ViewHolder {  
	        public LinearLayout vh_lay;
	    	public ImageView vh_userlogo;  
	        public TextView vh_title;  
	        public TextView vh_content;
	        public ImageView vh_arrow;
	    } 
	}
}
