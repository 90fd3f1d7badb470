/*
 * Tests the chatbot screen: the suggestion list loaded from the backend, a picked suggestion
 * answered by the backend, a typed greeting given a canned reply, and a server that refuses both
 * the list and the answer while the chat stays visible. Suggestion picks are driven by calling the
 * item-click listener directly with a ListView over the suggestion adapter.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.texts;
import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatBoatActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
    }

    @Test
    public void suggestedQuestionGetsItsAnswerAndTypedGreetingACannedReply() throws Exception {
        final ChatBoatActivity a = Robolectric.buildActivity(ChatBoatActivity.class).setup().get();
        final AutoCompleteTextView question = a.findViewById(R.id.edt_question);
        waitFor(() -> question.getAdapter() != null);
        ListAdapter suggestions = question.getAdapter();
        assertTrue(suggestions.getItem(1).toString().startsWith("When should I start"));

        // The listener gets a ListView over the same adapter as its parent, so position 1 resolves
        // to the second suggestion.
        ListView dropDown = new ListView(a);
        dropDown.setAdapter(suggestions);
        question.getOnItemClickListener().onItemClick(dropDown, null, 1, 1);
        final RecyclerView chat = a.findViewById(R.id.rc_article);
        // Waits until the chat holds three items, the count expected once the answer has arrived.
        waitFor(() -> chat.getAdapter().getItemCount() == 3);
        // Measuring and laying out makes the RecyclerView bind its rows, so their TextViews can be
        // read.
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 4000);
        assertTrue(texts(chat).contains("You can begin while planning the pregnancy and carry on through all nine months."));

        question.setText("Hello");
        a.findViewById(R.id.img_send).performClick();
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 4000);
        // No wait is needed here: the canned reply must be on screen right after the click.
        assertTrue(texts(chat).contains("Hello, How may I Help you?"));
    }

    @Test
    public void aRefusedQuestionListOrAnswerKeepsTheConversationInView() throws Exception {
        String refused = "{\"status\":\"404\",\"message\":\"No data found\"}";
        // Both the question-list request and the answer request get the 404 body from this one-off
        // server.
        TestSupport.answering(refused, () -> {
            final ChatBoatActivity a = Robolectric.buildActivity(ChatBoatActivity.class).setup().get();
            waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.findViewById(R.id.rc_article).getVisibility());
        });
        // This activity loads its suggestions from the backend replacement, so only its answer
        // request meets the refusal.
        final ChatBoatActivity b = Robolectric.buildActivity(ChatBoatActivity.class).setup().get();
        final AutoCompleteTextView question = b.findViewById(R.id.edt_question);
        waitFor(() -> question.getAdapter() != null);
        TestSupport.answering(refused, () -> {
            ListView dropDown = new ListView(b);
            dropDown.setAdapter(question.getAdapter());
            question.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
            waitFor(() -> b.findViewById(R.id.progress).getVisibility() == View.GONE);
            RecyclerView chat = b.findViewById(R.id.rc_article);
            assertEquals(View.VISIBLE, chat.getVisibility());
            // After the refused answer the chat keeps two items and shows the error toast.
            assertEquals(2, chat.getAdapter().getItemCount());
            assertEquals(b.getString(R.string.ws_error), ShadowToast.getTextOfLatestToast());
        });
    }
}
