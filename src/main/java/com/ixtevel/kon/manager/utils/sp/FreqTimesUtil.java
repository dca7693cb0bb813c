/*
 * Stores two long frequency settings, unit and max, in the freq_times file and returns them as a
 * two-element array, with unit at index 0 and max at index 1. Every method opens the file with
 * MODE_MULTI_PROCESS above SDK 10, so values written by another process are reloaded, and with
 * MODE_PRIVATE otherwise.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

/**
 * 保存频率设置<br>
 * 0-unit<br>
 * 1-max
 */
public class FreqTimesUtil {
    private final static String PREFERENCES_NAME = "freq_times";

    public static void writeFreqTimes(Context context, long unit, long max) {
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

        editor.putLong("unit", unit);
        editor.putLong("max", max);
        // Both values go into one edit, so commit writes them to disk together before returning.
        editor.commit();
    }

    public static long[] readFreqTimes(Context context) {
        long[] time = new long[2];
        SharedPreferences prefs;
        // sdk版本大于10时
        if (Build.VERSION.SDK_INT > 10) {
            prefs = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        // Before any write both values come back as 0; for example, on a fresh install
        // readFreqTimes returns {0, 0}.
        time[0] = prefs.getLong("unit", 0);
        time[1] = prefs.getLong("max", 0);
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
