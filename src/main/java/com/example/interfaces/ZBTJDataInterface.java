package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback delivering editor-recommended items along with their request code.
 */
public interface ZBTJDataInterface {
	/**
	 * 获取主编推荐
	 * @param mList
	 * @param code
	 */
	void setZBTJData(List<MainJsonBean> mList, int code);

}
