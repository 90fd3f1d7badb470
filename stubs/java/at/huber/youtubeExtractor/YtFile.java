// Stand-in for android-youtubeExtractor's YtFile (at.huber), which no registry serves here: one
// playable stream of a video.
package at.huber.youtubeExtractor;

public class YtFile {

    private final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
