/*
 * Callback that delivers the parent program list, tagged with the code of the request it answers.
 */
package com.example.interfaces;

import com.example.bean.ProgramParentBean;

import java.util.List;

public interface ProgramDataInterface {

	/**
	 * 设置栏目父数据
	 * @param programdatalist
	 * @param code 
	 */
	void setProgramData(List<ProgramParentBean> programdatalist, int code);
	
}
