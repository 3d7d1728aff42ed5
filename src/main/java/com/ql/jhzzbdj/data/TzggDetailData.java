/*
 * Holds one notice detail of fourteen String fields behind plain getters and setters. Values are
 * stored exactly as given, with no parsing or checks. Codes and their display names are kept as
 * separate fields. Unlike TzggData, it does not implement Serializable.
 */
package com.ql.jhzzbdj.data;

public class TzggDetailData {
	private String createDate;
	private String updateDate;
	private String id;
	private String title;
	/**
	 * noticeType and noticeTypeName are separate fields; nothing here derives the name from the
	 * type or checks that they match.
	 */
	private String noticeType;
	private String noticeTypeName;
	private String sender;
	private String depSender;
	private String senderTime;
	/**
	 * depReceiver and depReceiverNames are likewise stored independently, with no link kept
	 * between them.
	 */
	private String depReceiver;
	private String depReceiverNames;
	private String content;
	/**
	 * readCounts is text, so numeric use needs parsing by the caller.
	 */
	private String readCounts;
	private String isNewRecord;

	public String getContent() {
		return content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDepReceiver() {
		return depReceiver;
	}
	public String getDepReceiverNames() {
		return depReceiverNames;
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
	public String getNoticeType() {
		return noticeType;
	}
	public String getNoticeTypeName() {
		return noticeTypeName;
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
	public String getUpdateDate() {
		return updateDate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDepReceiver(String depReceiver) {
		this.depReceiver = depReceiver;
	}
	public void setDepReceiverNames(String depReceiverNames) {
		this.depReceiverNames = depReceiverNames;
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
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public void setNoticeTypeName(String noticeTypeName) {
		this.noticeTypeName = noticeTypeName;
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
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	
}
