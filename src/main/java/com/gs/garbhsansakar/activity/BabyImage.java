/*
 * Checks connectivity once in onCreate. When offline, it shows only the no-internet panel and
 * sends nothing. When online, it posts to GET_BABY with a language parameter taken from the stored
 * "lan" preference. A 200 response becomes ImagePdf items typed "Baby", shown through
 * PosterRCAdapter in a two-column grid. Any other status hides the grid and toasts the server's
 * message. A FadingCircle spinner runs in the ProgressBar from the moment the request starts until
 * either listener fires.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsansakar.Colors;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.PosterRCAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.Const;
import com.gs.garbhsansakar.model.ImagePdf;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Baby Images" gallery in the user's language, in a two-column grid, as PosterTwoDemo shows
 * posters. Without a connection only the offline panel shows.
 */
public class BabyImage extends BaseActivity {
    CommanClass cc;
    LinearLayout ln_top, ln_no_internet;
    /**
     * Laid out in two columns in onCreate; its adapter is set only after a successful response, so
     * the grid is empty until then.
     */
    RecyclerView rc_poster;
    TextView tv_title;
    ImageView iv_back;
    ProgressBar progress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        cc = new CommanClass(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progress = (ProgressBar) findViewById(R.id.progress);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        rc_poster = (RecyclerView) findViewById(R.id.rc_poster);
        rc_poster.setLayoutManager(new GridLayoutManager(this, 2));
        // The heading is whatever the caller put in the "title_gallery" extra.
        tv_title.setText(getIntent().getStringExtra("title_gallery"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (!cc.isConnectingToInternet()) {
            // INVISIBLE, not GONE, so the top panel keeps its space in the layout while the
            // offline panel shows.
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getBabyImageWS();
        }
    }

    private void getBabyImageWS() {
        final FadingCircle doubleBounce = new FadingCircle();
        // A new spinner drawable is made for each request and started here; both the success and
        // the error listener stop it and hide the bar.
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Const.ServiceType.GET_BABY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the raw body at error level before parsing.
                        Log.e("response:baby images", response);
                        doubleBounce.stop();
                        // The spinner is stopped before parsing, so a malformed body cannot leave
                        // it running.
                        progress.setVisibility(View.GONE);
                        ArrayList<ImagePdf> bitmaps = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also turns a numeric status into text, so both 200 and
                            // "200" match.
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    ImagePdf td = new ImagePdf();
                                    td.setPoster_id(jsonObject1.getString("baby_id"));
                                    td.setPoster_url(jsonObject1.getString("baby_url"));
                                    // Every item is typed "Baby"; the poster fields of the shared
                                    // ImagePdf model carry the baby image id and URL.
                                    td.setPoster_type("Baby");
                                    bitmaps.add(td);
                                }
                                rc_poster.setVisibility(View.VISIBLE);
                                rc_poster.setAdapter(new PosterRCAdapter(bitmaps, R.layout.rc_poster_item, getApplicationContext()));
                            } else {
                                // Only the grid is hidden here; the offline panel stays invisible
                                // because the device was online when the request was sent.
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(BabyImage.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(BabyImage.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Maps "en", "gu" and "hi" to "En", "Gu" and "Hi"; any other stored value sends no
                // "lang" parameter at all.
                if (cc.loadPrefString_2("lan").equals("en")) {
                    params.put("lang", "En");
                } else if (cc.loadPrefString_2("lan").equals("gu")) {
                    params.put("lang", "Gu");
                } else if (cc.loadPrefString_2("lan").equals("hi")) {
                    params.put("lang", "Hi");
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        // Queued under the "Temp" tag, as the other screens here queue theirs.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
