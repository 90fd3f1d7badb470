/*
 * Checks that the video list screen picks its adapter by category type: "garbhsamvad" gets
 * VideoAdapter and "yoga_medi" gets VideoAdapterYogaMedi. Each list shows titles in the signed-in
 * language, and the single Gujarati yoga entry plays its own file. The second test opens two yoga
 * screens, destroys the second, then refreshes the first to check its row still renders after the
 * other instance is gone.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.adapter.VideoAdapter;
import com.gs.garbhsansakar.adapter.VideoAdapterYogaMedi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoThumbilActivityNewTest {

    /** The screen as DashAdapterThree opens it, once its list has come. */
    static RecyclerView open(String catTypee) throws Exception {
        // setup() makes the activity visible, but its list arrives later, so the helper returns
        // only after the adapter is set.
        VideoThumbilActivityNew a = Robolectric.buildActivity(VideoThumbilActivityNew.class,
                new Intent().putExtra("head", "Videos").putExtra("cat_typee", catTypee)).setup().get();
        final RecyclerView list = a.findViewById(R.id.rc_video);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void garbhSamvadAndYogaListsInTheUsersLanguagePlay() throws Exception {
        String base = backend.BackendServer.start();
        TestSupport.signedIn("gu");
        RecyclerView samvad = open("garbhsamvad");
        assertTrue(samvad.getAdapter() instanceof VideoAdapter);
        assertTrue(texts(row(samvad, 0)).contains("ગર્ભ સંવાદ"));

        RecyclerView yoga = open("yoga_medi");
        assertTrue(yoga.getAdapter() instanceof VideoAdapterYogaMedi);
        assertEquals(1, yoga.getAdapter().getItemCount());
        row(yoga, 0).findViewById(R.id.ln_play).performClick();
        // The RecyclerView's context is the activity that inflated it, so the cast lets the test
        // read that activity's started Intents without keeping a reference to it.
        Intent play = shadowOf((android.app.Activity) yoga.getContext()).getNextStartedActivity();
        assertEquals(base + "/video/yoga_gu.mp4", play.getStringExtra("URL"));
    }

    @Test
    public void yogaListStillShowsAfterASecondYogaScreenIsClosed() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
        RecyclerView first = open("yoga_medi");
        ActivityController<VideoThumbilActivityNew> second = Robolectric.buildActivity(VideoThumbilActivityNew.class,
                new Intent().putExtra("head", "Videos").putExtra("cat_typee", "yoga_medi")).setup();
        final RecyclerView secondList = second.get().findViewById(R.id.rc_video);
        waitFor(() -> secondList.getAdapter() != null);
        // Running the second instance fully through pause, stop and destroy exercises its teardown
        // while the first is still open.
        second.pause().stop().destroy();

        // notifyDataSetChanged makes the first list rebind from its current data, so the row text
        // shows what is left after the other screen was destroyed.
        first.getAdapter().notifyDataSetChanged();
        assertTrue(texts(row(first, 0)).contains("Gentle prenatal yoga"));
    }
}
