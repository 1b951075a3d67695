/*
 * Binds each MyCollectBean to an item_kaodian row, showing the field name and a 收藏…道 label built
 * from the count string. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.bean.MyCollectBean;
import com.example.jwzt_sycbs_oil.R;

import java.util.List;

/**
 * 我的收藏：题库名称和该题库中收藏的题数。
 */
public class MyCollecttikuAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference; each getCount and getView call reads its current contents.
	 */
	private List<MyCollectBean> mList;

	public MyCollecttikuAdapter(Context context, List<MyCollectBean> list) {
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
		// Ids are positions, so an item's id changes if items before it are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kaodian, parent, false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_item_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(mList.get(position).getFieldName());
		// The count string is inserted as is: count "12" gives "收藏12道", and a null count gives
		// "收藏null道".
		viewHolder.tv_count.setText("收藏" + mList.get(position).getCount() + "道");
		return convertView;
	}

	public class ViewHolder {
		private TextView tv_name;
		private TextView tv_count;
	}

}
