/*
 * Stores a single BDLocationAdd entity as JSON in the private "BDLocationAddress" preferences file
 * and parses it back on read. Writes and clear use commit, so the data is on disk before each call
 * returns.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.BDLocationAdd;

public class BDLocationAddUtil {
    private final static String PREFERENCES_NAME = "BDLocationAddress";
    /**
     * In expressions this String constant is the key. In type positions, such as the return type
     * and BDLocationAdd.class, the same name still means the entity class.
     */
    private final static String BDLocationAdd = "bdLocationAdd";

    /**
     * 将GPS信息写入到本地
     */
    public static void writeBDLocationAdd(Context context, BDLocationAdd bdLocationAdd) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(bdLocationAdd);
        editor.putString(BDLocationAdd, jsonStr);
        // commit blocks until the write reaches disk, and its boolean success result is ignored.
        editor.commit();
    }

    /**
     * 从本地读取GPS实体类
     */
    public static BDLocationAdd readBDLocationAdd(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(BDLocationAdd, "");
        // An unset key yields the "" default, which Gson turns into null.
        BDLocationAdd bdLocationAdd = gson.fromJson(tokenInfo, BDLocationAdd.class);
        return bdLocationAdd;
    }

    /**
     * 清除BDLocationAdd实体类
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // Removes every key in the file synchronously.
        editor.commit();
    }
}
