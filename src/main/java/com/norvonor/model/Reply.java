/*
 * Plain mutable holder for one comment or message: its author's name, id and picture, the date,
 * its own id, the text, the id and title of the post it belongs to, and the id and name of the
 * reply it answers. All ten fields are strings that start as null and are stored as given.
 */
package com.norvonor.model;

/**
 * One comment or message.
 */
public class Reply {

	private String author;
	private String authorId;
	private String date;
	private String id;
	private String content;
	/**
	 * The post id and post title tie the reply to its post; both are set separately.
	 */
	private String postId;
	private String postTitle;
	private String authorPic;
	/**
	 * The id and name of the answered reply stay null for a reply that answers nobody.
	 */
	private String byReplyId;
	private String byReplyName;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getAuthorPic() {
		return authorPic;
	}

	public void setAuthorPic(String authorPic) {
		this.authorPic = authorPic;
	}

	public void setByReplyId(String byReplyId) {
		this.byReplyId = byReplyId;
	}

	public String getByReplyName() {
		return byReplyName;
	}

	public void setByReplyName(String byReplyName) {
		this.byReplyName = byReplyName;
	}
}
