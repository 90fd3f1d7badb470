/*
 * Meditation section sheet; it sends cat_typee yoga_medi, the same as YogaBottomFrag, to the video
 * list.
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.VideoThumbilActivityNew;

public class MeditationBottomFrag extends SectionBottomFrag {
    public MeditationBottomFrag() {
        super(R.string.course_meditation, VideoThumbilActivityNew.class, "yoga_medi");
    }
}
