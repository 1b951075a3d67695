/*
 * Delivers a list of child items for the entry at a given position.
 */
package com.example.interfaces;

import com.example.bean.MainJsonBean;

import java.util.List;

public interface ProgramChildDataInterface {

	void setProgramChildData(int position, List<MainJsonBean> mList);
}
