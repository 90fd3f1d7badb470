/*
 * profileWS serves both steps. onCreate calls it with GET_PROFILE and saving false to fill the
 * form, and the save button calls it with updateprofile and saving true. On a 200 status both
 * paths read "data" and keep its profile_pic in a field. Loading then fills the fields and shows
 * the picture with Glide. Saving hands off to saved, which stores the values in preferences,
 * broadcasts "profile_pic_event" and replaces the task with HomeActivityPlanning. Both requests
 * send the stored user_id and a bearer token, and a non-cancelable progress dialog covers the
 * screen while one runs.
 */
package com.gs.garbhsansakar.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.Const;
import com.gs.garbhsansakar.comman.WSUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

/**
 * The first profile edit after a sign-up: loads the profile, saves the edited name, mobile number and
 * city, tells open screens through "profile_pic_event", then opens the hub.
 */
public class EditProfileActivityFirst extends BaseActivity {

    CommanClass cc;
    ImageView iv_profile_pic;
    EditText ed_fullname, ed_email, ed_mobile, ed_city;
    Button btn_save;
    /**
     * Picture URL from the last successful response; this screen never edits it, and saved stores
     * the value the server returned.
     */
    String profile_pic = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity_first);
        cc = new CommanClass(this);
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        ed_fullname = (EditText) findViewById(R.id.ed_fullname);
        // The email is filled from the loaded profile but is not part of the update request.
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        ed_city = (EditText) findViewById(R.id.ed_city);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, then a non-blank name; the mobile number and city
                // may be sent empty.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(EditProfileActivityFirst.this, getString(R.string.no_internet)).show();
                } else if (ed_fullname.getText().toString().trim().equals("")) {
                    Toasty.error(EditProfileActivityFirst.this, getString(R.string.rg_firstname_val)).show();
                    ed_fullname.requestFocus();
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The stored user_id says whose profile the server updates.
                    params.put("user_id", cc.loadPrefString("user_id"));
                    params.put("fullname", ed_fullname.getText().toString().trim());
                    params.put("mobile_number", ed_mobile.getText().toString().trim());
                    params.put("city_name", ed_city.getText().toString().trim());
                    profileWS(WSUrl.ServiceType.updateprofile, params, true);
                }
            }
        });
        // The load request goes out as soon as the views are bound.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", cc.loadPrefString("user_id"));
        profileWS(Const.ServiceType.GET_PROFILE, params, false);
    }

    /**
     * params is captured and returned as-is from getParams, so the caller's map is the POST body;
     * saving picks what a 200 response does.
     */
    private void profileWS(String url, final Map<String, String> params, final boolean saving) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so it stays until a listener dismisses it; success dismisses before
        // parsing, so a JSON error cannot leave it showing.
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("200")) {
                        JSONObject data = obj.getJSONObject("data");
                        // Read before branching so that both the load path and saved can use the
                        // same value.
                        profile_pic = data.getString("profile_pic");
                        if (saving) {
                            saved(data);
                        } else {
                            // Fields are set one by one, so a missing key partway leaves the
                            // earlier fields filled and the rest as they were.
                            ed_fullname.setText(data.getString("fullname"));
                            ed_email.setText(data.getString("email"));
                            ed_mobile.setText(data.getString("mobile_number"));
                            ed_city.setText(data.getString("city_name"));
                            Glide.with(EditProfileActivityFirst.this).load(profile_pic).into(iv_profile_pic);
                        }
                    } else {
                        Toasty.error(EditProfileActivityFirst.this, obj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(EditProfileActivityFirst.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // The token is read from preferences on every request and sent with a "Bearer "
                // prefix.
                headers.put("Authorization", "Bearer " + cc.loadPrefString("token"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /**
     * Preferences are written before the broadcast, so receivers that read preferences already see
     * the new values.
     */
    private void saved(JSONObject data) throws JSONException {
        cc.savePrefString("fullname", data.getString("fullname"));
        cc.savePrefString("profile_pic", profile_pic);
        cc.savePrefString("mobile_number", data.getString("mobile_number"));
        cc.savePrefString("city_name", data.getString("city_name"));
        // Receivers of "profile_pic_event" get the picture URL and the full name as extras.
        Intent profile = new Intent("profile_pic_event");
        profile.putExtra("profile_pic", profile_pic);
        profile.putExtra("fullname", data.getString("fullname"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(profile);

        Intent intentHome = new Intent(this, HomeActivityPlanning.class);
        // setFlags replaces any flags, then CLEAR_TASK is added; together they drop the back
        // stack, so back from the hub does not return here.
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentHome);
        // Closes this screen after the hub has been started.
        finish();
    }
}
