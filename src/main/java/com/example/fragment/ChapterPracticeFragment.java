/*
 * Shows a book's chapter-practice screen: a wave view with the answer-accuracy rate and an
 * expandable chapter list when the book is activated, or an activation prompt that opens a
 * code-entry popup when it is not. Requests made through DealHttpUntils_3 answer through callbacks
 * that store the result in a field and post a message code to mHandler, which applies it to the
 * views. Activation state comes from the permission map in ApplicationOfSY and the static fields
 * of Configs, which other screens also read and write. onResume restarts the loads each time, and
 * a "refreshFragment" broadcast can refresh the screen or open the popup.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.MyZhangjieListExpandableListViewAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.LoginBean;
import com.example.bean.MainJsonBean;
import com.example.bean.TongJiBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.CardBookInterface;
import com.example.interfaces.QuestionTongjiInterface;
import com.example.interfaces.YanzhengCodeInterface;
import com.example.interfaces.ZhangjieLianxiInterface;
import com.example.jwzt_sycbs_oil.OilPressActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.BitmapUtils;
import com.example.utils.Configs;
import com.example.weight.WaveLoadingView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 章节练习页面
 * 
 */
@SuppressLint("ValidFragment")
public class ChapterPracticeFragment extends Fragment implements QuestionTongjiInterface {

	private List<ZhangjielianxiBean> zhangjieList;
	private ExpandableListView expandableListView;
	private MyZhangjieListExpandableListViewAdapter adapter;
	private Context mContext;
	private final String tag = "ChapterPracticeFragment";
	private List<MainJsonBean> mCardBookList;
	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private WaveLoadingView mWaterWaveView;
	private LinearLayout ll_bg;
	private LinearLayout ll_yuan1;
	private LinearLayout ll_yuan2;
	private LinearLayout ll_yuan3;
	private View mMenuView;
	private EditText et_yanzhengCode;
	private TextView queding;
	private TextView quxiao;
	/**
	 * Permission flags keyed by book or subject ID, reloaded from ApplicationOfSY by initView and
	 * by message 4; a true entry for Configs.BookId unlocks the practice layout.
	 */
	private Map<String, Boolean> map;
	private List<MainJsonBean> listBook;
	private String mYanzhengdata;
	private TongJiBean mTongJiBean;
	/**
	 * correctPercent is the rounded share of right answers and lastPercent is its complement; the
	 * wave is filled to lastPercent, or to 100 when correctPercent is 0.
	 */
	private int correctPercent;
	private int lastPercent;
	private TextView tv_datishuliang;
	private TextView tv_zhengquenum;
	private TextView tv_cuotinum;
	private View view;
	private MyBroadcast myBroadcast;
	/**
	 * Each network callback stores its result in a field and posts a code here so the views change
	 * on the handler's thread: 0 is statistics, 1 a broadcast refresh, 2 the chapter list, 3 an
	 * activation answer and 4 the activated card books.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mTongJiBean != null) {
					tv_datishuliang.setText(mTongJiBean.getSum());
					tv_zhengquenum.setText(mTongJiBean.getRight());
					tv_cuotinum.setText(mTongJiBean.getWrong());
					int right = Integer.parseInt(mTongJiBean.getRight());
					int sum = Integer.parseInt(mTongJiBean.getSum());
					// getRight and getSum must hold integer text, or parseInt throws here. With
					// sum 0 only lastPercent is reset and correctPercent keeps its earlier value.
					// For example, 7 right out of 9 gives 77.78, rounded half-up to 78, so
					// lastPercent is 22.
					if (sum == 0) {
						lastPercent = 0;
					} else {
						float percent = (float) right / (float) sum;
						double value = 100f * percent;
						double bd = new BigDecimal(value).setScale(0,
								BigDecimal.ROUND_HALF_UP).doubleValue();
						correctPercent = (int) bd;
						lastPercent = 100 - correctPercent;
					}
					initView();
				}
				break;
			case 1:
				initView();
				getZhangjieData();
				break;
			case 2:
				// init makes the list visible, so initView runs after it to hide the list again
				// when the book is not activated.
				init();
				initView();
				break;
			case 3:
				// Only "0" unlocks the book: it sets the book's flag, changes Configs.tag and
				// reloads the chapters and activated books. "2", "3", "4" and "404" each show a
				// message, and any other answer does nothing.
				if (mYanzhengdata.equals("0")) {
					Toast.makeText(mContext, "\u6fc0\u6d3b\u6210\u529f", Toast.LENGTH_SHORT).show();
					map.put(Configs.BookId, true);
					Configs.tag = "chushihua";
					initView();
					getZhangjieData();
					getCardBook();
				} else if (mYanzhengdata.equals("2")) {
					Toast.makeText(mContext, "\u7cfb\u7edf\u9519\u8bef", Toast.LENGTH_SHORT).show();
				} else if (mYanzhengdata.equals("3")) {
					Toast.makeText(mContext, "\u5df2\u88ab\u5176\u5b83\u7528\u6237\u6fc0\u6d3b", Toast.LENGTH_SHORT)
							.show();
				} else if (mYanzhengdata.equals("4")) {
					Toast.makeText(mContext, "\u672c\u6279\u6fc0\u6d3b\u7801\u5df2\u6fc0\u6d3b", Toast.LENGTH_SHORT)
							.show();
				} else if (mYanzhengdata.equals("404")) {
					Toast.makeText(mContext, "\u6b64\u6fc0\u6d3b\u7801\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 4:
				map = ApplicationOfSY.getIsBookpermissionMap();
				listBook = ApplicationOfSY.getList();
				// Marks each subject in the application's book list whose subject ID matches an
				// activated card book; this loop never sets a flag to false.
				for (int j = 0; j < mCardBookList.size(); j++) {
					for (int k = 0; k < listBook.size(); k++) {
						if (mCardBookList.get(j).getSubjectId()
								.equals(listBook.get(k).getSubjectId())) {
							map.put(listBook.get(k).getSubjectId(), true);
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * The receiver is registered with the passed context here and unregistered in onDestroy.
	 */
	@SuppressLint("ValidFragment")
	public ChapterPracticeFragment(Context context) {
		// Setting Configs.currentFragment here lets the receiver's refresh check pass for this
		// instance until another screen overwrites the value.
		mContext = context;
		zhangjieList = new ArrayList<>();
		mCardBookList = new ArrayList<>();
		Configs.currentFragment = tag;
		myBroadcast = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refreshFragment");
		mContext.registerReceiver(myBroadcast, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// view must be assigned before findViews, which looks up every widget inside it.
		view = inflater
				.inflate(R.layout.fragment_questionbank, container, false);
		findViews();
		return view;
	}

	/**
	 * 获得统计数据
	 */
	private void getTongjiData() {
		// Passing the fragment itself as the listener routes the answer to setquestiontongji.
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				ChapterPracticeFragment.this, Configs.getUserIdAndUserName(),
				Configs.questionIndexCode);
		dealHttpUntils_3.execute("");
	}

	/**
	 * 获得已激活的书籍数据
	 */
	private void getCardBook() {
		// Without a logged-in user no request is made and mCardBookList keeps its previous
		// content.
		LoginBean loginBean = ApplicationOfSY.getClientUser();
		if (loginBean != null) {
			DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
					new CardBookInterface() {

						@Override
						public void setCardBook(List<MainJsonBean> list,
								int Code) {
							// A different code or a list rejected by Configs.isList is dropped
							// without posting a message.
							if (Code == Configs.SecurityCodeCode
									&& Configs.isList(list)) {
								mCardBookList = list;
								mHandler.sendEmptyMessage(4);
							}
						}
					}, loginBean.getUserId(), Configs.SecurityCodeCode);
			dealHttpUntils_3.execute("");
		}
	}

	/**
	 * 获得章节练习数据
	 */
	private void getZhangjieData() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				new ZhangjieLianxiInterface() {
					@Override
					public void setZhangjielianxiData(
							List<ZhangjielianxiBean> mList, int Code) {
						// A null list or a different code leaves the previous chapter list in
						// place.
						if (Code == Configs.zhangjielianxiCode && mList != null) {
							zhangjieList = mList;
							mHandler.sendEmptyMessage(2);
						}
					}
				}, Configs.fielId, Configs.getUserIdAndUserName(),
				Configs.zhangjielianxiCode);
		dealHttpUntils_3.execute("");
	}

	/**
	 * 初始化
	 */
	@SuppressLint("NewApi")
	private void findViews() {
		// Runs from both onCreateView and onResume, so every lookup and listener is repeated; only
		// the popup layout survives across calls.
		mWaterWaveView = (WaveLoadingView) view.findViewById(R.id.wave_view);
		tv_datishuliang = (TextView) view.findViewById(R.id.tv_datishuliang);
		tv_zhengquenum = (TextView) view.findViewById(R.id.tv_zhengquenum);
		tv_cuotinum = (TextView) view.findViewById(R.id.tv_cuotinum);
		ll_yuan1 = (LinearLayout) view.findViewById(R.id.ll_yuan1);
		ll_yuan2 = (LinearLayout) view.findViewById(R.id.ll_yuan2);
		ll_yuan3 = (LinearLayout) view.findViewById(R.id.ll_yuan3);
		ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
		ll_bg.setBackground(BitmapUtils.readBitMap2Drawable(mContext,
				R.drawable.tikubg));
		// The activation popup layout is inflated once and reused by the popup, also when the
		// views are looked up again on resume.
		if (mMenuView == null) {
			inflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.activationcode, null);
		}
		expandableListView = (ExpandableListView) view
				.findViewById(R.id.epdl_zhangjielianxi);
		expandableListView.setCacheColorHint(Color.TRANSPARENT);
		expandableListView.setGroupIndicator(null);
		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Returning false leaves child clicks unconsumed.
						return false;
					}
				});
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 返回true表示消费点击事件，分组不再展开或收起
				return true;
			}
		});
		mWaterWaveView.setOnClickListener(new View.OnClickListener() {

			// 激活
			@Override
			public void onClick(View v) {
				// The popup opens only while the centre title holds the same label that the locked
				// branches of initView and onResume set.
				if (mWaterWaveView.getCenterTitle().equals("\u6fc0\u6d3b")) {
					ShowPopuWindow();
				}
			}
		});

	}

	/**
	 * 弹出输入激活码对话框
	 */
	private void ShowPopuWindow() {
		// The popup is built once around mMenuView, which findViews must already have inflated.
		// The button listeners are set again on each show and replace the previous ones.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mMenuView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.showAtLocation(mWaterWaveView, Gravity.CENTER, 0, 0);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		queding = (TextView) mMenuView.findViewById(R.id.queding);
		quxiao = (TextView) mMenuView.findViewById(R.id.quxiao);
		et_yanzhengCode = (EditText) mMenuView
				.findViewById(R.id.et_activationCode);
		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is sent before the popup closes; the answer arrives later as message 3.
				getyanzhengma();
				popupWindow.dismiss();
			}
		});

		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 提交激活码进行验证
	 */
	private void getyanzhengma() {
		LoginBean registerBean = ApplicationOfSY.getClientUser();
		String yanzhengCode = et_yanzhengCode.getText().toString();
		// Nothing is sent when no user is logged in.
		if (registerBean != null) {
			if (yanzhengCode != null) {
				DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(
						mContext, new YanzhengCodeInterface() {

							@Override
							public void setYanzhengCode(String SecurityCode,
									int yanzhengmaCode) {
								// Only an answer with the matching code that passes
								// Configs.isString reaches message 3.
								if (yanzhengmaCode == Configs.yangzhengmaCode
										&& Configs.isString(SecurityCode)) {
									mYanzhengdata = SecurityCode;
									mHandler.sendEmptyMessage(3);
								}
							}
						}, yanzhengCode, registerBean.getUserId(),
						registerBean.getUsername(), Configs.yangzhengmaCode);
				dealHttpUntils_3.execute("");
			}
		}

	}

	/**
	 * 初始化已经激活的背景和波浪图
	 */
	private void initView() {
		// A true flag shows the rate layout; a false flag or a missing key shows the locked layout
		// with the circles and the list hidden.
		map = ApplicationOfSY.getIsBookpermissionMap();
		if (map.containsKey(Configs.BookId)) {
			if (map.get(Configs.BookId)) {
				// For example, correctPercent 78 gives progress 22 and the title "78%", while
				// correctPercent 0 fills the wave to 100.
				if (correctPercent == 0) {
					mWaterWaveView.setProgressValue(100);
				} else {
					mWaterWaveView.setProgressValue(lastPercent);
				}
				mWaterWaveView.setTopTitle(correctPercent + "%");
				mWaterWaveView.setTopTitleSize(40);
				mWaterWaveView.setCenterTitle("________________");
				mWaterWaveView.setCenterTitleColor(Color.parseColor("#cf5a16"));
				mWaterWaveView.setCenterTitleSize(12);
				mWaterWaveView.setBottomTitle("\u7b54\u9898\u6b63\u786e\u7387");
				ll_yuan1.setVisibility(View.VISIBLE);
				ll_yuan2.setVisibility(View.VISIBLE);
				ll_yuan3.setVisibility(View.VISIBLE);
				expandableListView.setVisibility(View.VISIBLE);
			} else {
				mWaterWaveView.setProgressValue(0);
				mWaterWaveView.setTopTitle("");
				mWaterWaveView.setCenterTitle("\u6fc0\u6d3b");
				mWaterWaveView.setCenterTitleColor(Color.WHITE);
				mWaterWaveView.setCenterTitleSize(50);
				mWaterWaveView.setBottomTitle("");
				ll_yuan1.setVisibility(View.GONE);
				ll_yuan2.setVisibility(View.GONE);
				ll_yuan3.setVisibility(View.GONE);
				expandableListView.setVisibility(View.GONE);
			}
		} else {
			mWaterWaveView.setProgressValue(0);
			mWaterWaveView.setTopTitle("");
			mWaterWaveView.setCenterTitle("\u6fc0\u6d3b");
			mWaterWaveView.setCenterTitleColor(Color.WHITE);
			mWaterWaveView.setCenterTitleSize(50);
			mWaterWaveView.setBottomTitle("");
			ll_yuan1.setVisibility(View.GONE);
			ll_yuan2.setVisibility(View.GONE);
			ll_yuan3.setVisibility(View.GONE);
			expandableListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化ExpandableListView
	 */
	private void init() {
		expandableListView.setVisibility(View.VISIBLE);
		adapter = new MyZhangjieListExpandableListViewAdapter(mContext,
				zhangjieList);
		expandableListView.setAdapter(adapter);
		expandableListView.setDividerHeight(0);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("jiazaiguochegncharpteroracticefragment");
		// Marking this fragment as current again lets the broadcast receiver refresh it.
		Configs.currentFragment = tag;
		((OilPressActivity) getActivity()).setTitle("main");
		// Views are looked up again and both requests restart on every resume; their results later
		// rerun initView through mHandler.
		findViews();
		initView();
		getZhangjieData();
		getTongjiData();
		// Configs.tag sets the layout right away, without checking the permission map: "type"
		// forces the locked look and any other value the unlocked one, until a handler message
		// calls initView again.
		if (Configs.tag.equals("type")) {
			mWaterWaveView.setProgressValue(0);
			mWaterWaveView.setTopTitle("");
			mWaterWaveView.setCenterTitle("\u6fc0\u6d3b");
			mWaterWaveView.setCenterTitleColor(Color.WHITE);
			mWaterWaveView.setCenterTitleSize(50);
			mWaterWaveView.setBottomTitle("");
			ll_yuan1.setVisibility(View.GONE);
			ll_yuan2.setVisibility(View.GONE);
			ll_yuan3.setVisibility(View.GONE);
			expandableListView.setVisibility(View.GONE);
			((OilPressActivity) getActivity()).setTitle("main");
		} else {
			if (correctPercent == 0) {
				mWaterWaveView.setProgressValue(100);
			} else {
				mWaterWaveView.setProgressValue(lastPercent);
			}
			mWaterWaveView.setTopTitle(correctPercent + "%");
			mWaterWaveView.setTopTitleSize(40);
			mWaterWaveView.setCenterTitle("________________");
			mWaterWaveView.setCenterTitleColor(Color.parseColor("#cf5a16"));
			mWaterWaveView.setCenterTitleSize(12);
			mWaterWaveView.setBottomTitle("\u7b54\u9898\u6b63\u786e\u7387");
			ll_yuan1.setVisibility(View.VISIBLE);
			ll_yuan2.setVisibility(View.VISIBLE);
			ll_yuan3.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.VISIBLE);
			((OilPressActivity) getActivity()).setTitle1("callback");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in the constructor and uses the same context.
		mContext.unregisterReceiver(myBroadcast);
	}

	/**
	 * 获取统计信息
	 */
	@Override
	public void setquestiontongji(TongJiBean t, int Code) {
		// Results that carry a different code are dropped.
		if (Code == Configs.questionIndexCode) {
			mTongJiBean = t;
			mHandler.sendEmptyMessage(0);
		}
	}

	private class MyBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			/**
			 * 刷新UI界面
			 */
			if (Configs.currentFragment.equals(tag)) {
				// A refresh happens only when this fragment is the current one, but the activation
				// popup opens whenever Configs.tag is "jihuo".
				mHandler.sendEmptyMessage(1);
			}
			if (Configs.tag.equals("jihuo")) {
				ShowPopuWindow();
			}

		}

	}

}
