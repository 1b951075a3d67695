package com.example.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.example.interfaces.ScrollViewListener;

/**
 * 能把滚动位置通知给 ScrollViewListener 的 ScrollView (fragment_question 中的 scrollView1)。
 */
public class QuickScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public QuickScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
