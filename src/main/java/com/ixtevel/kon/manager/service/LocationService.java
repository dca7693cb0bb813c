/*
 * Keeps a timer-driven location task alive. Creation takes a wake lock and builds the handler, and
 * each start command starts the handler's timer. Destruction stops the timer, broadcasts the
 * killlocation action and releases the lock.
 */
package com.ixtevel.kon.manager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixtevel.kon.manager.handler.LocationServiceHandler;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.WakeLockUtil;

public class LocationService extends Service {

    private Context context;
    // 定位处理
    private LocationServiceHandler locationServiceHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 加持WakeLock锁
        WakeLockUtil.acquireWakeLock(context);
        locationServiceHandler = new LocationServiceHandler(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("", "开启服务!");
        locationServiceHandler.startTimerLocation();
        Log.d("", "开启服务2!");
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and re-acquires the wake lock.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationServiceHandler.stopTimerLocation();
        Intent intent = new Intent();
        intent.setAction("com.ixtevel.kon.manager.killlocation");
        sendBroadcast(intent);
        // 释放WakeLock锁
        WakeLockUtil.releaseWakeLock();
        super.onDestroy();
    }
}
