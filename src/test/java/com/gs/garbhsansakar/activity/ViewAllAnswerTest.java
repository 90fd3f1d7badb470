/*
 * Runs the answers screen for one question as the signed-in user, whose id matches the question's
 * user_id extra. Of the two loaded answers, only the first shows the bottom bar. The test then
 * posts a new answer, edits it through a dialog and deletes it through a confirmation dialog.
 * After each server round trip it checks the item count, the total label or the toast.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewAllAnswerTest {

    @Test
    public void answerThenEditAndDeleteOwnAnswer() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ViewAllAnswer.class).putExtra("q_id", "1")
                .putExtra("question_main", "Which fruits are good in the third month?").putExtra("user_name", "Meera Shah")
                .putExtra("total_ans", "2").putExtra("user_id", "1");
        ViewAllAnswer a = Robolectric.buildActivity(ViewAllAnswer.class, start).setup().get();
        final RecyclerView list = a.findViewById(R.id.rc_list);
        // Waits on the item count rather than on the adapter being set, because the data arrives
        // after setup.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates no children until it is measured and laid out, so getChildAt would
        // return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ln_bottom_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ln_bottom_layout).getVisibility());

        // The answer field is still empty here, so this click only produces the validation toast
        // and adds nothing.
        a.findViewById(R.id.btn_answer).performClick();
        assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_answer)).setText("Dates give energy too.");
        a.findViewById(R.id.btn_answer).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The label counts the posted answer, moving from the "2" passed in the extras to 3.
        assertEquals("Total Answer : 3", ((TextView) a.findViewById(R.id.tv_total_answer)).getText().toString());

        // Lays the list out again so the newly added third row has a child view at index 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(2).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_question)).setText("Dates and figs give energy too.");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !edit.isShowing());
        // Re-lays out the list on every poll, because texts reads the bound child views and they
        // only show the edited answer after a fresh layout.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return texts(list).contains("Dates and figs give energy too.");
        });

        list.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        // Delete goes through a confirmation dialog; pressing yes there sends the removal, after
        // which the count drops back to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Answer deleted", ShadowToast.getTextOfLatestToast());
    }
}
