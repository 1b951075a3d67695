/*
 * Holds two counts, alreadyNum and accountNum, as strings with plain accessors; callers must parse
 * them before doing arithmetic.
 */
package com.example.bean;

public class TimuNumBean {
	private String alreadyNum;
	
	private String accountNum;

	public String getAlreadyNum() {
		return alreadyNum;
	}

	public void setAlreadyNum(String alreadyNum) {
		this.alreadyNum = alreadyNum;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
	
	
	
}
