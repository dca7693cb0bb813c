/*
 * Saves one ConfigApp.User.Invite as JSON in the private "invite" preferences file and parses it
 * back. A new Gson instance is created on each call.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ConfigApp;

public class InviteUtil {
    private final static String PREFERENCES_NAME = "invite";
    /**
     * Despite the constant's name, the key text is "invite", the same as the file name.
     */
    private final static String ACTION = "invite";

    /**
     * 将Invite对象存储到本地
     */
    public static void writeInvite(Context context, ConfigApp.User.Invite invite) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = new Gson().toJson(invite);
        editor.putString(ACTION, jsonStr);
        // apply persists asynchronously after updating memory.
        editor.apply();
    }

    /**
     * 从本地读取Invite对象
     */
    public static ConfigApp.User.Invite readInvite(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString(ACTION, "");
        // Gson returns null for the "" default, so a read before any write yields null.
        ConfigApp.User.Invite invite = new Gson().fromJson(tokenInfo, ConfigApp.User.Invite.class);
        return invite;
    }

    /**
     * 清除Invite对象
     */
    public static void clear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Empties the whole "invite" file.
        editor.clear();
        editor.apply();
    }
}
