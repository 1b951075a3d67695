/*
 * Shows two exam lists, mock papers and randomly assembled papers, and opens DoQuestionActivity
 * for the paper the user picks. Each list is requested through DealHttpUntils_3 with its own
 * request code. The replies come back through setMouNiShitiData, which stores the list and posts a
 * message to mHandler. The handler then binds the adapters and shows or hides the random section.
 * Both requests are sent when the view is created, on every onResume, and whenever a
 * "refreshFragment" broadcast arrives while Configs.currentFragment names this fragment.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.MoniRandomAdapter;
import com.example.adapter.MonishitiAdapter;
import com.example.bean.MOnishitiBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.MouNishitiInterface;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MoniShitiFragment extends Fragment implements MouNishitiInterface {
	/** 布局资源 **/
	private View view;
	private ListView lv_monishiti;
	private ListView lv_monishiti_level;
	/** 布局资源 **/
	/** JavaBean资源 **/
	private List<MOnishitiBean> mList;
	/**
	 * Each random-paper reply replaces this list rather than adding to it, and the start button
	 * reads only its first entry.
	 */
	private List<MOnishitiBean> mRadomList;
	/** Adatper资源 **/
	MonishitiAdapter adapter;
	MoniRandomAdapter moniRandomAdapter;
	/** Adapter资源 **/
	/** 其他资源 **/
	private Context mContext;
	private LinearLayout ll_showMoni;
	private LinearLayout ll_dianjiceshi;
	private LinearLayout ll_radomzujuan;
	/** 其他资源 **/
	/** 广播资源 **/
	private MyBroadcast myBroadcast;
	/** 广播资源 **/
	private TextView tv_lookradomtimu;
	/**
	 * Must equal the value onResume writes to Configs.currentFragment, or the broadcast receiver
	 * never triggers a reload.
	 */
	private final String tag = "MoniShitiFragment";

	/**
	 * The receiver is registered on the passed context as soon as the fragment is built, before
	 * any view exists; onDestroy unregisters it.
	 */
	public MoniShitiFragment(Context mContext) {
		super();
		this.mContext = mContext;
		mList = new ArrayList<MOnishitiBean>();
		mRadomList = new ArrayList<MOnishitiBean>();
		myBroadcast = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refreshFragment");
		// Because this runs in the constructor, mContext must be non-null when the fragment is
		// built, and each new instance registers its own receiver on that context.
		mContext.registerReceiver(myBroadcast, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_monishiti, container, false);
		findViews();
		// The two requests are independent. setMouNiShitiData tells each reply apart by its code,
		// and each reply touches only its own list and views, so the order they arrive in does not
		// matter.
		getData();
		getData1();
		return view;
	}

	private void getData() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, Configs.getUserIdAndUserName(), Configs.monishitiCode);
		dealHttpUntils_3.execute("");
	}

	private void getData1() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, Configs.getUserIdAndUserName(), Configs.monishitiRadomCode);
		dealHttpUntils_3.execute("");
	}

	private void findViews() {
		System.out.println(view + "=================1");
		lv_monishiti = (ListView) view.findViewById(R.id.lv_monishiti);
		System.out.println(view + "=================2");
		lv_monishiti_level = (ListView) view
				.findViewById(R.id.lv_monishiti_level);
		ll_showMoni = (LinearLayout) view.findViewById(R.id.ll_showMoni);
		ll_dianjiceshi = (LinearLayout) view.findViewById(R.id.ll_dianjiceshi);
		ll_radomzujuan = (LinearLayout) view.findViewById(R.id.ll_radomzujuan);
		tv_lookradomtimu = (TextView) view.findViewById(R.id.tv_lookradomtimu);
		// Only the mock-paper list gets an item listener; none is set on lv_monishiti_level here.
		tv_lookradomtimu.setOnClickListener(radomClickListener);
		lv_monishiti.setOnItemClickListener(monishitiClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("jiazaiguochegnmoniFragment");
		// Marks this fragment as current so a later refreshFragment broadcast reloads it. On first
		// display, the reloads below repeat the requests already sent from onCreateView.
		Configs.currentFragment = "MoniShitiFragment";
		getData();
		getData1();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(myBroadcast);
	}

	/**
	 * The first reply creates and attaches the adapter. Later replies only swap its data, so the
	 * ListView keeps the same adapter.
	 */
	private void initView() {
		if (adapter != null) {
			adapter.refreshData(mList);
		} else {
			adapter = new MonishitiAdapter(mContext, mList);
			lv_monishiti.setAdapter(adapter);
		}
	}

	/**
	 * Built with the fragment on the constructing thread's looper, so replies and broadcasts
	 * become view work on that thread. Code 0 binds the mock list, 1 re-requests both lists, 2
	 * shows or hides the random section, and 3 hides it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			case 1:
				getData();
				getData1();
				break;
			case 2:
				if (mRadomList.size() > 0) {
					ll_dianjiceshi.setVisibility(View.VISIBLE);
					ll_radomzujuan.setVisibility(View.VISIBLE);
					if (moniRandomAdapter == null) {
						moniRandomAdapter = new MoniRandomAdapter(
								getActivity(), mRadomList);
						lv_monishiti_level.setAdapter(moniRandomAdapter);
					} else {
						moniRandomAdapter.refreshData(mRadomList);
					}
					// ll_showMoni is made visible here but never hidden in this class, so it stays
					// shown after a later empty reply.
					ll_showMoni.setVisibility(View.VISIBLE);
				} else {
					ll_dianjiceshi.setVisibility(View.GONE);
					ll_radomzujuan.setVisibility(View.GONE);
				}

				break;
			case 3:
				ll_dianjiceshi.setVisibility(View.GONE);
				ll_radomzujuan.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * A null mock-paper reply is ignored and the old list stays on screen. A random reply that
	 * Configs.isList rejects instead posts message 3, which hides the random section.
	 */
	@Override
	public void setMouNiShitiData(List<MOnishitiBean> list, int code) {
		if (code == Configs.monishitiCode) {
			if (list != null) {
				mList = list;
				mHandler.sendEmptyMessage(0);
			}
		} else if (code == Configs.monishitiRadomCode) {
			if (Configs.isList(list)) {
				mRadomList = list;
				mHandler.sendEmptyMessage(2);
			} else {
				mHandler.sendEmptyMessage(3);
			}

		}
	}

	private class MyBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Configs.currentFragment is shared state. The broadcast reloads data only while its
			// value equals tag, which onResume sets.
			if (Configs.currentFragment.equals(tag)) {
				mHandler.sendEmptyMessage(1);
			}
		}

	}

	private View.OnClickListener radomClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (Configs.isList(mRadomList)) {
				Intent intent = new Intent(mContext, DoQuestionActivity.class);
				intent.putExtra("tag", "monikaoshi");
				// The random section starts a single paper, built from the first entry's exam id
				// and paper id.
				intent.putExtra("examId", mRadomList.get(0).getExamId());
				intent.putExtra("ExamPaperId", mRadomList.get(0).getExamPaperId());
				startActivity(intent);
			} else {
				Toast.makeText(mContext, "没有随机练习试题", Toast.LENGTH_SHORT)
						.show();
			}

		}
	};

	AdapterView.OnItemClickListener monishitiClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Intent intent = new Intent(mContext, DoQuestionActivity.class);
			intent.putExtra("tag", "monikaoshi");
			// position indexes mList directly, which lines up with the rows because initView binds
			// that same list to the adapter.
			intent.putExtra("examId", mList.get(position).getExamId());
			intent.putExtra("ExamPaperId", mList.get(position).getExamPaperId());
			startActivity(intent);

		}
	};
}
