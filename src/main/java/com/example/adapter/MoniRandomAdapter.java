/*
 * Adds nothing to MonishitiAdapter: the constructor passes context and papers through, so rows
 * look identical.
 */
package com.example.adapter;

import android.content.Context;

import com.example.bean.MOnishitiBean;

import java.util.List;

/**
 * 随机组卷的试卷列表，条目与模拟试题列表相同（试卷名称和创建日期）。
 */
public class MoniRandomAdapter extends MonishitiAdapter {

	public MoniRandomAdapter(Context context, List<MOnishitiBean> beans) {
		super(context, beans);
	}

}
