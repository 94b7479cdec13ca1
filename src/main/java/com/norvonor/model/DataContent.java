/*
 * Plain mutable holder for one data list item: id, title, author name and picture, phase, date,
 * type, thumbnail and a count. All nine fields are strings that start as null, and the setters
 * store whatever they receive without checking.
 */
package com.norvonor.model;

/**
 * One data list item.
 */
public class DataContent {

	private String id;
	private String title;
	private String author;
	private String authorPic;
	private String phase;
	private String date;
	private String type;
	private String thumb;
	/**
	 * The count is kept as text, so no parsing happens here and a non-numeric value is stored as
	 * is.
	 */
	private String num;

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

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
