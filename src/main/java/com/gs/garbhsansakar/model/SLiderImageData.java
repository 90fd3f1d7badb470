package com.gs.garbhsansakar.model;

/**
 * One slide of a pager: its image (or, for a "Text" tip, its text), id, optional video, title and
 * type.
 */
public class SLiderImageData {
    String taskImage2, task_id, video_url, title, type;
    int taskImage;

    public int getTaskImage() {
        return taskImage;
    }

    public String getTaskImage2() {
        return taskImage2;
    }

    public void setTaskImage2(String taskImage2) {
        this.taskImage2 = taskImage2;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
