/*
 * Checks the BbxcPicture crop screen under Robolectric with native graphics, so drawn pixels and
 * image matrices are real. Each case puts the input picture in app.c_pub_cur_main_bitmap and opens
 * the activity with open(). It then acts through window touch events, clicks and dialogs. It reads
 * the outcome from the ImageView matrix, the shown bitmap, the frame hint, or the result bitmap
 * that crop() takes back from that same shared field. The field is both input and output, and ctl
 * holds the controller of the latest open().
 */
package com.ixvevio.bbxc.tools;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import com.ixvevio.bbxc.AppTestBase;
import com.ixvevio.bbxc.BbxcFGPic;
import com.ixvevio.bbxc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

//裁剪页：屏幕 480×800(mdpi)，与应用默认的屏宽高一致；图片区 48–752，框外变暗
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BbxcPictureTest extends AppTestBase {

	/**
	 * NONE is ARGB 0, a fully transparent pixel, which is what uncovered parts of a crop hold.
	 */
	static final int RED = Color.RED, BLUE = Color.BLUE, NONE = 0;
	/**
	 * ACTION_POINTER_DOWN (5) with pointer index 1 in the index bits from bit 8 gives 5 | 256 =
	 * 261, a second finger touching down; PUP likewise lifts the second finger while the first
	 * stays.
	 */
	static final int PDOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	static final int PUP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	//左半红、右半蓝的图
	static Bitmap pic(int w, int h) {
		int[] px = new int[w * h];
		// Pixel i lies in column i % w, and columns below w / 2 are red: for w = 200 columns 0–99
		// are red and 100–199 blue, and for w = 110 the split is at 55.
		for (int i = 0; i < px.length; i++) px[i] = i % w < w / 2 ? RED : BLUE;
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}

	ActivityController<BbxcPicture> ctl;

	//调用方放好共用图和 extras 后打开；画出首帧(裁剪框画完时按框摆图)
	BbxcPicture open(Bitmap b, int w, int h, int where, String bs, int imgfix) {
		app.c_pub_cur_main_bitmap = b;
		Intent it = new Intent(app, BbxcPicture.class).putExtra("c_go_width", w).putExtra("c_go_height", h)
				.putExtra("c_go_bs", bs).putExtra("c_go_where", where).putExtra("c_go_imgfix", imgfix);
		ctl = Robolectric.buildActivity(BbxcPicture.class, it).setup();
		BbxcPicture a = ctl.get();
		screen(a);
		return a;
	}

	/**
	 * Draws the whole decor view into a fresh bitmap, dark mask included; open() calls it only to
	 * force the first draw and drops the result.
	 */
	static Bitmap screen(Activity a) {
		View d = a.getWindow().getDecorView();
		Bitmap s = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
		d.draw(new Canvas(s));
		return s;
	}

	static void click(Activity a, int... ids) {
		for (int id : ids) a.findViewById(id).performClick();
	}

	//手指按窗口坐标 x,y,x,y… 经窗口分发
	static void touch(Activity a, int action, float... xy) {
		// Coordinates come in x,y pairs, so n is the pointer count and an odd trailing value is
		// dropped; ids run 0..n-1, so each id equals its index, as PDOWN and PUP expect.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// Going through dispatchTouchEvent lets the window route the event to the view under the
		// point, as a real finger would.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void drag(Activity a, float dx, float dy) {
		// Starts at the screen centre and moves in one step, so the picture shifts by exactly
		// dx,dy.
		touch(a, ACTION_DOWN, 240, 400);
		touch(a, ACTION_MOVE, 240 + dx, 400 + dy);
		touch(a, ACTION_UP, 240 + dx, 400 + dy);
	}

	static Bitmap shown(Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_clippic)).getDrawable()).getBitmap();
	}

	//图在图片区里的左、上、右、下
	static void assertPlaced(Activity a, float... ltrb) {
		ImageView v = a.findViewById(R.id.img_clippic);
		// Maps the drawable's own bounds through the view matrix, giving the picture's place in
		// view coordinates, which are screen coordinates less 48 in y.
		RectF r = new RectF(0, 0, v.getDrawable().getIntrinsicWidth(), v.getDrawable().getIntrinsicHeight());
		v.getImageMatrix().mapRect(r);
		float[] got = {r.left, r.top, r.right, r.bottom};
		for (int i = 0; i < 4; i++) assertEquals(ltrb[i], got[i], 0.01);
	}

	//大小提示与当前裁剪框
	static void assertFrame(Activity a, String wh) {
		assertEquals("大小：" + wh, ((TextView) a.findViewById(R.id.txt_bbxcpic_tkdx)).getText().toString());
		ViewGroup c = a.findViewById(android.R.id.content);
		ClipView cv = null;
		// Keeps the last ClipView among the content view's direct children; with none, cv stays
		// null and the next line throws.
		for (int i = 0; i < c.getChildCount(); i++) if (c.getChildAt(i) instanceof ClipView) cv = (ClipView) c.getChildAt(i);
		assertEquals(wh, cv.getClipWidth() + "×" + cv.getClipHeight());
	}

	//裁剪，等后台线程的结果
	Bitmap crop(BbxcPicture a) {
		click(a, R.id.ray_bbxcpic_save);
		assertTrue(waitFor(a::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		return app.c_pub_cur_main_bitmap;
	}

	static void assertPixels(Bitmap b, int... xyc) {
		// Takes x, y, colour triples; comparing hex strings makes a failure print the point and
		// both colours, e.g. 0 for transparent against ffff0000 for red.
		for (int i = 0; i < xyc.length; i += 3)
			assertEquals(xyc[i] + "," + xyc[i + 1], Integer.toHexString(xyc[i + 2]), Integer.toHexString(b.getPixel(xyc[i], xyc[i + 1])));
	}

	@Test
	public void opens_scales_and_fits_frame_and_picture() {
		//没有共用图：提示并关闭
		assertTrue(open(null, 300, 200, 1, "2", 0).isFinishing());
		assertEquals("当前图片加载有错，请重新选择图片！", ShadowToast.getTextOfLatestToast());
		//超 4000 的图按比例缩到 4000；940×470 的框超出屏宽，缩成 470×235，在图片区居中
		BbxcPicture a = open(pic(4100, 100), 940, 470, 1, "2", 0);
		assertEquals(4000, shown(a).getWidth());
		// 100 × 4000 / 4100 ≈ 97.56, stored as 97.
		assertEquals(97, shown(a).getHeight());
		// 940×470 halves to 470×235; centred in the 480-wide screen it spans x 5..475, and centred
		// in the 704-high area from y 48 it starts at 400 − 117.5 = 282.5.
		assertFrame(a, "470×235");
		//首帧：横图按框高缩放，中心对准框中心(框 5..475 × 282..517)
		ImageView v = a.findViewById(R.id.img_clippic);
		RectF r = new RectF(0, 0, 4000, 97);
		v.getImageMatrix().mapRect(r);
		// The 0.5 tolerance covers the half pixel of 282.5.
		assertEquals(282 - 48, r.top, 0.5);
		// Scale 235 / 97 ≈ 2.42 makes the picture about 9691 wide, so the frame shows only its
		// middle, red left of x 240 and blue right of it.
		assertEquals(235, r.height(), 0.01);
		assertEquals(240, r.centerX(), 0.01);
		//屏幕：框内是图，框外变暗
		assertPixels(screen(a), 100, 400, RED, 2, 400, 0xff660000);
	}

	@Test
	public void drag_pinch_and_rotate() {
		BbxcPicture a = open(pic(200, 100), 300, 200, 1, "2", 0);
		// 200×100 scales by 200 / 100 = 2 to 400×200, centred at x 240 and at area y 352 (half of
		// 704): 40..440 × 252..452.
		assertPlaced(a, 40, 252, 440, 452);
		drag(a, 30, 20);
		assertPlaced(a, 70, 272, 470, 472);
		//两指距离 100 → 200：以两指中点(图片区 240,352)放大一倍
		touch(a, ACTION_DOWN, 190, 400);
		// A second finger at 290 makes the spread 100; moving to 140 and 340 makes it 200 with the
		// midpoint still at screen (240,400).
		touch(a, PDOWN, 190, 400, 290, 400);
		touch(a, ACTION_MOVE, 140, 400, 340, 400);
		touch(a, PUP, 140, 400, 340, 400);
		touch(a, ACTION_UP, 140, 400);
		// Doubling about (240,352): left 240 + 2 × (70 − 240) = −100, right 240 + 2 × 230 = 700,
		// top 352 + 2 × (272 − 352) = 192, bottom 352 + 2 × 120 = 592.
		assertPlaced(a, -100, 192, 700, 592);
		//旋转 90°：左半(红)到上面
		click(a, R.id.ray_bbxcpic_xz);
		assertEquals(100, shown(a).getWidth());
		// In column 50 of the 100×200 result, y 10 holds the former left half and y 190 the former
		// right half.
		assertPixels(shown(a), 50, 10, RED, 50, 190, BLUE);
		assertFalse(app.c_pub_cur_main_bitmap.isRecycled());
	}

	@Test
	public void crop_framed_part_or_message() {
		//where 4：470×235 的框按要求的 940×470 输出
		BbxcPicture a = open(pic(200, 100), 940, 470, 4, "2", 0);
		Bitmap out = crop(a);
		assertEquals(940, out.getWidth());
		assertEquals(470, out.getHeight());
		// 200×100 at scale 2.35 fills the 470×235 frame exactly; doubled to 940×470, the red/blue
		// edge sits at column 470.
		assertPixels(out, 0, 0, RED, 460, 235, RED, 480, 235, BLUE, 939, 469, BLUE);
		assertEquals(2, app.i_pub_cur_bitmap_fix);
		//图拖出框外：提示，不关闭
		a = open(pic(200, 100), 300, 200, 1, "2", 0);
		// Moves the picture from 40..440 to −360..40 in the area, wholly left of the frame's
		// 90..390.
		drag(a, -400, 0);
		click(a, R.id.ray_bbxcpic_save);
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("当前图片不在裁剪区域，无法裁剪！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(a.isFinishing());
		assertTrue(threadsEnded(BbxcPicture.class));
	}

	//裁剪算术：图与框的偏移、放大输出时的偏移与取整
	@Test
	public void crop_offset_rules() {
		//框 300×200，图左边在框外 20、上边在框内 20：上面空 20 行，左边切掉 20
		BbxcPicture a = open(pic(200, 100), 300, 200, 1, "2", 0);
		// The picture moves to 70..470 × 272..472 against the frame 90..390 × 252..452, so 20
		// columns are cut on the left and 20 rows stay empty on top. Its red/blue edge at area x
		// 270 becomes output column 270 − 90 = 180.
		drag(a, 30, 20);
		assertPixels(crop(a), 0, 19, NONE, 0, 20, RED, 170, 20, RED, 190, 20, BLUE, 299, 199, BLUE);
		//where 4 放大两倍输出：框内偏移 (50,30) 也放大成 (100,60)
		a = open(pic(200, 100), 940, 470, 4, "2", 0);
		drag(a, 50, 30);
		// The picture fills the frame; moved, its corner is at (50,30) in the frame, (100,60) in
		// output, and its red/blue edge at (50 + 235) × 2 = 570.
		assertPixels(crop(a), 99, 60, NONE, 100, 59, NONE, 100, 60, RED, 560, 60, RED, 580, 60, BLUE);
		//非整数倍放大(1080/470)，图左边切掉、右边在框内：取整后切割不越界
		a = open(pic(110, 100), 1080, 540, 4, "2", 0);
		// At scale 2.35 the picture is 258.5 wide; centred and moved 133 left, its left edge is
		// 27.25 before the frame's and its right edge about 231 inside it, so the far right of the
		// output stays transparent.
		drag(a, -133, 0);
		Bitmap out = crop(a);
		assertEquals(1080, out.getWidth());
		assertPixels(out, 0, 270, RED, 300, 270, BLUE, 1079, 270, NONE);
	}

	@Test
	public void keep_uncropped() {
		Bitmap b = pic(200, 100);
		BbxcPicture a = open(b, 300, 200, 1, "2", 0);
		click(a, R.id.ray_bbxcpic_ytsave);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注意", shadowOf(d).getTitle().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted to the main looper before checking that the
		// activity finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The very bitmap passed in comes back, not copied and not recycled.
		assertSame(b, app.c_pub_cur_main_bitmap);
		assertFalse(b.isRecycled());
		//关闭后提示不再轮换
		ctl.pause().stop().destroy();
		TextView hint = a.findViewById(R.id.txt_flay_cliphint);
		String t = hint.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(t, hint.getText().toString());
	}

	@Test
	public void background_colour_erase_and_replace() {
		BbxcPicture a = open(pic(200, 100), 300, 200, 1, "2", 0);
		View ok = a.findViewById(R.id.btn_framecolorset_queren);
		assertFalse(ok.isShown());
		//过滤底色：所选的红变透明，选回“透明”
		click(a, R.id.lay_bbxcpic_bgset);
		assertTrue(ok.isShown());
		click(a, R.id.chk_framecolorset_font_red, R.id.btn_framecolorset_glds);
		assertFalse(ok.isShown());
		// (10,50) was in the red left half and is now transparent; (150,50) keeps its blue.
		assertPixels(shown(a), 10, 50, NONE, 150, 50, BLUE);
		assertTrue(((RadioButton) a.findViewById(R.id.chk_framecolorset_font_tran)).isChecked());
		//透明替换：透明处换成所选色(“白色”取的是 black)
		click(a, R.id.lay_bbxcpic_bgset, R.id.chk_framecolorset_font_white, R.id.btn_framecolorset_tmth);
		assertPixels(shown(a), 10, 50, Color.BLACK, 150, 50, BLUE);
		//设为背景色：图片区背景，裁剪时图没盖住的地方也是这色
		click(a, R.id.lay_bbxcpic_bgset, R.id.chk_framecolorset_font_red, R.id.btn_framecolorset_queren);
		assertEquals(RED, ((ColorDrawable) a.findViewById(R.id.img_clippic).getBackground()).getColor());
		drag(a, 0, 20);
		// Moved down 20, the picture leaves the frame's top 20 rows to the red background. (10,30)
		// is in the now black left half. (200,30) maps to picture column (290 − 40) / 2 = 125,
		// which is blue.
		assertPixels(crop(a), 10, 10, RED, 10, 30, Color.BLACK, 200, 30, BLUE);
	}

	@Test
	public void frame_presets_per_where() {
		Bitmap b = pic(200, 100);
		assertEquals(View.GONE, open(b, 300, 200, 0, "2", 0).findViewById(R.id.lay_bbxcpic_btn).getVisibility());
		BbxcPicture a = open(b, 300, 200, 4, "2", 0);
		for (int id : new int[]{R.id.txt_bbxcpic_tkmc, R.id.txt_bbxcpic_qh_a, R.id.txt_bbxcpic_qh_b, R.id.txt_bbxcpic_qh_c})
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		//where 2：B 为 480×90，没有 C；同一个再点只提示
		a = open(b, 300, 200, 2, "2", 0);
		assertEquals(View.GONE, a.findViewById(R.id.txt_bbxcpic_qh_c).getVisibility());
		click(a, R.id.txt_bbxcpic_qh_b);
		assertFrame(a, "480×90");
		click(a, R.id.txt_bbxcpic_qh_b);
		// Clicking the preset already in use leaves the frame as it is and only shows the toast.
		assertEquals("当前图框就是大小：480×90", ShadowToast.getTextOfLatestToast());
		click(a, R.id.txt_bbxcpic_qh_a);
		assertFrame(a, "300×200");
		//where 3：屏幕 / 1：1 / 1：2，按倍数 4 缩小
		a = open(b, 300, 200, 3, "4", 0);
		assertEquals("图框比例：", ((TextView) a.findViewById(R.id.txt_bbxcpic_tkmc)).getText().toString());
		assertEquals("1：2", ((TextView) a.findViewById(R.id.txt_bbxcpic_qh_c)).getText().toString());
		click(a, R.id.txt_bbxcpic_qh_b);
		// 300 / 4 = 75 and 200 / 4 = 50, the factor being the "4" passed as c_go_bs; the 1：2
		// choice gives 150×100.
		assertFrame(a, "75×50");
		click(a, R.id.txt_bbxcpic_qh_c);
		assertFrame(a, "150×100");
		click(a, R.id.txt_bbxcpic_qh_a);
		assertFrame(a, "300×200");
		//其他：B 宽减 100、高为图片区高 704 减 99；C 屏宽(最多 600)×高减 200
		a = open(b, 300, 400, 1, "2", 0);
		click(a, R.id.txt_bbxcpic_qh_a);
		assertEquals("当前图框就是大小：300×400", ShadowToast.getTextOfLatestToast());
		click(a, R.id.txt_bbxcpic_qh_b);
		// 300 − 100 = 200 wide and 704 − 99 = 605 high.
		assertFrame(a, "200×605");
		click(a, R.id.txt_bbxcpic_qh_c);
		// Screen width 480 is under the 600 cap; 400 − 200 = 200 high.
		assertFrame(a, "480×200");
	}

	@Test
	public void split_and_centre_result() throws Exception {
		app.c_cur_cjpic_fdbs = "4";
		BbxcPicture a = open(pic(200, 100), 300, 200, 1, "2", 2);
		click(a, R.id.ray_bbxcpic_fg);
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(BbxcFGPic.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(2, r.intent.getIntExtra("c_go_fs", 0));
		String path = r.intent.getStringExtra("c_go_url");
		// The whole 200-wide picture, uncropped, is written as a PNG and handed over by its path.
		assertTrue(path, path.startsWith(app.PIC_TEMP_MYPATH + "tmp_fg3d"));
		byte[] png = Files.readAllBytes(Paths.get(path));
		assertEquals(200, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
		//分割页放回 100×100：按 300×200×(4-2) 等比放大后居中
		Bitmap back = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		back.eraseColor(Color.GREEN);
		app.c_pub_cur_main_bitmap = back;
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Bitmap out = app.c_pub_cur_main_bitmap;
		// 300×200 × 2 = 600×400; the 100×100 square fits at scale 4 as 400×400, centred at x
		// 100..499, leaving transparent bands 0..99 and 500..599.
		assertEquals(600, out.getWidth());
		assertEquals(400, out.getHeight());
		assertPixels(out, 99, 200, NONE, 100, 0, Color.GREEN, 499, 399, Color.GREEN, 500, 200, NONE);
	}
}
