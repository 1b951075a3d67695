/*
 * Holds one book or subject item as plain strings, read by the list adapters; for example,
 * BookListAdapter shows getName. Every field except updateTime has a getter; updateTime is set but
 * cannot be read back through this class.
 */
package com.example.bean;

/**
 * A book / subject item of the lists.
 */
public class MainJsonBean {

	private String subjectId;

	private String name;

	private String subjectIntro;

	/**
	 * The picture address.
	 */
	private String newsPic;

	private String subjectAuthor;

	/**
	 * Text as received, not parsed into a date.
	 */
	private String createTime;

	private String updateTime;

	private String path;

	private String fieldId;

	/**
	 * Stored unchanged; any free or paid decision is made by readers.
	 */
	private String isFee;

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * A field that was never set returns null here, and BookListAdapter passes that straight to
	 * setText.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubjectIntro() {
		return subjectIntro;
	}

	public void setSubjectIntro(String subjectIntro) {
		this.subjectIntro = subjectIntro;
	}

	public String getNewsPic() {
		return newsPic;
	}

	public void setNewsPic(String newsPic) {
		this.newsPic = newsPic;
	}

	public String getSubjectAuthor() {
		return subjectAuthor;
	}

	public void setSubjectAuthor(String subjectAuthor) {
		this.subjectAuthor = subjectAuthor;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getIsFee() {
		return isFee;
	}

	public void setIsFee(String isFee) {
		this.isFee = isFee;
	}
}
