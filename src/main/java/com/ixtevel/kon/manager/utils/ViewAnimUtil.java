/*
 * Animates a view's layout height from fromHeight to toHeight over 300 ms at constant speed,
 * writing the interpolated height into the layout params on each frame and requesting a new
 * layout.
 */
package com.ixtevel.kon.manager.utils;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewAnimUtil {

    public static void initAnimation(final View target, final int fromHeight, final int toHeight) {
        // The animator counts from 1 to 1000 and each value becomes a fraction of 1000; for value
        // 500 with heights 100 and 300, the fraction is 0.5 and the height is 200.
        final ValueAnimator animator = ValueAnimator.ofInt(1, 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            IntEvaluator evaluate = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 按动画进度在起止高度之间插值
                int currentValue = (Integer) animator.getAnimatedValue();
                float fraction = currentValue / 1000f;
                target.getLayoutParams().height = evaluate.evaluate(fraction, fromHeight, toHeight);
                target.requestLayout();
            }
        });
        animator.setDuration(300).start();
    }
}
