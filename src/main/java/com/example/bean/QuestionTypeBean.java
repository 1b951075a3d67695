package com.example.bean;

import java.io.Serializable;

/**
 * A question type (or field) shown in the grids; passed between activities in an Intent.
 */
public class QuestionTypeBean implements Serializable {

	/**
	 * Keep this fixed. A different value makes instances serialized with the old one fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * A question type id or a field id.
	 */
	private String fielid;

	/**
	 * Number of questions, as a string.
	 */
	private String num;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFielid() {
		return fielid;
	}

	public void setFielid(String fielid) {
		this.fielid = fielid;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
