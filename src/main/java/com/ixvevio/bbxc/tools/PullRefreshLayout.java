/*
 * Frame layout that does pull-to-refresh by scrolling its own content, not by moving children:
 * child 0 is placed above the top edge, and scrolling up by mOffset reveals its lowest mOffset
 * pixels. Touches go to the list until startDrag sees a vertical move past the touch slop while
 * the header is showing or the list is at its top; from then on onTouchEvent feeds moveTo, which
 * reports show/hide and threshold crossings. On release, animateTo eases mOffset to its resting
 * height through the same moveTo. Both listeners must be set before the first drag, because moveTo
 * and the snap callback call them without checks.
 */
package com.ixvevio.bbxc.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：第一个子视图是刷新头（藏在顶部之上），第二个是列表。
 * 列表在顶部时往下拉露出刷新头；超过 TOP_SHOW_HEIGHT 报 onPullOut，退回报 onPullIn；
 * 拉出状态松手时回弹到 TOP_SHOW_HEIGHT 并报 onSnapToTop；setEnableStopInActionView(true) 时停在那里直到 hideActionView。
 */
public class PullRefreshLayout extends FrameLayout {

	/**
	 * Static, so all instances share one value; it must be set before the first drag.
	 */
	public static int TOP_SHOW_HEIGHT; //拉出的门限，也是刷新时停留的高度（各界面用前自己设置）

	public interface OnPullListener {
		void onPullOut();
		void onPullIn();
		void onSnapToTop();
	}

	public interface OnPullStateListener {
		void onShow();
		void onHide();
	}

	private OnPullListener mPullListener;
	private OnPullStateListener mStateListener;
	private boolean mEnableStopInActionView = false;
	private boolean mDragging = false;
	private boolean mPullOut = false;
	private int mOffset = 0;	//刷新头露出的高度
	/**
	 * Header height when the drag began. mDownY is reset at that moment, so moveTo targets this
	 * value plus finger travel and a half-open header can be grabbed again without jumping.
	 */
	private int mStartOffset;
	private float mDownY;
	private ValueAnimator mAnim;
	private final int mTouchSlop;

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnActionPullListener(OnPullListener listener) {
		mPullListener = listener;
	}

	public void setOnPullStateChangeListener(OnPullStateListener listener) {
		mStateListener = listener;
	}

	public void setEnableStopInActionView(boolean enable) {
		mEnableStopInActionView = enable;
	}

	//收起刷新头（手指还在拖动时由松手决定）
	public void hideActionView() {
		// Otherwise it eases to 0 over 200 ms and fires onHide on arrival; during a drag the
		// release branch picks the resting height instead.
		if (!mDragging) animateTo(0, false);
	}

	//手指拖动中且超过 TOP_SHOW_HEIGHT
	public boolean isPullOut() {
		return mPullOut;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View header = getChildAt(0);
		// Puts the header's bottom edge at y=0, fully above the visible area, whatever position
		// FrameLayout gave it.
		header.layout(header.getLeft(), -header.getMeasuredHeight(), header.getRight(), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// DOWN clears mDragging so each gesture starts fresh; the list keeps getting events until
		// a MOVE sets mDragging, and from then on returning true takes the rest of the gesture
		// away from it.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mDragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
			startDrag(ev);
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) startDrag(ev);
			// Offset is measured from where the drag began: a start offset of 40 and 25 px of
			// downward travel gives moveTo(65).
			if (mDragging) moveTo(mStartOffset + (int) (ev.getY() - mDownY));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				// Released past the threshold, the header snaps to TOP_SHOW_HEIGHT and onSnapToTop
				// fires when it arrives; below it, the header parks at TOP_SHOW_HEIGHT in stop
				// mode or closes, with no snap callback.
				if (mPullOut) {
					mPullOut = false;
					animateTo(TOP_SHOW_HEIGHT, true);
				} else animateTo(mEnableStopInActionView ? TOP_SHOW_HEIGHT : 0, false);
			}
			break;
		}
		// Returning true for DOWN too keeps later events of a gesture no child took coming to this
		// view.
		return true;
	}

	//列表在顶部往下拉，或刷新头已露出时上下拉，开始拖动
	private void startDrag(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		// Two ways in: the header is already showing (either direction, so it can be pushed back
		// up), or the finger moves down while child 1 cannot scroll further up. The slop check
		// stops taps and small jitters from starting a drag.
		if (Math.abs(dy) > mTouchSlop && (mOffset > 0 || (dy > 0 && !getChildAt(1).canScrollVertically(-1)))) {
			mDragging = true;
			// Re-anchoring at the current point keeps the slop distance out of the offset.
			mDownY = ev.getY();
			mStartOffset = mOffset;
			// Grabbing the header while it animates cancels the animation, so the finger takes
			// over from the current offset.
			stopAnim();
		}
	}

	private void stopAnim() {
		if (mAnim != null) {
			// Listeners are removed first because cancel also ends the animation, which would fire
			// onSnapToTop and start another animateTo.
			mAnim.removeAllListeners();
			mAnim.cancel();
		}
	}

	private void moveTo(int offset) {
		// Clamped at 0, so pushing up past closed never moves the content above its normal place.
		offset = Math.max(0, offset);
		// Fires only on transitions across 0: going from 0 to 5 shows, from 5 to 12 nothing, from
		// 12 to 0 hides.
		if (mOffset == 0 && offset > 0) mStateListener.onShow();
		else if (mOffset > 0 && offset == 0) mStateListener.onHide();
		mOffset = offset;
		scrollTo(0, -offset);
		// The pull state changes only while dragging, so an animation crossing the threshold
		// reports nothing; with TOP_SHOW_HEIGHT 100, a drag from 99 to 100 reports onPullOut and
		// back to 99 reports onPullIn.
		if (mDragging && (offset >= TOP_SHOW_HEIGHT) != mPullOut) {
			mPullOut = !mPullOut;
			if (mPullOut) mPullListener.onPullOut();
			else mPullListener.onPullIn();
		}
	}

	private void animateTo(int target, final boolean snap) {
		stopAnim();
		// Starts at the current mOffset, so a partly open header eases from where it is.
		mAnim = ValueAnimator.ofInt(mOffset, target).setDuration(200);
		mAnim.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
		if (snap) mAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mPullListener.onSnapToTop();
				// After the snap callback the header stays parked in stop mode; otherwise it
				// closes straight away.
				if (!mEnableStopInActionView) animateTo(0, false);
			}
		});
		mAnim.start();
	}
}
