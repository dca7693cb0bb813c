/*
 * Saves one TaskExchange as Gson JSON under a single key in the private "action" preferences file,
 * reads it back, and wipes that file. It also reads the BigAds record written by BigAdsUtils,
 * using that class's package-private file name and key.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigApp;

public class ActionUtil {
    private final static String PREFERENCES_NAME = "action";
    private final static String ACTION = "action";

    /**
     * 将Action对象存储到本地
     */
    public static void writeAction(Context context, ConfigApp.User.TaskExchange taskExchange) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(taskExchange);
        editor.putString(ACTION, jsonStr);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right afterwards already sees the new value.
        editor.apply();
    }

    /**
     * 从本地读取Action对象
     */
    public static ConfigApp.User.TaskExchange readTaskExchange(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        // Until writeAction has run, the default empty string makes Gson return null, so callers
        // must handle null.
        String tokenInfo = sharedPreferences.getString(ACTION, "");
        ConfigApp.User.TaskExchange taskExchange = gson.fromJson(tokenInfo, ConfigApp.User.TaskExchange.class);
        return taskExchange;
    }

    /**
     * 从本地读取BigAds对象（BigAdsUtils.writeAds 存的那份）
     */
    public static ConfigApp.User.BigAds readBigAds(Context context) {
        Gson gson = new Gson();
        // These must stay equal to the names BigAdsUtils writes with, or this read finds nothing
        // and returns null.
        SharedPreferences sharedPreferences = context.getSharedPreferences(BigAdsUtils.PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(BigAdsUtils.BIG_ADS, "");
        ConfigApp.User.BigAds bigAds = gson.fromJson(tokenInfo, ConfigApp.User.BigAds.class);
        return bigAds;
    }

    /**
     * 清除ACTION对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the "action" file but leaves the ads file untouched.
        editor.clear();
        editor.apply();
    }
}
