/*
 * Holds one question, its answer and its id as private strings, each null until its setter runs;
 * the accessors do no validation or conversion.
 */
package com.gs.garbhsansakar.model;

public class Hero {


    private String  faq_questionGu,faq_id,faq_answerGu;

    public String getFaq_questionGu() {
        return faq_questionGu;
    }

    public void setFaq_questionGu(String faq_questionGu) {
        this.faq_questionGu = faq_questionGu;
    }

    public String getFaq_id() {
        return faq_id;
    }

    public void setFaq_id(String faq_id) {
        this.faq_id = faq_id;
    }

    public String getFaq_answerGu() {
        return faq_answerGu;
    }

    public void setFaq_answerGu(String faq_answerGu) {
        this.faq_answerGu = faq_answerGu;
    }
}
