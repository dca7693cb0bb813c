/*
 * Runs short entrance and exit animations on a View by grouping ObjectAnimators on its
 * translation, scale and alpha properties into an AnimatorSet that plays them together for the
 * given duration. Distances are read from the view's current size and position when the method is
 * called, so a view not yet laid out reports zeros and moves no distance.
 */
package com.ixtevel.kon.manager.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimatorUtil {

    public static void bounceInLeft(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Keyframes are spread evenly: with 900 ms the view moves from one width left of its place
        // to 30 px right at 300 ms, to 10 px left at 600 ms, and settles at 0 at 900 ms, while
        // alpha reaches full at 300 ms and holds.
        ObjectAnimator funnyAnim = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, -v.getWidth(), 30, -10, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1, 1, 1);

        animatorSet.play(funnyAnim).with(alphaAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public static void zoomIn(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.45f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.45f, 1f);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1);

        animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void slideInDown(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Top plus height moves the view up until its bottom edge sits at the parent's top: top
        // 100 and height 50 start it at a translation of -150.
        int slideDistance = v.getTop() + v.getHeight();

        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, -slideDistance, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1);

        animatorSet.play(alphaAnim).with(moveAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void slideOutUp(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 1, 0);

        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(v,View.TRANSLATION_Y, 0, - v.getBottom());

        animatorSet.play(alphaAnim).with(moveAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void alphaIn(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Stops at 0.7, not full opacity; alphaOut starts from that same 0.7.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 0.7f);

        animatorSet.play(alphaAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void alphaOut(View v, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v, View.ALPHA, 0.7f, 0f);

        animatorSet.play(alphaAnim);

        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
