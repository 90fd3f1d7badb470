/*
 * Covers the music home screen and the song album screen. The first test seeds two songs and
 * checks that the home screen starts MyService and that the second album passes catID "2". It then
 * plays the second song from the all-songs list and rebuilds the home screen. The new home
 * screen's now-playing bar must show that song and reopen a player while MediaPlayerSingleton
 * keeps playing. The second test stops the request queue so the album screen is still loading when
 * it is recreated. It then checks that the waiting dialog is dismissed and that only the new
 * instance reacts to the now-playing broadcast.
 */
package com.gs.garbhsansakar.activitynew;

import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.MediaSupport.songs;
import static com.gs.garbhsansakar.MediaSupport.waitPlaying;
import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.receiver.MyService;
import com.gs.garbhsansakar.utils.MediaPlayerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void albumsAllSongsAndNowPlayingBar() throws Exception {
        String base = backend.BackendServer.start();
        TestSupport.signedIn("en");
        songs(base + "/audio/om_chant.mp3", base + "/audio/morning_raga.mp3");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedService shows the home screen starts the service during setup, before any
        // song is chosen.
        assertEquals(MyService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        final GridView albums = home.findViewById(R.id.gv_songs);
        waitFor(() -> albums.getAdapter() != null);
        // Position 1 is the second album, so the queued Intent must carry catID "2".
        albums.getAdapter().getView(1, null, albums).findViewById(R.id.ll_grid).performClick();
        assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("catID"));

        PlayAllSongsActivity all = Robolectric.buildActivity(PlayAllSongsActivity.class).setup().get();
        final RecyclerView songList = all.findViewById(R.id.rv_allsongs);
        waitFor(() -> songList.getAdapter() != null);
        // Row 1 is the second seeded URL, which the player then titles "Morning raga".
        row(songList, 1).findViewById(R.id.ll_song_item).performClick();
        // The player is built from the Intent the song list queued, so it receives exactly the
        // extras that list set.
        TempPlayMusicActivity player = Robolectric.buildActivity(TempPlayMusicActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        // Waits for playback to start before reading the title, since the player fills it in once
        // the song is under way.
        waitPlaying();
        assertEquals("Morning raga", ((TextView) player.findViewById(R.id.tv_song_title)).getText().toString());

        // A fresh home instance must still show the song playing, so the bar's content cannot
        // depend on the first instance.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = home.findViewById(R.id.tv_now_playing);
        assertTrue(texts(bar).contains("Morning raga"));
        bar.performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        player = Robolectric.buildActivity(TempPlayMusicActivity.class, again).setup().get();
        final TextView title = player.findViewById(R.id.tv_song_title);
        waitFor(() -> title.getText().toString().equals("Morning raga"));
        assertTrue(MediaPlayerSingleton.getInstance().isPlaying());
    }

    @Test
    public void songListTurnedWhileLoadingLetsGoOfItsDialogAndReceiver() throws Exception {
        backend.BackendServer.start();
        TestSupport.signedIn("en");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridView albums = home.findViewById(R.id.gv_songs);
        waitFor(() -> albums.getAdapter() != null);
        albums.getAdapter().getView(0, null, albums).findViewById(R.id.ll_grid).performClick();
        // Stopping the queue holds the album request, so the screen is still loading, with its
        // waiting dialog shown, when it is recreated.
        AppController.getInstance().getRequestQueue().stop();
        ActivityController<SongAlbumActivity> screen = Robolectric.buildActivity(SongAlbumActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The first instance's title view is kept to check at the end that the destroyed screen no
        // longer receives updates.
        TextView before = screen.get().findViewById(R.id.tv_now_playing).findViewById(R.id.tv_song_title);
        Dialog waiting = ShadowDialog.getLatestDialog();
        // recreate destroys and rebuilds the activity; the old dialog must be dismissed by then
        // rather than stay attached to the destroyed window.
        screen.recreate();
        assertFalse(waiting.isShowing());
        // Restarting the queue lets the held request go through so the new instance gets its list.
        AppController.getInstance().getRequestQueue().start();
        final RecyclerView list = screen.get().findViewById(R.id.rv_musicList);
        waitFor(() -> list.getAdapter() != null);

        // The broadcast carries no extras, so the new title has to be saved to preferences before
        // it is sent.
        new CommanClass(home).savePrefString("currentMusicTitle", "Om chant.mp3");
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("now_playing_change"));
        final TextView now = screen.get().findViewById(R.id.tv_now_playing).findViewById(R.id.tv_song_title);
        waitFor(() -> now.getText().toString().equals("Om chant.mp3"));
        // The old instance's title staying empty shows its receiver no longer acts once that
        // screen is destroyed.
        assertEquals("", before.getText().toString());
    }
}
