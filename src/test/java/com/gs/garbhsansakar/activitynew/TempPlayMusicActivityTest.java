/*
 * Drives TempPlayMusicActivity under Robolectric against the local sample server. Each test lists
 * audio URLs through songs() and opens the player with "position" and "catId" extras, either
 * through player() or a direct buildActivity. It then waits for or advances playback through
 * MediaSupport. Finally it checks the shown title, the song list, the shared MediaPlayerSingleton,
 * toasts, download requests or registered receivers. setUp calls start() before every test, which
 * reloads the server's sample records and resets the "backend" property, so neither one test's
 * writes nor a changed backend address reach the next.
 */
package com.gs.garbhsansakar.activitynew;

import static com.gs.garbhsansakar.MediaSupport.play;
import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.MediaSupport.songs;
import static com.gs.garbhsansakar.MediaSupport.waitPlaying;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.receiver.MusicPlayerNotificationReceiver;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TempPlayMusicActivityTest {

    String base;

    @Before
    public void setUp() throws Exception {
        // start() returns the base URL that every song URL below is built on; the expected titles
        // have a space wherever the URL path has %20.
        base = backend.BackendServer.start();
        TestSupport.signedIn("en");
        songs(base + "/audio/Om%20chant.mp3", base + "/audio/Morning%20raga.mp3", base + "/audio/Gayatri%20mantra.mp3");
    }

    /** The player as AlbumListAdapter opens it. */
    static TempPlayMusicActivity player(int position) {
        // setup() takes the activity through create, start and resume, so the caller gets a
        // resumed, visible screen.
        return Robolectric.buildActivity(TempPlayMusicActivity.class,
                new Intent().putExtra("position", position).putExtra("catId", "1")).setup().get();
    }

    @Test
    public void listHoldsOnlySimpleSongsAndNextAndPreviousWrapAround() throws Exception {
        // Position 2 of the three songs from setUp is the last one, so a next tap must wrap to
        // index 0 and a previous tap from there must wrap back to 2.
        TempPlayMusicActivity player = player(2);
        waitPlaying();
        TextView title = player.findViewById(R.id.tv_song_title);
        assertEquals("Gayatri mantra.mp3", title.getText().toString());
        RecyclerView list = player.findViewById(R.id.rv_musicList);
        // Three URLs give three rows, in the order given; row 1 is the second URL.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Morning raga.mp3", ((TextView) row(list, 1).findViewById(R.id.tv_song_title)).getText().toString());

        player.findViewById(R.id.iv_next).performClick();
        play(300);
        assertEquals("Om chant.mp3", title.getText().toString());
        player.findViewById(R.id.iv_previous).performClick();
        play(300);
        assertEquals("Gayatri mantra.mp3", title.getText().toString());
        // After both skips the shared player must still be playing, not just showing the right
        // title.
        assertTrue(MediaPlayerSingleton.getInstance().isPlaying());
    }

    @Test
    public void listTapAfterAnEarlierPlayerPlaysTheTappedSong() throws Exception {
        // Four songs this time, so the catId "2" player and the later catId "1" player draw on the
        // same song list.
        songs(base + "/audio/Sleep%20little%20one.mp3", base + "/audio/Om%20chant.mp3",
                base + "/audio/Morning%20raga.mp3", base + "/audio/Gayatri%20mantra.mp3");
        ActivityController<TempPlayMusicActivity> lullabies = Robolectric.buildActivity(TempPlayMusicActivity.class,
                new Intent().putExtra("position", 0).putExtra("catId", "2")).setup();
        waitPlaying();
        // The first player goes through pause, stop and destroy before the second opens, so the
        // tap below is checked on a player that starts after another has fully closed.
        lullabies.pause().stop().destroy();
        TempPlayMusicActivity player = player(1);
        waitPlaying();
        // Row 2 differs from the starting position 1, so the title only changes if the tap really
        // switches songs.
        row(player.findViewById(R.id.rv_musicList), 2).performClick();
        play(300);
        assertEquals("Gayatri mantra.mp3", ((TextView) player.findViewById(R.id.tv_song_title)).getText().toString());
    }

    @Test
    public void failedRequestSaysSoAndNeitherPlaysNorDownloads() throws Exception {
        // Points the app away from the sample server so the request fails. The finally block calls
        // start() again, which, with the server already running, only reloads its records and sets
        // the property back to its base URL, so later tests are unaffected even if waitFor fails.
        System.setProperty("backend", "http://127.0.0.1:9");
        TempPlayMusicActivity player;
        try {
            player = player(0);
            waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.BackendServer.start();
        }
        // Half a second of playback gives any late start a chance to show before the check that
        // nothing plays.
        play(500);
        assertFalse(MediaPlayerSingleton.getInstance().isPlaying());
        player.findViewById(R.id.iv_download).performClick();
        // The download tap must leave Robolectric's DownloadManager shadow with no queued request.
        assertEquals(0, shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void nowPlayingEntryIntoAShorterCategoryStartsItsFirstSong() throws Exception {
        songs(base + "/audio/Om%20chant.mp3", base + "/audio/Morning%20raga.mp3", base + "/audio/Gayatri%20mantra.mp3",
                base + "/audio/Sleep%20little%20one.mp3");
        player(2);
        waitPlaying();
        // The flag is saved while song index 2 of the first category is the current one, so the
        // catId "2" screen opens with it set.
        new CommanClass(RuntimeEnvironment.getApplication()).savePrefBoolean("fromPlayingNow", true);
        TempPlayMusicActivity lullabies = Robolectric.buildActivity(TempPlayMusicActivity.class,
                new Intent().putExtra("position", 0).putExtra("catId", "2")).setup().get();
        final TextView title = lullabies.findViewById(R.id.tv_song_title);
        // The title is polled until it settles on the category's first song, which position 0 asks
        // for.
        waitFor(() -> title.getText().toString().equals("Sleep little one.mp3"));
        waitPlaying();
    }

    /**
     * Counts the MusicPlayerNotificationReceiver instances registered on the Robolectric
     * application, so the test compares against the count at its start instead of assuming zero.
     */
    static long notificationReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof MusicPlayerNotificationReceiver).count();
    }

    @Test
    public void closedPlayerLetsGoOfItsReceiverAndClockWhileTheSongsPlayOn() throws Exception {
        long before = notificationReceivers();
        ActivityController<TempPlayMusicActivity> screen = Robolectric.buildActivity(TempPlayMusicActivity.class,
                new Intent().putExtra("position", 0).putExtra("catId", "1")).setup();
        waitPlaying();
        // Two full background-and-return cycles; the check after them catches a receiver that is
        // registered again on each return.
        for (int i = 0; i < 2; i++) {
            screen.pause().stop().restart().resume();
        }
        assertEquals(before + 1, notificationReceivers());
        // The back press followed by full teardown must bring the receiver count back to where it
        // started.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertEquals(before, notificationReceivers());
        TextView clock = screen.get().findViewById(R.id.tv_start_time);
        String shown = clock.getText().toString();
        // The elapsed-time text must not move during 3.5 seconds of playback after the screen
        // closed, while the shared player keeps playing.
        play(3500);
        assertEquals(shown, clock.getText().toString());
        assertTrue(MediaPlayerSingleton.getInstance().isPlaying());
    }
}
