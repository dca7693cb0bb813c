/*
 * Stores one ServiceStatus object as a JSON string under a single key in the "service_status"
 * preferences file, and uses Gson to convert it in both directions. Each method opens the file
 * itself: it uses multi-process mode on API level 11 and above, and private mode below that. All
 * three methods therefore work on the same file. Writes and clears use synchronous commits, and
 * their result is ignored.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ServiceStatus;

public class ServiceStatusUtil {
	private static final String PREFERENCES_NAME = "service_status";
	/**
	 * This is the preference key. It has the same name as the entity, but ServiceStatus.class
	 * below still refers to the type.
	 */
	private static final String ServiceStatus = "serviceStatus";

	public static void writeServiceStatus(Context mContext, ServiceStatus serviceStatus) {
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
		String jsonStr = gson.toJson(serviceStatus);
		edit.putString(ServiceStatus, jsonStr);
		edit.commit();
	}

	public static ServiceStatus readServiceStatus(Context mContext) {
		Gson gson = new Gson();
		 
		SharedPreferences pref;
		if (android.os.Build.VERSION.SDK_INT > 10) {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Activity.MODE_MULTI_PROCESS);
		} else {
			pref = mContext.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		}
		// A missing key yields "", which Gson turns into null, so callers get null before the
		// first write or after clear.
		String tokenInfo = pref.getString(ServiceStatus, "");
		ServiceStatus serviceStatus = gson.fromJson(tokenInfo, ServiceStatus.class);
		return serviceStatus;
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
		// Removes every key in the file, not only the status entry.
		editor.clear();
		editor.commit();
	}

}
