/*
 * Lists the videos of one category in the user's language. onCreate calls the readExtras hook,
 * which sets the title and cat_id, then registers a local receiver for "custom-event-video" and
 * fetches from the video service when online. The response keeps only rows whose language matches
 * the stored one, builds full image URLs, and passes the list to the adapter hook. Both hooks are
 * package-level so a subclass can take its category from other extras or use another adapter. The
 * receiver passes each download link to LibraryActivity.download and is unregistered in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.VideoAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.VideoData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of one category (video), in the user's language. Play opens YoutubeVideoActivity;
 * a download arrives as "custom-event-video" and goes to the DownloadManager.
 */
public class VideosActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head;
    ProgressBar progress;
    LinearLayout ln_no_data;
    RecyclerView rc_video;
    CommanClass cc;
    /**
     * token is read once in onCreate; cat_id is set by readExtras and sent by getParams.
     */
    String token, cat_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity);
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_no_data = (LinearLayout) findViewById(R.id.ln_no_data);
        rc_video = (RecyclerView) findViewById(R.id.rc_video);
        rc_video.setLayoutManager(new LinearLayoutManager(this));
        // Must run after tv_head is found and before getVideos, as getParams reads cat_id when the
        // request is sent.
        readExtras();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Registered before the fetch and kept until onDestroy, so download events arrive only
        // while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoReceiver, new IntentFilter("custom-event-video"));

        if (cc.isConnectingToInternet()) {
            getVideos();
        } else {
            Toasty.error(this, "No Internet Connection").show();
        }
    }

    /** The title and the category asked for, from VideoCategoryGridAdapter's extras. */
    void readExtras() {
        tv_head.setText(getIntent().getStringExtra("cat_title"));
        cat_id = getIntent().getStringExtra("cat_id");
    }

    /** The list's adapter. */
    RecyclerView.Adapter adapter(ArrayList<VideoData> videos) {
        // Called once per parsed response with the filtered list, which may be empty.
        return new VideoAdapter(videos, R.layout.rc_video_item, this);
    }

    private BroadcastReceiver mVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "videolink" extra and hands it, with this activity as the context, to
            // LibraryActivity.download.
            LibraryActivity.download(VideosActivity.this, intent.getStringExtra("videolink"));
        }
    };

    private void getVideos() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.video,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        ArrayList<VideoData> videos = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("200")) {
                                // A shared prefix for every row's image name, e.g. "img/" +
                                // "a.jpg" gives "img/a.jpg".
                                String image_url = jsonObject.getString("image_url");
                                // Computed once per response from the stored code, in the same
                                // form as each row's language field.
                                String language = LibraryCategoryActivity.language(cc.loadPrefString_2("lan"));
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    // Rows in other languages are skipped, so a category with none
                                    // in the user's language ends with an empty list and the
                                    // no-data panel.
                                    if (item.getString("language").equals(language)) {
                                        VideoData video = new VideoData();
                                        video.setVideo_title(item.getString("title"));
                                        video.setVideo_img(image_url + item.getString("image"));
                                        video.setVideo_link(item.getString("url"));
                                        videos.add(video);
                                    }
                                }
                            } else {
                                // A status other than "200" shows the server's message; the empty
                                // list then shows the no-data panel.
                                Toasty.error(VideosActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Rows parsed before the failure are still shown by the lines below.
                            e.printStackTrace();
                        }
                        // Set for every parsed response, so the panel and the list always agree.
                        ln_no_data.setVisibility(videos.size() == 0 ? View.VISIBLE : View.GONE);
                        rc_video.setAdapter(adapter(videos));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                // On a network error the list and panel keep their earlier state.
                Toasty.error(VideosActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cc.loadPrefString("user_id"));
                // Holds whatever readExtras set; in VideoThumbilActivityNew that is the cat_typee
                // value, such as "yoga_medi".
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
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the receiver no longer holds this activity once
        // it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoReceiver);
        super.onDestroy();
    }
}
