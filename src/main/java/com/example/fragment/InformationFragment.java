/*
 * Shows a news screen: a list of news items and, above it, an image banner of focus items that
 * advances by itself, with dot indicators and a caption. onCreateView inflates the layout and
 * starts two DealHttpUntils_3 requests, one tagged Configs.informationFocusCode and one tagged
 * Configs.informationCode. Each reply comes back through setInformationData, which stores the list
 * and posts a message to mHandler: what 1 fills the list and what 2 builds the banner. A Timer
 * posts what 0 every five seconds to move the pager, and onPageSelected keeps picIndex, the
 * highlighted dot and the caption in step with the page shown. Tapping a row opens that item's
 * path in LoadWebViewActivity.
 */
package com.example.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.NewsInformationAdapter;
import com.example.adapter.TitleinformationImageAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.NewsInformationBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.InforMationInterface;
import com.example.jwzt_sycbs_oil.LoadWebViewActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InformationFragment extends Fragment implements
		ViewPager.OnPageChangeListener, InforMationInterface {
	private View view;
	private Context mContext;
	private ListView lv_newinformation;
	private List<NewsInformationBean> mList;// 新闻列表
	private LinearLayout ll_titleImage;
	private List<NewsInformationBean> mFocusList;// 焦点新闻
	private LinearLayout pointLayout;
	/**
	 * Period in milliseconds between banner advances (5000 ms = 5 s); the first advance comes 1000
	 * ms after scheduling.
	 */
	private static final int INTERNAL = 5000;
	private TimerTask task;
	private Timer timer;
	/**
	 * Number of focus items; it is the modulus that maps a pager position to a dot and a caption.
	 */
	private int picSize;
	/**
	 * Last selected pager position; the timer increments it to pick the next page.
	 */
	private int picIndex;
	private ViewPager pager;
	private TitleinformationImageAdapter titleAdapter;
	private TextView title;
	private ImageView last;
	private String xinghao;
	/**
	 * True once titleAdapter is set on the current pager, so later focus replies reuse it through
	 * setList; onDestroyView clears it.
	 */
	private  boolean titled=false;
	/**
	 * The system recreates the fragment through this constructor (configuration change, process
	 * restore); onAttach then gives it its activity as the context.
	 */
	public InformationFragment() {
		this(ApplicationOfSY.getInstance());
	}

	/**
	 * Both lists start empty, so initView and the row click listener have a non-null list before
	 * any reply arrives.
	 */
	public InformationFragment(Context context) {
		this.mContext = context;
		mList = new ArrayList<NewsInformationBean>();
		mFocusList=new ArrayList<NewsInformationBean>();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity replaces the earlier context, so inflation and startActivity calls use an
		// activity context rather than the application one.
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_infomation, container, false);
		findViews();
		// Both requests run each time the view is created, so a view rebuilt from the back stack
		// fetches its data again.
		getInformationFocus();
		getInformationData();
		return view;
	}

	private void getInformationData() {
		// The code passed here comes back as the tag of setInformationData, which is how the two
		// replies are told apart.
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, Configs.informationCode);
		dealHttpUntils_3.execute("");

	}

	private void getInformationFocus() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, Configs.informationFocusCode);
		dealHttpUntils_3.execute("");
	}

	private void findViews() {
		ll_titleImage = (LinearLayout) view.findViewById(R.id.ll_titleImage);
		lv_newinformation = (ListView) view
				.findViewById(R.id.lv_newinformation);
		lv_newinformation.setDividerHeight(0);
		// The position indexes mList directly, the same list the adapter was built from in
		// initView.
		lv_newinformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent intent = new Intent(mContext, LoadWebViewActivity.class);
				intent.putExtra("webViewUrl", mList.get(position).getPath());
				mContext.startActivity(intent);

			}
		});

	}

	private void initView() {
		// A new adapter is built because setInformationData swaps in a new list object instead of
		// filling the existing one.
		NewsInformationAdapter informationAdapter = new NewsInformationAdapter(mContext, mList);
		lv_newinformation.setAdapter(informationAdapter);
		informationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The banner timer belongs to this view's pager; a new view builds a new pager, which needs
		// its own adapter.
		if (timer != null) {
			timer.cancel();
		}
		titled = false;
	}

	/**
	 * Builds the banner and appends it to ll_titleImage each time a focus reply arrives. Its
	 * height is a fifth of the screen height when Build.MODEL contains "SM-N9200" and a quarter
	 * otherwise; for example, 1920 px gives 384 or 480.
	 */
	private void addTitleImage() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.addtitleimage1, null);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		pointLayout = (LinearLayout) view.findViewById(R.id.points);
		title = (TextView) view.findViewById(R.id.title);
		// 获取屏幕高度
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels;
		xinghao = Build.MODEL.trim();
		System.out.println("xinghao:" + xinghao);
		if (xinghao.contains("SM-N9200")) {
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, height / 5));// 屏幕高度/5
		} else {
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, height / 4));// 屏幕高度/4
		}
		initTitleView();
		ll_titleImage.addView(view);
		// Asks the pager's parents not to intercept touch events, so horizontal swipes reach the
		// pager.
		pager.requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * Order matters: the adapter is set first, then picSize and picIndex are reset, then the dots
	 * are drawn, then the timer is started.
	 */
	private void initTitleView() {
		if (mFocusList != null) {
			if (titled) {
				titleAdapter.setList(mFocusList);
				titleAdapter.notifyDataSetChanged();
				
			}else {
				titleAdapter = new TitleinformationImageAdapter(mFocusList, mContext);
				pager.setAdapter(titleAdapter);
				titled=true;
			    
			}
			
			picSize = mFocusList.size();
			picIndex = 0;
			handlePoints();
			// 开启定时器，每隔5秒跳转到下一张图
			if (timer != null && task != null) {
				timer.cancel();
				task.cancel();
			}
			timer = new Timer();
			task = new MTask();
			timer.schedule(task, 1000, INTERNAL);
		}
	}

	/**
	 * 轮播圆点的显示
	 * */
	private void handlePoints() {
		// Shows the first item's caption, adds one dot per item and highlights the first; last
		// must point at a dot, because onPageSelected resets it without a null check.
		if (mFocusList != null && mFocusList.size() > 0) {
			title.setText(mFocusList.get(0).getNewsName().trim());
			// 移除所有的ImageView
			if (pointLayout.getChildCount() > 0) {
				pointLayout.removeAllViews();
			}
			for (int i = 0; i < mFocusList.size(); i++) {
				ImageView p = new ImageView(mContext);
				LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are raw pixels, not dp.
				pa.setMargins(10, 0, 10, 3);
				p.setLayoutParams(pa);
				p.setImageResource(R.drawable.point_light);
				pointLayout.addView(p, i);
			}
			last = (ImageView) pointLayout.getChildAt(0);
			last.setImageResource(R.drawable.point);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		if (mFocusList != null && mFocusList.size() > 0) {
			last.setImageResource(R.drawable.point_light);
			// Example: with picSize 3, page 4 highlights dot 1 and shows item 1's caption.
			ImageView  current=(ImageView) pointLayout.getChildAt(arg0% picSize);
			current.setImageResource(R.drawable.point);
			title.setText(mFocusList.get(arg0% picSize).getNewsName().trim());
			// 把当前点赋值为last
			last= (ImageView) pointLayout.getChildAt(arg0
					% picSize);
			picIndex = arg0;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * run executes on the Timer's background thread, so it only posts what 0 and leaves the pager
	 * to the handler.
	 */
	private class MTask extends TimerTask {
		@Override
		public void run() {
			Message m = mHandler.obtainMessage(0);
			mHandler.sendMessage(m);
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// picIndex is the page index, not a slot, and is incremented before use, since
				// onPageSelected sets it back to the shown page; the dot and title lookups reduce it
				// with modulo picSize, so this only shows the full sequence if the pager adapter
				// accepts positions beyond the list size.
				pager.setCurrentItem(++picIndex, true);
				break;
			case 1:
				initView();
				break;
			case 2:
				// A reply that comes after the view is gone (the user left) builds no banner.
				if (getView() != null) {
					addTitleImage();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setInformationData(List<NewsInformationBean> list, int tag) {
		// A list that fails Configs.isList is dropped, so whatever is already shown stays; an
		// unknown tag is ignored.
		if (tag == Configs.informationCode) {
			if (Configs.isList(list)) {
				mList = list;
				mHandler.sendEmptyMessage(1);
			}
		} else if (tag == Configs.informationFocusCode) {
			if (Configs.isList(list)) {
				mFocusList = list;
				mHandler.sendEmptyMessage(2);
			}
		}
	}

}
