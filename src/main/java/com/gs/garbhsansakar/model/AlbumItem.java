/*
 * Plain holder for one album category's id, image, name and status, all kept as unchecked strings
 * that stay null until set.
 */
package com.gs.garbhsansakar.model;

public class AlbumItem {
    String catId, catImg, catName, status;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatImg() {
        return catImg;
    }

    public void setCatImg(String catImg) {
        this.catImg = catImg;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
