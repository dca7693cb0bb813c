/*
 * Persists one AccessToken as a JSON string under a single key in the token_preferences file,
 * parses it back on read, and wipes the file on clear. Every method opens the file the same way:
 * above SDK 10 it uses MODE_MULTI_PROCESS, which makes getSharedPreferences reload the file so
 * that writes from other processes are seen; older versions use MODE_PRIVATE.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.AccessToken;

public class AccessTokenUtil {
	private final static String AccessToken = "accessToken";

	private final static String PREFERENCES_NAME = "token_preferences";

	public static void writeAccessToken(Context context, AccessToken accessToken) {
		Gson gson = new Gson();
		SharedPreferences prefs;
		// sdk版本大于10时
		if (Build.VERSION.SDK_INT > 10) {
			prefs = context.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_MULTI_PROCESS);
		} else {
			prefs = context
					.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
        Editor editor = prefs.edit();

        String jsonStr = gson.toJson(accessToken);
        editor.putString(AccessToken, jsonStr);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call already sees the new JSON.
        editor.apply();
    }

	public static AccessToken readAccessToken(Context context) {
		SharedPreferences prefs;
		// sdk版本大于10时
		if (Build.VERSION.SDK_INT > 10) {
			prefs = context.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_MULTI_PROCESS);
		} else {
			prefs = context
					.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
		String tokenInfo = prefs.getString(AccessToken, "");

		Gson gson = new Gson();
		// With nothing stored, the empty default makes Gson return null, so callers get null
		// rather than an empty token.
		AccessToken accessToken = gson.fromJson(tokenInfo, AccessToken.class);
		return accessToken;
	}

	public static void clear(Context context) {
		SharedPreferences prefs;
		// sdk版本大于10时
		if (Build.VERSION.SDK_INT > 10) {
			prefs = context.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_MULTI_PROCESS);
		} else {
			prefs = context
					.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
        Editor editor = prefs.edit();
        // Removes every key in token_preferences, not only the token key.
        editor.clear();
        editor.apply();
    }
}
