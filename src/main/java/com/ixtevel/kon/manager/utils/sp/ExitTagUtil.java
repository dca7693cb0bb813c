/*
 * Keeps a single int flag under the key "tag" in the "exit_tag" preferences file, which the write
 * and read methods share. On SDK levels above 10 the file is opened in MODE_MULTI_PROCESS,
 * otherwise in MODE_PRIVATE, and every method repeats the same version check.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 判断应用是否为意外退出的工具类
 */
public class ExitTagUtil {
    private final static String PREFERENCES_NAME = "exit_tag";

    /**
     * 将是否退出写入到本地
     */
    public static void writeExitTag(Context context, int tag) {
        SharedPreferences sharedPreferences;
        // The writer, the reader and clear must all pick the same mode, so changing this check in
        // one method alone would make them open the file differently.
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("tag", tag);
        // apply updates memory at once and persists in the background.
        editor.apply();
    }

    /**
     * 从本地读取是否退出的tag
     */
    public static int readExitTag(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        // Returns 0 when no tag has been written or after clear.
        int tag = sharedPreferences.getInt("tag", 0);
        return tag;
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
        // Unlike the write, clear uses commit, so the removal is on disk before the call returns.
        editor.commit();
    }
}
