package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback delivering the textbook list items along with their request code.
 */
public interface TextBookListInterface {

	/**
	 * 课本列表
	 * @param mList
	 * @param code
	 */
	void setTextBookListData(List<MainJsonBean> mList, int code);

}
