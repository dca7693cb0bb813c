/*
 * Turns failed network responses into feedback for the user. Each overload decodes the response
 * body as JSON into a ReError, or takes an Error that is already parsed. By error code it then
 * refreshes the token, logs out to the login screen, focuses a form field, offers an invite dialog
 * or toasts the server's message. When there is no response, the parse fails, the code is 0 or the
 * message is empty, it ends in the network-error toast. That toast is throttled through state kept
 * in static fields.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.entity.ReError;
import com.ixtevel.kon.manager.presenter.TokenRefreshPresenter;
import com.ixtevel.kon.manager.ui.activity.LoginActivity;
import com.ixtevel.kon.manager.widget.dialog.CenterAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.CenterChoiceDialog;

/**
 * 解析gson
 */
public class GsonUtil {

    /**
     * Codes from 21300 up to, but not including, 21400 log the user out. 21302 and 21309 lie
     * inside that range, so every overload tests them first to refresh the token instead.
     */
    private static final int ERROR_CODE_FOR_TOKEN_MIN = 21300;
    private static final int ERROR_CODE_FOR_TOKEN_MAX = 21400;
    private static final int ERROR_CODE_FOR_VERSION_CHANGE = 21309;
    private static final int ERROR_CODE_FOR_REFRESH_TOKEN = 21302;
    private static final int ERROR_CODE_FOR_PASSWORD = 21340;
    private static final int ERROR_CODE_FOR_USERNAME = 21341;
    private static final int ERROR_CODE_FOR_CODE = 21343;

    /**
     * 1 lets the next network-error toast show; 0 suppresses it until the timer posted through
     * handler sets it back.
     */
    private static int toastThrehold = 1;
    /**
     * Non-null while a reset of toastThrehold is pending, so repeated suppressed calls post only
     * one timer.
     */
    private static Handler handler;

    /**
     * Context overload: without a networkResponse no server reply arrived, so only the network
     * toast is possible.
     */
    public static void formatJsonVolleyError(Context context, VolleyError volleyError) {
        if (volleyError.networkResponse == null) {
            showNetConnectErrorToast(context);
        } else {
            try {
                // Decodes the body with the platform default charset; a body that is not the
                // expected JSON throws and falls to the catch below.
                String json_error = new String(volleyError.networkResponse.data);
                ReError reError = new Gson().fromJson(json_error, ReError.class);
                // The refresh codes are checked before the range test because both fall inside
                // 21300–21399; swapping the branches would log out on them.
                if (reError.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || reError.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
                    RefreshTokenUtil.refreshToken(context);
                } else if (reError.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && reError.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
                    // Only runs the logout flow; unlike the Activity overloads, this one does not
                    // start the login screen itself.
                    LogoutFlowUtil.logoutFlow(context);
                    ToastUtil.showShortToast(context, reError.getError());
                } else {
                    // The server message is toasted first, and when the code is 0 or the message
                    // is empty the network toast follows it, subject to the throttle.
                    ToastUtil.showShortToast(context, reError.getError());
                    if (reError.getError_code() == 0 || TextUtils.isEmpty(reError.getError())) {
                        showNetConnectErrorToast(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showNetConnectErrorToast(context);
            }
        }
    }

    /**
     * Activity overload: same decoding and token branches as the Context one, but it also opens
     * the login screen on logout and shows at most one toast in the fallback branches.
     */
    public static void formatJsonVolleyError(Activity activity, VolleyError volleyError) {
        if (volleyError.networkResponse == null) {
            showNetConnectErrorToast(activity);
        } else {
            try {
                String json_error = new String(volleyError.networkResponse.data);
                ReError reError = new Gson().fromJson(json_error, ReError.class);
                if (reError.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || reError.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
                    RefreshTokenUtil.refreshToken(activity);
                } else if (reError.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && reError.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
                    LogoutFlowUtil.logoutFlow(activity);
                    StartActivityUtil.startLoginActivity(activity);
                    ToastUtil.showShortToast(activity, reError.getError());
                } else if (reError.getError_code() == 0 || TextUtils.isEmpty(reError.getError())) {
                    showNetConnectErrorToast(activity);
                } else {
                    ToastUtil.showShortToast(activity, reError.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showNetConnectErrorToast(activity);
            }
        }
    }

    /**
     * Takes an already parsed Error, so there is no network-toast fallback. Token refresh goes
     * through a new TokenRefreshPresenter, which is initialised with the activity before
     * refreshToken is called.
     */
    public static void formatJsonVolleyError(Activity activity, com.ixtevel.kon.manager.entity.Error error) {
        if (error.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || error.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
            TokenRefreshPresenter tokenRefreshPresenter = new TokenRefreshPresenter();
            tokenRefreshPresenter.init(activity);
            tokenRefreshPresenter.refreshToken();
        } else if (error.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && error.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
            // Logout here also finishes the current activity with its exit transition before
            // starting LoginActivity, which removes it from the back stack.
            LogoutFlowUtil.logoutFlow(activity);
            activity.finish();
            ActivityTransitionUtil.finishActivityTransition(activity);
            StartActivityUtil.start(activity, LoginActivity.class);
            ToastUtil.showShortToast(activity, error.getError());
        } else {
            ToastUtil.showShortToast(activity, error.getError());
        }
    }

    /**
     * Reports a failure in a modal dialog instead of a toast, with no token handling. The second
     * line is the server's error text, or a fixed network message when there was no reply or the
     * body failed to parse. It does not go through the toast throttle.
     */
    public static void formatJsonVolleyErrorDialog(Activity activity, VolleyError volleyError) {

        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(activity);
        builder.setTitle("系统提示");
        builder.setFirstSize(20).setFirstGravity(Gravity.CENTER_HORIZONTAL);
        builder.setSecondSize(18);
        builder.setFirstMessage("交接失败");

        if (volleyError.networkResponse == null) {
            builder.setSecondMessage("无法连接服务，请检查网络设置！");
        } else {
            try {
                String json_error = new String(volleyError.networkResponse.data);
                ReError reError = new Gson().fromJson(json_error, ReError.class);
                builder.setSecondMessage(reError.getError());
            } catch (Exception e) {
                e.printStackTrace();
                builder.setSecondMessage("无法连接服务，请检查网络设置！");
            }
        }
        // The single button only dismisses the dialog.
        builder.setOnlyCancelButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Same branch order as the Activity VolleyError overload, but it starts from a JSON string
     * already in hand; a malformed string lands in the catch.
     */
    public static void formatJsonVolleyError(Activity activity, String json) {
        try {
            ReError reError = new Gson().fromJson(json, ReError.class);
            if (reError.getError_code() == ERROR_CODE_FOR_REFRESH_TOKEN || reError.getError_code() == ERROR_CODE_FOR_VERSION_CHANGE) {
                RefreshTokenUtil.refreshToken(activity);
            } else if (reError.getError_code() >= ERROR_CODE_FOR_TOKEN_MIN && reError.getError_code() < ERROR_CODE_FOR_TOKEN_MAX) {
                LogoutFlowUtil.logoutFlow(activity);
                StartActivityUtil.startLoginActivity(activity);
                ToastUtil.showShortToast(activity, reError.getError());
            } else if (reError.getError_code() == 0 || TextUtils.isEmpty(reError.getError())) {
                showNetConnectErrorToast(activity);
            } else {
                ToastUtil.showShortToast(activity, reError.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNetConnectErrorToast(activity);
        }
    }

    /**
     * For form screens: three field-specific codes toast the message and move focus to the
     * matching EditText, and there are no token branches. A null EditText passed for a code that
     * is returned throws inside the try and ends in the network toast.
     */
    public static void formatJsonVolleyError(Context context, VolleyError volleyError, EditText etUsername, EditText etCode, EditText etPassword) {
        if (volleyError.networkResponse == null) {
            showNetConnectErrorToast(context);
        } else {
            try {
                String json_error = new String(volleyError.networkResponse.data);
                ReError reError = new Gson().fromJson(json_error, ReError.class);
                if (reError.getError_code() == ERROR_CODE_FOR_PASSWORD) {
                    ToastUtil.showShortToast(context, reError.getError());
                    setEditText(etPassword);
                } else if (reError.getError_code() == ERROR_CODE_FOR_USERNAME) {
                    ToastUtil.showShortToast(context, reError.getError());
                    setEditText(etUsername);
                } else if (reError.getError_code() == ERROR_CODE_FOR_CODE) {
                    ToastUtil.showShortToast(context, reError.getError());
                    setEditText(etCode);
                } else if (reError.getError_code() == 0 || TextUtils.isEmpty(reError.getError())) {
                    showNetConnectErrorToast(context);
                } else {
                    ToastUtil.showShortToast(context, reError.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showNetConnectErrorToast(context);
            }
        }
    }

    /**
     * Makes the field focusable by both key and touch before requesting focus, since requestFocus
     * has no effect on a view that is not focusable.
     */
    private static void setEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }

    /**
     * Chat variant: code 500505 opens a confirm dialog built on activity, while other messages are
     * toasted through context; id is captured for the invite call.
     */
    public static void formatJsonVolleyErrorChat(Context context, final Activity activity, VolleyError volleyError, final long id) {
        if (volleyError.networkResponse == null) {
            showNetConnectErrorToast(context);
        } else {
            try {
                String json_error = new String(volleyError.networkResponse.data);
                ReError reError = new Gson().fromJson(json_error, ReError.class);
                if (reError.getError_code() == 500505) {
                    new CenterChoiceDialog.Builder(activity)
                            .setTitle("提示")
                            .setFirstMessage("请先邀请对方成为好友")
                            .setFirstSize(16)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirm, the dialog is dismissed and the invite broadcast
                                    // goes out before InviteContactUtil is called with the
                                    // captured id, an empty string and null.
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setAction("com.ixtevel.kon.manager.update.conversation.invite");
                                    activity.sendBroadcast(intent);
                                    InviteContactUtil.inviteContact(activity, id, "", null);
                                }
                            })
                            .create().show();
                } else {
                    ToastUtil.showShortToast(context, reError.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showNetConnectErrorToast(activity);
            }
        }
    }

    /**
     * Throttle: a call while the flag is 1 shows the toast and sets the flag to 0. Calls while it
     * is 0 show nothing, and the first of them posts a 3000 ms timer that sets it back to 1. For
     * example: toast at 0 s, suppressed call at 10 s, toast allowed again from 13 s. The timer
     * starts at the first suppressed call, not at the shown toast.
     */
    private static void showNetConnectErrorToast(Context context) {
        if (toastThrehold == 0) {
            if (handler == null) {
                // Handler() binds to the calling thread's Looper, so this path must run on a
                // Looper thread such as the main thread.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toastThrehold = 1;
                        handler = null;
                    }
                }, 3000);
            }
            return;
        } else {
            toastThrehold = 0;
            // Uses the application context so the toast does not keep a reference to an activity.
            ToastUtil.showShortToast(context.getApplicationContext(), "无法连接服务，请检查网络设置！");
        }
    }

}
