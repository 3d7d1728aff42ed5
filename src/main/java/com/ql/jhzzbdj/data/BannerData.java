/*
 * Plain holder for one banner picture, with isNewRecord, picName and picUrl all kept as strings;
 * GetBannerResultData carries a list of these in picList.
 */
package com.ql.jhzzbdj.data;

public class BannerData {
    private String isNewRecord;
    private String picName;
    private String picUrl;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
