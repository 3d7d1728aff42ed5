/*
 * Holds one detail record of nine String fields behind plain getters and setters, storing each
 * value as given. It has the same field set as HlbgDetailData. Like that class, it does not
 * implement Serializable.
 */
package com.ql.jhzzbdj.data;

public class ZtjjDetailData {
	private String id;
	private String title;
	private String sender;
	private String depSender;
	/**
	 * senderTime is kept as raw text, separate from createDate, and nothing here links the two.
	 */
	private String senderTime;
	private String content;
	/**
	 * readCounts is a String; a caller wanting a number must parse it and handle null or
	 * non-numeric text.
	 */
	private String readCounts;
	private String isNewRecord;
	private String createDate;
	public String getContent() {
		return content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDepSender() {
		return depSender;
	}
	public String getId() {
		return id;
	}
	public String getIsNewRecord() {
		return isNewRecord;
	}
	public String getReadCounts() {
		return readCounts;
	}
	public String getSender() {
		return sender;
	}
	public String getSenderTime() {
		return senderTime;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDepSender(String depSender) {
		this.depSender = depSender;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsNewRecord(String isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
	public void setReadCounts(String readCounts) {
		this.readCounts = readCounts;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public void setSenderTime(String senderTime) {
		this.senderTime = senderTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
