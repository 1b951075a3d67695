package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

/**
 * Callback delivering focus-image (banner) items along with their request code.
 */
public interface FocusDataInterface {
	/**
	 * 设置焦点图数据
	 * @param mList
	 * @param code
	 */
public void setFocusData(List<MainJsonBean> mList, int code);
	
	
}
