package com.example.weight;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可侧滑的列表行：content 占满整行，menu 放在 content 右边 (行外)，
 * 向左滑动时整行内容向左滚动，露出右边的 menu。
 * 滑动由 SwipeListView 转交过来 (startSwipe / swipe / endSwipe)。
 */
public class SwipeItemLayout extends FrameLayout {

	private View mContentView;
	private View mMenuView;
	private Scroller mOpenScroller;
	private Scroller mCloseScroller;
	private Scroller mScroller; // 当前在跑的那个
	private boolean mOpen = false;
	private int mBaseScrollX;

	/**
	 * @param closeInterpolator 收起时的插值器，null 用 Scroller 默认的
	 * @param openInterpolator 展开时的插值器，null 用 Scroller 默认的
	 */
	public SwipeItemLayout(View contentView, View menuView,
			Interpolator closeInterpolator, Interpolator openInterpolator) {
		super(contentView.getContext());
		mContentView = contentView;
		mMenuView = menuView;
		mOpenScroller = new Scroller(getContext(), openInterpolator);
		mCloseScroller = new Scroller(getContext(), closeInterpolator);
		// content 占满行宽，保留布局里写的高度；menu 保留布局里写的宽度，高度和内容一样
		ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
		int contentHeight = contentParams != null ? contentParams.height : LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
		ViewGroup.LayoutParams menuParams = mMenuView.getLayoutParams();
		int menuWidth = menuParams != null ? menuParams.width : LayoutParams.WRAP_CONTENT;
		mMenuView.setLayoutParams(new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
		addView(mContentView);
		addView(mMenuView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
		int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
		int height = mContentView.getMeasuredHeight();
		int menuWidth = mMenuView.getLayoutParams().width;
		int menuWidthSpec = menuWidth >= 0 ? MeasureSpec.makeMeasureSpec(menuWidth,
				MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mMenuView.measure(menuWidthSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = getMeasuredWidth();
		mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
		mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(),
				mMenuView.getMeasuredHeight());
		// 复用或改变大小后保持当前的开合状态
		if (mScroller == null || mScroller.isFinished()) {
			scrollTo(mOpen ? mMenuView.getMeasuredWidth() : 0, 0);
		}
	}

	boolean isOpen() {
		return mOpen;
	}

	/** 手指按下：停下动画，记住起始位置 */
	void startSwipe() {
		stopAnimation();
		mBaseScrollX = getScrollX();
	}

	/** 手指横向移动了 dx (向右为正)，内容跟着手指走，最多露出整个 menu */
	void swipe(int dx) {
		int x = mBaseScrollX - dx;
		x = Math.max(0, Math.min(mMenuView.getWidth(), x));
		scrollTo(x, 0);
	}

	/** 手指抬起：露出超过一半就展开，否则收起 */
	void endSwipe() {
		if (getScrollX() > mMenuView.getWidth() / 2) {
			smoothOpen();
		} else {
			smoothClose();
		}
	}

	void smoothOpen() {
		mOpen = true;
		startAnimation(mOpenScroller, mMenuView.getWidth());
	}

	void smoothClose() {
		mOpen = false;
		startAnimation(mCloseScroller, 0);
	}

	private void startAnimation(Scroller scroller, int targetX) {
		stopAnimation();
		mScroller = scroller;
		mScroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 300);
		postOnAnimation(mAnimation);
	}

	private void stopAnimation() {
		removeCallbacks(mAnimation);
		if (mScroller != null) {
			mScroller.abortAnimation();
		}
	}

	// 不依赖 draw()/computeScroll，每帧推进一次 Scroller
	private Runnable mAnimation = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				postOnAnimation(this);
			} else {
				scrollTo(mScroller.getFinalX(), 0);
			}
		}
	};
}
