/*
 * Shows chapters as expandable groups with their question types as children. It derives three
 * parallel lists from the bean list once, at construction. Each group row shows the chapter label
 * and a done/total count. Clicking a row or its write icon builds a question-type list, stores the
 * chapter's figures in static Configs fields, and opens QuestionTypeActivity with that list.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bean.QuestionTypeBean;
import com.example.bean.TimuNumBean;
import com.example.bean.ZhangjieLianxichildBean;
import com.example.bean.ZhangjielianxiBean;
import com.example.jwzt_sycbs_oil.QuestionTypeActivity;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MyZhangjieListExpandableListViewAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Source beans. mGroup, mChild and mTimuNumList are all indexed by the same group position as
	 * this list.
	 */
	private List<ZhangjielianxiBean> mList;
	private List<String> mGroup;
	private List<List<ZhangjieLianxichildBean>> mChild;
	private List<TimuNumBean> mTimuNumList;
	/**
	 * Rebuilt on each group click and then handed to the next screen. It holds only the most
	 * recent click's result.
	 */
	private ArrayList<QuestionTypeBean> questionTypeList;

	/**
	 * The order matters: getTimuNum and the helpers read mList, so it is assigned first. Changes
	 * to the bean list after construction are not reflected, because the derived lists are built
	 * only here.
	 */
	public MyZhangjieListExpandableListViewAdapter(Context context, List<ZhangjielianxiBean> list) {
		this.mContext = context;
		this.mList = list;
		this.mGroup=getGroup();
		this.mChild=getChild();
		this.mTimuNumList=getTimuNum();
	}

	/**
	 * For each group, the total is the sum of rest, right and wrong over its children, and the
	 * done count is right plus wrong. Example: children (rest 3, right 2, wrong 1) and (rest 4,
	 * right 0, wrong 0) give total 10 and done 3. Any amount that is not a decimal integer makes
	 * parseInt throw, which fails the constructor.
	 */
	private List<TimuNumBean> getTimuNum(){
		List<TimuNumBean> list = new ArrayList<TimuNumBean>();
		for(int i=0;i<mList.size();i++){
			List<ZhangjieLianxichildBean> childlist = mList.get(i).getListchild();
			int totalAmount=0;
			int alreadyAmount=0;
			TimuNumBean timuNumBean = new TimuNumBean();
			for(int j=0;j<childlist.size();j++){
				int num = Integer.parseInt(childlist.get(j).getRestAmount())+Integer.parseInt(childlist.get(j).getRightAmount())
						+Integer.parseInt(childlist.get(j).getWrongAmount());
				totalAmount = totalAmount+num;
				
				int alreadynum = Integer.parseInt(childlist.get(j).getRightAmount())+Integer.parseInt(childlist.get(j).getWrongAmount());
				alreadyAmount = alreadyAmount+alreadynum;
				
			}
			timuNumBean.setAccountNum(totalAmount+"");
			timuNumBean.setAlreadyNum(alreadyAmount+"");
			list.add(timuNumBean);
		}
		
		return list;
		
	}
	
	/**
	 * Builds one entry per child, named by question type and counted as rest plus right plus
	 * wrong. The count is set only when all three amounts pass Configs.isString, otherwise it
	 * stays unset. An entry for the whole chapter is then put at index 0, with id "0" and the
	 * group's total from mTimuNumList.
	 */
	private ArrayList<QuestionTypeBean> getQuestionType(List<ZhangjielianxiBean> list, int position) {
		
		ArrayList<QuestionTypeBean> typeList = new ArrayList<QuestionTypeBean>();
		List<ZhangjieLianxichildBean> childlist = list.get(position).getListchild();
		for(int j=0;j<childlist.size();j++){
			QuestionTypeBean questionTypeBean = new QuestionTypeBean();
			questionTypeBean.setName(childlist.get(j).getQuestionTypeName());
			questionTypeBean.setFielid(childlist.get(j).getQuestionTypeId());
			if(Configs.isString(childlist.get(j).getRestAmount())&&Configs.isString(childlist.get(j).getRightAmount())
					&&Configs.isString(childlist.get(j).getWrongAmount())){
				int i = Integer.valueOf(childlist.get(j).getRestAmount())+Integer.valueOf(childlist.get(j).getRightAmount());
				String s = String.valueOf(i+Integer.valueOf(childlist.get(j).getWrongAmount()));
				questionTypeBean.setNum(s);
			}
			typeList.add(questionTypeBean);
		}
		
		QuestionTypeBean questionTypeBean = new QuestionTypeBean();
		questionTypeBean.setName("全部");
		questionTypeBean.setFielid("0");
		questionTypeBean.setNum(mTimuNumList.get(position).getAccountNum());
		
		// Inserting at index 0 shifts the per-type entries to index 1 onward.
		typeList.add(0,questionTypeBean);
		
		return typeList;
	}
	
	private List<String> getGroup() {
		List<String> group = new ArrayList<String>();
		for(int i=0;i<mList.size();i++){
			group.add(mList.get(i).getKnowledgePointName());
		}
		return group;
	}

	private List<List<ZhangjieLianxichildBean>> getChild() {
		List<List<ZhangjieLianxichildBean>> child = new ArrayList<List<ZhangjieLianxichildBean>>();
		for(int i=0;i<mList.size();i++){
			child.add(mList.get(i).getListchild());
		}
		return child;
	}

	@Override
	public int getGroupCount() {
		return mGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's child list is the bean's own list, so its size is read live.
		return mChild.get(groupPosition).size();
	}


	@Override
	public Object getGroup(int groupPosition) {
		return mGroup.get(groupPosition);
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChild.get(groupPosition).get(childPosition);
	}


	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are positions, so they are declared unstable.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolderParent viewHolderParent = null;
	 	if(convertView==null){
	 		viewHolderParent=new ViewHolderParent();
	 		convertView=LayoutInflater.from(mContext).inflate(R.layout.zjlxgroup_item, parent, false);
	 		viewHolderParent.tv_zjname=(TextView) convertView.findViewById(R.id.tv_zjName);
	 		viewHolderParent.tv_zj_num=(TextView) convertView.findViewById(R.id.tv_zj_num);
	 		viewHolderParent.img_kaiguan=(ImageView) convertView.findViewById(R.id.img_kaiguan);
	 		viewHolderParent.img_groupwrite=(ImageView) convertView.findViewById(R.id.img_groupwrite);
	 		viewHolderParent.rl_item=(RelativeLayout) convertView.findViewById(R.id.rl_item);
	 		viewHolderParent. tv_num=(TextView)convertView.findViewById(R.id.tv_num);
	 		convertView.setTag(viewHolderParent);
	 	}else{
	 		viewHolderParent=(ViewHolderParent) convertView.getTag();
	 	}
		// The toggle icon is decoded fresh on every bind, with one drawable for expanded and one
		// for collapsed.
		if(isExpanded){
			viewHolderParent.img_kaiguan.setImageBitmap(readBitMap(mContext, R.drawable.xzjlxgroupguan));
		}else{
			viewHolderParent.img_kaiguan.setImageBitmap(readBitMap(mContext, R.drawable.xzjlxgroupkai));
		}
		// A group title is split at the first "章": "第一章 概述" shows "第一章" and "概述", with all
		// whitespace removed from the second part. A title without "章" shows whole as the name, a
		// null title shows nothing.
		String[] split = null;
		String group = mGroup.get(groupPosition);
		if(group!=null){
			split = mGroup.get(groupPosition).split("章", 2);
		}
		if(split!=null&&split.length==2){
			viewHolderParent.tv_zj_num.setText(split[0]+"章");
			viewHolderParent.tv_zjname.setText(split[1].replaceAll("\\s*", ""));
		}else{
			viewHolderParent.tv_zj_num.setText("");
			viewHolderParent.tv_zjname.setText(group);
		}
		// Shows "done/total", for example "3/10" for the group traced in getTimuNum.
		viewHolderParent.tv_num.setText(mTimuNumList.get(groupPosition).getAlreadyNum()+"/"+mTimuNumList.get(groupPosition).getAccountNum());
		
		// Listeners are set again on every bind so that a recycled row captures the current
		// groupPosition and not the one it was first built for. The write icon and the whole row
		// run the same steps.
		viewHolderParent.img_groupwrite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				questionTypeList=getQuestionType(mList, groupPosition);
				// These static Configs fields carry the chapter id and its total to the next
				// screen. The chapter account is reset to "0", and the total is copied into three
				// fields.
				Configs.chapterId=mList.get(groupPosition).getKnowledgePointId();
				Configs.timuNum=mTimuNumList.get(groupPosition).getAccountNum();
				Configs.randomNum=mTimuNumList.get(groupPosition).getAccountNum();
				Configs.chapterAccount="0";
				Configs.num=mTimuNumList.get(groupPosition).getAccountNum();
				Intent intent=new Intent(mContext, QuestionTypeActivity.class);
				// The ArrayList goes in as a Serializable extra, so every QuestionTypeBean in it
				// must be serializable too.
				intent.putExtra("questiontype", questionTypeList);
				mContext.startActivity(intent);
			}
		});
		viewHolderParent.rl_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				questionTypeList=getQuestionType(mList, groupPosition);
				Configs.chapterId=mList.get(groupPosition).getKnowledgePointId();
				Configs.timuNum=mTimuNumList.get(groupPosition).getAccountNum();
				Configs.randomNum=mTimuNumList.get(groupPosition).getAccountNum();
				Configs.chapterAccount="0";
				Configs.num=mTimuNumList.get(groupPosition).getAccountNum();
				Intent intent=new Intent(mContext, QuestionTypeActivity.class);
				intent.putExtra("questiontype", questionTypeList);
				mContext.startActivity(intent);
			}
		});
	 	
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolderChild viewHolderChild = null;
		if(convertView==null){
			viewHolderChild=new ViewHolderChild();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.zjlxgchild_item, parent, false);
			viewHolderChild.tv_childName=(TextView) convertView.findViewById(R.id.tv_childName);
			viewHolderChild.img_write=(ImageView) convertView.findViewById(R.id.img_write);
			convertView.setTag(viewHolderChild);
		}else{
			viewHolderChild=(ViewHolderChild) convertView.getTag();
		}
		// Only the name is bound. The child row's image view is looked up but left as inflated.
		viewHolderChild.tv_childName.setText(mChild.get(groupPosition).get(childPosition).getQuestionTypeName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	public class ViewHolderParent{
		private TextView tv_zjname;
		private TextView tv_zj_num;
		private ImageView img_kaiguan;
		private ImageView img_groupwrite;
		private RelativeLayout rl_item;
		private TextView tv_num;
	}
	
	public class ViewHolderChild{
		private TextView tv_childName;
		private ImageView img_write;
	}
	/**
	 * Decodes a raw resource as RGB_565, which uses two bytes per pixel and no alpha, about half
	 * the memory of ARGB_8888. If close fails, the error is only printed, and the decoded bitmap
	 * is still returned.
	 */
	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
