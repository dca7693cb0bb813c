package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类，共用一个Toast，新提示替换旧提示，不排队
 */
public class ToastUtil {

    private static Toast toast;

    public static void showShortToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShortToast(Context context, int resId) {
        showShortToast(context, context.getString(resId));
    }

    /**
     * 同showShortToast
     */
    public static void showSortToast(Context context, String text) {
        showShortToast(context, text);
    }
}
