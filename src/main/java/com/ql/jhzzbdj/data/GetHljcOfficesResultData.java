/*
 * Result wrapper with a msg string and a list of HljcOfficeBeanData, held under the field and
 * accessor name HdType like the type lists, starting empty rather than null.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetHljcOfficesResultData {
    private String msg;
    private ArrayList<HljcOfficeBeanData> HdType = new ArrayList<>();

    public ArrayList<HljcOfficeBeanData> getHdType() {
        return HdType;
    }

    public String getMsg() {
        return msg;
    }

    public void setHdType(ArrayList<HljcOfficeBeanData> hdType) {
        this.HdType = hdType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
