/*
 * Shows one gallery's pictures full screen in a ViewPager. It starts with the single picture that
 * was tapped and swaps in the whole gallery once it loads. onCreate installs a one-item adapter
 * from IMAGE_RES. getGalleryWS then picks the service URL and JSON key by type, posts the language
 * and rebuilds the pager from the results array. The new pager goes in, moved to pos, only when
 * pos falls inside the loaded list; otherwise, and on any failure, the tapped picture stays.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.ViewPagerPosterAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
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
 * Full-screen pager over one gallery. It opens on the tapped picture ("IMAGE_RES"), then loads the
 * gallery named by "type" (Posters, Calender, Halrada, Shlok, Baby) and pages it from "pos".
 */
public class ViewPosterSliderActivity extends BaseActivity {
    CommanClass cc;
    ViewPager vp_poster;
    ImageView iv_back;
    TextView tv_title;
    String type;
    /**
     * Index of the tapped picture in the full gallery; 0 when the extra is absent.
     */
    int pos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_poster_slider_activity);
        cc = new CommanClass(this);
        type = getIntent().getStringExtra("type");
        pos = getIntent().getIntExtra("pos", 0);
        vp_poster = (ViewPager) findViewById(R.id.vp_poster);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(type);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This one-item list shows the tapped picture at once, before or without the network load.
        ArrayList<KidTaskData> images = new ArrayList<>();
        KidTaskData kd = new KidTaskData();
        kd.setTaskImage2(getIntent().getStringExtra("IMAGE_RES"));
        images.add(kd);
        vp_poster.setAdapter(new ViewPagerPosterAdapter(getSupportFragmentManager(), images));
        // Offline, the pager keeps just that picture and no message shows.
        if (cc.isConnectingToInternet()) {
            getGalleryWS();
        }
    }

    private void getGalleryWS() {
        String lan = cc.loadPrefString_2("lan");
        // "en" is sent as "En", the form the gallery services and their per-language keys use.
        final String lang = lan.isEmpty() ? "" : lan.substring(0, 1).toUpperCase() + lan.substring(1);
        // Any type other than the four below, Posters included, uses the poster service and
        // poster_url. Only the Halrada and Shlok keys take the language suffix, so lan "hi" reads
        // shlok_linkHi.
        String url = Const.ServiceType.GET_POSTER;
        String key = "poster_url";
        if ("Calender".equals(type)) {
            url = Const.ServiceType.GET_CALENDER;
            key = "calender_url";
        } else if ("Halrada".equals(type)) {
            url = Const.ServiceType.GET_HALRADA;
            key = "halrda_link" + lang;
        } else if ("Shlok".equals(type)) {
            url = Const.ServiceType.GET_SLOK;
            key = "shlok_link" + lang;
        } else if ("Baby".equals(type)) {
            url = Const.ServiceType.GET_BABY;
            key = "baby_url";
        }
        // Copied to a final local so the anonymous listener can read it.
        final String urlKey = key;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        JSONArray dataArray = jsonObject.getJSONArray("results");
                        ArrayList<KidTaskData> images = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            KidTaskData kd = new KidTaskData();
                            // getString throws on an item missing the key, which ends the loop in
                            // the catch block and leaves the pager unchanged.
                            kd.setTaskImage2(dataArray.getJSONObject(i).getString(urlKey));
                            images.add(kd);
                        }
                        // With 10 results, pos 4 shows the fifth picture, while pos 12 keeps the
                        // single tapped picture.
                        if (pos < images.size()) {
                            vp_poster.setAdapter(new ViewPagerPosterAdapter(getSupportFragmentManager(), images));
                            vp_poster.setCurrentItem(pos);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network error the tapped picture stays on screen.
                Toasty.error(ViewPosterSliderActivity.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The capitalised language is sent for every gallery type, even those whose key
                // takes no suffix.
                params.put("lang", lang);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
