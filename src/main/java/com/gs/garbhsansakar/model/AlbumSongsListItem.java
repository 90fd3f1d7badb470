/*
 * Holds one song entry's text fields and a change flag, with no logic beyond plain get and set.
 * Nothing is set at construction, so every string reads as null and imageChanged as false until a
 * setter runs. No setter checks or trims its input.
 */
package com.gs.garbhsansakar.model;

public class AlbumSongsListItem {

    /**
     * Identifiers such as catId and song_id are stored as strings, so any ordering or arithmetic
     * on them needs an explicit parse first.
     */
    private String audioName,catName,catImage,description,title,catId,song_id,song_type;

    public String getSong_type() {
        return song_type;
    }

    public void setSong_type(String song_type) {
        this.song_type = song_type;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }
    /**
     * Package-private, unlike the string fields above, so classes in this package can change it
     * without going through the setter.
     */
    boolean imageChanged;

    public boolean isImageChanged() {
        return imageChanged;
    }

    public void setImageChanged(boolean imageChanged) {
        this.imageChanged = imageChanged;
    }
    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}
