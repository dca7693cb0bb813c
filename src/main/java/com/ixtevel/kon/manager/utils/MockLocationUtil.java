/*
 * Detects the mock-location setting and warns the user. checkMock reads the secure setting
 * mock_location, defaulting to 0, and stores it through MockLocationTag. openMockDialog reads the
 * stored value and shows a warning only when it is 1; otherwise it passes on to
 * OpenDialogUtil.openTimeDialog, so the mock warning replaces the time check for that call. An
 * exception while reading leaves the stored tag unchanged.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixtevel.kon.manager.utils.sp.MockLocationTag;
import com.ixtevel.kon.manager.widget.dialog.CustomNoEditDialog;

public class MockLocationUtil {

    public static void checkMock(Context context){
        try {
            // Any value other than 1, including a missing setting read as 0, later suppresses the
            // warning.
            int open = Settings.Secure.getInt(context.getContentResolver(), "mock_location", 0);
            Log.d("MOCK", open + "");
            MockLocationTag.writeMockTag(context, open);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMockDialog(final Context context, Activity activity) {
        if (MockLocationTag.readMockTag(context) == 1) {
            CustomNoEditDialog.Builder builder = new CustomNoEditDialog.Builder(activity);
            CustomNoEditDialog dialog = builder
                    .setTitle("系统警告")
                    .setSecondMessage("由于检测到设备存在模拟位置行为，应用的定位服务将被禁用！")
                    .setSecondSize(16)
                    .setPositiveButton("关闭模拟",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    // Opens developer options, where mock locations are
                                    // configured, and falls back to the main settings screen if no
                                    // activity handles it.
                                    intent.setAction("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        intent.setAction("android.settings.SETTINGS");
                                        context.startActivity(intent);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            dialog.show();
        } else {
            // With no mock warning the device time check runs instead, so this method shows at
            // most one of the two warnings.
            OpenDialogUtil.openTimeDialog(context, activity);
        }
    }
}
