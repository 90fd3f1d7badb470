package com.gs.garbhsansakar.activity;

import android.support.v7.app.AppCompatActivity;

/** The common base of the app's screens. */
public class BaseActivity extends AppCompatActivity {
}
