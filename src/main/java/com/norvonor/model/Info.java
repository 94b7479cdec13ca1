/*
 * Plain mutable holder for one information list item: id, title, date, term, author name and
 * picture, a toPing string, a type id, and a file path with its pixel width and height. Fields
 * start at their Java defaults (null or 0) and the setters store values without checking.
 */
package com.norvonor.model;

/**
 * One information list item.
 */
public class Info {

	private String id;
	private String title;
	private String date;
	private String term;
	private String author;
	private String authorPic;
	/**
	 * Kept as an opaque string and passed through unchanged.
	 */
	private String toPing;
	private String typeId;
	private String filePath;
	/**
	 * Width and height stay 0 until set, so any aspect-ratio math on them must allow for zero.
	 */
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

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorPic() {
		return authorPic;
	}

	public void setAuthorPic(String authorPic) {
		this.authorPic = authorPic;
	}

	public String getToPing() {
		return toPing;
	}

	public void setToPing(String toPing) {
		this.toPing = toPing;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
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
