package com.example.interfaces;

import com.example.bean.MyCollectBean;

import java.util.List;

/**
 * Callback delivering the user's collected items along with the request code.
 */
public interface MyCollectInterface {
	/**
	 * 我的收藏
	 * @param mList
	 * @param code
	 */
	void setMyCollect(List<MyCollectBean> mList, int code);

}
