/*
 * Walks the audio path against the backend replacement: the category grid, the album list, a row
 * that opens the video screen, and a song row that opens the player on the shared MediaPlayer.
 * Registering two-second songs lets the test check seeking, the notification, pause, download and
 * the move to the next song by running the main looper's clock.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.MediaSupport.download;
import static com.gs.garbhsansakar.MediaSupport.play;
import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.MediaSupport.songs;
import static com.gs.garbhsansakar.MediaSupport.waitPlaying;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.activitynew.SongAlbumActivity;
import com.gs.garbhsansakar.activitynew.TempPlayMusicActivity;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioCategoryActivityTest {

    @Test
    public void categorySongPlaysPausesSeeksDownloadsAndAdvances() throws Exception {
        String base = backend.BackendServer.start();
        TestSupport.signedIn("en");
        // Registers exactly these three links as two-second tracks so the shadow player can
        // prepare them.
        songs(base + "/audio/Om%20chant.mp3", base + "/audio/Morning%20raga.mp3", base + "/audio/Gayatri%20mantra.mp3");
        AudioCategoryActivity cats = Robolectric.buildActivity(AudioCategoryActivity.class).setup().get();
        final GridView grid = cats.findViewById(R.id.gv_category);
        waitFor(() -> grid.getAdapter() != null);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ln_view_screen).performClick();
        SongAlbumActivity album = Robolectric.buildActivity(SongAlbumActivity.class, shadowOf(cats).getNextStartedActivity()).setup().get();
        final RecyclerView songList = album.findViewById(R.id.rv_musicList);
        waitFor(() -> songList.getAdapter() != null);
        // The album shows four rows; row 1 opens a video and row 2 plays the first of the
        // registered songs.
        assertEquals(4, songList.getAdapter().getItemCount());

        row(songList, 1).findViewById(R.id.ll_song_item).performClick();
        Intent video = shadowOf(album).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(base + "/audio/mantra_video.mp4", video.getStringExtra("URL"));

        row(songList, 2).findViewById(R.id.ll_song_item).performClick();
        TempPlayMusicActivity player = Robolectric.buildActivity(TempPlayMusicActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        waitPlaying();
        TextView title = player.findViewById(R.id.tv_song_title);
        assertEquals("Morning raga.mp3", title.getText().toString());
        // Notification id 2 is the one expected to carry the playing song's title.
        Notification now = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("Morning raga.mp3", now.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        SeekBar seekBar = player.findViewById(R.id.seekBar_music);
        // 50 of 100 on a 2000 ms song is 1000 ms; after 200 ms more of clock the position is 1200
        // ms, so the start time reads 0:01 and the end time 0:02.
        seekBar.setProgress(50);
        player.onStopTrackingTouch(seekBar);
        play(200);
        assertEquals("0:01", ((TextView) player.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("0:02", ((TextView) player.findViewById(R.id.tv_end_time)).getText().toString());
        // The first click pauses the shared player and the second resumes it, so the song can run
        // on to its end.
        player.findViewById(R.id.iv_play).performClick();
        assertFalse(MediaPlayerSingleton.getInstance().isPlaying());
        player.findViewById(R.id.iv_play).performClick();

        assertEquals(base + "/audio/Morning%20raga.mp3", download(player.findViewById(R.id.iv_download)));
        // 2500 ms runs past what is left of the song, so its completion moves the player on to the
        // next registered song.
        play(2500);
        assertEquals("Gayatri mantra.mp3", title.getText().toString());
    }
}
