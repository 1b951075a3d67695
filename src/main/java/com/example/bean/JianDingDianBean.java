package com.example.bean;

/**
 * Key-point (鉴定点) information of a question.
 */
public class JianDingDianBean {

	/**
	 * HTML text; "<p></p>" means empty.
	 */
	private String content;

	private String id;

	private String title;

	/**
	 * Treat "<p></p>" like null or "" when deciding whether there is text to show.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
