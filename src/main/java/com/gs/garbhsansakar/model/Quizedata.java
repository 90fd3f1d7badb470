/*
 * Holds one quiz entry: answer text, ids for the question, data and answer, and two answered
 * markers. Values arrive through setters or the answer-only constructor, with no checks.
 */
package com.gs.garbhsansakar.model;

public class Quizedata {
    String answer,que_id,quize_answer,is_answered,data_id,answer_id;
    /**
     * is_answer is a boolean while is_answered is a string; they are independent, so setting one
     * never changes the other.
     */
    boolean is_answer;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getQue_id() {
        return que_id;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getQuize_answer() {
        return quize_answer;
    }

    public void setQuize_answer(String quize_answer) {
        this.quize_answer = quize_answer;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public String getIs_answered() {
        return is_answered;
    }

    public void setIs_answered(String is_answered) {
        this.is_answered = is_answered;
    }

    /**
     * Sets only answer; the remaining strings stay null and is_answer false.
     */
    public Quizedata(String answer) {
        this.answer = answer;
    }

    public Quizedata() {

    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
