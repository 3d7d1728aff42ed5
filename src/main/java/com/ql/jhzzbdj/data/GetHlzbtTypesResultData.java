/*
 * Result wrapper with a msg string and a list of HlzbtTypeData under the field name HdType,
 * starting empty rather than null until setHdType replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetHlzbtTypesResultData {
    private String msg;
    private ArrayList<HlzbtTypeData> HdType = new ArrayList<>();

    public ArrayList<HlzbtTypeData> getHdType() {
        return HdType;
    }

    public String getMsg() {
        return msg;
    }

    public void setHdType(ArrayList<HlzbtTypeData> hdType) {
        this.HdType = hdType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
