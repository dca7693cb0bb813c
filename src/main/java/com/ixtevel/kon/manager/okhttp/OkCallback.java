package com.ixtevel.kon.manager.okhttp;

/**
 * OkHttp请求回调，在主线程执行
 */
public interface OkCallback {

    /**
     * 2xx响应的内容
     */
    void onResponse(String response);

    /**
     * 失败：非2xx时为服务端返回的错误内容（error_code/error），连接失败时为""
     */
    void onFailure(String errorMsg);
}
