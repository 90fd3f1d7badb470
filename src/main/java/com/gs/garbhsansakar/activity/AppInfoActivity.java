/*
 * Shows a list of demo videos. On creation it reads a header title from the launching intent and
 * wires the back arrow. When AppController reports a connection, it sends one GET through the
 * shared Volley queue. The response listener turns each entry of the "data" array into a
 * FacebookLikeVideoData, picking the English, Gujarati or Hindi fields by the stored "lan"
 * preference and prefixing them with the response's base "url", then hands the list to
 * FacebookLikeVideoAdapter. A progress dialog covers the request and is dismissed on every
 * outcome, while offline only an error toast appears and the list stays empty.
 */
package com.gs.garbhsansakar.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.FacebookLikeVideoAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.model.FacebookLikeVideoData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head;

    /**
     * Title passed by the caller under the "head" extra; if the extra is absent this is null, and
     * the header TextView then shows empty text.
     */
    String head;
    RecyclerView rc_video;
    FacebookLikeVideoAdapter fvAdapter;
    ArrayList<FacebookLikeVideoData> facebookLikeList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_info_activity);
        init();
    }
    private void init() {
        head=getIntent().getStringExtra("head");
        iv_back=findViewById(R.id.iv_back);
        tv_head=findViewById(R.id.tv_head);
        tv_head.setText(head);
        rc_video=findViewById(R.id.rc_video);
        rc_video.setLayoutManager(new LinearLayoutManager(this));
        rc_video.setHasFixedSize(true);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request is only sent when online, so offline the RecyclerView never gets an adapter
        // and shows nothing.
        if(!AppController.cc.isConnectingToInternet()){
            Toasty.error(this, "No Internet Connection").show();
        }else{
            getVideoFbLike();
        }
    }

    /**
     * Base prefix taken from the response's "url" field; each video and thumbnail path is appended
     * to it by plain concatenation with no separator added.
     */
    String mainVideoUrl;
    private void getVideoFbLike(){
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                "http://webserviceforapp.example/app/public/api/v1/demo_video",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // A fresh list is built for each response, so a repeated call replaces the
                        // items rather than appending to them.
                        facebookLikeList=new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is the string "200" under "success"; a missing key throws
                            // JSONException, which lands in the catch below and still dismisses
                            // the dialog.
                            if (jsonObject.getString("success").equals("200")) {
                                progressDialog.dismiss();
                                mainVideoUrl=jsonObject.getString("url");
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    FacebookLikeVideoData gd = new FacebookLikeVideoData();
                                    // The language preference is read again for each item; a value
                                    // other than en, gu or hi still adds an item, but with all of
                                    // its fields left unset.
                                    if (AppController.cc.loadPrefString_2("lan").equals("en")) {
                                        gd.setId(jsonObject1.getString("id"));
                                        gd.setVideourl(mainVideoUrl+jsonObject1.getString("eng_youtube"));
                                        gd.setThumbil(mainVideoUrl+jsonObject1.getString("eng_thb"));
                                    } else if (AppController.cc.loadPrefString_2("lan").equals("gu")) {
                                        gd.setId(jsonObject1.getString("id"));
                                        gd.setVideourl(mainVideoUrl+jsonObject1.getString("guj_youtube"));
                                        gd.setThumbil(mainVideoUrl+jsonObject1.getString("guj_thb"));
                                    } else if (AppController.cc.loadPrefString_2("lan").equals("hi")) {
                                            gd.setId(jsonObject1.getString("id"));
                                            gd.setVideourl(mainVideoUrl+jsonObject1.getString("hindi_youtube"));
                                            gd.setThumbil(mainVideoUrl+jsonObject1.getString("hindi_thb"));
                                    }
                                    facebookLikeList.add(gd);
                                }
                                // The adapter is built only after every entry has parsed, so a
                                // JSONException partway through leaves any earlier adapter in
                                // place.
                                fvAdapter = new FacebookLikeVideoAdapter(facebookLikeList, R.layout.rc_facebooklikevideo_item, AppInfoActivity.this);
                                rc_video.setAdapter(fvAdapter);
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(AppInfoActivity.this, jsonObject.getString("message")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toasty.error(AppInfoActivity.this, getString(R.string.ws_error)).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(AppInfoActivity.this, getString(R.string.ws_error)).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();


                return headers;
            }

        };
        // Timeout 0 ms, one retry and a backoff multiplier of 1.0; the request is queued under the
        // tag "Temp".
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq,"Temp");
    }
}
