/*
 * Stores one question type of a chapter with the number of questions left, answered right and
 * answered wrong; nothing ties the three counts together.
 */
package com.example.bean;

/**
 * One question type of a chapter with its counts (numeric strings).
 */
public class ZhangjieLianxichildBean {

	private String questionTypeId;

	private String questionTypeName;

	/**
	 * Parse before use: as strings, "12" sorts before "9", and "3" + "4" concatenates to "34"
	 * rather than adding to 7.
	 */
	private String restAmount;

	private String rightAmount;

	private String wrongAmount;

	public String getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(String questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

	public String getRestAmount() {
		return restAmount;
	}

	public void setRestAmount(String restAmount) {
		this.restAmount = restAmount;
	}

	public String getRightAmount() {
		return rightAmount;
	}

	public void setRightAmount(String rightAmount) {
		this.rightAmount = rightAmount;
	}

	public String getWrongAmount() {
		return wrongAmount;
	}

	public void setWrongAmount(String wrongAmount) {
		this.wrongAmount = wrongAmount;
	}
}
