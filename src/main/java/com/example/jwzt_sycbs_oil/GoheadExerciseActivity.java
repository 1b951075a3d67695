/*
 * Answer-sheet screen: it reads the shared answer list from ApplicationOfSY and shows each
 * question as a numbered grid cell coloured blank, right or wrong. Tapping a cell sends message 8
 * with its position to the handler stored in ApplicationOfSY, then closes this screen. Tapping the
 * bottom bar submits the answers, first asking for confirmation if any are blank. uploadData sends
 * either the mock-exam payload or a range-based payload through DealHttpUntils_3. A "success"
 * status sets Configs.tagtijiao to 1 and closes the screen.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.TiJiaoInterface;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoheadExerciseActivity extends Activity {
	private ImageView back;
	private TextView title;
	private LinearLayout bottom;
	private GridView mGridView,mGridView1;

	private List<AnswerBean> mList;
	/**
	 * Filled only when tag is "monikaoshi"; they feed Configs.getMoniBase64Data on submit.
	 */
	private String examId,examPaperId,duration;
	private String tag,tijiaoStatus;//tag 区分是否模拟考试，tijiaoStatus 为提交结果

	/**
	 * Set by isQuestiong to report whether any question is unanswered; it starts false.
	 */
	private boolean flag=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suibian_exercise);
		mList = new ArrayList<AnswerBean>();
		// The grid shows the list ApplicationOfSY holds at creation; the submit handlers fetch the
		// list again at tap time.
		mList = ApplicationOfSY.getAnswerList();
		tag=getIntent().getStringExtra("tag");
		// tag must be present in the Intent, because equals is called on it here and on submit.
		if(tag.equals("monikaoshi")){
			examId=getIntent().getStringExtra("examId");
			examPaperId=getIntent().getStringExtra("examPaperId");
			duration=getIntent().getStringExtra("duration");
		}
		findViews();
	}

	private void findViews() {
		mGridView=(GridView)findViewById(R.id.gv_datiban);
		mGridView1=(GridView)findViewById(R.id.gv_danxuandatiban);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("答题板");
		back = (ImageView) findViewById(R.id.img_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bottom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<AnswerBean> list=ApplicationOfSY.getAnswerList();
				if(Configs.isList(list)){
					//如果用户有未做的提醒用户
					if(isQuestiong(list)){
						showDialog();
					}else{
						
						if(tag.equals("monikaoshi")){
							uploadData(Configs.getMoniBase64Data(examId, examPaperId, duration), Configs.monitijiaoCode);
						}else{
							//全部都做了提交数据
							int count=list.size()/20;//一共多少组
							int start=count*20;
							int end=start+list.size()%20-1;
							String base64data=Configs.getBase64Data(start, end);
							uploadData(base64data,Configs.tijiaoCode);
						}
						
					}
				}
			}
		});

		if (Configs.isList(mList)) {

			mGridView.setAdapter(new MyAdapter(mList));
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {
					//获取handler并发送消息给前一页
					Handler handler = ApplicationOfSY.getActivityHandler();
					Message message = new Message();
					message.what = 8;
					message.obj = position;
					handler.sendMessage(message);
					GoheadExerciseActivity.this.finish();
				}
			});

		}
		
	}

	/**
	 * 判断是否有未做的题
	 */
	private boolean isQuestiong(List<AnswerBean> list) {
		// A question counts as undone when its answer is null or empty. Once flag is true it stays
		// true for the rest of the loop, so answers "A", "", "B" give true.
		for(int i=0;i<list.size();i++){
			if(flag){
				flag=true;
			}else{
				if(list.get(i).getMyAnswer()!=null&&!list.get(i).getMyAnswer().equals("")){
					flag=false;
				}else{
					flag=true;
				}
			}
		}
		return flag;
	}
	
	/**
	 * 提醒用户做题
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(GoheadExerciseActivity.this);
		builder.setMessage("你有未做的题确认提交吗?");
		builder.setTitle("提示");
		// Confirming submits the same way the bottom bar does when every question is answered,
		// then closes the dialog.
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(tag.equals("monikaoshi")){
							uploadData(Configs.getMoniBase64Data(examId, examPaperId, duration), Configs.monitijiaoCode);
						}else{
							List<AnswerBean> list=ApplicationOfSY.getAnswerList();
							//提交数据
							int count=list.size()/20;//一共多少组
							int start=count*20;
							int end=start+list.size()%20-1;
							String base64data=Configs.getBase64Data(start, end);
							uploadData(base64data,Configs.tijiaoCode);
						}
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();//创建显示
	}
	
	/**
	 * Builds a fresh question_item view for every cell, labelled with the 1-based question number.
	 */
	class MyAdapter extends BaseAdapter{
		private List<AnswerBean> list;

		public MyAdapter(List<AnswerBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View view=View.inflate(GoheadExerciseActivity.this, R.layout.question_item, null);

			TextView tv=(TextView)view.findViewById(R.id.question);

			//白色代表未做
			//红色代表做错的
			//黄色代表做对的
			if(Configs.isList(list)){
				if(Configs.isString(list.get(arg0).getMyAnswer())){
					String myanswer=list.get(arg0).getMyAnswer();//自己的答案
					String zhengqueanswer=list.get(arg0).getZhengqueAnswer();//正确答案
					// True/false answers are stored as T or F while the correct answer is 对 or 错,
					// so those are matched by mapping. Other types compare strings directly: "AB"
					// against "AB" is right, "A" against "AB" is wrong.
					if(myanswer.equals("T")||myanswer.equals("F")){
						if((myanswer.equals("T")&&zhengqueanswer.equals("对"))||(myanswer.equals("F")&&zhengqueanswer.equals("错"))){
							tv.setBackgroundResource(R.drawable.litter_yellow);
							tv.setTextColor(Color.WHITE);
							tv.setText((arg0+1)+"");
						}else{
							tv.setBackgroundResource(R.drawable.litter_red);
							tv.setText((arg0+1)+"");
							tv.setTextColor(Color.WHITE);
						}
					}else{
						
						if(myanswer.equals(zhengqueanswer)){
							tv.setBackgroundResource(R.drawable.litter_yellow);
							tv.setTextColor(Color.WHITE);
							tv.setText((arg0+1)+"");
						}else{
							tv.setBackgroundResource(R.drawable.litter_red);
							tv.setText((arg0+1)+"");
							tv.setTextColor(Color.WHITE);
						}
					}
					
				}else{
					// An unanswered question gets a white cell with black text, unlike the white
					// text on answered cells.
					tv.setBackgroundResource(R.drawable.litter_white);
					tv.setText((arg0+1)+"");
					tv.setTextColor(Color.BLACK);
				}
			}
			return view;
		}
		
	}
	
	/**
	 * 提交数据
	 */
	private void uploadData(String base64data,int code){
		// The callback keeps the status only when it is non-empty and the code is one of the two
		// submit codes. It then posts message 0 so the result is handled on this Handler's thread.
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this,new TiJiaoInterface() {
			
			@Override
			public void setTijiao(String status, int code) {
				if(code==Configs.tijiaoCode){
					//提交
					if(Configs.isString(status)){
						//有数据返回
						tijiaoStatus=status;
						
						mHandler.sendEmptyMessage(0);
					}
				}else if(code==Configs.monitijiaoCode){
					if(Configs.isString(status)){
						//有数据返回
						tijiaoStatus=status;
						mHandler.sendEmptyMessage(0);
					}
					
				}
			}
		}, base64data,Configs.getUserIdAndUserName(), code);
		dealHttpUntils_3.execute("");
	}
	
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Any status other than "success" leaves the screen open and shows nothing.
				if(tijiaoStatus.equals("success")){
					// Records the successful submit in shared static state before the toast and
					// closing.
					Configs.tagtijiao=1;
					Toast.makeText(GoheadExerciseActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;

			}
		};
	};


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
