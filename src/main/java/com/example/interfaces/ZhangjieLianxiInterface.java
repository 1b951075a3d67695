package com.example.interfaces;

import com.example.bean.ZhangjielianxiBean;

import java.util.List;

/**
 * Callback delivering chapter exercise items along with their request code.
 */
public interface ZhangjieLianxiInterface {

	/**
	 * 章节练习
	 * @param mList
	 * @param code
	 */
	void setZhangjielianxiData(List<ZhangjielianxiBean> mList, int code);

}
