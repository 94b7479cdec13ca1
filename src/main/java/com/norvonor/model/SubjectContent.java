/*
 * Holds one subject's title, date, image, phase, description and count, together with the Article
 * objects listed under it. The fields are filled through setters and printed in full by toString.
 */
package com.norvonor.model;

import java.util.ArrayList;

public class SubjectContent {

	private String id;
	private String title;			//标题
	private String date;			//日期
	private String img;				//图片
	private String phase;  			//期次
	private String describe;		//描述
	private String num;
	/**
	 * Starts as an empty list, so getArrArticle returns a list until setArrArticle replaces it.
	 * The setter keeps the caller's own list object, not a copy, and accepts null.
	 */
	private ArrayList<Article> arrArticle = new ArrayList<Article>();

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setArrArticle(ArrayList<Article> arrArticle) {
		this.arrArticle = arrArticle;
	}

	public String getImg() {
		return img;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhase() {
		return phase;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescribe() {
		return describe;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public ArrayList<Article> getArrArticle() {
		return arrArticle;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setNum(String num) {
		this.num = num;
	}

	@Override
	public String toString() {
		// Prints arrArticle through ArrayList.toString, which in turn calls toString on each
		// Article.
		return "SubjectContent [id=" + id + ", title=" + title + ", date="
				+ date + ", img=" + img + ", phase=" + phase + ", describe="
				+ describe + ", num=" + num + ", arrArticle=" + arrArticle
				+ "]";
	}
}
