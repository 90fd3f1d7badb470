package com.gs.garbhsansakar.advertise;

/**
 * One advertisement: its thumbnail and main picture URLs, the link it leads to and show_second
 * (kept as priority).
 */
public class ImageModel {
    String image_id, image_url, main_image, link;
    int priority;

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
