/*
 * Places a menu behind and content in front, both laid out at the origin and moved only by
 * translationX from one value, mOffset, which runs from 0 (closed) to the menu width (open).
 * showMenu, showContent and toggle set the target mMenuShowing and animate the offset with a
 * Scroller stepped once per frame; touch drags the offset directly and on release snaps it open or
 * closed. drawChild paints the fade and the shadow from the same offset.
 */
package com.example.sligingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单：后面是菜单 (behind)，前面是内容 (above)。
 * 菜单在左边 (模式 0)，打开时内容右移，只留 behindOffset 宽的一条在右边，
 * 点这一条或把它往左拖就收起菜单；收起时从内容左边缘往右拖可以拉出菜单。
 */
public class SlidingMenu extends ViewGroup {

	/** 触摸模式：只在内容左边缘 (MARGIN_DP 宽) 拖动才能拉出菜单 */
	private static final int TOUCHMODE_MARGIN = 0;
	private static final int MARGIN_DP = 48;
	private static final int DURATION = 250;

	private View mContent; // 内容 (above)
	private View mMenu; // 菜单 (behind)
	private int mBehindOffset = 0;
	private int mShadowWidth = 0;
	private Drawable mShadowDrawable;
	private boolean mFadeEnabled = false;
	private float mFadeDegree = 0;
	private float mBehindScrollScale = 0;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;

	private boolean mMenuShowing = false; // 打开/收起的目标状态
	private int mOffset = 0; // 内容现在右移了多少，0 到菜单宽度
	private Scroller mScroller;
	private Paint mFadePaint = new Paint();

	private int mTouchSlop;
	private int mMarginWidth;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	/**
	 * mTracking is set on the down event; mDragging only becomes true once movement passes the
	 * slop, and while it is true onLayout leaves mOffset alone.
	 */
	private boolean mTracking = false; // 这次手势由菜单处理
	private boolean mDragging = false;

	public SlidingMenu(Context context) {
		super(context);
		mScroller = new Scroller(context);
		mFadePaint.setColor(Color.BLACK);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMarginWidth = (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density);
	}

	/** 设置内容 (above) 视图，画在菜单上面 */
	public void setContent(View content) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = content;
		addView(mContent);
	}

	/** 设置菜单 (behind) 视图，画在内容下面 */
	public void setMenu(View menu) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = menu;
		// Index 0 puts the menu first in drawing order, so the content draws over it whichever
		// setter runs first.
		addView(mMenu, 0);
	}

	/**
	 * 菜单的位置。本应用只有左边一个菜单 (0 = 左)，菜单总是放在左边。
	 */
	public void setMode(int mode) {
	}

	/** 菜单打开时内容露在右边的宽度 (px)，菜单宽度 = 总宽度 - behindOffset */
	public void setBehindOffset(int behindOffset) {
		mBehindOffset = behindOffset;
		requestLayout();
	}

	/** 内容左边缘阴影的宽度 (px) */
	public void setShadowWidth(int shadowWidth) {
		mShadowWidth = shadowWidth;
		invalidate();
	}

	@SuppressWarnings("deprecation")
	public void setShadowDrawable(int resId) {
		mShadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	/** 菜单没完全打开时是否给它盖一层黑色 */
	public void setFadeEnabled(boolean fadeEnabled) {
		mFadeEnabled = fadeEnabled;
		invalidate();
	}

	/** 菜单收起时黑色遮罩的最大不透明度 (0-1) */
	public void setFadeDegree(float fadeDegree) {
		mFadeDegree = fadeDegree;
		invalidate();
	}

	/** 触摸模式，0 = 只在内容左边缘拖动能拉出菜单，其他值不能拖出菜单 */
	public void setTouchModeAbove(int touchModeAbove) {
		mTouchModeAbove = touchModeAbove;
	}

	/**
	 * 菜单跟着内容移动的比例：0 菜单不动，1 菜单和内容一起移动。
	 * 收起时菜单向左藏进去 (菜单宽度 * scale)，打开的过程中回到原位。
	 */
	public void setBehindScrollScale(float behindScrollScale) {
		mBehindScrollScale = behindScrollScale;
		applyOffset();
	}

	/** 打开或收起菜单 */
	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** 打开菜单 */
	public void showMenu() {
		mMenuShowing = true;
		// Before the first layout the width is 0, but the animation's last step and onLayout, once
		// idle, reapply the open position from the current width.
		smoothTo(getMenuWidth());
	}

	/** 收起菜单，显示内容 */
	public void showContent() {
		mMenuShowing = false;
		smoothTo(0);
	}

	private int getMenuWidth() {
		return mMenu != null ? mMenu.getWidth() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (mContent != null) {
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
		if (mMenu != null) {
			// Example: width 1080 and behindOffset 200 give an 880-px menu; a behindOffset larger
			// than the width gives 0 rather than a negative size.
			int menuWidth = Math.max(0, width - mBehindOffset);
			mMenu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mContent != null) {
			mContent.layout(0, 0, mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
		}
		if (mMenu != null) {
			mMenu.layout(0, 0, mMenu.getMeasuredWidth(), mMenu.getMeasuredHeight());
		}
		// 没有在动画或拖动时，按目标状态摆放 (菜单宽度可能变了)
		if (mScroller.isFinished() && !mDragging) {
			mOffset = mMenuShowing ? getMenuWidth() : 0;
		}
		applyOffset();
	}

	private void setOffset(int offset) {
		// Clamped to 0 through the menu width, so a drag past either end stops fully closed or
		// fully open.
		mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
		applyOffset();
	}

	/** 按 mOffset 移动内容和菜单 */
	private void applyOffset() {
		int menuWidth = getMenuWidth();
		if (mContent != null) {
			mContent.setTranslationX(mOffset);
		}
		if (mMenu != null) {
			// With an 880-px menu and scale 0.25, offset 0 shifts the menu by -220 px and offset
			// 880 by 0, so the menu slides into place as it opens.
			mMenu.setTranslationX(-(menuWidth - mOffset) * mBehindScrollScale);
			// 完全收起时菜单不可见，点击不会穿过内容落到菜单上
			mMenu.setVisibility(mOffset > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		invalidate();
	}

	private void smoothTo(int offset) {
		// Cancels any pending frame and running scroll first, so a new request starts from the
		// current offset.
		removeCallbacks(mAnimation);
		mScroller.abortAnimation();
		mScroller.startScroll(mOffset, 0, offset - mOffset, 0, DURATION);
		postOnAnimation(mAnimation);
	}

	// 每帧推进一次 Scroller，不依赖 draw()
	private Runnable mAnimation = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				setOffset(mScroller.getCurrX());
				postOnAnimation(this);
			} else {
				// The last step snaps to the target state rather than the Scroller's final value,
				// so a width change during the animation still ends exactly at the edge.
				setOffset(mMenuShowing ? getMenuWidth() : 0);
			}
		}
	};

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		// Painted after the menu and before the content; the content, translated to start at
		// mOffset, then covers everything right of that point.
		if (child == mMenu && mMenu != null) {
			// 露出来的菜单部分盖一层黑色，越接近收起越暗
			int menuWidth = getMenuWidth();
			if (mFadeEnabled && menuWidth > 0 && mOffset > 0) {
				float percent = (float) mOffset / menuWidth;
				// Example: fade degree 0.35 and offset 440 of 880 give percent 0.5 and alpha
				// (int)(0.35 * 255 * 0.5) = 44; fully open gives 0.
				mFadePaint.setAlpha((int) (mFadeDegree * 255 * (1 - percent)));
				canvas.drawRect(0, 0, mOffset, getHeight(), mFadePaint);
			}
			// 内容左边缘的阴影
			if (mShadowDrawable != null && mShadowWidth > 0 && mOffset > 0) {
				mShadowDrawable.setBounds(mOffset - mShadowWidth, 0, mOffset, getHeight());
				mShadowDrawable.draw(canvas);
			}
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			// Touches on the menu itself, left of mOffset, are not intercepted, so the menu's own
			// views receive them.
			if (mMenuShowing) {
				// 菜单打开时，点到露出的内容上由菜单处理 (收起)，内容不响应
				mTracking = ev.getX() >= mOffset;
				return mTracking;
			}
			// When closed, only a down inside the left edge zone is tracked, and it is not
			// intercepted yet, so a tap there still reaches the content until a horizontal drag
			// starts.
			mTracking = mTouchModeAbove == TOUCHMODE_MARGIN && ev.getX() < mMarginWidth;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTracking && !mDragging && startDrag(ev)) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mTracking) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!mDragging) {
				startDrag(ev);
			}
			if (mDragging) {
				// Moves by the change since the last event, so after the clamp holds at an edge
				// the content responds as soon as the finger turns back.
				setOffset((int) (mOffset + ev.getX() - mLastX));
				mLastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				// 拖过菜单一半就打开，否则收起
				if (mOffset > getMenuWidth() / 2) {
					// Example with an 880-px menu: release at 500 opens (500 > 440), and at 440 or
					// less the menu closes.
					showMenu();
				} else {
					showContent();
				}
			} else if (mMenuShowing) {
				showContent();
			}
			mDragging = false;
			mTracking = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				// A cancelled drag returns to the state it started from, since mMenuShowing does
				// not change during a drag.
				smoothTo(mMenuShowing ? getMenuWidth() : 0);
			}
			mDragging = false;
			mTracking = false;
			break;
		}
		return true;
	}

	/** 横向移动超过 touchSlop 就开始拖动 */
	private boolean startDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		float dy = Math.abs(ev.getY() - mDownY);
		// Needs horizontal movement beyond the slop and larger than the vertical movement, so
		// vertical scrolls in the content are left alone.
		if (dx > mTouchSlop && dx > dy) {
			mDragging = true;
			removeCallbacks(mAnimation);
			mScroller.abortAnimation();
			// Resetting mLastX here keeps the first drag step from jumping by the slop distance
			// already moved.
			mLastX = ev.getX();
		}
		return mDragging;
	}
}
