/*
 * Splash screen that starts the push service and creates a launcher shortcut once. It then asks
 * for the phone-state and storage permissions through LaunchActivityPermissionsDispatcher. showAll
 * runs only after both are granted; it loads the saved login and, after two seconds, opens the
 * login screen. Denials loop back into the same request, with a rationale or settings dialog
 * chosen by the dispatcher. Each dialog receives icons for the permissions still missing.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.GetUserProfileUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.PrefUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.Utils;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * --------欢迎页面-----------
 */
public class LaunchActivity extends BaseActivity {


    /**
     * 启动页面的停留时间
     */
    private final static long SPLASH_DELAY_MILLIS = 2000;

    /**
     * Application context from KonApplication, used for preferences, push setup, token reads and
     * permission checks.
     */
    private Context context;
    private Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ButterKnife.bind(this);

        context = KonApplication.getContext();
        activity = this;

        // 初始化个推推送服务
        PushManager.getInstance().initialize(context);


        //尚未创建应用快捷方式时创建
        if (!PrefUtil.getIsHaveShortcut(context)) {
            // Guarded by the preference flag, so the shortcut is created only when the flag says
            // none exists yet.
            Utils.createShortcut(context);
        }

        // All further startup work waits on this check, because showAll is reached only through
        // the dispatcher.
        LaunchActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    /**
     * 前往登录页面
     */
    private void goHome() {
        StartActivityUtil.startLoginActivity(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can choose between showAll, the never-ask-again
        // dialog and another request.
        LaunchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * When a saved access token exists, it is published to Constants.ACCESS_TOKEN, and the profile
     * fetch and LoginUtil.asyncData are started. Either way the login screen opens after
     * SPLASH_DELAY_MILLIS, that is 2000 ms.
     */
    void showAll() {

        //检查是否已经登录
        if (AccessTokenUtil.readAccessToken(context) != null
                && AccessTokenUtil.readAccessToken(context).getAccess_token() != null) {

            //如果已经登录，获取access_token全局常量
            Constants.ACCESS_TOKEN = AccessTokenUtil.readAccessToken(context).getAccess_token();
            GetUserProfileUtil.getUserProfile(this, null, null);
            LoginUtil.asyncData(context);
        }

        // The Handler binds to the calling thread's looper, here the main thread, so goHome runs
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //无论是否已经登录，都先跳转到登录页面
                goHome();
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * The dialog receives the request: in the dispatcher, its proceed asks the system again and
     * its cancel calls deniedAnyOne.
     */
    void showRationaleForAnyOne(final PermissionRequest request) {

        DialogUtil.showLaunchRationaleDialog(activity, getPermissionTips(), request);
    }

    /**
     * Requests again at once, so the splash never advances until both permissions are granted or
     * the user stops further prompts.
     */
    void deniedAnyOne() {

        //再次提出权限申请
        LaunchActivityPermissionsDispatcher.showAllWithCheck(this);
    }

    void onAnyOneNeverAskAgain() {

        /**
         * 前往应用的设置界面进行设置权限
         */
        DialogUtil.showLaunchSettingDialog(activity, getPermissionTips());
    }

    /**
     * 获得权限提示信息
     */
    private List<Integer> getPermissionTips() {

        // Adds a drawable id for each of the two permissions not yet held, phone state first. The
        // list is empty when both are granted.
        List<Integer> list = new ArrayList<>();


        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.READ_PHONE_STATE")) {
            list.add(R.drawable.competence_phone);
        }

        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            list.add(R.drawable.competence_memory);
        }

        return list;
    }
}
