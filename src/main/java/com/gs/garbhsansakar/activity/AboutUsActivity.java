/*
 * Fetches the about-us text for the saved language and renders it as HTML in a single TextView. On
 * creation the views are bound; when online a spinner shows and the language code is posted, and
 * when offline only the no-internet panel shows. A 200 reply fills the text view, while a non-200
 * status, malformed JSON or a network error stops the spinner and shows an error toast.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsansakar.Colors;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.utils.CustomTagHandler;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

    ImageView iv_back;
    LinearLayout ln_top, ln_no_internet;
    ProgressBar progress;
    CommanClass cc;
    TextView tv_about_content;
    /**
     * Keeps the last text read from the reply, so its value carries over between entries of the
     * result loop and between responses.
     */
    String about_us_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        init();
    }

    private void init() {
        cc = new CommanClass(AboutUsActivity.this);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_about_content = (TextView) findViewById(R.id.tv_about_content);

        // Connectivity is checked once, at creation; opening this screen offline leaves the
        // no-internet panel in place with no later request from this class.
        if (!cc.isConnectingToInternet()) {
            ln_top.setVisibility(LinearLayout.INVISIBLE);
            ln_no_internet.setVisibility(LinearLayout.VISIBLE);
        } else {
            ln_no_internet.setVisibility(LinearLayout.INVISIBLE);
            ln_top.setVisibility(LinearLayout.VISIBLE);
            getAboutDataWS();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
    }

    private void getAboutDataWS() {
        // The spinner is local and captured by the listeners, so each call stops its own drawable.
        FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://app-service.example/gswebserviceV2/get_about_us.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The full reply is logged at error level before parsing.
                Log.e("response:about data", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString accepts a numeric or text 200. A non-200 reply toasts its message
                    // field, and if that field is missing the catch shows the generic error
                    // instead.
                    if (jsonObject.getString("status").equals("200")) {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        // This endpoint's array key is results, while the course endpoint uses
                        // result; a reply without this key goes to the catch and the generic
                        // toast.
                        JSONArray dataArray = jsonObject.getJSONArray("results");
                        // Each entry overwrites the text view, so with several entries only the
                        // last one stays visible; an empty array leaves the view as the layout set
                        // it.
                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            // The language code is read again for each branch and each entry; an
                            // unmatched code leaves about_us_content as it was before this entry.
                            if (cc.loadPrefString_2("lan").equals("en")) {
                                about_us_content = jsonObject1.getString("about_contentEn");
                            } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                about_us_content = jsonObject1.getString("about_contentGu");
                            } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                about_us_content = jsonObject1.getString("about_contentHi");
                            }
                            // No image getter is passed, and tags that Html does not handle itself
                            // are passed to CustomTagHandler.
                            tv_about_content.setText(Html.fromHtml(about_us_content, null, new CustomTagHandler()));
                        }
                    } else {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(AboutUsActivity.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doubleBounce.stop();
                    progress.setVisibility(View.GONE);
                    Toasty.error(AboutUsActivity.this,
                            getString(R.string.ws_error)).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(AboutUsActivity.this,
                        getString(R.string.ws_error)).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                if (cc.loadPrefString_2("lan").equals("en")) {
                    params.put("lang", "En");
                } else if (cc.loadPrefString_2("lan").equals("gu")) {
                    params.put("lang", "Gu");
                } else if (cc.loadPrefString_2("lan").equals("hi")) {
                    params.put("lang", "Hi");
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only the header names are logged, not the Authorization value.
                headers.put("Authorization", "YOUR_AUTHORIZATION_KEY");
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };

        // DefaultRetryPolicy adds the current timeout times the multiplier on each retry, so a
        // zero start stays zero.
        int socketTimeout = 0;  //0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The request uses the same Temp tag as the other screens in this package.
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    public void onBackPressed() {
        // The slide is applied after super so it covers this activity's exit; the back arrow sets
        // it once before calling here as well.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
