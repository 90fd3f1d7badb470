/*
 * Pairs a category name with its id as two strings that stay null until set.
 */
package com.gs.garbhsansakar.model;

public class CategoryItem {

    String CatName,CatId;

    public CategoryItem() {

    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String catName) {
        CatName = catName;
    }

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        CatId = catId;
    }
}
