package com.example.interfaces;

import com.example.bean.WrongtikuBean;

import java.util.List;

/**
 * Callback delivering the wrong-answer question bank with its request code.
 */
public interface WrongTikuInterface {

	/**
	 * 错题题库
	 * @param mList
	 * @param code
	 */
	void setWrongTiku(List<WrongtikuBean> mList, int code);

}
