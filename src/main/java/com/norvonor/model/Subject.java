/*
 * Plain mutable holder for one subject list item: id, title, date, an image url, a phase and a
 * count. All six fields are strings that start as null, and the setters store values unchanged.
 */
package com.norvonor.model;

/**
 * One subject list item.
 */
public class Subject {

	private String id;
	private String title;
	private String date;
	private String imgUrl;
	private String phase;
	/**
	 * The count is kept as text, so no number parsing or overflow can happen here.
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
