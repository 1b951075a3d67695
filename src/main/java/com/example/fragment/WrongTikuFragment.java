/*
 * Shows a wrong-question practice screen with a list of points from one request and two count
 * labels from another, both keyed by Configs.fielId. Each request is a DealHttpUntils_3 task. Its
 * callback only stores the result and posts a message to mHandler, and mHandler then updates the
 * views. Requests run on create, on every resume, and when a refresh broadcast arrives while
 * Configs.currentFragment still equals this fragment's tag, which onResume sets.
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
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.WrongtikuAdapter;
import com.example.bean.WrongtikuBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.GetDomainNameinterface;
import com.example.interfaces.WrongTikuInterface;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor registers a receiver for "refreshFragment" on the given Context, so refresh
 * broadcasts can arrive before any view exists; onDestroy unregisters it.
 */
@SuppressLint("ValidFragment")
public class WrongTikuFragment extends Fragment implements WrongTikuInterface {
	private View view;
	private ListView lv_kaodian;
	private TextView tv_random, tv_num, tv_wrongnum;
	/**
	 * Replaced by each non-null list response; the item click handler indexes it by row position,
	 * so it must stay the list the current adapter was built from.
	 */
	private List<WrongtikuBean> mList;
	private Map<String, String> map = new HashMap<String, String>();
	private Context mContext;
	private final String tag = "WrongTikuFragment";

	public WrongTikuFragment(Context context) {
		mContext = context;
		myBroadcast = new MyBroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refreshFragment");
		mContext.registerReceiver(myBroadcast, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_wrongtiku, container, false);
		mList = new ArrayList<WrongtikuBean>();
		findViews();
		// Both requests are fired here and again from onResume, which follows onCreateView, so the
		// list and labels show whichever response arrives last.
		getWrongpractice(Configs.fielId);
		getWrongInfo(Configs.fielId);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("jiazaiguochegnwrongtikufragment");
		// Marks this fragment as current so MyBroadcast acts on refresh broadcasts; any other
		// value written here makes the receiver ignore them.
		Configs.currentFragment = tag;
		getWrongpractice(Configs.fielId);
		getWrongInfo(Configs.fielId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in the constructor and uses the same Context it was
		// registered on.
		mContext.unregisterReceiver(myBroadcast);
	}

	private void getWrongInfo(String fielId) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				new GetDomainNameinterface() {

					@Override
					public void setDomainName(Map<String, String> m, int code) {
						// Only responses tagged with WrongTiKuCode are taken; the map is stored
						// here and read later on the handler's thread by message 2.
						if (code == Configs.WrongTiKuCode) {
							map = m;
							mHandler.sendEmptyMessage(2);
						}
					}
				}, Configs.WrongTiKuCode, fielId, Configs.getUserIdAndUserName());
		dealHttpUntils_3.execute("");
	}

	private void findViews() {
		lv_kaodian = (ListView) view.findViewById(R.id.lv_kaodian);
		tv_random = (TextView) view.findViewById(R.id.tv_random);
		tv_num = (TextView) view.findViewById(R.id.tv_num);
		tv_wrongnum = (TextView) view.findViewById(R.id.tv_wrongnum);
		lv_kaodian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, DoQuestionActivity.class);
				intent.putExtra("tag", "wrongtiku");
				intent.putExtra("tikuId", Configs.fielId);
				// The row's point id is sent under the "zhangjieId" key; position indexes mList,
				// which matches the adapter because initView builds each adapter from it.
				intent.putExtra("zhangjieId", mList.get(position).getPointId());
				startActivity(intent);
			}
		});
		tv_random.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DoQuestionActivity.class);
				intent.putExtra("tag", "wrongtikurandom");
				intent.putExtra("tikuId", Configs.fielId);
				// The count travels as the string "20", not an int extra, so the receiving side
				// must read it as a string.
				intent.putExtra("wrongnum", "20");
				startActivity(intent);
			}
		});
	}

	/**
	 * Request callbacks only post messages here, so view work runs on the looper of the thread
	 * that created the fragment. Message 0 rebuilds the list and message 1 refetches both
	 * requests. Message 2 copies "sum" into tv_wrongnum and "count" into tv_num, and leaves a
	 * label unchanged when its key is absent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			// 收到刷新广播后重新获取信息
			case 1:
				getWrongpractice(Configs.fielId);
				getWrongInfo(Configs.fielId);
				break;
			case 2:
				if (map.containsKey("sum"))
					tv_wrongnum.setText(map.get("sum"));
				if (map.containsKey("count"))
					tv_num.setText(map.get("count"));
				break;
			}
		};
	};

	private void initView() {
		// Skips the update while findViews has not run yet, since the list view is still null
		// then.
		if (lv_kaodian != null) {
			WrongtikuAdapter adapter = new WrongtikuAdapter(mContext, mList);
			lv_kaodian.setAdapter(adapter);
			// A fresh adapter is set for every list response instead of refreshing an existing
			// one.
			adapter.notifyDataSetChanged();
		}
	}

	// 获取考点错题练习信息
	private void getWrongpractice(String tikuid) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, tikuid, Configs.getUserIdAndUserName(),
				Configs.wrongTikuCode);
		dealHttpUntils_3.execute("");
	}

	@Override
	public void setWrongTiku(List<WrongtikuBean> list, int code) {
		if (code == Configs.wrongTikuCode) {
			// A null list is ignored, so the previous list stays on screen.
			if (list != null) {
				mList = list;
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * 接收刷新广播后重新查询信息。
	 */
	private MyBroadcast myBroadcast;

	private class MyBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are dropped unless this fragment was the last to set currentFragment in
			// onResume.
			if (Configs.currentFragment.equals(tag)) {
				mHandler.sendEmptyMessage(1);
			}
		}
	}
}
