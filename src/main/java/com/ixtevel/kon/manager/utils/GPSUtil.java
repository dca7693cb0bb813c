package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS开关状态
 */
public class GPSUtil {

    public static boolean isOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
