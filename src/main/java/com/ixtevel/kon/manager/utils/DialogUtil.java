package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevel.kon.manager.service.DownloadService;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.CenterPermissionDialog;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * 公共对话框：版本更新、重新登录、验证码方式、权限说明与权限设置
 */
public class DialogUtil {

    /**
     * 版本更新：立即更新时由DownloadService在后台下载url
     */
    public static void updatingVersion(final Context context, Activity activity, String title, String desc, final String url) {
        new CenterChoiceDialog.Builder(activity)
                .setTitle(title)
                .setFirstMessage(desc)
                .setFirstSize(16)
                .setFirstGravity(Gravity.LEFT)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("url", url);
                        context.startService(intent);
                        ToastUtil.showShortToast(context, "正在后台下载新版本");
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 同上，version只用于标题已含版本号的旧调用
     */
    public static void updatingVersion(Context context, Activity activity, String title, String desc, String url, String version) {
        updatingVersion(context, activity, title, desc, url);
    }

    /**
     * 授权过期，重新登录
     */
    public static void reloginDialog(Activity activity) {
        RefreshTokenUtil.reloginDialog(activity);
    }

    /**
     * 同一号码再次获取验证码时，选择重发短信或语音验证码
     */
    public static void getCheckCode(final Context context, final Activity activity, final boolean isReg, final TextView getCheckcode,
                                    final EditText mobileNumber, final EditText checkCode) {
        new CenterChoiceDialog.Builder(activity)
                .setTitle("获取验证码")
                .setFirstMessage("收不到短信？可以使用语音验证码，请留意来电。")
                .setFirstSize(16)
                .setFirstGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButton("语音验证码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CheckCodeUtil.getCheckcode(context, activity, true, isReg, getCheckcode, mobileNumber, checkCode);
                    }
                })
                .setNegativeButton("重发短信", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CheckCodeUtil.getCheckcode(context, activity, false, isReg, getCheckcode, mobileNumber, checkCode);
                    }
                })
                .create().show();
    }

    /**
     * 申请权限前的说明：下一步继续申请，取消放弃
     */
    public static void showRationaleDialog(Activity activity, String content, final PermissionRequest request) {
        new CenterChoiceDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请")
                .setFirstMessage(content)
                .setFirstSize(16)
                .setFirstGravity(Gravity.LEFT)
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create().show();
    }

    /**
     * 权限被永久拒绝：去设置页打开；finish为true时取消即关闭当前页面
     */
    public static void showSettingDialog(final Activity activity, String content, final boolean finish) {
        new CenterChoiceDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限设置")
                .setFirstMessage(content)
                .setFirstSize(16)
                .setFirstGravity(Gravity.LEFT)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openAppSettings(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .create().show();
    }

    /**
     * 启动页权限说明，icons为缺少的权限图示；只能继续申请
     */
    public static void showLaunchRationaleDialog(Activity activity, List<Integer> icons, final PermissionRequest request) {
        new CenterPermissionDialog.Builder(activity)
                .setList(icons)
                .setOnlyCancelButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .create().show();
    }

    /**
     * 启动页权限被永久拒绝：去设置或退出，两者都关闭启动页
     */
    public static void showLaunchSettingDialog(final Activity activity, List<Integer> icons) {
        new CenterPermissionDialog.Builder(activity)
                .setList(icons)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openAppSettings(activity);
                        activity.finish();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create().show();
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
