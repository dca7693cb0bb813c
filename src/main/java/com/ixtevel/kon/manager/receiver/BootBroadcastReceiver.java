/*
 * Restarts location tracking after the device boots. On the boot-completed broadcast it checks for
 * a stored access token and a stored service status equal to 1. Only when both hold does it start
 * LocationService and UploadService, so tracking resumes only if it was marked running before
 * shutdown.
 */
package com.ixtevel.kon.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevel.kon.manager.service.LocationService;
import com.ixtevel.kon.manager.service.UploadService;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {

    private String action = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            if (AccessTokenUtil.readAccessToken(context) != null) {
                /* 收到开机启动消息后，判断本地是否有Token，若有则开启服务 */
                if (ServiceStatusUtil.readServiceStatus(context) != null && ServiceStatusUtil.readServiceStatus(context).getServiceStatus() == 1) {
                    // Both services are started together; a status of 0 or a missing status record
                    // leaves them stopped.
                    Intent startLocation = new Intent(context, LocationService.class);
                    context.startService(startLocation);
                    Intent startUpload = new Intent(context, UploadService.class);
                    context.startService(startUpload);
                }
            }
        }
    }

    /**
     * 注销当前的广播接收器.
     *
     * @param context the context
     */
    public void unregisterScreenReceiver(Context context) {
        context.unregisterReceiver(this);
    }
}
