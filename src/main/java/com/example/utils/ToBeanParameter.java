/*
 * Builds the encrypted login parameter string: the fields go into a LoginParim, the bean's string
 * is parsed as JSON, and the re-serialized JSON is encrypted with AESHelper.
 */
package com.example.utils;

import com.example.bean.LoginParim;
import com.example.jiami.AESHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBeanParameter {
	public static String getLoginParims(String appId, String username, String Md5, String appType, String code) {
		String result = null;
		// code may be null. A null appId, username, Md5 or appType, or bean text that does not
		// parse, gives null.
		if(appId != null&&username != null&&Md5 != null&&appType != null ){
			LoginParim loginParim = new LoginParim();
			loginParim.setUsername(username);
			loginParim.setAppId(appId);
			loginParim.setMd5(Md5);
			loginParim.setAppType(appType);
			loginParim.setCode(code);
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(loginParim.getToString());
			} catch (JSONException e) {
				e.printStackTrace();
				return result;
			}
			AESHelper aESHelper = new AESHelper();
			return aESHelper.encrypt(jsonObject.toString());
		}
		return result;
	}

}
