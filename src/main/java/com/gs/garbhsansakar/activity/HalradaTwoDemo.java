/*
 * Shows a titled, two-column grid of poster items fetched from a web service. Startup reads the
 * screen title from the launching intent, binds the views and checks connectivity. When offline
 * only the no-internet panel is shown and no request is made; when online the top panel is shown
 * and a GET request is queued on the app-wide Volley queue. The response listener turns each
 * result into an ImagePdf whose link is picked by the stored language preference, then hands the
 * list to a fresh PosterRCAdapter. Every outcome (success, server error, bad JSON or network
 * failure) stops the spinner and hides the progress bar.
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

public class HalradaTwoDemo extends BaseActivity {
    /**
     * Items parsed from the last response. It is replaced with a new list at the start of every
     * response, so old entries never mix with new ones.
     */
    ArrayList<ImagePdf>bitmaps;
    CommanClass cc;

    ProgressBar progress;
    ImageView iv_back;
    LinearLayout ln_top,ln_no_internet;
    TextView tv_title;
    String title_gallery;
    RecyclerView rc_poster;
    /**
     * Rebuilt on each successful response rather than updated in place.
     */
    PosterRCAdapter gPdfAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        init();
    }

    /**
     * Order matters here: views and the layout manager must be bound before getHalradaDataWS runs,
     * because its callbacks touch progress and rc_poster.
     */
    private void init() {
        cc=new CommanClass(HalradaTwoDemo.this);

        // Null when the launching intent has no "title_gallery" extra, and the title view then
        // shows empty text.
        title_gallery=getIntent().getStringExtra("title_gallery");

        progress=(ProgressBar)findViewById(R.id.progress);
        tv_title=(TextView)findViewById(R.id.tv_title);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        ln_top=(LinearLayout)findViewById(R.id.ln_top);
        ln_no_internet=(LinearLayout)findViewById(R.id.ln_no_internet);
        rc_poster=(RecyclerView)findViewById(R.id.rc_poster);

        // Two columns per row, so 5 items fill rows of 2, 2 and 1.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound, so scrolling back to them does not rebind.
        rc_poster.setItemViewCacheSize(20);

        rc_poster.setDrawingCacheEnabled(true);
        rc_poster.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rc_poster.setLayoutManager(mLayoutManager);

        tv_title.setText(title_gallery);
        bitmaps=new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        // Connectivity is checked only once, at startup. Coming online later does not start a load
        // from this code.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        }else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getHalradaDataWS();
        }
    }

    private void getHalradaDataWS() {
        // The spinner is built per request and captured by both listeners, so each callback can
        // stop it.
        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        int[] colors = Colors.colors;
        doubleBounce.setColor(colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, "http://api.example/webservice/getHalrda.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("response:calender data", response);
                        bitmaps=new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString coerces the value, so both a numeric 200 and the string
                            // "200" count as success. Any other status hides the grid and shows
                            // the server's "message" text.
                            if (jsonObject.getString("status").equals("200")) {

                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // A missing "results" array, or a missing field in any entry,
                                // throws JSONException and skips the adapter step, so a partly
                                // parsed list is never shown.
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);

                                    ImagePdf td = new ImagePdf();
                                    td.setPoster_id(jsonObject1.getString("halrda_id"));

                                    // The language preference is read per entry: "en", "gu" and
                                    // "hi" pick halrda_linkEn, halrda_linkGu and halrda_linkHi, so
                                    // "gu" stores halrda_linkGu. Any other value leaves the poster
                                    // URL unset, but the item is still added.
                                    if (cc.loadPrefString_2("lan").equals("en")){
                                        td.setPoster_url(jsonObject1.getString("halrda_linkEn"));
                                    }else if (cc.loadPrefString_2("lan").equals("gu")){
                                        td.setPoster_url(jsonObject1.getString("halrda_linkGu"));
                                    }else if (cc.loadPrefString_2("lan").equals("hi")){
                                        td.setPoster_url(jsonObject1.getString("halrda_linkHi"));
                                    }
                                    td.setPoster_type("Halrada");
                                    bitmaps.add(td);
                                }
                                rc_poster.setVisibility(View.VISIBLE);
                                // Bound with the application context, not this activity.
                                gPdfAdapter = new PosterRCAdapter(bitmaps, R.layout.rc_poster_item, getApplicationContext());
                                rc_poster.setAdapter(gPdfAdapter);
                            } else {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                rc_poster.setVisibility(View.INVISIBLE);
                                Toasty.error(HalradaTwoDemo.this,jsonObject.getString("message")).show();
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(HalradaTwoDemo.this,getString(R.string.ws_error)).show();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts land here. Unlike the server-error branch, this
                // path leaves the grid's visibility unchanged.
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(HalradaTwoDemo.this,getString(R.string.ws_error)).show();

            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so no parameters are attached to the request.
                Map<String, String> param = new HashMap<String, String>();

                return param;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Every send of this request carries an Authorization header with this fixed
                // value.
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };

        // Initial timeout 0 ms, at most one retry, and a backoff multiplier of 1.0, so the timeout
        // stays the same across attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,1, 1.0f));
        // Sent through the shared queue under the tag "Temp", which groups it with any other
        // request using that tag.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");


    }

    /**
     * Calling overridePendingTransition right after super.onBackPressed finishes the activity
     * makes the closing screen slide out to the right. The back icon also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
