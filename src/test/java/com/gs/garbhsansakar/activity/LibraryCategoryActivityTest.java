/*
 * Follows the library from its category grid to one category's books and reading material, for an
 * English user. The backend server is started per test, and its base address is kept to build the
 * expected PDF links. The grid marks unread categories. Tapping the unread one passes its
 * notification id to the book list, where book and material rows open or download PDFs addressed
 * under that base.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.MediaSupport.download;
import static com.gs.garbhsansakar.MediaSupport.row;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class LibraryCategoryActivityTest {

    /**
     * The base address returned by BackendServer.start; expected PDF links are this plus a path.
     */
    String base;

    @Before
    public void setUp() throws Exception {
        base = backend.BackendServer.start();
        TestSupport.signedIn("en");
    }

    @Test
    public void unreadCategoryOpensItsBooksToReadAndDownload() throws Exception {
        LibraryCategoryActivity cats = Robolectric.buildActivity(LibraryCategoryActivity.class,
                new Intent().putExtra("head", "Library")).setup().get();
        final GridView grid = cats.findViewById(R.id.gv_category);
        waitFor(() -> grid.getAdapter() != null);
        // The grid is read through its adapter rather than laid out, so cells are built by calling
        // getView directly.
        ListAdapter cells = grid.getAdapter();
        assertEquals(2, cells.getCount());
        // Passing null for the recycled view makes getView build a fresh cell for each position.
        View unread = cells.getView(0, null, grid);
        // The ln_not_3 badge is shown only on the unread category.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ln_not_3).getVisibility());
        assertEquals(View.GONE, cells.getView(1, null, grid).findViewById(R.id.ln_not_3).getVisibility());

        unread.findViewById(R.id.ln_view_screen).performClick();
        Intent open = shadowOf(cats).getNextStartedActivity();
        assertEquals("31", open.getStringExtra("notification_id"));
        LibraryActivity books = Robolectric.buildActivity(LibraryActivity.class, open).setup().get();
        final RecyclerView rcBooks = books.findViewById(R.id.rc_library);
        waitFor(() -> rcBooks.getAdapter() != null);
        assertEquals("Pregnancy care", ((TextView) books.findViewById(R.id.tv_head)).getText().toString());
        // The book list is a separate list from the material list, and it holds one book.
        assertEquals(1, rcBooks.getAdapter().getItemCount());

        // Read opens the PDF with ACTION_VIEW at its absolute address under base.
        row(rcBooks, 0).findViewById(R.id.ln_read).performClick();
        Intent read = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, read.getAction());
        assertEquals(base + "/pdf/nine_months.pdf", read.getDataString());

        // The address download returns for the material row's download control must be the full
        // address of that PDF.
        assertEquals(base + "/pdf/diet_chart.pdf", download(row(books.findViewById(R.id.rc_material), 0).findViewById(R.id.ln_download)));
    }
}
