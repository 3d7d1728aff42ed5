/*
 * Result wrapper with a msg string and one HdItemData held in a field spelled DjHd, capital D,
 * unlike the djhd field of GetCreateResultData.
 */
package com.ql.jhzzbdj.data;

public class GetHdDetailResultData {
    private HdItemData DjHd;
    private String msg;

    public HdItemData getDjHd() {
        return DjHd;
    }

    public String getMsg() {
        return msg;
    }

    public void setDjHd(HdItemData djHd) {
        DjHd = djHd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
