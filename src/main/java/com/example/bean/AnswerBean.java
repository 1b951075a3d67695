package com.example.bean;

/**
 * One answer of the user, kept at the same index as its question in the question list.
 */
public class AnswerBean {

	/**
	 * "A".."F", letters such as "AC" for multiple choice, 对/错 for true/false, "" when unanswered.
	 */
	private String myAnswer;

	/**
	 * The correct answer (TimuBean.getAnswer()).
	 */
	private String zhengqueAnswer;

	/**
	 * The question type id: "1" single choice, "2" multiple choice, "3" true/false ...
	 */
	private String questionType;

	private String questionId;

	/**
	 * Null until set. An unanswered question is expected to hold "" instead.
	 */
	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public String getZhengqueAnswer() {
		return zhengqueAnswer;
	}

	public void setZhengqueAnswer(String zhengqueAnswer) {
		this.zhengqueAnswer = zhengqueAnswer;
	}

	/**
	 * The type id is a string, so compare it with equals(), not as a number.
	 */
	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
}
