/*
 * Holds one book's details as plain strings, with a getter and setter for each of its sixteen
 * fields and no other logic. Sizes, counts and times stay as text, so any caller that needs a
 * number or date parses it itself.
 */
package com.example.bean;

/**
 * Details of one book, filled from the book detail JSON or from the collectll table.
 */
public class BookDeatilsBean {

	private String bookId;

	private String bookName;

	private String author;

	private String bookType;

	private String introduce;

	private String coverPath;

	/**
	 * "" or "0" means free.
	 */
	private String isFee;

	private String tagStr;

	/**
	 * Text as received; no unit is assumed or converted here.
	 */
	private String fileSize;

	/**
	 * The download address of the book file.
	 */
	private String filePath;

	/**
	 * Not parsed into a date; callers compare or format it as text.
	 */
	private String updateTime;

	private String publishing;

	private String booknumber;

	/**
	 * Numeric in meaning but stored as a string, so callers must parse it before counting.
	 */
	private String wordcount;

	private String copyright;

	private String fieldId;

	/**
	 * Each getter returns the stored reference; a field that was never set returns null.
	 */
	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getBookType() {
		return bookType;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getIsFee() {
		return isFee;
	}

	public void setIsFee(String isFee) {
		this.isFee = isFee;
	}

	public String getTagStr() {
		return tagStr;
	}

	public void setTagStr(String tagStr) {
		this.tagStr = tagStr;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * Stores the download address unchanged; nothing here checks its form.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPublishing() {
		return publishing;
	}

	public void setPublishing(String publishing) {
		this.publishing = publishing;
	}

	public String getBooknumber() {
		return booknumber;
	}

	public void setBooknumber(String booknumber) {
		this.booknumber = booknumber;
	}

	public String getWordcount() {
		return wordcount;
	}

	public void setWordcount(String wordcount) {
		this.wordcount = wordcount;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getFieldId() {
		return fieldId;
	}

	/**
	 * Same field name as in MainJsonBean and MyCollectBean; nothing in this class ties them
	 * together.
	 */
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
}
