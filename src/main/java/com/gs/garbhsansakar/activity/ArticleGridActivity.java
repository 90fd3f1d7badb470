/*
 * Shows article posters in a two-column grid, filtered to the user's language. On creation it
 * reads a title from the "head" extra and a saved token. When online, it POSTs the saved user_id
 * with a bearer token through the shared Volley queue; offline it shows only the no-internet
 * panel. Entries of the response's "data" whose "language" matches the stored preference become
 * ImagePdf items, with the base "image_url" prefixed to each image path, and the rest are dropped.
 * An empty result shows the no-data panel instead of the grid, and errors stop the spinner and
 * show a toast.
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
import com.gs.garbhsansakar.adapter.ArticleRCAdapter;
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

public class ArticleGridActivity extends BaseActivity {

    RecyclerView rc_poster;
    ArticleRCAdapter gPdfAdapter;
    CommanClass cc;
    String title_gallery;
    ImageView iv_back;
    LinearLayout ln_top, ln_no_internet, ln_no_data;
    ArrayList<ImagePdf> bitmaps;
    ImagePdf td;
    TextView tv_title;
    ProgressBar progress;
    /**
     * token is read once in init and reused for the Authorization header; img_url is set again by
     * each successful response.
     */
    String token,img_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(this);
        // Read before the request is built, so the header carries whatever token was saved at the
        // time this screen opened.
        token = cc.loadPrefString("token");
        title_gallery = getIntent().getStringExtra("head");
        progress = (ProgressBar) findViewById(R.id.progress);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back=findViewById(R.id.iv_back);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_data = (LinearLayout) findViewById(R.id.ln_no_data);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        rc_poster = (RecyclerView) findViewById(R.id.rc_poster);
        // Two columns, so every two posters fill one row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        rc_poster.setHasFixedSize(true);
        rc_poster.setLayoutManager(layoutManager);
        tv_title.setText(title_gallery);
        // Starts empty so the field is never null before a response arrives; each response
        // replaces it with a new list.
        bitmaps = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
               onBackPressed();
            }
        });
        // The panels are toggled with INVISIBLE rather than GONE, so the hidden one keeps its
        // layout space.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
           getArticleDataWS();
        }
    }

    /**
     * Loads article posters: shows the spinner, posts user_id with a bearer token and fills the
     * grid.
     */
    private void getArticleDataWS() {

        final FadingCircle doubleBounce = new FadingCircle();

        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        // POST, so the user_id from getParams travels form-encoded in the request body.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://webserviceparentingapp.example/parentingapp/api/article",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("response:calender data", response);
                        bitmaps = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is the string "200" under "status"; a missing key throws
                            // into the catch below.
                            if (jsonObject.getString("status").equals("200")) {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // Concatenated in front of each entry's "image" value with no
                                // separator added.
                                img_url=jsonObject.getString("image_url");

                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    // An entry is kept only when its "language" label matches the
                                    // preference: en keeps "English", gu keeps "Gujarati" and hi
                                    // keeps "Hindi"; with any other preference every entry is
                                    // dropped. For example, 5 entries with 2 labelled English
                                    // under "en" give 2 posters, which fill one grid row.
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jsonObject1.getString("language").equals("English")) {
                                            ImagePdf td = new ImagePdf();
                                            td.setPoster_id(jsonObject1.getString("id"));
                                            td.setPoster_url(img_url+jsonObject1.getString("image"));
                                            td.setPoster_type(jsonObject1.getString("url"));
                                            td.setPoster_title(jsonObject1.getString("title"));
                                            bitmaps.add(td);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jsonObject1.getString("language").equals("Gujarati")) {
                                            ImagePdf td = new ImagePdf();
                                            td.setPoster_id(jsonObject1.getString("id"));
                                            td.setPoster_url(img_url+jsonObject1.getString("image"));
                                            td.setPoster_type(jsonObject1.getString("url"));
                                            td.setPoster_title(jsonObject1.getString("title"));
                                            bitmaps.add(td);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jsonObject1.getString("language").equals("Hindi")) {
                                            ImagePdf td = new ImagePdf();
                                            td.setPoster_id(jsonObject1.getString("id"));
                                            td.setPoster_url(img_url+jsonObject1.getString("image"));
                                            td.setPoster_type(jsonObject1.getString("url"));
                                            td.setPoster_title(jsonObject1.getString("title"));
                                            bitmaps.add(td);
                                        }
                                    }
                                }
                                // The list is empty either because there was no data or because
                                // nothing matched the language; either way ln_no_data replaces the
                                // grid.
                                if(bitmaps.size()==0){
                                    rc_poster.setVisibility(View.GONE);
                                    ln_no_data.setVisibility(View.VISIBLE);
                                }else {
                                    rc_poster.setVisibility(View.VISIBLE);
                                    ln_no_data.setVisibility(View.GONE);
                                        rc_poster.setVisibility(View.VISIBLE);
                                        // The adapter is given the application context, not the
                                        // activity.
                                        gPdfAdapter = new ArticleRCAdapter(bitmaps, R.layout.rc_poster_item, ArticleGridActivity.this.getApplicationContext());
                                        rc_poster.setAdapter(gPdfAdapter);

                                }
                            } else {
                                // A non-200 status hides the grid, shows ln_no_data and toasts the
                                // server's "message"; if that key is missing, getString throws
                                // into the catch, which shows the generic error instead.
                                rc_poster.setVisibility(View.GONE);
                                ln_no_data.setVisibility(View.VISIBLE);
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                rc_poster.setVisibility(View.INVISIBLE);

                                Toasty.error(ArticleGridActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Parse errors stop the spinner and show the generic web-service
                            // message, leaving the grid's adapter and visibility as they were.
                            e.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(ArticleGridActivity.this, getString(R.string.ws_error)).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end the same way as parse errors: the spinner stops and
                // the generic toast appears.
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ArticleGridActivity.this, getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // The stored user_id is sent as is, alongside the bearer token from getHeaders.
                params.put("user_id", cc.loadPrefString("user_id"));


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();

                // Bearer scheme carrying the token saved in preferences; if none was saved, the
                // header holds whatever loadPrefString returns for the missing key.
                headers.put("Authorization", "Bearer " + token);

                return headers;
            }

        };
        // Timeout 0 ms, one retry and a backoff multiplier of 1.0, queued under the tag "Temp".
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * The slide-out transition runs for the system back key as well as for the arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
