package com.gs.garbhsansakar.activity;

import com.gs.garbhsansakar.R;

/**
 * The Garbhsanskar course introduction, opened from the paid dialog: bundled pictures in a pager
 * with arrows. It shows the course; no purchase is made here.
 */
public class IntroSLider extends AppInfoPregnancySlider {

    @Override
    int[] slides() {
        return new int[]{R.drawable.course_intro_1, R.drawable.course_intro_2, R.drawable.course_intro_3};
    }

    @Override
    CharSequence title() {
        return getString(R.string.course_intro);
    }
}
