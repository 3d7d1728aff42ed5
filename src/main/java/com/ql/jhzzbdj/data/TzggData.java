/*
 * Holds one notice list entry of five String fields behind plain getters and setters.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

/**
 * Implements Serializable, so an entry can be written out whole with Java serialization, since all
 * of its fields are Strings.
 */
public class TzggData  implements Serializable{
	private String id;
	private String title;
	private String sender;
	private String depSender;
	/**
	 * senderTime is raw text; ordering or comparing entries by time would need the caller to parse
	 * it.
	 */
	private String senderTime;
	
	public String getDepSender() {
		return depSender;
	}
	public String getId() {
		return id;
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
	public void setDepSender(String depSender) {
		this.depSender = depSender;
	}
	public void setId(String id) {
		this.id = id;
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
