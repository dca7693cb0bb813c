/*
 * Saves and restores one ConfigApp.User.Ads object as JSON under the key "ads" in the private
 * "ads" preferences file. BigAdsUtils keeps its "big_ads" entry in the same file, so the two
 * classes share storage.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigApp;

public class AdsUtil {
    private final static String PREFERENCES_NAME = "ads";
    private final static String ADS = "ads";

    /**
     * 将Ads写入到本地
     */
    public static void writeAds(Context context, ConfigApp.User.Ads ads) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(ads);
        editor.putString(ADS, jsonStr);
        // apply updates memory immediately and persists asynchronously.
        editor.apply();
    }

    /**
     * 从本地读取Ads
     */
    public static ConfigApp.User.Ads readAds(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(ADS, "");
        // Returns null when no Ads has been written, because Gson gives null for the empty default
        // string.
        ConfigApp.User.Ads ads = gson.fromJson(tokenInfo, ConfigApp.User.Ads.class);
        return ads;
    }

    /**
     * 清除Ads对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Emptying the whole "ads" file also erases the BigAds entry written by BigAdsUtils.
        editor.clear();
        editor.apply();
    }
}
