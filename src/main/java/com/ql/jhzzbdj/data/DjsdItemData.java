/*
 * One row of a Djsd list, with six string fields and their getters and setters, carried in
 * GetDjsdResultData.djsdList.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the class shape; adding or
 * removing a field changes it, and older serialized copies then fail to deserialize with
 * InvalidClassException.
 */
public class DjsdItemData implements Serializable {
    private String depSender;
    private String id;
    private String readCounts;
    private String sender;
    private String senderTime;
    private String title;

    public String getDepSender() {
        return depSender;
    }

    public String getId() {
        return id;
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

    public void setDepSender(String depSender) {
        this.depSender = depSender;
    }

    public void setId(String id) {
        this.id = id;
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
