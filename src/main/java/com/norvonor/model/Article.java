/*
 * Holds the fields of one article entry through plain getters and setters. Date, file width and
 * file height have setters but no getters, so values set there cannot be read back through this
 * class. fileWidth and fileHeight stay 0 until they are set.
 */
package com.norvonor.model;

/**
 * One article inside a subject.
 */
public class Article {

	private String id;
	private String title;
	private String author;
	private String authorPic;
	private String date;
	private String filePath;
	private int fileWidth;
	private int fileHeight;
	/**
	 * typeId and typeName are stored independently, and nothing here keeps the two consistent with
	 * each other.
	 */
	private String typeId;
	private String typeName;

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

	public void setDate(String date) {
		this.date = date;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileWidth(int fileWidth) {
		this.fileWidth = fileWidth;
	}

	public void setFileHeight(int fileHeight) {
		this.fileHeight = fileHeight;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
