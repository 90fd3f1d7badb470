/*
 * Drives the question forum screen under Robolectric against the test backend, for a user signed
 * in with English. setUp builds the screen fresh for each test and waits until the list has loaded
 * at least one question, so every test starts from the backend's stored rows. row lays the list
 * out so that a row at a given adapter position has a view to read and tap. The tests ask, open,
 * edit and delete the user's own question. They also check that blank questions are refused, that
 * another user's row hides its edit and delete controls, and that non-JSON replies close the wait
 * dialog with the service error toast.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    /**
     * Rebuilt in setUp for every test, so no test sees another's dialogs or edits.
     */
    ForumActivity a;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The backend and the signed-in language are set before buildActivity, so the screen's
        // first load already uses them.
        TestSupport.backend();
        TestSupport.signedIn("en");
        a = Robolectric.buildActivity(ForumActivity.class).setup().get();
        list = a.findViewById(R.id.rc_list);
        // The list fills asynchronously, so each test can rely on a non-empty adapter once this
        // returns.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /**
     * A RecyclerView only creates child views during layout, so without measure and layout
     * findViewByPosition would return null.
     */
    View row(int position) {
        list.measure(0, 0);
        // The tall 6000-pixel viewport lets every row the tests touch be laid out at once.
        list.layout(0, 0, 1000, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void askEditAndDeleteOwnQuestion() throws Exception {
        // Final so the waitFor lambda below can capture it.
        final int before = list.getAdapter().getItemCount();
        ((EditText) a.findViewById(R.id.ed_question)).setText("Is yoga safe in the first month?");
        a.findViewById(R.id.btn_ask).performClick();
        // A new question is appended at the end, so its position is the old count. For example,
        // with 2 stored rows it lands at position 2.
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        View mine = row(before);
        // The row prefixes the question text with "Q : ".
        assertTrue(texts(mine).contains("Q : Is yoga safe in the first month?"));
        assertTrue(texts(mine).contains("Asha Patel"));

        // Tapping the row opens ViewAllAnswer and passes the bare question, without the prefix, as
        // "question_main".
        mine.findViewById(R.id.ln_cat_click).performClick();
        Intent open = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ViewAllAnswer.class.getName(), open.getComponent().getClassName());
        assertEquals("Is yoga safe in the first month?", open.getStringExtra("question_main"));

        // Edit opens a dialog with its own ed_question and btn_submit, separate from the ones on
        // the screen.
        mine.findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_question)).setText("Is gentle yoga safe in the first month?");
        edit.findViewById(R.id.btn_submit).performClick();
        // The row is laid out again on each poll because the update rebinds it; the null check
        // covers a poll made while the row has no view.
        waitFor(() -> row(before) != null && texts(row(before)).contains("Q : Is gentle yoga safe in the first month?"));

        row(before).findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation in a second dialog; only btn_yes sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Waiting for the count to return to the starting value shows the row was actually
        // removed.
        waitFor(() -> list.getAdapter().getItemCount() == before);
        assertEquals("Question deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyQuestionIsRefusedAndOthersQuestionsHaveNoEditOrDelete() throws Exception {
        int before = list.getAdapter().getItemCount();
        ((EditText) a.findViewById(R.id.ed_question)).setText("   ");
        a.findViewById(R.id.btn_ask).performClick();
        // The refusal happens without a request, so the toast is checked at once rather than
        // awaited.
        assertEquals("Please enter question", ShadowToast.getTextOfLatestToast());

        assertTrue(texts(row(0)).contains("Meera Shah"));
        // Row 0 belongs to another user, so its bottom bar holding edit and delete is GONE; row 1
        // is the user's own and shows it.
        assertEquals(View.GONE, row(0).findViewById(R.id.ln_bottom_layout).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ln_bottom_layout).getVisibility());
        row(1).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_question)).setText("");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter question", ShadowToast.getTextOfLatestToast());
        // After an empty submit the dialog stays open, so the user can type again.
        assertTrue(edit.isShowing());
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void anEditOrDeleteReplyThatIsNotJsonClosesTheWaitAndSaysSo() throws Exception {
        final int before = list.getAdapter().getItemCount();
        // The block runs under TestSupport.answering with an HTML body, so the edit and delete
        // replies it produces are not JSON.
        TestSupport.answering("<html>busy</html>", () -> {
            row(1).findViewById(R.id.iv_edit).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.ed_question)).setText("How long should I walk each day?");
            edit.findViewById(R.id.btn_submit).performClick();
            // After submit, the latest dialog is the wait dialog shown during the request, not the
            // edit dialog.
            final ProgressDialog editWait = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The wait dialog closing shows the reply was handled even though it could not be
            // parsed.
            waitFor(() -> !editWait.isShowing());
            assertEquals(a.getString(R.string.ws_error), ShadowToast.getTextOfLatestToast());

            // The delete path goes through its confirmation and wait dialogs the same way as edit.
            row(1).findViewById(R.id.iv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            final ProgressDialog deleteWait = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !deleteWait.isShowing());
            assertEquals(a.getString(R.string.ws_error), ShadowToast.getTextOfLatestToast());
        });
        // Neither failed reply changed the list.
        assertEquals(before, list.getAdapter().getItemCount());
    }
}
