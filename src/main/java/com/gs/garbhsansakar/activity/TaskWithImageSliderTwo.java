/*
 * Shows one category of slides in a ViewPager. init reads the category key from the launching
 * Intent and queues a single POST request for it, and that request's response handler turns the
 * JSON "data" array into SLiderImageData slides, keeping only items in the user's saved language.
 * The same slide objects sit in kid_task_list and, in the same order, in images, which backs the
 * pager adapter, so pager page i and list index i are the same slide. The page listener and the
 * arrow, back and play buttons all share this state, and VIDEO_POSITION carries the selected page
 * to the play button, which opens a video screen with that slide's URL. With no connection only a
 * toast appears; a 404 status or an empty filtered list shows the empty view; other statuses,
 * parse failures and network errors show a toast.
 */
package com.gs.garbhsansakar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ViewPagerSliderAdapter;
import com.gs.garbhsansakar.adapter.ViewPagerSliderAdapterShare;
import com.gs.garbhsansakar.adapter.ViewPagerSliderAdapterText;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.SLiderImageData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tourguide.tourguide.TourGuide;

/**
 * All network callbacks below are Volley listeners, which the library delivers on the main thread,
 * so they can touch views directly and never run while init is still executing. Requests are only
 * sent from init, so each field below describes the single load made for this launch.
 */
public class TaskWithImageSliderTwo extends BaseActivity {
    TourGuide mTourGuideHandler,mTourGuideHandler1;
    /**
     * Title text from the "head" extra; copied into tv_cat_title once during init and not read
     * again.
     */
    String cat_title;
    /**
     * Set only in the "garbhyatra" and "tips" branches of init and null for every other category;
     * it is posted as the "month" parameter or the "category_id" parameter respectively.
     */
    String cat_id;
    /**
     * Category key from the "cat_typee" extra. init compares it against fixed strings to pick
     * exactly one request, and the play button compares it with "yoga" to choose the video screen;
     * a key that matches no branch queues no request at all.
     */
    String cat_typee;
    ImageView iv_previous;
    ImageView iv_next, iv_back;
    ViewPager vp_slider;
    TextView tv_cat_title;
    /**
     * Slides parsed from the response, already filtered to the saved language. Null until a
     * response arrives, then replaced by a new list at the start of every response handler. Index
     * i here is the slide on pager page i, which onPageSelected and the play button both rely on.
     */
    ArrayList<SLiderImageData> kid_task_list;
    /**
     * List handed to the pager adapter. setImagesData fills it with the same objects in the same
     * order as kid_task_list, which keeps the two lists index-aligned.
     */
    private ArrayList<SLiderImageData> images;
    /**
     * Stays null until a 200 response yields at least one slide in the saved language; the
     * next-arrow handler checks for null before asking it for a count.
     */
    private FragmentStatePagerAdapter adapter;
    /**
     * ln_no_tips and cd_tips_view are toggled as a pair in every response branch that touches
     * them: one becomes visible and the other gone, depending on whether any slide survived the
     * language filter.
     */
    LinearLayout ln_no_tips,cd_tips_view, lin_play;
    /**
     * Read from the intent only in the "tips" branch and posted by readNot alongside the user id.
     */
    String notification_id;
    /**
     * Made visible when a content request starts and hidden again in each outcome: success, 404,
     * any other status, a parse failure or a network error.
     */
    ProgressBar progress;
    /**
     * Index into kid_task_list of the slide currently on screen. setImagesData writes it when the
     * adapter is first set, onPageSelected writes it on each page change, and the play button
     * reads it to pick the video URL.
     */
    int VIDEO_POSITION = 0;
    /**
     * Stays 0 throughout this class, so the slide described right after loading is page 0, which
     * is the page a freshly set ViewPager shows.
     */
    int VIDEO_FIRST_POS = 0;

    CommanClass cc;
    /**
     * Read once in init; every request header built below uses this copy, so a token stored in
     * preferences later is only picked up when the activity is created again.
     */
    String token;
    /**
     * Base prefix taken from "image_url" in each 200 response and concatenated directly in front
     * of each image file name, with no separator added between them.
     */
    String img_url;
    ImageView img_youtube;
    Dialog dialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout has to be set before init runs, because init looks up every view with
        // findViewById and would get null for each of them otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_with_image_slider);
        // All setup happens here in onCreate, so it runs once per activity instance, including
        // again after the activity is recreated.
        init();
    }

    /**
     * Wires views and listeners and queues the single content request for this launch. The request
     * is only queued here; its response is handled after init returns, by which time every
     * listener set up below is already registered.
     */
    private void init() {
        cc = new CommanClass(TaskWithImageSliderTwo.this);
        token = cc.loadPrefString("token");
        // A missing "head" extra leaves cat_title null, and TextView.setText treats null as empty
        // text, so the header is simply blank.
        cat_title = getIntent().getStringExtra("head");
        cat_typee = getIntent().getStringExtra("cat_typee");

        cd_tips_view = findViewById(R.id.cd_tips_view);
        ln_no_tips = findViewById(R.id.ln_no_tips);
        iv_previous = findViewById(R.id.iv_previous);
        iv_next = findViewById(R.id.iv_next);
        iv_back = findViewById(R.id.iv_back);
        vp_slider = findViewById(R.id.vp_slider);
        tv_cat_title = findViewById(R.id.tv_cat_title);
        tv_cat_title.setText(cat_title);
        lin_play = findViewById(R.id.lin_play);
        img_youtube = findViewById(R.id.img_youtube);
        // The pulse animation is started here, before any content loads and independently of
        // whether lin_play is visible.
        img_youtube.startAnimation(AnimationUtils.loadAnimation(TaskWithImageSliderTwo.this, R.anim.pulse));
        // Looked up last so that every request method called below can show it immediately when it
        // queues its request.
        progress = findViewById(R.id.progress);

        // Exactly one branch of this chain runs. Without a connection only a toast appears: no
        // request is queued and nothing retries later, so the screen stays unfilled until it is
        // reopened. A category key matching none of the strings below also queues nothing.
        if (!cc.isConnectingToInternet())
            Toasty.error(TaskWithImageSliderTwo.this, "No Internet Connection").show();
        else if (cat_typee.equals("rahshya"))
            getRahshyaWS();
        else if (cat_typee.equals("halrada"))
            getHalrada();
        else if (cat_typee.equals("shlokas"))
            getShlokas();
        else if (cat_typee.equals("garbhyatra")) {
            // The "cat_id" extra is read inside the branch that needs it, so other categories
            // leave the field null.
            cat_id = getIntent().getStringExtra("cat_id");
            getGarbhyatra(cat_id);
        } else if (cat_typee.equals("babyimage")) {
            getBabyImage();
        }else if (cat_typee.equals("calender")) {
            getCalender();
        }else if (cat_typee.equals("poster")) {
            getPoster();
        }else if (cat_typee.equals("tips")) {
            cat_id = getIntent().getStringExtra("cat_id");
            // The tips branch queues two independent requests: getTips fills the slider and
            // readNot posts the notification id. Their responses may arrive in either order;
            // readNot touches no view, so the order has no effect on the screen.
            notification_id = getIntent().getStringExtra("notification_id");
            getTips(cat_id);
            readNot();
        }else if (cat_typee.equals("what_is_garbhsanskar")) {
            // Each of these keys maps to one fixed category_name literal that getImageVideo posts
            // unchanged, so editing a literal changes the request that is sent, not just a label
            // shown in this screen.
            String category_name = "Garbhsanskar";
            getImageVideo(category_name);
        }else if (cat_typee.equals("garbhsanskar_benefit")) {
            String category_name = "Garbhsanskar Benefit";
            getImageVideo(category_name);
        }else if (cat_typee.equals("garbhsanskar_understanding")) {
            String category_name = "Garbhsanskar Understanding";
            getImageVideo(category_name);
        }else if (cat_typee.equals("desired_baby")) {
            String category_name = "Desired Baby though Garbhsanskar";
            getImageVideo(category_name);
        }else if (cat_typee.equals("practice_garbhsanskar")) {
            String category_name = "Practice Garbhsanskar";
            getImageVideo(category_name);
        }else if (cat_typee.equals("diet")) {
            String category_name = "Diat";
            getImageVideo(category_name);
        }else if (cat_typee.equals("five_sense_activity")) {
            String category_name = "5 Sense Activity";
            getImageVideo(category_name);
        }else if (cat_typee.equals("color_raga")) {
            String category_name = "Color,Raga & Ornament";
            getImageVideo(category_name);
        }else if (cat_typee.equals("garbh_sharir")) {
            String category_name = "Garbh Sharir Bhav";
            getImageVideo(category_name);
        }


        //on image page scrolling set next & previous icon
        if (vp_slider.getCurrentItem() == 0)
            iv_previous.setVisibility(View.GONE);
        else
            iv_previous.setVisibility(View.VISIBLE);

        // Registered after the request is queued but before any response can be delivered, since
        // responses only run once init returns. The visibility check just above runs before any
        // adapter exists, when the current item is 0, so the previous arrow starts hidden.
        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // getAdapter is non-null here because pages are only selected once an adapter is
                // set. With 3 slides, i = 2 hides next, i = 0 hides previous and i = 1 shows both;
                // with a single slide no page change occurs and setImagesData hides both arrows
                // instead.
                if (i == vp_slider.getAdapter().getCount() - 1) {
                    // Last page last index
                    iv_next.setVisibility(View.GONE);
                } else {
                    iv_next.setVisibility(View.VISIBLE);
                }
                if (i == 0) {
                    iv_previous.setVisibility(View.GONE);
                } else {
                    iv_previous.setVisibility(View.VISIBLE);
                }

                //for video play or not enable
                String playUrl = kid_task_list.get(i).getVideo_url();
                // The play button appears only for slides whose video URL is neither null nor
                // empty; i indexes kid_task_list directly, which works because that list and the
                // adapter's list are index-aligned.
                if (playUrl != null && !playUrl.equals("")) {
                    lin_play.setVisibility(View.VISIBLE);
                } else {
                    lin_play.setVisibility(View.GONE);
                }
                // Recorded after the visibility update so that a later tap on the play button
                // opens the video of this page.
                VIDEO_POSITION = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back one page only when not already on page 0; the resulting page change
                // runs onPageSelected, which then updates both arrows and the play button.
                if (vp_slider.getCurrentItem() > 0) {
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() - 1);
                }
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard stops at getCount() - 1. With 3 slides, the current item never goes
                // past 2; before any slides are set there is no adapter and nothing to page to.
                if (adapter != null && vp_slider.getCurrentItem() < adapter.getCount() - 1) {
                    // Each forward step also triggers onPageSelected, so arrow and play-button
                    // state follow arrow taps exactly as they follow swipes.
                    vp_slider.setCurrentItem(vp_slider.getCurrentItem() + 1);
                }


            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed so that the on-screen back arrow
                // closes the screen with the same slide animation as the system back key.
                onBackPressed();
            }
        });

        lin_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at tap time, since the network may have dropped
                // after the slides loaded.
                if (!cc.isConnectingToInternet())
                    Toasty.error(TaskWithImageSliderTwo.this, "No Internet Connection").show();
                else {
                    // playUrl stays "" when no response has filled kid_task_list yet or the
                    // selected slide's URL is empty. The button is only visible for slides with a
                    // non-empty URL, so in normal use the URL at VIDEO_POSITION is what gets
                    // passed on.
                    String playUrl = "";
                    if (kid_task_list != null) {
                        if (!kid_task_list.get(VIDEO_POSITION).getVideo_url().equals(""))
                            playUrl = kid_task_list.get(VIDEO_POSITION).getVideo_url();
                    }
                   // Only the "yoga" key routes to YoutubeTransExoActivity; every other category
                   // key opens YoutubeTransActivity. Both screens receive the URL under the
                   // "playUrl" extra.
                   if(cat_typee.equals("yoga")){
                       startActivity(new Intent(getApplicationContext(), YoutubeTransExoActivity.class).putExtra("playUrl", playUrl));

                   }else{
                       startActivity(new Intent(getApplicationContext(), YoutubeTransActivity.class).putExtra("playUrl", playUrl));

                   }
                }
            }
        });

    }


    /**
     * Posts user_id and notification_id for the tips category. The response is only logged and its
     * status read; nothing on screen changes, and network errors are ignored entirely, so this
     * request never affects the slider or the progress bar.
     */
    private void readNot() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/readnotification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("response:read data", response);
                            JSONObject jObj = new JSONObject(response);

                            // The status value is fetched but not acted on; a response without it
                            // throws JSONException, which the catch below only prints.
                            jObj.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the form-encoded body, so the user_id
                // preference is read at send time rather than when this request object is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                params.put("notification_id", notification_id);
                Log.e("@RequestNot", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Same scheme as every other request in this class: the stored token prefixed with
                // "Bearer ".
                headers.put("Authorization", "Bearer " + token);
                // Only the header names are logged here, not their values.
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };
        // Retry count and backoff factor are the library defaults, as in the other requests here;
        // the first argument is the initial timeout in milliseconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Loads slides for one month: posts cat_id as "month" and builds each slide from "image_name"
     * and an optional "url", all with the fixed task id "1". Slides are shown through
     * ViewPagerSliderAdapter.
     */
    private void getGarbhyatra(final String cat_id) {
        // Shown before queuing; every outcome branch in the two listeners below hides it again.
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/month",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("@@Garbhyatra", response);

                        // Fresh lists are made at the top of each response, before parsing, so
                        // slides never accumulate across responses; after a parse failure they
                        // hold only the items read before the error, and no adapter is built from
                        // them.
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            // Android's JSONObject.getString coerces non-string values, so a
                            // status sent as the number 200 still equals the string "200". A
                            // missing status key throws and ends in the catch below.
                            String Status = jObj.getString("status");

                            // Progress is hidden as soon as the status is 200, before any item is
                            // parsed.
                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                // image_url is required on success: if it is absent, getString
                                // throws and the whole response is reported with the generic error
                                // toast.
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    // The saved language code decides which items survive. With
                                    // "gu" saved and items whose language fields are English,
                                    // Gujarati and Gujarati, two slides are built. A code other
                                    // than "en", "gu" or "hi" matches no branch, so every item is
                                    // skipped and the empty view is shown.
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            // The slide image is the base prefix followed directly
                                            // by the file name: prefix "B/" and image_name
                                            // "p1.png" give "B/p1.png".
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            // Every month slide gets the same task id "1"; ids
                                            // from the response are not used for this category.
                                            k_model.setTask_id("1");

                                            // Both checks are needed: has rejects a missing key
                                            // and isNull rejects an explicit JSON null, which
                                            // Android's getString would otherwise return as the
                                            // text "null" and turn into a non-empty video URL.
                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            k_model.setTask_id("1");

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            k_model.setTask_id("1");

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    }
                                }

                                // When filtering leaves nothing, the empty view is shown and
                                // adapter stays null, so the arrows and play button keep the state
                                // set by init and the layout.
                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    // setImagesData must run before the adapter is built, because
                                    // it fills images, the list handed to the adapter; it also
                                    // sets the play button for page 0, which onPageSelected does
                                    // not report when an adapter is first set.
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapter(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                // A 404 status is treated as no content: the same empty view as an
                                // empty filtered list, with no toast.
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);


                            }

                            else {
                                // Any other status shows the server's "message" text; if that key
                                // is missing, getString throws and the generic error toast is
                                // shown instead.
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());
                            }


                        } catch (JSONException e) {
                            // Every parse failure ends here, including a missing required key in a
                            // single item, and the whole list is abandoned.
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts, connection failures and non-success HTTP codes arrive here; the screen
                // keeps whatever it showed before, with progress hidden and a generic toast.
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // cat_id is the final parameter captured by this anonymous class and is read when
                // Volley builds the body.
                params.put("month", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // 5000 ms initial timeout with the library's default retry count and backoff multiplier;
        // with a multiplier of 1, a retry's timeout grows to 5000 + 5000 × 1 = 10000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Same request and parsing pattern as getGarbhyatra, but items are read from "image" and "id",
     * no video URL is ever set on them, and slides are shown through ViewPagerSliderAdapterShare.
     */
    private void getBabyImage() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/babyimage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response is logged before parsing, so even replies that fail to
                        // parse appear in the log.
                        Log.e("@@Baby", response);
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            // Unlike the month slides, each item here keeps its
                                            // own id from the response.
                                            k_model.setTask_id(jObj2.getString("id"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            kid_task_list.add(k_model);
                                        }
                                    }
                                }
                                // An empty filtered list shows the empty view here too; the
                                // adapter is not created, so the pager stays unfilled.
                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    // This Share variant is used for baby images, the calendar and
                                    // posters; the month, rahshya, halrada, shlokas and
                                    // image-video categories use ViewPagerSliderAdapter, and tips
                                    // use ViewPagerSliderAdapterText.
                                    adapter = new ViewPagerSliderAdapterShare(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Serves the nine informational category keys from init: posts the category_name string and
     * reads "image_name", an optional "video_url" and a required "title" for each item, giving
     * every slide the task id "1".
     */
    private void getImageVideo(final String cat_name) {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/uploadimage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            k_model.setTask_id("1");

                                            // This request names the video link "video_url", not
                                            // "url" as the other requests do; reading the other
                                            // key here would leave every slide without a video URL
                                            // and the play button hidden.
                                            if (jObj2.has("video_url")&& !jObj2.isNull("video_url"))
                                                k_model.setVideo_url(jObj2.getString("video_url"));

                                            // title is read with getString, so a single item
                                            // without it throws and the whole response falls
                                            // through to the generic error, including the items
                                            // already parsed.
                                            k_model.setTitle(jObj2.getString("title"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            k_model.setTask_id("1");

                                            if (jObj2.has("video_url")&& !jObj2.isNull("video_url"))
                                                k_model.setVideo_url(jObj2.getString("video_url"));

                                            k_model.setTitle(jObj2.getString("title"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image_name"));
                                            k_model.setTask_id("1");

                                            if (jObj2.has("video_url")&& !jObj2.isNull("video_url"))
                                                k_model.setVideo_url(jObj2.getString("video_url"));

                                            k_model.setTitle(jObj2.getString("title"));
                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                // A category with items only in other languages ends here with the
                                // empty view, just as a 404 does.
                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapter(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // The category_name literal chosen in init is posted here verbatim.
                params.put("category_name", cat_name);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Loads tips for cat_id, posted as "category_id". Each item's "type" decides how its
     * "text_image" becomes the stored slide value, and title and type are both stored for
     * ViewPagerSliderAdapterText. No video URL is set on any tip.
     */
    private void getTips(final String cat_id) {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/tips",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("@@Tips", response.toString());
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            // For type "Text" the text_image value is stored
                                            // unchanged; for any other type it is treated as a
                                            // file name and prefixed with img_url. With prefix
                                            // "B/" and text_image "t1.png", a non-Text item gets
                                            // "B/t1.png" while a "Text" item keeps "t1.png". The
                                            // comparison is case-sensitive.
                                            if(jObj2
                                                    .getString("type").equals("Text")){
                                                k_model.setTaskImage2(jObj2
                                                        .getString("text_image"));
                                            }else{
                                                k_model.setTaskImage2(img_url + jObj2
                                                        .getString("text_image"));
                                            }
                                            // Each tip keeps its own id; title and type are both
                                            // required, and a missing one fails the whole
                                            // response.
                                            k_model.setTask_id(jObj2.getString("id"));
                                            k_model.setTitle(jObj2
                                                    .getString("title"));
                                            k_model.setType(jObj2
                                                    .getString("type"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            if(jObj2
                                                    .getString("type").equals("Text")){
                                                k_model.setTaskImage2(jObj2
                                                        .getString("text_image"));
                                            }else{
                                                k_model.setTaskImage2(img_url + jObj2
                                                        .getString("text_image"));
                                            }k_model.setTask_id(jObj2.getString("id"));
                                            k_model.setTitle(jObj2
                                                    .getString("title"));
                                            k_model.setType(jObj2
                                                    .getString("type"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            if(jObj2
                                                    .getString("type").equals("Text")){
                                                k_model.setTaskImage2(jObj2
                                                        .getString("text_image"));
                                            }else{
                                                k_model.setTaskImage2(img_url + jObj2
                                                        .getString("text_image"));
                                            }
                                            k_model.setTask_id(jObj2.getString("id"));
                                            k_model.setTitle(jObj2
                                                    .getString("title"));
                                            k_model.setType(jObj2
                                                    .getString("type"));
                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                // Tips whose items are all in other languages show the same empty
                                // view as a 404 response.
                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    // Tips are the only category shown through
                                    // ViewPagerSliderAdapterText.
                                    adapter = new ViewPagerSliderAdapterText(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // category_id carries the cat_id read from the intent in the tips branch of init.
                params.put("category_id", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }


    /**
     * Same shape as getHalrada, getShlokas, getCalender and getPoster: posts only user_id and
     * builds slides from "image", "id" and an optional "url". These five differ only in the
     * request URL, in logging, and, for the calendar and posters, in the adapter used.
     */
    private void getRahshyaWS() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/rashay",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                // The loop keeps server order, so slide order on screen follows
                                // the order of matching items in the data array.
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url") && !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));


                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    // As in every handler, images is filled before the adapter is
                                    // built from it.
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapter(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Parsing and display match getRahshyaWS exactly; only the request URL differs.
     */
    private void getHalrada() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/halarda",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    // An element of data that is not a JSON object makes
                                    // getJSONObject throw, which aborts the whole list and shows
                                    // the generic error.
                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url") && !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url") && !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url") && !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));


                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapter(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Identical to getHalrada and getRahshyaWS apart from the request URL; the "shlokas" key in
     * init leads here.
     */
    private void getShlokas() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/shloka",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url=jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                // An empty data array runs this loop zero times, so the list stays
                                // empty and the empty view is shown rather than an error.
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model=new SLiderImageData();
                                            k_model.setTaskImage2(img_url+ jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if(jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData  k_model=new SLiderImageData();
                                            k_model.setTaskImage2(img_url+ jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if(jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url+ jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapter(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Same item fields as getRahshyaWS, but it logs the raw response and shows slides through
     * ViewPagerSliderAdapterShare.
     */
    private void getCalender() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/calender",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("@@Calender", response);
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            // Only a 200 status reads image_url and data; the other statuses never
                            // touch those keys.
                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    // Calendar slides use the same adapter as baby images and
                                    // posters.
                                    adapter = new ViewPagerSliderAdapterShare(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }

    /**
     * Same as getCalender except that the raw response is not logged.
     */
    private void getPoster() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://service.example/app/api/posters",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        images = new ArrayList<>();
                        kid_task_list = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            String Status = jObj.getString("status");

                            if (Status.equals("200")) {
                                progress.setVisibility(View.GONE);
                                img_url = jObj.getString("image_url");
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    if (cc.loadPrefString_2("lan").equals("en")) {
                                        if (jObj2.getString("language").equals("English")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                        if (jObj2.getString("language").equals("Gujarati")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));
                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));
                                            kid_task_list.add(k_model);
                                        }
                                    } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                        if (jObj2.getString("language").equals("Hindi")) {
                                            SLiderImageData k_model = new SLiderImageData();
                                            k_model.setTaskImage2(img_url + jObj2.getString("image"));
                                            k_model.setTask_id(jObj2.getString("id"));

                                            if (jObj2.has("url")&& !jObj2.isNull("url"))
                                                k_model.setVideo_url(jObj2.getString("url"));

                                            kid_task_list.add(k_model);
                                        }
                                    }

                                }

                                // Posters with no item in the saved language show the empty view
                                // and leave adapter null.
                                if (kid_task_list.size() == 0) {
                                    ln_no_tips.setVisibility(View.VISIBLE);
                                    cd_tips_view.setVisibility(View.GONE);
                                } else {
                                    ln_no_tips.setVisibility(View.GONE);
                                    cd_tips_view.setVisibility(View.VISIBLE);
                                    setImagesData();
                                    adapter = new ViewPagerSliderAdapterShare(
                                            getSupportFragmentManager(),
                                            images);
                                    vp_slider.setAdapter(adapter);
                                }
                            }
                            else if (Status.equals("404")) {
                                ln_no_tips.setVisibility(View.VISIBLE);
                                cd_tips_view.setVisibility(View.GONE);
                                progress.setVisibility(View.GONE);

                            }
                            else {
                                progress.setVisibility(View.GONE);
                                cc.showToast(jObj.getString("message").toString());

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progress.setVisibility(View.GONE);
                            cc.showToast(getString(R.string.ws_error));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");

    }


    /**
     * Precondition: kid_task_list is non-empty, since every caller checks its size first, and
     * images was just replaced with an empty list. Sets the play button and VIDEO_POSITION for
     * page 0, then copies every slide into images in order.
     */
    private void setImagesData() {

        // With exactly one slide there is nothing to page to, so both arrows are hidden; with two
        // or more the arrows keep their current state and onPageSelected manages them from then
        // on.
        if (kid_task_list.size() == 1) {
            iv_next.setVisibility(View.GONE);
            iv_previous.setVisibility(View.GONE);

            // Page 0 is handled here because setting the adapter does not report it through
            // onPageSelected; a null or empty URL hides the play button.
            String playUrl = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (playUrl != null && !playUrl.equals(""))
                lin_play.setVisibility(View.VISIBLE);
            else
                lin_play.setVisibility(View.GONE);

            VIDEO_POSITION = VIDEO_FIRST_POS;

        } else {
            // Same page-0 play-button setup as the single-slide branch; the two branches differ
            // only in hiding the arrows.
            String playUrl = kid_task_list.get(VIDEO_FIRST_POS).getVideo_url();
            if (playUrl != null && !playUrl.equals(""))
                lin_play.setVisibility(View.VISIBLE);
            else
                lin_play.setVisibility(View.GONE);
            VIDEO_POSITION = VIDEO_FIRST_POS;
        }

        // Appends the same objects in the same order, so images.get(i) and kid_task_list.get(i)
        // are one slide; the adapter receives images while the listeners index kid_task_list with
        // the page number.
        for (int i = 0; i < kid_task_list.size(); i++) {
            SLiderImageData kd = kid_task_list.get(i);

            kd.getTaskImage();
            kd.getTask_id();

            images.add(kd);
        }

    }

    /**
     * Used by both the system back key and the iv_back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed has started finishing the activity, so the slide
        // animations apply to this closing transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
