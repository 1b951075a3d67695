/*
 * Routes the activity's layouts into one SlidingMenu: setContentView fills the front view and
 * installs the menu as the window content, and the setBehindContentView variants fill the back
 * view; the other methods forward open and close requests. The SlidingMenu is created in onCreate,
 * so subclasses must call super.onCreate before any of these methods.
 */
package com.example.sligingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带侧滑菜单的 FragmentActivity。
 * setContentView 的布局作为内容、setBehindContentView 的布局作为菜单，都放进 SlidingMenu，
 * SlidingMenu 本身就是窗口的内容视图，所以 findViewById (包括 FragmentManager 找容器)
 * 两边的视图都能找到。
 */
public class BaseSlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 这里不碰窗口，子类在 super.onCreate 之后还可以 requestWindowFeature
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating against the SlidingMenu without attaching keeps the root's layout attributes;
		// setContent then adds the view itself.
		mSlidingMenu.setContent(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setBehindContentView(int id) {
		// With no parent, the root's layout_width and layout_height are dropped, and the next
		// overload supplies MATCH_PARENT in their place.
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
		mSlidingMenu.setMenu(v);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/**
	 * 本应用只有左边一个菜单，没有次级菜单，所以和 showContent 一样回到内容。
	 */
	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	/**
	 * 菜单只滑动窗口的内容区，标题栏/ActionBar 不跟着滑 (本应用用 FEATURE_NO_TITLE，没有标题栏)，
	 * 所以这个开关不改变任何东西。
	 */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
