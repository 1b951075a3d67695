package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback that delivers the list of reader reviews with its request code.
 */
public interface CardBookInterface {

	/**
	 * 获取感想
	 * @param mList
	 * @param code
	 */
	void setCardBook(List<MainJsonBean> mList, int code);
}
