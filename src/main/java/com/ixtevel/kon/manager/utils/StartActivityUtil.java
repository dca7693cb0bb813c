package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.LoginAccountActivity;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

/**
 * 启动Activity并带上切换动画；requestCode参数表示用startActivityForResult启动
 */
public class StartActivityUtil {

    private static final int NO_REQUEST = -1;
    //切换动画
    private static final int ANIM_RIGHT = 0;
    private static final int ANIM_BOTTOM = 1;
    private static final int ANIM_LEFT = 2;
    private static final int ANIM_ALPHA = 3;
    private static final int ANIM_NONE = 4;

    public static void start(Activity activity, Class<?> cls) {
        launch(activity, new Intent(activity, cls), NO_REQUEST, ANIM_RIGHT);
    }

    public static void start(Activity activity, Class<?> cls, int requestCode) {
        launch(activity, new Intent(activity, cls), requestCode, ANIM_RIGHT);
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle) {
        launch(activity, intent(activity, cls, bundle), NO_REQUEST, ANIM_RIGHT);
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        launch(activity, intent(activity, cls, bundle), requestCode, ANIM_RIGHT);
    }

    /**
     * intent只用来带参数，目标由cls指定
     */
    public static void start(Activity activity, Class<?> cls, Intent intent) {
        launch(activity, intent.setClass(activity, cls), NO_REQUEST, ANIM_RIGHT);
    }

    public static void start(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        launch(activity, intent.setClass(activity, cls), requestCode, ANIM_RIGHT);
    }

    public static void start(Activity activity, Intent intent) {
        launch(activity, intent, NO_REQUEST, ANIM_RIGHT);
    }

    public static void start(Activity activity, Intent intent, int requestCode) {
        launch(activity, intent, requestCode, ANIM_RIGHT);
    }

    public static void startFromBottom(Activity activity, Class<?> cls) {
        launch(activity, new Intent(activity, cls), NO_REQUEST, ANIM_BOTTOM);
    }

    public static void startFromBottom(Activity activity, Class<?> cls, Bundle bundle) {
        launch(activity, intent(activity, cls, bundle), NO_REQUEST, ANIM_BOTTOM);
    }

    public static void startFromBottom(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        launch(activity, intent(activity, cls, bundle), requestCode, ANIM_BOTTOM);
    }

    public static void startFromBottom(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        launch(activity, intent.setClass(activity, cls), requestCode, ANIM_BOTTOM);
    }

    public static void startFromBottom(Activity activity, Intent intent) {
        launch(activity, intent, NO_REQUEST, ANIM_BOTTOM);
    }

    public static void startFromBottom(Activity activity, Intent intent, int requestCode) {
        launch(activity, intent, requestCode, ANIM_BOTTOM);
    }

    public static void startFromLeft(Activity activity, Class<?> cls) {
        launch(activity, new Intent(activity, cls), NO_REQUEST, ANIM_LEFT);
    }

    public static void startAlphaAnimation(Activity activity, Class<?> cls) {
        launch(activity, new Intent(activity, cls), NO_REQUEST, ANIM_ALPHA);
    }

    public static void startAlphaAnimation(Activity activity, Class<?> cls, Bundle bundle) {
        launch(activity, intent(activity, cls, bundle), NO_REQUEST, ANIM_ALPHA);
    }

    public static void startNoAnimation(Activity activity, Class<?> cls) {
        launch(activity, new Intent(activity, cls), NO_REQUEST, ANIM_NONE);
    }

    /**
     * 前往登录页面：保存过用户资料（有手机号）时进入账号登录页（只输密码），否则进入登录页；
     * 清空任务栈，返回键不会回到之前的页面
     */
    public static void startLoginActivity(Activity activity) {
        Profile profile = UserProfileUtil.readUserProfile(activity);
        boolean stored = profile != null && !StringUtil.isNull(profile.getMobile());
        Class<?> cls = stored ? LoginAccountActivity.class : LoginActivity.class;
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launch(activity, intent, NO_REQUEST, ANIM_ALPHA);
    }

    private static Intent intent(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private static void launch(Activity activity, Intent intent, int requestCode, int anim) {
        if (requestCode == NO_REQUEST) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        switch (anim) {
            case ANIM_BOTTOM:
                ActivityTransitionUtil.startActivityFromBottom(activity);
                break;
            case ANIM_LEFT:
                ActivityTransitionUtil.startActivityFromLeft(activity);
                break;
            case ANIM_ALPHA:
                ActivityTransitionUtil.startActivityAlpha(activity);
                break;
            case ANIM_NONE:
                activity.overridePendingTransition(0, 0);
                break;
            default:
                ActivityTransitionUtil.startActivityTransition(activity);
                break;
        }
    }
}
