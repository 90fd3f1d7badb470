/*
 * Exercises HomeActivityPlanning, the hub, against the sample backend. setUp signs in and brings
 * the hub up on its default dashboard, tab() switches bottom tabs, and tapRows() taps every row of
 * a dashboard list and turns each tap into a short name for what opened. Most tests therefore
 * compare one ordered list of names per dashboard section. Robolectric's main looper is idled
 * after clicks so that posted work has run before the check, and waitFor covers results that
 * appear later. The later tests check the home tiles' badges and what stops when a tab is left:
 * the ad timer and count polling.
 */
package com.gs.garbhsansakar.fragment;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.activity.HomeActivityPlanning;
import com.gs.garbhsansakar.comman.AppController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6, J29-J31: the hub's tabs, the two dashboards and the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /**
     * The hub is the one activity under test; every helper looks views up in it and reads the
     * screens it started from its shadow.
     */
    private HomeActivityPlanning hub;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
        hub = Robolectric.buildActivity(HomeActivityPlanning.class).setup().get();
        // Idling the main looper runs whatever the hub posted while starting before any test looks
        // for views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a bottom tab and idles the looper so the tab's content is in place when the caller
     * looks up its views.
     */
    private void tab(int id) {
        hub.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps each row of the list and names what it opened: the screen and its cat_typee, or a sheet. */
    private List<String> tapRows(int listId) {
        RecyclerView list = hub.findViewById(listId);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Measuring and laying the list out at a fixed 2000 by 8000 pixels before each tap
            // gives the layout manager room to build row i, so findViewByPosition returns its view
            // instead of null.
            list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 2000, 8000);
            list.getLayoutManager().findViewByPosition(i).findViewById(R.id.ln_cat_click).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each tap sees only the
            // screen it started itself, or null when it opened no screen.
            Intent next = shadowOf(hub).getNextStartedActivity();
            if (next == null) {
                // With no screen started, the first support fragment is taken as the sheet the tap
                // showed, and its simple class name is recorded.
                opened.add(hub.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
            } else {
                String type = next.getStringExtra("cat_typee");
                // The greedy regex drops everything up to the last dot of the class name. A start
                // of TaskWithImageSliderTwo with cat_typee "diet" is therefore recorded as
                // "TaskWithImageSliderTwo diet", and a screen without cat_typee as its bare name.
                opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (type == null ? "" : " " + type));
                // Every screen a row starts must carry a "head" extra, except those started from
                // the rc_basic_info list.
                assertTrue(next.getStringExtra("head") != null || listId == R.id.rc_basic_info);
            }
        }
        return opened;
    }

    @Test
    public void dashboardCardsOpenTheirScreensAndTheGarbhYatraCardTheMonthPicker() {
        // The default body is read through the platform fragment manager, not the support one that
        // tapRows reads sheets from.
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.container_body) instanceof NewVerticalDashbaordFragment);
        assertEquals(Arrays.asList("TaskWithImageSliderTwo what_is_garbhsanskar", "TaskWithImageSliderTwo garbhsanskar_benefit",
                "TaskWithImageSliderTwo garbhsanskar_understanding"), tapRows(R.id.rc_one));
        // Row 1 of this list is the one dashboard card expected to open a sheet rather than a
        // screen.
        assertEquals(Arrays.asList("TaskWithImageSliderTwo desired_baby", "PalanBottomFragment", "TaskWithImageSliderTwo practice_garbhsanskar"),
                tapRows(R.id.rc_two));
        assertEquals(Arrays.asList("VideoThumbilActivityNew garbhsamvad", "VideoThumbilActivityNew yoga_medi",
                "TaskWithImageSliderTwo diet", "TaskWithImageSliderTwo five_sense_activity"), tapRows(R.id.rc_three));
        assertEquals(Arrays.asList("TaskWithImageSliderTwo color_raga", "TaskWithImageSliderTwo garbh_sharir", "TipsActivity",
                "VideoCategoryActivity", "AudioCategoryActivity"), tapRows(R.id.rc_four));
        assertEquals(Arrays.asList("LibraryCategoryActivity", "TaskWithImageSliderTwo calender", "MainActivity2", "QuotesActivity"),
                tapRows(R.id.rc_five));
        assertEquals(Arrays.asList("ArticleGridActivity", "TaskWithImageSliderTwo poster", "TaskWithImageSliderTwo babyimage",
                "TaskWithImageSliderTwo shlokas", "TaskWithImageSliderTwo halrada"), tapRows(R.id.rc_six));
    }

    @Test
    public void slidesOpenWhatTheyShowWhereverTheRotationPutsThem() {
        ViewPager slider = hub.findViewById(R.id.sl_three);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < slider.getAdapter().getCount(); i++) {
            ((View) slider.getAdapter().instantiateItem(slider, i)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(hub).getNextStartedActivity();
            // A slide that starts no screen is expected to swap the body fragment instead, and the
            // fragment now in container_body is recorded.
            opened.add(next == null ? hub.getFragmentManager().findFragmentById(R.id.container_body).getClass().getSimpleName()
                    : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("ChatBoatActivity", "QuizeActivity", "ForumActivity", "LiveGsFRagment"), opened);
    }

    @Test
    public void secondDashboardShowsItsTilesAndTheHomeScreenAds() throws Exception {
        tab(R.id.btn_tab_dashboard_two);
        assertEquals(Arrays.asList("BasicInformationActivity rahshya", "QuotesActivity", "AudioCategoryActivity", "VideoCategoryActivity",
                "TipsActivity", "QuizeActivity", "MainActivity2"), tapRows(R.id.rc_basic_info));
        assertEquals(Arrays.asList("LibraryCategoryActivity", "TaskWithImageSliderTwo calender", "ArticleGridActivity",
                "TaskWithImageSliderTwo poster", "TaskWithImageSliderTwo halrada", "TaskWithImageSliderTwo shlokas"), tapRows(R.id.rc_litrature));
        assertEquals(Arrays.asList("AppInfoPregnancySlider", "FollowGarbhsanskarActivity"), tapRows(R.id.rc_follow_process));
        final ViewPager ads = hub.findViewById(R.id.pager);
        // The test waits for the ads pager's adapter to be set before counting its pages, which
        // must be two.
        waitFor(() -> ads.getAdapter() != null);
        assertEquals(2, ads.getAdapter().getCount());
        hub.findViewById(R.id.iv_how_follow).performClick();
        // The how-to-follow button must start a screen whose "contentfrom" extra is "d_info".
        assertEquals("d_info", shadowOf(hub).getNextStartedActivity().getStringExtra("contentfrom"));
    }

    @Test
    public void homeTilesShowUnreadBadgesUntilTheDownloadsAreOpened() throws Exception {
        tab(R.id.btn_tab_home);
        List<String> opened = new ArrayList<>();
        // Each tile is clicked once in this order and the screen it started is read right away, so
        // the expected list pairs tiles and screens by position.
        for (int id : new int[]{R.id.ln_garbh, R.id.ln_tips, R.id.ln_library, R.id.ln_quotes, R.id.ln_videos, R.id.ln_audios, R.id.ln_quize, R.id.ln_games}) {
            hub.findViewById(id).performClick();
            opened.add(shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("GarbhRahshyaActivity", "TipsActivity", "LibraryCategoryActivity", "QuotesActivity",
                "VideoCategoryActivity", "AudioCategoryActivity", "QuizeActivity", "MainActivity2"), opened);
        // Advancing the looper by 15 seconds lets delayed and repeating work run before the badges
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        final View tipsBadge = hub.findViewById(R.id.ln_not_2);
        waitFor(() -> tipsBadge.getVisibility() == View.VISIBLE);
        // The tips badge must read 3, badge 7 must stay hidden, and the downloads badge, 5, must
        // be shown.
        assertEquals("3", ((TextView) hub.findViewById(R.id.tv_not_2)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.ln_not_7).getVisibility());
        final View downloadsBadge = hub.findViewById(R.id.ln_not_5);
        assertEquals(View.VISIBLE, downloadsBadge.getVisibility());

        hub.findViewById(R.id.ln_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening downloads must show DownloadBottomSheetFrag as the first support fragment; after
        // that the downloads badge must go away.
        assertTrue(hub.getSupportFragmentManager().getFragments().get(0) instanceof DownloadBottomSheetFrag);
        waitFor(() -> {
            // Each poll advances the looper another 15 seconds, so the test also passes when the
            // badge clears on a later refresh rather than at once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            return downloadsBadge.getVisibility() == View.GONE;
        });

        hub.findViewById(R.id.ln_palan).performClick();
        // The ln_palan tile shows a dialog, and its pay button must start IntroSLider.
        Dialog paid = ShadowDialog.getLatestDialog();
        paid.findViewById(R.id.btn_pay).performClick();
        assertEquals("IntroSLider", shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void leftTabsStopSlidingTheirAdsAndPollingTheirCounts() throws Exception {
        // Collects every URL that Volley queues from here on. The list is synchronized and is
        // checked through a copy, so a request queued while the check runs cannot break the
        // iteration.
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                asked.add(request.getUrl());
            }
        });
        // Threads alive before the tab switch, so the ones the switch starts can be told apart.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        tab(R.id.btn_tab_dashboard_two);
        final ViewPager ads = hub.findViewById(R.id.pager);
        waitFor(() -> ads.getAdapter() != null);
        List<Thread> sliding = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default; exactly one new
            // such thread is expected, and it is taken to be the ad slider.
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                sliding.add(t);
            }
        }
        assertEquals(1, sliding.size());

        tab(R.id.btn_tab_home);
        tab(R.id.btn_tab_chat);
        // Only requests queued after both tabs are left are kept for the check.
        asked.clear();
        // Thirty seconds of looper time gives repeating work room to fire again if it was left
        // running; no queued URL may be a notification count request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        for (String url : new ArrayList<>(asked)) {
            assertFalse(url, url.contains("test_notification_coun"));
        }
        // The slider's timer thread must end within two seconds once its tab is left.
        sliding.get(0).join(2000);
        assertFalse(sliding.get(0).isAlive());
    }

    @Test
    public void adsArrivingOrFailingAfterTheSecondDashboardIsLeftAreDropped() throws Exception {
        TestSupport.leaveTabBeforeItsReply(hub, R.id.btn_tab_dashboard_two, "advertisement");
        // Besides what the helper does, the test only requires that the hub still finds its
        // web_view_gs view afterwards.
        assertTrue(hub.findViewById(R.id.web_view_gs) != null);
    }
}
