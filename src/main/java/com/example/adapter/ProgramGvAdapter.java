/*
 * Gives one grid cell per ProgramBean, labelled with its parent name. Cells are recycled through a
 * ViewHolder stored as the view's tag, and the list is read on each call.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.ProgramBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 首页右上角展开的专题分类表格，每格显示分类名称。
 */
public class ProgramGvAdapter extends BaseAdapter {

	private List<ProgramBean> mList;
	private Context mContext;

	/**
	 * Takes the list first and the context second, the reverse of the other adapters here.
	 */
	public ProgramGvAdapter(List<ProgramBean> list, Context context) {
		this.mList = list;
		this.mContext = context;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program, parent, false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only getParentName is read, so the bean's path plays no part in the cell.
		viewHolder.tv_name.setText(mList.get(position).getParentName());
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
	}

}
