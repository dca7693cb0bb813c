/*
 * Records a boolean under the key "new" in the "is_new" preferences file, marking whether the app
 * is being opened for the first time. The file is opened in MODE_MULTI_PROCESS above SDK level 10
 * and MODE_PRIVATE otherwise, and every method repeats that check.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class IsNewUtil {
    private final static String PREFERENCES_NAME = "is_new";

    /**
     * 将是否为第一次打开app写入到本地
     */
    public static void writeIsNew(Context context, boolean isNew) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("new", isNew);
        // apply stores the value in memory immediately and writes it to disk in the background.
        editor.apply();
    }

    /**
     * 从本地读取是否为第一次打开app
     */
    public static boolean readIsNew(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        // Defaults to true, so a fresh install or a cleared file reads as new until
        // writeIsNew(false) is called.
        boolean isNew = sharedPreferences.getBoolean("new", true);
        return isNew;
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
        // After this, readIsNew returns true again because of its default.
        editor.apply();
    }
}
