/*
 * Derives a device identifier: isPad computes the screen diagonal in inches from pixel counts and
 * dpi, and getDeviceID uses that result to choose between ANDROID_ID and the telephony device ID.
 */
package com.example.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ToolsUntils {
	/**
	 * 根据用户的屏幕尺寸获取设备标识：平板取ANDROID_ID，否则取IMEI号（取不到IMEI时取ANDROID_ID）
	 */
	public static String getDeviceID(Context context) {
		String deviceId = null;
		// A null context gives null without touching any system service.
		if (context != null) {
			if (isPad(context)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} else {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					deviceId = tm.getDeviceId();
				} catch (RuntimeException e) {
					// 没有电话服务（tm为null）或无权读取IMEI（SecurityException）
				}
				// 新系统不再给应用IMEI，此时也取ANDROID_ID
				if (deviceId == null) {
					deviceId = Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}
			}
		}
		return deviceId;

	}

	/**
	 * 当用户的屏幕尺寸大于6寸的时候，确定是平板,返回 true
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isPad(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// 屏幕宽度
		float screenWidth = display.getWidth();
		// 屏幕高度
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Pixels divided by dpi give inches per side. For example, 1080 by 1920 pixels at 440 dpi
		// gives about 2.45 and 4.36 inches, a diagonal near 5.0, so the device counts as a phone.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);
		// 大于6尺寸则为Pad
		if (screenInches >= 6.0) {
			return true;
		}
		return false;
	}

}
