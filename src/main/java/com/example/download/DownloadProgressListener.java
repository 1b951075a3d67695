/*
 * Interface through which a downloader reports bytes received so far against the total file
 * length.
 */
package com.example.download;

/**
 * 文件下载进度的监听；
 */
public interface DownloadProgressListener  
{  
    public void onDownloadSize(int size,int filesize);//实时获得文件已经下载的数据长度  
}
