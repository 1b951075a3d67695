/*
 * Stores one knowledge point's id, name and wrong-answer count, all as strings; parse the count
 * before summing or sorting, since as text "10" sorts before "9".
 */
package com.example.bean;

/**
 * A knowledge point with wrong answers.
 */
public class WrongtikuBean {

	private String pointId;

	private String pointName;

	private String wrongCount;

	public String getPointId() {
		return pointId;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(String wrongCount) {
		this.wrongCount = wrongCount;
	}
}
