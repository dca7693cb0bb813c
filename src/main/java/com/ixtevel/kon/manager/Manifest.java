/*
 * Groups permission name strings as constants in a nested permission class, so code refers to one
 * shared value for each of the three permissions.
 */
package com.ixtevel.kon.manager;

/**
 * 权限名称统一在此处
 */
public final class Manifest {
    public static final class permission {

        public static final String manager =
                "getui.permission.GetuiService.com.ixtevel.kon.manager";
        public static final String chat = "com.ixtevel.kon.manager.chat";
        public static final String DEVICE_POWER = "android.permission.DEVICE_POWER";
    }
}
