/*
 * Builds and posts status-bar notifications. Each shows the app logo, the given title and text in
 * expanded style, default sound, vibration and lights, and maximum priority, and is cancelled on
 * tap. The five-argument variant routes a tap to NotificationReceiver with type and mobile extras,
 * and picks the notification id by type, so some kinds replace the earlier notification. The
 * three-argument variant opens MainActivity and posts under an id read from the uptime clock.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.receiver.NotificationReceiver;
import com.ixtevel.kon.manager.ui.activity.MainActivity;

/**
 * 个推
 */
public class GetuiUtil {

    /**
     * type must be non-null because it is switched on; mobile is parsed only for the types keyed
     * by a number.
     */
    public static void showNotification(Context context, String title, String text, String type, String mobile) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.setClass(context, NotificationReceiver.class);
        // The uptime-based request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification still
        // showing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.setSummaryText(context.getString(R.string.app_name));
        android.support.v7.app.NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(context);
        builder.setLargeIcon(bitmap).setSmallIcon(R.drawable.statusbar_logo)
                .setTicker(context.getString(R.string.app_name)).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(text).setCategory(Notification.CATEGORY_MESSAGE).setVisibility(Notification.VISIBILITY_PUBLIC)
                .setStyle(bigTextStyle).setAutoCancel(true).setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification ids per mobile number and type, truncated to int
        switch (type) {
            case "user_sent":
                // For number-keyed types, a mobile that fails NumberUtil.isMobileNumber means
                // nothing is posted; parsing happens only after that check passes.
                if (NumberUtil.isMobileNumber(mobile)) {
                    // Each type adds a different offset, so one number gets a distinct id per
                    // type, and a new notification for the same number and type replaces the one
                    // already shown.
                    manager.notify((int) (Long.parseLong(mobile) + 10000000000L), builder.build());
                }
                break;
            case "add_contact":
                if (NumberUtil.isMobileNumber(mobile)) {
                    manager.notify((int) (Long.parseLong(mobile) + 10000000001L), builder.build());
                }
                break;
            case "add_employee":
                if (NumberUtil.isMobileNumber(mobile)) {
                    manager.notify((int) (Long.parseLong(mobile) + 10000000002L), builder.build());
                }
                break;
            case "add_enterprise_contact":
                if (NumberUtil.isMobileNumber(mobile)) {
                    manager.notify((int) (Long.parseLong(mobile) + 10000000003L), builder.build());
                }
                break;
            case "gps_warning":
                if (NumberUtil.isMobileNumber(mobile)) {
                    manager.notify((int) (Long.parseLong(mobile) + 10000000004L), builder.build());
                }
                break;
            case "quick_task":
                 if (NumberUtil.isMobileNumber(mobile)) {
                     manager.notify((int) (Long.parseLong(mobile) + 10000000005L), builder.build());
                }
                break;
            case "goods_share":
                if (NumberUtil.isMobileNumber(mobile)) {
                    manager.notify((int) (Long.parseLong(mobile) + 10000000006L), builder.build());
                }
                break;
            case "unread_msgs":
                // Fixed id, so a newer unread-messages notification replaces the previous one
                // instead of adding another.
                manager.notify(1410065409, builder.build());
                break;
            case "task_delay_pickup":
            // Both delay types share one fixed id, so either replaces whichever of the two is
            // currently shown.
            case "task_delay_arrival":
                manager.notify(1410065410, builder.build());
                break;
            default:
                // Unknown types get an uptime-based id, so they normally accumulate rather than
                // replace each other.
                manager.notify((int) SystemClock.uptimeMillis(), builder.build());
                break;
        }
    }

    /**
     * Variant whose tap opens the main screen directly instead of going through
     * NotificationReceiver.
     */
    public static void showNotification(Context context, String title, String text) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from the notification, outside any
        // existing task, and RESET_TASK_IF_NEEDED makes the launch act like opening the app from
        // the launcher.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The uptime value is the request code, which keeps this PendingIntent distinct from
        // earlier ones.
        int flag = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, flag,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.setSummaryText(context.getString(R.string.app_name));
        android.support.v7.app.NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(context);
        builder.setLargeIcon(bitmap).setSmallIcon(R.drawable.statusbar_logo)
                .setTicker(context.getString(R.string.app_name)).setWhen(System.currentTimeMillis())
                .setContentTitle(title).setContentText(text).setCategory(Notification.CATEGORY_MESSAGE).setVisibility(Notification.VISIBILITY_PUBLIC)
                .setStyle(bigTextStyle).setPriority(Notification.PRIORITY_MAX).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // The clock is read again for the id, so each call normally adds a new notification
        // instead of replacing one.
        manager.notify((int) SystemClock.uptimeMillis(), builder.build());
    }

}
