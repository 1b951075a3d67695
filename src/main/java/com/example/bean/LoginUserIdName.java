package com.example.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's id and name; sent AES-encrypted as the EZMSSO cookie.
 */
public class LoginUserIdName {

	private String userId;

	private String userName;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 参数的JSON字符串
	 */
	public String getToString() {
		// Null values are left out. With userId null only userName is sent, and with both null the
		// result is "{}".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
			jsonObject.put("userName", userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
