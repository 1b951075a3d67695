/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry here
 * serves. It keeps the two calls the activities make and records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Both calls do nothing in this stub, whereas Umeng's SDK uses them to track session time.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
