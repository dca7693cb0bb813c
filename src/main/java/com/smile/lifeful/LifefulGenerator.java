package com.smile.lifeful;

import java.lang.ref.WeakReference;

/**
 * 持有回调和生命周期弱引用，由LifefulUtil.destroy判断回调是否还应执行
 */
public interface LifefulGenerator<Callback> {

    Callback getCallback();

    WeakReference<Lifeful> getLifefulWeakReference();

    /**
     * 创建时传入的Lifeful是否为null（为null时不受生命周期限制）
     */
    boolean isLifefulNull();
}
