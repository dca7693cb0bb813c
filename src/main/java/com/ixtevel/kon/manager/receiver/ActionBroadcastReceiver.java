package com.ixtevel.kon.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevel.kon.manager.base.Receiver;

/**
 * 全局操作广播（"com.ixtevel.kon.manager.operate"）接收器：页面以 IntentFilter 动态注册，
 * 收到的广播原样交给页面实现的 Receiver，由页面按 extra "com.ixtevel.kon.manager.operate" 的操作码处理。
 */
public class ActionBroadcastReceiver extends BroadcastReceiver {

    private final Receiver receiver;

    public ActionBroadcastReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (receiver != null) {
            receiver.onReceive(context, intent);
        }
    }
}
