package com.gs.garbhsansakar.model;

/**
 * One page of a pager: a bundled picture (taskImage, a drawable id) or a picture URL (taskImage2),
 * with its id.
 */
public class KidTaskData {
    int taskImage;
    String task_id, taskImage2;

    public KidTaskData() {
    }

    public KidTaskData(int taskImage, String task_id) {
        this.taskImage = taskImage;
        this.task_id = task_id;
    }

    public int getTaskImage() {
        return taskImage;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTaskImage2() {
        return taskImage2;
    }

    public void setTaskImage2(String taskImage2) {
        this.taskImage2 = taskImage2;
    }
}
