package com.smile.lifeful;

import java.lang.ref.WeakReference;

/**
 * 包装OnLoadListener：lifeful的生命周期结束后丢弃结果，不再回调
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T>, LifefulGenerator<OnLoadListener<T>> {

    private OnLoadListener<T> callback;
    private WeakReference<Lifeful> lifefulWeakReference;
    private boolean lifefulIsNull;

    public OnLoadLifefulListener(OnLoadListener<T> callback, Lifeful lifeful) {
        this.callback = callback;
        this.lifefulWeakReference = new WeakReference<>(lifeful);
        this.lifefulIsNull = lifeful == null;
    }

    @Override
    public void onSuccess(T t) {
        if (!LifefulUtil.destroy(this)) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(String message) {
        if (!LifefulUtil.destroy(this)) {
            callback.onError(message);
        }
    }

    @Override
    public OnLoadListener<T> getCallback() {
        return callback;
    }

    @Override
    public WeakReference<Lifeful> getLifefulWeakReference() {
        return lifefulWeakReference;
    }

    @Override
    public boolean isLifefulNull() {
        return lifefulIsNull;
    }
}
