/*
 * Fills a grid with one cell per QuestionTypeBean, labelled with its name, and highlights the cell
 * at the selection index. setSeclection only stores the index, so the grid must be refreshed
 * before the highlight moves.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.QuestionTypeBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 章节练习筛选：题型表格，当前选中的题型高亮显示。
 */
public class QuestionGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<QuestionTypeBean> mList;
	private int selection = 0;// 默认选中第一个（全部）

	public QuestionGridViewAdapter(Context context, List<QuestionTypeBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Any int is accepted; a value outside 0..count-1 leaves every cell in the plain colours.
	 */
	public void setSeclection(int position) {
		this.selection = position;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_questiontype, parent, false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(mList.get(position).getName());
		// Both branches set background and text colour because a recycled cell keeps the last
		// colours applied. For example, after selection moves from 0 to 2, the view that showed
		// cell 0 is reset by the else branch when it is rebound.
		if (position == selection) {
			convertView.setBackgroundColor(Color.parseColor("#1976D2"));
			viewHolder.tv_name.setTextColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
			viewHolder.tv_name.setTextColor(Color.parseColor("#212121"));
		}
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
	}

}
