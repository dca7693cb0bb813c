package com.ixtevel.kon.manager.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类（像素）
 */
public class DisplayUtil {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
