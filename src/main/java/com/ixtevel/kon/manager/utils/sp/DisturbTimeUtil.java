/*
 * Keeps a start int and an end int for the silent period in the disturb_time file and returns them
 * as a two-element array. Each method opens the file the same way, with MODE_MULTI_PROCESS above
 * SDK 10 so that writes from other processes are reloaded. Writes and clears use commit, which
 * blocks until the disk write finishes.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

/**
 * 主要用它保存 静默时间段
 */
public class DisturbTimeUtil {
    private final static String PREFERENCES_NAME = "disturb_time";

    public static void writeDisturbTime(Context context, int start, int end) {
        SharedPreferences prefs;
        // sdk版本大于10时
        if (Build.VERSION.SDK_INT > 10) {
            prefs = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        Editor editor = prefs.edit();

        editor.putInt("start", start);
        editor.putInt("end", end);
        editor.commit();
    }

    public static int[] readDisturbTime(Context context) {
        // Index 0 holds start and index 1 holds end, matching the keys that writeDisturbTime
        // writes.
        int[] time = new int[2];
        SharedPreferences prefs;
        // sdk版本大于10时
        if (Build.VERSION.SDK_INT > 10) {
            prefs = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        // -1 marks a value that was never written; for example, before any write this method
        // returns {-1, -1}.
        time[0] = prefs.getInt("start", -1);
        time[1] = prefs.getInt("end", -1);
        return time;
    }

    public static void clear(Context context) {
        SharedPreferences prefs;
        // sdk版本大于10时
        if (Build.VERSION.SDK_INT > 10) {
            prefs = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
