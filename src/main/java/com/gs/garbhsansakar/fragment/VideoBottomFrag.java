/*
 * Videos section sheet; with no cat_typee, VideoCategoryActivity gets only the head title.
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.VideoCategoryActivity;

public class VideoBottomFrag extends SectionBottomFrag {
    public VideoBottomFrag() {
        super(R.string.course_videos, VideoCategoryActivity.class, null);
    }
}
