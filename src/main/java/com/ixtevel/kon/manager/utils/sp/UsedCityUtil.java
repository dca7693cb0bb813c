/*
 * Remembers one recently used city name in the history_city file, overwriting it on each write and
 * returning an empty string when none is stored.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UsedCityUtil {

	private static final String PREFERENCES_NAME = "history_city";
	private static final String CITY = "city";

	public static void writeHistoryCity(Context context, String city) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// Only one city is kept: each write replaces the previous value, and commit saves it
		// before returning.
		editor.putString(CITY, city);
		editor.commit();
	}

	public static String readHistoryCity(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return pref.getString(CITY, "");
	}
	
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.clear();
		editor.commit();
    }
}
