/*
 * Plain data holder for one news item: id, name, description, title image address, author and
 * path, all strings that start null.
 */
package com.example.bean;

public class NewsInformationBean
{

	private String newsId;

	private String newsName;

	private String newsDes;

	/**
	 * TitleinformationImageAdapter loads this address after trimming it and replacing 8080 with
	 * 80.
	 */
	private String newsTitleImg;

	private String newsAuthor;
	
	/**
	 * Passed as the webViewUrl extra when the news image is tapped.
	 */
	private String path;

	public String getNewsId()
	{
		return newsId;
	}

	public void setNewsId(String newsId)
	{
		this.newsId = newsId;
	}

	public String getNewsName()
	{
		return newsName;
	}

	public void setNewsName(String newsName)
	{
		this.newsName = newsName;
	}

	public String getNewsDes()
	{
		return newsDes;
	}

	public void setNewsDes(String newsDes)
	{
		this.newsDes = newsDes;
	}

	public String getNewsTitleImg()
	{
		return newsTitleImg;
	}

	public void setNewsTitleImg(String newsTitleImg)
	{
		this.newsTitleImg = newsTitleImg;
	}

	public String getNewsAuthor()
	{
		return newsAuthor;
	}

	public void setNewsAuthor(String newsAuthor)
	{
		this.newsAuthor = newsAuthor;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}
}
