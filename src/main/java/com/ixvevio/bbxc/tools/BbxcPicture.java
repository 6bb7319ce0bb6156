/*
 * Lets the user move and pinch-zoom a picture under a fixed clip frame, then cuts out what lies
 * inside the frame and hands it back through the application object's shared bitmap. onCreate
 * takes that shared bitmap, scales it down when a side exceeds 4000 px, reads the frame size and
 * mode from the intent extras, and shrinks the frame to fit the screen. After the first layout,
 * initClipView adds a ClipView overlay, and its first draw runs readpicmatrix to centre the
 * picture in the frame. onTouch then edits the image matrix. Saving runs getRealWidth_aaa on a
 * worker thread; it renders cur_bitmap through that matrix, cuts the framed part, merges it onto a
 * background and stores it in the shared bitmap, and load_handler then finishes with RESULT_OK.
 * Other buttons rotate the picture, set a background or erase colours, switch frame sizes, or send
 * the picture to BbxcFGPic, whose result onActivityResult centres on a canvas of the requested
 * size.
 */
package com.ixvevio.bbxc.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.bbxc.BbxcFGPic;
import com.ixvevio.bbxc.R;
import com.ixvevio.bbxc.pubapplication;

import java.io.File;
import java.math.BigDecimal;

public class BbxcPicture extends LanBaseActivity implements View.OnTouchListener {

	/**
	 * Overlay that draws the frame. It is created anew by each initClipView call, so it is null
	 * until the image view's first global layout has run.
	 */
	private ClipView clipview;
	private View ray_bbxcpic_save;
	private ImageView img_clippic;
	private TextView txt_bbxcpic_tkdx;
	/**
	 * Working picture shown in img_clippic. It may be the shared main bitmap itself or a scaled
	 * copy, and rotation, colour erasing and saving each replace it with a new bitmap.
	 */
	private Bitmap cur_bitmap;
	/**
	 * Maps bitmap pixels to the image view. savedMatrix holds a snapshot taken when a gesture
	 * starts, so each move is applied to that snapshot instead of piling onto the previous move.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	/**
	 * Touch states used by onTouch: DRAG after one finger goes down, ZOOM after a second finger
	 * lands far enough away, and NONE after any finger lifts.
	 */
	private int NONE = 0;
	private int DRAG = 1;
	private int ZOOM = 2;
	private int mode = NONE;
	private PointF start = new PointF();	//单点触屏
	private PointF mid = new PointF();		//多点触屏
	/**
	 * Finger distance when the second finger went down. A pinch scales by newDist / oldDist: for
	 * example, 100 px growing to 150 px gives a factor of 1.5.
	 */
	private float oldDist = 1f;				//两指放大计数

	/**
	 * On-screen frame size. It starts as the requested size, may be shrunk in onCreate to fit the
	 * screen, and is changed by the three size buttons.
	 */
	private int clip_width = 300;
	private int clip_height = 300;
	/**
	 * Multiplier text from the extras, parsed with Float.valueOf by the mode-3 size buttons. When
	 * it is null or "0", those two buttons are hidden.
	 */
	private String clip_beishu = "0";
	/**
	 * Mode from the extras. 0 hides the button panel; 2, 3 and 4 choose how the size buttons look
	 * and act; 4 combined with a shrunk frame makes saving output at full requested size.
	 */
	private int  clip_where = 0;

	/**
	 * Path of a picture passed in by the caller. When it is non-empty, the split button shows and
	 * this path is sent instead of a temporary copy.
	 */
	private String clip_inpic = "";
	/**
	 * Temporary PNG written for the split screen. The previous one is deleted before each new
	 * write, and onDestroy deletes the last one.
	 */
	private String c_tmp_fg_pic = "";
	private int  clip_imgfix = 0;
	/**
	 * Requested frame size, kept unchanged after fitting. Size button a restores it, and full-size
	 * output and onActivityResult use it.
	 */
	private int  clip_go_width = 300;
	private int  clip_go_height = 300;
	/**
	 * Factor by which onCreate shrank the frame to fit the screen. It stays 1 when the frame
	 * already fits; above 1 in mode 4, the save path scales its output back up.
	 */
	private double clip_zoom = 1;
	/**
	 * Which size button (1, 2 or 3) set the current frame. Tapping the active one again only shows
	 * a toast.
	 */
	private int   cur_tk_w = 1;
	
	/**
	 * Counter for the hint rotation: odd values show one text, even values the other.
	 */
	private int c_tmp_tp_num = 1;
	TextView txt_flay_cliphint;
	
	/**
	 * Lets readpicmatrix run once. Later initClipView calls from the size buttons keep the
	 * picture's current matrix instead of re-fitting it.
	 */
	private boolean c_cur_is_one = true;
	/**
	 * onDestroy recycles cur_bitmap only when this is true.
	 */
	private boolean c_is_recycle = false;
	
	/**
	 * Colour panel, inflated once. initClipView adds it to the content view each time, so the
	 * size-button handlers detach it first to avoid adding a view that already has a parent.
	 */
	private View colorsetFramelayout=null;	
	private View loadshowFramelayout=null;	
	RadioButton chk_framecolorset_font_black,chk_framecolorset_font_white,chk_framecolorset_font_red,chk_framecolorset_font_orange,
			 	chk_framecolorset_font_yellow,chk_framecolorset_font_green,chk_framecolorset_font_cyan,chk_framecolorset_font_blue,
			 	chk_framecolorset_font_purple,chk_framecolorset_font_grey,chk_framecolorset_font_tran;
	/**
	 * Chosen colour as an ARGB int, with 0 meaning transparent. It is used as the view background,
	 * as an argument to the erase calls, and as the fill of the save background.
	 */
	int  c_cur_tmp_sel_color = 0;
	LinearLayout lay_framecolorset_tmsz;

	/**
	 * Request code for BbxcFGPic, matched in onActivityResult.
	 */
	private final int REQUEST_SEL_3D_PIC=1015;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, as the platform requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbxcpicture);

		// Logs disk and network access on the main thread. The VM policy below kills the process
		// when a SQLite object leaks.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
				.detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.penaltyLog().penaltyDeath().build();
		StrictMode.setVmPolicy(vmpolicy);

		//获取大图
		if (((pubapplication)getApplication()).c_pub_cur_main_bitmap == null){
			((pubapplication)getApplication()).showpubToast("当前图片加载有错，请重新选择图片！");
			// finish only schedules closing, so the rest of onCreate still runs with cur_bitmap
			// null; readpicmatrix's null branch handles that case later.
			finish();
		}else {
			//超过4000的大图按比例缩小
			int w_big = ((pubapplication) getApplication()).c_pub_cur_main_bitmap.getWidth();
			int h_big = ((pubapplication) getApplication()).c_pub_cur_main_bitmap.getHeight();
			// The longer side is passed as 4000 and the other as 0. For example, a 6000×3000
			// picture calls PicdecodeFile_4(..., 4000, 0), and a 3000×6000 one calls it with (0,
			// 4000).
			if (w_big > 4000 || h_big > 4000) {
				if (w_big > h_big)
					cur_bitmap = ((pubapplication) getApplication()).PicdecodeFile_4(
							((pubapplication) getApplication()).c_pub_cur_main_bitmap, 4000, 0);
				else
					cur_bitmap = ((pubapplication) getApplication()).PicdecodeFile_4(
							((pubapplication) getApplication()).c_pub_cur_main_bitmap, 0, 4000);
			}else
				cur_bitmap = ((pubapplication)getApplication()).c_pub_cur_main_bitmap;
		}

		// getInt yields 0 for a missing key and getString yields null, so a missing width is
		// caught below and a missing multiplier is handled by the null check at the end.
		Bundle bundle=this.getIntent().getExtras();
		if (bundle !=null){
			clip_width =bundle.getInt("c_go_width");
			clip_height =bundle.getInt("c_go_height");
			clip_beishu =bundle.getString("c_go_bs");
			clip_where =bundle.getInt("c_go_where");
			clip_imgfix =bundle.getInt("c_go_imgfix");
			if (bundle.getString("c_go_pic")!=null)
				clip_inpic =bundle.getString("c_go_pic");
			// Keeps the requested size before any fitting, because clip_width and clip_height may
			// be overwritten next.
			clip_go_width =clip_width;clip_go_height =clip_height;
		}

		//数据初始化
		RelativeLayout rl_bg = findViewById(R.id.clippic_RLayout);
        //加载动画
		LayoutInflater inflater = super.getLayoutInflater();
		loadshowFramelayout = inflater.inflate(R.layout.loadshow, null);
		rl_bg.addView(loadshowFramelayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		loadshowFramelayout.setVisibility(View.GONE);
		//颜色边框
		LayoutInflater ifl = super.getLayoutInflater();
		colorsetFramelayout = ifl.inflate(R.layout.framecolorset, null);
		colorsetFramelayout.setVisibility(View.GONE);
		onColorInit();
		//裁剪框超出可视区域时按比例缩小
		int img_end_height = ((pubapplication)getApplication()).c_pub_cur_displaymetrics_h
				- getResources().getDimensionPixelSize(R.dimen.dialog_top_margin)
				- getResources().getDimensionPixelSize(R.dimen.photo_thum_48)
				- getResources().getDimensionPixelSize(R.dimen.photo_thum_48);
		// Usable height is the screen height minus the top margin and two thumbnail heights. When
		// the frame is too big, the larger ratio wins. Example: requested 1080×1920, usable
		// 700×1000 gives ratios 1.54 and 1.92, so the frame becomes 562×1000 and clip_zoom becomes
		// 1.92.
		if (((pubapplication)getApplication()).c_pub_cur_displaymetrics  <  clip_width
				|| img_end_height  <  clip_height){
			int yg_br_width = ((pubapplication)BbxcPicture.this.getApplication()).c_pub_cur_displaymetrics
					-getResources().getDimensionPixelSize(R.dimen.SmallTextSize10);
			double i_zoom_a = Float.valueOf(clip_go_width)/ Float.valueOf(yg_br_width);
			double i_zoom_b = Float.valueOf(clip_go_height)/ Float.valueOf(img_end_height);
			if (i_zoom_a > i_zoom_b){
				clip_width = yg_br_width;
				clip_height = (int)(Float.valueOf(clip_go_height)/ i_zoom_a);
				clip_zoom = i_zoom_a;
			}else{
				clip_width = (int)(Float.valueOf(clip_go_width)/ i_zoom_b);
				clip_height = img_end_height;
				clip_zoom = i_zoom_b;
			}
		}
		// A missing width extra arrives as 0; this resets it to 300. Height gets no such check.
		if (clip_width < 1 ) clip_width = 300;
		//区块内菜单面板
		LinearLayout lay_bbxcpic_btn = this.findViewById(R.id.lay_bbxcpic_btn);
		if (clip_where == 0){ //隐藏内容
			lay_bbxcpic_btn.setVisibility(View.GONE);
		}else  lay_bbxcpic_btn.setVisibility(View.VISIBLE);
		TextView txt_bbxcpic_tkmc = this.findViewById(R.id.txt_bbxcpic_tkmc);
		if (clip_where == 3 ){
			txt_bbxcpic_tkmc.setText("图框比例：");
		}
		//提示显示隐藏
		txt_bbxcpic_tkdx = this.findViewById(R.id.txt_bbxcpic_tkdx);
		// Shows the fitted size, which may differ from the requested size.
		String clip_msg = "大小：" + clip_width + "×" + clip_height;
		txt_bbxcpic_tkdx.setText(clip_msg);
		img_clippic = this.findViewById(R.id.img_clippic);
		img_clippic.setOnTouchListener(this);
		final FrameLayout flay_clippic = this.findViewById(R.id.flay_clippic);
		// Hides the flay_clippic overlay 3 seconds after start.
		Handler hfind = new Handler();
		hfind.postDelayed(new Runnable(){
			public void run() {
				flay_clippic.setVisibility(View.GONE);
			}
		},3000);
		//页面控件创建好后，会调用到OnGlobal
		img_clippic.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						// Removing the listener makes setup run once. getTop and getBottom are
						// valid only after layout, which is why setup waits for this callback.
						img_clippic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
					}
				});
		final ImageView btn_bbxcpic_return = this.findViewById(R.id.btn_bbxcpic_return);
		btn_bbxcpic_return.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Detaches the bitmap from the view before closing.
				img_clippic.setImageBitmap(null);
				finish();
			}
		});
		//提示文字轮换
		txt_flay_cliphint = this.findViewById(R.id.txt_flay_cliphint);
		txtfortime();
		final FrameLayout flay_cliphint = this.findViewById(R.id.flay_cliphint);
		flay_cliphint.setOnClickListener(new TextView.OnClickListener() {
			@Override
			public void onClick(View v) {
				flay_cliphint.setVisibility(View.GONE);
			}
		});
		RelativeLayout ray_bbxcpic_ytsave = this.findViewById(R.id.ray_bbxcpic_ytsave);
		ray_bbxcpic_ytsave.setOnClickListener(new RelativeLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns RESULT_OK without touching the shared bitmap, so the caller keeps the
				// whole uncut picture.
				if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
					new AlertDialog.Builder(BbxcPicture.this)
							.setTitle("注意")
							.setMessage("不裁剪替换时图片将不会进行裁剪(争对透明图比较有效)，如果选择的图片大小和页面显示位置的大小长宽相差很大时可能图片看上去会有拉伸或变形。")
							.setPositiveButton(R.string.queren_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											img_clippic.setImageBitmap(null);
											setResult(Activity.RESULT_OK);
											finish();
										}
									})
							.setNegativeButton(R.string.quxiao_btn,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).create().show();
				} else
					((pubapplication) getApplication()).showpubDialog(BbxcPicture.this,"提示","图片加载错误，请返回后重新选择试试。");
			}
		});
		//裁剪保存
		ray_bbxcpic_save = this.findViewById(R.id.ray_bbxcpic_save);
		ray_bbxcpic_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the cut off the main thread with the loading overlay shown; see
				// load_Thread.
				load_Thread(1,1);
			}
		});

		//旋转
		RelativeLayout ray_bbxcpic_xz = this.findViewById(R.id.ray_bbxcpic_xz);
		ray_bbxcpic_xz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bitmaptorotate recycles the old bitmap unless it is the shared main bitmap, so
				// cur_bitmap must be replaced right away; null means the rotation failed and the
				// old bitmap may already be gone.
				cur_bitmap = Bitmaptorotate(cur_bitmap,90);
				// On success the rotated picture replaces the view content. Because the matrix is
				// unchanged, the new width and height land at the old offset.
				if (cur_bitmap != null)
					img_clippic.setImageBitmap(cur_bitmap);
				else {
					((pubapplication) getApplication()).showpubDialog(BbxcPicture.this,"警告","对不起，系统虚拟内存已不足，最好关闭APP后重新打开进行操作！");
					((pubapplication) getApplication()).restartAPP(BbxcPicture.this, 10);
				}
			}
		});
		//切割
		final RelativeLayout ray_bbxcpic_fg = this.findViewById(R.id.ray_bbxcpic_fg);
		// The split button appears for imgfix 2 or when a path was passed in, and flashes for its
		// first 3 seconds.
		if (clip_imgfix ==2 || clip_inpic.length() >0){
			ray_bbxcpic_fg.setVisibility(View.VISIBLE);
			((pubapplication) getApplication()).startFlick(ray_bbxcpic_fg,300);
			Handler hfind_cj = new Handler();
			hfind_cj.postDelayed(new Runnable(){
				public void run() {
					((pubapplication) getApplication()).stopFlick(ray_bbxcpic_fg);
				}
			},3000);
		}else  ray_bbxcpic_fg.setVisibility(View.GONE);
		ray_bbxcpic_fg.setOnClickListener(new RelativeLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tmp_full_path = "";
				// Prefers the passed-in path. Otherwise it writes cur_bitmap to a new timestamped
				// PNG after deleting the previous temp file, so at most one such file exists.
				if (clip_inpic.length() >0)
					tmp_full_path = clip_inpic;
				else if (cur_bitmap != null){
					//临时保存到文件路径
					new File(c_tmp_fg_pic).delete();
					c_tmp_fg_pic = ((pubapplication) getApplication()).PIC_TEMP_MYPATH
							+ "tmp_fg3d" + System.currentTimeMillis() + ".png";
					if (((pubapplication) getApplication()).Bitmaptofile_png(cur_bitmap,c_tmp_fg_pic,100))
						tmp_full_path = c_tmp_fg_pic;
					else ((pubapplication) getApplication()).showpubToast("分割图片保存失败，请稍等试试.");
				}
				if (tmp_full_path.length() >0){
					Intent intent = new Intent();
					intent.setClass(BbxcPicture.this ,BbxcFGPic.class);
					Bundle bundle = new Bundle();
					bundle.putInt("c_go_fs", 2);
					bundle.putString("c_go_url", tmp_full_path);
					intent.putExtras(bundle);
					// The split result comes back through onActivityResult with
					// REQUEST_SEL_3D_PIC.
					startActivityForResult(intent, REQUEST_SEL_3D_PIC);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else ((pubapplication) getApplication()).showpubToast("分割图片加载失败，请稍等试试.");
				((pubapplication) getApplication()).stopFlick(ray_bbxcpic_fg);
			}
		});

		//背景设置
		RelativeLayout lay_bbxcpic_bgset = this.findViewById(R.id.lay_bbxcpic_bgset);
		lay_bbxcpic_bgset.setOnClickListener(new RelativeLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorsetFramelayout.setVisibility(View.VISIBLE);
			}
		});

		//区块切换
		TextView txt_bbxcpic_qh_a = this.findViewById(R.id.txt_bbxcpic_qh_a);
		txt_bbxcpic_qh_a.setOnClickListener(new TextView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Button a restores the requested size and rebuilds the overlay; both overlay
				// views are detached because initClipView adds them again. In mode 3 it rebuilds
				// on every tap; elsewhere only when another size is active.
				String clip_msg="";
				if (clip_where == 3 ){
					clip_width = clip_go_width;clip_height = clip_go_height;
					clip_msg = "大小：" + clip_width + "×" + clip_height;
					txt_bbxcpic_tkdx.setText(clip_msg);
					((ViewGroup) clipview.getParent()).removeView(clipview);
					((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
					initClipView(img_clippic.getTop(), img_clippic.getBottom());
				}else if (clip_where == 2 ){
					if (cur_tk_w != 1 ){
						clip_width = clip_go_width;clip_height = clip_go_height;
						clip_msg = "大小：" + clip_width + "×" + clip_height;
						txt_bbxcpic_tkdx.setText(clip_msg);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
						cur_tk_w = 1;
					}else ((pubapplication) getApplication()).showpubToast("当前图框就是大小："+ clip_width +"×"+ clip_height);
				}else {
					if (cur_tk_w != 1 ){
						clip_width = clip_go_width;clip_height = clip_go_height;
						clip_msg = "大小：" + clip_width + "×" + clip_height;
						txt_bbxcpic_tkdx.setText(clip_msg);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
						cur_tk_w = 1;
					}else ((pubapplication) getApplication()).showpubToast("当前图框就是大小："+ clip_width +"×"+ clip_height);
				}
			}
		});
		TextView txt_bbxcpic_qh_b = this.findViewById(R.id.txt_bbxcpic_qh_b);
		txt_bbxcpic_qh_b.setOnClickListener(new TextView.OnClickListener() {
			@Override
			public void onClick(View v) {
				String clip_msg="";
				if (clip_where == 3 ){
					// The mode-3 "1:1" frame is the requested size divided by the multiplier; for
					// example, 1080×1920 with "3" gives 360×640.
					clip_width = (int) (Float.valueOf(clip_go_width) / Float.valueOf(clip_beishu));
					clip_height = (int) (Float.valueOf(clip_go_height) / Float.valueOf(clip_beishu));
					clip_msg = "大小：" + clip_width + "×" + clip_height;
					txt_bbxcpic_tkdx.setText(clip_msg);
					((ViewGroup) clipview.getParent()).removeView(clipview);
					((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
					initClipView(img_clippic.getTop(), img_clippic.getBottom());
				}else if (clip_where == 2 ){
					if (cur_tk_w != 2 ){
						// Mode 2 offers a fixed 480×90 frame.
						clip_width = 480;clip_height = 90;
						clip_msg = "大小：" + clip_width + "×" + clip_height;
						txt_bbxcpic_tkdx.setText(clip_msg);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
						cur_tk_w = 2;
					}else ((pubapplication) getApplication()).showpubToast("当前图框就是大小："+ clip_width +"×"+ clip_height);
				}else {
					if (cur_tk_w != 2 ){
						// Other modes use the requested width minus 100, and the image view's
						// height minus 99 capped at 800.
						clip_width = clip_go_width -100;
						clip_height = img_clippic.getBottom() - img_clippic.getTop() -99;
						if (clip_height > 800) clip_height = 800;
						clip_msg = "大小：" + clip_width + "×" + clip_height;
						txt_bbxcpic_tkdx.setText(clip_msg);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
						cur_tk_w = 2;
					}else ((pubapplication) getApplication()).showpubToast("当前图框就是大小："+ clip_width +"×"+ clip_height);
				}
			}
		});
		TextView txt_bbxcpic_qh_c = this.findViewById(R.id.txt_bbxcpic_qh_c);
		txt_bbxcpic_qh_c.setOnClickListener(new TextView.OnClickListener() {
			@Override
			public void onClick(View v) {
				String clip_msg = "";
				if (clip_where == 3) {
					// The mode-3 "1:2" frame is twice the "1:1" frame; for example, 1080 with "3"
					// gives 720.
					clip_width = (int) (Float.valueOf(clip_go_width) / Float.valueOf(clip_beishu) * 2);
					clip_height = (int) (Float.valueOf(clip_go_height) / Float.valueOf(clip_beishu) * 2);
					clip_msg = "大小：" + clip_width + "×" + clip_height;
					txt_bbxcpic_tkdx.setText(clip_msg);
					((ViewGroup) clipview.getParent()).removeView(clipview);
					((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
					initClipView(img_clippic.getTop(), img_clippic.getBottom());
				} else {
					if (cur_tk_w != 3) {
						// Screen width capped at 600, and the requested height minus 200.
						clip_width = ((pubapplication) getApplication()).c_pub_cur_displaymetrics;
						if (clip_width > 600) clip_width = 600;
						clip_height = clip_go_height -200;
						clip_msg = "大小：" + clip_width + "×" + clip_height;
						txt_bbxcpic_tkdx.setText(clip_msg);
						((ViewGroup) clipview.getParent()).removeView(clipview);
						((ViewGroup) colorsetFramelayout.getParent()).removeView(colorsetFramelayout);
						initClipView(img_clippic.getTop(), img_clippic.getBottom());
						cur_tk_w = 3;
					} else ((pubapplication) getApplication()).showpubToast("当前图框就是大小：" + clip_width + "×" + clip_height);
				}
			}
		});
		// Sets up the buttons to match the mode. Mode 2 hides button b when the frame is already
		// 480 wide, since that is what b would switch to.
		if (clip_where ==2){
			txt_bbxcpic_qh_a.setBackgroundResource(R.drawable.thumb_tmp_d);
			txt_bbxcpic_qh_b.setBackgroundResource(R.drawable.thumb_tmp_e);
			if (clip_width ==480) txt_bbxcpic_qh_b.setVisibility(View.GONE);
			txt_bbxcpic_qh_c.setVisibility(View.GONE);
		}else if (clip_where ==3){
			txt_bbxcpic_qh_a.setBackgroundResource(R.drawable.thumb_tmp_wu);
			txt_bbxcpic_qh_b.setBackgroundResource(R.drawable.thumb_tmp_wu);
			txt_bbxcpic_qh_c.setBackgroundResource(R.drawable.thumb_tmp_wu);
			txt_bbxcpic_qh_a.setText("屏幕");
			txt_bbxcpic_qh_b.setText("1：1");
			txt_bbxcpic_qh_c.setText("1：2");
		}else if (clip_where ==4){
			txt_bbxcpic_tkmc.setVisibility(View.GONE);
			txt_bbxcpic_qh_a.setVisibility(View.GONE);
			txt_bbxcpic_qh_b.setVisibility(View.GONE);
			txt_bbxcpic_qh_c.setVisibility(View.GONE);
		}
		// The null check comes first so equalsIgnoreCase is never called on null. Without a
		// multiplier, the b and c sizes cannot be computed, so those buttons are hidden.
		if (clip_beishu == null || clip_beishu.equalsIgnoreCase("0")){
			txt_bbxcpic_qh_b.setVisibility(View.GONE);
			txt_bbxcpic_qh_c.setVisibility(View.GONE);
		}
	}

	//颜色选择
	private void onColorInit() {
		// Closes the panel without applying the chosen colour.
		ImageView btn_framecolorset_del = colorsetFramelayout.findViewById(R.id.bth_del_framecolorset) ;
		btn_framecolorset_del.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				colorsetFramelayout.setVisibility(View.GONE);
			}
		});
		// Each colour button unchecks all the others through setradiofalg, checks itself, and
		// stores its colour resource, which makes the eleven buttons act as one exclusive group.
		chk_framecolorset_font_black = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_black);
		chk_framecolorset_font_black.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_black.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.white_n);
			}
		});
		chk_framecolorset_font_white = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_white);
		chk_framecolorset_font_white.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_white.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.black);
			}
		});
		chk_framecolorset_font_red = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_red);
		chk_framecolorset_font_red.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_red.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.red);
			}
		});
		chk_framecolorset_font_orange = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_orange);
		chk_framecolorset_font_orange.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_orange.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.orange);
			}
		});
		chk_framecolorset_font_yellow = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_yellow);
		chk_framecolorset_font_yellow.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_yellow.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.yellow);
			}
		});
		chk_framecolorset_font_green = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_green);
		chk_framecolorset_font_green.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_green.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.green_4);
			}
		});
		chk_framecolorset_font_cyan = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_cyan);
		chk_framecolorset_font_cyan.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_cyan.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.cyan);
			}
		});
		chk_framecolorset_font_blue = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_blue);
		chk_framecolorset_font_blue.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_blue.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.blue);
			}
		});
		chk_framecolorset_font_purple = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_purple);
		chk_framecolorset_font_purple.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_purple.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.purple);
			}
		});
		chk_framecolorset_font_grey = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_grey);
		chk_framecolorset_font_grey.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_grey.setChecked(true);
				c_cur_tmp_sel_color =  BbxcPicture.this.getResources().getColor(R.color.grey);
			}
		});
		chk_framecolorset_font_tran = colorsetFramelayout.findViewById(R.id.chk_framecolorset_font_tran);
		chk_framecolorset_font_tran.setOnClickListener(new RadioButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				setradiofalg();
				chk_framecolorset_font_tran.setChecked(true);
				// Transparent is stored as 0, which the save path and onCreate's background code
				// treat as "no fill".
				c_cur_tmp_sel_color = 0;
			}
		});

		Button btn_framecolorset_queren = colorsetFramelayout.findViewById(R.id.btn_framecolorset_queren) ;
		btn_framecolorset_queren.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changes only the view background behind the picture. The saved output picks up
				// this colour through the background fill in getRealWidth_aaa, not through the
				// view.
				img_clippic.setBackgroundColor(c_cur_tmp_sel_color);
				colorsetFramelayout.setVisibility(View.GONE);
			}
		});
		Button btn_framecolorset_glds = colorsetFramelayout.findViewById(R.id.btn_framecolorset_glds) ;
		btn_framecolorset_glds.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the colour as the second argument and 0 as the third. The returned bitmap
				// replaces cur_bitmap, and the selection then resets to transparent.
				cur_bitmap =  ((pubapplication) getApplication()).eraseColor(cur_bitmap,c_cur_tmp_sel_color,0);
				img_clippic.setImageBitmap(cur_bitmap);
				colorsetFramelayout.setVisibility(View.GONE);
				setradiofalg();
				chk_framecolorset_font_tran.setChecked(true);
				c_cur_tmp_sel_color = 0;
			}
		});
		Button btn_framecolorset_tmth = colorsetFramelayout.findViewById(R.id.btn_framecolorset_tmth) ;
		btn_framecolorset_tmth.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same call with the colour arguments swapped. Here the selection is kept.
				cur_bitmap =  ((pubapplication) getApplication()).eraseColor(cur_bitmap,0,c_cur_tmp_sel_color);
				img_clippic.setImageBitmap(cur_bitmap);
				colorsetFramelayout.setVisibility(View.GONE);
			}
		});
		lay_framecolorset_tmsz = colorsetFramelayout.findViewById(R.id.lay_framecolorset_tmsz);

	}
	/**
	 * Unchecks every colour button before the caller checks one.
	 */
	private void setradiofalg() {
		chk_framecolorset_font_black.setChecked(false);
		chk_framecolorset_font_white.setChecked(false);
		chk_framecolorset_font_red.setChecked(false);
		chk_framecolorset_font_orange.setChecked(false);
		chk_framecolorset_font_yellow.setChecked(false);
		chk_framecolorset_font_green.setChecked(false);
		chk_framecolorset_font_cyan.setChecked(false);
		chk_framecolorset_font_blue.setChecked(false);
		chk_framecolorset_font_purple.setChecked(false);
		chk_framecolorset_font_grey.setChecked(false);
		chk_framecolorset_font_tran.setChecked(false);
	}
	
	//每4秒轮换提示文字
	private Handler hfind_txt = new Handler();
	/**
	 * Reschedules itself every 4 seconds without end. onDestroy stops it by clearing hfind_txt, so
	 * this handler must stay the one the runnable is posted to.
	 */
	private void txtfortime(){
		hfind_txt.postDelayed(new Runnable(){
			public void run() {
				if ((c_tmp_tp_num % 2) == 1)
					txt_flay_cliphint.setText("透明图片可选择不裁剪替换方式，就会保留透明原图 ×");
				else  txt_flay_cliphint.setText("红色虚线框是裁剪区域，图片撑不满区域时默认黑色 ×");
				c_tmp_tp_num = c_tmp_tp_num +1;
				txtfortime();
			}
		},4000);
	}
	
	/**
	 * top and bottom are the image view's edges, used as the frame's bar heights. The panel is
	 * added after clipview so it draws above the frame.
	 */
	private void initClipView(int top, int bottom) {
		clipview = new ClipView(BbxcPicture.this);
		clipview.setCustomTopBarHeight(top);
		clipview.setCustomBottomBarHeight(bottom);
		clipview.setClipWidth(clip_width);
		clipview.setClipHeight(clip_height);
		clipview.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {
		    public void onDrawCompelete() {
		    	if (c_cur_is_one){
		    		c_cur_is_one = false;
		    		readpicmatrix();
		    	}
		    }
		});
		this.addContentView(clipview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
		this.addContentView(colorsetFramelayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Fits the picture on the first draw. Wide pictures match the frame height; others match the
	 * frame width. Example: frame 600×400 at left 60, picture 1200×800: scale 400/800 = 0.5, x
	 * shift (60+300) − 300 = 60, y shift (top margin + 200) − (top bar + 200).
	 */
	private void readpicmatrix(){
		clipview.removeOnDrawCompleteListener();
		if (cur_bitmap != null){
			int dst_h = clipview.getClipHeight(); // 显示区高度
			int dst_w = clipview.getClipWidth(); //显示区宽度
			//显示区域的中心点坐标
			int dst_cabs_x = clipview.getClipLeftMargin() + (dst_w/2);
			int dst_cabs_y = clipview.getClipTopMargin() + (dst_h/2);
			int img_x = cur_bitmap.getWidth();  //图片宽度
			int img_y = cur_bitmap.getHeight();  //图片高度
			//缩放比例：宽图按显示区高度，其余按显示区宽度
			float abs_x_a = dst_w * 1.0f / img_x;
			if (img_x > img_y){
				abs_x_a = dst_h * 1.0f / img_y;
			}
			//缩放后图片的半宽、半高（高度加上顶部栏高度）
			float move_x_a = img_x * abs_x_a / 2;
			float move_y_b = clipview.getCustomTopBarHeight() + img_y * abs_x_a / 2;
			img_clippic.setScaleType(ImageView.ScaleType.MATRIX);
			// postScale and postTranslate build on the current matrix, which is still identity
			// because this runs only once.
			matrix.postScale(abs_x_a,abs_x_a);
			matrix.postTranslate(dst_cabs_x - move_x_a, dst_cabs_y - move_y_b);
			img_clippic.setImageMatrix(matrix);
			img_clippic.setImageBitmap(cur_bitmap);

		}else{
			((pubapplication) getApplication()).showpubToast("当前图片加载有错，请重新选择图片！");
			finish();
		}
	}

	/**
	 * Masking removes the pointer-index bits, so a second finger arrives as ACTION_POINTER_DOWN.
	 * Both drag and zoom rebuild from savedMatrix, so the result depends on the gesture start, not
	 * on earlier move events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		// Lifting any finger ends the gesture; a remaining finger does not resume dragging until a
		// new down.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				// Ignores finger spacing of 10 px or less, which keeps the divisor and the scale
				// factor from blowing up when the fingers nearly touch.
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Enters zoom only for a second finger more than 10 px away, and scales around the
			// midpoint of the two fingers.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		}

		view.setImageMatrix(matrix);
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	/**
	 * Reads pointers 0 and 1, so it is called only where a second pointer is down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Screenshots the decor view and crops the frame rectangle, shifting by the visible frame's
	 * top (the status bar) because drawing-cache coordinates start at the window top. The result,
	 * or null after an exception, goes into the shared bitmap.
	 */
	private void getBitmap() {
		try {
			View view = getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Rect rect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			int top = rect.top;
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = Bitmap.createBitmap(view.getDrawingCache(),
					clipview.getClipLeftMargin(), clipview.getClipTopMargin()
							+ top, clipview.getClipWidth(),
					clipview.getClipHeight());
			view.destroyDrawingCache();
		} catch (Exception e) {
			((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
		}
	}

	//按截屏裁剪
	private String getRealWidth() {

		// An empty string means success; otherwise it holds the message shown to the user.
		String error_msg = "";
		android.graphics.drawable.Drawable mDrawable = img_clippic.getDrawable();
		Rect mBounds = mDrawable.getBounds();
		float[] values = new float[9];
		matrix.getValues(values);

		// Shown size is drawable bounds × horizontal scale, used for both sides since gestures
		// scale both axes equally.
		int img_w = (int) new BigDecimal(mBounds.width()*values[Matrix.MSCALE_X]).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue();
		int img_h = (int) new BigDecimal(mBounds.height()*values[Matrix.MSCALE_X]).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue();

		float i_zoom_a = values[Matrix.MSCALE_X];
		float i_zoom_b = values[Matrix.MTRANS_X];
		float i_zoom_c = values[Matrix.MSCALE_Y];
		float i_zoom_d = values[Matrix.MTRANS_Y];

		//计算左上角坐标
		LinearLayout lay_bbwzyl_top = this.findViewById(R.id.lay_bbxcpic_top);
		// Picture's top-left relative to the frame: x translation minus the frame's left margin,
		// and y translation minus the top margin plus the top bar height. Example: translation 40
		// with margin 60 gives −20, meaning the picture starts 20 px left of the frame.
		int picleft = (int) new BigDecimal(0 * i_zoom_a + 1 * i_zoom_b).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue()
				-clipview.getClipLeftMargin();
		int pictop = (int) new BigDecimal(0 * i_zoom_c + 1 * i_zoom_d).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue()
				-clipview.getClipTopMargin()+lay_bbwzyl_top.getHeight();

		//根据左上角坐标来判断剪切
		if (picleft < 0) {
			img_w = img_w - Math.abs(picleft);
			picleft = 0;
		}
		int i_tmp_a_t = 0;
		if (pictop < 0) {
			img_h = img_h - Math.abs(pictop);
		}else  i_tmp_a_t = pictop;

		// Clamps the captured region to the frame, then trims any part past the frame's right or
		// bottom edge.
		if (clipview.getClipWidth() < img_w) img_w = clipview.getClipWidth();
		if (clipview.getClipHeight() < img_h) img_h = clipview.getClipHeight();
		if ((img_w + picleft) > clipview.getClipWidth())
			img_w = clipview.getClipWidth() - picleft;
		if ((img_h + i_tmp_a_t) > clipview.getClipHeight())
			img_h = clipview.getClipHeight() - i_tmp_a_t;

		if (img_w > 0 && img_h > 0){
			try {
				View view = getWindow().getDecorView();
				view.setDrawingCacheEnabled(true);
				view.buildDrawingCache();
				Rect rect = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				int top = rect.top;

				((pubapplication)this.getApplication()).c_pub_cur_main_bitmap =
						Bitmap.createBitmap(view.getDrawingCache(),
								clipview.getClipLeftMargin()+picleft,
								clipview.getClipTopMargin()+top+i_tmp_a_t,
								img_w, img_h);

				closeloadshowpar(true);
				// Frame-sized transparent canvas; the capture is merged onto it at its offset, so
				// uncovered parts stay transparent.
				Bitmap background = Bitmap.createBitmap(clipview.getClipWidth(),clipview.getClipHeight(),
						Bitmap.Config.ARGB_8888);

				//合并图片再存图
				((pubapplication)getApplication()).c_pub_cur_main_bitmap =
						((pubapplication)this.getApplication()).mergeBitmap(
								background, ((pubapplication)getApplication()).c_pub_cur_main_bitmap,
								picleft,i_tmp_a_t);

				// The canvas is recycled once merged.
				if (background != null && !background.isRecycled()) {
					background.recycle();// 回收图片所占的内存
					System.gc();// 提醒系统及时回收
				}

				view.destroyDrawingCache();
			} catch (Exception e) {
				((pubapplication) getApplication()).c_pub_cur_main_bitmap = null;
				error_msg = "裁剪失败，操作异常!" + e.getMessage().toString();
			}

		}else{
			error_msg = "当前图片不在裁剪区域，无法裁剪！";
		}

		return error_msg;
	}

	//按图片矩阵裁剪
	private String getRealWidth_aaa() {

		// Cuts from the bitmap itself rather than the screen, so the result does not depend on
		// screen pixels or on overlays drawn above the picture.
		String error_msg = "";
		android.graphics.drawable.Drawable mDrawable = img_clippic.getDrawable();
		Rect mBounds = mDrawable.getBounds();
		float[] values = new float[9];
		matrix.getValues(values);

		int img_w = (int) new BigDecimal(mBounds.width()*values[Matrix.MSCALE_X]).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue();
		int img_h = (int) new BigDecimal(mBounds.height()*values[Matrix.MSCALE_X]).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue();

		float i_zoom_a = values[Matrix.MSCALE_X];
		float i_zoom_b = values[Matrix.MTRANS_X];
		float i_zoom_c = values[Matrix.MSCALE_Y];
		float i_zoom_d = values[Matrix.MTRANS_Y];

		//计算左上角坐标
		LinearLayout lay_bbxcpic_top = this.findViewById(R.id.lay_bbxcpic_top);
		int picleft = (int) new BigDecimal(0 * i_zoom_a + 1 * i_zoom_b).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue()
				-clipview.getClipLeftMargin();
		int pictop = (int) new BigDecimal(0 * i_zoom_c + 1 * i_zoom_d).setScale(0,BigDecimal.ROUND_HALF_UP).floatValue()
				-clipview.getClipTopMargin()+lay_bbxcpic_top.getHeight();

		//根据左上角坐标来判断剪切
		int i_tmp_a_l = 0;
		if (picleft < 0) {
			i_tmp_a_l = Math.abs(picleft);
			img_w = img_w - Math.abs(picleft);
			picleft = 0;
		}
		int i_tmp_a_t = 0;
		if (pictop < 0) {
			i_tmp_a_t = Math.abs(pictop);
			img_h = img_h - Math.abs(pictop);
			pictop = 0;
		}

		// Caps the cut at the frame size. Overflow past the picture's edge is clipped further
		// down, after scaling.
		if (clipview.getClipWidth() < img_w) img_w = clipview.getClipWidth();
		if (clipview.getClipHeight() < img_h) img_h = clipview.getClipHeight();

		if (img_w > 0 && img_h > 0){
			int clip_real_x = clipview.getClipWidth();
			int clip_real_y = clipview.getClipHeight();

			Bitmap background;
			// Shrunk frames output at the requested size: the cut rectangle and the matrix are
			// scaled by requested width over frame width, and so is its place in the output. Example: 1080 over 700 gives 1.54. This
			// changes the shared matrix for good.
			if (clip_where == 4 && clip_zoom > 1){
				//按原始尺寸输出，切割点和宽高同比放大
				background = Bitmap.createBitmap(clip_go_width,clip_go_height, Bitmap.Config.ARGB_8888);
				// A colour of 0 leaves the ARGB canvas transparent.
				if (c_cur_tmp_sel_color != 0) background.eraseColor(c_cur_tmp_sel_color);
				float i_zoom_real = (Float.valueOf(clip_go_width) /Float.valueOf(clipview.getClipWidth()));
				img_w = (int)(Float.valueOf(img_w) * i_zoom_real);
				img_h = (int)(Float.valueOf(img_h) * i_zoom_real);
				i_tmp_a_l = (int)(Float.valueOf(i_tmp_a_l) * i_zoom_real);
				i_tmp_a_t = (int)(Float.valueOf(i_tmp_a_t) * i_zoom_real);
				picleft = (int)(Float.valueOf(picleft) * i_zoom_real);
				pictop = (int)(Float.valueOf(pictop) * i_zoom_real);
				matrix.postScale(i_zoom_real, i_zoom_real);
			}else {
				background = Bitmap.createBitmap(clip_real_x,clip_real_y, Bitmap.Config.ARGB_8888);
				if (c_cur_tmp_sel_color != 0) background.eraseColor(c_cur_tmp_sel_color);
			}
			// createBitmap with the matrix sizes the output to the scaled picture, so translation
			// has no effect there; the offsets computed above carry the position. The scaled and
			// then cut picture replaces cur_bitmap.
			if (cur_bitmap != null){
				//对小图进行缩放
				cur_bitmap = Bitmap.createBitmap(cur_bitmap, 0, 0,
						cur_bitmap.getWidth(), cur_bitmap.getHeight(), matrix, true);
				//对上面的切割点和宽再缩小
				if (img_w +i_tmp_a_l > cur_bitmap.getWidth())
					img_w = cur_bitmap.getWidth() - i_tmp_a_l;
				if (img_h +i_tmp_a_t > cur_bitmap.getHeight())
					img_h = cur_bitmap.getHeight() - i_tmp_a_t;
				//切割区域
				cur_bitmap = Bitmap.createBitmap(cur_bitmap,i_tmp_a_l,i_tmp_a_t,img_w,img_h);
				((pubapplication)this.getApplication()).c_pub_cur_main_bitmap =
						((pubapplication)this.getApplication()).mergeBitmap(
								background,cur_bitmap,picleft,pictop);
			}else error_msg = "图片异常，可能内存不足原因";


			// The canvas is recycled after mergeBitmap has used it.
			if (background != null && !background.isRecycled()) {
				background.recycle();// 回收图片所占的内存
				System.gc();// 提醒系统及时回收
			}

		}else{
			error_msg = "当前图片不在裁剪区域，无法裁剪！";
		}

		return error_msg;
	}

	/**
	 * 加载线程
	 * @param what	1裁剪
	 * @param loadfalg  为1时显示遮盖层
	 */
	private void load_Thread(final int what,final int loadfalg) {
		// The overlay is shown here on the main thread, before the worker starts.
		if (loadfalg ==1) closeloadshowpar(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker runs the cut and returns its error string under "msg_a" through
				// load_handler. Only what == 1 fills the data, and load_handler acts only on 1.
				Looper.prepare();
				Message msg = new Message();
				msg.what = what;
				Bundle data = new Bundle();
				if (what == 1) {
					data.putString("msg_a", getRealWidth_aaa());
					msg.setData(data);
				}
				load_handler.sendMessage(msg);
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Created during field setup on the main thread, so handleMessage runs on the UI thread and
	 * may touch views and finish the activity.
	 */
	private Handler load_handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				String err_msg = msg.getData().getString("msg_a");
				//无错误则返回结果结束此界面，否则提示错误
				if (err_msg.length() == 0){
					if (((pubapplication)getApplication()).c_pub_cur_main_bitmap != null){
						((pubapplication)getApplication()).i_pub_cur_bitmap_fix = 2;
						setResult(Activity.RESULT_OK);
						finish();
					}else{
						// A null shared bitmap with no error message is treated as memory
						// exhaustion; confirming finishes this screen and asks the application to
						// restart.
						new AlertDialog.Builder(BbxcPicture.this)
								.setTitle(R.string.hello)
								.setMessage("对不起，系统虚拟内存已不足，最好关闭APP后重新打开进行操作！")
								.setPositiveButton(R.string.queren_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												BbxcPicture.this.finish();
												((pubapplication) getApplication()).restartAPP(BbxcPicture.this,10);
											}
										})
								.setNegativeButton(R.string.quxiao_btn,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
											}
										}).create().show();
					}
				}else{
					((pubapplication) getApplication()).showpubDialog(BbxcPicture.this,"提示",
							err_msg);
				}
				// Runs for every result, success or not, and hides the overlay after a 1-second
				// delay.
				closeloadshowpar(false);
			}
		}
	};

	/**
	 * true shows the overlay at once; false hides it after 1 second.
	 */
	private void closeloadshowpar(boolean b){
		if (b)
			loadshowFramelayout.setVisibility(View.VISIBLE);
		else{
			Handler hfind_m = new Handler();
			hfind_m.postDelayed(new Runnable(){
				public void run() {
					loadshowFramelayout.setVisibility(View.GONE);
				}
			},1000);
		}
	}

	//旋转图片
	private Bitmap Bitmaptorotate(Bitmap b_pic,int r_jd) {
		// Returns null for null input or on any exception. A 90-degree turn of 800×600 gives
		// 600×800. The source is recycled unless it is the shared main bitmap, which the caller
		// still owns.
		Bitmap bt = null;
		if (b_pic == null) return bt;
		try{
			Matrix m = new Matrix();
			m.postRotate(r_jd);
			int width = b_pic.getWidth();
			int height = b_pic.getHeight();
			bt = Bitmap.createBitmap(b_pic, 0, 0, width, height, m, true);
			if (b_pic != ((pubapplication) getApplication()).c_pub_cur_main_bitmap && !b_pic.isRecycled()) {
				b_pic.recycle();// 回收图片所占的内存
				System.gc();// 提醒系统及时回收
			}
		}catch(Exception e){
			bt = null;
		}
		return bt;
	}

	//退出前回收空间
	private void picrecycle(){
		// Clears the field after recycling, so a second call does nothing.
		if (cur_bitmap != null && !cur_bitmap.isRecycled()) {
			cur_bitmap.recycle();// 回收图片所占的内存
			cur_bitmap = null;
			System.gc();// 提醒系统及时回收
		}
	}
	//分割图片返回后按原尺寸居中合并
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The split screen leaves its picture in the shared bitmap. That picture is fitted into a
		// canvas of the requested size, enlarged when c_cur_cjpic_fdbs exceeds 2. Example: "4"
		// gives a factor of 2, so 1080×1920 becomes 2160×3840; "2" or less keeps 1080×1920.
		if (requestCode == REQUEST_SEL_3D_PIC  && resultCode == Activity.RESULT_OK){
			try{

				if (((pubapplication) getApplication()).c_pub_cur_main_bitmap != null) {
					((pubapplication)getApplication()).i_pub_cur_bitmap_fix = 2;
					int i_w = clip_go_width;
					int i_h = clip_go_height;
					// Throws NumberFormatException on a non-numeric value; the catch below then
					// leaves the activity open with a message.
					int i_tmp_i = Integer.valueOf(((pubapplication) getApplication()).c_cur_cjpic_fdbs) -2;
					if (i_tmp_i > 0){
						i_w = i_w * i_tmp_i;
						i_h = i_h * i_tmp_i;
					}
					Bitmap back_newBitmap = Bitmap.createBitmap(i_w, i_h, Bitmap.Config.ARGB_8888);
					Bitmap front_loadBitmap = ((pubapplication) getApplication()).
							PicdecodeBitmap(((pubapplication) getApplication()).c_pub_cur_main_bitmap,i_w, i_h,0);
					//合并图片
					int p_dst_x = (i_w -front_loadBitmap.getWidth()) / 2;
					int p_dst_y = (i_h -front_loadBitmap.getHeight()) / 2;
					((pubapplication) getApplication()).c_pub_cur_main_bitmap = ((pubapplication) getApplication()).mergeBitmap(
							back_newBitmap,front_loadBitmap,p_dst_x,p_dst_y);
					// Both inputs are recycled after merging; only the merged result stays in the
					// shared bitmap.
					if (back_newBitmap != null && !back_newBitmap.isRecycled()) {
						back_newBitmap.recycle();
					}
					if (front_loadBitmap != null && !front_loadBitmap.isRecycled()) {
						front_loadBitmap.recycle();
						System.gc();
					}
					setResult(Activity.RESULT_OK);
					finish();
				}else {
					((pubapplication) getApplication()).showpubToast("图片抠图失败，请稍等试试.");
				}

			}catch(Exception e) {
				((pubapplication) getApplication()).showpubToast("图片抠图失败，请稍等试试.");
			}
		}
		// Runs for every request code and result, including the split path that has just called
		// finish.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Deletes the temporary split PNG, if one exists, so it does not outlive the screen.
		File tempfile = new File(c_tmp_fg_pic);
		if (tempfile.exists()) {
			tempfile.delete();
		}
		img_clippic.setImageBitmap(null);
		// Stops the hint rotation loop started by txtfortime.
		hfind_txt.removeCallbacksAndMessages(null);
		if (c_is_recycle)
			picrecycle();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the image and finishes without setting a result. The method returns false
		// for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			img_clippic.setImageBitmap(null);
			finish();
		}
		return false;
	}

}
