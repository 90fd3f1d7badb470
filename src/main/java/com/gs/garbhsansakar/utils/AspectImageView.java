/*
 * Sizes the view from its drawable. It keeps the measured width and scales the height by the
 * picture's height-to-width ratio, and it falls back to plain ImageView measuring when there is no
 * drawable or its size is unknown.
 */
package com.gs.garbhsansakar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose height follows its width in the proportions of its picture. */
public class AspectImageView extends ImageView {

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division: a 300-pixel width with a 400×200 picture gives 300 * 200 / 400 = 150.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
