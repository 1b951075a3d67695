package com.example.bean;

/**
 * Result of the get-verification-code request (decrypted response).
 */
public class CheckCodeBean {

	private String loginTime;

	/**
	 * The server's text: that the code was sent, or an error.
	 */
	private String msg;

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Null until setMsg runs. loginTime can be set but has no getter.
	 */
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
