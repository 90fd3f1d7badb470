/*
 * Holds a title and link for one PDF entry; both are set only through the constructor.
 */
package com.gs.garbhsansakar.model;

public class PdfData {
    String pdf_title, pdf_link;

    public PdfData(String pdf_title, String pdf_link) {
        this.pdf_title = pdf_title;
        this.pdf_link = pdf_link;
    }

    public String getPdf_title() {
        return pdf_title;
    }

    public String getPdf_link() {
        return pdf_link;
    }
}
