/*
 * Keeps one MyTaskCount object, serialized by Gson, as JSON under a single key in the
 * "my_task_count" preferences file. Each write replaces the previous value with a synchronous
 * commit, each read parses whatever is stored, and clear empties the file. From API level 11 every
 * method opens the file in multi-process mode, so each call looks again for changes that other
 * processes of the app have made.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.MyTaskCount;

public class TaskCountUtil {
	private static final String PREFERENCES_NAME = "my_task_count";
	private static final String MyTaskCount = "myTaskCount";

	public static void writeTaskCount(Context mContext, MyTaskCount myTaskCount) {
		Gson gson = new Gson();
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor edit = pref.edit();
		// A null argument is stored as the JSON text "null", which reads back as null.
		String jsonStr = gson.toJson(myTaskCount);
		edit.putString(MyTaskCount, jsonStr);
		edit.commit();
	}

	public static MyTaskCount readTaskCount(Context mContext) {
		Gson gson = new Gson();
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		// The empty default makes Gson return null when nothing has been stored yet.
		String tokenInfo = pref.getString(MyTaskCount, "");
		MyTaskCount myTaskCount = gson.fromJson(tokenInfo, MyTaskCount.class);
		return myTaskCount;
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
		// Removes every entry in the file, not just the task count.
		editor.clear();
		editor.commit();
	}

}
