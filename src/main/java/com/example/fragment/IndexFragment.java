/*
 * Shows a home screen with an auto-scrolling banner of focus items and a grid of downloaded books,
 * and lets the logged-in user enter an activation code for card books. Network replies come in
 * through the callback methods and anonymous listeners and are passed to mHandler as message codes
 * 0 to 5, so the view changes all go through one switch. On startup onCreateView runs findViews
 * (grid, card book request, activation popup layout, once-a-second grid reload) and then
 * getFocusImgData, whose reply builds the banner through message 1. A card book reply (message 3)
 * sends one details request per book, and each details reply (message 5) starts a background
 * download. onDestroyView stops the grid reload loop and the banner timer.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.TitleImageAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.BookDeatilsBean;
import com.example.bean.LoginBean;
import com.example.bean.MainJsonBean;
import com.example.db.DBOperate;
import com.example.download.DownloadFile;
import com.example.download.DownloadTask;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.BookDeatilsInterface;
import com.example.interfaces.CardBookInterface;
import com.example.interfaces.DownLoadCallback;
import com.example.interfaces.FocusDataInterface;
import com.example.interfaces.YanzhengCodeInterface;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.utils.ImageLoader_2;
import com.example.weight.RoundProgressView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is the page listener of the banner pager and the callback for focus data and card
 * books, and it passes itself as the DownLoadCallback to each DownloadTask.
 */
public class IndexFragment extends Fragment implements OnPageChangeListener,FocusDataInterface,CardBookInterface,DownLoadCallback{
	private View view;
	private LayoutInflater inflater;// 实例化布局
	private View mMenuView;
	private PopupWindow popupWindow;
	private EditText et_yanzhengCode;
	private TextView queding;
	private TextView quxiao;
	private ViewPager pager;
	private TitleImageAdapter titleAdapter;
	private LinearLayout pointLayout;
	private ImageLoader_2 load;
	private GridView selectadd;
	private ImageView last;
	private TextView title;
	private Timer timer;
	private TimerTask task;
	/**
	 * Replaced whole by each non-empty focus reply; its size becomes picSize, and the dots and
	 * title are picked by position modulo that size.
	 */
	private List<MainJsonBean> titlejsonlist;
	private List<MainJsonBean> mCardBookList;
	/**
	 * Holds the rows read from the download info table plus one trailing null for the add cell;
	 * each grid reload swaps in a new list and a new adapter.
	 */
	private List<DownloadFile>  downloadList;
	private List<DownloadFile>  downloadListAdd;
	/**
	 * Holds the raw pager position, which is not wrapped, so it keeps growing while the timer
	 * runs.
	 */
	private int picIndex;
	private int picSize;
	/**
	 * True once the current pager has a TitleImageAdapter; a later banner refresh only swaps that
	 * adapter's list instead of making a new one.
	 */
	private boolean titled = false;
	private MyGridViewAdapter adapter;
	private static final int INTERNAL = 5000;// 轮播间隔(毫秒)
	private Context mContext;
	private DBOperate mDbOperate;
	private String xinghao;
	private LinearLayout ll_titleImage;
	private DownloadTask downloadTask;
	private BookDeatilsBean mBookDeatilsBean;
	/**
	 * Written by the activation callback just before it sends message 2, which reads it.
	 */
	private String mYanzhengdata;
	/**
	 * Kept in a field so onDestroyView can remove it from the handler queue.
	 */
	private Runnable reload;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// The pre-increment moves picIndex one ahead and then sends it; onPageSelected sets
				// picIndex to the selected position, so the next tick moves one page further.
				pager.setCurrentItem(++picIndex, true);
				break;
			case 1:
				// A reply that comes after the view is gone (the user left) builds no banner.
				if (getView() != null) {
					addTitleImage();
				}
				break;
			case 2:
				// The callback sets mYanzhengdata only when the reply passes Configs.isString; any
				// value other than the five listed shows nothing.
				if (mYanzhengdata.equals("0")) {
					// 激活成功
					Toast.makeText(mContext, "激活成功", 0).show();
					// After a successful activation the card book list is requested again, so the
					// new books go through message 3 and are downloaded.
					getCardBook();
				} else if (mYanzhengdata.equals("2")) {
					// 系统错误
					Toast.makeText(mContext, "系统错误", 0).show();
				} else if (mYanzhengdata.equals("3")) {
					// 已激活,之前已激活
					Toast.makeText(mContext, "已激活", 0).show();
				} else if (mYanzhengdata.equals("4")) {
					// 本批激活码已激活,本批激活码已激活
					Toast.makeText(mContext, "本批激活码已激活", 0).show();
				} else if(mYanzhengdata.equals("404")){
					// 404,次激活码不存在
					Toast.makeText(mContext, "次激活码不存在", 0).show();
				}
				break;
			case 3:
				zidongdownJihuoBook(mCardBookList);
				break;
			case 4:
				getdownloadData();
				break;
			case 5:
				// The bean is stored before download runs because downloadThread hands this field
				// to the new DownloadTask, which happens within this same handler call.
				mBookDeatilsBean = (BookDeatilsBean) msg.obj;
				String filepath = mBookDeatilsBean.getFilePath();
				if(Configs.isString(filepath)){
					SharedPreferences shared = mContext.getSharedPreferences("allowdownload", Context.MODE_WORLD_READABLE);  
					if(shared != null){
						// A missing key reads as 0, so downloads start; any stored non-zero value
						// blocks them and shows the toast.
						int allowdownloadtag = shared.getInt("allowdownload", 0);
						if(allowdownloadtag != 0){
							 Toast.makeText(mContext, "请允许在2G/3G/4G网络下载", Toast.LENGTH_SHORT).show();
						}else{
							download(filepath);
						}
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Sends one details request per card book. Each reply travels in its own message 5, which
	 * downloads that book.
	 */
	private void zidongdownJihuoBook(List<MainJsonBean>  list) {
		if(Configs.isList(list)){
			for(int i = 0;i < list.size();i++){
				String path = list.get(i).getPath();
				getDetailsData(list.get(i).getPath());
			}
		}
	}

	// 下载下载路径
	private void download(String downloadpath) {
		String filename = null;
		if (Configs.isString(downloadpath)) {
			// Only the last path segment is URL-encoded, so the slashes in the directory part stay
			// literal. For example ".../files/my book.pdf" gives "my%20book.pdf".
			filename = downloadpath.substring(downloadpath.lastIndexOf('/') + 1);
		}
		try {
			// URLEncoder follows form encoding and turns a space into "+", so "+" is swapped for
			// "%20", which is how a space is written in a URL path.
			filename = URLEncoder.encode(filename, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String httpPath = downloadpath.substring(0, downloadpath.lastIndexOf("/") + 1) + filename;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The SYCBS folder on external storage must already exist; if it is missing the method
			// returns without a message.
			File savDir = new File(Environment.getExternalStorageDirectory()+"/SYCBS/");
			if (!savDir.exists()) {
				return;
			}
			downloadThread(httpPath, savDir, filename);
		} else {
			Toast.makeText(mContext, "sdcard不存在", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 开启一个线程进行下载
	 * @param path http地址
	 * @param saveDir
	 */
	private void downloadThread(String path, File saveDir,String filename) {
		// Each call builds a new task on its own thread, so several downloads can run at once; the
		// field keeps only the latest task.
		downloadTask = new DownloadTask(mContext, path, saveDir,filename,mBookDeatilsBean,this);
		new Thread(downloadTask).start();
	}
	private void getDetailsData(String path) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, new BookDeatilsInterface() {
			@Override
			public void setbookDetarils(BookDeatilsBean bookDeatils,int code) {
				// Only replies tagged with the book-details request code go on to message 5; any
				// other code is dropped.
				if(code == Configs.bookdetailsjihuoCode){
					mHandler.obtainMessage(5, bookDeatils).sendToTarget();
				}
			}
		}, path,Configs.bookdetailsjihuoCode);
		dealHttpUntils_3.execute("");
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化布局视图
		view = inflater.inflate(R.layout.fragment_index, container, false);
		findViews();
		getFocusImgData();
		return view;
	}

	/**
	 * The system recreates the fragment through this constructor (process death, state restore);
	 * onAttach then gives it its activity as the context.
	 */
	public IndexFragment() {
		this(ApplicationOfSY.getInstance());
	}

	/**
	 * Loads the saved downloads at once and adds a null at the end of the list, and that null
	 * becomes the add cell in the grid.
	 */
	public IndexFragment(Context context) {
		this.mContext = context;
		titlejsonlist = new ArrayList<MainJsonBean>();
		mCardBookList = new ArrayList<MainJsonBean>();
		mDbOperate = new DBOperate(mContext);
		downloadList = new ArrayList<DownloadFile>();
		downloadList = mDbOperate.getDateFromDownloadInfo();
		downloadList.add(null);
		adapter = new MyGridViewAdapter(downloadList);
		load = new ImageLoader_2(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// From here on mContext is the activity, so later inflating, toasts and popups use the
		// activity context rather than the application.
		mContext = activity;
	}

	@SuppressLint("InflateParams")
	private void findViews() {
		ll_titleImage = (LinearLayout) view.findViewById(R.id.ll_titleImage);
		selectadd = (GridView) view.findViewById(R.id.gv_selectadd);
		// The adapter built in the constructor is shown at once, before the first reload replaces
		// it.
		selectadd.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Each new view asks for the card book list again.
		getCardBook();

		inflater = (LayoutInflater) getActivity()// 获取系统服务
				.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		// The activation popup layout is inflated once per view; ShowPopuWindow reuses it for
		// every show.
		mMenuView = inflater.inflate(R.layout.activationcode, null);// 获取子布局

		selectadd.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This also runs for the add cell, whose entry is null and is skipped; as written
				// the branch has no effect.
				if(downloadList.get(position) != null && !downloadList.get(position).getFileSize().equals(downloadList.get(position).getDownloadSize())){
					
				}
			}
		});
		// The thread only starts the loop. From then on the Runnable is posted back onto mHandler
		// every 1000 ms, so the grid is rebuilt from the database once a second on the main
		// thread, until onDestroyView stops the loop.
		new Thread(reload = new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(4);
				mHandler.postDelayed(this, 1000);
			}
		}).start();
	}

	private void getFocusImgData() {
		// The fragment is the callback, so the reply arrives in setFocusData tagged with
		// FocusImgCode.
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, this, Configs.FocusImgCode);
		dealHttpUntils_3.execute("");
	}
	private void getCardBook() {
		LoginBean loginBean = ApplicationOfSY.getClientUser();
		if(loginBean != null){
			// Sent only for a logged-in user; without one no card books are requested and nothing
			// is downloaded.
			DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, this, loginBean.getUserId(),Configs.SecurityCodeCode);
			dealHttpUntils_3.execute("");
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		//加载代替下载的书籍。
		getdownloadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The grid reload and the banner timer belong to this view; a new view starts its own, and
		// its new pager needs its own adapter.
		mHandler.removeCallbacks(reload);
		// timer is null until the first banner has been built.
		if (timer != null) {
			timer.cancel();
		}
		titled = false;
	}
	private void getdownloadData() {
		System.out.println("dsafadfgfdghjkjlkjkasdadsfads");
		downloadList = mDbOperate.getDateFromDownloadInfo();
		// The trailing null is added again on each reload so the add cell always stays last.
		downloadList.add(null);
		
		// A new adapter is set on every reload rather than calling setList on the old one.
		adapter = new MyGridViewAdapter(downloadList);
		selectadd.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	private void ShowPopuWindow(View v) {
		// The window is created once and reused; the fourth argument makes it focusable so the
		// code field can take typing.
		if (popupWindow == null) {
			//实例化PopupWindow
			popupWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		//showAtLocation(parent, gravity, x, y);
		//第一个参数View parent:相当于给PopupWindow找个爹爹,(如果爹是以列出来的这几个：Activity、View、Window那么这个爹就不用说了，即是APP自己，这个窗口显示无关)；
		//第二个参数int gravity:显示的位置（上下左右）
		//第三个参数int x ： 相对于爹的水平偏移量；
		//第四个参数int y:相对于爹的垂直偏移量；
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The views are looked up and the listeners set again on each show, replacing the ones
		// from the last show.
		queding = (TextView) mMenuView.findViewById(R.id.queding);
		quxiao = (TextView) mMenuView.findViewById(R.id.quxiao);
		et_yanzhengCode = (EditText) mMenuView.findViewById(R.id.et_activationCode);
		queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is read from the field before the popup is dismissed.
				getyanzhengma();
				popupWindow.dismiss();
			}
		});
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	private void getyanzhengma() {
		LoginBean registerBean = ApplicationOfSY.getClientUser();
		String yanzhengCode = et_yanzhengCode.getText().toString();
		// The request is sent only with a logged-in user; the text from the field is sent as
		// typed.
		if(registerBean != null && yanzhengCode != null){
			DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext, new YanzhengCodeInterface() {
				@Override
				public void setYanzhengCode(String SecurityCode, int code) {
					if(code == Configs.yangzhengmaCode){
						if(Configs.isString(SecurityCode)){
							mYanzhengdata = SecurityCode;
							mHandler.sendEmptyMessage(2);
						}
					}
				}
			},yanzhengCode,registerBean.getUserId(),registerBean.getUsername(),Configs.yangzhengmaCode);
			dealHttpUntils_3.execute("");
		}
	}
	
	
	@SuppressLint("InflateParams")
	private void addTitleImage() {
		// Each call inflates a fresh banner layout and appends it to ll_titleImage.
		View viewPagerLayout = LayoutInflater.from(mContext).inflate(R.layout.addtitleimage1, null);
		pager = (ViewPager) viewPagerLayout.findViewById(R.id.pager);
		// 添加监听器
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) viewPagerLayout.findViewById(R.id.points);
		title = (TextView) viewPagerLayout.findViewById(R.id.title);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenHeight = metric.heightPixels; // 屏幕的真实高度
		
		xinghao = Build.MODEL.trim();
		System.out.println("xinghao:"+xinghao);
		//获取当前手机型号,判断是否是N9200
		if(xinghao.contains("SM-N9200")){
			//一个请样做
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, screenHeight/5);
			viewPagerLayout.setLayoutParams(param);
		}else{
			//另外一种做法
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, screenHeight/4);
			viewPagerLayout.setLayoutParams(param);
		}
		initTitleView();
		ll_titleImage.addView(viewPagerLayout);
		// Asks the parent views not to take touch events from the pager, so horizontal swipes stay
		// with the banner.
		pager.requestDisallowInterceptTouchEvent(true);
	}

	private void initTitleView() {
		if (titlejsonlist == null) {
			return;
		}
		if (titled) {
			titleAdapter.setList(titlejsonlist);
			titleAdapter.notifyDataSetChanged();
		} else {
			titleAdapter = new TitleImageAdapter(titlejsonlist, mContext);
			pager.setAdapter(titleAdapter);
			titled = true;
		}
		// The index goes back to 0 for the new list, while the dots are rebuilt to match its size.
		picSize = titlejsonlist.size();
		picIndex = 0;
		handlePoints();
		// Any earlier timer is cancelled first, so only one stream of ticks drives the pager.
		if (timer != null && task != null) {
			timer.cancel();
			task.cancel();
		}
		timer = new Timer();
		task = new MTask();
		// The first tick comes after 1000 ms and then one every INTERNAL (5000 ms).
		timer.schedule(task, 1000, INTERNAL);
	}

	/**
	 * Runs on the Timer thread and only posts message 0, so the pager itself is moved by mHandler.
	 */
	private class MTask extends java.util.TimerTask {

		@Override
		public void run() {
			Message m = mHandler.obtainMessage(0);
			mHandler.sendMessage(m);
		}

	};

	private void handlePoints() {
		// An empty or null list leaves the dots and title as they are.
		if (titlejsonlist == null || titlejsonlist.size() <= 0) {
			return;
		}
		title.setText(titlejsonlist.get(0).getName().trim());
		// Old dots are removed first so a refreshed list does not add to the previous dots.
		if (pointLayout.getChildCount() > 0) {
			pointLayout.removeAllViews();
		}
		for (int i = 0; i < titlejsonlist.size(); i++) {
			ImageView p = new ImageView(mContext);
			LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			pa.setMargins(10, 0, 10, 3);
			p.setLayoutParams(pa);
			p.setImageResource(R.drawable.point_light);
			pointLayout.addView(p, i);
		}
		// last always points at the highlighted dot, so onPageSelected can dim it before lighting
		// the next.
		last = (ImageView) pointLayout.getChildAt(0);
		last.setImageResource(R.drawable.point);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		if (titlejsonlist == null || titlejsonlist.size() <= 0) {
			return;
		}
		last.setImageResource(R.drawable.point_light);
		((ImageView) pointLayout.getChildAt(position % picSize)).setImageResource(R.drawable.point);
		title.setText(titlejsonlist.get(position % picSize).getName().trim());
		last = (ImageView) pointLayout.getChildAt(position % picSize);
		// Storing the selected position lets the next timer tick move on from a page the user
		// swiped to.
		picIndex = position;
	}

	/**
	 * Shows one cell per download entry; a null entry becomes the add cell that opens the
	 * activation popup.
	 */
	public class MyGridViewAdapter extends BaseAdapter {
		private List<DownloadFile> mList;

		public MyGridViewAdapter(List<DownloadFile> list) {
			mList = list;
		}

		public void setList(List<DownloadFile> list) {
			if (list != null) {
				mList = list;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			// A null list gives an empty grid instead of an exception.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View picView;
			// 如果是+号图片
			if (mList.get(position) == null) {
				picView = LayoutInflater.from(mContext).inflate(R.layout.gv_item_add, null);
				picView.findViewById(R.id.add).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ten entries means nine books plus the add cell; at that size the popup
						// does not open and a toast is shown.
						if (mList.size() == 10) {
							Toast.makeText(mContext, "已达到最多图片数量", Toast.LENGTH_SHORT).show();
						} else {
							 ShowPopuWindow(v);
						}
					}
				});
			} else {
				picView = LayoutInflater.from(mContext).inflate(R.layout.gv_item_pic, null);
				ImageView picIBtn = (ImageView) picView.findViewById(R.id.pic);
				TextView name = (TextView) picView.findViewById(R.id.name);
				RoundProgressView roundprogress = (RoundProgressView) picView.findViewById(R.id.roundprogress);
				//未下载完全的提示，未下载完全的进度
				if(mList.get(position) != null){
					// The sizes are compared as strings; equal text means the download is
					// complete, so the progress ring is hidden.
					if(mList.get(position).getFileSize().equals(mList.get(position).getDownloadSize())){
						roundprogress.setVisibility(View.GONE);
					}else{
						// The percentage is downloaded size over file size times 100; 250 of 1000
						// gives 0.25 and then 25.
						float loadSize= Float.parseFloat(mList.get(position).getDownloadSize());
						float filesize =  Float.parseFloat(mList.get(position).getFileSize());
						System.out.println("downloadsize:"+loadSize +"<<==>>" + filesize);
						float ss = loadSize / filesize;
						float mun = ss * 100; 
						System.out.println("downloadsize:"+loadSize +"<<==>>" + filesize+"<<==>>"+ss+"<<==>>"+mun);
						roundprogress.setProgress(mun);   
					}
					String ss = mList.get(position).getImageUrl().trim();
					String sss = mList.get(position).getFileName();
					System.out.println("ssssssssssssss:"+ss+sss);
					// The cover image is loaded into the cell through ImageLoader_2 from the
					// trimmed image URL.
					load.DisplayImage(mList.get(position).getImageUrl().trim(), picIBtn);
					name.setText(mList.get(position).getFileName());
				}
			}
			return picView;
		}

	}

	@Override
	public void setFocusData(List<MainJsonBean> focuslist, int code) {
		// Only a reply tagged with the focus request code and passing Configs.isList replaces the
		// banner list and triggers message 1.
		if(code == Configs.FocusImgCode){
			if(Configs.isList(focuslist)){
				titlejsonlist = focuslist;
				mHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void setdownloadinfo(int fileSize, int downSize, String id) {
		
	}

	@Override
	public void setCardBook(List<MainJsonBean> list, int code) {
		// Only a reply tagged with SecurityCodeCode and passing Configs.isList replaces
		// mCardBookList and starts the downloads through message 3.
		if(code == Configs.SecurityCodeCode){
			if(Configs.isList(list)){
				mCardBookList = list;
				mHandler.sendEmptyMessage(3);
			}
		}
	}
}
