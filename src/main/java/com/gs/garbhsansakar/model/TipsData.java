/*
 * Holds one tip's text, heading and id along with notification_id and cat_id_read, all as strings
 * with plain accessors.
 */
package com.gs.garbhsansakar.model;

public class TipsData {

    /**
     * Fields are package-private and start null; notification_id and cat_id_read share names with
     * LibrarycatData fields but share no state with that class.
     */
    String tipsEn,tips_Heading,tips_id,notification_id,cat_id_read;

    public String getCat_id_read() {
        return cat_id_read;
    }

    public void setCat_id_read(String cat_id_read) {
        this.cat_id_read = cat_id_read;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getTips_id() {
        return tips_id;
    }

    public void setTips_id(String tips_id) {
        this.tips_id = tips_id;
    }

    public String getTips_Heading() {
        return tips_Heading;
    }

    public void setTips_Heading(String tips_Heading) {
        this.tips_Heading = tips_Heading;
    }

    public String getTipsEn() {
        return tipsEn;
    }

    public void setTipsEn(String tipsEn) {
        this.tipsEn = tipsEn;
    }
}
