/*
 * Plain mutable holder for one home or search list item, the widest of these models: identity and
 * title, author id, name and picture, date, type and classify pairs of id and name, a file path
 * with pixel size, phase, count, short info, layout and big-picture ints, a collect flag, a view
 * count and content. Each field starts at its Java default (null, 0 or false) and is stored as
 * given.
 */
package com.norvonor.model;

/**
 * One home/search list item.
 */
public class HomeInfo {

	private String id;
	private String title;
	private String workType;
	private String author;
	private String authorPic;
	private String date;
	/**
	 * Type and classify each come as an id plus a display name, set through separate setters and
	 * not checked against each other.
	 */
	private String typeId;
	private String typeName;
	private String classifyId;
	private String classifyName;
	private String filePath;
	/**
	 * Width and height are ints that stay 0 until set.
	 */
	private int fileWidth;
	private int fileHeight;
	private String phase;
	/**
	 * The count is a string, not a number, so it is never parsed here.
	 */
	private String num;
	private String shortInfo;
	/**
	 * The layout and big-picture values are ints whose meaning is decided by the code that reads
	 * them; any int is accepted.
	 */
	private int layout;
	private String authorId;
	private int bigPic;
	/**
	 * Starts false and changes only through setCollect.
	 */
	private boolean collect;
	private int views;
	private String content;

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

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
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

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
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

	public void setShortInfo(String shortInfo) {
		this.shortInfo = shortInfo;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public void setBigPic(int bigPic) {
		this.bigPic = bigPic;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
