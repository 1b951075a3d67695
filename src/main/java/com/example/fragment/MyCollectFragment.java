/*
 * Shows the user's collected questions, grouped in a SwipeListView with a total count, and opens
 * DoQuestionActivity either for all collected questions or for one group. The list is fetched
 * through DealHttpUntils_3 on every onResume. setMyCollect keeps an accepted reply and posts
 * message 0, and mHandler then runs initView to sum the counts and bind a fresh adapter. Nothing
 * is fetched in onCreateView, so the list stays empty until the first reply after resume.
 */
package com.example.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.adapter.MyCollecttikuAdapter;
import com.example.bean.MyCollectBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.MyCollectInterface;
import com.example.jwzt_sycbs_oil.DoQuestionActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.weight.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends Fragment implements MyCollectInterface {
	/** 布局资源 **/
	private View view;
	private SwipeListView lv_kaodian;
	private TextView tv_looktimu;
	private TextView tv_collectnum;
	/** 布局资源 **/
	/** JavaBean资源 **/
	private List<MyCollectBean> mList;

	/** 其他资源 **/
	private Context mContext;
	/**
	 * Reset to zero before each recount, so a repeated reply never adds onto an old total.
	 */
	private int sum;

	/** 其他资源 **/

	public MyCollectFragment(Context mContext) {
		super();
		this.mContext = mContext;
		mList = new ArrayList<MyCollectBean>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_collecttiku, container, false);
		findViews();
		return view;
	}

	private void findViews() {
		lv_kaodian = (SwipeListView) view.findViewById(R.id.lv_collectkaodian);
		tv_looktimu = (TextView) view.findViewById(R.id.tv_looktimu);
		tv_collectnum = (TextView) view.findViewById(R.id.tv_collectnum);
		tv_looktimu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DoQuestionActivity.class);
				intent.putExtra("tag", "collectalltiku");
				startActivity(intent);
			}
		});

		lv_kaodian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, DoQuestionActivity.class);
				intent.putExtra("tag", "collecttiku");
				// Passes the tapped group's field id as tikuId, while the button above passes only
				// its tag.
				intent.putExtra("tikuId", mList.get(position).getFieldId());
				startActivity(intent);

			}
		});

	}

	private void initView() {
		sum = 0;
		for (int i = 0; i < mList.size(); i++) {
			// Each count arrives as a string. For counts "3" and "5" the total shown is 8, and a
			// non-numeric count makes parseInt throw NumberFormatException.
			int num = Integer.parseInt(mList.get(i).getCount());
			sum = sum + num;
		}
		tv_collectnum.setText(sum + "");
		// A new adapter is built and set on every reply rather than refreshed.
		MyCollecttikuAdapter adapter = new MyCollecttikuAdapter(mContext, mList);
		lv_kaodian.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * 从新刷新
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		getCollectData();
	}

	private void getCollectData() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(mContext,
				this, Configs.getUserIdAndUserName(), Configs.collectCode);
		dealHttpUntils_3.execute("");

	}

	@Override
	public void setMyCollect(List<MyCollectBean> list, int code) {
		if (code == Configs.collectCode) {
			// A reply that Configs.isList rejects posts no message, so the previous list and total
			// stay on screen.
			if (Configs.isList(list)) {
				mList = list;
				mHandler.sendEmptyMessage(0);
			}

		}
	}
}
