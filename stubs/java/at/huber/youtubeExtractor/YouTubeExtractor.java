// Plain stand-in for android-youtubeExtractor's YouTubeExtractor (at.huber), which no registry serves
// here; YouTube is a video service that can't be had. It hands the given link back as the stream
// (itag 18), or no streams for an empty link, on the main thread as the real extractor does.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {

    public YouTubeExtractor(Context context) {
    }

    public void extract(final String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (youtubeLink == null || youtubeLink.isEmpty()) {
                    onExtractionComplete(null, null);
                } else {
                    SparseArray<YtFile> files = new SparseArray<>();
                    files.put(18, new YtFile(youtubeLink));
                    onExtractionComplete(files, new VideoMeta(youtubeLink));
                }
            }
        });
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
