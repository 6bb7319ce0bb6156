/*
 * Launches the home activity with a launcher intent under Robolectric, using native graphics and a
 * fixed screen size. It then pumps the main looper in real time until all three home grids have
 * items, plus a three-second settle, with a twenty-second cap. Afterwards it prints the visible
 * view tree and saves PNG images of the window and of the first ScrollView's content.
 */
package com.ixvevio.bbxc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test: surefire's default includes don't match this name). With the stand-in server
 * running (java stubs/server/AppServer.java), `mvn -q test -Dtest=Start` launches Bbxcmain the way the
 * launcher does, lets the main looper run until the home grids are filled (at most 20 s, then 3 s more
 * for the pictures), prints what the screen shows and writes target/start.png (the screen) and target/start-full.png (the
 * whole scrolling page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), Bbxcmain.class))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		Bbxcmain act = Robolectric.buildActivity(Bbxcmain.class, intent).setup().get();
		GridView hl = act.findViewById(R.id.gview_bbxcmain_hl), sp = act.findViewById(R.id.gview_bbxcmain_sp),
				sj = act.findViewById(R.id.gview_bbxcmain_sj);
		// settle starts at Long.MAX_VALUE so only the twenty-second cap applies until the grids
		// fill. Example: if all three fill at 5 s the loop stops at 8 s; if they never fill it
		// stops at 20 s.
		long end = System.currentTimeMillis() + 20000, settle = Long.MAX_VALUE;
		while (System.currentTimeMillis() < Math.min(end, settle)) {
			// idleFor runs looper tasks due within 100 ms of simulated time, and the real sleep
			// gives background loading threads wall-clock time to finish.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			// The MAX_VALUE check sets settle only once, so later passes cannot push the deadline
			// back.
			if (settle == Long.MAX_VALUE && count(hl) > 0 && count(sp) > 0 && count(sj) > 0) settle = System.currentTimeMillis() + 3000;
		}
		View decor = act.getWindow().getDecorView();
		System.out.println("== home screen (" + decor.getWidth() + "x" + decor.getHeight() + ")");
		print(decor, "");
		draw(decor, "target/start.png");
		ScrollView scroll = find(decor);//整页内容(屏幕下方的网格也在内)
		// The scroll view's child spans the whole page height, so this image includes grids below
		// the visible screen.
		if (scroll != null) draw(scroll.getChildAt(0), "target/start-full.png");
	}

	private static void draw(View v, String name) throws Exception {
		// The bitmap takes the view's laid-out size; createBitmap throws if either side is zero.
		Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		// Pre-filled with opaque light grey so areas the view leaves transparent are not saved as
		// transparent.
		bm.eraseColor(0xfff2f2f2);
		v.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream(name)) {
			// PNG is lossless, so the quality argument has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot " + new File(name).getAbsolutePath());
	}

	private static ScrollView find(View v) {
		// Depth-first, returning the first ScrollView met in child order.
		if (v instanceof ScrollView) return (ScrollView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			ScrollView s = find(((ViewGroup) v).getChildAt(i));
			if (s != null) return s;
		}
		return null;
	}

	private static int count(AdapterView<?> v) {
		return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
	}

	// 可见的文字、网格条数、显示着图片的图片控件
	private static void print(View v, String indent) {
		// Hidden views are skipped along with their whole subtree.
		if (!v.isShown()) return;
		String id = "";
		try {
			// getResourceEntryName throws for ids not defined in resources, such as generated ids;
			// the empty catch leaves id blank.
			if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
		}
		// Checks run in order: non-empty text first, then adapter views, then image views that
		// have both a drawable and a resource name.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + "text " + id + ": " + ((TextView) v).getText());
		else if (v instanceof AdapterView)
			System.out.println(indent + "grid " + id + ": " + count((AdapterView<?>) v) + " items, " + ((ViewGroup) v).getChildCount() + " shown");
		else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && id.length() > 0)
			System.out.println(indent + "image " + id + ": " + ((ImageView) v).getDrawable().getClass().getSimpleName());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), v instanceof AdapterView ? indent + "  " : indent);
	}
}
