/*
 * Holds one mock exam: ids, names and other values as strings, and three timestamps as maps of
 * date parts. Only createTime, examId, examName and examPaperId have getters; the other eleven
 * fields are write-only here.
 */
package com.example.bean;

import java.util.Map;

/**
 * One mock exam.
 */
public class MOnishitiBean {

	private String approved;

	/**
	 * Date parts: date, day, hours, minutes, month, seconds, time, timezoneOffset, year.
	 */
	private Map<String, String> createTime;

	private String creator;

	private String creatorId;

	/**
	 * Same map type as createTime, but with no getter.
	 */
	private Map<String, String> effTime;

	private String examId;

	private String examName;

	private String examPaperId;

	private String examPaperName;

	private String examSubscribe;

	private String examType;

	private Map<String, String> expTime;

	private String fieldId;

	/**
	 * One string, not a list type; any splitting is up to the reader.
	 */
	private String groupIdList;

	private String seriNo;

	public void setApproved(String approved) {
		this.approved = approved;
	}

	/**
	 * Returns the stored map itself, so edits by the caller change this bean; null if never set.
	 */
	public Map<String, String> getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the caller's map reference rather than a copy.
	 */
	public void setCreateTime(Map<String, String> createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setEffTime(Map<String, String> effTime) {
		this.effTime = effTime;
	}

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	/**
	 * Separate from examId; both are stored and returned unchanged.
	 */
	public String getExamPaperId() {
		return examPaperId;
	}

	public void setExamPaperId(String examPaperId) {
		this.examPaperId = examPaperId;
	}

	public void setExamPaperName(String examPaperName) {
		this.examPaperName = examPaperName;
	}

	public void setExamSubscribe(String examSubscribe) {
		this.examSubscribe = examSubscribe;
	}

	public void setExamType(String examType) {
		this.examType = examType;
	}

	public void setExpTime(Map<String, String> expTime) {
		this.expTime = expTime;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public void setGroupIdList(String groupIdList) {
		this.groupIdList = groupIdList;
	}

	public void setSeriNo(String seriNo) {
		this.seriNo = seriNo;
	}
}
