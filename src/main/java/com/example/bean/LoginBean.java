/*
 * Holds one login's result as plain strings: session and auth values, user identity, contact
 * details, and two message strings, one raw and one processed. Every field starts null and is read
 * and written only through its getter and setter. ApplicationOfSY.saveUserInfo persists 11 of
 * these fields to SharedPreferences, and toString prints all 19.
 */
package com.example.bean;

public class LoginBean {

	// 此次联网获取到的信息及其解密结果
	private String jiemijieguo;

	public String getWeijiemimsg() {
		return weijiemimsg;
	}

	public void setWeijiemimsg(String weijiemimsg) {
		this.weijiemimsg = weijiemimsg;
	}

	/**
	 * Declared after its accessors; Java lets methods use a field before its textual declaration,
	 * so this order has no effect.
	 */
	private String weijiemimsg;

	public String getJiemijieguo() {
		return jiemijieguo;
	}

	public void setJiemijieguo(String jiemijieguo) {
		this.jiemijieguo = jiemijieguo;
	}

	// 用户补充的信息包
	private String userInfoJson;

	/**
	 * Of the fields from here down, mail, mailAuth, phone, phoneAuth and ssoAuth are not written
	 * to the userinfo preferences by saveUserInfo.
	 */
	private String appId;
	private String auth;
	private String loginTime;
	private String loginType;
	private String mail;
	private String mailAuth;
	private String md5;
	private String mobType;
	private String msg;
	private String phone;
	private String phoneAuth;
	private String sessionId;
	private String ssoAuth;
	private String userId;
	private String userIp;
	private String username;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMailAuth() {
		return mailAuth;
	}

	public void setMailAuth(String mailAuth) {
		this.mailAuth = mailAuth;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMobType() {
		return mobType;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneAuth() {
		return phoneAuth;
	}

	public void setPhoneAuth(String phoneAuth) {
		this.phoneAuth = phoneAuth;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSsoAuth() {
		return ssoAuth;
	}

	public void setSsoAuth(String ssoAuth) {
		this.ssoAuth = ssoAuth;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserIp() {
		return userIp;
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

	public String getUserInfoJson() {
		return userInfoJson;
	}

	/**
	 * userInfoJson is kept as a raw string; nothing here parses or checks it.
	 */
	public void setUserInfoJson(String userInfoJson) {
		this.userInfoJson = userInfoJson;
	}

	@Override
	public String toString() {
		// Builds one line listing all 19 fields, starting with weijiemimsg; unset fields appear as
		// the text null, and auth, md5 and sessionId are printed unchanged.
		return "LoginBean [weijiemimsg=" + weijiemimsg + ", jiemijieguo=" + jiemijieguo + ", userInfoJson=" + userInfoJson + ", appId=" + appId + ", auth="
				+ auth + ", loginTime=" + loginTime + ", loginType=" + loginType + ", mail=" + mail + ", mailAuth=" + mailAuth + ", md5=" + md5 + ", mobType="
				+ mobType + ", msg=" + msg + ", phone=" + phone + ", phoneAuth=" + phoneAuth + ", sessionId=" + sessionId + ", ssoAuth=" + ssoAuth + ", userId="
				+ userId + ", userIp=" + userIp + ", username=" + username + "]";
	}

	
}
