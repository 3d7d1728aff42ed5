/*
 * Plain bean of six string fields, dd, lx, lxdh, lxr, strSj and zt, each with a getter and setter
 * and no checks. All start null until set, so readers must handle null for any field never
 * assigned.
 */
package com.ql.jhzzbdj.data;

public class CreateActivityData {
    private String dd;
    private String lx;
    private String lxdh;
    private String lxr;
    private String strSj;
    private String zt;

    public String getDd() {
        return dd;
    }

    public String getLx() {
        return lx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    /**
     * strSj is kept as plain text, so no date parsing or validation happens here.
     */
    public String getStrSj() {
        return strSj;
    }

    public String getZt() {
        return zt;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setStrSj(String strSj) {
        this.strSj = strSj;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
