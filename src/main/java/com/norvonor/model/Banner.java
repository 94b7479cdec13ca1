/*
 * Plain mutable holder for one home banner: the id of the post it leads to, a picture, a title, a
 * type string, the poster's name and picture, and a content text. All fields are strings, start as
 * null, and are stored as given.
 */
package com.norvonor.model;

/**
 * One home banner.
 */
public class Banner {

	private String postId;
	private String pic;
	private String title;
	private String type;
	private String avatorName;
	private String avatorPic;
	private String content;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAvatorName() {
		return avatorName;
	}

	public void setAvatorName(String avatorName) {
		this.avatorName = avatorName;
	}

	public String getAvatorPic() {
		return avatorPic;
	}

	public void setAvatorPic(String avatorPic) {
		this.avatorPic = avatorPic;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
