/*
 * Result holder with a single message string, which is null until setMsg is called.
 */
package com.ql.jhzzbdj.data;

public class SubmitPIPhotoResultData {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
