package com.example.bean;

import java.util.Map;

/**
 * The body of a question.
 */
public class TimuContentBean {

	/**
	 * HTML text.
	 */
	private String title;

	private String titleImg;

	/**
	 * Keys chioceA..chioceD, or chioceT/chioceF for true/false.
	 */
	private Map<String, String> choiceList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	/**
	 * Use the keys as spelled, such as chioceA or chioceT. A key the question lacks gives null.
	 */
	public Map<String, String> getChoiceList() {
		return choiceList;
	}

	public void setChoiceList(Map<String, String> choiceList) {
		this.choiceList = choiceList;
	}
}
