/*
 * Carries the question's fields as plain, unparsed strings. total_answer is text, so any code that
 * needs a count must parse it, and fields never set read as null.
 */
package com.gs.garbhsansakar.model;

/**
 * One forum question: who asked it, its text and how many answers it has.
 */
public class ForumQuestionData {
    String que_id, user_id, user_name, question, total_answer;

    public String getQue_id() {
        return que_id;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTotal_answer() {
        return total_answer;
    }

    public void setTotal_answer(String total_answer) {
        this.total_answer = total_answer;
    }
}
