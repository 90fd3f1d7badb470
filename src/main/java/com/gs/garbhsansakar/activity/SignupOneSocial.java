/*
 * Collects the first sign-up page for an account begun through another login. Name and email
 * arrive from the launching intent and prefill their fields, and the user adds phone, gender and
 * pregnancy status. init wires the views and radio listeners, and the Next button runs
 * nextValidation, which checks the fields in order and starts SignupTwoSocial with the values and
 * the login_type extra passed through unchanged. No password is collected. callWS posts the email
 * to the checkEmailExist service and reports a non-200 status with a toast.
 */
package com.gs.garbhsansakar.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AndyUtils;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupOneSocial extends BaseActivity {

    Button btn_next;
    CommanClass cc;
    EditText ed_name, ed_email, ed_phone;
    String name, email, phone;
    RadioGroup rg_gender, rg_section_or, rg_section;
    RadioButton rb_gender, rb_male, rb_female, rb_section_or, rb_info, rb_garbh, rb_section, rb_pre_g;
    String gender_main, section_main;
    boolean showPass = false;
    boolean isEmail = false;
    boolean isPass = false;
    /**
     * Taken from the launching intent and forwarded as-is to SignupTwoSocial; it is not validated
     * here.
     */
    String login_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_one_social);
        init();
    }

    private void init() {
        cc = new CommanClass(this);
        // name and email are read from the intent and copied into their fields below.
        // nextValidation later replaces both with the trimmed text left in the fields, so the
        // user's edits to the prefilled values are kept.
        name = getIntent().getStringExtra("name");
        email = getIntent().getStringExtra("email");
        login_type = getIntent().getStringExtra("login_type");
        btn_next = (Button) findViewById(R.id.btn_next);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_name.setText(name);
        ed_email.setText(email);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        rg_section_or = (RadioGroup) findViewById(R.id.rg_section_or);
        rg_section = (RadioGroup) findViewById(R.id.rg_section);
        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        rb_info = (RadioButton) findViewById(R.id.rb_info);
        rb_pre_g = (RadioButton) findViewById(R.id.rb_pre_g);
        rb_garbh = (RadioButton) findViewById(R.id.rb_garbh);
        // The defaults are checked before the groups are read, so gender_main and section_main
        // start with those buttons' texts; the listeners below replace them on later picks.
        rb_male.setChecked(true);
        rb_pre_g.setChecked(true);
        int selectedIdGender = rg_gender.getCheckedRadioButtonId();
        int selectedIdSectionOr = rg_section_or.getCheckedRadioButtonId();
        int selectedIdSection = rg_section.getCheckedRadioButtonId();
        rb_gender = (RadioButton) findViewById(selectedIdGender);
        rb_section_or = (RadioButton) findViewById(selectedIdSectionOr);
        rb_section = (RadioButton) findViewById(selectedIdSection);
        gender_main = rb_gender.getText().toString();
        section_main = rb_section.getText().toString();

        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) rg_gender.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    gender_main = checkedRadioButton.getText().toString();
                }
            }
        });

        // A pick here clears rb_pre_g if it is checked, otherwise rb_garbh, and a pick in
        // rg_section clears rb_info, so the two groups act as one choice. section_main takes the
        // latest checked pick. The isChecked tests ignore reports for buttons that are now
        // unchecked.
        rg_section_or.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) rg_section_or.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    section_main = checkedRadioButton.getText().toString();
                    if (rb_pre_g.isChecked()) {
                        rb_pre_g.setChecked(false);
                    } else {
                        rb_garbh.setChecked(false);
                    }
                }
            }
        });
        rg_section.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) rg_section.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    section_main = checkedRadioButton.getText().toString();
                    rb_info.setChecked(false);
                }
            }
        });

        // The watcher is added after the prefill setText calls, so only the user's own edits set
        // isEmail; the flag is cleared only in callWS after a reply parses.
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isEmail = true;
            }
        });

        clickListner();
    }

    private void clickListner() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextValidation();
            }
        });
    }

    /**
     * Checks run in order; the first failure shows its message and, for text fields, moves focus
     * there. Unlike SignupOne there is no password check and no existing-email flag, so a
     * well-formed email and a non-empty phone are enough, given the default radio picks. When all
     * checks pass, SignupTwoSocial starts with the trimmed values, parent_type carrying the
     * pregnancy-status text and login_type the value read in init.
     */
    private void nextValidation() {
        name = ed_name.getText().toString().trim();
        email = ed_email.getText().toString().trim();
        phone = ed_phone.getText().toString().trim();
        if (!cc.isConnectingToInternet()) {
            cc.showToast("No Internet Connection");
        } else if (name.equals("")) {
            cc.showToast("Please enter name");
            ed_name.requestFocus();
        } else if (email.equals("")) {
            cc.showToast("Please enter email");
            ed_email.requestFocus();
        } else if (!AndyUtils.eMailValidation(ed_email.getText().toString().trim())) {
            cc.showToast("Please enter correct email");
            ed_email.requestFocus();
        } else if (phone.equals("")) {
            cc.showToast("Please enter mobile number");
            ed_phone.requestFocus();
        } else if (gender_main == null) {
            cc.showToast("Please select gender");
        } else if (section_main == null) {
            cc.showToast("Please select pregnancy status");
        } else {
            Intent intentSignup = new Intent(SignupOneSocial.this, SignupTwoSocial.class);
            intentSignup.putExtra("name", name);
            intentSignup.putExtra("email", email);
            intentSignup.putExtra("phone", phone);
            intentSignup.putExtra("gender", gender_main);
            intentSignup.putExtra("parent_type", section_main);
            intentSignup.putExtra("login_type", login_type);
            startActivity(intentSignup);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Posts the email under the form key email behind a non-cancelable progress dialog, which the
     * reply, a parse failure or a network error each dismiss. A non-200 status only shows the
     * already-registered toast and sets no flag, so nextValidation is not blocked by it. Each
     * attempt waits up to 5000 ms before Volley's default retries and backoff apply.
     */
    private void callWS(final String email) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait checking email");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                "https://api.example/app/api/checkEmailExist",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response:exits", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Cleared only once the reply parses, so a network error or a non-JSON
                            // reply leaves isEmail set.
                            isEmail = false;
                            if (jsonObject.getString("status").equals("200")) {
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Toasty.error(SignupOneSocial.this, "Email already exits.Please go back to login.").show();
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toasty.error(SignupOneSocial.this, getString(R.string.ws_error)).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                Log.e("request email", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added; the empty map is logged and returned.
                HashMap<String, String> headers = new HashMap<String, String>();
                Log.i("request header", headers.toString());
                return headers;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(5),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared AppController queue with the tag Temp.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Reverses the slide animations used when moving forward to SignupTwoSocial.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
