package com.ixtevel.kon.manager.utils;

import android.content.Context;

import com.ixtevel.kon.manager.utils.sp.Shortcut;

/**
 * 创建桌面快捷方式（旧版启动页使用），并记录到Shortcut，之后不再创建
 */
public class ShortcutUtil {

    public static void createShortcut(Context context) {
        Utils.createShortcut(context);
        Shortcut.writeShortcut(context, true);
    }
}
