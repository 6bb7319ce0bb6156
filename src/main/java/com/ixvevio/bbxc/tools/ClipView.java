/*
 * Frame geometry is held in four ints set from outside. The setters only store values and do not
 * call invalidate, so a change shows at the next draw. onDraw reads the frame's corner from
 * getClipLeftMargin and getClipTopMargin, so callers that read these get the rectangle actually on
 * screen.
 */
package com.ixvevio.bbxc.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/**
 * 裁剪框：在顶栏与底边之间居中画红色虚线框，框外变暗；每次画完回调 onDrawCompelete。
 * 坐标与 BbxcPicture 的内容区相同；底边传入的是图片区的下沿（img_clippic.getBottom()）。
 */
public class ClipView extends View {

	public interface OnDrawListenerComplete {
		void onDrawCompelete();
	}

	private final Paint shadePaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int customTopBarHeight = 0;
	private int customBottomBarHeight = 0;
	private int clipWidth = 0;
	private int clipHeight = 0;
	private OnDrawListenerComplete listenerComplete;

	public ClipView(Context context) {
		super(context);
		// Dash and stroke sizes are in dp scaled by density, so at density 3 the border is 6 px
		// wide, with 24 px dashes and 12 px gaps.
		float d = getResources().getDisplayMetrics().density;
		shadePaint.setColor(0x99000000);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.RED);
		borderPaint.setStrokeWidth(2 * d);
		borderPaint.setPathEffect(new DashPathEffect(new float[] { 8 * d, 4 * d }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		// Four shaded rectangles surround the frame: a full-width band above it, strips to its
		// left and right at frame height, and a full-width band below down to the bottom edge.
		int l = getClipLeftMargin(), t = getClipTopMargin(), r = l + clipWidth, b = t + clipHeight;
		canvas.drawRect(0, customTopBarHeight, w, t, shadePaint);
		canvas.drawRect(0, t, l, b, shadePaint);
		canvas.drawRect(r, t, w, b, shadePaint);
		canvas.drawRect(0, b, w, customBottomBarHeight, shadePaint);
		canvas.drawRect(l, t, r, b, borderPaint);
		if (listenerComplete != null) listenerComplete.onDrawCompelete();
	}

	public int getClipLeftMargin() {
		return (getWidth() - clipWidth) / 2;
	}

	public int getClipTopMargin() {
		// Centres the frame between the two edges. With top 100, bottom 900 and height 600, the
		// top margin is 100 + (900-100-600)/2 = 200; integer division drops any half pixel.
		return customTopBarHeight + (customBottomBarHeight - customTopBarHeight - clipHeight) / 2;
	}

	public int getCustomTopBarHeight() {
		return customTopBarHeight;
	}

	public void setCustomTopBarHeight(int customTopBarHeight) {
		this.customTopBarHeight = customTopBarHeight;
	}

	public void setCustomBottomBarHeight(int customBottomBarHeight) {
		this.customBottomBarHeight = customBottomBarHeight;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
		this.listenerComplete = listener;
	}

	public void removeOnDrawCompleteListener() {
		this.listenerComplete = null;
	}
}
