/*
 * Holds the eleven string fields of a registration response. Only md5, msg and username have
 * getters, so the other eight are stored but cannot be read back here.
 */
package com.example.bean;

/**
 * Registration result (decrypted response).
 */
public class RegisterBean {

	private String appId;

	private String auth;

	private String loginTime;

	private String loginType;

	private String md5;

	private String mobType;

	/**
	 * One of the three readable fields, along with md5 and username.
	 */
	private String msg;

	private String sessionId;

	private String userId;

	private String userIp;

	private String username;

	/**
	 * Each setter stores the value unchanged; no field is checked or parsed.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	/**
	 * Returns whatever was set, or null if it was never set.
	 */
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setMobType(String mobType) {
		this.mobType = mobType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
