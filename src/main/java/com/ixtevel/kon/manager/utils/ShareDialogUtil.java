/*
 * Shows a bottom sheet for sharing one task or a batch of tasks with enterprise friends, contacts,
 * groups, a typed phone number or phone contacts. Each method puts the task ids into a params map
 * as indexed keys, taskids[0], taskids[1], and so on. It wraps that map in a single Intent
 * together with the share URL and the loading and success texts. Each button points that same
 * Intent at a different picker activity and starts it for a result. The picker is then expected to
 * submit the share. The personal variant adds a role flag and always uses request code 1100.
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
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShareDialogUtil {

    /**
     * When taskIds is non-null it takes precedence and taskId is ignored. For example, taskIds {5,
     * 9} gives taskids[0]=5 and taskids[1]=9, while a null taskIds with taskId 7 gives only
     * taskids[0]=7. resultCode is passed to every picker so the caller can tell which result came
     * back.
     */
    public static void showShareDialog(final Activity activity, final long taskId, final long[] taskIds, final int resultCode) {
        Profile profile = UserProfileUtil.readUserProfile(activity);
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        final Intent intent = new Intent();
        final Map<String, String> params = new HashMap<>();
        if (taskIds != null) {
            for (int i = 0; i < taskIds.length; i++) {
                params.put("taskids[" + i + "]", taskIds[i] + "");
            }
        } else {
            params.put("taskids[0]", taskId + "");
        }
        builder.setTitle("共享货跟");
        // The enterprise option appears only when the profile has a nonzero enterprise id.
        if (0 != profile.getEnterprise_id()) {
            builder.setPositiveOneButton("企业好友", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Unlike the other buttons, this one builds its own Intent. It passes the ids
                    // as task_id, a long[] for a batch or a single long, plus a single_task flag
                    // the receiver needs in order to read task_id with the right type.
                    Intent ent = new Intent(activity, SelectEnterprisesActivity.class);
                    ent.putExtra("tag", "in/androidM/archive/chooseEp");
                    if (taskIds != null) {
                        ent.putExtra("task_id", taskIds);
                        ent.putExtra("single_task", false);
                    } else {
                        ent.putExtra("task_id", taskId);
                        ent.putExtra("single_task", true);
                    }
                    ent.putExtra("source", 0);
                    StartActivityUtil.start(activity, ent, resultCode);
                    dialogInterface.dismiss();
                }
            });
        }
        // These extras are set before any button can be clicked, so every picker that reuses
        // intent receives the same URL, params and messages.
        intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("loading", "共享中...");
        intent.putExtra("success", "共享成功。");
        builder.setPositiveTwoButton("联系人", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // setClass changes the shared intent's target. This is valid because the dialog is
                // dismissed right after one option starts.
                intent.setClass(activity, SelectContactsActivity.class);
                StartActivityUtil.start(activity, intent, resultCode);
                dialog.dismiss();
            }
        });
        builder.setPositiveThrButton("分组", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(activity, SelectGroupActivity.class);
                StartActivityUtil.start(activity, intent, resultCode);
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveFourButton("直接输入手机号码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.setClass(activity, InputMobileActivity.class);
                // The phone-number screen is opened through startFromBottom, unlike the other
                // pickers.
                StartActivityUtil.startFromBottom(activity, intent, resultCode);
                dialog.dismiss();
            }
        }).setPositiveFiveButton("手机通讯录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.setClass(activity, MobileContactsActivity.class);
                StartActivityUtil.start(activity, intent, resultCode);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Behaves like showShareDialog but has no enterprise option. It always uses request code 1100,
     * and it sends is_role_opr=1 with the task ids so the server can tell this share apart from
     * the enterprise flow.
     */
    public static void showPersonalShareDialog(final Activity activity, final long taskId, final long[] taskIds) {
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        final Intent intent = new Intent();
        final Map<String, String> params = new HashMap<>();
        if (taskIds != null) {
            for (int i = 0; i < taskIds.length; i++) {
                params.put("taskids[" + i + "]", taskIds[i] + "");
            }
        } else {
            params.put("taskids[0]", taskId + "");
        }
        params.put("is_role_opr", "1");

        intent.putExtra("url", ApiUrl.ADD_BATCH_TASK_SHARE);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("loading", "共享中...");
        intent.putExtra("success", "共享成功。");
        builder.setTitle("共享货跟");
        builder.setPositiveTwoButton("联系人", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                intent.setClass(activity, SelectContactsActivity.class);
                StartActivityUtil.start(activity, intent, 1100);
                dialog.dismiss();
            }
        }).setPositiveThrButton("分组", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                intent.setClass(activity, SelectGroupActivity.class);
                StartActivityUtil.start(activity, intent, 1100);
                dialogInterface.dismiss();
            }
        }).setPositiveFourButton("直接输入手机号码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.setClass(activity, InputMobileActivity.class);
                StartActivityUtil.startFromBottom(activity, intent, 1100);
                dialog.dismiss();
            }
        }).setPositiveFiveButton("手机通讯录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.setClass(activity, MobileContactsActivity.class);
                StartActivityUtil.start(activity, intent, 1100);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
