/*
 * Applies paired enter and exit animation resources to an activity switch through
 * overridePendingTransition, which takes effect when called right after startActivity or finish.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;

import com.ixtevel.kon.manager.R;

public class ActivityTransitionUtil {

    public static void startActivityTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startActivityFromLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void startActivityFromBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }

    public static void startActivityAlpha(Activity activity) {
        activity.overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
    }

    /**
     * Uses the same pair as startActivityFromLeft, reversing startActivityTransition so a screen
     * that slid in from the right leaves the way it came; finishActivityFromRight likewise matches
     * startActivityTransition.
     */
    public static void finishActivityTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void finishActivityFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Reverses the pair of startActivityFromBottom, so a screen that rose from the bottom drops
     * back down.
     */
    public static void finishActivityFromTop(Activity activity) {
        activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
    }

    public static void finishActivityAlpha(Activity activity) {
        activity.overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
    }
}
