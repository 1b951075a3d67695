/*
 * Feeds a fixed four-entry menu, pairing each text label with the icon at the same index in
 * resour_icon.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jwzt_sycbs_oil.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder")
public class QuestionAdpater extends BaseAdapter {
	
	private List<String> reouser = new ArrayList<String>();
	/**
	 * Must have the same length and order as the labels added in initdata, because getView indexes
	 * both arrays by position.
	 */
	private int[] resour_icon = {R.drawable.sectionpractice,R.drawable.practicetests,R.drawable.wrongtopicquetionbank,R.drawable.mycollect};
	private Context context;
	
	public QuestionAdpater(Context contexts) {
		context=contexts;
		initdata();
	}

	@Override
	public int getCount() {
		return reouser.size();
	}

	@Override
	public Object getItem(int position) {
		return reouser.get(position);
	}

	/**
	 * Called once from the constructor. Each call appends four more labels, which would go beyond
	 * resour_icon.
	 */
	private void initdata(){
		reouser.add("章节练习");
		reouser.add("模拟试题");
		reouser.add("错题题库");
		reouser.add("我的收藏");

	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call and ignores convertView, so nothing is recycled. Because
	 * the parent is null, the layout root's own layout params from XML are not applied.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.iconleft, null);
		ImageView img=(ImageView) view.findViewById(R.id.icon_image);
		TextView text=(TextView) view.findViewById(R.id.icon_text);
		text.setText(reouser.get(position));
		img.setBackgroundResource(resour_icon[position]);
		return view;
	}

}
