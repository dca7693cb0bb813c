/*
 * Logs out by writing exit tag 0, unregistering the screen receiver through a newly created
 * ScreenBroadcastReceiver, then calling exit on the ExitApplication singleton.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;

import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.receiver.ScreenBroadcastReceiver;
import com.ixtevel.kon.manager.utils.sp.ExitTagUtil;

public class ExitUtil {

    public static void logout(Context context, Activity activity){
        ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
        ExitTagUtil.writeExitTag(context, 0);
        mScreenReceiver.unregisterScreenReceiver(context);
        ExitApplication.getInstance().exit();
    }
}
