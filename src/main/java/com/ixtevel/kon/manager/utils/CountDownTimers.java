package com.ixtevel.kon.manager.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 绑定到某个View的倒计时，每隔interval回调一次剩余毫秒数
 */
public class CountDownTimers extends CountDownTimer {

    public interface OnCountDownListener {
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }

    private final View view;
    private final OnCountDownListener listener;

    public CountDownTimers(View view, long millisInFuture, long interval, OnCountDownListener listener) {
        super(millisInFuture, interval);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(view, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish(view);
    }
}
