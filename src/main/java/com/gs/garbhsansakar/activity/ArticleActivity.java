/*
 * Lists articles in the user's chosen language. When CommanClass reports a connection, it fetches
 * the article set with a GET and shows a fading-circle spinner until the answer arrives; otherwise
 * the no-internet panel replaces the content area. Each element of "results" becomes an
 * ArticleData whose title, body and author come from the En or Gu fields chosen by the stored
 * "lan" preference, with the image shared across languages. The list is shown through
 * ArticleAdapter wrapped in an alpha fade-in animation. A non-200 status shows the empty-state
 * panel, and parse or network errors end with a toast.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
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
import com.gs.garbhsansakar.adapter.ArticleAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.ArticleData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActivity extends BaseActivity {
    /**
     * Per-activity helper, created first in init because both the connectivity check and the
     * language lookups in the response depend on it.
     */
    CommanClass cc;
    RecyclerView rc_article;
    ArticleAdapter aAdapter;
    ArrayList<ArticleData> articleList;
    LinearLayout ln_no_internet,ln_no_pdf,ln_top;
    ProgressBar progress;
    ImageView iv_back;
    TextView tv_artice_no;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(this);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_no_pdf = (LinearLayout) findViewById(R.id.ln_no_pdf);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_artice_no = (TextView) findViewById(R.id.tv_artice_no);
        rc_article = (RecyclerView) findViewById(R.id.rc_article);
        rc_article.setLayoutManager(new LinearLayoutManager(this));
        // The two panels are toggled with INVISIBLE rather than GONE, so the hidden one still
        // keeps its layout space.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        } else {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getArticleDataWS();

        }
        // The back arrow is wired in both the online and the offline case.
        clickListner();
    }

    private void clickListner() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same transition is set again in onBackPressed after the activity finishes;
                // this call comes first.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    private void getArticleDataWS() {
        // One spinner drawable is shared by every outcome below; each branch stops it and hides
        // the bar so it does not keep spinning.
        final FadingCircle doubleBounce = new FadingCircle();

        doubleBounce.setBounds(100, 100, 100, 100);
        // Colour taken from index 7 of the shared Colors palette.
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                "https://webserviceforapp.example/gswebserviceV2/get_article.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The raw response is logged at error level before any parsing.
                        Log.e("response:article data", response);
                        articleList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // In this service the success flag is "status", compared with the
                            // string "200".
                            if (jsonObject.getString("status").equals("200")) {
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    ArticleData td = new ArticleData();
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        td.setArticle_heading(jsonObject1.getString("artTitleEn"));
                                        td.setArticle_dec(jsonObject1.getString("artContentEn"));
                                        td.setArticle_author(jsonObject1.getString("artAuthorEn"));
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        td.setArticle_heading(jsonObject1.getString("artTitleGu"));
                                        td.setArticle_dec(jsonObject1.getString("artContentGu"));
                                        td.setArticle_author(jsonObject1.getString("artAuthorGu"));
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        tv_artice_no.setVisibility(View.VISIBLE);
                                        rc_article.setVisibility(View.GONE);
                                    }
                                    // The image field is read for every language, so a missing
                                    // "artImage" in any entry aborts the whole parse into the
                                    // catch.
                                    td.setArticle_image(jsonObject1.getString("artImage"));
                                    articleList.add(td);
                                }
                                // The adapter receives the application context rather than the
                                // activity.
                                aAdapter = new ArticleAdapter(articleList, R.layout.rc_article, getApplicationContext());
                                AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(aAdapter);
                                // With setFirstOnly(false), the 1000 ms fade replays each time a
                                // row is bound again while scrolling, eased by an overshoot of
                                // tension 0.5.
                                alphaAdapter.setFirstOnly(false);
                                alphaAdapter.setDuration(1000);
                                alphaAdapter.setInterpolator(new OvershootInterpolator(.5f));
                                rc_article.setAdapter(alphaAdapter);
                            }else{
                                doubleBounce.stop();
                                progress.setVisibility(View.GONE);
                                // A non-200 status hides the list and shows ln_no_pdf without
                                // raising a toast.
                                rc_article.setVisibility(View.INVISIBLE);
                                ln_no_pdf.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doubleBounce.stop();
                            progress.setVisibility(View.GONE);
                            Toasty.error(ArticleActivity.this, getString(R.string.ws_error)).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(ArticleActivity.this, getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap();
                headers.put("Authorization", "YOUR_API_KEY");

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
