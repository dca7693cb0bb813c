package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 只调当前窗口的亮度（0-1），不改系统设置，离开页面即恢复
 */
public class BrightnessUtil {

    public static void setCurWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
}
