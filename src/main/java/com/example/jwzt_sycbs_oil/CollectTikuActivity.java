/*
 * Shows the user's collected question banks. onCreate starts a DealHttpUntils_3 request with the
 * collect code, and the reply comes back through setMyCollect, which stores the list and posts
 * message 0 to mHandler. initView then totals each bean's count into tv_collectnum and fills the
 * ListView. Tapping the header text opens DoQuestionActivity for all collected questions; tapping
 * a row opens it for that row's bank id.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.MyCollecttikuAdapter;
import com.example.bean.MyCollectBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.MyCollectInterface;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollectTikuActivity extends Activity implements MyCollectInterface{
	
	private ListView lv_kaodian;
	private TextView title,tv_looktimu,tv_collectnum;
	private ImageView back;
	
	private List<MyCollectBean> mList;
	
	/**
	 * Running total of the count values in mList; it starts at 0 and initView adds to it.
	 */
	private int sum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collecttiku);
		mList=new ArrayList<>();
		findViews();
		// Runs after findViews because the reply leads to initView, which uses the views found
		// there.
		getCollectData();
	}

	private void findViews() {
		lv_kaodian=(ListView)findViewById(R.id.lv_collectkaodian);
		title=(TextView)findViewById(R.id.tv_title);
		title.setText("我的收藏");
		tv_looktimu=(TextView)findViewById(R.id.tv_looktimu);
		tv_collectnum=(TextView)findViewById(R.id.tv_collectnum);
		
		back=(ImageView)findViewById(R.id.img_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//返回
				finish();
			}
		});
		tv_looktimu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//查看合集
				Intent intent=new Intent(CollectTikuActivity.this, DoQuestionActivity.class);
				intent.putExtra("tag", "collectalltiku");
				startActivity(intent);
			}
		});
		
		lv_kaodian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//查看单个题库
				Intent intent=new Intent(CollectTikuActivity.this, DoQuestionActivity.class);
				intent.putExtra("tag", "collecttiku");
				// position indexes mList, the same list given to the adapter in initView, so each
				// row lines up with its bean.
				intent.putExtra("tikuId", mList.get(position).getFieldId());
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * Lets setMyCollect hand off view updates by message, so initView runs on the thread that owns
	 * this Handler, the one that created the activity.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				initView();
				
				break;

			default:
				break;
			}
		}

		

		
		
	};

	private void initView() {
		for(int i=0;i<mList.size();i++){
			// Each count arrives as a string: counts "3" and "5" give sum 8. Integer.parseInt
			// throws on anything that is not a whole number.
			int num=Integer.parseInt(mList.get(i).getCount());
			sum=sum+num;
		}
		tv_collectnum.setText(sum+"");
		
		MyCollecttikuAdapter adapter=new MyCollecttikuAdapter(this, mList);
		lv_kaodian.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	
	
	private void getCollectData() {
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this, Configs.getUserIdAndUserName(), Configs.collectCode);
		dealHttpUntils_3.execute("");
	}

	@Override
	public void setMyCollect(List<MyCollectBean> list, int code) {
		// Replies with another request code, or a list Configs.isList rejects, are ignored, so the
		// list and total stay as they were.
		if(code==Configs.collectCode){
			if(Configs.isList(list)){
				mList=list;
				mHandler.sendEmptyMessage(0);
			}
		}
	}

	

	@Override
	public void onResume() {
		super.onResume();
		// Reports resume and pause of this screen to the MobclickAgent analytics library.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
}
