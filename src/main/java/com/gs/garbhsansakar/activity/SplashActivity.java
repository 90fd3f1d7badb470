/*
 * Shows a language picker and, once a language is saved, sends the user on. Choosing a language
 * stores it under "lan". A user with the "isLogin" flag then goes to HomeActivityPlanning; anyone
 * else sees the sign-up panel in place of the picker. Plain sign-up opens SignupOne. A Facebook
 * sign-in opens RegisterFbOne with the name split into first and last name. A Google sign-in opens
 * SignupOneSocial with the whole name and a login_type extra.
 */
package com.gs.garbhsansakar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;

import signin.SocialSignIn;

/**
 * The start: the user picks English, Gujarati or Hindi (saved as "lan"), then a signed-in user goes
 * to the hub and a new one chooses how to sign up.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference helper: "lan" is read and written through the _2 string methods, "isLogin"
     * through loadPrefBoolean.
     */
    CommanClass cc;
    LinearLayout ln_language, ln_signup;
    Button btn_english, btn_gujarati, btn_hindi, btn_sign_up, btn_facebook, btn_google;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        cc = new CommanClass(this);
        ln_language = (LinearLayout) findViewById(R.id.ln_language);
        ln_signup = (LinearLayout) findViewById(R.id.ln_signup);
        btn_english = (Button) findViewById(R.id.btn_english);
        btn_gujarati = (Button) findViewById(R.id.btn_gujarati);
        btn_hindi = (Button) findViewById(R.id.btn_hindi);
        btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
        btn_facebook = (Button) findViewById(R.id.btn_facebook);
        btn_google = (Button) findViewById(R.id.btn_google);
        btn_english.setOnClickListener(this);
        btn_gujarati.setOnClickListener(this);
        btn_hindi.setOnClickListener(this);
        btn_sign_up.setOnClickListener(this);
        btn_facebook.setOnClickListener(this);
        btn_google.setOnClickListener(this);

        // Skips the picker only when a language is already stored and the login flag is set; if
        // either is missing, the screen stays up and waits for a button.
        if (!cc.loadPrefString_2("lan").equals("") && cc.loadPrefBoolean("isLogin")) {
            openHome();
        }
    }

    /**
     * Each of the six buttons has its own case; the three language buttons differ only in the code
     * they pass to pickLanguage.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_english:
                pickLanguage("en");
                break;
            case R.id.btn_gujarati:
                pickLanguage("gu");
                break;
            case R.id.btn_hindi:
                pickLanguage("hi");
                break;
            case R.id.btn_sign_up:
                startActivity(new Intent(this, SignupOne.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.btn_facebook:
                SocialSignIn.signIn(this, "Facebook", new SocialSignIn.Callback() {
                    @Override
                    public void onSignedIn(String name, String email) {
                        // Splits at the first space only, e.g. "Ann Lee Roy" gives firstname "Ann"
                        // and lastname "Lee Roy"; "Ann" alone gives firstname "Ann" and an empty
                        // lastname.
                        int space = name.indexOf(' ');
                        Intent intent = new Intent(SplashActivity.this, RegisterFbOne.class);
                        intent.putExtra("firstname", space < 0 ? name : name.substring(0, space));
                        intent.putExtra("lastname", space < 0 ? "" : name.substring(space + 1));
                        intent.putExtra("email", email);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.btn_google:
                SocialSignIn.signIn(this, "Google", new SocialSignIn.Callback() {
                    @Override
                    public void onSignedIn(String name, String email) {
                        // Unlike Facebook, the full name goes through unsplit, and login_type
                        // "google" rides along as an extra.
                        Intent intent = new Intent(SplashActivity.this, SignupOneSocial.class);
                        intent.putExtra("name", name);
                        intent.putExtra("email", email);
                        intent.putExtra("login_type", "google");
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * The language is saved before either branch, so the home screen or the sign-up path that
     * follows can already read it.
     */
    private void pickLanguage(String lan) {
        cc.savePrefString_2("lan", lan);
        if (cc.loadPrefBoolean("isLogin")) {
            openHome();
        } else {
            ln_language.setVisibility(View.GONE);
            ln_signup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * finish() takes the splash off the back stack, so Back from the home screen does not return
     * to the language picker.
     */
    private void openHome() {
        startActivity(new Intent(this, HomeActivityPlanning.class));
        finish();
    }
}
