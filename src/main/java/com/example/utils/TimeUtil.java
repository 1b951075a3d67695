package com.example.utils;

import java.util.Calendar;

public class TimeUtil {

	/**
	 * 当前的小时，两位数，如 "08"
	 */
	public static String getHour() {
		return String.format("%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
	}

	/**
	 * 当前的分钟，两位数，如 "05"
	 */
	public static String getMinute() {
		return String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE));
	}
}
