package com.ixtevel.kon.manager.okhttp;

/**
 * 文件上传回调，与OkCallback相同
 */
public interface UploadCallback extends OkCallback {
}
