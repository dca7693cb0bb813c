/*
 * Stand-in for the Weibo share SDK's Utility, which no registry serves.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
