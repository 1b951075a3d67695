/*
 * Runs one question-practice session: it fetches questions in one of six modes chosen by the "tag"
 * extra, shows them one per page in a ViewPager, and tracks a per-second clock. Background request
 * callbacks (setTimuData, setCollect, setJianDingDian and the submit callbacks) only store results
 * in fields and post numbered messages to mHandler, which does all UI work on the main thread.
 * Answers live in the application-wide list from ApplicationOfSY, one entry per question in the
 * same order as timuList. The back actions clear that list. In chapter practice, reaching the end
 * of each 20-question page appends the next page and quietly uploads the answers given so far.
 */
package com.example.jwzt_sycbs_oil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.bean.JianDingDianBean;
import com.example.bean.TimuBean;
import com.example.db.DBOperate;
import com.example.fragment.QuestionFragemnt;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.CollectInterface;
import com.example.interfaces.JianDingDianInterface;
import com.example.interfaces.TiJiaoInterface;
import com.example.interfaces.TimuDataInterface;
import com.example.utils.BitmapUtils;
import com.example.utils.Configs;
import com.example.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Each of the three callback interfaces receives a request code, and the methods here ignore
 * results whose code they don't expect.
 */
public class DoQuestionActivity extends FragmentActivity implements
		TimuDataInterface,CollectInterface,JianDingDianInterface{

	private ViewPager mViewPager;
	private MyViewPagerAdapter adapter;
	private TextView currentPager;
	private TextView tv_question_name;
	private TextView tv_zongshu;
	private TextView tv_time;          
	private TextView title;
	private ImageView back;
	private LinearLayout datiban;
	private LinearLayout ll_collect;
	private LinearLayout ll_answer;
	/**
	 * Result text of the last add-to-collection request, written by setCollect and read by handler
	 * message 2.
	 */
	private String collectStatus;
	private String tijiaoStatus;
	private TextView tijiaoquestion;
	private ImageView img_addCollect;
	private TextView tv_addCollect;
	/**
	 * Questions shown in the pager, indexed by page position. The first load replaces the list and
	 * later pages are appended to it.
	 */
	private List<TimuBean> timuList;
	/**
	 * Holds only the most recently fetched extra page until initViewAdd appends it to timuList.
	 */
	private List<TimuBean> timuListAdd;
	private LinearLayout ll_tijiao;

	private DBOperate mDbOperate;
	private String questionTypeId;
	private String tikuId;
	private String charpterId;
	private String randomWrongNum;

	private Message message = null;

	/**
	 * Key-point result for the current question, consumed by handler message 5.
	 */
	private JianDingDianBean jianDingDianBean;

	private String examId;
	private String examPaperId;

	private AlertDialog alertDialog;
	
	/**
	 * Index of the page now shown. Collect, key-point and message 5 all act on
	 * timuList.get(mPosition).
	 */
	private int mPosition = 0;
	/**
	 * Seconds since the clock started, sent as the mock-exam duration.
	 */
	private int duration = 0;
	private boolean flag=false;

	private ImageView img_tishi;
	private RelativeLayout rl_pb;

	/**
	 * Page number sent with each question request. It starts at 1 and is only incremented in
	 * chapter practice before an extra page is fetched.
	 */
	private int currPage=1;
	private int pageSize=20;
	/**
	 * Never changed here, so every fetch that passes this field asks for a first load (0).
	 */
	private int biaoshi=0;

	/**
	 * First answer index of the next upload. It moves forward after each automatic upload so
	 * answers already sent aren't sent again.
	 */
	private int lastPosition=0;
	private int currentPostion=0;
	private String tag;
	
	/**
	 * True when chapter practice was opened with Configs.randomNum equal to "0". It selects the
	 * total shown in initView and enables paging in onPageSelected.
	 */
	private boolean isQuanbu=false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_question);

		timuList=new ArrayList<TimuBean>();
		timuListAdd=new ArrayList<TimuBean>();

		mDbOperate = new DBOperate(this);
		jianDingDianBean=new JianDingDianBean();

		// Submit shows "not done any question" until Configs.isSelect turns true, so it is cleared
		// at the start of each session.
		Configs.isSelect=false;
		findViews();
		getTime();

		// The caller must supply "tag". An unknown tag fetches nothing and leaves the progress
		// view showing.
		tag = getIntent().getStringExtra("tag");
		if (tag.equals("zhangjielianxi")) {// 章节练习
			tikuId=Configs.fielId;
			charpterId=Configs.chapterId;
			questionTypeId=Configs.questionType;
			randomWrongNum=Configs.randomNum;
			title.setText("章节练习");
			// Both branches request the first page with biaoshi 0 and differ only in isQuanbu.
			if(Configs.isString(Configs.randomNum)&&Configs.randomNum.equals("0")){
				getTimuData(0);
				isQuanbu=true;
			}else{		
				getTimuData(0);
				isQuanbu=false;
			}
		} else if (tag.equals("wrongtiku")) {// 错题练习
			tikuId=getIntent().getStringExtra("tikuId");
			charpterId=getIntent().getStringExtra("zhangjieId");
			title.setText("错题练习");
			getWrongTimuData();

		} else if(tag.equals("wrongtikurandom")){                  //错题随机 
			tikuId=getIntent().getStringExtra("tikuId");
			randomWrongNum=getIntent().getStringExtra("wrongnum");
			title.setText("错题练习");
			getWrongRandomTimuData();
		}else if (tag.equals("collecttiku")) {// 某题库下收藏练习
			tikuId=getIntent().getStringExtra("tikuId");
			title.setText("我的收藏练习");
			getCollectTimuData();
		}else if(tag.equals("collectalltiku")){           //全部收藏
			title.setText("我的收藏练习");
			getCollectAllTimuData();
		}else if (tag.equals("monikaoshi")) { //模拟考试练习
			tikuId=getIntent().getStringExtra("examId");
			this.examId=getIntent().getStringExtra("examId");
			examPaperId=getIntent().getStringExtra("ExamPaperId");

			title.setText("模拟试题练习");
			getmonishitiTimuData();
		}
	}

	/**
	 * biaoshi 0 asks for a first load and 1 for an appended page. The same value comes back in
	 * setTimuData, which picks between replacing and appending the list.
	 */
	private void getTimuData(int biaoshi) {
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,tikuId,charpterId,questionTypeId,
				randomWrongNum,Configs.getUserIdAndUserName(), Configs.timuCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}

	/**
	 * These fetches differ only in the request code and in which ids are filled. Their results all
	 * arrive in setTimuData.
	 */
	private void getWrongTimuData() {
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,tikuId,charpterId,"","",Configs.getUserIdAndUserName(),
				Configs.wrongKaodianCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}

	private void getCollectTimuData(){
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,tikuId,"","","",Configs.getUserIdAndUserName(),
				Configs.collectKaodianCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}

	private void getWrongRandomTimuData(){
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,tikuId,"","",randomWrongNum,Configs.getUserIdAndUserName(),
				Configs.randomWrongCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}

	private void getCollectAllTimuData(){
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,"","","","",Configs.getUserIdAndUserName(),
				Configs.collectAllCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}

	private void getmonishitiTimuData(){
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,tikuId,"","","",Configs.getUserIdAndUserName(),
				Configs.monishitiTimuCode,currPage,pageSize,biaoshi);
		dealHttpUntils_3.execute("");
	}
	
	/**
	 * The result arrives in setJianDingDian with jianDingDianCode.
	 */
	private void getJiandingdian(String questionId){
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(this, this,questionId,Configs.jianDingDianCode);
		dealHttpUntils_3.execute("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The answer-sheet click sets tagtijiao to 0. When it reads 1 here, every question is
		// switched to answer view and the pager is rebuilt.
		if(Configs.tagtijiao==1){
			setShowAnswer();
			initView();
		}
	}
	
	@Override
	public void onPause() {
	       super.onPause();
	       MobclickAgent.onPause(this);
	     }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the clock that getTime reposts every second.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Message codes: 0 first load, 1 clock tick, 2 collect result, 3 and 7 submit done, 4 page
	 * appended, 5 key point loaded, 6 empty result, 8 jump to a page.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				break;
			case 1:
				// The timer sends the elapsed seconds as a String, so they are parsed back to an
				// int here.
				String currentTime= (String) msg.obj;
				Configs .setTime (Integer.parseInt(currentTime), tv_time) ;
				break;
			case 2:
				// A "success" result marks the icon and records the question as collected in the
				// local database. The existing row is updated, or a new one is inserted. Any other
				// non-empty text is shown as the toast message.
				if (Configs.isString(collectStatus)) {
					if (collectStatus.equals("success")) {
						img_addCollect.setImageBitmap(BitmapUtils.readBitMap(DoQuestionActivity.this, R.drawable.ic_collection_questiontrue));
						tv_addCollect.setTextColor(Color.parseColor("#df3435"));
						if(mDbOperate.collectifexittimu(timuList.get(mPosition).getQuestionId())){
							mDbOperate.updateTimuInfo(timuList.get(mPosition).getQuestionId(),"1","0");
						}else{
							mDbOperate.addTimuCollect(timuList.get(mPosition).getQuestionId(),"1","0");
						}
						Toast.makeText(DoQuestionActivity.this,
								"收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DoQuestionActivity.this,
								collectStatus, Toast.LENGTH_SHORT).show();
						
					}

				} else {
					Toast.makeText(DoQuestionActivity.this,
							"收藏失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				// alertDialog is the progress dialog opened by showDialog1 after the submit
				// confirmation.
				alertDialog.dismiss();
				Toast.makeText(DoQuestionActivity.this,
						"提交成功", Toast.LENGTH_SHORT).show();
				// The statistics screen opens, and then every question is marked for answer view
				// and the pager is rebuilt.
				Intent intent = new Intent(DoQuestionActivity.this,
						TongjiDataActivity.class);
				startActivity(intent);
				setShowAnswer();
				initView();
				
				break;
			case 4:
				initViewAdd();
				break;
			case 5:
				// This runs for both a null and a non-null explanation result; on null
				// jianDingDianBean is an empty one, so no earlier question's key point is attached.
				timuList.get(mPosition).setFlag(true);
				timuList.get(mPosition).setSelect(false);
				timuList.get(mPosition).setJiandindiantitle(jianDingDianBean.getTitle());
				timuList.get(mPosition).setJiandingdiancontent(jianDingDianBean.getContent());
				timuList.get(mPosition).setJiandingdianId(jianDingDianBean.getId());
				initView();
				break;
			case 6:
				Toast.makeText(DoQuestionActivity.this,"无可用题", Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(DoQuestionActivity.this,
						"提交成功", Toast.LENGTH_SHORT).show();
				setShowAnswer();
				initView();
				Intent intent1 = new Intent(DoQuestionActivity.this,
						TongjiDataActivity.class);
				startActivity(intent1);
				break;
			case 8:
				// The handler is shared through ApplicationOfSY.setHandler, so another screen can
				// post a page index in obj to jump to it.
				mViewPager.setCurrentItem(Integer.parseInt(msg.obj.toString()));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * A new adapter is built each time, so every page fragment is recreated from the current
	 * beans. The pager then returns to mPosition.
	 */
	private void initView() {
		rl_pb.setVisibility(View.GONE);
		// An empty list leaves the pager untouched but still hides the progress view.
		if(Configs.isList(timuList)){
			adapter = new MyViewPagerAdapter(getSupportFragmentManager(), timuList,mViewPager);
			mViewPager.setAdapter(adapter);
			mViewPager.setCurrentItem (mPosition);
			// Example in chapter practice without isQuanbu: randomNum "10" with 10 questions
			// loaded shows 10, and randomNum "0" shows Configs.timuNum instead. Without a question
			// type, the loaded count is shown.
			if (Configs.isString(questionTypeId)) {
					if(isQuanbu){
						tv_zongshu.setText(Configs.timuNum);
						if(!Configs.randomNum.equals("0")){
							if(Configs.isString(Configs.randomNum)&&Configs.isString(Configs.num)){
								if(Integer.valueOf(Configs.randomNum)>Integer.valueOf(Configs.num)){
									tv_zongshu.setText(Configs.num);
								}else{
									tv_zongshu.setText(Configs.randomNum);
								}
							}else{
								tv_zongshu.setText(Configs.randomNum);
							}
						}
					}else{
						if(Configs.randomNum.equals("0")){
							tv_zongshu.setText(Configs.timuNum);
						}else{
							tv_zongshu.setText(String.valueOf(timuList.size()));
						}
					}

			} else {
				tv_zongshu.setText(String.valueOf(timuList.size()));
			}
			String questiontype=timuList.get(mPosition).getQuestionTypeId();
			//赋题型
			if(questiontype.equals("1")){
				tv_question_name.setText("单选题");
			}else if(questiontype.equals("2")){
				tv_question_name.setText("多选题");
			}else if(questiontype.equals("3")){
				tv_question_name.setText("判断题");
			}else{
				tv_question_name.setText("全部题库");
			}
			System.out.println("题目数大小"+timuList.size());
			// The shared answer list is built only when it is empty. Later calls, such as after
			// submit, keep the answers already recorded. Entry i always matches timuList.get(i).
			List<AnswerBean> listanwes1=ApplicationOfSY.getAnswerList();
			if(!Configs.isList(listanwes1)){
				List<AnswerBean> listanwes=new ArrayList<AnswerBean>();
				for(int i=0;i<timuList.size();i++){
					AnswerBean answerBean=new AnswerBean();
					answerBean.setMyAnswer("");
					answerBean.setZhengqueAnswer(timuList.get(i).getAnswer());
					answerBean.setQuestionType(timuList.get(i).getQuestionTypeId());
					answerBean.setQuestionId(timuList.get(i).getQuestionId());
					listanwes.add(i, answerBean);
				}
				ApplicationOfSY.setAnswerList(listanwes);
			}
		}
	}

	
	/**
	 * This runs after message 4, so it needs the adapter that the first load created.
	 */
	private void initViewAdd() {

 		// Example: 20 loaded plus a 20-question page gives 40 pages. notifyDataSetChanged keeps
 		// the existing fragments and only adds the new count.
 		timuList.addAll(timuListAdd);
		adapter.setTimuList(timuList);
		adapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(mPosition);
		int sizess= timuList.size();
		System.out.println("题目数大小1"+sizess);
		// Blank answer entries for the new page are appended after the existing ones, so answer
		// indexes stay aligned with timuList.
		List<AnswerBean> listanwes1=ApplicationOfSY.getAnswerList();
		List<AnswerBean> listanwes=new ArrayList<AnswerBean>();
		for(int i=0;i<timuListAdd.size();i++){
			AnswerBean answerBean=new AnswerBean();
			answerBean.setMyAnswer("");
			answerBean.setZhengqueAnswer(timuListAdd.get(i).getAnswer());
			answerBean.setQuestionType(timuListAdd.get(i).getQuestionTypeId());
			answerBean.setQuestionId(timuListAdd.get(i).getQuestionId());
			listanwes.add(i, answerBean);
		}
		listanwes1.addAll(listanwes);
		ApplicationOfSY.setAnswerList(listanwes1);
		ApplicationOfSY.getAnswerList();
	}

	/**
	 * Marks each question with flag true and select false. The fragments built by the following
	 * initView receive these values through their beans. The pager then goes back to the first
	 * page.
	 */
	private void setShowAnswer(){
		for(int i=0;i<timuList.size();i++){
			timuList.get(i).setFlag(true);
			timuList.get(i).setSelect(false);
		}
		mViewPager.setCurrentItem(0);
	}

	/**
	 * Each page gets a new QuestionFragemnt for its index and bean. The state adapter destroys
	 * fragments that leave the offscreen window and rebuilds them on return.
	 */
	private class MyViewPagerAdapter extends FragmentStatePagerAdapter {
		private List<TimuBean> timu;
		private ViewPager mViewPager;

		public MyViewPagerAdapter(FragmentManager fm, List<TimuBean> timuList,ViewPager viewPager) {
			super(fm);
			this.timu = timuList;
			this.mViewPager=viewPager;
		}
		
		public void setTimuList(List<TimuBean> timuList){
			timu=timuList;
		}

		@Override
		public Fragment getItem(int arg0) {
			QuestionFragemnt fragment = new QuestionFragemnt(DoQuestionActivity.this,arg0, timu.get(arg0),
					timu.get(arg0).getQuestionTypeId(),mViewPager);
			return fragment;
		}

		@Override
		public int getCount() {
			return timu.size();
		}

	}

	private void findViews() {
		currentPager = (TextView) findViewById(R.id.tv_current_pager);
		tv_question_name = (TextView) findViewById(R.id.tv_question_name);
		tv_zongshu = (TextView) findViewById(R.id.tv_zongshu);
		title = (TextView) findViewById(R.id.tv_title);
		tv_time=(TextView)findViewById(R.id.tv_time);
		img_addCollect=(ImageView)findViewById(R.id.img_addCollect);
		tv_addCollect=(TextView)findViewById(R.id.tv_addCollect);
		tijiaoquestion=(TextView)findViewById(R.id.tijiaoquestion);
		img_tishi=(ImageView)findViewById(R.id.img_tishi);
		img_tishi.setImageBitmap(BitmapUtils .readBitMap(this, R.drawable.tishibg));
		rl_pb=(RelativeLayout)findViewById(R.id.rl_pb);
		// The hint image shows until it is tapped once. The tap stores isfirsttiku as true with a
		// synchronous commit, so later sessions hide it.
		SharedPreferences preferences=getSharedPreferences("firsttiku",MODE_PRIVATE);
		boolean result = preferences.getBoolean("isfirsttiku", false);
		if(result){
			img_tishi.setVisibility(View.GONE);
		}else{
			img_tishi.setVisibility(View.VISIBLE);
		}
		img_tishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences preferences=getSharedPreferences("firsttiku",MODE_PRIVATE);
				Editor editor = preferences.edit();
				editor.putBoolean("isfirsttiku",true);
				editor.commit();
				img_tishi.setVisibility(View.GONE);
			}
		});
		ll_collect=(LinearLayout)findViewById(R.id.ll_collect);
		ll_collect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The request is sent only for a loaded question with a non-empty id, and its
				// result comes back through setCollect.
				if(Configs.isList(timuList)){
					TimuBean timuBean=timuList.get(mPosition);
					if(timuBean!=null){
						String questionId=timuBean.getQuestionId();
						if (Configs.isString(questionId)) {
							addCollect(questionId);
						}
					}
				}
			}
		});
		tv_time.setText(TimeUtil.getHour() + ":" + TimeUtil.getMinute());
		title.setText("章节练习");

		back = (ImageView) findViewById(R.id.img_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The shared answer list is replaced with an empty one so the next session's
				// initView builds fresh entries.
				List<AnswerBean> listanwes=new ArrayList<AnswerBean>();
				ApplicationOfSY.setAnswerList(listanwes);
				finish();
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.setOnPageChangeListener(new PagerListener());
		// One page on each side of the current page stays alive.
		mViewPager.setOffscreenPageLimit(1);

		datiban=(LinearLayout)findViewById(R.id.ll_datiban);
		datiban.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Configs.isList(ApplicationOfSY.getAnswerList())){
					// The handler is registered before the answer sheet opens so that screen can
					// post jump or submit messages back here.
					ApplicationOfSY.setHandler(mHandler);
					Intent intent = new Intent();
					intent.setClass(DoQuestionActivity.this, GoheadExerciseActivity.class);
					Configs.tagtijiao=0;
					if (tag.equals("monikaoshi")) {
						intent.putExtra("tag", "monikaoshi");
						intent.putExtra("examId", examId);
						intent.putExtra("examPaperId", examPaperId);
						// Mock mode passes the exam ids and the elapsed seconds at the time of the
						// click.
						intent.putExtra("duration", String.valueOf(duration));
						startActivity(intent);
					}else{
						intent.putExtra("tag", "");
						startActivity(intent);
					}	
				}
			}
		});

		ll_answer=(LinearLayout)findViewById(R.id.ll_answer);
		ll_answer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Configs.isList(timuList)){
					// The key point for the current question arrives through setJianDingDian and
					// is attached by message 5.
					getJiandingdian(timuList.get(mPosition).getQuestionId());
				}
			}
		});
		ll_tijiao=(LinearLayout)findViewById(R.id.ll_tijiao);
		ll_tijiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				List<AnswerBean> answerList=ApplicationOfSY.getAnswerList();
				if(Configs.isSelect){
					if(Configs.isList(answerList)){
						// The dialog text warns when any question is unanswered, and both texts
						// lead to the same submission.
						if(isQuestiong(answerList)){
							showDialog("你有未做的题确认提交吗?");
						}else{
							showDialog("确认提交吗");
						}
					}
				}else{
					Toast.makeText(DoQuestionActivity.this, "你还没有做题", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		List<AnswerBean> listanwes=new ArrayList<AnswerBean>();
		ApplicationOfSY.setAnswerList(listanwes);
		finish();
	}

	private class PagerListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			currentPostion=position;
			// num is the session's total question count. For example, randomNum "0" takes
			// Configs.timuNum and randomNum "30" takes 30. Without a question type it stays 0, so
			// no extra page is requested.
			int num=0;
			if (Configs.isString(questionTypeId)) {
				if(questionTypeId.equals("0")){
					if (Configs.isString(Configs.randomNum) &&Configs.isString(Configs.timuNum)) {
						if(Configs.randomNum.equals("0")){
							num=Integer.valueOf(Configs.timuNum);
						}else{
							num = Integer.valueOf(Configs.randomNum);
						}
					}else{
						num=Integer.valueOf(Configs.timuNum);
					}
				}else{
					if(Configs.randomNum.equals("0")){
						num=Integer.valueOf(Configs.timuNum);
					}else{
						num = Integer.valueOf(Configs.randomNum);
					}
				}
			}
			// The collect icon follows the local database on every page change, not just for
			// questions collected in this session.
			if(mDbOperate.collectifexittimu(timuList.get(position).getQuestionId())){
				img_addCollect.setImageBitmap(BitmapUtils.readBitMap(DoQuestionActivity.this, R.drawable.ic_collection_questiontrue));
				tv_addCollect.setTextColor(Color.parseColor("#df3435"));
			}else{
				img_addCollect.setImageBitmap(BitmapUtils.readBitMap(DoQuestionActivity.this, R.drawable.ic_collection_question));
				tv_addCollect.setTextColor(Color.parseColor("#858585"));
			}
			// Both branches update mPosition and the labels, but only a move to a higher index can
			// trigger paging.
			if (mPosition < position) {
				mPosition = position;
				currentPager.setText("" + (position + 1));
				System.out.println("mPosition:"+mPosition);
				String questiontype=timuList.get(position).getQuestionTypeId();
				//赋题型
				if(questiontype.equals("1")){
					tv_question_name.setText("单选题");
				}else if(questiontype.equals("2")){
					tv_question_name.setText("多选题");
				}else if(questiontype.equals("3")){
					tv_question_name.setText("判断题");
				}else{
					tv_question_name.setText("全部题库");
				}
				// Paging runs only in all-questions mode and never on the first page.
				if(position!=0&&Configs.isString(Configs.randomNum)&&(isQuanbu||Configs.randomNum.equals("0"))){ 
					// Example with num 50: position 19 gives 20<50 and position 39 gives 40<50, so
					// pages 2 and 3 load. Position 49 gives 50<50, which is false, so nothing is
					// fetched past the total.
					if(position+1<num){
						System.out.println("position+1"+(position+1));
						// With pageSize 20, first reaching position 19 (item 20) requests page 2 and
						// appends it. The answers from lastPosition to position are uploaded
						// quietly, and lastPosition then advances so the next upload starts there
						// and a return to the same position requests nothing again.
						if((position+1)%pageSize==0&&position>lastPosition){
							// Only chapter practice appends pages. The ids are refreshed from
							// Configs so the next page uses the same filters as the first.
							if(tag.equals("zhangjielianxi")){
								tikuId=Configs.fielId;
								charpterId=Configs.chapterId;
								questionTypeId=Configs.questionType;
								randomWrongNum=Configs.randomNum;
								title.setText("章节练习");
								// The page number is incremented before the request, so the
								// request carries the next page.
								currPage++;
									getTimuData(1);

								if(tag.equals("monikaoshi")) {
									tijiaoStatus = "success";
									mHandler.sendEmptyMessage(3);
								}else {
									String base64String=Configs.getBase64Data(lastPosition,position);
									ZiDonguploadData(base64String, Configs.tijiaoCode);
								}
								// The next automatic or manual upload starts from this index.
								lastPosition=position;
							}
						}
					}
				}
			} else {
				mPosition = position;
				currentPager.setText("" + (position + 1));
				String questiontype=timuList.get(position).getQuestionTypeId();
				//赋题型
				if(questiontype.equals("1")){
					tv_question_name.setText("单选题");
				}else if(questiontype.equals("2")){
					tv_question_name.setText("多选题");
				}else if(questiontype.equals("3")){
					tv_question_name.setText("判断题");
				}else{
					tv_question_name.setText("全部题库");
				}
			}

		}

	}

	/**
	 * Confirming a mock exam skips the upload and goes straight to message 3. Other modes upload
	 * the answers from lastPosition to the end of the answer list, wherever the user is now, and
	 * wait for the server's reply.
	 */
	private void showDialog(String title) {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage(title);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tag.equals("monikaoshi")) {
					uploadData(Configs.getMoniBase64Data(examId, examPaperId, String.valueOf(duration)), Configs.monitijiaoCode);
				}else {
					String base64=Configs.getBase64Data(lastPosition, ApplicationOfSY.getAnswerList().size()-1);
					uploadData(base64,Configs.tijiaoCode);
				}
				// This progress dialog stays open until handler message 3 dismisses it.
				showDialog1();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}

	/**
	 * On a normal submission, a non-empty status posts message 3. On a mock submission, a
	 * non-empty status posts 3 and an empty one posts 7, which also reports success and opens the
	 * statistics screen.
	 */
	private void uploadData(String base64, int code) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this,
				new TiJiaoInterface() {

					@Override
					public void setTijiao(String status,int code) {
						if(code==Configs.tijiaoCode){
							if(Configs.isString(status)){
								tijiaoStatus=status;
								mHandler.sendEmptyMessage(3);
							}
						}else if(code==Configs.monitijiaoCode){
							if(Configs.isString(status)){
								tijiaoStatus=status;
								mHandler.sendEmptyMessage(3);
							}else{
								mHandler.sendEmptyMessage(7);
							}
						}
					}
				}, base64, Configs.getUserIdAndUserName(),code);
		dealHttpUntils_3.execute("");
	}

	/**
	 * Used for uploads during paging. It only records the returned status and posts nothing, so
	 * the page the user is on doesn't change.
	 */
	private void ZiDonguploadData(String base64, int code) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this,
				new TiJiaoInterface() {

					@Override
					public void setTijiao(String status,int code) {
						if(code==Configs.tijiaoCode){
							if(Configs.isString(status)){
								tijiaoStatus=status;
							}
						}else if(code==Configs.monitijiaoCode){
							if(Configs.isString(status)){
								tijiaoStatus=status;
							}
						}
					}
				}, base64, Configs.getUserIdAndUserName(),code);
		dealHttpUntils_3.execute("");
	}

	/**
	 * The result is delivered to setCollect with Configs.addCollect as its code.
	 */
	private void addCollect(String questionId) {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(this,this,questionId,Configs.getUserIdAndUserName(),Configs.addCollect);
		dealHttpUntils_3.execute("");
	}


	/**
	 * The Runnable starts on a new thread but reposts itself through mHandler, so every tick after
	 * the first runs on the main thread once per second, until onDestroy. duration counts seconds
	 * since onCreate and is also sent as the mock-exam duration.
	 */
	public void getTime(){
		new Thread(new Runnable(){

			@Override
			@SuppressLint("SimpleDateFormat")
			public void run() {
				duration++;
				// obtainMessage reuses a pooled Message. The count is sent as a String, and
				// message 1 parses it back.
				message = mHandler.obtainMessage(1,String.valueOf(duration));
				mHandler.sendMessage (message);
				mHandler.postDelayed(this,1000);
			}         
		}).start(); 
	}

	/**
	 * This is called from the request task. It only stores the list and posts a message, leaving
	 * view changes to mHandler. An empty or null list in either mode posts message 6.
	 */
	@Override
	public void setTimuData(List<TimuBean> list,int code,int biaoshi) {
		if(biaoshi==0){//首次加载
			if(Configs.isList(list)){
				timuList=list;
				mHandler.sendEmptyMessage(0);
			}else {
				mHandler.sendEmptyMessage(6);
			}
		}else if(biaoshi==1){//添加数据
			if(Configs.isList(list)){
				timuListAdd=list;
				mHandler.sendEmptyMessage(4);
			}else {
				mHandler.sendEmptyMessage(6);
			}
		}
	}

	/**
	 * 保存我的答案
	 */
	public void settimuData(String answer,int position){
		// position is a pager index into timuList, so it must be within the loaded questions.
		timuList.get(position).setMyAnswer(answer);
	}


	@Override
	public void setCollect(String status, int code) {
		// Any other request code is ignored, so message 2 fires only for add-to-collection
		// results.
		if (code == Configs.addCollect) {
			collectStatus = status;
			mHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void setJianDingDian(JianDingDianBean jiandingdian, int code) {
		if(code==Configs.jianDingDianCode){
			if(jiandingdian!=null){
				jianDingDianBean=jiandingdian;
				mHandler.sendEmptyMessage(5);
			}else{
				jianDingDianBean=new JianDingDianBean();
				mHandler.sendEmptyMessage(5);
			}
		}
	}
	/**
	 * Returns true once any entry has a null or empty answer, because flag stays true after that.
	 * Example: answers "A", "", "B" give false, true, true, so the result is true. An empty list
	 * returns false.
	 */
	private boolean isQuestiong(List<AnswerBean> answerList){

		flag=false;
		for(int i=0;i<answerList.size();i++){
			if(flag){
				flag=true;
			}else if(answerList.get(i).getMyAnswer()!=null&&!answerList.get(i).getMyAnswer().equals("")){
				flag=false;
			}else{
				flag=true;
			}
		}

		return flag;
	}

	private void showDialog1() {
		// The dialog is built with no message or buttons, so it only shows the dialog_view layout.
		alertDialog =new AlertDialog.Builder(this).create();
		alertDialog.show();
		// The layout is set after show(), so AlertDialog's own content setup, done when it is
		// first shown, doesn't replace it.
		alertDialog.getWindow().setContentView(R.layout.dialog_view);
	}

}
