/*
 * Stores one string under a key equal to the file name "password". The file is opened in
 * MODE_MULTI_PROCESS on SDK levels above 10 and MODE_PRIVATE otherwise. Every method repeats that
 * version check and commits synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 记住密码设置的工具类
 */
public class SavePasswordUtil {
    private final static String PREFERENCES_NAME = "password";

    /**
     * 将密码写入到本地
     */
    public static void writePassword(Context context, String password) {
        SharedPreferences sharedPreferences;
        // The same mode check appears in readPassword and clear, so all three open the file alike.
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The file-name constant also serves as the key.
        editor.putString(PREFERENCES_NAME, password);
        // commit returns only after the disk write.
        editor.commit();
    }

    /**
     * 从本地读取密码
     */
    public static String readPassword(Context context) {
        SharedPreferences sharedPreferences;
        if (Build.VERSION.SDK_INT > 10) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        } else {
            sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        }
        // Returns the empty string when nothing has been saved or after clear.
        String strPwd = sharedPreferences.getString(PREFERENCES_NAME, "");
        return strPwd;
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
        // Removes the stored value synchronously.
        editor.commit();
    }
}
