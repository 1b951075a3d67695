/*
 * Carries a child entry's ids, name, image path and path. Every field has only a setter, so
 * nothing written here can be read back through this class.
 */
package com.example.bean;

/**
 * A child entry of a program category.
 */
public class ChildBean {

	private String childId;

	private String childName;

	private String parentId;

	private String imgPath;

	private String path;

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
