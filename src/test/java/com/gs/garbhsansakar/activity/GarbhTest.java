/*
 * Covers the benefit and info sliders, the follow screen with its ad pager and links, and the
 * rahasya and basic information lists with their month picker, all for an English user unless a
 * test signs in again. firstSlide identifies a slide set by the resource name of the first page's
 * picture joined to the page count. One string such as "e_1/10" therefore checks both which set
 * was chosen and its size. rows, row and picker wait for lists and the picker sheet and reach the
 * views that get tapped. Most tests build each next screen from the intent the previous screen
 * started, following the user's path through them.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.fragment.PalanBottomFragment;

import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GarbhTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The bundled picture on the pager's first page and the pager's page count. */
    private static String firstSlide(Activity a) {
        ViewPager vp = a.findViewById(R.id.vp_slider_ten);
        // findViewById searches the pager's page views in child order, so the match is the picture
        // of the first page created.
        ImageView page = vp.findViewById(R.id.iv_benefit);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which is how a
        // bundled picture is named.
        int res = shadowOf(page.getDrawable()).getCreatedFromResId();
        return a.getResources().getResourceEntryName(res) + "/" + vp.getAdapter().getCount();
    }

    @Test
    public void benefitsPagerPicksItsSlidesByContentfromAndLanguage() {
        // Each case lists contentfrom, language and expected result. For example, contentfrom "be"
        // in Hindi shows a set starting at hh1 with 6 pages.
        String[][] cases = {{"ra", "en", "e_1/10"}, {"d_info", "gu", "aa_g_1/10"}, {"be", "hi", "hh1/6"}};
        for (String[] c : cases) {
            // The language is set before each screen is built, because the screen chooses its
            // slides when it is created.
            TestSupport.signedIn(c[1]);
            Intent intent = new Intent(app(), AppBenefitActivity.class).putExtra("head", "Benefits").putExtra("contentfrom", c[0]);
            assertEquals(c[2], firstSlide(open(AppBenefitActivity.class, intent)));
        }
    }

    @Test
    public void slidersPageTheirPicturesWithArrows() {
        Intent intent = new Intent(app(), AppInfoPregnancySlider.class).putExtra("head", "Pregnancy app");
        AppInfoPregnancySlider info = open(AppInfoPregnancySlider.class, intent);
        assertEquals("preg_info_1/4", firstSlide(info));
        // On page 0 the previous arrow is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.iv_previous).getVisibility());
        // Three taps of the next arrow move from page 0 to page 3, the last of the 4 pages.
        for (int i = 0; i < 3; i++) {
            info.findViewById(R.id.iv_next).performClick();
        }
        assertEquals(3, ((ViewPager) info.findViewById(R.id.vp_slider_ten)).getCurrentItem());
        // On the last page the next arrow is hidden and the previous arrow is shown.
        assertEquals(View.GONE, info.findViewById(R.id.iv_next).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_previous).getVisibility());

        IntroSLider intro = open(IntroSLider.class, new Intent(app(), IntroSLider.class));
        assertEquals("course_intro_1/3", firstSlide(intro));
        assertEquals("Garbhsanskar course", ((TextView) intro.findViewById(R.id.tv_head)).getText().toString());
    }

    @Test
    public void adPagerKeepsHomeScreenAdsOfCustomOrDefaultPriority() throws Exception {
        final FollowGarbhsanskarActivity a = open(FollowGarbhsanskarActivity.class,
                new Intent(app(), FollowGarbhsanskarActivity.class).putExtra("head", "Follow"));
        final ViewPager ads = a.findViewById(R.id.pager);
        // The ad adapter is set only once the ads arrive, so the test waits for it.
        waitFor(() -> ads.getAdapter() != null);
        // Two ads are kept: the ones this screen accepts by placement and priority.
        assertEquals(2, ads.getAdapter().getCount());
        // Layout creates the page views, so the ad image exists to be clicked.
        ads.measure(0, 0);
        ads.layout(0, 0, 1000, 400);
        ads.findViewById(R.id.image).performClick();
        // An ad tap opens the ad's link, so only the intent's data is checked.
        assertEquals("https://ads.example/prenatal-yoga", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingTheFollowScreenStopsItsAdTimer() throws Exception {
        // The controller is kept, not just the activity, so the test can drive the lifecycle down
        // to destroy.
        ActivityController<FollowGarbhsanskarActivity> follow = Robolectric.buildActivity(FollowGarbhsanskarActivity.class).setup();
        final ViewPager ads = follow.get().findViewById(R.id.pager);
        waitFor(() -> ads.getAdapter() != null);
        // pause, stop and destroy run in that order, as a real exit would.
        follow.pause().stop().destroy();
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so the throw proves destroy cancelled swipeTimer.
        assertThrows(IllegalStateException.class, () -> follow.get().swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000));
    }

    @Test
    public void followScreenOpensAppInfoVideosFaqBenefitsAndTheCourseStorePage() throws Exception {
        FollowGarbhsanskarActivity a = open(FollowGarbhsanskarActivity.class, new Intent(app(), FollowGarbhsanskarActivity.class));
        a.findViewById(R.id.iv_app_info).performClick();
        AppInfoActivity info = open(AppInfoActivity.class, shadowOf(a).getNextStartedActivity());
        final RecyclerView videos = info.findViewById(R.id.rc_video);
        // The app info screen's video list fills asynchronously with two entries.
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.iv_faq).performClick();
        FaqActivity faq = open(FaqActivity.class, shadowOf(a).getNextStartedActivity());
        // The eleventh FAQ answer must show the text of its string resource.
        assertEquals(faq.getString(R.string.faq_a_t11), ((TextView) faq.findViewById(R.id.tv_a_11)).getText().toString());

        a.findViewById(R.id.iv_app_benefit).performClick();
        // Opened from the follow screen, the benefits slider shows the six-slide set that starts
        // at ee1.
        assertEquals("ee1/6", firstSlide(open(AppBenefitActivity.class, shadowOf(a).getNextStartedActivity())));

        a.findViewById(R.id.btn_getapp).performClick();
        CourseBenefitsActivity course = open(CourseBenefitsActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView rows = course.findViewById(R.id.rv_benefit);
        // The benefit rows are laid out so texts can read them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 8000);
        assertTrue(texts(rows).contains("Prayers"));
        course.findViewById(R.id.btn_subscribe).performClick();
        // Subscribe opens the store listing through a market: URI rather than a web link.
        assertEquals("market://details?id=com.gs.garbhsanskarguru", shadowOf(course).getNextStartedActivity().getDataString());
    }

    @Test
    public void appInfoClosesItsWaitAndTellsOfAReplyThatIsNotJson() throws Exception {
        TestSupport.answering("<html>Service Unavailable</html>", () -> {
            final AppInfoActivity info = open(AppInfoActivity.class, new Intent(app(), AppInfoActivity.class));
            waitFor(() -> info.getString(R.string.ws_error).equals(ShadowToast.getTextOfLatestToast()));
            // After the error toast, the latest dialog, which is the wait dialog, must be closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** The rows of a list once it holds n, laid out so they can be read and tapped. */
    private static RecyclerView rows(Activity a, int id, int n) throws Exception {
        final RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // This only works after rows has laid the list out; otherwise the holder is null and the
        // call throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The month picker the screen shows, once shown. */
    private static PalanBottomFragment picker(AppCompatActivity a) throws Exception {
        // The picker is the only fragment the screen adds, so the first fragment is cast to it;
        // any other fragment would fail the cast.
        waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        return (PalanBottomFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void rahasyaTitlesOpenTheirPagesTheMonthPickerAndTheFollowingSlides() throws Exception {
        GarbhRahshyaActivity a = open(GarbhRahshyaActivity.class, new Intent(app(), GarbhRahshyaActivity.class));
        // The rahasya list has six titles.
        RecyclerView titles = rows(a, R.id.rc_garbh, 6);
        row(titles, 0, R.id.ln_gs_one).performClick();
        Intent topic = shadowOf(app()).getNextStartedActivity();
        assertEquals("What is Garbhsanskar?", topic.getStringExtra("head"));
        final ViewPager pages = open(TaskWithTextImageActivity.class, topic).findViewById(R.id.vp_rahshya);
        // The topic screen's pager fills asynchronously with three pages.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);

        // The sixth title, at position 5, starts a different screen from the first.
        row(titles, 5, R.id.ln_gs_one).performClick();
        // Idling the main looper runs any work the tap posted, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent palan = shadowOf(a).getNextStartedActivity();
        assertEquals("How to follow Garbhsanskar?", palan.getStringExtra("head"));
        // The sixth title leads to the same ten-slide English set that contentfrom "ra" selects.
        assertEquals("e_1/10", firstSlide(open(AppBenefitActivity.class, palan)));

        // The fifth title, at position 4, shows the month picker instead of starting a screen.
        row(titles, 4, R.id.ln_gs_one).performClick();
        // The count is of the picker's root children, the entries that can be tapped.
        assertEquals(10, ((ViewGroup) picker(a).getView()).getChildCount());
    }

    @Test
    public void basicInformationTilesOpenTopicsBenefitsAndTheMonthPickerWhoseMonthOpensTheGarbhyatraPager() throws Exception {
        BasicInformationActivity a = open(BasicInformationActivity.class,
                new Intent(app(), BasicInformationActivity.class).putExtra("head", "Basic information").putExtra("cat_typee", "rahshya"));
        RecyclerView tiles = rows(a, R.id.rc_garbh, 6);
        row(tiles, 1, R.id.ln_cat_click).performClick();
        // The tile at position 1 passes "2" as "cat_id".
        assertEquals("2", shadowOf(app()).getNextStartedActivity().getStringExtra("cat_id"));
        row(tiles, 5, R.id.ln_cat_click).performClick();
        // The last tile opens the benefit slider with contentfrom "ra".
        assertEquals("ra", shadowOf(app()).getNextStartedActivity().getStringExtra("contentfrom"));

        row(tiles, 4, R.id.ln_cat_click).performClick();
        ((ViewGroup) picker(a).getView()).getChildAt(2).performClick();
        Intent month = shadowOf(a).getNextStartedActivity();
        assertEquals("garbhyatra", month.getStringExtra("cat_typee"));
        assertEquals("2", month.getStringExtra("cat_id"));
        final ViewPager pager = open(TaskWithImageSliderTwo.class, month).findViewById(R.id.vp_slider);
        // The picked month's slider loads a single slide.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
    }
}
