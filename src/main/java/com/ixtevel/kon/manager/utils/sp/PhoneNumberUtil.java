/*
 * Stores one PhoneNumber entity as JSON under "phoneNumber" in the private "phone_number"
 * preferences file and reads it back with Gson. Both the write and clear commit synchronously.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.PhoneNumber;

public class PhoneNumberUtil {
    private final static String PREFERENCES_NAME = "phone_number";
    /**
     * This String has the same simple name as the PhoneNumber class. In expressions it is the key,
     * while the types and PhoneNumber.class still mean the entity.
     */
    private final static String PhoneNumber = "phoneNumber";

    /**
     * 将PhoneNumber写入到本地
     */
    public static void writePhoneNumber(Context context, PhoneNumber phoneNumber) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(phoneNumber);
        editor.putString(PhoneNumber, jsonStr);
        // Blocking write whose boolean result is ignored.
        editor.commit();
    }

    /**
     * 从本地读取PhoneNumber
     */
    public static PhoneNumber readPhoneNumber(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(PhoneNumber, "");
        // A read before any write returns null, since Gson yields null for the "" default.
        PhoneNumber phoneNumber = gson.fromJson(tokenInfo, PhoneNumber.class);
        return phoneNumber;
    }

    /**
     * 清除PhoneNumber对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // Removes all keys synchronously.
        editor.commit();
    }
}
