package com.gs.garbhsansakar.model;

/**
 * One app information video: its id, video link and thumbnail.
 */
public class FacebookLikeVideoData {
    String id, videourl, thumbil;

    public void setId(String id) {
        this.id = id;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getThumbil() {
        return thumbil;
    }

    public void setThumbil(String thumbil) {
        this.thumbil = thumbil;
    }
}
