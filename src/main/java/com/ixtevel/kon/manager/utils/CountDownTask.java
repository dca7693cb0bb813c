package com.ixtevel.kon.manager.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 列表中多个倒计时：每个View同时只有一个倒计时，列表项复用时新倒计时替换旧的
 */
public class CountDownTask {

    private final Map<View, CountDownTimers> timers = new WeakHashMap<>();

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /**
     * 倒计时到untilMillis（时间戳，毫秒）；已过期时直接回调onFinish
     */
    public void until(View view, long untilMillis, long interval, CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        long millisInFuture = untilMillis - System.currentTimeMillis();
        if (millisInFuture <= 0) {
            listener.onFinish(view);
            return;
        }
        CountDownTimers timer = new CountDownTimers(view, millisInFuture, interval, listener);
        timers.put(view, timer);
        timer.start();
    }

    /**
     * 取消该View上的倒计时（列表项复用为无倒计时的行时）
     */
    public void cancel(View view) {
        CountDownTimers old = timers.remove(view);
        if (old != null) {
            old.cancel();
        }
    }

    /**
     * 取消全部倒计时并清空，页面销毁时调用
     */
    public void cancel() {
        for (CountDownTimers timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }
}
