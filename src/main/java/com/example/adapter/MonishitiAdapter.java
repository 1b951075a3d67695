/*
 * Binds a list of MOnishitiBean records to swipeable rows. Each row is a SwipeItemLayout that
 * wraps a main view (title, fixed count text, date) and a right-side view, and it is recycled
 * through a ViewHolder tag. refreshData swaps in a new list and redraws.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bean.MOnishitiBean;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.weight.SwipeItemLayout;

import java.util.List;

public class MonishitiAdapter extends BaseAdapter{
	
	private Context mContext;
	/**
	 * The caller's list is held by reference, not copied, so changes made outside show up only
	 * after refreshData or notifyDataSetChanged.
	 */
	private List<MOnishitiBean> list;
	
	public MonishitiAdapter(Context context,List<MOnishitiBean> beans){
		this.mContext=context;
		this.list=beans;
	}
	
	/**
	 * This replaces the reference rather than merging. notifyDataSetChanged makes the list view
	 * ask getCount and getView again against the new list.
	 */
	public void refreshData(List<MOnishitiBean> beans){
		this.list=beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}


	@Override
	public Object getItem(int position) {
		return list.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items move.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View mainItem;
		View rightitem;
		SwipeItemLayout swipeItemLayout=null;
		// The holder is attached to the outer SwipeItemLayout, because that wrapper is what the
		// list gets back as convertView. The inner views are reached only through the tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
	   		mainItem=LayoutInflater.from(mContext).inflate(R.layout.item_monishiti, parent, false);
	   		rightitem=LayoutInflater.from(mContext).inflate(R.layout.rightitem, parent, false);
	   		viewHolder.title=(TextView) mainItem.findViewById(R.id.tv_title);
	   		viewHolder.person=(TextView) mainItem.findViewById(R.id.tv_person);
	   		viewHolder.date=(TextView) mainItem.findViewById(R.id.tv_date);
	   		viewHolder.rightgongneng=(TextView) rightitem.findViewById(R.id.tv_gongneng);
	   		viewHolder.ll_gonngneng=(LinearLayout) rightitem.findViewById(R.id.ll_gonngneng);
	   		swipeItemLayout =  new SwipeItemLayout(mainItem, rightitem, null, null);
	   		convertView=swipeItemLayout;
	   		convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Both branches read the create-time fields. Only the first branch shows the title and
		// date; the second one blanks them.
		if (Configs.isList(list)) {
			viewHolder.title.setText(list.get(position).getExamName());
			// The count line is the same fixed text for every row and is not taken from the bean.
			viewHolder.person.setText("10000人做过");
			// The stored year gets 1900 added and the month gets 1 added. A stored month of 0
			// shows as 1. A missing or non-numeric field makes Integer.parseInt throw.
			int year=Integer.parseInt(list.get(position).getCreateTime().get("year"))+1900;
			int month=Integer.parseInt(list.get(position).getCreateTime().get("month"))+1;
			int date=Integer.parseInt(list.get(position).getCreateTime().get("date"));
			// Parts are joined without zero padding, so single-digit months and days show as one
			// digit.
			viewHolder.date.setText(year+"-"+month+"-"+date);
		}else {
			viewHolder.title.setText("");
			viewHolder.person.setText("10000人做过");
			int year=Integer.parseInt(list.get(position).getCreateTime().get("year"))+1900;
			int month=Integer.parseInt(list.get(position).getCreateTime().get("month"))+1;
			int date=Integer.parseInt(list.get(position).getCreateTime().get("date"));
			viewHolder.date.setText("");
		}
		
 		return convertView;
	}
	
	public class ViewHolder{
		private TextView title;
		private TextView person;
		private TextView date;
		private LinearLayout ll_gonngneng;
		private TextView rightgongneng;
	}

}
