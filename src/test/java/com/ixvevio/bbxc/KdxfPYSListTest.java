/*
 * Drives the voice-picker activity under Robolectric. A launch with no user must start the login
 * screen and finish. A launch with "u1" set waits for the list to reach eighteen rows. It then
 * drags the pull-refresh header, checking its label, icon and spinner visibility and revealed
 * height at each step. A row tap is checked for what it writes to shared preferences and the
 * result it returns. The main looper's clock is advanced by hand so the header's delayed steps can
 * be seen.
 */
package com.ixvevio.bbxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvevio.bbxc.tools.PullRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

//发音人选择
public class KdxfPYSListTest extends AppTestBase {

	private KdxfPYSList open() {
		return Robolectric.buildActivity(KdxfPYSList.class, new Intent(app, KdxfPYSList.class)).setup().get();
	}

	//刷新头的文字、箭头/转圈、露出的高度
	private static void assertHeader(Activity a, String note, int icon, int progress, int shown) {
		assertEquals(note, ((TextView) a.findViewById(R.id.pull_note)).getText().toString());
		// Visibility is passed as raw View constants: 0 is VISIBLE and 8 is GONE, so (0, 8) means
		// arrow shown and spinner hidden, and (8, 0) the reverse.
		assertEquals(icon, a.findViewById(android.R.id.icon).getVisibility());
		assertEquals(progress, a.findViewById(android.R.id.progress).getVisibility());
		// The header is revealed by scrolling the container upward, so a reveal of shown pixels
		// reads as a scrollY of minus shown.
		assertEquals(-shown, a.findViewById(R.id.pull_container_usermonerylist).getScrollY());
	}

	private static void touch(PullRefreshLayout p, int action, int y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
		p.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void idle(int ms) {
		// Runs the main-looper tasks that fall due within ms of simulated time, which the header's
		// delayed release and collapse depend on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void voices_pick_and_pull_refresh() {
		//没登录：去登录并关闭
		KdxfPYSList a = open();
		assertEquals(UserLogin.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(a.isFinishing());
		app.c_pub_cur_user = "u1";
		KdxfPYSList b = open();
		ListView lv = b.findViewById(R.id.lview_usermonerylist);
		assertTrue(waitFor(() -> lv.getAdapter().getCount() == 18));
		assertTrue(threadsEnded(KdxfPYSList.class));
		assertEquals("合成主播", ((TextView) b.findViewById(R.id.txt_usermonerylist_title)).getText().toString());
		//下拉：过了门限是“松开”，退回是“下拉”；松手后停在门限上刷新，1 秒后收回
		int top = b.getResources().getDimensionPixelSize(R.dimen.photo_thum_120);
		PullRefreshLayout p = b.findViewById(R.id.pull_container_usermonerylist);
		assertHeader(b, "下拉可以刷新", 0, 8, 0);
		touch(p, MotionEvent.ACTION_DOWN, 10);
		touch(p, MotionEvent.ACTION_MOVE, 50);
		touch(p, MotionEvent.ACTION_MOVE, 100);
		// In each step the revealed height is the finger's travel from the down point minus 40:
		// 100 - 10 = 90 gives 50, and later 120 - 10 = 110 gives 70.
		assertHeader(b, "下拉可以刷新", 0, 8, 50);
		touch(p, MotionEvent.ACTION_MOVE, 60 + top);
		// Travel of 50 + top reveals 10 + top, just past the photo_thum_120 threshold, so the
		// label flips; moving back to 120 drops below it again.
		assertHeader(b, "松开立即刷新", 0, 8, 10 + top);
		touch(p, MotionEvent.ACTION_MOVE, 120);
		assertHeader(b, "下拉可以刷新", 0, 8, 70);
		touch(p, MotionEvent.ACTION_MOVE, 250);
		assertHeader(b, "松开立即刷新", 0, 8, 200);
		touch(p, MotionEvent.ACTION_UP, 250);
		idle(300);
		// After release the header settles at exactly the threshold height, with the arrow gone
		// and the spinner showing.
		assertHeader(b, "正在刷新…", 8, 0, top);
		idle(1500);
		// The extra 1500 ms covers the one-second hold, after which the header is fully collapsed
		// again.
		assertHeader(b, "下拉可以刷新", 0, 8, 0);
		assertTrue(((TextView) b.findViewById(R.id.refresh_time)).getText().toString().startsWith("更新于：" + app.GetNowDate(1)));
		//点第三行(小燕)：存入 tmp_create_qjmbzs，RESULT_OK 并关闭
		assertEquals("小燕", ((TextView) lv.getChildAt(2).findViewById(R.id.img_listitem6_title)).getText().toString());
		// The click goes to the row's inner layout, not through the ListView's item click.
		lv.getChildAt(2).findViewById(R.id.lay_listitem6).performClick();
		SharedPreferences sp = app.getSharedPreferences("tmp_create_qjmbzs", Activity.MODE_PRIVATE);
		assertEquals("xiaoyan", sp.getString("qjzs_pysid", null));
		assertEquals("小燕", sp.getString("qjzs_pysname", null));
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertTrue(b.isFinishing());
	}
}
