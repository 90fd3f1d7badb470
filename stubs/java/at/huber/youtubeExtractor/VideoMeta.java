// Stand-in for android-youtubeExtractor's VideoMeta (at.huber), which no registry serves here: what is
// known of the video, its link.
package at.huber.youtubeExtractor;

public class VideoMeta {

    private final String videoId;

    public VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
