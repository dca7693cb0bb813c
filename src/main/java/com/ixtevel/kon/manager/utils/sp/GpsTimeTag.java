/*
 * Stores one int time tag under the key "tag" in the "time_tag" preferences file. The file is
 * opened in MODE_MULTI_PROCESS on SDK levels above 10 and MODE_PRIVATE otherwise. Both the write
 * and clear commit synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class GpsTimeTag {
    private final static String PREFERENCES_NAME = "time_tag";
    private final static String TIME_TAG = "tag";

    /**
     * 将时间标记写入到本地
     */
    public static void writeTimeTag(Context context, int tag) {
        SharedPreferences sharedPreferences;
        // All three methods repeat this version check, so they always open the file in the same
        // mode.
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TIME_TAG, tag);
        // commit returns only after the disk write, and its result is ignored.
        editor.commit();
    }

    /**
     * 从本地读取时间标记
     */
    public static int readVTimeTag(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        // The default is 1, not 0, so a fresh install and a cleared file both read as 1.
        int timeTag = sharedPreferences.getInt(TIME_TAG, 1);
        return timeTag;
    }

    /**
     * 清除数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // Removes the tag, so the next readVTimeTag falls back to 1.
        editor.commit();
    }
}
