/*
 * Lists QuestionTypeBean names in item_booklist rows, the layout BookListAdapter uses. It keeps no
 * selection and sets no colours, so rows show the layout's own styling.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.QuestionTypeBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 错题库：已下载题库的名称列表。
 */
public class WrongTikuFirstAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference; changes show after the list is refreshed.
	 */
	private List<QuestionTypeBean> mList;

	public WrongTikuFirstAdapter(Context context, List<QuestionTypeBean> list) {
		this.mContext = context;
		this.mList = list;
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
			// The holder is stored as the tag so recycled rows reuse the TextView instead of
			// looking it up again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the name is used; the bean's fielid and num are not shown.
		viewHolder.tv_name.setText(mList.get(position).getName());
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
	}

}
