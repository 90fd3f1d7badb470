/*
 * Shows a two-column grid of shlok items fetched from a web service, choosing each item's URL by
 * the app language saved in preferences. init sets up the views and grid, then either shows the
 * no-internet panel or calls getShlokDataWS. That method shows a spinner, sends a GET, builds one
 * ImagePdf per result and hands the list to PosterRCAdapter. Every failure path hides the spinner
 * and shows a toast.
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
import com.gs.garbhsansakar.model.ImagePdf;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShlokTwoDemo extends BaseActivity {
    ImageView iv_back;

    RecyclerView rc_poster;


    PosterRCAdapter gPdfAdapter;

    LinearLayout ln_top, ln_no_internet;

    CommanClass cc;
    ProgressBar progress;

    TextView tv_title;

    ArrayList<ImagePdf> bitmaps;


    String title_gallery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);


        init();
    }

    private void init() {
        cc = new CommanClass(this);

        // Shown as the screen title in tv_title.
        title_gallery=getIntent().getStringExtra("title_gallery");

        tv_title = (TextView) findViewById(R.id.tv_title);
        progress = (ProgressBar) findViewById(R.id.progress);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);

        rc_poster = (RecyclerView) findViewById(R.id.rc_poster);
        // Lays items out in two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views before handing them to the shared recycled pool.
        rc_poster.setItemViewCacheSize(20);
        rc_poster.setDrawingCacheEnabled(true);
        rc_poster.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rc_poster.setLayoutManager(layoutManager);

        tv_title.setText(title_gallery);

        bitmaps = new ArrayList<>();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        // Connectivity is checked once at startup, with no retry; INVISIBLE keeps the hidden
        // panel's space in the layout.
        if (!cc.isConnectingToInternet()) {

            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);

        } else {

            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);

            getShlokDataWS();
        }
    }



    private void getShlokDataWS() {


        // The spinner drawable is final so every response callback can stop it.
        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, "http://api.example/gswebserviceV2/getShloks.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("response:shlok data", response);

                // The list is rebuilt on each response, so entries from an earlier response never
                // accumulate.
                bitmaps=new ArrayList<>();

                try {
                    JSONObject obj = new JSONObject(response);

                    if (obj.getString("status").equals("200")) {

                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);

                        JSONArray dataArray = obj.getJSONArray("results");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            ImagePdf td = new ImagePdf();
                            td.setPoster_id(jsonObject.getString("shlok_id"));
                            // The language preference is read for every item; only "en", "gu" and
                            // "hi" set a URL, so any other value leaves the item's poster URL
                            // unset when it reaches the adapter.
                            if (cc.loadPrefString_2("lan").equals("en")) {
                                td.setPoster_url(jsonObject.getString("shlok_linkEn"));
                            } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                td.setPoster_url(jsonObject.getString("shlok_linkGu"));
                            } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                td.setPoster_url(jsonObject.getString("shlok_linkHi"));
                            }
                            // Every item is marked with type "Shlok" for the adapter.
                            td.setPoster_type("Shlok");


                            bitmaps.add(td);

                        }

                        rc_poster.setVisibility(View.VISIBLE);

                        // The adapter is created with the application context rather than this
                        // activity.
                        gPdfAdapter = new PosterRCAdapter(bitmaps, R.layout.rc_poster_item, getApplicationContext());
                        rc_poster.setAdapter(gPdfAdapter);

                    } else {

                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        // A non-200 status hides the grid and shows the server's message.
                        rc_poster.setVisibility(View.INVISIBLE);

                        Toasty.error(ShlokTwoDemo.this, obj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    // Any parse error, including a missing key in one result, abandons the whole
                    // list, so nothing reaches the adapter.
                    e.printStackTrace();
                    doubleBounce.stop();
                    progress.setVisibility(View.GONE);
                    Toasty.error(ShlokTwoDemo.this, getString(R.string.ws_error)).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Reached on network failure, timeout or an HTTP error status.
                doubleBounce.stop();
                progress.setVisibility(View.GONE);

                Toasty.error(ShlokTwoDemo.this, getString(R.string.ws_error)).show();
            }
        }) {

            // Volley reads params only for requests with a body, so this empty map has no effect
            // on the GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_TOKEN");

                return headers;

            }

        };
        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }





    /**
     * super finishes the activity first; the slide animation set afterwards applies to that exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}
