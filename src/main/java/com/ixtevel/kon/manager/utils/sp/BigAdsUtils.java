/*
 * Stores a single BigAds as Gson JSON under "big_ads" in the private "ads" preferences file, reads
 * it back and wipes it. The file name and key are package-private so that ActionUtil.readBigAds
 * reads this same record.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigApp;

public class BigAdsUtils {
    final static String PREFERENCES_NAME = "ads";
    final static String BIG_ADS = "big_ads";

    /**
     * 将BigAds写入到本地
     */
    public static void writeAds(Context context, ConfigApp.User.BigAds bigAds) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(bigAds);
        editor.putString(BIG_ADS, jsonStr);
        editor.apply();
    }

    /**
     * 从本地读取BigAds
     */
    public static ConfigApp.User.BigAds readAds(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(BIG_ADS, "");
        // When nothing was written, the empty default makes Gson return null; stored text that is
        // not valid JSON for BigAds makes Gson throw instead.
        ConfigApp.User.BigAds adsAdsCheckInfo = gson.fromJson(tokenInfo, ConfigApp.User.BigAds.class);
        return adsAdsCheckInfo;
    }

    /**
     * 清除Ads对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Clears every key in "ads", so ActionUtil.readBigAds also returns null afterwards.
        editor.clear();
        editor.apply();
    }
}
