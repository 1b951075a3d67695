/*
 * Lists the child entries of a program, fetched using the "path" string from the fragment
 * arguments, and routes a tapped entry to the hosting ProgramChildActivity. getProgramChild sends
 * the request, and setProgramChildData keeps a non-null reply and posts message 1. The handler
 * then binds the adapter and the click listener. A tap first writes the entry's field id, subject
 * id and name into shared Configs fields, then tells the activity to show chapters or handle
 * activation, so anything reading those fields relies on that order. Entries without a field id
 * open a dialog instead.
 */
package com.example.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.adapter.ProgramChildDataAdapter;
import com.example.application.ApplicationOfSY;
import com.example.bean.MainJsonBean;
import com.example.bean.ProgramBean;
import com.example.bean.QuestionTypeBean;
import com.example.bean.TimuNumBean;
import com.example.bean.ZhangjieLianxichildBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.httputils.DealHttpUntils_3;
import com.example.interfaces.ProgramChildDataInterface;
import com.example.interfaces.ZhangjieLianxiInterface;
import com.example.jwzt_sycbs_oil.ProgramChildActivity;
import com.example.jwzt_sycbs_oil.QuestionTypeActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ProgramFragment extends Fragment implements ProgramChildDataInterface{
	private View view;
	private ProgramChildDataAdapter adapter;
	private ProgramBean mProgramBean;
	private List<MainJsonBean> mList;
	private Context context;
	private String path;
	private AlertDialog alertDialog;
	private List<TimuNumBean> mTimuNumList;
	private ListView mListView;
	private ArrayList<QuestionTypeBean> questionTypeList;
	
	public ProgramFragment(Context context) {
		super();
		this.context = context;
		mTimuNumList = new ArrayList<TimuNumBean>();
		questionTypeList=new ArrayList<QuestionTypeBean>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.program_fragment, container,false);
		mListView = (ListView) view.findViewById(R.id.listView1);
		// getArguments() must be set and carry a "path" string before the view is created.
		path = getArguments().getString("path");
		getProgramChild(path);
		return view;
	}

	/**
	 * Handles only message 1, posted by setProgramChildData, and rebinds the list on the thread
	 * that created the fragment.
	 */
	private Handler mHandler= new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				initView();
				break;
			}
		};
	};
	
	private void initView() {
		// A new adapter and a new item listener are set on each reply, so taps always read the
		// current mList.
		adapter = new ProgramChildDataAdapter(context, mList);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null field id and an empty field id both count as missing.
				if(mList.get(position).getFieldId() ==null || "".equals(mList.get(position).getFieldId())){
					showDialog();
				}else{
				Configs.fielId = mList.get(position).getFieldId();
				Configs.BookId = mList.get(position).getSubjectId();
				Configs.BookName = mList.get(position).getName();
				// An entry whose isFee passes Configs.isString and is not "1" goes straight to
				// chapters. An entry with "1" or no usable isFee goes through the activation check
				// against the application's list.
				if(Configs.isString(mList.get(position).getIsFee())&&(!mList.get(position).getIsFee().equals("1"))){
					((ProgramChildActivity)getActivity()).setShowCharpter();
				}else{
					// For subject "7" and an activation list holding "3" and "7", getisJihuo
					// returns false and chapters are shown. With only "3", or a list
					// Configs.isList rejects, it returns true and setisJiHuo is called.
					boolean flag = getisJihuo(mList.get(position).getSubjectId(), ApplicationOfSY.getJiHuoList());
					if(flag){
						((ProgramChildActivity)getActivity()).setisJiHuo();
					}else{
						((ProgramChildActivity)getActivity()).setShowCharpter();
					}
				}
				}
			}
		});
	}
	
	/**
	 * 获取章节练习信息
	 */
	private void getCharpterInfo() {
		DealHttpUntils_3 dealHttpUntils_3 = new DealHttpUntils_3(context,
				new ZhangjieLianxiInterface() {
					@Override
					public void setZhangjielianxiData(List<ZhangjielianxiBean> list,
							int code) {
						if (code == Configs.zhangjielianxiCode) {
							if (list != null) {
								mTimuNumList = getTimuNum(list);
								if(Configs.position<mTimuNumList.size()){
									Configs.randomNum = mTimuNumList.get(Configs.position).getAccountNum();
									Configs.chapterAccount = "0";
									questionTypeList = getQuestionType(list, Configs.position);
									Configs.chapterId = list.get(Configs.position).getKnowledgePointId();	
									Intent intent=new Intent(context, QuestionTypeActivity.class);
									intent.putExtra("questiontype", questionTypeList);
									context.startActivity(intent);
								}
							}
						}
					}
				}, Configs.fielId, Configs.getUserIdAndUserName(),
				Configs.zhangjielianxiCode);
		dealHttpUntils_3.execute("");
	}

		//判断是否是激活
		private boolean getisJihuo(String subjectid,List<MainJsonBean> list) {
			// The loop ends true only when no entry matches: a match sets false and breaks, and
			// every non-match sets true.
			boolean flag=false;
			if(Configs.isList(list)){
				for(int i=0;i<list.size();i++){
					if(subjectid.equals(list.get(i).getSubjectId())){
						flag=false;
						break;
					}else{
						flag=true;
					}
				}
				return flag;
			}else{
				return true;
			}
		}
	/**
	 * 根据条目的顺序来获取章节中的类型
	 * @param list
	 * @param position
	 * @return
	 */
	private ArrayList<QuestionTypeBean> getQuestionType(List<ZhangjielianxiBean> list,int position){
		ArrayList<QuestionTypeBean> mList=new ArrayList<QuestionTypeBean>();
		List<ZhangjieLianxichildBean> childlist = list.get(position).getListchild();
		for(int j=0;j<childlist.size();j++){
			QuestionTypeBean questionTypeBean=new QuestionTypeBean();
			questionTypeBean.setName(childlist.get(j).getQuestionTypeName());
			questionTypeBean.setFielid(childlist.get(j).getQuestionTypeId());
			questionTypeBean.setNum(childlist.get(j).getRestAmount());
			mList.add(questionTypeBean);
		}
		QuestionTypeBean questionTypeBean=new QuestionTypeBean();
		// The "全部" entry with id "-1" and no count is inserted at index 0 after the loop. The real
		// types therefore start at index 1, and the result has one more entry than childlist.
		questionTypeBean.setName("全部");
		questionTypeBean.setFielid("-1");
		mList.add(0,questionTypeBean);
		return mList;
	}
	
	private List<TimuNumBean> getTimuNum(List<ZhangjielianxiBean> zhangjieList) {
		// Holds one entry per chapter in the same order, so an index into it also indexes the
		// chapter list.
		List<TimuNumBean> list=new ArrayList<TimuNumBean>();
		for(int i=0;i<zhangjieList.size();i++){
			List<ZhangjieLianxichildBean> childlist = zhangjieList.get(i).getListchild();
			int restAmount=0;
			int alreadyrestAmount=0;
			TimuNumBean timuNumBean=new TimuNumBean();
			for(int j=0;j<childlist.size();j++){
				// For each chapter, remaining counts are summed, and right plus wrong counts are
				// summed. Rest "4" and "6", right "1" and "2", and wrong "0" and "3" give
				// accountNum "10" and alreadyNum "6". A non-numeric count throws
				// NumberFormatException.
				int num=Integer.parseInt(childlist.get(j).getRestAmount());
				restAmount=restAmount+num;
				int alreadynum=Integer.parseInt(childlist.get(j).getRightAmount())+Integer.parseInt(childlist.get(j).getWrongAmount());
				alreadyrestAmount=alreadyrestAmount+alreadynum;
			}
			timuNumBean.setAccountNum(restAmount+"");
			timuNumBean.setAlreadyNum(alreadyrestAmount+"");
			list.add(timuNumBean);
		}
		return list;
	}

	private void getProgramChild(String path){
		// The reply returns through setProgramChildData tagged with ProgramChildDataCode.
		DealHttpUntils_3 dealHttpUntils_3=new DealHttpUntils_3(context, this, Configs.ProgramChildDataCode, path);
		dealHttpUntils_3.execute("");
	}
	
	private void showDialog() {
		alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.show();
		Window window = this.alertDialog.getWindow();
		// The layout is set on the dialog window after show() and replaces its default body; only
		// the confirm button gets a listener.
		window.setContentView(R.layout.showdialogstyle1);
		window.findViewById(R.id.tv_queding).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						getActivity().finish();
						getActivity().finish();
						alertDialog.dismiss();
					}
				});
	}
	
	@Override
	public void setProgramChildData(int code, List<MainJsonBean> list) {
		// Replies with another code, and null lists, are ignored, leaving any earlier list bound.
		if(code==Configs.ProgramChildDataCode){
			if(list!=null){
				mList=list;
				mHandler.sendEmptyMessage(1);
			}
		}		
	}
}
