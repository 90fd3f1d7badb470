/*
 * Covers the course guide, the course home with its drawer and section sheets, and the two about
 * pages, all against the backend replacement. The guide shows one language panel for the saved
 * language, and its okay button leads to the home. The home's title follows a profile broadcast,
 * and each section opens a bottom sheet that starts the section's screen with head and category
 * extras. About us renders HTML, and about course lists a timeline or shows an empty note.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.fragment.SectionBottomFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J32-J33: the course guide, its home with drawer and section sheets, the about pages. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
    }

    @Test
    public void guideShowsOnlyThePanelOfTheSavedLanguage() {
        // The two arrays are paired by index: language i must show only panel i.
        String[] lans = {"en", "gu", "hi"};
        int[] panels = {R.id.con_en, R.id.con_guj, R.id.con_hin};
        for (int i = 0; i < 3; i++) {
            TestSupport.signedIn(lans[i]);
            ProGuidActivity guide = Robolectric.buildActivity(ProGuidActivity.class).setup().get();
            for (int j = 0; j < 3; j++) {
                // The message lan plus j names the failing pair, for example en2 when the Hindi
                // panel's visibility is wrong under English.
                assertEquals(lans[i] + j, i == j ? View.VISIBLE : View.GONE, guide.findViewById(panels[j]).getVisibility());
            }
        }
    }

    @Test
    public void guideOpensTheCourseHomeWhoseDrawerAndSectionSheetsOpenTheirScreens() {
        TestSupport.signedIn("en");
        ProGuidActivity guide = Robolectric.buildActivity(ProGuidActivity.class).setup().get();
        guide.findViewById(R.id.btn_okay).performClick();
        HomeActivityGarbhsanskar home = Robolectric.buildActivity(HomeActivityGarbhsanskar.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // Idling runs posted work before the action bar title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha Patel", home.getSupportActionBar().getTitle());
        // The profile_pic_event local broadcast carries a new fullname, which the drawer header
        // must show once the looper idles.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("profile_pic_event").putExtra("fullname", "Asha P. Patel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha P. Patel", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());

        home.findViewById(R.id.ln_about_course).performClick();
        assertEquals(AboutCourseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ln_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each row holds the clicked view, the screen to start, the sheet title that is also the
        // head extra, and the cat_typee extra, which is null for videos and audios.
        Object[][] sections = {
                {R.id.ln_meditation, VideoThumbilActivityNew.class, "Meditation", "yoga_medi"},
                {R.id.ln_yoga, VideoThumbilActivityNew.class, "Yoga", "yoga_medi"},
                {R.id.ln_story, VideoThumbilActivityNew.class, "Story", "garbhsamvad"},
                {R.id.ln_prayer, TaskWithImageSliderTwo.class, "Prayer", "shlokas"},
                {R.id.ln_diet, TaskWithImageSliderTwo.class, "Diet", "diet"},
                {R.id.ln_activity, TaskWithImageSliderTwo.class, "Activity", "five_sense_activity"},
                {R.id.ln_videos, VideoCategoryActivity.class, "Videos", null},
                {R.id.ln_audios, AudioCategoryActivity.class, "Audios", null}};
        for (Object[] section : sections) {
            home.findViewById((Integer) section[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            SectionBottomFrag sheet = null;
            // Keeps the last SectionBottomFrag in the fragment list as the sheet just opened.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                sheet = f instanceof SectionBottomFrag ? (SectionBottomFrag) f : sheet;
            }
            assertEquals(section[2], ((TextView) sheet.getView().findViewById(R.id.tv_sheet_title)).getText().toString());
            sheet.getView().findViewById(R.id.ln_open).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) section[1]).getName(), opened.getComponent().getClassName());
            assertEquals(section[2], opened.getStringExtra("head"));
            assertEquals(section[3], opened.getStringExtra("cat_typee"));
            // Dismissing and idling removes this sheet before the next section is clicked.
            sheet.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aboutUsShowsTheHtmlAndAboutCourseItsTimelineOrTheEmptyNote() throws Exception {
        TestSupport.signedIn("en");
        final TextView about = Robolectric.buildActivity(AboutUsActivity.class).setup().get().findViewById(R.id.tv_about_content);
        waitFor(() -> about.getText().toString().contains("Yoga and diet"));
        // The about HTML must come out rendered, with no raw li tag left and the heading on the
        // first line.
        assertTrue(about.getText().toString().startsWith("About us\n") && !about.getText().toString().contains("<li>"));

        TestSupport.signedIn("gu");
        final ListView list = Robolectric.buildActivity(AboutCourseActivity.class).setup().get().findViewById(R.id.timeline_listView);
        waitFor(() -> list.getAdapter() != null);
        // The Gujarati course data gives two timeline entries.
        assertEquals(2, list.getAdapter().getCount());
        // Laying out the list creates its rows, so their texts can be collected.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(texts(list).contains("મહિના 4-6: યોગ, આહાર અને બાળક માટે વાર્તાઓ"));

        TestSupport.signedIn("hi");
        // Under Hindi the test expects no course, so the empty note shows and the list is hidden.
        AboutCourseActivity hi = Robolectric.buildActivity(AboutCourseActivity.class).setup().get();
        final View none = hi.findViewById(R.id.tv_no_course);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hi.findViewById(R.id.timeline_listView).getVisibility());
    }
}
