/*
 * Result wrapper with a msg string and one HljcData in pieData, which stays null until set.
 */
package com.ql.jhzzbdj.data;

public class GetHljcResultData {
    private String msg;
    private HljcData pieData;

    public String getMsg() {
        return msg;
    }

    public HljcData getPieData() {
        return pieData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPieData(HljcData pieData) {
        this.pieData = pieData;
    }
}
