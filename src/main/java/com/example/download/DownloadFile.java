/*
 * Holds one book's download record: file details, progress, cover location and catalogue data,
 * each stored as a String with a plain getter and setter. No method validates or converts a value,
 * so sizes stay text, the state is whatever string was set, and any parsing or comparison is done
 * by the code that reads the record.
 */
package com.example.download;

/**
 * One row of the downloadinfo table.
 */
public class DownloadFile {

	/**
	 * The book id.
	 */
	private String id;

	private String fileName;

	/**
	 * Kept exactly as given; nothing here checks that it is a well-formed address.
	 */
	private String downLoadAddress;

	/**
	 * KB with two decimals.
	 */
	private String fileSize;

	/**
	 * "下载中" or "下载完成".
	 */
	private String downloadState;

	/**
	 * KB with two decimals.
	 */
	private String downloadSize;

	private String imageUrl;

	/**
	 * "/SYCBS/" + file name.
	 */
	private String savePath;

	private String author;

	private String bookType;

	private String introduce;

	/**
	 * A flag held as text; the values it may take are not checked here.
	 */
	private String isFee;

	private String tagStr;

	/**
	 * Stored as received, with no date parsing.
	 */
	private String updateTime;

	private String publishing;

	private String booknumber;

	private String wordcount;

	private String copyright;

	private String fieldId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDownLoadAddress() {
		return downLoadAddress;
	}

	public void setDownLoadAddress(String downLoadAddress) {
		this.downLoadAddress = downLoadAddress;
	}

	/**
	 * Parse both sizes before comparing them or computing a progress ratio: as strings "9.50"
	 * sorts after "10.00".
	 */
	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * Any string can be set, so a check for the finished state must match the exact text; a
	 * different spelling or a trailing space counts as neither state.
	 */
	public String getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(String downloadState) {
		this.downloadState = downloadState;
	}

	public String getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(String downloadSize) {
		this.downloadSize = downloadSize;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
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

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
}
