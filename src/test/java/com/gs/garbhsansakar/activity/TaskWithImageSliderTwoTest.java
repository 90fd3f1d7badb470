/*
 * Exercises the slider screen under Robolectric against the test backend, opening it through an
 * Intent with the header, category type and category id extras. Each test signs in with a language
 * first, because the slides shown depend on it. Month 1 for a Gujarati user gives two slides and a
 * play control on the first. Month 10, or month 2 for a Hindi user, gives no slides, so the empty
 * view replaces the tips card. The last test checks that the next arrow leaves the pager on page
 * zero when there is nothing to page to.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.fragment.PageFragmentSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskWithImageSliderTwoTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views exist on return;
     * the slides load asynchronously afterwards, which is why every caller waits before asserting.
     */
    static TaskWithImageSliderTwo open(String catTypee, String catId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskWithImageSliderTwo.class)
                .putExtra("head", "Garbh-yatra").putExtra("cat_typee", catTypee).putExtra("cat_id", catId);
        return Robolectric.buildActivity(TaskWithImageSliderTwo.class, i).setup().get();
    }

    @Test
    public void monthShowsOnlyTheUsersLanguageAndPlaysTheSlidesVideo() throws Exception {
        TestSupport.signedIn("gu");
        TaskWithImageSliderTwo a = open("garbhyatra", "1");
        final ViewPager pager = a.findViewById(R.id.vp_slider);
        // The adapter is only set once the slides arrive, so polling for it avoids asserting
        // against an empty pager.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(a.kid_task_list.get(0).getTaskImage2().endsWith("/img/month1_gu_a.png"));
        // The first page fragment must have inflated its view, not just been added, for the slide
        // to be on screen.
        assertTrue(((PageFragmentSlider) a.getSupportFragmentManager().getFragments().get(0)).getView() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_play).getVisibility());

        a.findViewById(R.id.lin_play).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(YoutubeTransActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("playUrl").endsWith("/video/month1_gu.mp4"));

        // Moving to the second slide hides the play control, so its visibility follows the current
        // page rather than being set once at load.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, a.findViewById(R.id.lin_play).getVisibility());
    }

    @Test
    public void noSlidesShowTheEmptyView() throws Exception {
        TestSupport.signedIn("en");
        TaskWithImageSliderTwo none = open("garbhyatra", "10");
        waitFor(() -> none.findViewById(R.id.ln_no_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.cd_tips_view).getVisibility());

        TestSupport.signedIn("hi");
        TaskWithImageSliderTwo otherLanguage = open("garbhyatra", "2");
        waitFor(() -> otherLanguage.kid_task_list != null);
        assertEquals(View.VISIBLE, otherLanguage.findViewById(R.id.ln_no_tips).getVisibility());
        assertEquals(View.GONE, otherLanguage.findViewById(R.id.cd_tips_view).getVisibility());
    }

    @Test
    public void theNextArrowStaysPutWhileThereAreNoSlides() throws Exception {
        TestSupport.signedIn("en");
        TaskWithImageSliderTwo a = open("garbhyatra", "10");
        // Clicked once while the list may still be loading and again after the empty view appears,
        // covering both states before checking the page index is still 0.
        a.findViewById(R.id.iv_next).performClick();
        waitFor(() -> a.findViewById(R.id.ln_no_tips).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.iv_next).performClick();
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_slider)).getCurrentItem());
    }
}
