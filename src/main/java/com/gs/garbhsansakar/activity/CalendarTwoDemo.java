/*
 * Fetches a list of calendar images from a web service and shows them as a two-column poster grid,
 * or shows a no-internet panel instead. init checks connectivity once and only then calls
 * getCalenderDataWS. That method shows a spinner and posts the language code with an Authorization
 * header through the shared Volley queue. On reply it parses each result into an ImagePdf tagged
 * "Calender" for PosterRCAdapter. Every outcome stops the spinner: success, a status other than
 * "200", malformed JSON or a network error, and the three failure paths also show an error toast.
 */
package com.gs.garbhsansakar.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.gs.garbhsansakar.Colors;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.adapter.PosterRCAdapter;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.model.ImagePdf;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarTwoDemo extends BaseActivity
{
    RecyclerView rc_poster;
    ProgressBar progress;
    PosterRCAdapter gPdfAdapter;
    String title_gallery;
    ImageView iv_back;
    ArrayList<ImagePdf> bitmaps;
    TextView tv_title;
    LinearLayout ln_top, ln_no_internet;
    /**
     * Created in init and used both for the connectivity check and for reading the language
     * preference inside getParams.
     */
    CommanClass cc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poster_two_activity);
        init();
    }

    private void init()
    {
        cc = new CommanClass(this);
        title_gallery = getIntent().getStringExtra("title_gallery");
        progress = (ProgressBar) findViewById(R.id.progress);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ln_top = (LinearLayout) findViewById(R.id.ln_top);
        ln_no_internet = (LinearLayout) findViewById(R.id.ln_no_internet);
        rc_poster = (RecyclerView) findViewById(R.id.rc_poster);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Declares that the grid's own size does not depend on its contents, so adapter changes do
        // not force a relayout of the RecyclerView itself.
        rc_poster.setHasFixedSize(true);
        rc_poster.setLayoutManager(layoutManager);
        tv_title.setText(title_gallery);
        bitmaps = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // onBackPressed sets the same transition again after the activity finishes.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        // Connectivity is checked only here at start; with no connection nothing is requested from
        // this screen and only the no-internet panel is shown.
        if (!cc.isConnectingToInternet())
        {
            ln_top.setVisibility(View.INVISIBLE);
            ln_no_internet.setVisibility(View.VISIBLE);
        }
        else
        {
            ln_top.setVisibility(View.VISIBLE);
            ln_no_internet.setVisibility(View.INVISIBLE);
            getCalenderDataWS();
        }
    }

    private void getCalenderDataWS()
    {
        // Animated drawable placed into the progress bar; it is started here and each response
        // path below stops it again.
        final FadingCircle doubleBounce = new FadingCircle();
        doubleBounce.setBounds(100, 100, 100, 100);
        doubleBounce.setColor(Colors.colors[7]);
        progress.setIndeterminateDrawable(doubleBounce);
        doubleBounce.start();
        progress.setVisibility(View.VISIBLE);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "http://webservice.example/gswebserviceV2/get_calender.php", new Response.Listener<String>()
        {

            @Override
            public void onResponse(String response)
            {
                Log.e("response:calender data", response);
                // Starts a new list on each reply, so a repeated response does not append to
                // earlier results.
                bitmaps = new ArrayList<>();

                JSONObject jsonObject;
                try
                {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status is compared as a string, so the service must send "200" in the
                    // "status" field; a missing field throws JSONException and lands in the catch
                    // below.
                    if (status.equals("200"))
                    {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);

                        JSONArray dataArray = jsonObject.getJSONArray("results");
                        // An empty "results" array still reaches the adapter and gives an empty,
                        // visible grid.
                        for (int i = 0; i < dataArray.length(); i++)
                        {
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            ImagePdf td = new ImagePdf();
                            td.setPoster_id(jsonObject1.getString("calender_id"));
                            td.setPoster_url(jsonObject1.getString("calender_url"));
                            // Every item gets the fixed type "Calender", which PosterRCAdapter
                            // receives along with the id and URL.
                            td.setPoster_type("Calender");
                            bitmaps.add(td);
                        }
                        rc_poster.setVisibility(View.VISIBLE);
                        // The adapter is given the application context rather than the activity.
                        gPdfAdapter = new PosterRCAdapter(bitmaps, R.layout.rc_poster_item, getApplicationContext());
                        rc_poster.setAdapter(gPdfAdapter);
                    }
                    else
                    {
                        doubleBounce.stop();
                        progress.setVisibility(View.GONE);
                        rc_poster.setVisibility(View.INVISIBLE);
                        // Reading "message" can itself throw if the field is absent; that falls
                        // into the catch and shows the generic ws_error toast instead.
                        Toasty.error(CalendarTwoDemo.this, jsonObject.getString("message")).show();
                    }

                }
                catch (JSONException e1)
                {
                    // Unlike the non-200 path, the grid's visibility is left as it was.
                    e1.printStackTrace();
                    doubleBounce.stop();
                    progress.setVisibility(View.GONE);
                    Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();
                }

            }

        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {

                // Network failures and HTTP error replies both end here, without touching the
                // grid.
                doubleBounce.stop();
                progress.setVisibility(View.GONE);
                Toasty.error(CalendarTwoDemo.this, getString(R.string.ws_error)).show();

            }
        })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                // Maps the stored code to the service's capitalised form, e.g. "gu" to "Gu"; any
                // other value sends no lang parameter at all.
                if (cc.loadPrefString_2("lan").equals("en"))
                {
                    params.put("lang", "En");
                }
                else if (cc.loadPrefString_2("lan").equals("gu"))
                {
                    params.put("lang", "Gu");
                }
                else if (cc.loadPrefString_2("lan").equals("hi"))
                {
                    params.put("lang", "Hi");
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Sent on this request as an Authorization header.
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the app-wide Volley queue under the tag "Temp"; Volley calls the listeners
        // above on the main thread.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out animation applies to this finishing activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
