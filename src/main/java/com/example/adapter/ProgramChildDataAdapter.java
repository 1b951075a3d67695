/*
 * Adds nothing to TextBookAdapter: the constructor passes context and list through, so rows match
 * the textbook list.
 */
package com.example.adapter;

import android.content.Context;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * 专题下的题库列表，条目与教材列表相同（封面、名称、作者、日期和简介）。
 */
public class ProgramChildDataAdapter extends TextBookAdapter {

	public ProgramChildDataAdapter(Context context, List<MainJsonBean> list) {
		super(context, list);
	}

}
