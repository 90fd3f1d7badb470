/*
 * Puts the user's saved full name (the "fullname" preference that SignupTwo stores) in the title,
 * then wires all five tab buttons to one click handler. The handler both highlights the pressed
 * button and swaps a new fragment into the container, so the highlight and the shown fragment
 * always change together. A local broadcast receiver is live only between onResume and onPause,
 * and each event it gets opens a new month-picker sheet.
 */
package com.gs.garbhsansakar.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.fragment.ChatFragment;
import com.gs.garbhsansakar.fragment.HomeFragment;
import com.gs.garbhsansakar.fragment.LiveGsFRagment;
import com.gs.garbhsansakar.fragment.NewDashboardFragment;
import com.gs.garbhsansakar.fragment.NewVerticalDashbaordFragment;
import com.gs.garbhsansakar.fragment.PalanBottomFragment;

/**
 * The hub after sign-up: a row of tabs below container_body, each putting its framework fragment
 * there, as HomeActivityGarbhsanskar does with its home. The Garbh-yatra card's
 * "custom-event-garbhh" opens the month picker.
 */
public class HomeActivityPlanning extends BaseActivity implements View.OnClickListener {

    CommanClass cc;
    TextView tv_title;
    /**
     * The five tab buttons in on-screen order. Index 0 is the tab opened at start, and every click
     * walks the whole array to reset the highlight.
     */
    Button[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_planning);
        cc = new CommanClass(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(cc.loadPrefString("fullname"));
        tabs = new Button[]{(Button) findViewById(R.id.btn_tab_dashboard), (Button) findViewById(R.id.btn_tab_dashboard_two),
                (Button) findViewById(R.id.btn_tab_home), (Button) findViewById(R.id.btn_tab_chat), (Button) findViewById(R.id.btn_tab_live)};
        for (Button tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Simulates a tap on the first tab, so a fragment is in place and its button is
        // highlighted before the user touches anything. btn_tab_dashboard has no case of its own
        // below and falls to the default.
        onClick(tabs[0]);
    }

    /** Only the hub in front answers, so a screen above it with its own picker gets one sheet. */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(garbhReceiver, new IntentFilter("custom-event-garbhh"));
    }

    @Override
    protected void onPause() {
        // Matches the registration in onResume, so across repeated pause and resume cycles the
        // receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(garbhReceiver);
        super.onPause();
    }

    private BroadcastReceiver garbhReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a new sheet for every broadcast. getTag() of a fragment that is not yet added
            // is null, so the sheet is shown without a tag.
            PalanBottomFragment palanBottomFragment = new PalanBottomFragment();
            palanBottomFragment.show(getSupportFragmentManager(), palanBottomFragment.getTag());
        }
    };

    @Override
    public void onClick(View view) {
        Fragment fragment;
        // Maps the pressed button's id to a new fragment. btn_tab_dashboard, and any id not
        // listed, lands in default and gets the vertical dashboard. Tapping the current tab again
        // still builds and swaps in a new instance.
        switch (view.getId()) {
            case R.id.btn_tab_dashboard_two:
                fragment = new NewDashboardFragment();
                break;
            case R.id.btn_tab_home:
                fragment = new HomeFragment();
                break;
            case R.id.btn_tab_chat:
                fragment = new ChatFragment();
                break;
            case R.id.btn_tab_live:
                fragment = new LiveGsFRagment();
                break;
            default:
                fragment = new NewVerticalDashbaordFragment();
                break;
        }
        for (Button tab : tabs) {
            // Only the pressed button ends up selected, and every other tab is cleared, so exactly
            // one is highlighted after each click.
            tab.setSelected(tab == view);
        }
        // replace removes whatever container_body held, so only the latest tab's fragment stays
        // attached there.
        getFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
    }
}
