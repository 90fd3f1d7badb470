/*
 * Shows a language-specific guide screen and leads on to the home screen. The stored "lan"
 * preference ("en", "gu" or "hi") picks which of three containers is made visible and which
 * ImageView receives the same logo drawable through Glide. Any other stored value makes none of
 * them visible. The Okay button opens HomeActivityGarbhsanskar.
 */
package com.gs.garbhsansakar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;

public class ProGuidActivity extends BaseActivity {
    CommanClass cc;
    ImageView iv_logo,iv_logo2,iv_logo3;
    Button btn_okay;
    LinearLayout  con_en,con_guj,con_hin;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_guide_activity);
        // cc must exist before init, which reads the language preference through it.
        cc = new CommanClass(this);
        init();
    }
    private void init(){
        iv_logo = findViewById(R.id.iv_logo);
        iv_logo2 = findViewById(R.id.iv_logo2);
        iv_logo3 = findViewById(R.id.iv_logo3);
        btn_okay = findViewById(R.id.btn_okay);
        con_en = findViewById(R.id.con_en);
        con_guj = findViewById(R.id.con_guj);
        con_hin = findViewById(R.id.con_hin);
        // The preference is read again in each branch; each branch makes only its own container
        // visible and loads the logo into that container's ImageView.
        if (cc.loadPrefString_2("lan").equals("en")) {
            con_en.setVisibility(View.VISIBLE);
            Glide.with(ProGuidActivity.this).load(R.drawable.logo_final_two).into(iv_logo3);
        } else if (cc.loadPrefString_2("lan").equals("gu")) {
            con_guj.setVisibility(View.VISIBLE);
            Glide.with(ProGuidActivity.this).load(R.drawable.logo_final_two).into(iv_logo);
        } else if (cc.loadPrefString_2("lan").equals("hi")) {
            con_hin.setVisibility(View.VISIBLE);
            Glide.with(ProGuidActivity.this).load(R.drawable.logo_final_two).into(iv_logo2);
        }
        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here, so pressing back on the home screen returns
                // to this guide.
                Intent intentSample = new Intent(ProGuidActivity.this, HomeActivityGarbhsanskar.class);
                startActivity(intentSample);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
