package com.gs.garbhsansakar.gamesactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gs.garbhsansakar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void showsTheTitleItIsGiven() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("head", "Games");
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class, start).setup().get();
        assertEquals("Games", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());
    }
}
