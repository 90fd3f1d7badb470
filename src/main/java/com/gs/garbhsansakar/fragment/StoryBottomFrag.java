/*
 * Story section sheet, opening the video list with cat_typee "garbhsamvad".
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.VideoThumbilActivityNew;

public class StoryBottomFrag extends SectionBottomFrag {
    public StoryBottomFrag() {
        super(R.string.course_story, VideoThumbilActivityNew.class, "garbhsamvad");
    }
}
