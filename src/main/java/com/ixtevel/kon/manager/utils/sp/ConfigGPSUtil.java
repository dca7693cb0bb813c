/*
 * Stores one ConfigGPS entity as JSON under "configGPS" in the private "gps_config" preferences
 * file and reads it back with Gson. Both writes and clears commit synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigGPS;

public class ConfigGPSUtil {
    private final static String PREFERENCES_NAME = "gps_config";
    /**
     * This String constant has the same simple name as the ConfigGPS class. In expressions it is
     * the key, while the types and ConfigGPS.class still name the entity.
     */
    private final static String ConfigGPS = "configGPS";

    /**
     * 将ConfigGPS写入到本地
     */
    public static void writeConfigGPS(Context context, ConfigGPS configGPS) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(configGPS);
        editor.putString(ConfigGPS, jsonStr);
        // Blocking write; the success flag from commit is not checked.
        editor.commit();
    }

    /**
     * 从本地读取ConfigGPS
     */
    public static ConfigGPS readConfigGPS(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(ConfigGPS, "");
        // If nothing has been saved, Gson parses the "" default to null.
        ConfigGPS configGPS = gson.fromJson(tokenInfo, ConfigGPS.class);
        return configGPS;
    }

    /**
     * 清除ConfigGPS对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Clears every key in "gps_config" synchronously.
        editor.clear();
        editor.commit();
    }
}
