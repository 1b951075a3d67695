/*
 * Feeds a list with one row per MainJsonBean, showing its name, and marks the row whose position
 * equals the stored selection with a highlight background and white text. setSelection only stores
 * the index. Rows already on screen change colour only after the list is refreshed and getView
 * binds them again.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.MainJsonBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 侧滑菜单中的题库列表，当前选中的题库高亮显示。
 */
public class BookListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied; getCount and getView read it on every call.
	 */
	private List<MainJsonBean> mList;
	private int selection = 0;// 默认选中第一个题库

	public BookListAdapter(Context context, List<MainJsonBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Any int is accepted; with a value outside 0..count-1 no row is highlighted.
	 */
	public void setSelection(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_booklist, parent, false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookup.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(mList.get(position).getName());
		// 复用的条目两种状态都要重新设置
		if (position == selection) {
			convertView.setBackgroundColor(Color.parseColor("#1976D2"));
			viewHolder.tv_name.setTextColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
			viewHolder.tv_name.setTextColor(Color.parseColor("#212121"));
		}
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
	}

}
