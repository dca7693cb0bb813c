/*
 * Turns the chat broadcast that GexinSdkMsgReceiver sends as an ordered broadcast into a
 * notification. It passes the title, message, type and mobile extras to GetuiUtil in that order.
 * Broadcasts with any other action are ignored.
 */
package com.ixtevel.kon.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevel.kon.manager.utils.GetuiUtil;

public class ChatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.ixtevel.kon.manager.notification.chat")) {
            Bundle bundle = intent.getExtras();
            // With no extras at all, no notification is shown. A single missing key just passes
            // null for that argument.
            if (bundle != null)
                GetuiUtil.showNotification(context, bundle
                        .getString("title"), bundle
                        .getString("message"), bundle.getString("type"), bundle.getString("mobile"));
        }
    }
}
