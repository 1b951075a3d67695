package com.example.interfaces;

import com.example.bean.NewsInformationBean;

import java.util.List;

/**
 * Callback delivering the news information list along with its request code.
 */
public interface InforMationInterface {
	/**
	 * 获取新闻资讯
	 * @param data
	 * @param code
	 */
	void setInformationData(List<NewsInformationBean> data, int code);

}
