/*
 * Stand-in for the Getui push SDK's PushManager, which no registry serves. There is no push
 * service to connect to here, so initialize does nothing and no message ever arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
