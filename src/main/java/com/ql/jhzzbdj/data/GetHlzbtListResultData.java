/*
 * Result wrapper for one batch of HlzbtMessageData, with a msg string and a hasMore flag.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

//获取活力直播台列表
public class GetHlzbtListResultData {
    /**
     * hasMore defaults to false and data to an empty list, so a result with neither set reads as
     * an empty, last batch.
     */
    private boolean hasMore;
    private String msg;
    private ArrayList<HlzbtMessageData> data = new ArrayList<>();

    public ArrayList<HlzbtMessageData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setData(ArrayList<HlzbtMessageData> data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
