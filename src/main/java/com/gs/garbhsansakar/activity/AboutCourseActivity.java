/*
 * Shows the course outline as a vertical timeline built from a web service reply. On creation it
 * binds the views, then either shows the offline panel or posts the saved language code and waits
 * for the reply. The reply's result array becomes one TimelineRow per entry, titled in the chosen
 * language, and the list gets a TimelineViewAdapter over those rows. Each failure path, whether a
 * non-200 status, malformed JSON or a network error, stops the spinner, hides the progress bar and
 * shows an error toast.
 */
package com.gs.garbhsansakar.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.qap.ctimelineview.TimelineRow;
import org.qap.ctimelineview.TimelineViewAdapter;

public class AboutCourseActivity extends BaseActivity {

    ImageView iv_back;
    LinearLayout ln_top, ln_no_internet;
    ProgressBar progress;
    CommanClass cc;
    ListView myListView;
    /**
     * Replaced with a new list on every response, so rows from an earlier reply never mix with a
     * later one.
     */
    ArrayList<TimelineRow> timelineRowsList;
    TextView tv_no_course;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_course_activity);
        // init must run after setContentView, because findViewById looks views up in that layout
        // and would return null before it is set.
        init();
    }

    private void init() {
        cc = new CommanClass(AboutCourseActivity.this);
        progress = (ProgressBar) findViewById(R.id.progress);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        tv_no_course = (TextView) findViewById(R.id.tv_no_course);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        myListView = (ListView) findViewById(R.id.timeline_listView);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The same slide is set again in onBackPressed, so the arrow and the system Back
                // key leave with the same left-to-right animation.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });
        // Connectivity is checked only once, at creation; a screen opened offline keeps the
        // no-internet panel, since nothing in this class requests the data later.
        if (!cc.isConnectingToInternet()) {
            ln_no_internet.setVisibility(LinearLayout.VISIBLE);
            ln_top.setVisibility(LinearLayout.INVISIBLE);

        } else {
            ln_no_internet.setVisibility(LinearLayout.INVISIBLE);
            ln_top.setVisibility(LinearLayout.VISIBLE);
            getAboutCourseWS();
        }
    }

    private void getAboutCourseWS() {
        // The spinner is a local captured by the listeners below, so each call stops only the
        // drawable it started.
        FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);
        // The form body comes from getParams and the headers from getHeaders; Volley calls both
        // when it sends the request and delivers the reply on the main thread.
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "http://app-service.example/gswebserviceV2/get_about_course.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response body is written to the log at error level.
                Log.e("response:course data", response);
                timelineRowsList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString converts a numeric status to text, so both 200 and "200" pass. Any
                    // other status goes to the else branch, and if that reply has no message field
                    // the JSONException lands in the catch and the generic error toast is shown.
                    if (jsonObject.getString("status").equals("200")) {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        // A missing result key also throws into the catch, after the spinner has
                        // already been stopped here.
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            // The row id is the array index, so Hindi rows that are skipped leave
                            // gaps: with index 1 untitled, the ids run 0, 2, 3.
                            TimelineRow myRow = new TimelineRow(i);
                            // The language code is read from preferences again in each branch. An
                            // English or Gujarati row is added even with an empty title, and a
                            // code other than en, gu or hi sets no title while still adding the
                            // row.
                            if (cc.loadPrefString_2("lan").equals("en")) {
                                myRow.setTitle(jsonObject1.getString("ab_TitleEn"));
                            } else if (cc.loadPrefString_2("lan").equals("gu")) {
                                myRow.setTitle(jsonObject1.getString("ab_TitleGu"));
                            } else if (cc.loadPrefString_2("lan").equals("hi")) {
                                // An untitled row is skipped; the note shows only while no
                                // row has a Hindi title.
                                if (jsonObject1.getString("ab_TitleHi").equals("")) {
                                    if (timelineRowsList.isEmpty()) {
                                        myListView.setVisibility(View.GONE);
                                        tv_no_course.setVisibility(View.VISIBLE);
                                    }
                                    continue;
                                } else {
                                    tv_no_course.setVisibility(View.GONE);
                                    myListView.setVisibility(View.VISIBLE);
                                    myRow.setTitle(jsonObject1.getString("ab_TitleHi"));
                                }
                            }
                            // Every row gets the same icon, colors and sizes, so only the title
                            // differs between rows.
                            myRow.setDescription("");
                            // The icon is decoded into a new bitmap on every pass of the loop
                            // rather than once.
                            myRow.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.icc_course));
                            myRow.setBellowLineColor(Color.parseColor("#fb8106"));
                            myRow.setBellowLineSize(4);
                            myRow.setImageSize(30);
                            myRow.setBackgroundColor(Color.parseColor("#bab9b9"));
                            myRow.setBackgroundSize(50);
                            myRow.setTitleColor(Color.parseColor("#39393a"));
                            myRow.setDescriptionColor(Color.parseColor("#6F726E"));
                            timelineRowsList.add(myRow);
                        }

                        // The adapter is set even when no row was added, which leaves an empty
                        // list; the no-course note is shown only from the Hindi branch.
                        ArrayAdapter<TimelineRow> myAdapter = new TimelineViewAdapter(AboutCourseActivity.this
                                , 0, timelineRowsList, false);
                        myListView.setAdapter(myAdapter);
                    } else {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        Toasty.error(AboutCourseActivity.this, jsonObject.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doubleBounce.stop();
                    progress.setVisibility(View.GONE);
                    Toasty.error(AboutCourseActivity.this,
                            getString(R.string.ws_error)).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyError covers timeouts, connection failures and non-2xx HTTP responses, and
                // all of them get the same generic message.
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(AboutCourseActivity.this,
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
                headers.put("Authorization", "YOUR_AUTHORIZATION_KEY");
                Log.i("request header", headers.keySet().toString());
                return headers;
            }
        };

        // DefaultRetryPolicy grows the timeout by adding the current timeout times the multiplier,
        // so a zero start stays zero on each of the DEFAULT_MAX_RETRIES retries.
        int socketTimeout = 0;  //0 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The three screens here all queue their requests under the same tag, Temp.
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super so it applies to this activity's exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
