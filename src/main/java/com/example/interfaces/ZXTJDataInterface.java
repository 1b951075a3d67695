package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback delivering ZXTJ items along with their request code.
 */
public interface ZXTJDataInterface {
	/**
	 * 获取主编推荐
	 * @param mList
	 * @param code
	 */
	void setZXTJData(List<MainJsonBean> mList, int code);

}
