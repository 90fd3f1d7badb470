/*
 * Checks that the quotes screen, opened for a user signed in with Hindi, lists only the quote in
 * that language. Once the adapter is set the list is laid out so its rows exist, and the text of
 * all rows must equal exactly one Hindi quote.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    @Test
    public void showsTheQuotesOfTheUsersLanguage() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("hi");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class).putExtra("head", "Daily Quotes");
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class, start).setup().get();
        final RecyclerView list = a.findViewById(R.id.rc_list);
        waitFor(() -> list.getAdapter() != null);
        // The layout binds the rows, so texts has views to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Comparing against a one-item list also fails if a quote in another language was shown.
        assertEquals(Arrays.asList("शांत माँ शांत बच्चे को पालती है।"), texts(list));
    }
}
