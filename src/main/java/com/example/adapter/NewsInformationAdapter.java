/*
 * Lists news items using two row layouts. Items whose title-image string passes Configs.isString
 * get a layout with a picture, loaded through ImageLoader_2. The others get a text-only layout.
 * Each layout recycles through its own holder class.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bean.NewsInformationBean;
import com.example.jwzt_sycbs_oil.R;
import com.example.utils.Configs;
import com.example.utils.ImageLoader_2;

import java.util.List;

public class NewsInformationAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<NewsInformationBean> mList;
	private ImageLoader_2 load;

	public NewsInformationAdapter(Context context, List<NewsInformationBean> list) {
		mContext = context;
		mList = list;
		// One loader is created per adapter and shared by every image row.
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
	
	/**
	 * View type values must fall in 0 to getViewTypeCount() - 1, which is 0 or 1 here.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	/**
	 * This picks the layout from whether the item has a usable image string. TYPE_1 means image
	 * row and TYPE_2 means text row.
	 */
	@Override
	public int getItemViewType(int position) {
		String text = mList.get(position).getNewsTitleImg();
		if (Configs.isString(text)) {
			return TYPE_1;
		}else {
			return TYPE_2;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the list view recycle rows only within their own type, so the holder
		// class cast on the tag always matches the layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder1 = null;
		ViewHolder2 viewHolder2 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			// TYPE_1 pairs with ViewHolder2, the image layout, and TYPE_2 pairs with ViewHolder1,
			// the text layout.
			switch (type) {
			case TYPE_1:
				viewHolder2=new ViewHolder2();
		  		convertView=LayoutInflater.from(mContext).inflate(R.layout.item_newsinformationimg, parent, false);
		  		viewHolder2.tv_titleNameimg=(TextView) convertView.findViewById(R.id.tv_titleNameimg);
		  		viewHolder2.tv_jianjieNameimg=(TextView) convertView.findViewById(R.id.tv_jianjieNameimg);
		  		viewHolder2.iv_gaotuimg=(ImageView) convertView.findViewById(R.id.iv_gaotuimg);
		  		convertView.setTag(viewHolder2);
				break;
			case TYPE_2:
				viewHolder1=new ViewHolder1();
		  		convertView=LayoutInflater.from(mContext).inflate(R.layout.item_newsinformationtxt, parent, false);
		  		viewHolder1.tv_titleNametxt=(TextView) convertView.findViewById(R.id.tv_titleNametxt);
		  		viewHolder1.tv_jianjieNametxt=(TextView) convertView.findViewById(R.id.tv_jianjieNametxt);
		  		convertView.setTag(viewHolder1);
				break;
			}
		}else{
			switch (type) {
			case TYPE_1:
				viewHolder2 = (ViewHolder2) convertView.getTag();
			 	// A recycled row is cleared first so that the previous item's text and picture
			 	// don't show while the new ones are set or the image loads.
			 	viewHolder2.tv_titleNameimg.setText(null);
		  		viewHolder2.tv_jianjieNameimg.setText(null);
		  		viewHolder2.iv_gaotuimg.setImageBitmap(null);
				break;
			case TYPE_2:
				viewHolder1=(ViewHolder1) convertView.getTag();
				viewHolder1.tv_titleNametxt.setText(null);
		  		viewHolder1.tv_jianjieNametxt.setText(null);
				break;
			}
	 	}
		switch (type) {
		case TYPE_1:
			viewHolder2.tv_titleNameimg.setText(mList.get(position).getNewsName());
			viewHolder2.tv_jianjieNameimg.setText(mList.get(position).getNewsDes());
			if(Configs.isString(mList. get(position).getNewsTitleImg())){
				// The URL and target view go to the loader. If the check fails, the image view
				// stays cleared.
				load.DisplayImage(mList. get(position).getNewsTitleImg(), viewHolder2.iv_gaotuimg);
			}
			break;
		case TYPE_2:
			viewHolder1.tv_titleNametxt.setText(mList.get(position).getNewsName());
			viewHolder1.tv_jianjieNametxt.setText(mList.get(position).getNewsDes());
			break;

		}
		
		return convertView;
	}
	
	public class ViewHolder1{
		private TextView tv_titleNametxt;
		private TextView tv_jianjieNametxt;
	}
	
	public class ViewHolder2{
		private TextView tv_titleNameimg;
		private TextView tv_jianjieNameimg;
		private ImageView iv_gaotuimg;
	}

}
