/*
 * Posts the saved user id and a language name to the quotes endpoint and lists each returned quote
 * through QuotesAdapter. The request goes out once, at creation, and only when a connection is
 * reported. Every reply, good or bad, replaces the list's adapter and sets the no-data text from
 * how many quotes were parsed.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gs.garbhsansakar.adapter.QuotesAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;
import com.gs.garbhsansakar.model.PdfData;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily quotes in the user's language.
 */
public class QuotesActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_head, tv_no_data;
    RecyclerView rc_list;
    ProgressBar progress;
    CommanClass cc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        cc = new CommanClass(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        progress = (ProgressBar) findViewById(R.id.progress);
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        // The "head" extra replaces the default title only when it is present.
        tv_head.setText(getIntent().hasExtra("head") ? getIntent().getStringExtra("head") : getString(R.string.tile_quotes));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (!cc.isConnectingToInternet())
            Toasty.error(this, getString(R.string.no_internet)).show();
        else
            getQuotes();
    }

    private void getQuotes() {
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, WSUrl.ServiceType.quotes,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progress.setVisibility(View.GONE);
                        ArrayList<PdfData> quotesList = new ArrayList<>();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.getString("status").equals("200")) {
                                JSONArray jArray = jObj.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObj2 = jArray.getJSONObject(i);
                                    // Each quote reuses PdfData, with the quote text as its title
                                    // and an empty link.
                                    quotesList.add(new PdfData(jObj2.getString("quote"), ""));
                                }
                            } else if (!jObj.getString("status").equals("404")) {
                                // A 404 status shows no toast and ends in the no-data text. Any
                                // other non-200 status also shows the server's message.
                                cc.showToast(jObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Counts only the quotes parsed before any JSON error, so a reply that
                        // fails partway still lists the entries before the bad one.
                        tv_no_data.setVisibility(quotesList.isEmpty() ? View.VISIBLE : View.GONE);
                        rc_list.setAdapter(new QuotesAdapter(quotesList, R.layout.rc_quotes_item, QuotesActivity.this));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure leaves the previous adapter in place and does not change the
                // no-data text.
                progress.setVisibility(View.GONE);
                cc.showToast(getString(R.string.ws_error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String lan = cc.loadPrefString_2("lan");
                params.put("user_id", cc.loadPrefString("user_id"));
                // Same mapping as the quiz: gu becomes Gujarati, hi becomes Hindi, and everything
                // else is sent as English.
                params.put("language", lan.equals("gu") ? "Gujarati" : lan.equals("hi") ? "Hindi" : "English");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Read from preferences on every request rather than kept in a field.
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
}
