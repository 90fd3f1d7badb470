/*
 * Groups an int and two strings, all supplied at construction, with setters that can later replace
 * each one.
 */
package com.gs.garbhsansakar.model;

public class GarbhDataChange {
    int info_images;
    String s, garbhheading;

    public String getGarbhheading() {
        return garbhheading;
    }

    public void setGarbhheading(String garbhheading) {
        this.garbhheading = garbhheading;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * The only constructor, so every instance needs all three values; the heading argument is
     * stored in garbhheading.
     */
    public GarbhDataChange(int info_images, String s, String heading) {
        this.info_images = info_images;
        this.s = s;
        this.garbhheading = heading;
    }

    public int getInfo_images() {
        return info_images;
    }

    public void setInfo_images(int info_images) {
        this.info_images = info_images;
    }
}
