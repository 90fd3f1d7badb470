/*
 * Holds a title and an id, both strings, readable and writable through plain accessors.
 */
package com.gs.garbhsansakar.model;

public class Garbhdata {
    /**
     * The exposed values start null, since no constructor assigns them.
     */
    String garbh_title,garbh_id,content_type;

    public String getGarbh_title() {
        return garbh_title;
    }

    public void setGarbh_title(String garbh_title) {
        this.garbh_title = garbh_title;
    }

    public String getGarbh_id() {
        return garbh_id;
    }

    public void setGarbh_id(String garbh_id) {
        this.garbh_id = garbh_id;
    }
}
