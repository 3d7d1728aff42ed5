/*
 * Result wrapper for one batch of MessageData, with a msg string and a hasMore flag.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

/*留言列表*/
public class GetLyListResultData {

    /**
     * Defaults are false for hasMore and an empty list for data, so an unset result reads as an
     * empty, last batch.
     */
    private boolean hasMore;
    private String msg;
    private ArrayList<MessageData> data = new ArrayList<>();

    public ArrayList<MessageData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setData(ArrayList<MessageData> data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
