/*
 * Hosts the home screen behind a navigation drawer and keeps the drawer header and action-bar
 * title in step with the user's name and picture. Startup loads the stored name and picture,
 * installs the toolbar as action bar, looks up the drawer rows and routes their clicks to this
 * activity's onClick. It then loads the home fragment and sets up the drawer. A local broadcast
 * receiver, registered at startup and unregistered in onDestroy, swaps in a new name and picture
 * whenever a "profile_pic_event" broadcast arrives. The options menu's change-password item only
 * gets a connectivity check here.
 */
package com.gs.garbhsansakar.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.fragment.FragmentDrawerGabhsanskar;
import com.gs.garbhsansakar.fragment.HomeFragmentGarbhsanskar;

public class HomeActivityGarbhsanskar extends BaseActivity implements View.OnClickListener {
    private FragmentDrawerGabhsanskar drawerFragment;
    private Toolbar mToolbar;
    TextView tv_user_name;
    ImageView iv_profile_pic;
    CommanClass cc;
    Dialog dialog, dialog2, dialogUp;
    /**
     * fullname and profile_pic keep the values read at startup. The broadcast receiver updates
     * only the views, not these fields.
     */
    String currentPassword, newPassword, confirmNewPassword, fullname,profile_pic,title;

    /**
     * Drawer rows, each given this activity as its click listener in init.
     */
    LinearLayout ln_about_course, ln_contact_us, ln_about_us, ln_subscription, ln_reports, ln_logout,ln_feedback,ln_home,ln_my_profile;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_garbhsanskar);
        // init depends on the layout set just above for every view lookup and for the drawer
        // fragment.
        init();
    }

    private void init() {
        cc = new CommanClass(HomeActivityGarbhsanskar.this);

        // for update image profile pic in drawer menu
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("profile_pic_event"));

        // The stored name becomes both the drawer header text and the action-bar title.
        fullname=cc.loadPrefString("fullname");
        profile_pic=cc.loadPrefString("profile_pic");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar, which firstTimeLoadHome and the receiver
        // later retitle through getSupportActionBar.
        setSupportActionBar(mToolbar);
        // Looked up by id after setContentView. A null result here would make the row lookups
        // below throw.
        drawerFragment = (FragmentDrawerGabhsanskar)
                getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer_patientlist_menu);

        // getActivity returns this same activity, so these lookups search the whole window (header
        // and rows included), not just the fragment's own view.
        tv_user_name = (TextView) drawerFragment.getActivity().findViewById(R.id.tv_user_name);
        iv_profile_pic = (ImageView) drawerFragment.getActivity().findViewById(R.id.iv_profile_pic);
        ln_home = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_home);
        ln_my_profile = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_my_profile);
        ln_about_course = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_about_course);
        ln_reports = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_reports);
        ln_about_us = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_about_us);
        ln_contact_us = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_contact_us);
        ln_subscription = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_subscription);
        ln_logout = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_logout);
        ln_feedback = (LinearLayout) drawerFragment.getActivity().findViewById(R.id.ln_feedback);

        // All nine rows share one listener, and onClick tells them apart by view id.
        ln_home.setOnClickListener(this);
        ln_my_profile.setOnClickListener(this);
        ln_about_course.setOnClickListener(this);
        ln_reports.setOnClickListener(this);
        ln_about_us.setOnClickListener(this);
        ln_contact_us.setOnClickListener(this);
        ln_subscription.setOnClickListener(this);
        ln_logout.setOnClickListener(this);
        ln_feedback.setOnClickListener(this);

        tv_user_name.setText(fullname);
        // Glide loads the stored picture into the header. A later profile_pic_event replaces it.
        Glide.with(HomeActivityGarbhsanskar.this)
                .load(profile_pic)
                .into(iv_profile_pic);
        // Runs after the action bar exists so the title lands on the toolbar, and before the
        // drawer is set up.
        firstTimeLoadHome();

        drawerFragment.setUp(R.id.fragment_nav_drawer_patientlist_menu, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
    }

    /**
     * Expects "profile_pic" and "fullname" extras. A missing name leaves an empty header, because
     * getStringExtra returns null and the TextView shows null as empty text.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String profile_pic = intent.getStringExtra("profile_pic");
            String fullname = intent.getStringExtra("fullname");
            Glide.with(HomeActivityGarbhsanskar.this)
                    .load(profile_pic)
                    .into(iv_profile_pic);

            tv_user_name.setText(fullname);
            // Updates the action bar too, so the title keeps matching the header as it did at
            // startup.
            getSupportActionBar().setTitle(fullname);

        }
    };

    /**
     * Uses the framework FragmentManager and android.app fragment, separate from the support
     * manager that holds the drawer. replace removes whatever was in container_body first.
     */
    private void firstTimeLoadHome() {
        android.app.FragmentTransaction tra = getFragmentManager().beginTransaction();
        android.app.Fragment newFragment;
        newFragment = new HomeFragmentGarbhsanskar();
        tra.replace(R.id.container_body, newFragment);

        title=fullname;

        getSupportActionBar().setTitle(title);
        // commit is asynchronous: the fragment is attached on a later pass of the main thread,
        // after the title has been set.
        tra.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_item_2, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_changepass:
                // Only the offline case has any effect here, a no-internet toast. When online, the
                // item is consumed without further action.
                if (!cc.isConnectingToInternet()) {
                    cc.showToast(getString(R.string.no_internet));

                }
                return true;
            default:
                // Any other item falls through to the default handling.
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ln_about_course:
                // Every drawer row closes the drawer through the static mDrawerLayout; About course
                // and About us also open their screens.
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                // Calling overridePendingTransition straight after startActivity makes the new
                // screen slide in from the right.
                startActivity(new Intent(HomeActivityGarbhsanskar.this, AboutCourseActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.ln_about_us:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                startActivity(new Intent(HomeActivityGarbhsanskar.this, AboutUsActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.ln_contact_us:

                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_feedback:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_home:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_logout:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_my_profile:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_reports:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

            case R.id.ln_subscription:
                FragmentDrawerGabhsanskar.mDrawerLayout.closeDrawers();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy to pair with the registration in init. Without this,
        // LocalBroadcastManager would keep a reference to the receiver and, through it, to this
        // destroyed activity's views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
