// Stand-in for DropAnimationView (com.waynell), which no registry serves here: a small working
// replacement, a view in which the given drawables fall from the top, over and over.
package com.waynell.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class DropAnimationView extends View {

    private Drawable[] drawables = new Drawable[0];
    private float[] xs = new float[0];
    private float[] offsets = new float[0];
    private float progress;

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(int... resIds) {
        drawables = new Drawable[resIds.length];
        xs = new float[resIds.length];
        offsets = new float[resIds.length];
        Random random = new Random();
        for (int i = 0; i < resIds.length; i++) {
            drawables[i] = getResources().getDrawable(resIds[i]);
            xs[i] = random.nextFloat();
            offsets[i] = random.nextFloat();
        }
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.max(1, getWidth() / 10);
        for (int i = 0; i < drawables.length; i++) {
            int left = (int) (xs[i] * (getWidth() - size));
            int top = (int) (((progress + offsets[i]) % 1f) * (getHeight() + size)) - size;
            drawables[i].setBounds(left, top, left + size, top + size);
            drawables[i].draw(canvas);
        }
    }
}
