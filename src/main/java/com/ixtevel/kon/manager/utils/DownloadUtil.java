/*
 * Queues an APK download with the system DownloadManager after clearing and recreating the local
 * download folder. It records the returned id so the download receiver can recognise the
 * completion broadcast. The isInProgress flag is copied into a static field of DownloadReceiver
 * before enqueueing, and it also decides notification visibility and allowed networks.
 */
package com.ixtevel.kon.manager.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.receiver.DownloadReceiver;

/**
 * 下载工具类
 *
 */
public class DownloadUtil {

    public static void downloadApk(Context context, String url, boolean isInProgress) {
        // An empty or null URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            //外部路径
            String path = FileUtil.getDownloadPath();
            FileUtil.deleteFolderFile(path, false);
            // If the folder can't be created, a toast asks the user to free storage and no
            // download is queued.
            if (!FileUtil.mkDir(path)) {
                ToastUtil.showShortToast(context, "存储卡已满，请清理后再次升级！");
                return;
            }

            //获取文件名
            String[] split = url.split("/");
            // The file name is the last path segment of the URL, e.g. "a/b/app.apk" gives
            // "app.apk"; it also serves as the notification description.
            String fileName = split[split.length - 1];
            //创建新任务
            DownloadReceiver.isInProgress = isInProgress;
            // When isInProgress is true, the notification stays visible during and after the
            // download and mobile data is allowed. Otherwise the notification appears only on
            // completion and only Wi-Fi is allowed.
            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
            //设置通知栏显示方式
            req.setNotificationVisibility(isInProgress ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            //设置下载网络类型
            req.setAllowedNetworkTypes(!isInProgress ? DownloadManager.Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //设置下载时在下载管理中可见
            req.setVisibleInDownloadsUi(true);
            //外部存储
            req.setDestinationInExternalPublicDir("/56kon_manager/download/", fileName);
            //设置可被Android系统下载文件扫描
            req.allowScanningByMediaScanner();
            //设置通知标题、描述及文件类型
            req.setTitle(context.getString(R.string.app_name));
            req.setDescription(fileName);
            req.setMimeType("application/vnd.android.package-archive");

            //获取下载管理器
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //开始下载
            long id = dm.enqueue(req);
            //存储应用下载id，以便在收到广播时区分
            PrefUtil.setDownloadId(context, id);
        }
    }
}
