/*
 * Describes one poster entry by title, id, url and type strings plus an int, bim.
 */
package com.gs.garbhsansakar.model;

public class ImagePdf {
    int bim;
    String poster_title,poster_id,poster_url,poster_type;

    public String getPoster_title() {
        return poster_title;
    }

    public void setPoster_title(String poster_title) {
        this.poster_title = poster_title;
    }

    public String getPoster_type() {
        return poster_type;
    }

    public void setPoster_type(String poster_type) {
        this.poster_type = poster_type;
    }

    /**
     * Leaves bim at 0 and every string null, for callers that fill the object through setters.
     */
    public ImagePdf() {
    }

    public String getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    /**
     * Sets only bim; the four strings remain null until their setters are called.
     */
    public ImagePdf(int bim) {
        this.bim = bim;
    }

    public int getBim() {
        return bim;
    }

    public void setBim(int bim) {
        this.bim = bim;
    }
}
