/*
 * Result wrapper pairing a msg string with picList of BannerData; picList has no initializer, so
 * it is null until set.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetBannerResultData {
    private String msg;
    private ArrayList<BannerData> picList;

    public String getMsg() {
        return msg;
    }

    public ArrayList<BannerData> getPicList() {
        return picList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPicList(ArrayList<BannerData> picList) {
        this.picList = picList;
    }
}
