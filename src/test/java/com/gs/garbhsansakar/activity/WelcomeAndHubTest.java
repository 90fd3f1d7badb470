/*
 * Setup starts the backend and signs in as an English user before every test. The welcome screen
 * shows the user's name and a greeting loaded from the backend. After the main looper advances
 * three seconds, it starts the hub, or the first profile editor when the isLoginEdit preference is
 * set. The editor must refuse a blank name; a valid save finishes it, sends the new name in a
 * local broadcast and stores it in preferences. The hub tests switch between the chat and live
 * fragments, check the chat's question suggestions, and check that chat requests use HTTPS and
 * that the conversation stays visible when the server answers with a 404 status.
 */
package com.gs.garbhsansakar.activity;

import static com.gs.garbhsansakar.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.fragment.ChatFragment;
import com.gs.garbhsansakar.fragment.LiveGsFRagment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5-J8: the welcome screen, the first profile edit, the hub and its chat and live tabs. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndHubTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.signedIn("en");
    }

    @Test
    public void welcomeGreetsThenOpensTheHub() throws Exception {
        AfterLoginRegScreen a = Robolectric.buildActivity(AfterLoginRegScreen.class).setup().get();
        assertEquals("Asha Patel", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
        final TextView greeting = a.findViewById(R.id.tv_greatings);
        waitFor(() -> greeting.getText().toString().equals("નવરાત્રીની શુભકામનાઓ!"));
        // idleFor advances Robolectric's main looper clock by three seconds, running the delayed
        // navigation without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivityPlanning.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstProfileEditLoadsSavesAndTellsOpenScreens() throws Exception {
        // commit writes the flag synchronously, so it is in place before the welcome screen reads
        // it during setup.
        a().getSharedPreferences("garbhsanskar_pref", 0).edit().putBoolean("isLoginEdit", true).commit();
        AfterLoginRegScreen welcome = Robolectric.buildActivity(AfterLoginRegScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent edit = shadowOf(welcome).getNextStartedActivity();
        assertEquals(EditProfileActivityFirst.class.getName(), edit.getComponent().getClassName());

        // A one-element array lets the anonymous receiver store a value the test reads afterwards,
        // since captured locals must be effectively final.
        final String[] told = new String[1];
        // Registered before the editor is built so the broadcast sent on save cannot be missed.
        LocalBroadcastManager.getInstance(a()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = intent.getStringExtra("fullname");
            }
        }, new IntentFilter("profile_pic_event"));
        EditProfileActivityFirst e = Robolectric.buildActivity(EditProfileActivityFirst.class, edit).setup().get();
        final EditText name = e.findViewById(R.id.ed_fullname);
        waitFor(() -> name.getText().toString().equals("Asha Patel"));
        // A name of only a space must not save, so the first click leaves the editor open.
        name.setText(" ");
        e.findViewById(R.id.btn_save).performClick();
        assertTrue(!e.isFinishing());
        name.setText("Asha P. Patel");
        e.findViewById(R.id.btn_save).performClick();
        waitFor(() -> e.isFinishing());
        assertEquals("Asha P. Patel", told[0]);
        assertEquals("Asha P. Patel", a().getSharedPreferences("garbhsanskar_pref", 0).getString("fullname", null));
    }

    @Test
    public void hubTabsShowTheChatAndTheLivePage() throws Exception {
        HomeActivityPlanning hub = Robolectric.buildActivity(HomeActivityPlanning.class).setup().get();
        hub.findViewById(R.id.btn_tab_chat).performClick();
        // Fragment transactions are posted to the main looper; idling runs them so
        // findFragmentById sees the new tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.container_body) instanceof ChatFragment);
        final AutoCompleteTextView question = hub.findViewById(R.id.edt_question);
        // The suggestion adapter arrives after the tab opens; three entries are expected from the
        // backend's stock questions.
        waitFor(() -> question.getAdapter() != null && question.getAdapter().getCount() == 3);

        hub.findViewById(R.id.btn_tab_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.container_body) instanceof LiveGsFRagment);
        WebView web = hub.findViewById(R.id.web_view_gs);
        assertEquals("https://www.facebook.com/ExamplePage/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void chatAsksOverHttpsAndKeepsTheConversationInSightWhenTheServerHasNoAnswer() throws Exception {
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // Records every queued request whose URL contains "getchat", which matches both the
        // question list and the chat requests, so the scheme of each can be checked at the end.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("getchat")) {
                asked.add(request.getUrl());
            }
        });
        HomeActivityPlanning hub = Robolectric.buildActivity(HomeActivityPlanning.class).setup().get();
        hub.findViewById(R.id.btn_tab_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AutoCompleteTextView question = hub.findViewById(R.id.edt_question);
        waitFor(() -> question.getAdapter() != null);

        // From here on the server has no answer and no stock questions.
        TestSupport.answering("{\"status\":\"404\",\"message\":\"No data found\"}", () -> {
            // A throwaway ListView wraps the suggestion adapter so the click listener gets a
            // parent whose adapter yields item 0, as a tap in the real dropdown would.
            ListView dropDown = new ListView(hub);
            dropDown.setAdapter(question.getAdapter());
            question.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
            waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            RecyclerView chat = hub.findViewById(R.id.rc_article);
            assertEquals(View.VISIBLE, chat.getVisibility());
            assertEquals(2, chat.getAdapter().getItemCount());

            // Clears the previous toast so the next wait cannot be satisfied by the one already
            // shown.
            ShadowToast.reset();
            hub.findViewById(R.id.btn_tab_chat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, hub.findViewById(R.id.rc_article).getVisibility());
        });
        // Three matching requests are expected across the first tab load, the chosen question and
        // the second tab click, each of which must begin with https.
        assertEquals(3, asked.size());
        for (String url : asked) {
            assertTrue(url, url.startsWith("https://"));
        }
    }

    @Test
    public void chatLeftBeforeItsQuestionsArriveOrFailClosesQuietly() throws Exception {
        HomeActivityPlanning hub = Robolectric.buildActivity(HomeActivityPlanning.class).setup().get();
        // The hub is expected to end on the live fragment, so leaving the chat tab before its
        // question list replies must not pull it back or crash.
        TestSupport.leaveTabBeforeItsReply(hub, R.id.btn_tab_chat, "getchatquestion");
        assertTrue(hub.getFragmentManager().findFragmentById(R.id.container_body) instanceof LiveGsFRagment);
    }

    /**
     * Short accessor for the Robolectric application context, used for preferences and the local
     * broadcast manager.
     */
    private static Context a() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
