/*
 * Lets the user pick a question type and a question count for chapter practice, then starts
 * DoQuestionActivity. The choices are not put in the intent. They are written to static Configs
 * fields when the screen opens and again on each tap. The type list comes from the "questiontype"
 * extra and must hold at least one entry, because its first entry is the default.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.QuestionGridViewAdapter;
import com.example.adapter.QuestionGridViewAdapter1;
import com.example.bean.QuestionTypeBean;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionTypeActivity extends Activity implements View.OnClickListener{
	private TextView tv_title;
	private ImageView img_back;
	private GridView gv_questionType;
	private GridView gv_radomnum;
	private QuestionGridViewAdapter questionTypeAdapter;
	private QuestionGridViewAdapter1 randomNumAdapter;
	private RelativeLayout startquestoin;
	private List<QuestionTypeBean> listQuestionType;
	/**
	 * Labels shown in gv_radomnum; each index matches the positions handled in getrandomNum.
	 */
	private List<String> randomNum= new ArrayList<String>();
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questiontype);
		listQuestionType = new ArrayList<QuestionTypeBean>();
		randomNum = new ArrayList<String>();
		randomNum.add("全部");
		randomNum.add("10");
		randomNum.add("30");
		randomNum.add("50");
		randomNum.add("100");
		randomNum.add("150");
		listQuestionType=(List<QuestionTypeBean>) getIntent().getSerializableExtra("questiontype");
		findViews();
	}

	private void findViews() {
		tv_title =(TextView)findViewById(R.id.tv_title);
		tv_title.setText("章节练习筛选");
		img_back=(ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		gv_questionType = (GridView)findViewById(R.id.gv_questionType);
		gv_radomnum = (GridView)findViewById(R.id.gv_radomnum);
		startquestoin = (RelativeLayout)findViewById(R.id.startquestoin);
		startquestoin.setOnClickListener(this);
		
		questionTypeAdapter = new QuestionGridViewAdapter(this, listQuestionType);
		gv_questionType.setAdapter(questionTypeAdapter);
		 
		gv_questionType.setSelection(0);
        questionTypeAdapter.notifyDataSetChanged();
		gv_questionType.setOnItemClickListener(questionTypeOnItemClickListener);
		
		
		randomNumAdapter = new QuestionGridViewAdapter1(this, randomNum);
		gv_radomnum.setAdapter(randomNumAdapter);
		gv_radomnum.setSelection(0);
		randomNumAdapter.notifyDataSetChanged();
		gv_radomnum.setOnItemClickListener(randomNumOnItemClickListener);
		// Defaults are the first type and the "全部" count. Configs.timuNum is set only when a type
		// is tapped, not here.
		Configs.questionType= listQuestionType.get(0).getFielid();
		Configs.randomNum = getrandomNum(0);
	}

	private AdapterView.OnItemClickListener randomNumOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Configs.randomNum=getrandomNum(position);
			randomNumAdapter.setSeclection(position);
			randomNumAdapter.notifyDataSetChanged();
			System.out.println("randomNum:"+Configs.randomNum);
		}
	};
	
	/**
	 * Position 0 maps to Configs.chapterAccount and positions 1 to 5 to the listed counts; for
	 * example, position 3 gives "50". Any other position falls back to "10".
	 */
	private String getrandomNum(int position){
		String num;
		if(position==0){
			num=Configs.chapterAccount;
		}else if(position==1){
			num="10";
		}else if(position==2){
			num="30";
		}else if(position==3){
			num="50";
		}else if(position==4){
			num="100";
		}else if(position==5){
			num="150";
		}else{
			num="10";
		}
		return num;
	}
	private AdapterView.OnItemClickListener questionTypeOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Stores the tapped type's field id and its question count for the question screen.
			Configs.questionType=listQuestionType.get(position).getFielid();
			Configs.timuNum=listQuestionType.get(position).getNum();
			
			System.out.println();
			questionTypeAdapter.setSeclection(position);
			questionTypeAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.startquestoin:
			Intent intent = new Intent(this,DoQuestionActivity.class);
			intent.putExtra("tag","zhangjielianxi");
			startActivity(intent);
			// Finishing here takes this screen off the stack, so going back from the question
			// screen skips it.
			finish();
			break;
		case R.id.img_back:
			finish();
			break;
		}
	}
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

}
