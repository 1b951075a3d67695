/*
 * Shows one book's details, fetched from the path passed in the intent, plus up to three
 * recommended books, and lets the user collect or download that book. onCreate starts two
 * DealHttpUntils_3 requests whose results come back through setbookDetarils and setCainixihuan.
 * Each of these stores its data in a field and posts a message so that mHandler fills the views.
 * Download progress arrives through setdownloadinfo and the handler turns it into a percentage.
 * Collected and downloaded state is read and written through DBOperate, and the collect and
 * download clicks do nothing until mBookDeatilsBean has been set.
 */
package com.example.jwzt_sycbs_oil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bean.BookDeatilsBean;
import com.example.bean.MainJsonBean;
import com.example.db.DBOperate;
import com.example.download.DownloadFile;
import com.example.download.DownloadTask;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.BookDeatilsInterface;
import com.example.interfaces.CainixiHuanInterface;
import com.example.interfaces.DownLoadCallback;
import com.example.utils.BitmapUtils;
import com.example.utils.CommonUtils;
import com.example.utils.Configs;
import com.example.utils.ImageLoader_2;
import com.example.weight.RoundProgressView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

public class BookDetailsActivity extends Activity implements BookDeatilsInterface,
		CainixiHuanInterface, DownLoadCallback {

	/**
	 * Recommendation items, replaced only from setCainixihuan; tiles 1 to 3 map to entries 0 to 2.
	 */
	private List<MainJsonBean> mList;
	private ImageLoader_2 load;
	private ImageView back;//返回
	private ImageView bookCover;//封面
	private TextView bookName;//书名
	private ImageView img_collect;
	private ImageView img_share;
	private TextView tv_collect;
	private TextView tv_share;
	private TextView bookcharge;//收费
	private TextView bookauther;//作者
	private TextView booksize;//大小
	private TextView booktype;//类型
	private TextView bookTag;//标签
	private TextView banquan;//版权
	private TextView chubandate;//出版时间
	private TextView booknum;//ISBN
	private TextView worldcount;//字数
	private TextView contentjianie;//图书介绍
	private String path;
	/**
	 * Null until setbookDetarils receives details; the collect and download clicks return early
	 * while it is null.
	 */
	private BookDeatilsBean mBookDeatilsBean;
	private TextView tv_cnxh1;
	private TextView tv_cnxh2;
	private TextView tv_cnxh3;
	private ImageView iv_cnxh1;
	private ImageView iv_cnxh2;
	private ImageView iv_cnxh3;
	private LinearLayout ll_cnxh1;
	private LinearLayout ll_cnxh2;
	private LinearLayout ll_cnxh3;
	private TextView tv_title;
	/**
	 * Its label text also serves as the download state that the download click reads.
	 */
	private TextView tv_download;
	private DownloadTask task;
	private RelativeLayout rl_collect;
	private RelativeLayout rl_share;
	private DBOperate mDbOperate;
	/**
	 * Mirrors whether the book is in the collect table; it is read from DBOperate in initView and
	 * flipped by each collect click.
	 */
	private boolean isCollect;

	private ProgressBar pb;
	private RoundProgressView rundprogress;
	private RelativeLayout rl_prograss;
	private boolean isDownLoad;

	private DownloadFile downloadFile;
	private List<DownloadFile> list;
	private String downloadPath;
	/**
	 * Total size from the latest progress callback; the handler divides the downloaded size by it.
	 */
	private int mFizeSize;

	/**
	 * All UI updates from the callbacks pass through here: 0 shows the details, 1 the
	 * recommendations and 2 a progress step. The handler is created with the activity, so its
	 * messages run on the main thread even when a callback comes from the download thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			case 1:
				initView1();
				break;
			case 2:
				int loadSize = msg.getData().getInt("size");
				// Example: 512 of 2048 bytes gives ss 0.25 and mun 25.0, so the bar shows 25 and
				// the round view shows 25.0.
				float ss = (float) loadSize / mFizeSize;
				int sss;
				BigDecimal b = new BigDecimal(ss);
				b.setScale(2, BigDecimal.ROUND_HALF_UP);
				float mun = ss * 100;

				// The bar takes a truncated int percentage, while the round view keeps the float.
				sss = (int) (mun);
				pb.setProgress(sss);
				rundprogress.setProgress(mun);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookdetail);
		load = new ImageLoader_2(this);
		path = getIntent().getStringExtra("path");
		load = new ImageLoader_2(this);
		mDbOperate = new DBOperate(this);
		downloadFile = new DownloadFile();
		list = mDbOperate.getDateFromDownloadInfo();
		// Views are bound before either request starts, so they exist when initView or initView1
		// later fills them.
		findView();
		getDetailsData(path);
		System.out.println("bookdetailspath:" + path);
		getCainixihuan();
	}

	/**
	 * 初始化控件
	 */
	private void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("书籍详情");
		back = (ImageView) findViewById(R.id.img_back);
		back.setOnClickListener(backClick);
		bookCover = (ImageView) findViewById(R.id.iv_bookCover);
		bookName = (TextView) findViewById(R.id.tv_name);
		bookcharge = (TextView) findViewById(R.id.tv_bookchargestatus);
		bookauther = (TextView) findViewById(R.id.tv_author);
		booksize = (TextView) findViewById(R.id.tv_size);
		booktype = (TextView) findViewById(R.id.tv_type);
		contentjianie = (TextView) findViewById(R.id.tv_contentjianie);
		bookTag = (TextView) findViewById(R.id.tv_bookTag);
		banquan = (TextView) findViewById(R.id.tv_banquan);
		chubandate = (TextView) findViewById(R.id.tv_chubandate);
		booknum = (TextView) findViewById(R.id.tv_booknum);
		worldcount = (TextView) findViewById(R.id.tv_worldcount);
		rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		img_collect = (ImageView) findViewById(R.id.img_collect);
		// The collect icon starts as the not-collected image; initView switches it once the stored
		// state is known.
		img_collect.setImageBitmap(BitmapUtils.readBitMap(this,
				R.drawable.icon_shoucang));
		img_share = (ImageView) findViewById(R.id.img_share);
		img_share.setImageBitmap(BitmapUtils.readBitMap(this,
				R.drawable.icon_share));
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_download = (TextView) findViewById(R.id.tv_download);
		rl_prograss = (RelativeLayout) findViewById(R.id.rl_prograss);
		pb = (ProgressBar) findViewById(R.id.pb_download);
		rundprogress = (RoundProgressView) findViewById(R.id.rundprogress);
		ll_cnxh1 = (LinearLayout) findViewById(R.id.ll_cnxh1);
		ll_cnxh2 = (LinearLayout) findViewById(R.id.ll_cnxh2);
		ll_cnxh3 = (LinearLayout) findViewById(R.id.ll_cnxh3);
		iv_cnxh1 = (ImageView) findViewById(R.id.iv_cnxh1);
		iv_cnxh2 = (ImageView) findViewById(R.id.iv_cnxh2);
		iv_cnxh3 = (ImageView) findViewById(R.id.iv_cnxh3);
		tv_cnxh1 = (TextView) findViewById(R.id.tv_cnxh1);
		tv_cnxh2 = (TextView) findViewById(R.id.tv_cnxh2);
		tv_cnxh3 = (TextView) findViewById(R.id.tv_cnxh3);
		// All three tiles share one listener, which tells them apart by view identity.
		ll_cnxh1.setOnClickListener(click);
		ll_cnxh2.setOnClickListener(click);
		ll_cnxh3.setOnClickListener(click);
		rl_collect.setOnClickListener(collectClickListener);
		rl_share.setOnClickListener(shareOnclickLisnter);
		tv_download.setOnClickListener(downloadClickListener);
	}

	/**
	 * 监听事件
	 */
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Example: a click on ll_cnxh2 gives index 1; any view other than the first two maps
			// to 2.
			int index = v == ll_cnxh1 ? 0 : v == ll_cnxh2 ? 1 : 2;
			// A tile opens nothing until the list has loaded an item for it.
			if (mList == null || index >= mList.size()) {
				return;
			}
			Intent intent = new Intent(BookDetailsActivity.this,
					BookDetailsActivity.class);
			// Each recommendation tile opens the path of its own list item.
			intent.putExtra("path", mList.get(index).getPath());
			startActivity(intent);
		}
	};
	private View.OnClickListener collectClickListener = new View.OnClickListener() {// 收藏
		@Override
		public void onClick(View v) {
			// Nothing to collect until the details have arrived.
			if (mBookDeatilsBean == null) {
				return;
			}
			// The change goes to the database first and the icon and text colour follow. Removing
			// uses only the book id, while adding stores the whole bean.
			if (isCollect) {
				isCollect = false;
				mDbOperate.deleteCollect(mBookDeatilsBean.getBookId());
				img_collect.setImageBitmap(BitmapUtils.readBitMap(
						BookDetailsActivity.this, R.drawable.icon_shoucang));
				tv_collect.setTextColor(Color.parseColor("#979797"));
			} else {
				isCollect = true;
				mDbOperate.addCollect(mBookDeatilsBean);
				img_collect.setImageBitmap(BitmapUtils.readBitMap(
						BookDetailsActivity.this, R.drawable.icon_shoucangtrue));
				tv_collect.setTextColor(Color.parseColor("#ff0600"));
			}
		}
	};

	private View.OnClickListener shareOnclickLisnter = new View.OnClickListener() {// 分享
		@Override
		public void onClick(View v) {
			// isFastDoubleClick filters out rapid repeated taps before sharing.
			if (!CommonUtils.isFastDoubleClick()) {
				showShare(false, null, false);
			}
		}
	};

	private View.OnClickListener downloadClickListener = new View.OnClickListener() {// 下载

		@Override
		public void onClick(View v) {
			// The button label doubles as the state. "下载" means not yet downloaded and "打开" means
			// finished. Nothing is downloaded until the details have arrived.
			if (mBookDeatilsBean == null) {
				return;
			}
			// Only a label that contains "下载" starts a download.
			if (tv_download.getText().toString().contains("下载")) {
				SharedPreferences allowdownload = getSharedPreferences(
						"allowdownload", Activity.MODE_WORLD_READABLE);
				if (allowdownload != null) {
					int allowdownloadtag = allowdownload.getInt(
							"allowdownload", 0);
					// A stored nonzero "allowdownload" value blocks the download and shows a
					// toast. A value of 0, which is also the default when the key is absent, lets
					// it go ahead.
					if (allowdownloadtag != 0) {
						Toast.makeText(BookDetailsActivity.this, "请允许在2G/3G/4G网络下载",
								Toast.LENGTH_SHORT).show();
					} else {
						download(mBookDeatilsBean.getFilePath());
					}
				}

			} else if (tv_download.getText().toString().contains("打开")) {

			}
		}

	};

	/**
	 * 下载
	 */
	private void download(String downloadpath) {
		// The button is swapped for the progress views, and both are set to a 0 to 100 scale, so
		// later progress messages map straight to percent.
		tv_download.setVisibility(View.GONE);
		rl_prograss.setVisibility(View.VISIBLE);
		pb.setVisibility(View.VISIBLE);
		rundprogress.setVisibility(View.VISIBLE);
		pb.setMax(100);
		rundprogress.setMax(100f);
		String filename = null;
		if (Configs.isString(downloadpath)) {
			// The file name is the text after the last slash; for example "a/b/my book.pdf" gives
			// "my book.pdf".
			filename = downloadpath.substring(downloadpath.lastIndexOf('/') + 1);
		}
		try {
			// URLEncoder uses form encoding, so "my book.pdf" becomes "my+book.pdf", and the next
			// step turns that into "my%20book.pdf".
			filename = URLEncoder.encode(filename, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// A space is encoded as "%20" here, since "+" means a plus sign in a URL path.
		String s = downloadpath.substring(0, downloadpath.lastIndexOf("/") + 1)
				+ filename.replace("+", "%20");
		// Files are saved in the SYCBS folder on external storage. A task starts only when that
		// storage is mounted and the folder already exists; if the folder is missing, no task is
		// started.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File savDir = new File(Environment.getExternalStorageDirectory()
					+ "/SYCBS/");
			if (savDir.exists()) {
				downloadThread(s, savDir, filename);
			}
		} else {
			Toast.makeText(getApplicationContext(), "sdcard不存在", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 开启一个新线程下载，如果使用Service同样在这里开启
	 * 
	 * @param path
	 * @param savDir
	 * @param filename
	 */
	private void downloadThread(String path, File savDir, String filename) {
		// The activity is passed as the progress callback, so the task reports through
		// setdownloadinfo; the book bean is handed over as well.
		task = new DownloadTask(
				// 这里的this,在Service中使用时，需要替换成getApplicationContext()
				BookDetailsActivity.this, path, savDir, filename,
				mBookDeatilsBean, BookDetailsActivity.this);
		// The task runs on a new thread, so the download does not block the UI thread.
		new Thread(task).start();
	}

	/**
	 * 获取图书详细
	 * 
	 * @param path
	 */
	private void getDetailsData(String path) {
		// The activity is passed as the listener, and setbookDetarils accepts only results tagged
		// with Configs.bookDetailsCode.
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this, this,
				path, Configs.bookDetailsCode);
		dealHttpUntils_3.execute("");
	}

	/**
	 * 获取猜你喜欢数据
	 */
	private void getCainixihuan() {
		// This request carries no path, only the recommendation code that setCainixihuan checks.
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this, this,
				Configs.cainixihuanCode);
		dealHttpUntils_3.execute("");

	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		load.DisplayImage(mBookDeatilsBean.getCoverPath(), bookCover);
		bookName.setText(mBookDeatilsBean.getBookName());
		// A fee flag that is empty or "0" shows free; any other value shows paid.
		if ("".equals(mBookDeatilsBean.getIsFee())
				|| mBookDeatilsBean.getIsFee().equals("0")) {
			bookcharge.setText("免费");
		} else {
			bookcharge.setText("收费");
		}
		bookauther.setText(mBookDeatilsBean.getAuthor());
		booksize.setText(mBookDeatilsBean.getFileSize());
		booktype.setText(mBookDeatilsBean.getBookType());
		contentjianie.setText(mBookDeatilsBean.getIntroduce());
		bookTag.setText(mBookDeatilsBean.getTagStr());
		banquan.setText(mBookDeatilsBean.getCopyright());
		chubandate.setText(mBookDeatilsBean.getPublishing());
		booknum.setText(mBookDeatilsBean.getBooknumber());
		worldcount.setText(mBookDeatilsBean.getWordcount());
		// The collect state comes from the local database, so the icon reflects collections made
		// on this device.
		isCollect = mDbOperate.collectifexits(mBookDeatilsBean);
		if (isCollect) {
			isCollect = true;
			img_collect.setImageBitmap(BitmapUtils.readBitMap(this,
					R.drawable.icon_shoucangtrue));
			tv_collect.setTextColor(Color.parseColor("#ff0600"));
		} else {
			isCollect = false;
			img_collect.setImageBitmap(BitmapUtils.readBitMap(this,
					R.drawable.icon_shoucang));
		}
		boolean isdownloadtag = mDbOperate.downloadifexits(mBookDeatilsBean
				.getBookId());
		// If a download record exists, the state "下载中" restarts the download so progress shows
		// again. The state "下载完成" relabels the button, and the download click then reads it as the
		// open state because the label contains "打开". Any other state leaves the button as it is.
		if (isdownloadtag) {
			DownloadFile downloadFile = mDbOperate
					.getDateFromOneDownloadInfo(mBookDeatilsBean.getBookId());
			String downState = downloadFile.getDownloadState();
			if (downState.equals("下载中")) {
				download(mBookDeatilsBean.getFilePath());
				pb.setMax(100);
				rundprogress.setMax(100f);
			} else if (downState.equals("下载完成")) {
				tv_download.setText("打开图书");
			}
		}
	}

	/**
	 * 猜你喜欢ui
	 */
	private void initView1() {
		// setCainixihuan only checks that the list is non-empty, so a tile without an item keeps its
		// layout defaults.
		load.DisplayImage(mList.get(0).getNewsPic(), iv_cnxh1);
		tv_cnxh1.setText(mList.get(0).getName());
		if (mList.size() > 1) {
			load.DisplayImage(mList.get(1).getNewsPic(), iv_cnxh2);
			tv_cnxh2.setText(mList.get(1).getName());
		}
		if (mList.size() > 2) {
			load.DisplayImage(mList.get(2).getNewsPic(), iv_cnxh3);
			tv_cnxh3.setText(mList.get(2).getName());
		}
	}

	@Override
	public void setbookDetarils(BookDeatilsBean bookDeatilsBean, int code) {
		// Results carrying another code, or a null bean, are ignored, so the views keep whatever
		// they showed before.
		if (code == Configs.bookDetailsCode) {
			if (bookDeatilsBean != null) {
				mBookDeatilsBean = bookDeatilsBean;
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void setCainixihuan(List<MainJsonBean> mList, int code) {

		if (code == Configs.cainixihuanCode) {
			// The field is replaced and message 1 is posted only for a list that passes
			// Configs.isList; initView1 relies on this when it reads item 0.
			if (Configs.isList(mList)) {
				this.mList = mList;
				mHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * 一键分享
	 */
	private void showShare(boolean silent, String platform,
			boolean captureView) {

	}

	@Override
	public void setdownloadinfo(int fileSize, int downSize,
			final String imageId) {
		// Progress for other books is dropped by matching the reported id against the shown book's
		// id. The total size is stored in a field before the message is sent, and the downloaded
		// size travels in the message bundle under "size".
		if (imageId.equals(mBookDeatilsBean.getBookId())) {
			mFizeSize = fileSize;
			Message msg = new Message();
			msg.what = 2;
			msg.getData().putInt("size", downSize);
			mHandler.sendMessage(msg);

		}
	}

	/**
	 * 返回
	 */
	private View.OnClickListener backClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Finishing returns to the previous screen; a recommendation tile stacks a new
			// instance, so back steps through each book that was opened.
			BookDetailsActivity.this.finish();
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// The MobclickAgent calls in onResume and onPause are paired, so analytics can track time
		// spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
