/*
 * Section sheet for audios; it passes no cat_typee, so AudioCategoryActivity gets only the head
 * title.
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.AudioCategoryActivity;

public class AudioBottomFrag extends SectionBottomFrag {
    public AudioBottomFrag() {
        super(R.string.course_audios, AudioCategoryActivity.class, null);
    }
}
