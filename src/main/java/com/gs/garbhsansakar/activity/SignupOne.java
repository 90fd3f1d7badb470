/*
 * Collects the first sign-up page (name, email, password, phone, gender and pregnancy status) and,
 * once every check passes, hands it to SignupTwo as intent extras. init wires the views and
 * listeners, and focus changes drive two early checks. Entering the password field sends the email
 * to the checkEmailExist service through callWS, and entering the phone field checks the password
 * length. The flags isEmail, isPass and isEmailExist are shared by the text watchers, focus
 * listeners and network callback, and decide whether those checks run and whether Next is blocked.
 * nextValidation reruns all checks in a fixed order when Next is pressed.
 */
package com.gs.garbhsansakar.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SignupOne extends BaseActivity {

    Button btn_next;
    ImageView iv_show_pass;
    CommanClass cc;
    /**
     * Toggle state for the show-password icon; each click flips it and swaps the password field's
     * transformation method.
     */
    boolean showPass = false;
    EditText ed_name, ed_email, ed_password, ed_phone;
    String name, email, password, phone;
    RadioGroup rg_gender, rg_section_or, rg_section;
    RadioButton rb_gender, rb_male, rb_female, rb_section_or, rb_info, rb_garbh, rb_section, rb_pre_g;
    /**
     * Texts of the checked gender and pregnancy-status buttons; they go to SignupTwo as the gender
     * and parent_type extras.
     */
    String gender_main, section_main;
    /**
     * Means the email changed since the last parsed server reply, so the next focus on the
     * password field should check it again.
     */
    boolean isEmail = false;
    /**
     * Turns true on the first password edit and is never reset; it arms the password-length check
     * in the phone field's focus listener.
     */
    boolean isPass = false;
    /**
     * Set only by a non-200 reply in callWS; it blocks nextValidation until the email is edited
     * again.
     */
    boolean isEmailExist = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity_one);
        init();
    }

    /**
     * Must run after setContentView, since every findViewById here looks up views in that layout.
     */
    private void init() {
        cc = new CommanClass(this);
        btn_next = (Button) findViewById(R.id.btn_next);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        iv_show_pass = (ImageView) findViewById(R.id.iv_show_pass);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        rg_section_or = (RadioGroup) findViewById(R.id.rg_section_or);
        rg_section = (RadioGroup) findViewById(R.id.rg_section);
        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        rb_info = (RadioButton) findViewById(R.id.rb_info);
        rb_pre_g = (RadioButton) findViewById(R.id.rb_pre_g);
        rb_garbh = (RadioButton) findViewById(R.id.rb_garbh);
        // The defaults are checked before the groups are read, which gives gender_main and
        // section_main their starting texts; the listeners below overwrite them when the user
        // picks another button.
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
                // Only a button that is now checked updates the value, so a report for a button
                // being unchecked leaves gender_main as it was.
                if (isChecked) {
                    gender_main = checkedRadioButton.getText().toString();
                }
            }
        });

        // rg_section_or and rg_section are kept to one choice between them: a pick here clears
        // rb_pre_g or rb_garbh, and a pick in rg_section clears rb_info. section_main takes the
        // text of the latest checked pick in either group.
        rg_section_or.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) rg_section_or.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    section_main = checkedRadioButton.getText().toString();
                    // If rb_pre_g is not checked, rb_garbh is cleared instead, whether or not it
                    // was checked.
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
        iv_show_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPass == false) {
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPass = true;
                } else {
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = false;
                }
            }
        });

        // Only afterTextChanged affects state; the other two callbacks just log.
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("EDITE", "two");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("EDITE", "three");
            }

            // Any edit to the email marks it for a fresh existence check and drops an earlier
            // "already registered" reply. The flag is cleared only once the server reply parses as JSON.
            @Override
            public void afterTextChanged(Editable s) {
                isEmail = true;
                isEmailExist = false;
            }
        });

        // isPass is set before the first change is applied and stays true afterwards, so any
        // password edit arms the phone-field focus check.
        ed_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isPass = true;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The email check runs only when the password field gains focus, the email changed since
        // the last parsed reply, the device is online and the trimmed email is non-empty. An
        // invalid address shows an error and moves focus back to the email field, and a valid one
        // goes to callWS. An empty email is left for nextValidation to report.
        ed_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    if (isEmail) {
                        if (!cc.isConnectingToInternet()) {
                            Toasty.error(SignupOne.this, "No Internet Connection").show();
                        } else {
                            if (!ed_email.getText().toString().trim().equals("")) {
                                if (!AndyUtils.eMailValidation(ed_email.getText().toString().trim())) {
                                    Toasty.error(SignupOne.this, "Please enter valid email").show();
                                    ed_email.requestFocus();
                                } else {
                                    callWS(ed_email.getText().toString().trim());
                                }
                            }
                        }
                    }
                }
            }
        });
        // When the phone field gains focus after any password edit, a short password is flagged.
        // Example: "  abc12  " trims to "abc12" with length 5, so the error shows and focus
        // returns to the password field. An empty password is skipped here and reported by
        // nextValidation.
        ed_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    if (isPass) {
                        if (ed_password.getText().toString().trim().equals("")) {

                        } else {
                            if (ed_password.getText().toString().trim().length() < 6) {
                                Toasty.error(SignupOne.this, "Password length must be 6 character").show();
                                ed_password.requestFocus();
                            }
                        }

                    }
                }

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
     * Reads the four trimmed fields into the shared String fields, then checks them in order. The
     * first failing check shows its message, focuses its field where there is one, and stops.
     * isEmailExist blocks here only if callWS got a non-200 status for the current email, so an
     * email that was never checked passes this test. When every check passes, SignupTwo starts
     * with the values as extras, and the pregnancy status goes under the key parent_type.
     */
    private void nextValidation() {
        name = ed_name.getText().toString().trim();
        email = ed_email.getText().toString().trim();
        password = ed_password.getText().toString().trim();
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
        } else if (isEmailExist) {
            cc.showToast("Email already exits.Please go back to login.");
            ed_email.requestFocus();
        } else if (password.equals("")) {
            cc.showToast("Please enter password");
            ed_password.requestFocus();
        } else if (password.length() < 6) {
            cc.showToast("Password length must be 6 character");
            ed_password.requestFocus();
        } else if (phone.equals("")) {
            cc.showToast("Please enter mobile number");
            ed_phone.requestFocus();
        } else if (gender_main == null) {
            cc.showToast("Please select gender");
        } else if (section_main == null) {
            cc.showToast("Please select pregnancy status");
        } else {
            Intent intentSignup = new Intent(SignupOne.this, SignupTwo.class);
            intentSignup.putExtra("name", name);
            intentSignup.putExtra("email", email);
            intentSignup.putExtra("password", password);
            intentSignup.putExtra("phone", phone);
            intentSignup.putExtra("parent_type", section_main);
            intentSignup.putExtra("gender", gender_main);
            startActivity(intentSignup);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Posts the email as the form parameter email behind a non-cancelable progress dialog. A
     * parsed reply, a JSON parse failure and a network error each dismiss the dialog. isEmail is
     * cleared only after the reply parses, so a failed request or an unparsable reply leaves the
     * email marked for another check on the next password focus.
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
                            isEmail = false;
                            // The status is compared as a string; getString also turns a numeric
                            // 200 into "200". Any other status is treated as the email already
                            // being registered, which stops Next until the email is edited. A missing
                            // status key throws and lands in the catch with no message.
                            if (jsonObject.getString("status").equals("200")) {
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                isEmailExist = true;
                                Toasty.error(SignupOne.this, "Email already exits.Please go back to login.").show();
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
                Toasty.error(SignupOne.this, getString(R.string.ws_error)).show();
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

        // Each attempt waits up to 5 seconds (TimeUnit turns 5 into 5000 ms), after which Volley's
        // default retry count and backoff multiplier apply.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(5),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued through the app-wide AppController queue with the tag Temp.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");
    }

    /**
     * Plays the slide animations in the opposite direction to the forward move to SignupTwo.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
