/*
 * Holds one video's title, thumbnail string and link, plus a separate int image. All four are
 * mutable through setters.
 */
package com.gs.garbhsansakar.model;

public class VideoData {
    String video_title, video_img, video_link;
    /**
     * Kept apart from the string thumbnail; it reads 0 until set.
     */
    int video_image;

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public int getVideo_image() {
        return video_image;
    }

    public void setVideo_image(int video_image) {
        this.video_image = video_image;
    }
}
