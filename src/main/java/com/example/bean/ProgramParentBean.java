/*
 * Groups a category id and name with its ChildBean list; all three fields have setters only.
 */
package com.example.bean;

import java.util.List;

/**
 * A program category with its child entries.
 */
public class ProgramParentBean {

	private List<ChildBean> childList;

	private String parentId;

	private String parentName;

	/**
	 * Keeps the given list reference, not a copy.
	 */
	public void setChildList(List<ChildBean> childList) {
		this.childList = childList;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
