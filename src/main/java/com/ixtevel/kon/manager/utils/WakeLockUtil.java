package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 持有一个CPU唤醒锁，使定位服务在锁屏后继续运行，服务停止时释放；重复调用只持有一次
 */
public class WakeLockUtil {

    private static PowerManager.WakeLock wakeLock;

    public static synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kon:location");
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
