package com.example.bean;

/**
 * A program group: its path and name are passed on to ProgramChildActivity.
 */
public class ProgramBean {

	private String parentId;

	private String parentName;

	private String path;

	/**
	 * parentId has only a setter; parentName and path are the readable values.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
