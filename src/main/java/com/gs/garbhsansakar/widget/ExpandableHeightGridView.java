/*
 * Grows a GridView to its full content height. After setExpanded(true), it measures with a very
 * large AT_MOST height so the grid sizes itself to all rows, then writes that height back into its
 * layout params.
 */
package com.gs.garbhsansakar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/** A GridView that, when expanded, grows to show every cell instead of scrolling (inside a scroll view). */
public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Shifting right by 2 keeps the size within the bits MeasureSpec leaves for size
            // beside its two mode bits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
