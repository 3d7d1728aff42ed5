/*
 * Serializable record of an id, a name and a selection flag, so it can travel in an Intent extra.
 */
package com.ql.jhzzbdj.data;

import java.io.Serializable;

public class SelectPersonData implements Serializable {
    private String id;
    private String name;
    /**
     * A primitive boolean, so a new instance starts unselected until setSelStatus(true); its
     * getter follows the isX naming used for booleans.
     */
    private boolean selStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelStatus() {
        return selStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelStatus(boolean selStatus) {
        this.selStatus = selStatus;
    }
}
