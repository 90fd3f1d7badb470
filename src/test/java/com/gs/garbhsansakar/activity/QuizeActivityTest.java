/*
 * Checks the quiz screen, whose questions are added as children of a LinearLayout, each holding
 * its own RecyclerView of options. open starts the backend, signs in with English and returns the
 * container once both questions are there. option lays out one question's option list and returns
 * the option view at a position. One test checks that answered questions refuse a new answer and
 * that a right answer rebuilds the list with that question marked answered. The other checks that
 * a non-JSON reply closes the wait dialog.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
public class QuizeActivityTest {

    static View option(View question, int position) {
        // Each question has its own options list, so the layout below is done for each list
        // separately.
        RecyclerView options = question.findViewById(R.id.rc_options);
        options.measure(0, 0);
        // Without this layout findViewByPosition has no bound row and returns null.
        options.layout(0, 0, 1000, 2000);
        return options.getLayoutManager().findViewByPosition(position);
    }

    /** The quiz in English, once its two questions have come. */
    static LinearLayout open() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuizeActivity.class).putExtra("head", "Quize");
        QuizeActivity a = Robolectric.buildActivity(QuizeActivity.class, start).setup().get();
        final LinearLayout questions = a.findViewById(R.id.ln_questions);
        // Both questions arrive asynchronously; the count is exact so the tests can index 0 and 1.
        waitFor(() -> questions.getChildCount() == 2);
        return questions;
    }

    @Test
    public void answerIsCheckedOnceAndAnsweredQuestionsSaySo() throws Exception {
        final LinearLayout questions = open();
        assertTrue(texts(questions.getChildAt(0)).contains("How many months does a pregnancy last?"));
        assertEquals(View.GONE, questions.getChildAt(0).findViewById(R.id.tv_answered).getVisibility());
        // The second question is already answered in the backend data, so its tv_answered label
        // shows from the start.
        assertEquals(View.VISIBLE, questions.getChildAt(1).findViewById(R.id.tv_answered).getVisibility());

        option(questions.getChildAt(1), 0).performClick();
        // An answered question refuses a new answer on the device with a toast, without waiting
        // for a reply.
        assertEquals("You already answered", ShadowToast.getTextOfLatestToast());

        final View first = questions.getChildAt(0);
        // Option 1 is the right answer to the first question.
        option(first, 1).performClick();
        // The child count stays 2 throughout, so the test also waits for child 0 to be a new view,
        // which shows the list was rebuilt after the answer.
        waitFor(() -> questions.getChildCount() == 2 && questions.getChildAt(0) != first);
        assertEquals("Right answer!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, questions.getChildAt(0).findViewById(R.id.tv_answered).getVisibility());
    }

    @Test
    public void anAnswerReplyThatIsNotJsonClosesTheWaitAndSaysSo() throws Exception {
        final LinearLayout questions = open();
        // "busy" is not JSON, so the answer reply cannot be parsed.
        TestSupport.answering("busy", () -> {
            option(questions.getChildAt(0), 1).performClick();
            // The latest dialog after the tap is the wait dialog for the answer request.
            final ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !wait.isShowing());
        });
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
