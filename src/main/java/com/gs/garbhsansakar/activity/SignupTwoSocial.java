package com.gs.garbhsansakar.activity;

import com.gs.garbhsansakar.comman.WSUrl;

import java.util.Map;

/**
 * Step two after a social sign-in: as SignupTwo, with no password and the login_type, through
 * loginwithsocial. A social account brings only a name and e-mail, so the first profile edit follows
 * the welcome screen.
 */
public class SignupTwoSocial extends SignupTwo {

    @Override
    protected Map<String, String> signupParams() {
        Map<String, String> params = super.signupParams();
        params.remove("password");
        params.put("login_type", getIntent().getStringExtra("login_type"));
        return params;
    }

    @Override
    protected String signupUrl() {
        return WSUrl.ServiceType.loginwithsocial;
    }

    @Override
    protected void signedUp() {
        cc.savePrefBoolean("isLoginEdit", true);
    }
}
