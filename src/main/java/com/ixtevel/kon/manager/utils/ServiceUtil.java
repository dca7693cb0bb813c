/*
 * Checks whether a service is running and starts or stops a service, addressing it by its class
 * through an explicit Intent.
 */
package com.ixtevel.kon.manager.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ServiceUtil {

    /**
     * Expects ServiceName to be the fully qualified class name, because it is compared to
     * ComponentName.getClassName(). Only the first 1000 running services are checked, and the
     * result is false if no name matches.
     */
    public static boolean isServiceRun(Context context, String ServiceName) {
        boolean isRun = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(1000);
        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            if (serviceList.get(i).service.getClassName().equals(ServiceName)) {
                isRun = true;
                break;
            }
        }
        return isRun;
    }

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startService(intent);
    }

    public static void stop(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.stopService(intent);
    }
}
