package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * 旧版页面的加载对话框，同LoadingUtil.loading，不自动显示
 */
public class AlertDialogUtil {

    public static Dialog loading(Activity activity, String content) {
        return LoadingUtil.loading(activity, content);
    }
}
