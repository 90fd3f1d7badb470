/*
 * Shows a short welcome screen after login or registration, then moves on without user input. init
 * starts a falling-rose animation, shows the stored full name and two images, and schedules
 * navigation after a fixed delay on a field Handler. When online it also fetches a festival
 * greeting to show while waiting. onDestroy clears the Handler, so a screen closed early never
 * launches the next one.
 */
package com.gs.garbhsansakar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.waynell.library.DropAnimationView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterLoginRegScreen extends BaseActivity {
    /**
     * Delay in milliseconds before leaving this screen: 3000 is three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    TextView tv_username, tv_greatings;
    CommanClass cc;
    ImageView iv_one, iv_two;
    /**
     * The Handler is created when the activity is constructed, so it posts to the main thread's
     * looper, and onDestroy clears what it holds.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_login_reg_screen);
        init();
    }

    private void init() {
        cc = new CommanClass(AfterLoginRegScreen.this);
        DropAnimationView view = (DropAnimationView) findViewById(R.id.drop_animation_view);
        // The same rose drawable is passed nine times, so every falling item uses that one image.
        view.setDrawables(R.drawable.rose_two, R.drawable.rose_two, R.drawable.rose_two,
                R.drawable.rose_two, R.drawable.rose_two,
                R.drawable.rose_two, R.drawable.rose_two,
                R.drawable.rose_two, R.drawable.rose_two);
        view.startAnimation();
        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_two = (ImageView) findViewById(R.id.iv_two);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_greatings = (TextView) findViewById(R.id.tv_greatings);
        tv_username.setText(cc.loadPrefString("fullname"));
        Glide.with(AfterLoginRegScreen.this)
                .load(R.drawable.gs_mom_two)
                .into(iv_one);
        Glide.with(AfterLoginRegScreen.this)
                .load(R.drawable.logo_new_final)
                .into(iv_two);
        // Navigation is scheduled before the festival request is queued, so the greeting has at
        // most the splash delay to appear before the screen finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isLoginEdit chooses the destination: when true, the first profile-edit screen
                // opens; otherwise the planning home screen opens.
                if (cc.loadPrefBoolean("isLoginEdit")) {
                    Intent intentHome = new Intent(AfterLoginRegScreen.this, EditProfileActivityFirst.class);
                    // NEW_TASK together with CLEAR_TASK removes every earlier activity, so Back
                    // from the next screen does not return here or to login.
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentHome);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                    // finish only schedules closing, so this write still runs; clearing the flag
                    // sends the next visit to the home screen.
                    cc.savePrefBoolean("isLoginEdit", false);
                } else {
                    Intent intentHome = new Intent(AfterLoginRegScreen.this, HomeActivityPlanning.class);
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentHome);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
        // The greeting is optional: offline, no request is made and the greeting view keeps
        // whatever the layout gives it.
        if (cc.isConnectingToInternet()) {
            getFestivalDataWS();
        }
    }

    private void getFestivalDataWS() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                "http://app-service.example/gswebserviceV2/get_fest_data.php", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response:faq data", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A status other than 200 or a parse failure leaves the greeting unchanged and
                    // shows nothing to the user.
                    if (jsonObject.getString("status").equals("200")) {
                        // The Gujarati greeting is always read, whatever language is saved.
                        String festival_text = jsonObject.getString("festival_textGu");
                        tv_greatings.setText(festival_text);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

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

        // With one default retry and the default backoff multiplier of 1, the retry waits 2500 +
        // 2500 × 1 = 5000 ms.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;  //2.5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed
        // navigation, so leaving early starts neither destination.
        handler.removeCallbacksAndMessages(null);
    }
}
