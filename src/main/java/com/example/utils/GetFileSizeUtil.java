package com.example.utils;

import java.io.File;
import java.text.DecimalFormat;

public class GetFileSizeUtil {

	/**
	 * 获取文件或文件夹（包括子文件夹）的总大小，单位字节
	 */
	public static long getFileSize(File f) throws Exception {
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		File[] flist = f.listFiles();
		if (flist != null) {
			for (int i = 0; i < flist.length; i++) {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	/**
	 * 转换文件大小，0 字节格式化为 ".00B"
	 */
	public static String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}
}
