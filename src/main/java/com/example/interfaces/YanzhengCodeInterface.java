package com.example.interfaces;

/**
 * Callback delivering a verification code string along with its request code.
 */
public interface YanzhengCodeInterface {

	/**
	 * 获取验证码
	 * @param yanzhengCode 
	 * @param code
	 */
	void setYanzhengCode(String yanzhengCode, int code);
}
