package com.example.utils;

public class CommonUtils {

	private static long lastClickTime;

	/**
	 * 防止连续点击：距上次点击不到800毫秒时返回 true
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 <= timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
