/*
 * Result wrapper pairing a msg string with one HdItemData in djhd, which is null until set.
 */
package com.ql.jhzzbdj.data;

public class GetCreateResultData {
    private HdItemData djhd;
    private String msg;

    public HdItemData getDjhd() {
        return djhd;
    }

    public String getMsg() {
        return msg;
    }

    public void setDjhd(HdItemData djhd) {
        this.djhd = djhd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
