package com.example.interfaces;

import com.example.bean.TongJiBean;

/**
 * Callback delivering questionnaire statistics along with the request code.
 */
public interface QuestionTongjiInterface {

	/**
	 * 问卷调查统计
	 * @param tongJi
	 * @param code
	 */
	void setquestiontongji(TongJiBean tongJi, int code);
	
}
