/*
 * Holds one collected field: id, name and count have getters, while memo, removeable and state
 * have setters only.
 */
package com.example.bean;

/**
 * One collected question field.
 */
public class MyCollectBean {

	/**
	 * Number of collected questions, as a string.
	 */
	private String count;

	private String fieldId;

	private String fieldName;

	private String memo;

	private String removeable;

	private String state;

	public String getCount() {
		return count;
	}

	/**
	 * Kept as text; MyCollecttikuAdapter puts it unchanged into its 收藏…道 label, so "3" shows as
	 * "收藏3道".
	 */
	public void setCount(String count) {
		this.count = count;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setRemoveable(String removeable) {
		this.removeable = removeable;
	}

	public void setState(String state) {
		this.state = state;
	}
}
