/*
 * Checks the announcement screen against the preference stores a push leaves behind. Each test
 * writes those stores, then builds the activity and asserts which layouts show, what share sends,
 * how the image pager moves and where back leads.
 */
package com.gs.garbhsansakar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementParentingTest {

    /** What a push leaves: the announcement in store 10, isNoo in store 11. */
    static AnnouncementParenting pushed(boolean isNoo, String type, String message, String imageArray) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("garbhsanskar_pref_10", 0).edit().putString("type", type).putString("message", message)
                .putString("url", "").putString("image_array", imageArray).commit();
        c.getSharedPreferences("garbhsanskar_pref_11", 0).edit().putBoolean("isNoo", isNoo).commit();
        // The preferences are committed before setup so the activity finds them while it is being
        // created.
        return Robolectric.buildActivity(AnnouncementParenting.class).setup().get();
    }

    @Test
    public void showsEachKindSharesTextAndGoesBackToTheHub() throws Exception {
        // Started first so the backend system property holds the replacement's address, which the
        // image links below are built from.
        TestSupport.backend();
        String img = System.getProperty("backend") + "/img/";
        AnnouncementParenting html = pushed(true, "html", "<b>Live session</b> at six", "");
        assertEquals(View.VISIBLE, html.findViewById(R.id.ln_text).getVisibility());
        html.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(html).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the HTML message with its bold tags stripped.
        assertEquals("Live session at six", share.getStringExtra(Intent.EXTRA_TEXT));

        AnnouncementParenting local = pushed(true, "textLocal", "Drink water", "");
        assertEquals("Drink water", ((TextView) local.findViewById(R.id.tv_not_text_local)).getText().toString());

        // Two entries, each with a url and a text, give the pager two pages, so next moves it from
        // 0 to 1.
        AnnouncementParenting images = pushed(true, "image", "", "[{\"url\":\"" + img + "\",\"text\":\"a.png\"},{\"url\":\"" + img + "\",\"text\":\"b.png\"}]");
        final ViewPager pager = images.findViewById(R.id.vp_slider);
        assertEquals(View.VISIBLE, images.findViewById(R.id.ln_multiple_image).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, images.findViewById(R.id.iv_share).getVisibility());
        images.findViewById(R.id.iv_next).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Back from an announcement starts the planning hub and finishes this screen.
        images.findViewById(R.id.iv_back).performClick();
        assertEquals(HomeActivityPlanning.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        assertTrue(images.isFinishing());
    }

    @Test
    public void anImageListMissingAKeyLeavesTheNextArrowHarmless() {
        // The single entry has no text key; the test only requires that next then leaves the pager
        // on page 0 without throwing.
        AnnouncementParenting a = pushed(true, "image", "", "[{\"url\":\"a/\"}]");
        a.findViewById(R.id.iv_next).performClick();
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_slider)).getCurrentItem());
    }

    @Test
    public void noAnnouncement() {
        // With isNoo false and every field empty, only the no-announcement panel shows.
        AnnouncementParenting a = pushed(false, "", "", "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ln_no_announcement).getVisibility());
        for (int id : new int[]{R.id.ln_text, R.id.ln_text_local, R.id.ln_image, R.id.ln_multiple_image}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }
}
