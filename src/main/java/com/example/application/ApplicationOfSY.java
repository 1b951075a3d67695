/*
 * Holds the app's process-wide static state: the current login user, answer lists, book permission
 * flags, book lists and two Handlers. Callers set and read these through static accessors, and the
 * setters keep the passed references as they are. setContext must run before setClientUser gets a
 * non-null user, because saving the user reads mContext to open the userinfo SharedPreferences.
 * getInstance returns null until onCreate has run.
 */
package com.example.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.example.bean.AnswerBean;
import com.example.bean.LoginBean;
import com.example.bean.MainJsonBean;

import java.util.List;
import java.util.Map;

public class ApplicationOfSY extends Application {

	private static ApplicationOfSY instance;
	// 返回上下文,可通过上下文读取xml文件
	private static Context mContext;
	private static Handler mHandler;
	private static SharedPreferences sp;
	// 定义登录成功的用户信息
	private static LoginBean loginbean;
	// 图书题目定义
	private static List<AnswerBean> AnswerList;
	private static List<AnswerBean> tiJiaoList;
	private static Map<String, Boolean> isBookpermissionMap;
	// 定义一个全局的handler
	private static Handler myHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

	}

	public static ApplicationOfSY getInstance() {
		return instance;
	}

	/**
	 * Lazily builds a single Handler on the main Looper; synchronized so that concurrent first
	 * calls share one instance.
	 */
	public synchronized static Handler getHandler() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * 加载上下文,sp给上下文赋值
	 */
	public static void setContext(Context context) {
		ApplicationOfSY.mContext = context;
		sp = mContext.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
	}

	/**
	 * 赋值用户信息
	 */
	public static void setClientUser(LoginBean user) {
		loginbean = user;
		// 如果登录成功的话,保存用户信息
		if (loginbean != null && !"".equals(loginbean)) {
			saveUserInfo(loginbean);
		}
	}

	/**
	 * 返回登录成功人的信息
	 */
	public static LoginBean getClientUser() {
		return loginbean;
	}

	/**
	 * 用户注销
	 */
	public static LoginBean quitClientUser() {
		// Clears the user in memory only; the saved SharedPreferences entries stay, and the return
		// value is null in either branch.
		if (loginbean != null) {
			loginbean = null;
		}
		return loginbean;
	}

	/**
	 * 登录成功的信息存储到sp中
	 */
	private static void saveUserInfo(LoginBean user) {

		sp = mContext.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// Writes 11 string fields under keys equal to their names; mail, phone and the other
		// remaining LoginBean fields are not saved. commit writes synchronously before returning.
		SharedPreferences.Editor edit = sp.edit();
		user.getUserId();
		edit.putString("appId", user.getAppId());
		edit.putString("auth", user.getAuth());
		edit.putString("loginTime", user.getLoginTime());
		edit.putString("loginType", user.getLoginType());
		edit.putString("md5", user.getMd5());
		edit.putString("mobType", user.getMobType());
		edit.putString("msg", user.getMsg());
		edit.putString("sessionId", user.getSessionId());
		edit.putString("userId", user.getUserId());
		edit.putString("userIp", user.getUserIp());
		edit.putString("username", user.getUsername());
		edit.commit();
	}
	
	public static List<AnswerBean> getAnswerList() {
		return AnswerList;
	}

	public static void setAnswerList(List<AnswerBean> answerList) {
		AnswerList = answerList;
	}

	public static List<AnswerBean> getTiJiaoList() {
		return tiJiaoList;
	}

	public static void setTiJiaoList(List<AnswerBean> tiJiaoList) {
		ApplicationOfSY.tiJiaoList = tiJiaoList;
	}
	
	public static Map<String, Boolean> getIsBookpermissionMap() {
		return isBookpermissionMap;
	}

	public static void setIsBookpermissionMap(
			Map<String, Boolean> isBookpermissionMap) {
		ApplicationOfSY.isBookpermissionMap = isBookpermissionMap;
	}

	/**
	 * Stored by reference, so every caller of getList gets the same list object that was passed to
	 * setList.
	 */
	private static List<MainJsonBean> list;

	public static List<MainJsonBean> getList() {
		return list;
	}

	public static void setList(List<MainJsonBean> list) {
		ApplicationOfSY.list = list;
	}
	
	//图书激活列表
	private static List<MainJsonBean> jiHuoList;
	
	public static List<MainJsonBean> getJiHuoList() {
		return jiHuoList;
	}

	public static void setJiHuoList(List<MainJsonBean> jiHuoList) {
		ApplicationOfSY.jiHuoList = jiHuoList;
	}
	
	/*******  全局的setHandler方法  *********************************************/
	public static void setHandler(Handler handler) {
		// Separate from getHandler's main-Looper handler: myHandler holds whatever Handler a
		// caller registers, and getActivityHandler returns null until one is set.
		myHandler = handler;
	}
	
	/*******  全局的getActivityHandler方法  *********************************************/
	public static Handler getActivityHandler() {
		return myHandler;
	}
}
