/*
 * Persists app objects as Gson JSON strings in SharedPreferences, each type in its own preferences
 * file under one fixed key. Every setter serializes and writes. The matching getter reads with an
 * empty-string default and deserializes, so a getter called before its setter, or after clear,
 * returns null. Token and location files open with MODE_MULTI_PROCESS, and the rest use
 * MODE_PRIVATE. A setter and a getter only meet if they use the same file name and key.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.ConfigGPS;
import com.ixtevel.kon.manager.entity.LocationTime;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.Token;

public class PrefJsonUtil {

    /**
     * Names without private (the token, task count and upload files) can be reached from the rest
     * of the package, for example as the preferenceName argument of clear.
     */
    final static String PREFERENCES_NAME_FOR_TOKEN = "token_preferences";
    private static final String PREFERENCES_NAME_FOR_PROFILE = "user_profile";
    private static final String PREFERENCES_NAME_FOR_AD = "ads";
    private static final String PREFERENCES_NAME_FOR_BIG_ADS = "big_ads";
    private static final String PREFERENCES_NAME_FOR_LOCATION = "location";
    private static final String PREFERENCES_NAME_FOR_INVITE = "invite";
    private static final String PREFERENCES_NAME_FOR_WEATHER = "weather";
    private static final String PREFERENCES_NAME_FOR_ACTION = "action";
    private static final String PREFERENCES_NAME_FOR_GPS_CONFIG = "gps_config";
    static final String PREFERENCES_NAME_FOR_TASK_COUNT = "my_task_count";
    static final String PREFERENCES_NAME_FOR_UPLOAD = "upload";

    /**
     * Keys inside each file; since each file holds a single key, a key only has to be unique
     * within its own file, so several keys can equal their file name without clashing.
     */
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String TASK_COUNT = "myTaskCount";
    private static final String UPLOAD = "upload";
    private static final String USER_PROFILE = "userProfile";
    private static final String AD = "ads";
    private static final String BIG_ADS = "big_ads";
    private static final String LOCATION = "location";
    private static final String INVITE = "invite";
    private static final String LAUNCH_WEATHER = "launchWeather";
    private static final String ACTION = "action";
    private static final String CONFIG_GPS = "configGPS";

    public static void setToken(Context context, Token accessToken) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_TOKEN, Context
                .MODE_MULTI_PROCESS);
        // Gson writes a null token as the JSON text null, which getToken later parses back to
        // null.
        String token = new Gson().toJson(accessToken);
        // commit writes synchronously, so the token is on disk before this method returns.
        sp.edit().putString(ACCESS_TOKEN, token).commit();
    }

    public static Token getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_TOKEN, Context
                .MODE_MULTI_PROCESS);
        String token = prefs.getString(ACCESS_TOKEN, "");
        // A missing key gives "", which Gson turns into null instead of throwing; stored text that
        // is not valid JSON would still throw.
        return new Gson().fromJson(token, Token.class);

    }

    public static void clear(Context context, String preferenceName) {
        // Removes every key in the named file, not just one; passing PREFERENCES_NAME_FOR_TOKEN,
        // for example, makes getToken return null afterwards. The file is opened with
        // MODE_MULTI_PROCESS whatever mode its own setter uses.
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_MULTI_PROCESS);
        sp.edit().clear().commit();
    }

    public static void setAction(Context context, ConfigApp.User.TaskExchange pointsExchange) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_ACTION, Context.MODE_PRIVATE);
        String action = new Gson().toJson(pointsExchange);
        sp.edit().putString(ACTION, action).commit();
    }

    public static ConfigApp.User.TaskExchange getAction(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_ACTION, Context.MODE_PRIVATE);
        String action = prefs.getString(ACTION, "");
        // Same read pattern as getToken: null until setAction has stored a value.
        return new Gson().fromJson(action, ConfigApp.User.TaskExchange.class);
    }

    public static void setAds(Context context, ConfigApp.User.Ads ads) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_AD, Context.MODE_PRIVATE);
        String ad = new Gson().toJson(ads);
        sp.edit().putString(AD, ad).commit();
    }

    public static ConfigApp.User.Ads getAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_AD, Context.MODE_PRIVATE);
        String ad = prefs.getString(AD, "");
        return new Gson().fromJson(ad, ConfigApp.User.Ads.class);
    }

    public static void setBigAds(Context context, ConfigApp.User.BigAds bigAds) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_BIG_ADS, Context.MODE_PRIVATE);
        String bigAd = new Gson().toJson(bigAds);
        sp.edit().putString(BIG_ADS, bigAd).commit();
    }

    public static ConfigApp.User.BigAds getBigAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_BIG_ADS, Context.MODE_PRIVATE);
        String bigAds = prefs.getString(BIG_ADS, "");
        return new Gson().fromJson(bigAds, ConfigApp.User.BigAds.class);
    }

    public static void setConfigGPS(Context context, ConfigGPS configGPS) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_GPS_CONFIG, Context.MODE_PRIVATE);
        String config = new Gson().toJson(configGPS);
        sp.edit().putString(CONFIG_GPS, config).commit();
    }

    public static ConfigGPS getConfigGPS(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_GPS_CONFIG, Context.MODE_PRIVATE);
        String config = prefs.getString(CONFIG_GPS, "");
        // Null until setConfigGPS has run, so callers must handle a missing GPS configuration.
        return new Gson().fromJson(config, ConfigGPS.class);
    }

    public static void setInvite(Context context, ConfigApp.User.Invite invite) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_INVITE, Context.MODE_PRIVATE);
        String json = new Gson().toJson(invite);
        // Unlike the other setters, apply queues the disk write asynchronously; getInvite sees the
        // new value in memory at once, but the write may still be pending when this returns.
        sp.edit().putString(INVITE, json).apply();
    }

    public static ConfigApp.User.Invite getInvite(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_INVITE, Context.MODE_PRIVATE);
        String invite = prefs.getString(INVITE, "");
        return new Gson().fromJson(invite, ConfigApp.User.Invite.class);
    }

    public static void setLocation(Context context, LocationTime locationTime) {
        // Opened with MODE_MULTI_PROCESS like the token file, so reopening it checks for writes
        // made by another process.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_LOCATION, Context.MODE_MULTI_PROCESS);
        String location = new Gson().toJson(locationTime);
        sp.edit().putString(LOCATION, location).commit();
    }

    public static LocationTime getLocation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_LOCATION, Context.MODE_MULTI_PROCESS);
        String location = prefs.getString(LOCATION, "");
        return new Gson().fromJson(location, LocationTime.class);
    }

    /**
     * 保存用户信息
     */
    public static void setProfile(Context context, Profile profile) {
        // getProfile returns null until this has run once, because its read falls back to an empty
        // string.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME_FOR_PROFILE,
                Context.MODE_PRIVATE);
        String json = new Gson().toJson(profile);
        sp.edit().putString(USER_PROFILE, json).commit();
    }

    /**
     * 读取用户信息
     */
    public static Profile getProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME_FOR_PROFILE,
                Context.MODE_PRIVATE);
        String shopInfo = prefs.getString(USER_PROFILE, "");
        return new Gson().fromJson(shopInfo, Profile.class);
    }
}
