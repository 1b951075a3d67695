/*
 * Chapter practice over the question banks whose downloads are complete. For each finished
 * download with a field id, it sends a chapter request and records that id in fieldIdList. Each
 * response reaches mHandler as message 0 and is appended as one bank's list to zhangjielianxiList,
 * and the expandable list is rebuilt over all chapters so far. A child click maps the flat group
 * position back to its bank and chapter, writes Configs.fielId and Configs.chapterId, and opens
 * QuestionTypeActivity with that chapter's question types. fieldIdList and zhangjielianxiList must
 * stay in the same order for that mapping.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adapter.MyZhangjieListExpandableListViewAdapter;
import com.example.bean.QuestionTypeBean;
import com.example.bean.ZhangjieLianxichildBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.db.DBOperate;
import com.example.download.DownloadFile;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.ZhangjieLianxiInterface;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *章节练习
 *
 */
public class ZhangjieLianxiActivity extends Activity implements ZhangjieLianxiInterface{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhangjielianxi);
		bookNameList=new ArrayList<QuestionTypeBean>();
		listDownloadFile=new ArrayList<DownloadFile>();
		zhangjielianxiList=new ArrayList<List<ZhangjielianxiBean>>();
		mDbOperate=new DBOperate(this);
		//我的下载列表
		listDownloadFile = mDbOperate.getDateFromDownloadInfoComplete();
		//下载列表对应的名字列表
		bookNameList=getbookName(listDownloadFile);
		// The requests have already started, but findViews still sets expandableListView first,
		// because mHandler's messages wait on the main thread until onCreate returns.
		findViews();
		
	}
	
	/**
	 * 
	 *将下载完成的文件兑换成名字
	 * @return
	 */
	private List<QuestionTypeBean> getbookName(List<DownloadFile> list) {
		List<QuestionTypeBean> listBookname = new ArrayList<QuestionTypeBean>();
		// The extra last pass, i == size, sends GENGXIN, whose case calls the empty init; 2 files
		// give two entries on i = 0 and 1, then GENGXIN on i = 2.
		for (int i = 0; i < list.size()+1; i++) {
			if(i<list.size()){
				QuestionTypeBean questionTypeBean=new QuestionTypeBean();
				questionTypeBean.setName(list.get(i).getFileName());
				questionTypeBean.setFielid(list.get(i).getFieldId());
				listBookname.add(questionTypeBean);
				// Only files whose field id passes Configs.isString get a request, so bank indexes
				// count requested files, not positions in bookNameList.
				if(Configs.isString(list.get(i).getFieldId())){
					getZhangjieData(list.get(i).getFieldId());
				}
			}else{
				mHandler.sendEmptyMessage(GENGXIN);
			}
			
		}
		return listBookname;
		
		
		
	}
	/**
	 *从网络上获取某一本练习库下的章节列表
	 * @param fileid 题库Id
	 */
	private void getZhangjieData(String fileid) {
		// The requests run one after another and answer in this order, so the k-th response is
		// for fieldIdList.get(k).
		fieldIdList.add(fileid);
		DealHttpUntils_3 httpTask=new DealHttpUntils_3(this, this, fileid,Configs.getUserIdAndUserName(), Configs.zhangjielianxiCode);
		httpTask.execute("");
	}

	private void init() {
		
	}

	private void findViews() {
		expandableListView=(ExpandableListView) findViewById(R.id.epdl_zhangjielianxi);
		// The cache color hint is transparent, and a null group indicator removes the default
		// expand arrow.
		expandableListView.setCacheColorHint(Color.TRANSPARENT);
		
		expandableListView.setGroupIndicator(null);
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("章节练习");
		img_back=(ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The groups are the chapters of every bank in turn, so the group position is
				// counted down through the banks' lists to the chapter and the bank it belongs to.
				int bank=0;
				// For example, with banks of 3 and 2 chapters, group 4 passes 4 >= 3 and becomes 1
				// in bank 1, then the loop stops since 1 < 2, giving chapter 1 of the second bank.
				while(groupPosition>=zhangjielianxiList.get(bank).size()){
					groupPosition-=zhangjielianxiList.get(bank++).size();
				}
				// These shared static fields are set before the next screen opens.
				Configs.fielId=fieldIdList.get(bank);
				Configs.chapterId=zhangjielianxiList.get(bank).get(groupPosition).getKnowledgePointId();
				List<ZhangjieLianxichildBean> list = zhangjielianxiList.get(bank).get(groupPosition).getListchild();
				//给list添加全部选项
				ArrayList<QuestionTypeBean> questionTypeList = getQuestionType(list);
				
				
				Intent intent = new Intent(ZhangjieLianxiActivity.this,QuestionTypeActivity.class);
				intent.putExtra("questiontype",  questionTypeList);
				startActivity(intent);
				// Returning false reports the click as not handled.
				return false;
			}
		});
	}
	/**
	 * 添加全部选项
	 * @param list
	 * @return
	 */
	private ArrayList<QuestionTypeBean> getQuestionType(List<ZhangjieLianxichildBean> list) {
		// One entry per question type in the chapter's order, then "全部" with id "10000" is put in
		// front; 2 types give 3 entries.
		ArrayList<QuestionTypeBean> mList = new ArrayList<QuestionTypeBean>();
		for (int i = 0; i < list.size(); i++) {
			QuestionTypeBean questionTypeBean=new QuestionTypeBean();
			questionTypeBean.setName(list.get(i).getQuestionTypeName());
			questionTypeBean.setFielid(list.get(i).getQuestionTypeId());
			mList.add(questionTypeBean);
		}
		QuestionTypeBean questionTypeBean=new QuestionTypeBean();
		questionTypeBean.setName("全部");
		questionTypeBean.setFielid("10000");
		mList.add(0, questionTypeBean);
		return mList;
	}

	/**
	 * 供访问网络接口的类获取题库下面的所有章节的数据
	 */
	@Override
	public void setZhangjielianxiData(List<ZhangjielianxiBean> list, int code) {
		if(code==Configs.zhangjielianxiCode){
			// Each matching response, an empty one as an empty list, goes with its own message and
			// is appended as one bank's list, in the order the responses arrive.
			zhangjieList=Configs.isList(list)?list:new ArrayList<ZhangjielianxiBean>();
			// The list travels in the message's obj field, so each response is kept even if
			// another one overwrites zhangjieList before the handler runs.
			mHandler.obtainMessage(0, zhangjieList).sendToTarget();
			}
		}
	private List<DownloadFile> listDownloadFile ;
	/**
	 * Field ids in request order, so entry k names the bank of zhangjielianxiList entry k.
	 */
	private List<String> fieldIdList=new ArrayList<String>();
	private List<QuestionTypeBean> bookNameList;
	private DBOperate mDbOperate;
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GENGXIN:
				init();
				break;
			case 0:
				zhangjielianxiList.add((List<ZhangjielianxiBean>) msg.obj);
				// All banks' chapters are flattened in arrival order and a new adapter is set each
				// time, matching the walk in onChildClick.
				List<ZhangjielianxiBean> all = new ArrayList<ZhangjielianxiBean>();
				for (List<ZhangjielianxiBean> l : zhangjielianxiList) {
					all.addAll(l);
				}
				adapter = new MyZhangjieListExpandableListViewAdapter(ZhangjieLianxiActivity.this, all);
				expandableListView.setAdapter(adapter);
				
				
				
			// Case 0 falls through into default, which only breaks.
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
	private static final int GENGXIN=1;
	
	private TextView tv_title;
	private ImageView img_back;
	private ExpandableListView expandableListView;
	private MyZhangjieListExpandableListViewAdapter adapter;
	/**
	 * One chapter list per response, in arrival order.
	 */
	private List<List<ZhangjielianxiBean>> zhangjielianxiList;
	private List<ZhangjielianxiBean> zhangjieList;
}
