/*
 * Stores small scalar settings. The password, client id and shortcut flag go to the app's default
 * SharedPreferences. The download id, preview prefix and top domain each get their own file, named
 * after the key it holds, opened with MODE_MULTI_PROCESS. Getters return "", false or -1 when
 * nothing was stored.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtil {

    private static final String PASSWORD = "password";
    private static final String GETUI_CLIENT_ID = "getui_client_id";
    private static final String IS_HAVE_SHORTCUT = "is_have_shortcut";
    private static final String WWW_PREFIX = "www_prefix";
    private static final String TOP_DOMAIN = "top_domain";
    private static final String DOWNLOAD_ID = "download_id";

    public static void setPassword(Context context, String password) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the value is on disk before this method returns.
        sp.edit().putString(PASSWORD, password).commit();
    }

    public static String getPassword(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PASSWORD, "");
    }

    public static void setClientId(Context context, String clientId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(GETUI_CLIENT_ID, clientId).commit();
    }

    public static String getClientId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(GETUI_CLIENT_ID, "");
    }

    public static void setIsHaveShortcut(Context context, boolean tag) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(IS_HAVE_SHORTCUT, tag).commit();
    }

    public static boolean getIsHaveShortcut(Context context) {
        // False is returned both when the flag was set to false and when it was never stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_HAVE_SHORTCUT, false);
    }

    public static void setDownloadId(Context context, long id) {
        // The file name and the key are the same string, so this file holds only the download id.
        SharedPreferences sp = context.getSharedPreferences(DOWNLOAD_ID, Context.MODE_MULTI_PROCESS);
        sp.edit().putLong(DOWNLOAD_ID, id).commit();
    }

    public static long getDownloadId(Context context) {
        // -1L is the result whenever setDownloadId has not run or the file was cleared, so callers
        // can treat it as "no download".
        return context.getSharedPreferences(DOWNLOAD_ID, Context.MODE_MULTI_PROCESS).getLong(DOWNLOAD_ID, -1L);
    }

    /**
     * 设置预览地址
     */
    public static void setWwwPrefix(Context context, String prefix) {
        SharedPreferences sp = context.getSharedPreferences(WWW_PREFIX, Context.MODE_MULTI_PROCESS);
        // apply writes asynchronously, unlike the commit calls above; a getWwwPrefix call right
        // after still sees the new value in memory.
        sp.edit().putString(WWW_PREFIX, prefix).apply();
    }

    /**
     * 获取预览地址
     */
    public static String getWwwPrefix(Context context) {
        // Returns "" until setWwwPrefix has run.
        return context.getSharedPreferences(WWW_PREFIX, Context.MODE_MULTI_PROCESS).getString(WWW_PREFIX, "");
    }

    /**
     * 设置运行环境顶级域名
     */
    public static void setTopDomain(Context context, String topDomain) {
        SharedPreferences sp = context.getSharedPreferences(TOP_DOMAIN, Context.MODE_MULTI_PROCESS);
        // Same single-key file pattern as the preview prefix, also written with apply.
        sp.edit().putString(TOP_DOMAIN, topDomain).apply();
    }

    /**
     * 获取运行环境顶级域名
     */
    public static String getTopDomain(Context context) {
        return context.getSharedPreferences(TOP_DOMAIN, Context.MODE_MULTI_PROCESS).getString(TOP_DOMAIN, "");
    }
}
