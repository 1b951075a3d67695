package com.example.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request parameters of login, register and reset-password; sent AES-encrypted as ssoToken.
 */
public class LoginParim {

	private String username;

	/**
	 * The device id.
	 */
	private String appId;

	/**
	 * The password.
	 */
	private String md5;

	/**
	 * "android".
	 */
	private String appType;

	/**
	 * The SMS code the user typed (register and reset-password); left out when null.
	 */
	private String code;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 参数的JSON字符串
	 */
	public String getToString() {
		// org.json drops a key whose value is null. So with code null, the JSON has only username,
		// appId, md5 and appType.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("username", username);
			jsonObject.put("appId", appId);
			jsonObject.put("md5", md5);
			jsonObject.put("appType", appType);
			jsonObject.put("code", code);
		} catch (JSONException e) {
			// A JSONException is only printed, and the JSON built so far is still returned.
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
