/*
 * Walks the tips flow against the test backend as an English user. The list loads two tips, and
 * only the first shows the unread marker. Tapping that tip queues an Intent whose category type is
 * "tips". The slider screen is built from that Intent to check a text-only first page and an
 * image-only second page. Pausing and resuming the list screen must then clear the first tip's
 * unread marker.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    /**
     * Forces a measure and a fixed 1000 by 4000 layout so the RecyclerView attaches child views;
     * without it findViewByPosition returns null because nothing has been laid out. Calling it
     * before each lookup makes rows reflect the latest adapter data.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void unreadTipOpensItsTextAndImagePagesAndIsThenRead() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TipsActivity.class).putExtra("head", "Tips");
        ActivityController<TipsActivity> c = Robolectric.buildActivity(TipsActivity.class, start).setup();
        final RecyclerView list = c.get().findViewById(R.id.rc_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("Diet in pregnancy"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ln_not_3).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ln_not_3).getVisibility());

        row(list, 0).findViewById(R.id.ln_view_screen).performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("tips", open.getStringExtra("cat_typee"));
        TaskWithImageSliderTwo pager = Robolectric.buildActivity(TaskWithImageSliderTwo.class, open).setup().get();
        // Waits for both the task list and at least two fragments, since the pager adds its page
        // fragments after the data arrives.
        waitFor(() -> pager.kid_task_list != null && pager.getSupportFragmentManager().getFragments().size() >= 2);
        List<Fragment> pages = pager.getSupportFragmentManager().getFragments();
        assertTrue(texts(pages.get(0).getView()).contains("Drink eight to ten glasses of water a day."));
        // A text page hides its image view, and the image page hides its text view, so each page
        // shows only one kind of content.
        assertEquals(View.GONE, pages.get(0).getView().findViewById(R.id.iv_slide).getVisibility());
        assertEquals(View.GONE, pages.get(1).getView().findViewById(R.id.tv_text).getVisibility());
        assertTrue(pager.kid_task_list.get(1).getTaskImage2().endsWith("/img/tip_fruit_en.png"));

        // Pause then resume stands in for returning from the slider screen; the wait re-lays out
        // the list on every poll until the marker is gone.
        c.pause().resume();
        waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.ln_not_3).getVisibility() == View.GONE);
    }
}
