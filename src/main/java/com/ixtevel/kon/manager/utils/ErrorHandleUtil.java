/*
 * Handles a JSON error body from the server in one of three ways: refresh the token, log the user
 * out, or show the server's message. Both overloads parse the body with Gson into the Error entity
 * and apply the same code checks. The Activity overload also closes the current screen and opens
 * LoginActivity after logout.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.presenter.TokenRefreshPresenter;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;

/**
 * @desc Error error_code处理工具类
 *
 */
public class ErrorHandleUtil {

    //refresh_token无效
    private static final int ERROR_CODE_FOR_REFRESH_TOKEN = 21302;
    //版本更新
    private static final int ERROR_CODE_FOR_VERSION_CHANGE = 21309;
    //需要注销登录的错误码范围
    private static final int ERROR_CODE_FOR_TOKEN_MIN = 21300;
    /**
     * The logout range is half-open: 21300 up to but not including 21400.
     */
    private static final int ERROR_CODE_FOR_TOKEN_MAX = 21400;
    private static final int ERROR_CODE_FOR_USERNAME = 21341;
    private static final int ERROR_CODE_FOR_PASSWORD = 21340;
    private static final int ERROR_CODE_FOR_CODE = 21343;

    public static void formatError(Context context, String error) {
        // An empty body is taken as a connection failure and only shows a generic toast.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showShortToast(context, "无法连接服务，请稍后再试！");
            return;
        }
        com.ixtevel.kon.manager.entity.Error err = new Gson().fromJson(error, com.ixtevel.kon.manager.entity.Error.class);
        // This check must run before the range check. 21302 and 21309 also fall inside
        // 21300–21399, so otherwise they would trigger logout instead of a token refresh.
        if (err.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || err.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
            TokenRefreshPresenter tokenRefreshPresenter = new TokenRefreshPresenter();
            tokenRefreshPresenter.init(context);
            // A new presenter is created and initialised with the context for every such error
            // before refreshToken is called.
            tokenRefreshPresenter.refreshToken();
        } else if (err.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && err.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
            //执行注销流程
            LogoutFlowUtil.logoutFlow(context);
            ToastUtil.showShortToast(context, err.getError());
        } else {
            ToastUtil.showShortToast(context, err.getError());
        }
    }

    public static void formatError(final Activity activity, String error) {
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showShortToast(activity, "无法连接服务，请稍后再试！");
            return;
        }
        com.ixtevel.kon.manager.entity.Error err = new Gson().fromJson(error, com.ixtevel.kon.manager.entity.Error.class);
        if (err.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || err.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
            TokenRefreshPresenter tokenRefreshPresenter = new TokenRefreshPresenter();
            tokenRefreshPresenter.init(activity);
            tokenRefreshPresenter.refreshToken();
        } else if (err.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && err.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
            //执行注销流程
            LogoutFlowUtil.logoutFlow(activity);
            // After LogoutFlowUtil.logoutFlow runs, this activity finishes with its exit
            // transition, LoginActivity starts, and only then is the server message shown.
            activity.finish();
            ActivityTransitionUtil.finishActivityTransition(activity);
            StartActivityUtil.start(activity, LoginActivity.class);
            ToastUtil.showShortToast(activity, err.getError());
        } else {
            ToastUtil.showShortToast(activity, err.getError());
        }
    }
}
