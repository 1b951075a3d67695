/*
 * Holds total, correct and wrong answer counts as plain strings, so callers must parse them;
 * nothing here checks that sum equals right plus wrong.
 */
package com.example.bean;

/**
 * Answer statistics; the counts are strings.
 */
public class TongJiBean {

	private String sum;

	private String right;

	private String wrong;

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getWrong() {
		return wrong;
	}

	public void setWrong(String wrong) {
		this.wrong = wrong;
	}
}
