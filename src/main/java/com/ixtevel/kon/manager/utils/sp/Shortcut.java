/*
 * Keeps a single boolean flag under the key "tag" in the "shortcut" preferences file. Each of the
 * three methods opens the file in multi-process mode on API level 11 and above, and in private
 * mode otherwise.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Shortcut {
	private static final String PREFERENCES_NAME = "shortcut";

	public static void writeShortcut(Context mContext, boolean shortcut) {
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor edit = pref.edit();
		// Overwrites any earlier value, and commit writes it to disk before returning.
		edit.putBoolean("tag", shortcut);
		edit.commit();
	}

	public static boolean readShortcut(Context mContext) {
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		// Returns false if the flag was never written or has been cleared.
		return pref.getBoolean("tag", false);
	}

	public static void clear(Context mContext) {
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = pref.edit();
		// Wipes the whole file, so the next readShortcut falls back to false.
		editor.clear();
		editor.commit();
	}
}
