package com.gs.garbhsansakar.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.comman.CommanClass;
import com.gs.garbhsansakar.fragment.ChatFragment;
import com.gs.garbhsansakar.fragment.LiveGsFRagment;

/**
 * The hub after sign-up: a row of tabs below container_body, each putting its framework fragment
 * there, as HomeActivityGarbhsanskar does with its home.
 */
public class HomeActivityPlanning extends BaseActivity implements View.OnClickListener {

    CommanClass cc;
    TextView tv_title;
    Button[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_planning);
        cc = new CommanClass(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(cc.loadPrefString("fullname"));
        tabs = new Button[]{(Button) findViewById(R.id.btn_tab_chat), (Button) findViewById(R.id.btn_tab_live)};
        for (Button tab : tabs) {
            tab.setOnClickListener(this);
        }
        onClick(tabs[0]);
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        switch (view.getId()) {
            case R.id.btn_tab_live:
                fragment = new LiveGsFRagment();
                break;
            default:
                fragment = new ChatFragment();
                break;
        }
        for (Button tab : tabs) {
            tab.setSelected(tab == view);
        }
        getFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
    }
}
