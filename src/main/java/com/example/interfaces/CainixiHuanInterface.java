package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback for the "guess you like" list; code identifies the request.
 */
public interface CainixiHuanInterface {
	/**
	 * 获取图书馆详情猜你喜欢
	 * @param mList
	 * @param code 
	 */
	void setCainixihuan(List<MainJsonBean> mList, int code);

}
