/*
 * Stand-in for the QQ open SDK's Util, which no registry serves. No QQ app is installed here.
 */
package com.tencent.open.utils;

import android.content.Context;

public class Util {

    public static boolean isMobileQQSupportShare(Context context) {
        return false;
    }
}
