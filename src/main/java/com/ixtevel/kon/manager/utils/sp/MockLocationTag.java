/*
 * Keeps an int mock-location tag under the key "mock" in the "mock_tag" preferences file. Each
 * method opens the file in MODE_MULTI_PROCESS on SDK levels above 10 and MODE_PRIVATE otherwise.
 * Both the write and clear commit synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 判断是否使用模拟位置的工具类
 */
public class MockLocationTag {
    private final static String PREFERENCES_NAME = "mock_tag";
    private final static String MOCK_TAG = "mock";

    /**
     * 将模拟位置的tag写入到本地
     */
    public static void writeMockTag(Context context, int tag) {
        SharedPreferences sharedPreferences;
        // All three methods repeat this check, so the file is opened in the same mode everywhere.
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(MOCK_TAG, tag);
        // commit returns after the disk write, and the success flag is ignored.
        editor.commit();
    }

    /**
     * 从本地读取模拟位置的tag
     */
    public static int readMockTag(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        // Returns 0 when no tag is stored, the same value as after clear.
        int mockTag = sharedPreferences.getInt(MOCK_TAG, 0);
        return mockTag;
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
        // Drops the tag synchronously.
        editor.commit();
    }
}
