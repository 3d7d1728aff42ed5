/*
 * Holds imgUrl and msg. getImgUrl turns every backslash into a forward slash, e.g. img\a.png into
 * img/a.png, and throws NullPointerException while imgUrl is null.
 */
package com.ql.jhzzbdj.data;

public class GetEwmData {
    private String imgUrl;
    private String msg;

    public String getImgUrl() {
        return imgUrl.replace("\\", "/");
    }

    public String getMsg() {
        return msg;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
