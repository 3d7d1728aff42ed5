/*
 * Result wrapper with a msg string and a list of HdTypeData in the field HdType, starting empty
 * rather than null until setHdType replaces it.
 */
package com.ql.jhzzbdj.data;

import java.util.ArrayList;

public class GetHdTypesResultData {
    private String msg;
    private ArrayList<HdTypeData> HdType = new ArrayList<>();

    public ArrayList<HdTypeData> getHdType() {
        return HdType;
    }

    public String getMsg() {
        return msg;
    }

    public void setHdType(ArrayList<HdTypeData> hdType) {
        this.HdType = hdType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
