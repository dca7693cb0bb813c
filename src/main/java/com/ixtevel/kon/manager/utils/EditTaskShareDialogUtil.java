/*
 * Shows a bottom single-choice dialog for picking how to share a task: enterprise friends,
 * contacts, groups, a typed phone number or the phone's address book. Each choice starts its
 * picker activity for result with request code 1001 and then dismisses the dialog. The enterprise
 * choice gets its own intent with task_id, source and tag extras. The other four choices share one
 * prepared intent, which carries the share endpoint, the task id as parameters and the
 * loading/success texts, and they only change its target class before launching.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.InputMobileActivity;
import com.ixtevel.kon.manager.ui.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SelectEnterprisesActivity;
import com.ixtevel.kon.manager.ui.activity.SelectGroupActivity;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 任务分享对话框工具类
 */
public class EditTaskShareDialogUtil {

    public static void showEidtTaskShareDialog(final Activity activity, Profile profile, final long taskId) {
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setTitle("选择联系人");
        // profile is read right away, so it must not be null; the enterprise button is added only
        // when the profile has a non-zero enterprise id.
        if (0 != profile.getEnterprise_id()) {
            builder.setPositiveOneButton("企业好友", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, SelectEnterprisesActivity.class);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("source", 1);
                    intent.putExtra("tag", "in/androidM/archive/chooseEp");
                    StartActivityUtil.start(activity, intent, 1001);
                    dialog.dismiss();
                }
            });
        }

        // Built once and captured by the four listeners below. Each click retargets it with
        // setClass, so the extras are the same whichever screen opens.
        final Intent intent = new Intent();
        Map<String, String> params = new HashMap<>();
        // The task id is sent as a string parameter, e.g. 42 becomes "42".
        params.put("taskid", ""+taskId);
        intent.putExtra("url", ApiUrl.ADD_TASK_SHARE);
        // The cast selects the Serializable overload of putExtra; HashMap implements Serializable.
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("loading", "添加中...");
        intent.putExtra("success","添加成功");

        builder.setPositiveTwoButton("联系人", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(activity, SelectContactsActivity.class);
                StartActivityUtil.start(activity, intent, 1001);
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveThrButton("分组", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(activity, SelectGroupActivity.class);
                StartActivityUtil.start(activity, intent, 1001);
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveFourButton("直接输入手机号码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.setClass(activity, InputMobileActivity.class);
                // Unlike the other choices, this screen is opened through
                // StartActivityUtil.startFromBottom rather than start.
                StartActivityUtil.startFromBottom(activity, intent, 1001);
                dialog.dismiss();
            }
        }).setPositiveFiveButton("手机通讯录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(activity, MobileContactsActivity.class);
                StartActivityUtil.start(activity, intent, 1001);
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only dismisses; nothing is launched.
                dialogInterface.dismiss();
            }
        }).create().show();

    }
}
