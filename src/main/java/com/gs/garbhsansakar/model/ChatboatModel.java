package com.gs.garbhsansakar.model;

import java.util.List;

/**
 * One chat row, and the getchatquestion / getchatanswer reply that Gson fills (status, data).
 * toString() is the question, which the suggestion list shows and filters by.
 */
public class ChatboatModel {
    String id, question, answer, type;
    List<ChatboatModel> data;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ChatboatModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return question;
    }
}
