/*
 * Shows a two-column grid of six image cards whose drawables and captions follow the stored
 * language preference "lan", and opens a bottom sheet whenever a matching local broadcast arrives.
 * init reads the heading from the launching intent, registers the broadcast receiver, wires the
 * back arrow, then switches the resource locale and fills the card list for the matching language.
 * The receiver registered in init is removed in onDestroy, so the two calls must stay paired.
 */
package com.gs.garbhsansakar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.GarbhAdapterChange;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.fragment.PalanBottomFragment;
import com.gs.garbhsansakar.model.GarbhDataChange;

import java.util.ArrayList;
import java.util.Locale;

public class BasicInformationActivity extends BaseActivity
{
    RecyclerView rc_garbh;
    GarbhAdapterChange gAdapter;
    ArrayList<GarbhDataChange> garbhList;
    ImageView iv_back;
    String head;
    TextView tv_head;
    ProgressBar progress;


    /**
     * Listens for the "custom-event-garbhh" local broadcast registered in init; each broadcast
     * creates and shows a new PalanBottomFragment instance.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            //do when receive message
            PalanBottomFragment bottomSheetFragment = new PalanBottomFragment();
            // The fragment's tag is read before it is added, so it is null here and the sheet is
            // shown without a lookup tag.
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_information_activity);
        init();

    }

    private void init()
    {
        // Null when the launching intent carries no "head" extra; setText then shows an empty
        // heading.
        head = getIntent().getStringExtra("head");

        // Registration happens on every onCreate and is undone in onDestroy; dropping the
        // unregister would leave the LocalBroadcastManager singleton holding this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-garbhh"));
        progress = (ProgressBar) findViewById(R.id.progress);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_head.setText(head);
        rc_garbh = (RecyclerView) findViewById(R.id.rc_garbh);
        // Two columns, so the six cards form three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rc_garbh.setLayoutManager(layoutManager);
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        garbhList = new ArrayList<>();
        // If the preference is none of "en", "gu" or "hi", no branch runs, the locale is left
        // unchanged and the grid gets no adapter, so it shows nothing.
        if (AppController.cc.loadPrefString_2("lan").equals("en"))
        {
            // The locale is switched before the list is built, so resources loaded afterwards
            // through this activity's Resources use the chosen language.
            changeLanguage("en");

            // Each entry pairs a language-specific drawable with a position label "1" to "6" and a
            // caption; only the sixth caption is literal text in that language.
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_1, "1", "q"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_2, "2", "b"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_3, "3", "c"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_4, "4", "d"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_5, "5", "e"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_e_6, "6", "How to follow Garbhsanskar?"));

            gAdapter = new GarbhAdapterChange(garbhList, R.layout.rc_basic_information_inside, this);
            rc_garbh.setAdapter(gAdapter);
        }
        else if (AppController.cc.loadPrefString_2("lan").equals("gu"))
        {
            changeLanguage("gu");

            garbhList.add(new GarbhDataChange(R.drawable.cat_g_1, "1", "q"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_g_2, "2", "b"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_g_3, "3", "c"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_g_4, "4", "d"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_g_5, "5", "e"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_g_6, "6", "ગર્ભસંસ્કાર નું પાલન કેવી રીતે?"));

            gAdapter = new GarbhAdapterChange(garbhList, R.layout.rc_basic_information_inside, this);
            rc_garbh.setAdapter(gAdapter);
        }
        else if (AppController.cc.loadPrefString_2("lan").equals("hi"))
        {
            changeLanguage("hi");

            garbhList.add(new GarbhDataChange(R.drawable.cat_h_1, "1", "q"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_h_2, "2", "b"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_h_3, "3", "c"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_h_4, "4", "d"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_h_5, "5", "e"));
            garbhList.add(new GarbhDataChange(R.drawable.cat_h_6, "6", "गर्भसंस्कारका पालन कैसे करे?"));
            gAdapter = new GarbhAdapterChange(garbhList, R.layout.rc_basic_information_inside, this);
            rc_garbh.setAdapter(gAdapter);
        }
    }

    private void changeLanguage(String s)
    {
        // Builds a locale from the bare language code, e.g. "gu" gives a locale with no country,
        // and writes it into the Resources configuration while keeping the current display
        // metrics.
        Locale myLocale = new Locale(s);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out animation applies to this finishing activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
