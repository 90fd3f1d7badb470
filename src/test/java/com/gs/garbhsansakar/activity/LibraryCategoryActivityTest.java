package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryCategoryActivityTest {

    String base;

    @Before
    public void setUp() throws Exception {
        base = backend.BackendServer.start();
        TestSupport.signedIn("en");
    }

    /** The row at the position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the download button and returns the link then handed to the DownloadManager. */
    static String download(View button) throws Exception {
        final ShadowDownloadManager dm = shadowOf((DownloadManager) button.getContext().getSystemService(Context.DOWNLOAD_SERVICE));
        final int before = dm.getRequestCount();
        button.performClick();
        waitFor(() -> dm.getRequestCount() > before);
        return shadowOf(dm.getRequest(dm.getRequestCount() - 1)).getUri().toString();
    }

    @Test
    public void unreadCategoryOpensItsBooksToReadAndDownload() throws Exception {
        LibraryCategoryActivity cats = Robolectric.buildActivity(LibraryCategoryActivity.class,
                new Intent().putExtra("head", "Library")).setup().get();
        final GridView grid = cats.findViewById(R.id.gv_category);
        waitFor(() -> grid.getAdapter() != null);
        ListAdapter cells = grid.getAdapter();
        assertEquals(2, cells.getCount());
        View unread = cells.getView(0, null, grid);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ln_not_3).getVisibility());
        assertEquals(View.GONE, cells.getView(1, null, grid).findViewById(R.id.ln_not_3).getVisibility());

        unread.findViewById(R.id.ln_view_screen).performClick();
        Intent open = shadowOf(cats).getNextStartedActivity();
        assertEquals("31", open.getStringExtra("notification_id"));
        LibraryActivity books = Robolectric.buildActivity(LibraryActivity.class, open).setup().get();
        final RecyclerView rcBooks = books.findViewById(R.id.rc_library);
        waitFor(() -> rcBooks.getAdapter() != null);
        assertEquals("Pregnancy care", ((TextView) books.findViewById(R.id.tv_head)).getText().toString());
        assertEquals(1, rcBooks.getAdapter().getItemCount());

        row(rcBooks, 0).findViewById(R.id.ln_read).performClick();
        Intent read = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, read.getAction());
        assertEquals(base + "/pdf/nine_months.pdf", read.getDataString());

        assertEquals(base + "/pdf/diet_chart.pdf", download(row(books.findViewById(R.id.rc_material), 0).findViewById(R.id.ln_download)));
    }
}
