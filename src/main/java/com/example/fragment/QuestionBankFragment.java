/*
 * Shows the user's answer statistics and a four-tile menu of practice screens. onCreateView
 * inflates the layout, looks up the views and starts one DealHttpUntils_3 request with this
 * fragment as the callback. setquestiontongji stores the returned TongJiBean and sends message 0
 * to mHandler, which writes the total, right and wrong counts and sets the wave view from the
 * rounded accuracy. findViews runs before the request is started. Tapping a grid tile starts the
 * activity for that tile's position.
 */
package com.example.fragment;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.adapter.QuestionAdpater;
import com.example.bean.TongJiBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.QuestionTongjiInterface;
import com.example.jwzt_sycbs_oil.CollectTikuActivity;
import com.example.jwzt_sycbs_oil.MonishitiActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.jwzt_sycbs_oil.WrongTikufirstActivity;
import com.example.jwzt_sycbs_oil.ZhangjieLianxiActivity;
import com.example.utils.Configs;
import com.example.weight.MyGridView;
import com.example.weight.WaveLoadingView;

import java.math.BigDecimal;

public class QuestionBankFragment extends Fragment implements QuestionTongjiInterface {

	/**
	 * Set by the context constructor and replaced by the activity in onAttach; it is used to build
	 * the grid adapter, the HTTP request and every intent.
	 */
	private Context mContext;
	private View view;
	private WaveLoadingView mWaterWaveView;
	private TextView tv_datishuliang,tv_zhengquenum,tv_cuotinum;
	private TongJiBean mTongJiBean;
	private MyGridView gridView;
	private ImageButton img_btn_paihangbang;

	public QuestionBankFragment(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Used when the system re-creates the fragment; the context then comes from onAttach.
	 */
	public QuestionBankFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_questionbank, container, false);
		findViews();
		getTongjiData();
		return view;
	}
	
	private void getTongjiData(){
		// The request carries questionIndexCode, and setquestiontongji ignores any reply whose
		// code differs.
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(mContext, this, "", Configs.questionIndexCode);//查询答题的基本数据接口,共输出3个参数
		dealHttpUntils_3.execute("");
	}

	private void findViews() {
		mWaterWaveView = (WaveLoadingView) view.findViewById(R.id.wave_view);
		mWaterWaveView.setBottomTitle("答题正确率");
		mWaterWaveView.setTopTitleSize(40);
		tv_datishuliang = (TextView) view.findViewById(R.id.tv_datishuliang);
		tv_zhengquenum = (TextView) view.findViewById(R.id.tv_zhengquenum);
		tv_cuotinum = (TextView) view.findViewById(R.id.tv_cuotinum);
		QuestionAdpater adpater = new QuestionAdpater(mContext);
		gridView = (MyGridView) view.findViewById(R.id.gv_questionbank);
		gridView.setAdapter(adpater);
		//排行榜
		img_btn_paihangbang = (ImageButton) view.findViewById(R.id.iv_TitleBtnRigh_paihangbang);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each of positions 0 to 3 opens a fixed screen; any other position falls through
				// with no action.
				switch (position) {
				
				case 0:
					Intent intent0 = new Intent(mContext,ZhangjieLianxiActivity.class);
					startActivity(intent0);
					break;
				case 1:
					Intent intent1 = new Intent(mContext,MonishitiActivity.class);
					startActivity(intent1);
					break;
				case 2:
					Intent intent2 = new Intent(mContext,WrongTikufirstActivity.class);
					startActivity(intent2);
					break;
				case 3:
					Intent intent3  = new Intent(mContext,CollectTikuActivity.class);
					startActivity(intent3);
					break;


				}
			}
		});
	}
	
	
	public void onResume() {
		
		super.onResume();
	}
	
	/**
	 * Holds 100 minus the rounded accuracy percentage, and is passed to the wave view as its
	 * progress value.
	 */
	private int lastPercent;
	
	private Handler mHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// All three values are shown as text as received; right and sum must also
					// parse as integers below, or Integer.parseInt throws NumberFormatException.
					tv_datishuliang.setText(mTongJiBean.getSum());
					tv_zhengquenum.setText(mTongJiBean.getRight());
					tv_cuotinum.setText(mTongJiBean.getWrong());
				    int right=Integer.parseInt(mTongJiBean.getRight());
				    int sum=Integer.parseInt(mTongJiBean.getSum());
				    // A sum of zero gives 0 instead of dividing by zero. Example: right 7 and sum
				    // 9 give 0.7778, scaled to 77.78 and rounded half up to 78, so lastPercent is
				    // 22 and the top title reads 78%.
				    float percent=sum==0?0:(float)right/(float)sum;
				    percent=percent*100;
				    BigDecimal decimal= new BigDecimal(percent);
					double ceshi=decimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
					int ceshi2=(int)ceshi;
					lastPercent=100- ceshi2;
					mWaterWaveView.setProgressValue(lastPercent);
					mWaterWaveView.setTopTitle(ceshi2+"%");
					break;
			}
		}
		
	};
	
	Handler handler=new Handler();
	private int currentcrpv=0;
	
	Runnable runnable= new Runnable() {
		
		@Override
		public void run() {
			System.out.println("ceshikaishi:"+lastPercent);
			if(lastPercent!=0){
			++currentcrpv;
			if(currentcrpv==lastPercent)
			{
				mWaterWaveView.setProgressValue(currentcrpv);
				if(handler!=null&&runnable!=null)
				{
					handler.removeCallbacks(runnable);
					handler=null;
					runnable=null;
				}
			}
			else
			{
				mWaterWaveView.setProgressValue(currentcrpv);
				handler.postDelayed(this, 100);
			}
			}else
			{
				mWaterWaveView.setProgressValue(100);
			}		
		}
	};
	

	@Override
	public void setquestiontongji(TongJiBean t,int code) {
		// Replies with other codes are dropped. The accepted bean is handed on through mHandler,
		// so the views are written on the looper of the thread that created the fragment, not on
		// the caller's thread.
		if(code==Configs.questionIndexCode)
		{
		mTongJiBean=t;
		mHandler.sendEmptyMessage(0);
		}
	}
	

}
