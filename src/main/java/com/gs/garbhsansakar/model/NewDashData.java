package com.gs.garbhsansakar.model;

public class NewDashData {
    String left_image, heading, sub_heading, sub_sub_heading, id;

    /**
     * The card's drawable id is kept as its decimal string, which the adapters parse back with
     * Integer.valueOf.
     */
    public NewDashData(int left_image, String heading, String sub_heading, String sub_sub_heading, String id) {
        this.left_image = String.valueOf(left_image);
        this.heading = heading;
        this.sub_heading = sub_heading;
        this.sub_sub_heading = sub_sub_heading;
        this.id = id;
    }

    public String getLeft_image() {
        return left_image;
    }

    public String getHeading() {
        return heading;
    }

    public String getSub_heading() {
        return sub_heading;
    }

    public String getSub_sub_heading() {
        return sub_sub_heading;
    }

    public String getId() {
        return id;
    }
}
