/*
 * Stores the system, task and transport push switches as three booleans in the notify file,
 * mapping array positions 0, 1 and 2 to those keys on both write and read. Each method opens the
 * file with MODE_MULTI_PROCESS above SDK 10, so switches changed in another process are reloaded,
 * and with MODE_PRIVATE otherwise.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

/**
 * 主要用它保存 系统、日程、订单 的推送通知开关<br>
 * 0-system<br>
 * 1-task 行程通知<br>
 * 2-transport 订单<br>
 * 每个状态只能是  开 或  否  true:false
 */
public class NotifyUtil {
    private final static String PREFERENCES_NAME = "notify";

    /**
     * status must hold at least three elements. A shorter array throws
     * ArrayIndexOutOfBoundsException before commit runs, so nothing is saved. Elements past index
     * 2 are ignored.
     */
    public static void writeNotify(Context context, boolean[] status) {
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

        editor.putBoolean("system", status[0]);
        editor.putBoolean("task", status[1]);
        editor.putBoolean("transport", status[2]);
        editor.commit();
    }

    public static boolean[] readNotify(Context context) {
        boolean[] status = new boolean[3];
        SharedPreferences prefs;
        // sdk版本大于10时
        if (Build.VERSION.SDK_INT > 10) {
            prefs = context.getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        // Each switch defaults to false, so all notifications read as off until writeNotify has
        // stored them.
        status[0] = prefs.getBoolean("system", false);
        status[1] = prefs.getBoolean("task", false);
        status[2] = prefs.getBoolean("transport", false);
        return status;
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
        // Removes all three switches; apply drops them in memory at once and writes the file in
        // the background.
        editor.apply();
    }
}
