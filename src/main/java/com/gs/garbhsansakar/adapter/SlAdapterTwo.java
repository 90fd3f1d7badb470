package com.gs.garbhsansakar.adapter;

import android.app.Activity;

import java.util.ArrayList;

/** The dashboard's second slider: the same images, rotated, as SlAdapterOne shows them. */
public class SlAdapterTwo extends SlAdapterOne {

    public SlAdapterTwo(Activity activity, ArrayList<Integer> images) {
        super(activity, images);
    }
}
