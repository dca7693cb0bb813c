package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixtevel.kon.manager.utils.sp.GpsTimeTag;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.CustomNoEditDialog;

/**
 * Shows warning dialogs about device conditions that stop location tracking from working.
 */
public class OpenDialogUtil {
    public static void openTimeDialog(final Context context, Activity activity) {
        // A time tag of 0 triggers the time warning; any other value runs the MIUI check instead,
        // so one call shows at most one of the two dialogs.
        if (GpsTimeTag.readVTimeTag(context) == 0) {
            new CustomNoEditDialog.Builder(activity).setTitle("系统警告")
                    .setSecondMessage("由于设备时间异常（北京时区为准），应用的定位服务将被禁用！")
                    .setSecondSize(16).setPositiveButton("设置时间", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_DATE_SETTINGS);
                    // NEW_TASK is needed because the activity is started from the passed Context,
                    // which need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Falls back to the general settings screen when nothing handles the date
                        // settings action; if this second start also fails, the exception is not
                        // caught.
                        intent.setAction(Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            OpenDialogUtil.showMIUIGone(activity);
        }
    }

    public static void showMIUIGone(Activity activity) {
        // Shows the dialog only when MIUIUtil.haveGone() is true; otherwise the call does nothing.
        if (MIUIUtil.haveGone()) {
            new CenterChoiceDialog.Builder(activity)
                    .setTitle("系统警告")
                    .setFirstMessage("检测到您的小米手机安装了MIUI 7或以上版本，该系统的神隐模式将造成在后台运行的「物流控」无法使用GPS和网络功能。请确保神隐模式已处于关闭状态，或该模式下的应用配置列表不包含「物流控」，从而确保轨迹完整。\n注：神隐模式的设置项处于手机设置的「其他高级设置 - 电量和性能」中。")
                    .setFirstSize(18)
                    .setOnlyCancelButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }
}
