package com.gs.garbhsansakar;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import java.time.Duration;

import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shared by the library, video and audio tests: list rows, downloads and the player's clock. */
public final class MediaSupport {

    private MediaSupport() {
    }

    /** The row at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the download button and returns the link then handed to the DownloadManager. */
    public static String download(View button) throws Exception {
        final ShadowDownloadManager dm = shadowOf((DownloadManager) button.getContext().getSystemService(Context.DOWNLOAD_SERVICE));
        final int before = dm.getRequestCount();
        button.performClick();
        waitFor(() -> dm.getRequestCount() > before);
        return shadowOf(dm.getRequest(dm.getRequestCount() - 1)).getUri().toString();
    }

    /** Lets the main looper's clock run on by the given time (the player's delays and ticks). */
    public static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A stopped player that knows the songs at these links, each two seconds long. */
    public static void songs(String... links) {
        MediaPlayerSingleton.getInstance().reset();
        for (String link : links) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(2000, 10));
        }
    }

    /** Waits for the backend's answer and the player's start. */
    public static void waitPlaying() throws InterruptedException {
        waitFor(() -> {
            play(200);
            return MediaPlayerSingleton.getInstance().isPlaying();
        });
    }
}
