/*
 * Callback with the same onReceive(Context, Intent) signature that BroadcastReceiver uses.
 */
package com.ixtevel.kon.manager.base;

import android.content.Context;
import android.content.Intent;

public interface Receiver {

    void onReceive(Context context, Intent intent);

}
