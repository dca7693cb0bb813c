package com.ixtevel.kon.manager.utils;

import android.content.Context;

/**
 * 状态栏高度（像素），取不到时为0
 */
public class StatusHeightUtil {

    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
