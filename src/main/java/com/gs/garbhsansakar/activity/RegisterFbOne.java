/*
 * Collects the remaining sign-up details for a user whose first name, last name and email arrive
 * as extras in the launching intent, checks them, asks for a referral code in a modal dialog, and
 * posts everything to a sign-up endpoint with login_with set to "FB". init wires the views,
 * prefills name and email, and starts an asynchronous fetch of the Firebase instance token into
 * fcm_id. signupValidation fills the shared String fields that the dialog buttons later hand to
 * registerWS. On a "200" status the returned user record is written to preferences, the login flag
 * is set, and the task is replaced by AfterLoginRegScreen.
 */
package com.gs.garbhsansakar.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.AndyUtils;
import com.gs.garbhsansakar.comman.AppController;
import com.gs.garbhsansakar.comman.CommanClass;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFbOne extends BaseActivity {

    Button btn_next;

    ImageView iv_back,iv_show_pass;
    EditText ed_email, ed_password, ed_mobile, ed_fullname;
    /**
     * Filled by signupValidation and read when a dialog button calls registerWS; section_main is
     * also rewritten by both radio-group listeners whenever a button is picked.
     */
    String fullname, email, password, mobile, city, email_login,section_main;
    EditText ed_city;
    String ref_code;
    Dialog dialog2;
    CommanClass cc;

    /**
     * Starts empty and is replaced only when the token callback fires, so a registration sent
     * before that posts an empty fcm_id.
     */
    String fcm_id = "";
    String android_id;
    TextView tv_back_login;

    CheckBox ch_licence;
    TextView tv_licence;

    RadioButton rb_info,rb_pre_g,rb_garbh,rb_section_or,rb_section;
    RadioGroup rg_section,rg_section_or;

    String fname;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.register_activity);
        init();
    }

    private void init() {

        Toasty.Config.getInstance().setTextColor(Color.WHITE).apply();

        cc=new CommanClass(this);

        // A missing extra becomes the text "null" through string concatenation, so with both names
        // absent the field is prefilled with "null null".
        fname=getIntent().getStringExtra("firstname")+" "+getIntent().getStringExtra("lastname");
        email_login=getIntent().getStringExtra("email");

        // Sent to the server as device_id.
        android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

        // Registering with the activity scopes the listener to it, so the callback is dropped once
        // the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( this,  new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                fcm_id = instanceIdResult.getToken();
                Log.e("newToken",fcm_id);
            }
        });

        rg_section_or=(RadioGroup)findViewById(R.id.rg_section_or);
        rg_section=(RadioGroup)findViewById(R.id.rg_section);
        iv_show_pass=(ImageView)findViewById(R.id.iv_show_pass);
        ch_licence=(CheckBox)findViewById(R.id.ch_licence);
        tv_licence=(TextView)findViewById(R.id.tv_licence);
        rb_info=(RadioButton)findViewById(R.id.rb_info);
        rb_pre_g=(RadioButton)findViewById(R.id.rb_pre_g);
        rb_garbh=(RadioButton)findViewById(R.id.rb_garbh);
        rb_pre_g.setChecked(true);

        int selectedIdSectionOr = rg_section_or.getCheckedRadioButtonId();
        int selectedIdSection = rg_section.getCheckedRadioButtonId();

        rb_section_or = (RadioButton) findViewById(selectedIdSectionOr);
        rb_section = (RadioButton) findViewById(selectedIdSection);
        // Seeds section_main from whichever button is checked in rg_section at startup, so the
        // section check in signupValidation can pass even if the user never touches either group.
        section_main=rb_section.getText().toString();

        iv_back = (ImageView) findViewById(R.id.iv_back);

        btn_next = (Button) findViewById(R.id.btn_next);

        ed_fullname = (EditText) findViewById(R.id.ed_fullname);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        ed_city = (EditText) findViewById(R.id.ed_city);

        // The two groups act as one choice: a pick here clears a button from the other group, and
        // the pick in rg_section below clears rb_info. Each listener stores the picked button's
        // text as section_main, and only a button that is now checked updates it.
        rg_section_or.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = (RadioButton) rg_section_or.findViewById(i);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked)
                {
                    section_main=checkedRadioButton.getText().toString();
                    // Example: with rb_pre_g checked, picking an option here unchecks rb_pre_g;
                    // otherwise rb_garbh is unchecked whether or not it was checked.
                    if(rb_pre_g.isChecked())
                    {
                        rb_pre_g.setChecked(false);
                    }else {
                        rb_garbh.setChecked(false);
                    }
                }
            }
        });

        rg_section.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = (RadioButton) rg_section.findViewById(i);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked)
                {
                    section_main=checkedRadioButton.getText().toString();
                    rb_info.setChecked(false);

                }
            }
        });


        ed_fullname.setText(fname);
        ed_email.setText(email_login);

        // Called last, after every view used by the listeners has been looked up.
        clickListner();
    }


    private void clickListner()
    {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same transition is set again by onBackPressed after the activity finishes.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                onBackPressed();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signupValidation();
            }
        });

        tv_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the agreement document in whichever installed app handles ACTION_VIEW for
                // this URI.
                Intent browse_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/gswebservice/LICENSEDAGREEMENT.pdf"));
                startActivity(browse_intent);

            }
        });
    }


    /**
     * Reads and trims all five inputs into the shared fields, then runs the checks in a fixed
     * order and stops at the first failure, showing a toast and focusing the field where there is
     * one. City is read but never checked, so an empty city is sent as is. The referral dialog
     * opens only when every check passes.
     */
    private void signupValidation()
    {

        fullname = ed_fullname.getText().toString().trim();
        email = ed_email.getText().toString().trim();
        password = ed_password.getText().toString().trim();
        mobile = ed_mobile.getText().toString().trim();
        city = ed_city.getText().toString().trim();


        Log.e("SECTION",section_main);

        if (!cc.isConnectingToInternet()) {
            Toasty.error(this, getString(R.string.no_internet)).show();

        } else if (fullname.equals("")) {
            Toasty.error(this, getString(R.string.rg_firstname_val)).show();
            ed_fullname.requestFocus();
        } else if (email.equals("")) {
            Toasty.error(this, getString(R.string.rg_email_val)).show();
            ed_email.requestFocus();
        } else if (!AndyUtils.eMailValidation(email)) {
            Toasty.error(this, getString(R.string.rg_email_val2)).show();
            ed_email.requestFocus();
        }  else if (password.equals("")) {
            Toasty.error(this, getString(R.string.rg_password_val)).show();
            ed_password.requestFocus();
        }else if (mobile.equals("")) {
            Toasty.error(this, getString(R.string.rg_mobile_val)).show();
            ed_mobile.requestFocus();
        } else if (section_main==null) {
            Toasty.error(this, getString(R.string.rg_status_val)).show();

        }else if (!ch_licence.isChecked()) {
            Toasty.error(this, getString(R.string.rg_agreement_val)).show();

        }else {
            enterRefferalcodeDialog();
        }
    }


    /**
     * The dialog is not cancelable, so the user leaves it only through submit or close; both call
     * registerWS, close with an empty referral code and submit only with a non-empty one. It is
     * kept in dialog2 so the success callback can dismiss it.
     */
    private void enterRefferalcodeDialog() {

        dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(false);
        dialog2.setContentView(R.layout.referel_code_dialog);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width is six sevenths of the screen using integer math: on a 1080 px wide screen, 6 *
        // 1080 / 7 = 6480 / 7 = 925 px.
        dialog2.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn_submit = (Button) dialog2.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialog2.findViewById(R.id.btn_close);

        final EditText ed_code = (EditText) dialog2.findViewById(R.id.ed_code);


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ref_code = ed_code.getText().toString().trim();

                // Connectivity is checked again because it may have changed since validation; the
                // close button skips this check.
                if (!cc.isConnectingToInternet()) {
                    Toasty.error(RegisterFbOne.this, "No Internet connection").show();

                } else if(ref_code.equals("")){

                    Toasty.error(RegisterFbOne.this, "Please enter referral code").show();


                }else{
                    registerWS(fullname,email,password,mobile,city,section_main,ref_code);
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local shadows the field, so the field keeps any value an earlier submit
                // attempt stored.
                String ref_code="";

                registerWS(fullname,email,password,mobile,city,section_main,ref_code);
            }
        });

        dialog2.show();
    }


    /**
     * Shows a blocking progress dialog, queues a form POST through the app-wide Volley queue, and
     * handles the reply on the main thread. The parameters shadow the fields of the same names,
     * but android_id and fcm_id are still read from fields when Volley builds the body.
     */
    private void registerWS(final String fullname, final String email, final String password, final String mobile, final String city, final String section_main, final String ref_code) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, "https://api.example/gswebserviceV2/new_sign_up.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response:register data", response);

                // Dismissed before parsing, so a JSONException below only prints a stack trace
                // with no toast and leaves the referral dialog open.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);

                    // Status is compared as the string "200"; any other value shows the server
                    // message and keeps the referral dialog open for another try.
                    if (obj.getString("status").equals("200")) {

                        JSONObject data=obj.getJSONObject("data");

                        dialog2.dismiss();

                        Intent intentHome = new Intent(RegisterFbOne.this,AfterLoginRegScreen.class);
                        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Closing all the Activities
                        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The login flag is saved before the next screen is started.
                        cc.savePrefBoolean("isLogin",true);

                        startActivity(intentHome);
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        // The preference writes below still run in this same callback, since
                        // neither startActivity nor finish stops the method.
                        finish();

                        // This local joins the server's first and last names and shadows the
                        // fullname parameter.
                        String fullname=data.getString("firstname")+" "+data.getString("lastname");



                        // Each key is read with getString, so one missing key throws, skipping the
                        // writes after it and the success toast.
                        cc.savePrefString("user_id",data.getString("user_id"));
                        cc.savePrefString("fullname",fullname);
                        cc.savePrefString("profile_pic",data.getString("profile_pic"));
                        cc.savePrefString("email",data.getString("email"));
                        cc.savePrefString("mobile_number",data.getString("mobile_number"));
                        cc.savePrefString("state_name",data.getString("state_name"));
                        cc.savePrefString("city_name",data.getString("city_name"));
                        cc.savePrefString("country_name",data.getString("country_name"));
                        cc.savePrefString("gender",data.getString("gender"));
                        cc.savePrefString("section_type",data.getString("section_type"));
                        cc.savePrefString("ref_code",data.getString("ref_code"));


                        Toasty.success(RegisterFbOne.this, "Signup Successfull").show();



                    }else {

                        // A reply without a message key throws here and is caught below.
                        Toasty.error(RegisterFbOne.this,obj.getString("message")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network failure, timeout or an HTTP error status; only the progress
                // dialog is closed and the referral dialog stays up.
                progressDialog.dismiss();
                Toasty.error(RegisterFbOne.this, getString(R.string.ws_error)).show();
            }
        }) {

            // Volley calls this while encoding the POST body, sending the map as form fields.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to sign-up url
                Map<String, String> params = new HashMap<>();
                params.put("fullname", fullname);
                params.put("email", email);
                params.put("password", password);
                params.put("mobile_number",mobile);
                params.put("city_name",city);
                params.put("section_type",section_main);
                params.put("profile_pic","");
                params.put("device_type","Android");
                params.put("device_id",android_id);
                params.put("fcm_id", fcm_id);
                params.put("ios_id","");
                params.put("login_status","Yes");
                params.put("login_with","FB");
                params.put("ref_code",ref_code);


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_TOKEN");

                return headers;

            }

        };
        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "Temp".
        AppController.getInstance().addToRequestQueue(jsonObjReq, "Temp");


    }


    /**
     * super finishes the activity first; the slide animation set afterwards applies to that exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }




}
