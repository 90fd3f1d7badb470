/*
 * Follows a video category into its video list against a freshly started backend whose base URL is
 * kept for exact URL comparisons. The first of the two videos starts YoutubeVideoActivity with its
 * full URL and title extras, and can be downloaded from the same URL. The second video has no
 * link, so tapping play on it must start nothing.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.MediaSupport.download;
import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCategoryActivityTest {

    @Test
    public void categoryVideoPlaysAndDownloadsAndOneWithNoLinkDoesNotPlay() throws Exception {
        String base = backend.BackendServer.start();
        TestSupport.signedIn("en");
        VideoCategoryActivity cats = Robolectric.buildActivity(VideoCategoryActivity.class).setup().get();
        final GridView grid = cats.findViewById(R.id.gv_category);
        waitFor(() -> grid.getAdapter() != null);
        // getView with a null convertView inflates a fresh cell for position 0, so the test can
        // click it without laying out the grid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ln_view_screen).performClick();
        // The videos screen is built from the Intent the category screen queued, so it receives
        // exactly the extras that click set.
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, shadowOf(cats).getNextStartedActivity()).setup().get();
        final RecyclerView list = videos.findViewById(R.id.rc_video);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.ln_play).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "/video/stretches.mp4", play.getStringExtra("URL"));
        assertEquals("Morning stretches", play.getStringExtra("head_title"));

        row(list, 1).findViewById(R.id.ln_play).performClick();
        // getNextStartedActivity removes the Intent it returns, so after the earlier read a null
        // here means this click started no activity.
        assertNull(shadowOf(videos).getNextStartedActivity());

        assertEquals(base + "/video/stretches.mp4", download(row(list, 0).findViewById(R.id.ln_download)));
    }
}
