/*
 * Shows a two-column grid of posters fetched from a web service. init binds the views and calls
 * getPosterDataWS only when CommanClass reports a connection; otherwise the no-internet panel
 * replaces the top layout and no request is made. getPosterDataWS shows a spinner and posts the
 * saved language to the server. On a status of 200 it turns each result into an ImagePdf tagged
 * "Posters" and hands the list to a PosterRCAdapter. The success, server-error, parse-error and
 * network-error paths each stop the spinner, and the three failure paths report a toast.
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsansakar.Colors;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.PosterRCAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.ImagePdf;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosterTwoDemo extends BaseActivity {
    CommanClass cc;
    LinearLayout ln_top,ln_no_internet;
    RecyclerView rc_poster;
    PosterRCAdapter gPdfAdapter;
    TextView tv_title;
    ImageView iv_back;
    ProgressBar progress;
    /**
     * Replaced with a fresh list on every response, so posters never pile up across responses.
     */
    ArrayList<ImagePdf> bitmaps;
    String title_gallery;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        init();
    }
    private void init(){
        cc = new CommanClass(this);
        title_gallery = getIntent().getStringExtra("title_gallery");
        tv_title = findViewById(R.id.tv_title);
        progress = findViewById(R.id.progress);
        iv_back = findViewById(R.id.iv_back);
        ln_top = findViewById(R.id.ln_top);
        ln_no_internet = findViewById(R.id.ln_no_internet);
        rc_poster =  findViewById(R.id.rc_poster);
        // Two columns per row; the 20-item view cache keeps that many off-screen rows before they
        // are recycled.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        rc_poster.setItemViewCacheSize(20);
        rc_poster.setDrawingCacheEnabled(true);
        rc_poster.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rc_poster.setLayoutManager(layoutManager);
        tv_title.setText(title_gallery);
        bitmaps = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide animation is applied here and again by onBackPressed after it calls
                // super.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
        // Connectivity is checked once at creation: getPosterDataWS is only called from this
        // branch, so a later reconnection does not load anything.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getPosterDataWS();
        }
    }
    private void getPosterDataWS() {
        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100,100,100,100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(com.android.volley.Request.Method.POST, "http://webservice.example/webserviceV2/get_posters.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:video data", response);
                        // The adapter is attached only after the loop finishes, so a JSONException
                        // part-way through the results leaves the new list unattached.
                        bitmaps = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status is compared as a string; getString also converts a numeric
                            // 200, so both "200" and 200 in the body pass.
                            if (jsonObject.getString("status").equals("200")) {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    ImagePdf td = new ImagePdf();
                                    td.setPoster_id(jsonObject1.getString("poster_id"));
                                    td.setPoster_url(jsonObject1.getString("poster_url"));
                                    // The type is fixed for every item rather than read from the
                                    // response.
                                    td.setPoster_type("Posters");
                                    bitmaps.add(td);
                                }
                                rc_poster.setVisibility(View.VISIBLE);
                                gPdfAdapter = new PosterRCAdapter(bitmaps,R.layout.rc_poster_item,getApplicationContext());
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // The grid is hidden and the server's "message" is toasted; if
                                // "message" is absent, getString throws and the catch below shows
                                // the generic error instead.
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(PosterTwoDemo.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Reached on a malformed body or any missing key; unlike the non-200
                            // branch, the grid's visibility is left as it was.
                            e.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(PosterTwoDemo.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(PosterTwoDemo.this, getString(R.string.ws_error)).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Maps the stored "lan" code to the server's capitalised form, for example "gu"
                // becomes "Gu"; any other stored value sends an empty parameter map with no lang
                // at all.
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
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "YOUR_API_KEY");
                // only header names are logged so the key stays out of the log
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        // Initial timeout 0 ms, at most one retry, backoff multiplier 1.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        // Queued through the app-wide AppController under the tag "Temp".
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide applies to the transition out of this finishing
        // activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
