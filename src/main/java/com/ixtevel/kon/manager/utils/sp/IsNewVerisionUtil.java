/*
 * Stores an int version code under the key "code" in the private "version_code" preferences file
 * and reads it back, returning 0 when none is stored.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class IsNewVerisionUtil {
    private final static String PREFERENCES_NAME = "version_code";
    /**
     * The key text is "code", whatever the constant's name suggests.
     */
    private final static String FIRST = "code";

    /**
     * 将VersionCode写入到本地
     */
    public static void writeVersionCode(Context context, int versionCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(FIRST, versionCode);
        // apply persists asynchronously.
        editor.apply();
    }

    /**
     * 从本地读取VersionCode
     */
    public static int readVersionCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        // Returns 0 both when nothing has been written and after clear.
        int versionCode = sharedPreferences.getInt(FIRST, 0);
        return versionCode;
    }

    /**
     * 清除VersionCode
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // Clears the whole "version_code" file.
        editor.apply();
    }
}
