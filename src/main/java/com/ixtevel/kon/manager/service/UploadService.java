package com.ixtevel.kon.manager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.ixtevel.kon.manager.utils.SendLocationUtil;

/**
 * 定位上传服务：把 LocationService 存在本地的定位点定时上传（SendLocationUtil），
 * 上一次上传结束后再等一个间隔。上传在后台线程发起（分批上传时会等待）。
 */
public class UploadService extends Service {

    // 上传间隔
    private static final long PERIOD = 60 * 1000;

    private HandlerThread thread;
    private Handler handler;
    private boolean running = false;

    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            SendLocationUtil.sendLocation(getApplicationContext(), null, new SendLocationUtil.CallBack() {
                @Override
                public void uploadDone() {
                    if (running) {
                        handler.postDelayed(uploadTask, PERIOD);
                    }
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("UploadService");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复启动不再开新的上传循环
        if (!running) {
            running = true;
            handler.post(uploadTask);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(uploadTask);
        thread.quit();
        super.onDestroy();
    }
}
