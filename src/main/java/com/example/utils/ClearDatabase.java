package com.example.utils;

import java.io.File;

/**
 * 清除缓存：删除文件夹里的全部内容，文件夹本身保留
 */
public class ClearDatabase {

	public static void delete(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				delete(f);
			}
			f.delete();
		}
	}
}
