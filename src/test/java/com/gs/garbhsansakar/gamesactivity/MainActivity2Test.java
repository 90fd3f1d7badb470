/*
 * Checks the heading MainActivity2 shows. A "head" extra in a plain start intent is shown as
 * given, and the intent the hub starts from its games tile gives "Games". The second half builds
 * the activity from the hub's own started intent, so it sees exactly the extras the hub sends.
 */
package com.gs.garbhsansakar.gamesactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.TestSupport;
import com.gs.garbhsansakar.activity.HomeActivityPlanning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void showsTheTitleItIsGivenOrItsOwnFromTheHomeTile() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("head", "Play time");
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, start).setup().get();
        assertEquals("Play time", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());

        // The backend and sign-in are set up only before the hub is built; the first half runs
        // without them.
        TestSupport.backend();
        TestSupport.signedIn("en");
        HomeActivityPlanning hub = Robolectric.buildActivity(HomeActivityPlanning.class).setup().get();
        hub.findViewById(R.id.btn_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.ln_games).performClick();
        a = Robolectric.buildActivity(MainActivity2.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("Games", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());
    }
}
