/*
 * Holds one question: its content list, answer, analysis, type and id, several point and field
 * names, three key-point strings, and three answer-state values: myAnswer, flag and select.
 * examingPoint, fieldName, knowledgePointId, pointName, questionPoint, referenceName and
 * jiandingdianId have setters only, so they are stored but cannot be read back through this class.
 */
package com.example.bean;

import java.util.List;

/**
 * One question.
 */
public class TimuBean {

	private String analysis;

	/**
	 * For true/false the value is 对/错.
	 */
	private String answer;

	/**
	 * Each element is a TimuContentBean with an HTML title and a choiceList map of options.
	 */
	private List<TimuContentBean> content;

	private String examingPoint;

	private String fieldName;

	private String knowledgePointId;

	private String pointName;

	private String questionId;

	private String questionPoint;

	private String questionTypeId;

	private String referenceName;

	/**
	 * Null until set, and kept apart from answer, which holds the correct answer.
	 */
	private String myAnswer;

	/**
	 * Show the answer (review mode).
	 */
	private boolean flag;

	/**
	 * Answered in this run.
	 */
	private boolean select;

	/**
	 * The three jianding fields mirror JianDingDianBean's title, content and id under their own
	 * names.
	 */
	private String jiandindiantitle;

	private String jiandingdiancontent;

	private String jiandingdianId;

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * Returns the list itself, so changes made through it change this question.
	 */
	public List<TimuContentBean> getContent() {
		return content;
	}

	public void setContent(List<TimuContentBean> content) {
		this.content = content;
	}

	public void setExamingPoint(String examingPoint) {
		this.examingPoint = examingPoint;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setKnowledgePointId(String knowledgePointId) {
		this.knowledgePointId = knowledgePointId;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionPoint(String questionPoint) {
		this.questionPoint = questionPoint;
	}

	public String getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(String questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}

	public String getMyAnswer() {
		return myAnswer;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	/**
	 * Both booleans default to false, so a newly built question is neither in review mode nor
	 * marked answered.
	 */
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getJiandindiantitle() {
		return jiandindiantitle;
	}

	public void setJiandindiantitle(String jiandindiantitle) {
		this.jiandindiantitle = jiandindiantitle;
	}

	public String getJiandingdiancontent() {
		return jiandingdiancontent;
	}

	public void setJiandingdiancontent(String jiandingdiancontent) {
		this.jiandingdiancontent = jiandingdiancontent;
	}

	public void setJiandingdianId(String jiandingdianId) {
		this.jiandingdianId = jiandingdianId;
	}
}
