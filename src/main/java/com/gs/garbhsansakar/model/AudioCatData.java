/*
 * Holds one audio category's id and name as strings; unset fields stay null.
 */
package com.gs.garbhsansakar.model;

public class AudioCatData {
    String catId, catName;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
