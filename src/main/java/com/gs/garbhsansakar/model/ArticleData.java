/*
 * Carries the four text fields of one article, including the image reference, through plain
 * accessors that do no checks.
 */
package com.gs.garbhsansakar.model;

public class ArticleData {
    /**
     * Fields are package-private, so code in the same package can read or write them directly and
     * bypass these accessors; each stays null until assigned.
     */
    String article_heading,article_dec,article_author,article_image;

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getArticle_heading() {
        return article_heading;
    }

    public void setArticle_heading(String article_heading) {
        this.article_heading = article_heading;
    }

    public String getArticle_dec() {
        return article_dec;
    }

    public void setArticle_dec(String article_dec) {
        this.article_dec = article_dec;
    }

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }
}
