/*
 * Section sheet for the five-sense activities, opening the content pager with cat_typee
 * five_sense_activity.
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;

public class ActivityBottomFrag extends SectionBottomFrag {
    public ActivityBottomFrag() {
        super(R.string.course_activity, TaskWithImageSliderTwo.class, "five_sense_activity");
    }
}
