package com.gs.garbhsansakar.model;

/**
 * A dashboard tile: the same image, code and heading as GarbhDataChange, with the heading read as
 * getS1().
 */
public class BasicInfoData extends GarbhDataChange {

    public BasicInfoData(int info_images, String s, String s1) {
        super(info_images, s, s1);
    }

    public String getS1() {
        return getGarbhheading();
    }
}
