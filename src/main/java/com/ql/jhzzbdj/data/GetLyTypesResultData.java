/*
 * Result wrapper with a msg string and a list of LyTypeData under the field name HdType, starting
 * empty rather than null until setHdType replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetLyTypesResultData {
    private String msg;
    private ArrayList<LyTypeData> HdType = new ArrayList<>();

    public ArrayList<LyTypeData> getHdType() {
        return HdType;
    }

    public String getMsg() {
        return msg;
    }

    public void setHdType(ArrayList<LyTypeData> hdType) {
        this.HdType = hdType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
