package com.smile.lifeful;

/**
 * <p/>
 * usually use with LifefulGenerator
 * 用来执行在不同线程中的操作 例如async task
 */
public class LifefulUtil {

    /**
     * 当生命周期消失的时候应该将类中属性指向的内容消掉，防止引发内存溢出
     * 注意 生命周期可能为空 即并没有放入lifeful对象 所以此处返回为true的情况是
     * 1.callback null Lifeful > LifefulGenerator 中的两个字段为空导致的
     * 2.Lifeful不为空并且生命周期终止
     */
    public static <T> boolean destroy(LifefulGenerator<T> generator) {
        if (generator == null || generator.getCallback() == null ||
                generator.getLifefulWeakReference() == null) {
            return true;
        }
        // A null referent means destroyed unless isLifefulNull() reports true; a live referent
        // means destroyed once isAlive() returns false.
        Lifeful lifeful = generator.getLifefulWeakReference().get();
        if ((lifeful == null && !generator.isLifefulNull()) || (lifeful != null && !lifeful.isAlive())) {
            return true;
        }
        return false;
    }
}
