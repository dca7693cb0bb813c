package com.ixtevel.kon.manager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ixtevel.kon.manager.utils.ConversationUtil;

/**
 * 会话轮询服务：MainActivity 可见时运行，定时从服务端同步会话列表。
 * ConversationUtil 把结果存库并发送 "com.ixtevel.kon.manager.update.conversation" 广播，
 * MainActivity 据此更新消息角标，HomeMessageFragment 刷新列表。
 */
public class ConversationService extends Service {

    // 轮询间隔
    private static final long PERIOD = 30 * 1000;

    private Handler handler;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            ConversationUtil.conversation(getApplicationContext());
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 每次启动先同步一次，再按间隔轮询
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }
}
