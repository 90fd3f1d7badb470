package com.gs.garbhsansakar.adapter;

import android.app.Activity;

import java.util.ArrayList;

/** The dashboard's third slider: the same images, rotated, as SlAdapterOne shows them. */
public class SlAdapterThree extends SlAdapterOne {

    public SlAdapterThree(Activity activity, ArrayList<Integer> images) {
        super(activity, images);
    }
}
