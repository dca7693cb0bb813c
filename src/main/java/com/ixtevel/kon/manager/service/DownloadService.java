/*
 * Downloads one file named by the "url" extra into a fixed folder on external storage, shows its
 * progress in a custom notification, and then opens the package installer on the result.
 * onStartCommand wipes and recreates the folder, builds the notification in setUpNotification, and
 * then starts the asynchronous GET in download. The callbacks in download update the shared
 * remoteViews, notification and notificationManager fields under the single NOTIFY_ID, so
 * setUpNotification must run before download. On success the progress notification is replaced by
 * a tap-to-install one and the service stops; on failure the notification is cancelled.
 */
package com.ixtevel.kon.manager.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.utils.FileUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class DownloadService extends Service {
    private Context context;
    private RemoteViews remoteViews;
    private Bitmap largeIcon;
    private String fileName = "";
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Last percentage pushed to the notification; onProgress redraws only once the rate has risen
     * at least 2 points above it.
     */
    private int lastRate = 0;
    /**
     * One id shared by the progress notification, the completion notification and the cancel on
     * failure, so each replaces or removes the same entry.
     */
    private static final int NOTIFY_ID = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = KonApplication.getContext();
        // Decoded once here and reused as the large icon of both the progress and the completion
        // notification.
        largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing and START_NOT_STICKY is still returned.
        if (intent != null) {
            String fullFileNamePath = Environment.getExternalStorageDirectory() + "/56kon/download/";
            // The folder is deleted and recreated on every start, so only the newest download
            // stays in it.
            FileUtil.delete(fullFileNamePath);
            FileUtil.mkDir(fullFileNamePath);

            String url = intent.getStringExtra("url");
            if (url != null && url.length() != 0) {
                // last path segment of the url is used as the file name
                fileName = url.split("/")[url.split("/").length - 1];
                fullFileNamePath += fileName;
                // Must be fetched before setUpNotification, which calls notify on it.
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                setUpNotification();
                download(url, new File(fullFileNamePath));
            }
        }
        return Service.START_NOT_STICKY;
    }


    @SuppressWarnings("deprecation")
    private void setUpNotification() {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_download);
        remoteViews.setTextViewText(R.id.file_name, fileName);

        // Tapping the progress notification opens LoginActivity when no access token is stored,
        // otherwise MainActivity.
        Intent intent = new Intent(context, AccessTokenUtil.readAccessToken(context) == null
                ? LoginActivity.class : MainActivity.class);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setOngoing(true) keeps the entry from being swiped away during the download. The custom
        // layout holds the file_name, rate and progress views that onProgress later changes on the
        // same remoteViews object.
        notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.statusbar_logo)
                .setLargeIcon(largeIcon)
                .setTicker("\u7269\u6d41\u63a7")
                .setContent(remoteViews)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .build();
        notificationManager.notify(NOTIFY_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void download(String url, File file) {
        AsyncHttpClient client = new AsyncHttpClient();
        // The false is the append flag, so the response body overwrites the target file rather
        // than being added to its end.
        client.get(url, new FileAsyncHttpResponseHandler(file, false) {
            @Override
            public void onCancel() {
                super.onCancel();
                com.ixtevel.kon.manager.utils.Log.d("onCancel", "onCancel()");
            }

            @Override
            public void onStart() {
                super.onStart();
                com.ixtevel.kon.manager.utils.Log.d("onStart", "onStart()");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                com.ixtevel.kon.manager.utils.Log.d("onFinish", "onFinish()");
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                com.ixtevel.kon.manager.utils.Log.d("onRetry", "onRetry()");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                com.ixtevel.kon.manager.utils.Log.d("onFailure", "onFailure()");
                // Removes the progress entry by the shared id.
                notificationManager.cancel(NOTIFY_ID);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                com.ixtevel.kon.manager.utils.Log.d("onSuccess", "onSuccess()");

                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(response);
                } else {
                    uri = FileProvider.getUriForFile(
                            DownloadService.this.context,
                            "com.ixtevel.kon.manager.fileprovider",
                            response);
                }

                // This intent is only used when the completion notification is tapped. The read
                // and write grant flags let the installer open the content Uri.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code
                // 0, so the notification carries this Uri.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.statusbar_logo)
                        .setLargeIcon(largeIcon)
                        .setTicker("\u7269\u6d41\u63a7")
                        .setContentTitle("\u7269\u6d41\u63a7")
                        .setContentText("下载完成，点击安装")
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent)
                        .setOngoing(false)
                        .build();
                // The installer is also launched at once. FLAG_ACTIVITY_NEW_TASK is needed because
                // startActivity is called from a non-Activity context.
                Intent mIntent = new Intent("android.intent.action.VIEW");
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(mIntent);
                // Replaces the ongoing progress entry with a dismissible one under the same id
                // before the service stops.
                notificationManager.notify(NOTIFY_ID, notification);
                stopSelf();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // The product is computed in long before the cast, so large files don't overflow;
                // 3,000 of 12,000 bytes gives 25.
                int rate = (int) (bytesWritten * 100 / totalSize);
                // refresh the notification only every 2 percent
                if (rate >= lastRate + 2) {
                    lastRate = rate;
                    com.ixtevel.kon.manager.utils.Log.d("onProgress", "onProgress()" + bytesWritten + "---------" + totalSize + "--------" + lastRate + "%");
                    remoteViews.setTextViewText(R.id.rate, bytesWritten * 100 / totalSize + "%");
                    remoteViews.setProgressBar(R.id.progress, 100, (int) (bytesWritten * 100 / totalSize), false);
                    // The changed views show only when the notification holding this RemoteViews
                    // is posted again.
                    notificationManager.notify(NOTIFY_ID, notification);
                }
            }
        });
    }

}
