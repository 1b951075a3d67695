/*
 * Runnable that downloads one book: run() creates a one-thread FileDownloader and gives it the
 * progress listener defined here. Each progress report rebuilds a DownloadFile record from the
 * book details and inserts or updates it through DBOperate. It then posts the byte count to
 * mHandler, which passes the file size, downloaded size and book ID to the DownLoadCallback.
 * exit() stops the downloader, but only after run() has created it.
 */
package com.example.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.bean.BookDeatilsBean;
import com.example.db.DBOperate;
import com.example.interfaces.DownLoadCallback;

import java.io.File;
import java.math.BigDecimal;

/**
 *下载任务类的定义
 */
public class DownloadTask implements Runnable
{
	private String path;
	private File saveDir;
	/**
	 * Created only inside run(), so it stays null until the task starts; calling exit() before
	 * that does nothing.
	 */
	private FileDownloader loader;
	private String filename;
	private int mFileSize;
	private BookDeatilsBean mBookDeatilsBean;
	private Context mContext;
	private DownLoadCallback mDownLoadCallback;
	private DBOperate mDbOperate;
	private String mBookId;
	private boolean isDownLoad;
	
	
	public DownloadTask(Context context,String path,File saveDir,String filename,BookDeatilsBean bookDeatilsBean,DownLoadCallback downLoadCallback)//构造方法，参数依次为上下文，下载路径，保存路径，文件名，书籍详情，下载回调
	{
		this.path = path;
		this.saveDir = saveDir;
		this.filename = filename;
		mBookDeatilsBean = bookDeatilsBean;
		mContext = context;
		mDownLoadCallback = downLoadCallback;
		mDbOperate = new DBOperate(context);
		downloadFile = new DownloadFile();
	}
	public void exit()//退出下载
	{
		if(loader != null)
			loader.exit();
	}
	/**
	 * The FileDownloader calls this with bytes received so far and the total length; each call
	 * rewrites the shared downloadFile record from mBookDeatilsBean, stores it, and forwards the
	 * progress to mHandler.
	 */
	DownloadProgressListener downloadProgressListener = new DownloadProgressListener()
	{
		@Override
		public void onDownloadSize(int size,int fileSize)//重写该方法，其中size为已下载的长度
	    {
			// Equal lengths pick one state string and anything else picks the other, so the record
			// gets the first state only on the call where size reaches fileSize.
			if(size==fileSize)
				downloadFile.setDownloadState("\u4e0b\u8f7d\u5b8c\u6210");
			else
				downloadFile.setDownloadState("\u4e0b\u8f7d\u4e2d");
			// Kept in fields because mHandler reads them when the message is handled, not when it
			// is sent.
			mFileSize = fileSize;
			mBookId = mBookDeatilsBean.getBookId();
			String bookName = mBookDeatilsBean.getBookName();
			String imageUrl = mBookDeatilsBean.getCoverPath();
			String DownLoadAddress = mBookDeatilsBean.getFilePath();
			String author = mBookDeatilsBean.getAuthor();
			String bookType = mBookDeatilsBean.getBookType();
			String introduce = mBookDeatilsBean.getIntroduce();
			String isfee = mBookDeatilsBean.getIsFee();
			String tagStr = mBookDeatilsBean.getTagStr();
			String updateTime = mBookDeatilsBean.getUpdateTime();
			String publisthing = mBookDeatilsBean.getPublishing();
			String booknumber = mBookDeatilsBean.getBooknumber();
			String worldcount = mBookDeatilsBean.getWordcount();
			String copyright = mBookDeatilsBean.getCopyright();
			String fielId = mBookDeatilsBean.getFieldId();
			downloadFile.setId(mBookId);
			downloadFile.setFileName(bookName);
			downloadFile.setDownLoadAddress(DownLoadAddress);
			// Sizes are stored as KB strings produced by getTwo, so 1536 bytes becomes "1.5".
			downloadFile.setFileSize(getTwo(fileSize+""));
			downloadFile.setDownloadSize(getTwo(size+""));
			downloadFile.setImageUrl(imageUrl);
			downloadFile.setSavePath("/SYCBS/" + filename);
			downloadFile.setAuthor(author);
			downloadFile.setBookType(bookType);
			downloadFile.setIntroduce(introduce);
			downloadFile.setIsFee(isfee);
			downloadFile.setTagStr(tagStr);
			downloadFile.setUpdateTime(updateTime);
			downloadFile.setPublishing(publisthing);
			downloadFile.setBooknumber(booknumber);
			downloadFile.setWordcount(worldcount);
			downloadFile.setCopyright(copyright);
			downloadFile.setFieldId(fielId);
			System.out.println("duorenwuxiazai"+mBookDeatilsBean.getBookId()+"===>>"+size);
			// Checking first and then writing keeps one row per book ID: the first progress call
			// inserts it and later calls update it.
			isDownLoad = mDbOperate.downloadifexits(mBookDeatilsBean.getBookId());
			if(isDownLoad)
			{
				mDbOperate.updateDownLoadInfo(downloadFile);//首先查看数据库是否有该下载状态，如果有，则修改
			}
			else
			{
				mDbOperate.insertDownLoadInfo(downloadFile);//如果没有就添加
			}
			// Progress goes through a message so the callback runs on the thread whose looper
			// mHandler was bound to when this task was constructed, not on the thread running the
			// download.
			Message msg = new Message();
			msg.what = 0;
			msg.getData().putInt("size", size);//将已经下载的长度放入消息，交给handler处理
			mHandler.sendMessage(msg);
		};
	};
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler()//处理器对显示ui界面的控制
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
				case 0:
					int size = msg.getData().getInt("size");
					mDownLoadCallback.setdownloadinfo(mFileSize,size,mBookId);
					break;
			};
		};
	};
	@Override
	public void run()
	{
		// Any failure while creating or running the downloader is only printed, and no callback
		// reports it.
		try {
			//实例化一个文件下载器
			loader = new FileDownloader(mContext,path, saveDir, 1);//最后一个参数为规定的线程数，初始下载时只用一条线程就可以了
			System.out.println("\u653e\u5165\u7684loader:"+mBookDeatilsBean.getBookId()+" = "+loader);
			loader.download(downloadProgressListener);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Assigned in the constructor; the listener's field initializer only reads it when a progress
	 * call arrives, so its place in the class does not matter.
	 */
	private DownloadFile downloadFile;
	
	/**
	 * Divides the byte count by 1024 and rounds half-up to two places. For example, "1000" gives
	 * 0.9765625 and then "0.98". Text that does not parse yields "".
	 */
	private String getTwo(String filesize)//将文件大小字节换算成KB形式，保留两位小数
	{
		String ss="";
		try
		{
		double f;
			f=Double.parseDouble(filesize)/1024;
		double f1=new BigDecimal(f).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		ss= String.valueOf(f1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return ss;
	}
}
