/*
 * Saves a GetuiClientId entity as JSON in the private "getui_client_id" preferences file and
 * restores it with Gson. Both the write and clear commit synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.GetuiClientId;

public class ClientIdUtil {
    private final static String PREFERENCES_NAME = "getui_client_id";
    /**
     * This String shadows the GetuiClientId type only inside expressions. The parameter type, the
     * return type and GetuiClientId.class still refer to the entity class.
     */
    private final static String GetuiClientId = "getuiClientId";

    /**
     * 将GetuiClientId写入到本地
     */
    public static void writeClientId(Context context, GetuiClientId getuiClientId) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(getuiClientId);
        editor.putString(GetuiClientId, jsonStr);
        // commit finishes the disk write before returning, and its boolean result is discarded.
        editor.commit();
    }

    /**
     * 从本地读取GetuiClientId
     */
    public static GetuiClientId readClientId(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(GetuiClientId, "");
        // Returns null until a client id has been stored, because the empty default parses to
        // null.
        GetuiClientId getuiClientId = gson.fromJson(tokenInfo, GetuiClientId.class);
        return getuiClientId;
    }

    /**
     * 清除GetuiClientId对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes all keys in the file synchronously.
        editor.clear();
        editor.commit();
    }
}
