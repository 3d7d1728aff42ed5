/*
 * Result wrapper with a msg string and a list of DjsdItemData that starts empty, so it reads as an
 * empty list, not null, until setDjsdList replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetDjsdResultData {
    private String msg;
    ArrayList<DjsdItemData> djsdList = new ArrayList<>();

    public ArrayList<DjsdItemData> getDjsdList() {
        return djsdList;
    }

    public String getMsg() {
        return msg;
    }

    public void setDjsdList(ArrayList<DjsdItemData> djsdList) {
        this.djsdList = djsdList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
