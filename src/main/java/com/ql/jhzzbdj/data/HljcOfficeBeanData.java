/*
 * Serializable pair of an organisation id and name. Being Serializable, a list of these can be put
 * into an Intent extra, as the tests do under the key "list".
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

public class HljcOfficeBeanData implements Serializable {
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
