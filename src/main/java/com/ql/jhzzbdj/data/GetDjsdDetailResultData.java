/*
 * Result wrapper with a msg string and one DjsdDetailData; djsd is package-private, so classes in
 * this package can also read it directly.
 */
package com.ql.jhzzbdj.data;

public class GetDjsdDetailResultData {
    private String msg;
    DjsdDetailData djsd;

    public DjsdDetailData getDjsd() {
        return djsd;
    }

    public String getMsg() {
        return msg;
    }

    public void setDjsd(DjsdDetailData djsd) {
        this.djsd = djsd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
