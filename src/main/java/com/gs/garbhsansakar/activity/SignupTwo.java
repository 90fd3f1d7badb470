/*
 * Drives a three-level place picker in which each spinner's selection fetches the next level's
 * list. Once all three are chosen, it posts the sign-up fields from the launching intent with the
 * chosen place names, referral code and device type. The id lists run parallel to the spinner
 * entries, so a selected position indexes straight to the id sent as the next level's parent.
 * signupParams, signupUrl and signedUp are overridable steps, while validation and the request
 * itself are shared. On success the profile is stored, the login flag set, and the task replaced
 * by the welcome screen.
 */
package com.gs.garbhsansakar.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.comman.WSUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import es.dmoral.toasty.Toasty;

/**
 * Signup step two: country, state and city (each list loads after the one before is picked), a
 * referral code and the licence, then the account is created with what step one collected. The
 * reply's user_id, token and profile are saved and the welcome screen follows.
 */
public class SignupTwo extends BaseActivity {

    CommanClass cc;
    ImageView iv_back;
    Spinner sp_country, sp_state, sp_city;
    EditText ed_ref_code;
    CheckBox ch_licence;
    Button btn_signup;
    /**
     * Each list runs parallel to its spinner: entry i of the country or state spinner has id i
     * here. Cities keep no id list because only their names are posted.
     */
    ArrayList<String> countryIds = new ArrayList<>(), stateIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_two);
        cc = new CommanClass(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        sp_country = (Spinner) findViewById(R.id.sp_country);
        sp_state = (Spinner) findViewById(R.id.sp_state);
        sp_city = (Spinner) findViewById(R.id.sp_city);
        ed_ref_code = (EditText) findViewById(R.id.ed_ref_code);
        ch_licence = (CheckBox) findViewById(R.id.ch_licence);
        btn_signup = (Button) findViewById(R.id.btn_signup);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Picking a country reloads the states. When the new state list fills, the spinner selects
        // its first entry, and that selection in turn loads the cities.
        sp_country.setOnItemSelectedListener(new Picked() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadPlaces(WSUrl.ServiceType.getstate, "country_id", countryIds.get(position), "state_id", "state_name", sp_state, stateIds);
            }
        });
        sp_state.setOnItemSelectedListener(new Picked() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // City ids go into a throwaway list that nothing reads again.
                loadPlaces(WSUrl.ServiceType.getcity, "state_id", stateIds.get(position), "city_id", "city_name", sp_city, new ArrayList<String>());
            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signupValidation();
            }
        });
        // Countries load first and have no parent. The empty parentKey makes loadPlaces post no
        // parameters.
        loadPlaces(WSUrl.ServiceType.getcountry, "", "", "country_id", "country_name", sp_country, countryIds);
    }

    /** Fills the spinner with the names the endpoint lists for the parent's id, keeping their ids. */
    private void loadPlaces(String url, final String parentKey, final String parentId, final String idKey, final String nameKey,
                            final Spinner spinner, final ArrayList<String> ids) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<String> names = new ArrayList<>();
                // The ids are cleared before parsing, so they never mix with an earlier parent's
                // list. The spinner's names are always replaced, even by an empty list when the
                // status is not 200 or parsing fails.
                ids.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("200")) {
                        JSONArray data = obj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            // Ids and names are added in the same pass, keeping spinner position i
                            // aligned with ids.get(i).
                            ids.add(data.getJSONObject(i).getString(idKey));
                            names.add(data.getJSONObject(i).getString(nameKey));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                spinner.setAdapter(new ArrayAdapter<>(SignupTwo.this, android.R.layout.simple_spinner_dropdown_item, names));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure neither the spinner nor its ids are touched, so they still
                // match each other.
                Toasty.error(SignupTwo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                if (!parentKey.equals("")) {
                    params.put(parentKey, parentId);
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    private void signupValidation() {
        // Checks run in order: connection, all three places chosen, licence ticked. The first
        // failing check shows its message and nothing is sent.
        if (!cc.isConnectingToInternet()) {
            Toasty.error(this, getString(R.string.no_internet)).show();
        } else if (sp_country.getSelectedItem() == null || sp_state.getSelectedItem() == null || sp_city.getSelectedItem() == null) {
            // Reached whenever any spinner has no entries, for example a state whose city list
            // came back empty.
            Toasty.error(this, getString(R.string.rg_place_val)).show();
        } else if (!ch_licence.isChecked()) {
            Toasty.error(this, getString(R.string.rg_agreement_val)).show();
        } else {
            Map<String, String> params = signupParams();
            // Place names, not ids, are sent. The referral code is trimmed and may be empty.
            params.put("country", sp_country.getSelectedItem().toString());
            params.put("state", sp_state.getSelectedItem().toString());
            params.put("city", sp_city.getSelectedItem().toString());
            params.put("ref_code", ed_ref_code.getText().toString().trim());
            params.put("device_type", "Android");
            signupWS(params);
        }
    }

    /** What step one collected, as the sign-up endpoint takes it. */
    protected Map<String, String> signupParams() {
        // Each value comes from the intent extra of the same name. A missing extra yields null and
        // is put as null.
        Map<String, String> params = new HashMap<>();
        params.put("name", getIntent().getStringExtra("name"));
        params.put("email", getIntent().getStringExtra("email"));
        params.put("password", getIntent().getStringExtra("password"));
        params.put("phone", getIntent().getStringExtra("phone"));
        params.put("gender", getIntent().getStringExtra("gender"));
        params.put("parent_type", getIntent().getStringExtra("parent_type"));
        return params;
    }

    /**
     * Overriding this changes only where the sign-up is posted; the parameters and reply handling
     * stay the same.
     */
    protected String signupUrl() {
        return WSUrl.ServiceType.signup;
    }

    private void signupWS(final Map<String, String> params) {
        // The dialog cannot be cancelled, so the user waits until one of the two listeners
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, signupUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response:signup", response);
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("200")) {
                        JSONObject data = obj.getJSONObject("data");
                        // Each of these twelve keys is copied from data into preferences under the
                        // same name. A key missing from data throws, which leaves the earlier keys
                        // saved and skips the login flag and the navigation.
                        for (String key : new String[]{"user_id", "token", "fullname", "profile_pic", "email", "mobile_number",
                                "state_name", "city_name", "country_name", "gender", "section_type", "ref_code"}) {
                            cc.savePrefString(key, data.getString(key));
                        }
                        cc.savePrefBoolean("isLogin", true);
                        // Runs after every preference above is written, so an override can read
                        // the stored profile.
                        signedUp();
                        Intent intentHome = new Intent(SignupTwo.this, AfterLoginRegScreen.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // the welcome screen cannot return to either sign-up step.
                        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intentHome);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        finish();
                    } else {
                        Toasty.error(SignupTwo.this, obj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(SignupTwo.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends the map built in signupValidation unchanged.
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Temp");
    }

    /** Called once the account exists, before the welcome screen opens. */
    protected void signedUp() {
    }

    /** A spinner listener that ignores an empty selection. */
    abstract static class Picked implements AdapterView.OnItemSelectedListener {
        /**
         * Losing a selection triggers nothing, so the spinners below keep their current entries.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
