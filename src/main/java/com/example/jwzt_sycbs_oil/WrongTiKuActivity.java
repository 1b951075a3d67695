/*
 * Lists the wrong-answer points of one question bank, named by the tikuId extra, and opens
 * question practice from them. getWrongpractice sends the request, setWrongTiku takes the list and
 * posts message 0, and mHandler then builds the adapter from mList. A tapped row opens
 * DoQuestionActivity for that point, and the random button opens it for the whole bank with a
 * count of 20.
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

import com.example.adapter.WrongtikuAdapter;
import com.example.bean.WrongtikuBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.WrongTikuInterface;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WrongTiKuActivity extends Activity implements WrongTikuInterface{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrongtiku);
		
		// mList starts empty and is replaced only when setWrongTiku accepts a list.
		mList = new ArrayList<WrongtikuBean>();
		// tikuId is passed to the request and to every question intent.
		tikuId=getIntent().getStringExtra("tikuId");
	findViews();
	//请求网络获取错题库信息
	getWrongpractice(tikuId);
	
		
		
		
	}
	

	
	private void findViews() {
		lv_kaodian=(ListView) findViewById(R.id.lv_kaodian);
		title=(TextView) findViewById(R.id.tv_title);
		back=(ImageView) findViewById(R.id.img_back);
		tv_random=(TextView) findViewById(R.id.tv_random);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("错题题库");
		
		lv_kaodian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent=new Intent(WrongTiKuActivity.this,DoQuestionActivity.class);
				intent.putExtra("tag", "wrongtiku");
				intent.putExtra("tikuId", tikuId);
				// position indexes mList, the same list the adapter was built from.
				intent.putExtra("zhangjieId",mList.get(position).getPointId() );
				
				startActivity(intent);
			}
		});
		
		tv_random.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(WrongTiKuActivity.this,DoQuestionActivity.class);
				intent.putExtra("tag", "wrongtikurandom");
				intent.putExtra("tikuId", tikuId);
				// The count is sent as the string "20", not as an int.
				intent.putExtra("wrongnum", "20");
				startActivity(intent);
			}
		});
		
		
		
		
	}
	/**
	 * 
	 *通过数据初始化View
	 */
private void initView() {
	// A new adapter is made on each call, over the current mList.
	WrongtikuAdapter adapter=new WrongtikuAdapter(this, mList);
	lv_kaodian.setAdapter(adapter);
	adapter.notifyDataSetChanged();
}
	/**
	 * 
	 *从网络获取错题库信息
	 * @param tikuid 题库id
	 */
	private void getWrongpractice(String tikuid) {
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(WrongTiKuActivity.this, WrongTiKuActivity.this, tikuid,Configs.getUserIdAndUserName(), Configs.wrongTikuCode);
		dealHttpUntils_3.execute("");
		
	}
	/**
	 * 获取错题
	 */
	@Override
	public void setWrongTiku(List<WrongtikuBean> list, int code) {
		// Responses with another code, or lists that Configs.isList rejects, are ignored and leave
		// the screen empty.
		if(code==Configs.wrongTikuCode){
			if(Configs.isList(list)){
				mList=list;
				mHandler.sendEmptyMessage(0);
			}
		}
		
	}
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Case 0 falls through into default, which only breaks.
			case 0:
				initView();
				
				

			default:
				break;
			}
		}
		
	};
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
	
	
	
	
	
	private ListView lv_kaodian;
	private TextView title;
	private ImageView back;
	private List<WrongtikuBean> mList;
	private TextView tv_random;
	private String tikuId;
	
}
