/*
 * Plain mutable holder for the detail of one article: an id and page url, a collected flag, three
 * int counters for replies, shares and collections, and three texts used when sharing. It has no
 * logic of its own; each field keeps its Java default (null, false or 0) until its setter is
 * called, and each getter returns the stored value unchanged.
 */
package com.norvonor.model;

/**
 * The detail of one article: page url, counters and share texts.
 */
public class ArticleContent {

	private String id;
	private String url;
	private boolean collected;
	/**
	 * The counters are plain ints with no range check, so a negative or stale value is kept
	 * exactly as given.
	 */
	private int replyNum;
	private int shareNum;
	private int collectNum;
	private String shareUrl;
	private String shareTitle;
	private String shareDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}
}
