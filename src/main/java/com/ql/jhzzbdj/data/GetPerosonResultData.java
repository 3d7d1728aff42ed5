/*
 * Result holder that pairs a message string with one UserData object; both stay null until their
 * setters are called.
 */
package com.ql.jhzzbdj.data;

public class GetPerosonResultData {
    private String msg;
    private UserData user;

    public String getMsg() {
        return msg;
    }

    public UserData getUser() {
        return user;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUser(UserData user) {
        this.user = user;
    }
}
