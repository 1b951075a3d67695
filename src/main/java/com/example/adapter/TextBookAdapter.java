/*
 * Shows textbook entries as recycled rows holding a cover image, name, author, a trimmed create
 * time and an intro. The cover URL is handed to a shared ImageLoader_2 on every bind.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bean.MainJsonBean;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.ImageLoader_2;

import java.util.List;

public class TextBookAdapter extends BaseAdapter {

	private Context mContext;
	private List<MainJsonBean> mList;
	private ImageLoader_2 load;
	
	public TextBookAdapter(Context context,List<MainJsonBean> list){
		this.mContext=context;
		this.mList=list;
		// One loader is created per adapter and used for every row's cover.
		load = new ImageLoader_2(context);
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
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
	 		convertView=LayoutInflater.from(mContext).inflate(R.layout.item_textbook, parent, false);
	 		viewHolder.iv_bookimg=(ImageView) convertView.findViewById(R.id.iv_bookimg);
	 		viewHolder.tv_bookName=(TextView) convertView.findViewById(R.id.tv_bookname);
	 		viewHolder.tv_auther=(TextView) convertView.findViewById(R.id.tv_auther);
	 		viewHolder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
	 		viewHolder.tv_jianjie=(TextView) convertView.findViewById(R.id.tv_jianie);
	 		convertView.setTag(viewHolder);
	  	}else{
	  		viewHolder=(ViewHolder) convertView.getTag();
	  	}
		// The image is requested again on every bind, including when a recycled row is reused for
		// a different item.
		load.DisplayImage(mList.get(position).getNewsPic(), viewHolder.iv_bookimg);
		viewHolder.tv_bookName.setText(mList.get(position).getName());
		viewHolder.tv_auther.setText(mList.get(position).getSubjectAuthor());
		// Keeps the first 11 characters of the create time behind a "/" prefix. For example, a
		// 19-character timestamp shows only its leading 11. A shorter string makes substring throw
		// StringIndexOutOfBoundsException, and null makes it throw NullPointerException.
		viewHolder.tv_date.setText("/"+mList.get(position).getCreateTime().substring(0,11));
	 	viewHolder.	tv_jianjie.setText(mList.get(position).getSubjectIntro());
		return convertView;
	}
	
	public class ViewHolder{
		private ImageView iv_bookimg;
		private TextView tv_bookName;
		private TextView tv_auther;
		private TextView tv_date;
		private TextView tv_jianjie;
	}
	
}
