/*
 * Callback that reports a download's total size, its downloaded size and the item id.
 */
package com.example.interfaces;

public interface DownLoadCallback {
	//下载回调
	public void setdownloadinfo(int fileSize, int downSize,String imageId);
}
