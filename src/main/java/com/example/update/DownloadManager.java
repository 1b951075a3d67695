/*
 * Fetches an APK with one blocking GET, writes it into /SYCBS on external storage, advances a
 * ProgressDialog by bytes received, and returns the saved file.
 */
package com.example.update;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

	/**
	 * 下载新版本的apk到 /SYCBS/ 目录下，文件名取地址的最后一段，下载过程中更新进度框
	 */
	public static File downloadApk(String path, ProgressDialog pd) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.connect();
		if (conn.getResponseCode() != 200) {
			throw new IOException("response code " + conn.getResponseCode());
		}
		// The maximum is the Content-Length in bytes; progress is set to the running byte total,
		// so it advances in steps of at most 4096.
		pd.setMax(conn.getContentLength());

		File dir = new File(Environment.getExternalStorageDirectory() + "/SYCBS/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String filePath = url.getPath();
		// getPath leaves out any query, so ".../app.apk?t=1" is still saved as app.apk.
		File file = new File(dir, filePath.substring(filePath.lastIndexOf('/') + 1));

		InputStream in = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int len = -1;
		int total = 0;
		while ((len = in.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			pd.setProgress(total);
		}
		fos.close();
		in.close();
		conn.disconnect();
		return file;
	}
}
