/*
 * Holds five strings for one category entry, including cat_id_read and notification_id, each with
 * a plain getter and setter.
 */
package com.gs.garbhsansakar.model;

public class LibrarycatData {
    /**
     * flag is text, not boolean, so any test on it must compare string contents; cat_id and
     * cat_id_read are separate fields that no setter keeps in step.
     */
    String cat_title,flag,cat_id,cat_id_read,notification_id;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getCat_id_read() {
        return cat_id_read;
    }

    public void setCat_id_read(String cat_id_read) {
        this.cat_id_read = cat_id_read;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
