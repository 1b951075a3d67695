package com.example.interfaces;

import com.example.bean.JianDingDianBean;

/**
 * Callback delivering one JianDingDianBean result along with its request code.
 */
public interface JianDingDianInterface {
	/**
	 * 鉴订点
	 * @param jdbbean
	 * @param code
	 */
	void setJianDingDian(JianDingDianBean jdbbean, int code);

}
