/*
 * Prayer section sheet, opening the content pager with cat_typee "shlokas".
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;

public class PrayerBottomFrag extends SectionBottomFrag {
    public PrayerBottomFrag() {
        super(R.string.course_prayer, TaskWithImageSliderTwo.class, "shlokas");
    }
}
