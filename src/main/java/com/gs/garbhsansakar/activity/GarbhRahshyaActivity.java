/*
 * Loads the topic list once in onCreate when online, with a GET to GARBH_TITLE_LIST. Each title is
 * read from the key for the stored language, and the list is handed to GarbhAdapter. Two local
 * broadcasts are registered before the views are bound and removed in onDestroy.
 * "custom-event-garbhh" opens a PalanBottomFragment bottom sheet. "custom-event-palan" opens
 * AppBenefitActivity with the title of topic 6 and "contentfrom" set to "ra". garbhList is state
 * shared between the two: each response replaces it and the palan receiver reads it.
 */
package com.gs.garbhsansakar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.GarbhAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.Const;
import com.gs.garbhsansakar.fragment.PalanBottomFragment;
import com.gs.garbhsansakar.model.Garbhdata;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Garbh rahasya topics in the user's language. A topic opens its pages; "Garbh-yatra" (id 5)
 * opens the month picker and "How to follow" (id 6) the following slides, through the broadcasts
 * GarbhAdapter sends.
 */
public class GarbhRahshyaActivity extends BaseActivity {
    RecyclerView rc_garbh;
    ImageView iv_back;
    TextView tv_head;
    ProgressBar progress;
    /**
     * Starts empty, so the palan receiver can loop over it before any response; each response
     * assigns a new list rather than clearing this one.
     */
    ArrayList<Garbhdata> garbhList = new ArrayList<>();

    private BroadcastReceiver garbhReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new sheet is made for every broadcast; the intent's extras are not read.
            PalanBottomFragment bottomSheetFragment = new PalanBottomFragment();
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    };

    /** Opens the "How to follow Garbhsanskar" slides, as the tile of the same id does in BasicInformationActivity. */
    private BroadcastReceiver palanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intentPalan = new Intent(GarbhRahshyaActivity.this, AppBenefitActivity.class);
            // Scans every topic; if several have id "6" the last one's title wins, and with none,
            // for example before the list has loaded, no "head" extra is set.
            for (Garbhdata gd : garbhList) {
                if (gd.getGarbh_id().equals("6")) {
                    intentPalan.putExtra("head", gd.getGarbh_title());
                }
            }
            // The "contentfrom" value "ra" is passed for AppBenefitActivity to read.
            intentPalan.putExtra("contentfrom", "ra");
            startActivity(intentPalan);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garbh_rahshya_activity);
        // Registered before the list is requested, so a broadcast can arrive while garbhList is
        // still empty.
        LocalBroadcastManager.getInstance(this).registerReceiver(garbhReceiver, new IntentFilter("custom-event-garbhh"));
        LocalBroadcastManager.getInstance(this).registerReceiver(palanReceiver, new IntentFilter("custom-event-palan"));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        progress = (ProgressBar) findViewById(R.id.progress);
        rc_garbh = (RecyclerView) findViewById(R.id.rc_garbh);
        rc_garbh.setLayoutManager(new LinearLayoutManager(this));
        tv_head.setText(R.string.garbh_rahasya);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the CommanClass held by AppController; when offline the screen only toasts and
        // never retries the load.
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
        } else {
            getTitlesWS();
        }
    }

    private void getTitlesWS() {
        progress.setVisibility(View.VISIBLE);
        // The language comes from the second preference store, the same one BabyImage reads "lan"
        // from.
        String lan = AppController.cc.loadPrefString_2("lan");
        // "en" picks the key garbh_titleEn, as the other per-language keys are named.
        final String key = "garbh_title" + (lan.isEmpty() ? "" : lan.substring(0, 1).toUpperCase() + lan.substring(1));
        // A GET with no parameters, so the server returns every language and the language is
        // chosen here through the key.
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, Const.ServiceType.GARBH_TITLE_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        // A fresh list is assigned before parsing; if a key is missing partway,
                        // garbhList keeps the entries read so far, but the adapter is not replaced
                        // because setAdapter comes after the loop.
                        garbhList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    Garbhdata gd = new Garbhdata();
                                    gd.setGarbh_id(dataArray.getJSONObject(i).getString("garbh_id"));
                                    // With "gu" stored this reads "garbh_titleGu"; if an item
                                    // lacks that key, getString throws and parsing stops at that
                                    // item.
                                    gd.setGarbh_title(dataArray.getJSONObject(i).getString(key));
                                    garbhList.add(gd);
                                }
                                rc_garbh.setAdapter(new GarbhAdapter(garbhList, R.layout.rc_garbh_item, GarbhRahshyaActivity.this));
                            } else {
                                Toasty.error(GarbhRahshyaActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toasty.error(GarbhRahshyaActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are removed here, matching the two registrations in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(garbhReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(palanReceiver);
    }
}
