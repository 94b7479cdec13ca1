/*
 * Plain mutable holder for one experience list item: id, title, date, the author's id, name and
 * thumbnail, and a file path with its pixel width and height. Fields keep their Java defaults
 * (null or 0) until set, and nothing is validated.
 */
package com.norvonor.model;

/**
 * One experience list item.
 */
public class Expert {

	private String id;
	private String title;
	private String date;
	/**
	 * The author is carried both by id and by display name; the two are set separately, and
	 * nothing here keeps them in step.
	 */
	private String authorId;
	private String author;
	private String authorThumb;
	private String filePath;
	private int fileWidth;
	private int fileHeight;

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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorThumb() {
		return authorThumb;
	}

	public void setAuthorThumb(String authorThumb) {
		this.authorThumb = authorThumb;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getFileWidth() {
		return fileWidth;
	}

	public void setFileWidth(int fileWidth) {
		this.fileWidth = fileWidth;
	}

	public int getFileHeight() {
		return fileHeight;
	}

	public void setFileHeight(int fileHeight) {
		this.fileHeight = fileHeight;
	}
}
