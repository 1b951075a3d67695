package com.example.interfaces;

import com.example.bean.CheckCodeBean;

/**
 * Callback returning the parsed verification-code result and its request code.
 */
public interface CheckCodeInface {

	/**
	 * 获取验证码
	 * @param checkCodeBean
	 * @param code 
	 */
	void setCheckCodeInface(CheckCodeBean checkCodeBean, int code);
}
