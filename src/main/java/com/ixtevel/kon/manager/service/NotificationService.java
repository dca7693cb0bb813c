/*
 * Keeps a foreground service alive whose notification shows GPS, mobile-data and Wi-Fi state plus
 * the location and upload status with time since the last fix or upload. onStartCommand builds the
 * logged-in notification in a fixed order: first a PendingIntent to MainActivity, then two
 * broadcast receivers registered once per process, and last initNotification, which fills
 * remoteViews through settingNotification and posts it. The receivers and the timer task share the
 * static notification and the remoteViews field. They change the views in place and post again
 * under foreground id 1, so one status-bar entry is replaced each time.
 */
package com.ixtevel.kon.manager.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GPSUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.SendMailUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.sp.LocationUploadUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class NotificationService extends Service {

    /**
     * The notification built most recently. It is rebuilt from scratch on every start command, and
     * the receivers and timer task post it again after they change its views.
     */
    public static Notification notification;

    /**
     * Assigned in onCreate, so getInstance yields null until the service has been created at least
     * once.
     */
    private static NotificationService notificationService;

    public static NotificationService getInstance() {
        return null != notificationService ? notificationService : null;
    }

    /**
     * Registered at most once per process and stays registered for the life of the process in the
     * shown code.
     */
    private OperateServiceBroadcastReceiver operateServiceBroadcastReceiver;
    /**
     * Broadcast fired by the start_service button in the notification, and it leads to
     * OperateServiceBroadcastReceiver.
     */
    private PendingIntent pendingOperateService;
    /**
     * Broadcast attached to the logo view. It is set only on the call that registers
     * SendMailReceiver and stays null otherwise.
     */
    private PendingIntent sendMailPendingIntent;

    private SendMailReceiver sendMailReceiver;

    private PendingIntent pendingLoginIntent;
    private PendingIntent pendingMainIntent;

    private Context context;

    /**
     * Views owned by the current notification. Changes to them appear on screen only after
     * startForeground posts the notification again.
     */
    private RemoteViews remoteViews;

    /**
     * The timer and its task are created together in startTimerTask and cleared together in
     * stopTimerTask.
     */
    private Timer timer;

    private UpdateTimerTask updateTimerTask;

    /**
     * Short-lived holder used only to save status 1 from the operate receiver.
     */
    private ServiceStatus serviceStatus;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    // 创建服务
    @Override
    public void onCreate() {
        super.onCreate();
        // Exposes this instance through getInstance.
        notificationService = this;
        // The application context builds every intent and view here, so nothing holds on to a
        // short-lived context.
        context = getApplicationContext();
    }

    // 销毁服务
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 开始服务
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is never read, so a sticky restart with a null intent still rebuilds the full
        // notification.
        loginedNotificationBar();
        /**
         * 返回值解释：
         1表示START_STICKY
         START_STICKY
         如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。
         随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
         如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。
         */
        return Service.START_STICKY;
    }

    // 已登录时的状态栏更新
    private void loginedNotificationBar() {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes
        // MainActivity the only activity in that task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (pendingMainIntent != null) {
            pendingMainIntent = null;
        }
        // An uptime of 123456 ms gives request code 123456, so each rebuild gets a separate
        // PendingIntent instead of matching an older one. The cast to int wraps around after about
        // 24.8 days of uptime, but any int still works as a code.
        int requestCode = (int) SystemClock.uptimeMillis();
        pendingMainIntent = PendingIntent.getActivity(context, requestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        registerOperateService();

        registerSendMail();

        initNotification();
    }

    // 注册广播接收服务开启、关闭的请求
    private void registerOperateService() {
        // The static flag outlives this instance, so repeated onStartCommand calls do not register
        // the receiver a second time.
        if (!StaticParams.IS_REGISTER_OPERATE_BROADCAST) {
            Intent intent = new Intent();
            intent.setAction("com.ixtevel.kon.manager.operateservice");
            // With request code 0 and no flags, getBroadcast hands back an existing matching
            // PendingIntent if one is still alive.
            pendingOperateService = PendingIntent.getBroadcast(context, 0, intent, 0);
            operateServiceBroadcastReceiver = new OperateServiceBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtevel.kon.manager.operateservice");
            registerReceiver(operateServiceBroadcastReceiver, intentFilter);
            System.out.println("注册成功！！！");
            StaticParams.IS_REGISTER_OPERATE_BROADCAST = true;
        }

    }

    // 注册发送邮件指令的广播
    private void registerSendMail() {
        // This runs before initNotification because initNotification reads sendMailPendingIntent
        // for the logo click.
        if (!StaticParams.IS_REGISTER_SEND_MAIL_BROADCAST) {
            sendMailReceiver = new SendMailReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixtevel.kon.manager.sendmail");
            registerReceiver(sendMailReceiver, intentFilter);
            StaticParams.IS_REGISTER_SEND_MAIL_BROADCAST = true;
            Intent intent = new Intent("com.ixtevel.kon.manager.sendmail");
            sendMailPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
    }

    /**
     * 发送邮件广播接收器
     */
    class SendMailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action would throw here. Registration with this single action keeps it
            // non-null for broadcasts delivered through the filter.
            if (intent.getAction().equals("com.ixtevel.kon.manager.sendmail")) {
                System.out.println("接受发送邮件广播！！！");
                SendMailUtil.sendTextMail(context, "service@company.example");
                try {
                    // Waits three seconds after the mail call before onReceive returns.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 初始化状态栏通知
    private void initNotification() {
        if (null != notification) {
            notification = null;
        }
        if (null != remoteViews) {
            remoteViews = null;
        }
        // From API 16, the big expanded layout with maximum priority is used. Older releases get
        // an ongoing compat notification with the small layout as its contentView.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = new Notification.Builder(context)
                    .setContentTitle("物流控")
                    .setTicker("物流控")
                    .setContentText("下拉展开")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.statusbar_logo_small).build();
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_big_view);
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.statusbar_logo_small)
                    .setTicker("物流控")
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true)
                    .build();
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        }
        // This must follow the remoteViews assignment above, because settingNotification writes
        // straight into it.
        settingNotification();
        // The logo sends mail only when ENVIRONMENT_NUMBER is 1. In any other case the logo has no
        // click action.
        if (StaticParams.ENVIRONMENT_NUMBER == 1) {
            remoteViews.setOnClickPendingIntent(R.id.logo, sendMailPendingIntent);
        }
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification.bigContentView = remoteViews;
        } else {
            notification.contentView = remoteViews;
        }
        // Tapping the notification body opens MainActivity with the flags set in
        // loginedNotificationBar.
        notification.contentIntent = pendingMainIntent;
        // Id 1 is shared by every post in this class, so each call replaces the same notification
        // instead of adding another.
        startForeground(1, notification);
    }

    /**
     * 设置Notification上的各种参数
     */
    public void settingNotification() {
        // A value of 0 means no saved record. It is checked near the end to show a pending label
        // in place of a time difference.
        long locationTime = 0, uploadTime = 0;
        // Only the big layout for API 16 and later contains the GPS, GPRS and Wi-Fi rows, so older
        // layouts skip them.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            if (GPSUtil.isOpen(context)) {
                remoteViews.setTextViewText(R.id.gps_status, "开启");
                remoteViews.setTextColor(R.id.gps_status, getResources().getColor(R.color.green));
            } else {
                remoteViews.setTextViewText(R.id.gps_status, "关闭");
                remoteViews.setTextColor(R.id.gps_status, getResources().getColor(R.color.red));
            }
            if (NetWorkUtil.isGprsAvailable(context)) {
                remoteViews.setTextViewText(R.id.gprs_status, "开启");
                remoteViews.setTextColor(R.id.gprs_status, getResources().getColor(R.color.green));
            } else {
                remoteViews.setTextViewText(R.id.gprs_status, "关闭");
                remoteViews.setTextColor(R.id.gprs_status, getResources().getColor(R.color.red));
            }
            if (NetWorkUtil.isWifiAvailable(context)) {
                remoteViews.setTextViewText(R.id.wifi_status, "开启");
                remoteViews.setTextColor(R.id.wifi_status, getResources().getColor(R.color.green));
            } else {
                remoteViews.setTextViewText(R.id.wifi_status, "关闭");
                remoteViews.setTextColor(R.id.wifi_status, getResources().getColor(R.color.red));
            }
        }
        // The stored record is read once for the null check and again to take the time.
        if (LocationUploadUtil.readLocation(context) != null) {
            locationTime = LocationUploadUtil.readLocation(context).getLocationTime();
        }
        if (LocationUploadUtil.readUpload(context) != null) {
            uploadTime = LocationUploadUtil.readUpload(context).getUploadTime();
        }
        // The label depends on whether LocationService is running. A running service shows the
        // "latest" wording in green, and a stopped one shows the "last" wording in red, both with
        // the time since the saved fix.
        if (ServiceUtil.isServiceRun(context, LocationService.class.getName())) {
            remoteViews.setTextViewText(R.id.location_status, "正常");
            remoteViews.setTextColor(R.id.location_status, getResources().getColor(R.color.green));
            remoteViews.setTextViewText(R.id.location_time, "(最新定位于" + DiffTimeUtil.getTimeDiff(locationTime) + ")");
        } else {
            remoteViews.setTextViewText(R.id.location_status, "异常");
            remoteViews.setTextColor(R.id.location_status, getResources().getColor(R.color.red));
            remoteViews.setTextViewText(R.id.location_time, "(最后定位于" + DiffTimeUtil.getTimeDiff(locationTime) + ")");
        }
        if (ServiceUtil.isServiceRun(context, UploadService.class.getName())) {
            remoteViews.setTextViewText(R.id.send_status, "正常");
            remoteViews.setTextColor(R.id.send_status, getResources().getColor(R.color.green));
            remoteViews.setTextViewText(R.id.send_time, "(最新发送于" + DiffTimeUtil.getTimeDiff(uploadTime) + ")");
        } else {
            remoteViews.setTextViewText(R.id.send_status, "异常");
            remoteViews.setTextColor(R.id.send_status, getResources().getColor(R.color.red));
            remoteViews.setTextViewText(R.id.send_time, "(最后发送于" + DiffTimeUtil.getTimeDiff(uploadTime) + ")");
        }
        // These checks run after the time texts are set, so for a missing record the pending label
        // overwrites the time difference.
        if (locationTime == 0) {
            remoteViews.setTextViewText(R.id.location_time, "(待定位)");
        }
        if (uploadTime == 0) {
            remoteViews.setTextViewText(R.id.send_time, "(待发送)");
        }
        // Binds the restart button again, because a fresh RemoteViews carries no click actions.
        remoteViews.setOnClickPendingIntent(R.id.start_service, pendingOperateService);
    }

    // 未登录状态栏更新
    private void unloginNotificationBar() {
        // Builds the logged-out notification. Its body opens LoginActivity, and on API 16 and
        // later the logo may still send mail.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // SINGLE_TOP reuses a LoginActivity that is already at the top of the stack instead of
        // stacking a copy.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (pendingLoginIntent != null) {
            pendingLoginIntent = null;
        }
        int requestCode = (int) SystemClock.uptimeMillis();
        pendingLoginIntent = PendingIntent.getActivity(context, requestCode, loginIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (null != notification) {
            notification = null;
        }
        if (null != remoteViews) {
            remoteViews = null;
        }
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = new Notification.Builder(context)
                    .setContentTitle("物流控")
                    .setTicker("物流控")
                    .setContentText("下拉展开")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.statusbar_logo_small).build();
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_big_unlogin_view);
            // The big view is attached right away here. The logo action is added afterwards, and
            // that works because the same RemoteViews object is changed in place.
            notification.bigContentView = remoteViews;
            if (StaticParams.ENVIRONMENT_NUMBER == 1) {
                remoteViews.setOnClickPendingIntent(R.id.logo, sendMailPendingIntent);
            }
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.statusbar_logo_small)
                    .setTicker("物流控")
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true)
                    .build();
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_unlogin_view);
            notification.contentView = remoteViews;
        }
        // Replaces the body tap target, so the logged-out notification opens LoginActivity.
        notification.contentIntent = pendingLoginIntent;
        startForeground(1, notification);
    }

    // 开启定时更新通知栏界面
    private void startTimerTask() {
        // Each tick of UpdateTimerTask checks this flag. Clearing it elsewhere makes the task stop
        // the timer on its next run.
        StaticParams.IS_UPDATE_NOTIFICATION_BAR = true;
        if (null == timer) {
            timer = new Timer();
        }
        if (null == updateTimerTask) {
            updateTimerTask = new UpdateTimerTask();
            // The task runs at once and then every 60,000 ms. It is scheduled only when no task
            // exists, so repeated calls never stack schedules.
            timer.schedule(updateTimerTask, 0, 1 * 60 * 1000);
        }
    }

    // 关闭定时更新通知栏界面
    private void stopTimerTask() {
        if (null != timer) {
            // A cancelled Timer cannot schedule again, so it is set to null and startTimerTask can
            // create a new one.
            timer.cancel();
            timer = null;
        }
        if (null != updateTimerTask) {
            updateTimerTask.cancel();
            updateTimerTask = null;
        }
    }

    // 定时更新通知栏目内容
    class UpdateTimerTask extends TimerTask {

        String tracingPosition = null;

        final Gson gson = new Gson();

        /**
         * These values carry over between runs, so if a record later reads as null, the previous
         * time is still shown.
         */
        long locationTime = 0;

        long uploadTime = 0;

        @Override
        public void run() {
            // Stopping happens from inside the task on the timer thread, at most one period after
            // the flag is cleared.
            if (!StaticParams.IS_UPDATE_NOTIFICATION_BAR) {
                stopTimerTask();
            } else {
                if (LocationUploadUtil.readLocation(context) != null) {
                    locationTime = LocationUploadUtil.readLocation(context).getLocationTime();
                }
                if (LocationUploadUtil.readUpload(context) != null) {
                    uploadTime = LocationUploadUtil.readUpload(context).getUploadTime();
                }
                // With no fix recorded, a saved service status of 1 shows the in-progress text and
                // any other status shows blank. With no saved status, the old text is left as it
                // is.
                if (0 == locationTime) {
                    if (ServiceStatusUtil.readServiceStatus(context) != null) {
                        if (ServiceStatusUtil.readServiceStatus(context).getServiceStatus() == 1) {
                            remoteViews.setTextViewText(R.id.location_time, "定位中");
                        } else {
                            remoteViews.setTextViewText(R.id.location_time, "");
                        }
                    }
                } else {
                    remoteViews.setTextViewText(R.id.location_time, DiffTimeUtil.getTimeDiff(locationTime));
                }
                remoteViews.setTextViewText(R.id.send_time, DiffTimeUtil.getTimeDiff(uploadTime));
                // An accept count above zero labels both location and sending as running. Zero or
                // less labels them stopped, and a null record leaves both labels unchanged.
                if (TaskCountUtil.readTaskCount(context) != null) {
                    if (TaskCountUtil.readTaskCount(context).getAccept() > 0) {
                        remoteViews.setTextViewText(R.id.location_status, "运行");
                        remoteViews.setTextViewText(R.id.send_status, "运行");
                    } else {
                        remoteViews.setTextViewText(R.id.location_status, "停止");
                        remoteViews.setTextViewText(R.id.send_status, "停止");
                    }
                }
                remoteViews.setOnClickPendingIntent(R.id.start_service, pendingOperateService);
                // Posts the notification again so the changed views show up.
                startForeground(1, notification);
            }
        }
    }

    /**
     * 接受广播
     */
    class OperateServiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("接收广播");
            // Each of the three services is stopped and then started again, so they come back
            // fresh even if some were already running.
            if (intent.getAction().equals("com.ixtevel.kon.manager.operateservice")) {
                System.out.println("接收广播成功！");
                ServiceUtil.stop(context, LocationService.class);
                ServiceUtil.stop(context, UploadService.class);
                ServiceUtil.stop(context, MonitorTaskService.class);
                ServiceUtil.start(context, LocationService.class);
                ServiceUtil.start(context, UploadService.class);
                ServiceUtil.start(context, MonitorTaskService.class);
                // Refreshes every status row to show the restarted services before posting.
                settingNotification();
                remoteViews.setOnClickPendingIntent(R.id.start_service, pendingOperateService);
                // Saves status 1, which UpdateTimerTask reads to show the in-progress location
                // text while no fix exists yet.
                serviceStatus = new ServiceStatus();
                serviceStatus.setServiceStatus(1);
                ServiceStatusUtil.writeServiceStatus(context, serviceStatus);
                serviceStatus = null;

                startForeground(1, notification);
                // Tells listeners of the serviceinfoactivity action that the services have been
                // restarted.
                Intent intentReceiver = new Intent();
                intentReceiver.setAction("com.ixtevel.kon.manager.serviceinfoactivity");
                sendBroadcast(intentReceiver);
            }
        }
    }

}
