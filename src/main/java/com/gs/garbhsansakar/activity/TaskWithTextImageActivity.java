/*
 * Loads the image pages of one topic and shows them in a swipeable pager. The topic's cat_id and
 * heading come from the intent. When online, cat_id is posted to GARBH_TITLE_CONTENT_IMAGE. Each
 * result row yields one KidTaskData holding the image for the stored language, and the list goes
 * to ViewPagerRahshyaAdapter. When offline, a toast is shown and nothing is requested.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.gs.garbhsansakar.adapter.ViewPagerRahshyaAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.Const;
import com.gs.garbhsansakar.model.KidTaskData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Garbh rahasya topic ("head", "cat_id"): its pages, in the user's language, in a pager.
 */
public class TaskWithTextImageActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_head;
    ProgressBar progress;
    ViewPager vp_rahshya;
    /**
     * Read from the intent before the request is queued; getParams sends it as the only body
     * field.
     */
    String cat_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_with_text_image_activity);
        cat_id = getIntent().getStringExtra("cat_id");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        progress = (ProgressBar) findViewById(R.id.progress);
        vp_rahshya = (ViewPager) findViewById(R.id.vp_rahshya);
        tv_head.setText(getIntent().getStringExtra("head"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Uses the shared AppController helper rather than an instance of its own, both for this
        // check and for reading "lan".
        if (!AppController.cc.isConnectingToInternet()) {
            Toasty.error(this, "No Internet Connection").show();
        } else {
            getContentWS();
        }
    }

    private void getContentWS() {
        progress.setVisibility(View.VISIBLE);
        // The key is built by capitalising the stored code: "gu" gives content_imageGu and "hi"
        // gives content_imageHi; an empty code leaves the bare key content_image.
        String lan = AppController.cc.loadPrefString_2("lan");
        // "en" picks the key content_imageEn, as the other per-language keys are named.
        final String key = "content_image" + (lan.isEmpty() ? "" : lan.substring(0, 1).toUpperCase() + lan.substring(1));
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, Const.ServiceType.GARBH_TITLE_CONTENT_IMAGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing, so the spinner goes away even when the body is
                        // not valid JSON.
                        progress.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status is compared as the string "200"; any other value shows the
                            // server's message and leaves the pager without an adapter.
                            if (jsonObject.getString("status").equals("200")) {
                                JSONArray dataArray = jsonObject.getJSONArray("results");
                                ArrayList<KidTaskData> images = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    KidTaskData kd = new KidTaskData();
                                    // A row lacking the language key throws JSONException, which
                                    // ends the loop before the pager gets an adapter, so no page
                                    // is shown.
                                    kd.setTaskImage2(dataArray.getJSONObject(i).getString(key));
                                    images.add(kd);
                                }
                                // A new adapter is built per response, holding one page per result
                                // row in server order.
                                vp_rahshya.setAdapter(new ViewPagerRahshyaAdapter(getSupportFragmentManager(), images));
                            } else {
                                Toasty.error(TaskWithTextImageActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged; the user gets no toast and an empty
                            // pager.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show the generic ws_error text, with no retry.
                progress.setVisibility(View.GONE);
                Toasty.error(TaskWithTextImageActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", cat_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        // Queued on the app-wide Volley queue under the tag "Temp".
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
