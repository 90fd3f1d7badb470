/*
 * Runs a menu screen with three image tiles that open the app info, FAQ and app benefits screens,
 * a button that opens the course benefits screen, and an advertisement slider. When a connection
 * is available, init sends one POST with the stored user_id and a bearer token. The response
 * handler keeps the entries marked for the home screen and puts them into a ViewPager with a
 * circle indicator. It then starts a Timer that moves the pager forward every five seconds through
 * a main-thread Handler. The page-change listener and the timer share currentPage, so a swipe and
 * a timer tick both advance from the page now shown, and onDestroy cancels the timer.
 */
package com.gs.garbhsansakar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.advertise.ImageModel;
import com.gs.garbhsansakar.advertise.SlidingImage_Adapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.viewpagerindicator.CirclePageIndicator;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowGarbhsanskarActivity extends BaseActivity {

    ImageView iv_app_info, iv_faq, iv_app_benefit,iv_back;
    Button btn_getapp;
    /**
     * Helper for preferences and the connectivity check; created first in init, because the token
     * load, the connectivity test and the request parameters all go through it.
     */
    CommanClass cc;
    /**
     * Assigned on a successful ad response and cancelled when this screen is destroyed.
     */
    public Timer swipeTimer;
    /**
     * Bearer token read once in init; the same value goes into every request header this screen
     * builds.
     */
    String token;

    CirclePageIndicator indicator;

    /**
     * currentPage is the index the next timer tick will show, and NUM_PAGES is the slide count
     * from the last parsed response. Both are static, so every instance of this class shares them.
     */
    private static int currentPage = 0, NUM_PAGES = 0;
    int count_ads = 1;
    /**
     * Slides built from the last successful response; the adapter and the timer task both read
     * this list.
     */
    private ArrayList<ImageModel> imageModelArrayList;
    private ArrayList<ImageModel> imageModelArrayListReorder;
    /**
     * Base URLs from the response; each slide's image URL is one of these with the entry's file
     * name appended by plain string concatenation.
     */
    String thumbnail_image_url, main_image_url;
    private ViewPager mPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_garbhsanskar_activity);
        init();
    }

    private void init() {
        // Must come before the token load and getAds, since both read preferences through cc.
        cc = new CommanClass(FollowGarbhsanskarActivity.this);
        token = cc.loadPrefString("token");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_app_info = (ImageView) findViewById(R.id.iv_app_info);
        iv_faq = (ImageView) findViewById(R.id.iv_faq);
        iv_app_benefit = (ImageView) findViewById(R.id.iv_app_benefit);
        btn_getapp = (Button) findViewById(R.id.btn_getapp);
        Glide.with(FollowGarbhsanskarActivity.this).load(R.drawable.n_5).into(iv_app_info);
        Glide.with(FollowGarbhsanskarActivity.this).load(R.drawable.n_6).into(iv_faq);
        Glide.with(FollowGarbhsanskarActivity.this).load(R.drawable.n_4).into(iv_app_benefit);

        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // With no connection, no request is sent, so the pager gets no adapter and no timer is
        // started.
        if (cc.isConnectingToInternet()) {
            getAds();
        }
        // Listeners are attached whether or not the ad request was sent, so navigation works
        // offline.
        clickListner();
    }

    private void clickListner() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
        iv_app_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentAppInfo = new Intent(FollowGarbhsanskarActivity.this, AppInfoActivity.class);
                // The target screens read the "head" extra as their heading; FaqActivity, for
                // example, puts it in tv_head.
                intentAppInfo.putExtra("head", "App Infomation");
                startActivity(intentAppInfo);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        iv_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentFaq = new Intent(FollowGarbhsanskarActivity.this, FaqActivity.class);
                // Sends the heading text that FaqActivity shows at the top of its list.
                intentFaq.putExtra("head", "FAQ");
                startActivity(intentFaq);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        iv_app_benefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHome = new Intent(FollowGarbhsanskarActivity.this, AppBenefitActivity.class);
                intentHome.putExtra("head", "App Benefits");
                // Besides its heading, this screen also receives a "contentfrom" extra with the
                // value "be".
                intentHome.putExtra("contentfrom", "be");
                // Starts the benefits screen with the new-task flag; the other tiles start their
                // screens without it.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentHome);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        btn_getapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentHome = new Intent(FollowGarbhsanskarActivity.this, CourseBenefitsActivity.class);
                startActivity(intentHome);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }


    /**
     * Builds and queues the advertisement POST. Volley calls the listeners on the main thread, so
     * the response handler can touch views and create a Handler tied to the main looper.
     */
    private void getAds() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://api.example/app/api/advertisement",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("response:ads", response);
                        // A reply that arrives after the screen is gone starts no timer.
                        if (isDestroyed()) {
                            return;
                        }

                        // Both lists are created fresh for each response, so slides from an
                        // earlier call are never kept.
                        imageModelArrayList = new ArrayList<>();
                        imageModelArrayListReorder = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as the string "200". Any other value leaves
                            // the slider empty and shows no error.
                            if (jsonObject.getString("status").equals("200")) {
                                main_image_url = jsonObject.getString("main_image_url");
                                thumbnail_image_url = jsonObject.getString("thumbnail_image_url");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObjectA = dataArray.getJSONObject(i);

                                    // An entry becomes a slide only if set_priority is "Custom" or
                                    // "Default" and show_screen is "Home Screen"; both branches
                                    // build the slide the same way. An entry with "Custom" for
                                    // another screen, for example, is skipped.
                                    if (jsonObjectA.getString("set_priority").equals("Custom")) {
                                        if (jsonObjectA.getString("show_screen").equals("Home Screen")) {
                                            ImageModel imageModel = new ImageModel();
                                            imageModel.setImage_id(jsonObjectA.getString("id"));
                                            imageModel.setImage_url(thumbnail_image_url + jsonObjectA.getString("thumbnail_image"));
                                            imageModel.setMain_image(main_image_url + jsonObjectA.getString("image_name"));
                                            imageModel.setLink(jsonObjectA.getString("link"));
                                            // show_second is stored on the model as its priority;
                                            // the timer below still ticks at a fixed five seconds.
                                            imageModel.setPriority(jsonObjectA.getInt("show_second"));
                                            imageModelArrayList.add(imageModel);
                                        }

                                    } else if (jsonObjectA.getString("set_priority").equals("Default")) {
                                        if (jsonObjectA.getString("show_screen").equals("Home Screen")) {
                                            ImageModel imageModel = new ImageModel();
                                            imageModel.setImage_id(jsonObjectA.getString("id"));
                                            imageModel.setImage_url(thumbnail_image_url + jsonObjectA.getString("thumbnail_image"));
                                            imageModel.setMain_image(main_image_url + jsonObjectA.getString("image_name"));
                                            imageModel.setLink(jsonObjectA.getString("link"));
                                            imageModel.setPriority(jsonObjectA.getInt("show_second"));
                                            imageModelArrayList.add(imageModel);
                                        }
                                    }
                                }

                                // The adapter is set only after the loop, so a JSONException from
                                // any one entry skips the whole slider, indicator and timer.
                                mPager.setAdapter(new SlidingImage_Adapter(FollowGarbhsanskarActivity.this, imageModelArrayList));
                                indicator.setViewPager(mPager);
                                // Multiplying by the screen density turns 5 dp into pixels, for
                                // example 10 px at a density of 2.0.
                                final float density = getResources().getDisplayMetrics().density;
                                indicator.setRadius(5 * density);
                                // Used by Update to wrap around: once currentPage reaches this
                                // count, the next tick goes back to page 0.
                                NUM_PAGES = imageModelArrayList.size();

                                // Timer tasks run on a background thread, which must not touch
                                // views. They post Update to this Handler so that setCurrentItem
                                // runs on the main thread.
                                final Handler handler = new Handler();
                                final Runnable Update = new Runnable() {
                                    public void run() {
                                        // With three slides, ticks show pages 0, 1 and 2;
                                        // currentPage then equals 3, so it is reset and page 0 is
                                        // shown again.
                                        if (currentPage == NUM_PAGES) {
                                            currentPage = 0;
                                        }
                                        mPager.setCurrentItem(currentPage++, true);
                                    }
                                };
                                // Auto-advance the slider every 5 seconds
                                swipeTimer = new Timer();
                                // First tick after 5000 ms, then one every 5000 ms until
                                // swipeTimer is cancelled in onDestroy.
                                swipeTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        handler.post(Update);
                                        for (int i = 0; i < imageModelArrayList.size(); i++) {
                                            ImageModel modelabc = imageModelArrayList.get(i);
                                            if (currentPage == i) {
                                            }
                                        }
                                    }
                                }, 5000, 5000);

                                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int i) {
                                        // currentPage holds the next page to show, so after any
                                        // page change (a swipe or a tick) the next tick moves on
                                        // from the page now shown.
                                        currentPage = i + 1;
                                        for (int j = 0; j < imageModelArrayList.size(); j++) {
                                            ImageModel model_ads = imageModelArrayList.get(j);
                                            if (currentPage == j) {
                                            }
                                        }

                                    }

                                    @Override
                                    public void onPageScrolled(int i, float v, int i1) {
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int i) {
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // A missing or mistyped key ends parsing at that point; the trace is
                            // printed and the screen stays without ads.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Called when the request fails after its retry; the user only sees a generic
                // error toast.
                Toasty.error(FollowGarbhsanskarActivity.this, getString(R.string.ws_error)).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form parameters in the POST body; the only parameter is the stored
                // user_id.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", cc.loadPrefString("user_id"));
                Log.e("request email", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The header uses the token read in init, not a fresh read from preferences.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);

                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };

        // Each attempt waits 5000 ms with one retry and a backoff multiplier of 1.0, so there are
        // at most two attempts of five seconds each before the error listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1.0f));
        // Queued with the tag "Temp" through the app-wide request queue.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // swipeTimer is null when no ad response succeeded, so it is checked first. Cancelling
        // stops the timer thread from posting page changes to a pager whose screen is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The animation is set after super.onBackPressed finishes the activity, so it replaces the
        // default exit animation, as in FaqActivity.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
