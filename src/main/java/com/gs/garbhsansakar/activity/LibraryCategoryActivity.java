/*
 * Posts the saved user id to a category endpoint and keeps only the items whose language field
 * matches the saved "lan" preference. The survivors are handed to categoryAdapter for the grid.
 * categoryUrl, defaultHead and categoryAdapter are the overridable pieces; the request, the
 * language filter and the no-data handling are shared. The heading is the "head" extra, or
 * defaultHead's string when that extra is absent.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.LibraryCategoryGridAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.LibrarycatData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of library categories in the user's language (libraryCategory); "0" in cat_id_read marks
 * an unread one. A tap opens LibraryActivity. The video and audio category grids are this screen
 * with their own endpoint, title and adapter.
 */
public class LibraryCategoryActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head;
    ProgressBar progress;
    LinearLayout ln_no_data;
    GridView gv_category;
    CommanClass cc;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_grid_activity);
        cc = new CommanClass(this);
        token = cc.loadPrefString("token");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_no_data = (LinearLayout) findViewById(R.id.ln_no_data);
        gv_category = (GridView) findViewById(R.id.gv_category);

        String head = getIntent().getStringExtra("head");
        tv_head.setText(head == null ? getString(defaultHead()) : head);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (cc.isConnectingToInternet()) {
            getCategories();
        } else {
            Toasty.error(this, "No Internet Connection").show();
        }
    }

    /**
     * The endpoint getCategories posts to. Overriding it changes what is fetched without touching
     * the parsing or filtering.
     */
    protected String categoryUrl() {
        return WSUrl.ServiceType.libraryCategory;
    }

    protected int defaultHead() {
        return R.string.library;
    }

    /**
     * Receives the already filtered items and builds the grid's adapter. If it throws, the grid is
     * given a null adapter.
     */
    protected ListAdapter categoryAdapter(ArrayList<JSONObject> items) throws JSONException {
        return new LibraryCategoryGridAdapter(this, libraryCategories(items));
    }

    /**
     * Copies id, title, cat_id_read and notification_id from each item, keeping input order. An
     * item missing any of these fields throws, so no list is returned at all.
     */
    static ArrayList<LibrarycatData> libraryCategories(ArrayList<JSONObject> items) throws JSONException {
        ArrayList<LibrarycatData> catList = new ArrayList<>();
        for (JSONObject item : items) {
            LibrarycatData cat = new LibrarycatData();
            cat.setCat_id(item.getString("id"));
            cat.setCat_title(item.getString("title"));
            cat.setCat_id_read(item.getString("cat_id_read"));
            cat.setNotification_id(item.getString("notification_id"));
            catList.add(cat);
        }
        return catList;
    }

    private void getCategories() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, categoryUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        ArrayList<JSONObject> items = new ArrayList<>();
                        // Stays null when parsing fails, and the grid then shows nothing.
                        ListAdapter adapter = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The language check runs per item, so one reply can hold categories
                            // in every language while only the user's are shown.
                            if (jsonObject.getString("status").equals("200")) {
                                String language = language(cc.loadPrefString_2("lan"));
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    if (dataArray.getJSONObject(i).getString("language").equals(language)) {
                                        items.add(dataArray.getJSONObject(i));
                                    }
                                }
                            } else {
                                Toasty.error(LibraryCategoryActivity.this, jsonObject.getString("message")).show();
                            }
                            // Also runs for a non-200 reply, with an empty list. The grid is then
                            // reset rather than left showing an earlier result.
                            adapter = categoryAdapter(items);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Driven by the filtered item count, not by whether an adapter was built.
                        ln_no_data.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                        gv_category.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toasty.error(LibraryCategoryActivity.this, getString(R.string.ws_error)).show();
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
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /** The "language" field the items of the saved "lan" carry ("en", "gu", "hi"). */
    static String language(String lan) {
        // Any other value maps to "". For example, "gu" gives "Gujarati", while an unrecognised
        // code gives "", so only items with an empty language then match.
        return lan.equals("en") ? "English" : lan.equals("gu") ? "Gujarati" : lan.equals("hi") ? "Hindi" : "";
    }
}
