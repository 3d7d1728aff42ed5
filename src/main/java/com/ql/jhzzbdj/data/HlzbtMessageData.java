/*
 * Holds one message with text fields, a like state, a comment permission flag and a list of
 * CommentData. The boolean and the list have defaults, so a fresh instance reports no commenting
 * and an empty comment list. All other fields stay null until set.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class HlzbtMessageData {
	private String touxiang_url;
	private String id;
	private String title;
	private String content;
	private String time;
	private String pic_url;
	/**
	 * isLike and likenum are both Strings; no method here converts them or keeps the count in step
	 * with the like state.
	 */
	private String isLike;
	private String likenum;
	
	/**
	 * Defaults to false, so commenting stays off unless setCan_comment(true) is called.
	 */
	private boolean can_comment = false;
	/**
	 * Starts empty, so getComment_list is non-null until setComment_list stores another reference.
	 */
	private ArrayList<CommentData> comment_list = new ArrayList<>();

	/**
	 * Returns the stored list itself, so adding to or clearing the result changes this object's
	 * comments.
	 */
	public ArrayList<CommentData> getComment_list() {
		return comment_list;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getLikenum() {
		return likenum;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getTouxiang_url() {
		return touxiang_url;
	}

	public boolean isCan_comment() {
		return can_comment;
	}

	public void setCan_comment(boolean can_comment) {
		this.can_comment = can_comment;
	}

	/**
	 * Stores the given reference rather than a copy, so later changes to the caller's list show up
	 * here too.
	 */
	public void setComment_list(ArrayList<CommentData> comment_list) {
		this.comment_list = comment_list;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikenum(String likenum) {
		this.likenum = likenum;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTouxiang_url(String touxiang_url) {
		this.touxiang_url = touxiang_url;
	}

	
}
