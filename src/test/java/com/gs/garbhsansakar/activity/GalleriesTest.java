/*
 * Exercises the download sheet's galleries, the article list and grid, and their empty and error
 * states against the test backend, for an English user unless a test signs in again. rows waits
 * for a RecyclerView to hold exactly n items and then lays it out, so view holders exist for every
 * position. The first test taps six sheet entries in a fixed order. It builds each gallery from
 * the intent that entry started, taps its last tile, and checks that the full-screen pager opens
 * on that page; for the article entry only the intent is checked. The remaining tests cover Hindi
 * users with nothing to show and replies that are not JSON.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.fragment.DownloadBottomSheetFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
    }

    /** The list once it holds n rows, laid out so its rows can be read and tapped. */
    private static RecyclerView rows(Activity a, int id, int n) throws Exception {
        final RecyclerView rv = a.findViewById(id);
        // Waiting for the exact count, not just a non-empty adapter, ensures the layout below
        // binds the full set the caller expects.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    @Test
    public void sheetOpensEachGalleryWhoseTapPagesItFullScreen() throws Exception {
        // A bare AppCompatActivity is enough to host the sheet, because the sheet only needs a
        // support FragmentManager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadBottomSheetFrag sheet = new DownloadBottomSheetFrag();
        sheet.show(host.getSupportFragmentManager(), "downloads");
        // Idling the main looper lets the show transaction run, so sheet.getView() is not null
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // ids, screens and titles are parallel arrays indexed by g: the sheet entry, the activity
        // it must start, and the expected "title_gallery" extra (null for the article entry, which
        // sets none).
        int[] ids = {R.id.ln_calender, R.id.ln_poster, R.id.ln_material, R.id.ln_shlok, R.id.ln_halrada, R.id.ln_article};
        Class<?>[] screens = {CalendarTwoDemo.class, PosterTwoDemo.class, BabyImage.class, ShlokTwoDemo.class, HalradaTwoDemo.class, ArticleActivity.class};
        String[] titles = {"Calender", "Poster", "Baby Images", "Shlok", "Halrada", null};
        // counts has five entries because the loop breaks at g == 5 before reading counts for the
        // article entry.
        int[] counts = {2, 3, 2, 3, 2};
        for (int g = 0; g < ids.length; g++) {
            sheet.getView().findViewById(ids[g]).performClick();
            Intent open = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[g].getName(), open.getComponent().getClassName());
            assertEquals(titles[g], open.getStringExtra("title_gallery"));
            // Index 5 is the article entry, whose screen is tested separately below.
            if (g == 5) {
                break;
            }
            @SuppressWarnings("unchecked")
            Activity gallery = Robolectric.buildActivity((Class<Activity>) screens[g], open).setup().get();
            RecyclerView rv = rows(gallery, R.id.rc_poster, counts[g]);
            // The last tile is tapped. For example, a gallery of 3 taps position 2.
            rv.findViewHolderForAdapterPosition(counts[g] - 1).itemView.findViewById(R.id.ln_click).performClick();
            Intent full = shadowOf(gallery).getNextStartedActivity();
            // The default of -1 makes a missing "pos" extra fail the check instead of passing as
            // 0.
            assertEquals(counts[g] - 1, full.getIntExtra("pos", -1));
            ViewPosterSliderActivity pager = Robolectric.buildActivity(ViewPosterSliderActivity.class, full).setup().get();
            final ViewPager vp = pager.findViewById(R.id.vp_poster);
            final int n = counts[g];
            // Both conditions must hold: the pager has all n pictures and it starts on the tapped
            // one, n - 1.
            waitFor(() -> vp.getAdapter().getCount() == n && vp.getCurrentItem() == n - 1);
        }
    }

    @Test
    public void articleListOpensOneArticleAndArticleGridOpensItsLink() throws Exception {
        ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class, new Intent(app(), ArticleActivity.class)).setup().get();
        RecyclerView rv = rows(list, R.id.rc_article, 2);
        assertTrue(texts(rv).contains("By Nisha Mehta"));
        // Position 1 is the second article, and its ln_view_screen opens that one article.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_view_screen).performClick();
        Intent one = shadowOf(app()).getNextStartedActivity();
        TaskWithTextOnly article = Robolectric.buildActivity(TaskWithTextOnly.class, one).setup().get();
        assertEquals("Eating well in the second trimester", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());

        // The grid screen is built with the "head" extra that the sheet's other screens receive.
        Intent head = new Intent(app(), ArticleGridActivity.class).putExtra("head", "Article");
        ArticleGridActivity grid = Robolectric.buildActivity(ArticleGridActivity.class, head).setup().get();
        RecyclerView tiles = rows(grid, R.id.rc_poster, 2);
        assertTrue(texts(tiles).contains("Morning walks"));
        // A grid tile opens its link outside the app with ACTION_VIEW rather than an in-app
        // screen.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_click).performClick();
        Intent link = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://articles.example/morning-walks", link.getDataString());
    }

    @Test
    public void withoutHindiArticlesTheListShowsItsEmptyText() throws Exception {
        // Signing in again with Hindi replaces setUp's English for this test's screens.
        TestSupport.signedIn("hi");
        final ArticleActivity list = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        // The empty text appears only after the load finishes, so it is polled; the list is then
        // GONE.
        waitFor(() -> list.findViewById(R.id.tv_artice_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rc_article).getVisibility());
    }

    @Test
    public void aGalleryWithNothingInTheLanguageHidesTheGridAndSaysSo() throws Exception {
        TestSupport.signedIn("hi");
        Intent intent = new Intent(app(), CalendarTwoDemo.class).putExtra("title_gallery", "Calender");
        final CalendarTwoDemo a = Robolectric.buildActivity(CalendarTwoDemo.class, intent).setup().get();
        // String.valueOf keeps the check from failing on a null toast before any toast has been
        // shown.
        waitFor(() -> "No data found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // This screen marks an empty grid INVISIBLE, where the article list above uses GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rc_poster).getVisibility());
    }

    @Test
    public void aReplyThatIsNotJsonStopsTheSpinnerAndSaysSo() throws Exception {
        TestSupport.answering("<html>Bad gateway</html>", () -> {
            // Each of the four screens is built in turn within the same non-JSON answering block.
            for (Class<?> screen : new Class<?>[]{ArticleGridActivity.class, HalradaTwoDemo.class, ArticleActivity.class, PosterTwoDemo.class}) {
                // Resetting toasts keeps the previous screen's error toast from satisfying this
                // screen's waitFor.
                ShadowToast.reset();
                @SuppressWarnings("unchecked")
                Activity a = Robolectric.buildActivity((Class<Activity>) screen, new Intent(app(), screen)).setup().get();
                waitFor(() -> a.getString(R.string.ws_error).equals(ShadowToast.getTextOfLatestToast()));
                // The screen's simple name is the assertion message, so a failure names the screen
                // whose spinner stayed visible.
                assertEquals(screen.getSimpleName(), View.GONE, a.findViewById(R.id.progress).getVisibility());
            }
        });
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
