package com.example.interfaces;

import com.example.bean.TimuBean;

import java.util.List;

/**
 * Callback delivering question items; position says which slot they belong to.
 */
public interface TimuDataInterface {

	/**
	 * 获取题目
	 * @param timuList
	 * @param code
	 * @param position 
	 */
	void setTimuData(List<TimuBean> timuList, int code, int position);

}
