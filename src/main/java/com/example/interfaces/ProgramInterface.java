/*
 * Delivers a ProgramBean list for the parent entry at a given position.
 */
package com.example.interfaces;

import com.example.bean.ProgramBean;

import java.util.List;

public interface ProgramInterface {
	void setProgramParent(int position, List<ProgramBean> mList);

}
