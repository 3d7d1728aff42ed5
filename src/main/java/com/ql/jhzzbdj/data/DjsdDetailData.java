/*
 * Holds one full Djsd record as nine strings, including content and createTime, which the list
 * form DjsdItemData lacks; GetDjsdDetailResultData wraps it in its djsd field. Unlike DjsdItemData
 * it does not implement Serializable, so it cannot be put in an Intent as a Serializable extra.
 */
package com.ql.jhzzbdj.data;

public class DjsdDetailData {
    private String content;
    private String createTime;
    private String depSender;
    private String id;
    private String isNewRecord;
    /**
     * Counts arrive as text; parse before arithmetic, e.g. Integer.parseInt("12") gives 12, while
     * a null or non-numeric value throws an exception.
     */
    private String readCounts;
    private String sender;
    private String strSenderTime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    /**
     * Named strSenderTime here but senderTime in DjsdItemData, so code copying between the two
     * must map the names by hand.
     */
    public String getStrSenderTime() {
        return strSenderTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setStrSenderTime(String strSenderTime) {
        this.strSenderTime = strSenderTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
