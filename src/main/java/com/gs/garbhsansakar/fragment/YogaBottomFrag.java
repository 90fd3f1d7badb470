/*
 * Yoga section sheet; it sends cat_typee yoga_medi, the same as MeditationBottomFrag.
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.VideoThumbilActivityNew;

public class YogaBottomFrag extends SectionBottomFrag {
    public YogaBottomFrag() {
        super(R.string.course_yoga, VideoThumbilActivityNew.class, "yoga_medi");
    }
}
