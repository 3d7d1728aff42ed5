/*
 * Result wrapper with a msg string and one HlbgDetailData in hlbg, which is null until set.
 */
package com.ql.jhzzbdj.data;

public class GetHlbgDetailResultData {
    private String msg;
    private HlbgDetailData hlbg;

    public HlbgDetailData getHlbg() {
        return hlbg;
    }

    public String getMsg() {
        return msg;
    }

    public void setHlbg(HlbgDetailData hlbg) {
        this.hlbg = hlbg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
