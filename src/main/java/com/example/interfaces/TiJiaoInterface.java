package com.example.interfaces;

/**
 * Callback reporting the questionnaire submission result string with its code.
 */
public interface TiJiaoInterface {

	/**
	 * 提交问卷调查
	 * @param string
	 * @param code
	 */
	void setTijiao(String string, int code);

}
