/*
 * Turns small integer codes, posted through this handler, into user-facing toasts about downloads,
 * report sending and photo uploads. Code 0 also opens the downloaded file for installation, so it
 * needs the constructor that takes the file path. Codes outside 0 to 11 show nothing.
 */
package com.ixtevel.kon.manager.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ixtevel.kon.manager.utils.ToastUtil;

import java.io.File;

public class ToastHandler extends Handler {
    private Context context;
    /**
     * Path of the downloaded package file; null when built with the one-argument constructor.
     */
    private String fullFileNamePath;
    public ToastHandler(Context context) {
        this.context=context;
    }

    public ToastHandler(Context context, String fullFileNamePath) {
        this.context=context;
        this.fullFileNamePath = fullFileNamePath;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Hands the file to the system with the Android package-archive MIME type so an
            // installer can open it. FLAG_ACTIVITY_NEW_TASK is required when context is not an
            // Activity.
            case 0:
                ToastUtil.showSortToast(context, "下载已完成，请安装应用！");
                // 打开文件
                Uri uri = Uri
                        .fromFile(new File(fullFileNamePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
                break;
            case 1:
                ToastUtil.showSortToast(context, "开始下载，请稍候...");
                break;
            case 2:
                ToastUtil.showSortToast(context, "无法连接网络，请检查设置！");
                break;
            case 3:
                ToastUtil.showSortToast(context, "连接超时！");
                break;
            case 4:
                ToastUtil.showSortToast(context, "下载失败，请稍后再试！");
                break;
            case 5:
                ToastUtil.showSortToast(context, "下载文件不存在！");
                break;
            case 6:
                ToastUtil.showSortToast(context, "报告发送成功！");
                break;
            case 7:
                ToastUtil.showSortToast(context, "报告发送失败！");
                break;
            case 8:
                ToastUtil.showSortToast(context, "上传照片失败，请稍候重试！");
                break;
            // Codes 8, 9 and 10 all show the same upload-failure text.
            case 9:
                ToastUtil.showSortToast(context, "上传照片失败，请稍候重试！");
                break;
            case 10:
                ToastUtil.showSortToast(context, "上传照片失败，请稍候重试！");
                break;
            case 11:
                ToastUtil.showSortToast(context, "照片不存在，请重新选择！");
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * Wraps the code in a pooled Message and queues it, so the toast appears later on this
     * handler's looper thread rather than immediately.
     */
    public void sendMessage(int which) {
        Message message = Message.obtain();
        message.what = which;
        sendMessage(message);
    }
}
