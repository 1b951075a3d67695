package com.example.interfaces;

import com.example.bean.MOnishitiBean;

import java.util.List;

/**
 * Callback delivering the mock exam question list with its request code.
 */
public interface MouNishitiInterface {

	/**
	 * 模拟试题
	 * @param mList
	 * @param code
	 */
	void setMouNiShitiData(List<MOnishitiBean> mList, int code);

}
