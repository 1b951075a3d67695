package com.example.interfaces;

import java.util.Map;

/**
 * Callback delivering the news domain map, keyed by string, with request code.
 */
public interface GetDomainNameinterface {
	/**
	 * 获取新闻域名
	 * @param map
	 * @param code
	 */
	void setDomainName(Map<String, String> map, int code);

}
