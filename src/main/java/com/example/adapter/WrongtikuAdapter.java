/*
 * Binds each WrongtikuBean to an item_kaodian row, the layout MyCollecttikuAdapter uses. The point
 * name goes in one TextView and a 错题…道 label built from the wrong count in the other, with rows
 * recycled through a ViewHolder tag.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.WrongtikuBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 错题题库：考点名称和该考点的错题数。
 */
public class WrongtikuAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference; getCount and getView read its current contents.
	 */
	private List<WrongtikuBean> mList;

	public WrongtikuAdapter(Context context, List<WrongtikuBean> list) {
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
			// Inflated with attachToRoot false so the list view adds the row itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kaodian, parent, false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_item_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(mList.get(position).getPointName());
		// The wrong count is inserted as is: a count of 5 gives "错题5道".
		viewHolder.tv_count.setText("错题" + mList.get(position).getWrongCount() + "道");
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
		private TextView tv_count;
	}

}
