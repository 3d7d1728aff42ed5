/*
 * Holds one list item as plain strings. Each field has one getter and one setter, and the class
 * has no other logic, checks or conversions. Because it is Serializable, a whole item can go into
 * an Intent or Bundle. That only works while every field stays serializable, and all of them are
 * String here.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

public class ZtjjItemData implements Serializable{
    private String id;
    private String type;
    /**
     * strSenderTime and senderTime are separate fields. Nothing here links or parses them, so each
     * caller chooses which one to read.
     */
    private String strSenderTime;
    private String sender;
    private String senderTime;
    private String depSender;
    private String content;
    private String typeName;
    private String modType;
    /**
     * Stored as text, not as a number, so any counting or comparing needs the caller to parse it
     * first.
     */
    private String readCounts;
    private String title;
    private String createDate;
    private String updateDate;
    /**
     * A string rather than a boolean, so whatever text the source sends is stored unchanged.
     */
    private String isNewRecord;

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

    public String getModType() {
        return modType;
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

    /**
     * Like every setter here, it accepts null or any text with no validation.
     */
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

    public void setModType(String modType) {
        this.modType = modType;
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
