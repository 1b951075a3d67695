/*
 * Downloads one URL with a blocking GET into a file in the given directory, reading 4 KB chunks
 * and reporting progress to a listener on the calling thread. The constructor only fixes the
 * target file; download then runs until end of stream, an error, or exit() from another thread
 * sets a flag checked between reads.
 */
package com.example.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载器：把下载地址的文件保存到 saveDir 下（文件名取地址的最后一段），
 * 下载过程中通过 DownloadProgressListener 报告已下载的长度和文件总长度。
 * 只用一条线程下载，threadNum 不起作用。
 */
public class FileDownloader {

	private static final int REPORT_INTERVAL = 500;// 报告进度的最小间隔（毫秒）

	private String downloadUrl;
	private File saveFile;
	private int fileSize;
	private int downloadSize;
	/**
	 * volatile so a call to exit() from another thread is seen by the read loop without locking.
	 */
	private volatile boolean exit;

	public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) {
		this.downloadUrl = downloadUrl;
		if (!fileSaveDir.exists()) {
			fileSaveDir.mkdirs();
		}
		String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		this.saveFile = new File(fileSaveDir, filename);
	}

	/**
	 * 开始下载，下载完成、出错或调用 exit() 后才返回
	 */
	public void download(DownloadProgressListener listener) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("GET");
		conn.connect();
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			throw new IOException("server response code " + conn.getResponseCode());
		}
		// -1 when the server sends no length; the equality check in the loop then never fires, and
		// the length is filled in after the loop.
		fileSize = conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(saveFile);
		try {
			byte[] buffer = new byte[4096];
			int len = -1;
			// Starting at 0 makes the first chunk always report, since now minus 0 far exceeds 500
			// ms.
			long lastReport = 0;
			while (!exit && (len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloadSize += len;
				long now = System.currentTimeMillis();
				// The equality test forces a report at exactly the last byte when the length is
				// known, even inside the 500 ms window.
				if (now - lastReport >= REPORT_INTERVAL || downloadSize == fileSize) {
					lastReport = now;
					listener.onDownloadSize(downloadSize, fileSize);
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		// 服务器没有给出文件长度时，下载结束后以实际长度报告完成
		if (!exit && fileSize <= 0) {
			fileSize = downloadSize;
			listener.onDownloadSize(downloadSize, fileSize);
		}
	}

	/**
	 * 退出下载
	 */
	public void exit() {
		exit = true;
	}
}
