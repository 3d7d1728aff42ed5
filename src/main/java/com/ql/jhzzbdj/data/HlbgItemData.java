/*
 * Holds one list item of thirteen String fields behind plain getters and setters, storing every
 * value as given. It implements Serializable, so an instance can be written out whole through Java
 * serialization. That works because every field is a String.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

/**
 * Serializable here is a marker only; no custom write or read logic is defined.
 */
public class HlbgItemData implements Serializable {

	private String content;
	private String depSender;
	private String id;
	private String isNewRecord;
	/**
	 * readCounts is text, so any numeric use needs parsing and handling of null or malformed
	 * values by the caller.
	 */
	private String readCounts;
	private String sender;
	/**
	 * senderTime and strSenderTime are independent fields; setting one never updates the other.
	 */
	private String senderTime;
	private String title;
	/**
	 * type and typeName are also stored separately, so nothing here ensures that a name matches
	 * its type.
	 */
	private String type;
	private String typeName;
	private String createDate;
	private String updateDate;
	private String strSenderTime;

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

	public String getStrSenderTime() {
		return strSenderTime;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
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

	public void setStrSenderTime(String strSenderTime) {
		this.strSenderTime = strSenderTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}



}
