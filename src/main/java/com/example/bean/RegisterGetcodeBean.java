package com.example.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone number of a get-SMS-code request; sent AES-encrypted as ssoToken.
 */
public class RegisterGetcodeBean {

	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 参数的JSON字符串
	 */
	public String getToString() {
		// With mobile null the result is "{}". A JSONException is only printed.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
