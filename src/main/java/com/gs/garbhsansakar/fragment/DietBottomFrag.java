/*
 * Section sheet for diet, opening the content pager TaskWithImageSliderTwo with cat_typee "diet".
 */
package com.gs.garbhsansakar.fragment;

import com.gs.garbhsansakar.R;
import com.gs.garbhsansakar.activity.TaskWithImageSliderTwo;

public class DietBottomFrag extends SectionBottomFrag {
    public DietBottomFrag() {
        super(R.string.course_diet, TaskWithImageSliderTwo.class, "diet");
    }
}
