// Replacement for TimelineRow of the ctimelineview library (org.qap.ctimelineview), which no registry
// serves here: one entry of a vertical timeline, drawn by TimelineViewAdapter.
package org.qap.ctimelineview;

import android.graphics.Bitmap;

public class TimelineRow {

    final int id;
    String title;
    String description;
    Bitmap image;
    int bellowLineColor;
    int bellowLineSize;
    int imageSize;
    int backgroundColor;
    int backgroundSize;
    int titleColor;
    int descriptionColor;

    public TimelineRow(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Colour of the line from this entry down to the next one. */
    public void setBellowLineColor(int bellowLineColor) {
        this.bellowLineColor = bellowLineColor;
    }

    /** Width of that line, in dp. */
    public void setBellowLineSize(int bellowLineSize) {
        this.bellowLineSize = bellowLineSize;
    }

    /** Size of the picture, in dp. */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /** Colour of the round background behind the picture. */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Size of that background, in dp. */
    public void setBackgroundSize(int backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }
}
