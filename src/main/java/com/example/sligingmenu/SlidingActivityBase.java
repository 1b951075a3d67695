/*
 * Declares what an activity offers for a sliding menu: setting the menu's content by layout id, by
 * view, or by view with layout parameters, getting the menu object, and showing, hiding or
 * toggling the menu.
 */
package com.example.sligingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {
// 设置标题侧边栏的内容页面,详情请见SlidingFragmentActivity
// 你必须给有一个@param id的标示符,布局或某些如果返回值为null则不能创建view
public void setBehindContentView(int id);
// 设置标题侧边栏的内容页面,详细如下
public void setBehindContentView(View v);

//设置滑动菜单的内容页面，详情请见SlidingFragmentActivity
public void setBehindContentView(View v, ViewGroup.LayoutParams params);
public SlidingMenu getSlidingMenu();
//打开或关闭滑动菜单，大多数情况下你只需要setBehindContentView()后调用该方法即可
public void toggle();
//打开滑动菜单
public void showMenu();
//打开次级的侧边栏
public void showSecondaryMenu();
//关闭滑动菜单
public void showContent();
// 是否控制滑动菜单敏感行为
public void setSlidingActionBarEnabled(boolean b);
}
