/*
 * Fetches the update description with a blocking GET and returns the response body as one string.
 */
package com.example.update;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateInfoService {

	/**
	 * 以 GET 方式获取版本信息（json），返回响应内容；状态码不是200时返回 ""
	 */
	public static String PostFromWebByHttpURLConnection1(String strUrl) throws Exception {
		String result = "";
		URL url = new URL(strUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setReadTimeout(15000);
		conn.setConnectTimeout(15000);// 连接超时为15秒
		conn.setRequestMethod("GET");// 请求方式
		conn.connect();
		int responseCode = conn.getResponseCode();
		// Any other status returns the empty string without an exception, so callers must treat ""
		// as failure.
		if (responseCode == 200) {
			InputStream in = conn.getInputStream();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String strLine = "";
			while ((strLine = buffer.readLine()) != null) {
				// readLine drops line breaks, so a body with the lines "a" and "b" comes back as
				// "ab".
				result += strLine;
			}
			buffer.close();
		}
		conn.disconnect();
		return result;
	}
}
