/*
 * Another orgId/orgName pair of strings. It does not implement Serializable, so Intent's
 * Serializable putExtra overload will not accept it.
 */
package com.ql.jhzzbdj.data;

public class LyTypeData {
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
