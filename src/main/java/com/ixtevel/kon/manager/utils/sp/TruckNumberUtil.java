/*
 * Saves and loads one TruckNumber as Gson JSON in the "truck_number" preferences file. Unlike the
 * other helpers here, it always opens the file in private mode.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.TruckNumber;

public class TruckNumberUtil {
	private static final String PREFERENCES_NAME = "truck_number";
	private static final String TruckNumber = "truckNumber";

	public static void writemanagerProfile(Context mContext, TruckNumber truckNumber) {
		Gson gson = new Gson();
		SharedPreferences pref = mContext.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		String jsonStr = gson.toJson(truckNumber);
		edit.putString(TruckNumber, jsonStr);
		// apply() updates the in-memory copy at once and writes to disk in the background, so a
		// readServiceStatus call right after this in the same process already sees the new value.
		edit.apply();
	}

	public static TruckNumber readServiceStatus(Context mContext) {
		Gson gson = new Gson();
		SharedPreferences pref = mContext.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		String tokenInfo = pref.getString(TruckNumber, "");
		// Returns null when the key is absent, because the empty default parses to null.
		TruckNumber truckNumber = gson.fromJson(tokenInfo, TruckNumber.class);
		return truckNumber;
	}

	public static void clear(Context mContext) {
		SharedPreferences pref = mContext.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		// Clearing commits synchronously, unlike the asynchronous write above.
		editor.commit();
	}

}
