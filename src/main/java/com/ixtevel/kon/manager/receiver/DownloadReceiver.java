package com.ixtevel.kon.manager.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtevel.kon.manager.utils.PrefUtil;

/**
 * 系统下载完成广播：只处理 DownloadUtil 存下的本应用下载 id。
 * 用户等待中的下载（isInProgress）完成后直接打开安装；后台下载只留系统的完成通知。
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static boolean isInProgress = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (id == -1L || id != PrefUtil.getDownloadId(context) || !isInProgress) {
                return;
            }
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = dm.getUriForDownloadedFile(id);
            // 下载失败时没有文件
            if (uri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    }
}
