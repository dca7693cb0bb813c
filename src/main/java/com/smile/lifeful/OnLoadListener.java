package com.smile.lifeful;

/**
 * 加载结果回调，与base.OnLoadListener同一接口
 */
public interface OnLoadListener<T> extends com.ixtevel.kon.manager.base.OnLoadListener<T> {
}
