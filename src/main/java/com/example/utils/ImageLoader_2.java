package com.example.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：先查内存缓存，再查 /SYCBS/images/ 下的文件缓存，都没有才从网络下载
 */
public class ImageLoader_2 {

	private static String imagepath = "/SYCBS/images/";

	// 所有实例共用一个后台线程和一个内存缓存
	private static ExecutorService executorService = Executors.newSingleThreadExecutor();
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	// 记录每个 ImageView 最后要显示的地址，列表复用控件时只显示最新的图片
	private Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();
	private Handler handler;

	public ImageLoader_2(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(String url, ImageView imageView) {
		String old = imageViews.put(imageView, url);
		// 控件被复用来显示别的图片时，先去掉原来的图片
		if (old != null && !old.equals(url)) {
			imageView.setImageDrawable(null);
		}
		if (url == null || url.trim().length() == 0) {
			return;
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new PhotoLoader(url, imageView));
	}

	private Bitmap getBitmap(String url) {
		File dir = new File(Environment.getExternalStorageDirectory() + imagepath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, String.valueOf(url.hashCode()));
		// 先从文件缓存中取
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		// 从网络下载到文件缓存
		File tempFile = new File(dir, file.getName() + ".tmp");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(tempFile);
			byte[] buffer = new byte[4096];
			int len = -1;
			while ((len = in.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.close();
			in.close();
			conn.disconnect();
			tempFile.renameTo(file);
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			tempFile.delete();
			return null;
		}
	}

	private class PhotoLoader implements Runnable {
		private String url;
		private ImageView imageView;

		PhotoLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			final Bitmap bitmap = getBitmap(url);
			if (bitmap == null) {
				return;
			}
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 控件已经换成显示别的地址时不再设置
					if (url.equals(imageViews.get(imageView))) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
