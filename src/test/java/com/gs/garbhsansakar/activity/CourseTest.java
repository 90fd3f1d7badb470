package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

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
    public void aboutUsShowsTheHtmlAndAboutCourseItsTimelineOrTheEmptyNote() throws Exception {
        TestSupport.signedIn("en");
        final TextView about = Robolectric.buildActivity(AboutUsActivity.class).setup().get().findViewById(R.id.tv_about_content);
        waitFor(() -> about.getText().toString().contains("Yoga and diet"));
        assertTrue(about.getText().toString().startsWith("About us\n") && !about.getText().toString().contains("<li>"));

        TestSupport.signedIn("gu");
        final ListView list = Robolectric.buildActivity(AboutCourseActivity.class).setup().get().findViewById(R.id.timeline_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(texts(list).contains("મહિના 4-6: યોગ, આહાર અને બાળક માટે વાર્તાઓ"));

        TestSupport.signedIn("hi");
        AboutCourseActivity hi = Robolectric.buildActivity(AboutCourseActivity.class).setup().get();
        final View none = hi.findViewById(R.id.tv_no_course);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hi.findViewById(R.id.timeline_listView).getVisibility());
    }
}
