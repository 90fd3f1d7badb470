/*
 * Holds a shared palette of eight parsed color integers; the activities below take index 7, a
 * pink, to tint their loading spinners.
 */
package com.gs.garbhsansakar;

import android.graphics.Color;

public interface Colors {
    /*
    * Colors:
    * #2B3E51-dark blue;
    * #227FBB-blue;
    * #D8366B-pink;
    * */

    int[] colors = new int[]{
            Color.parseColor("#D8366B"),
            Color.parseColor("#2B3E51"),
            Color.parseColor("#D8366B"),
            Color.parseColor("#227FBB"),
            Color.parseColor("#D8366B"),
            Color.parseColor("#D8366B"),
            Color.parseColor("#D8366B"),
            Color.parseColor("#D8366B")
    };
}
