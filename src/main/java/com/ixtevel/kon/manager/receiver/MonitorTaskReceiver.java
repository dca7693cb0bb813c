/*
 * Refreshes the foreground notification when the update-status broadcast sent by
 * MonitorTaskService arrives, and acts only while NotificationService is running.
 */
package com.ixtevel.kon.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevel.kon.manager.service.NotificationService;
import com.ixtevel.kon.manager.utils.ServiceUtil;

public class MonitorTaskReceiver extends BroadcastReceiver {

    private NotificationService notificationService;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationService = NotificationService.getInstance();
        if (intent.getAction().equals("com.ixtevel.kon.manager.updatenotificationstatus")) {
            if (ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.NotificationService")) {
                // settingNotification runs first, so startForeground with id 1 receives the static
                // notification field as it stands after that call.
                notificationService.settingNotification();
                notificationService.startForeground(1, NotificationService.notification);
            }
        }
    }
}
