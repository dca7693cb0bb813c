/*
 * Persists two independent entities as JSON. LocationTime goes under "locationTime" in the
 * "location" preferences file, and UploadTime goes under "uploadTime" in the "upload" file. The
 * file and key names are inline literals, so each reader and writer pair must spell them
 * identically. A single clear serves both files and takes the name of the file to empty.
 */
package com.ixtevel.kon.manager.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.LocationTime;
import com.ixtevel.kon.manager.entity.UploadTime;

public class LocationUploadUtil {
    /**
     * 将LocationTime写入到本地
     */
    public static void writeLocation(Context context, LocationTime locationTime) {
        Gson gson = new Gson();
        // This "location" literal must match the one in readLocation, or the read would look in a
        // different file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("location", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(locationTime);
        editor.putString("locationTime", jsonStr);
        // commit blocks until the write is on disk.
        editor.commit();
    }

    /**
     * 从本地读取LocationTime
     */
    public static LocationTime readLocation(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("location", context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString("locationTime", "");
        // Returns null when no LocationTime has been stored, since Gson parses the "" default to
        // null.
        LocationTime locationTime = gson.fromJson(tokenInfo, LocationTime.class);
        return locationTime;
    }

    /**
     * Pass "location" or "upload" to reset one of the files above. Any other name empties that
     * preferences file instead.
     */
    public static void clear(Context context, String fileName) {
        SharedPreferences pref = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 将UploadTime写入到本地
     */
    public static void writeUpload(Context context, UploadTime uploadTime) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("upload", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonStr = gson.toJson(uploadTime);
        editor.putString("uploadTime", jsonStr);
        // Synchronous write to the "upload" file.
        editor.commit();
    }

    /**
     * 从本地读取UploadTime
     */
    public static UploadTime readUpload(Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("upload", context.MODE_PRIVATE);
        String tokenInfo = sharedPreferences.getString("uploadTime", "");
        // Returns null before any UploadTime has been written.
        UploadTime locationTime = gson.fromJson(tokenInfo, UploadTime.class);
        return locationTime;
    }
}
