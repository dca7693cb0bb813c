/*
 * Logs a user in with Volley, stores the returned access token, starts background loading of
 * reference data, then fetches the user profile before handing control back to the caller. The two
 * public login overloads differ in where the user goes next: the EditText form saves or clears the
 * password and opens MainActivity, while the String form opens CompleteUserInfoActivity. Both go
 * through the private login, which calls loginCallBack as soon as the token is stored and calls
 * getUserProfileCallBack only after GetUserProfileUtil succeeds. asyncData copies the token into
 * Constants.ACCESS_TOKEN and starts the GoodsDefinitionUtil, ContactsUtil, GetEnterpriseTypeUtils
 * and GetEnterprisesUtils requests.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.ui.activity.CompleteUserInfoActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 登录工具类
 */
public class LoginUtil {

    /**
     * 登录
     *
     * @param context
     * @param userName     用户名（手机号），为空时取已登录用户的手机号
     * @param passWord     密码
     * @param savePassword
     */
    public static void login(final Context context, final Activity activity, EditText userName,
                             final EditText passWord, final CheckBox savePassword) {
        // With a null userName field, the mobile from the stored profile is used; passWord and
        // savePassword must still be non-null.
        String userNameStr;
        // 当前用户不存在，取已登录用户名
        if (null == userName) {
            userNameStr = UserProfileUtil.readUserProfile(context).getMobile();
        } else {
            userNameStr = userName.getText().toString();
        }
        String passWordStr = passWord.getText().toString();
        // 指定在login方法中登录成功的回调接口执行的任务（保存密码），执行于全部回调结束之前
        login(context, activity, userNameStr, passWordStr, new LoadingCallBack() {
            // This runs right after the token is saved and before the profile request, so the
            // password choice is stored even when the profile request later fails.
            @Override
            public void onSuccess(String response) {
                // 保存密码
                if (savePassword.isChecked())
                    PrefUtil.setPassword(context, "" + passWord.getText());
                else
                    PrefUtil.setPassword(context, "");
            }

            // This is also called with a null error when handling the login response throws, so it
            // must accept null.
            @Override
            public void onError(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(context, volleyError);
            }
        }, new LoadingCallBack() {
            // This runs after the profile arrives, and only while a stored token exists: it sets
            // FROM_LOGIN, opens MainActivity with a fade and finishes the login screen.
            @Override
            public void onSuccess(String response) {
                Constants.FROM_LOGIN = true;
                StartActivityUtil.startAlphaAnimation(activity, MainActivity.class);
                activity.finish();
            }

            // A profile failure leaves the user on the current screen; the private login has
            // already shown the error.
            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }

    /**
     * This overload is for logins that should lead to CompleteUserInfoActivity; its login-stage
     * callback does nothing, so no password is saved.
     */
    public static void login(final Context context, final Activity activity, String userName,
                             String passWord) {
        login(context, activity, userName, passWord, new LoadingCallBack() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        }, new LoadingCallBack() {
            @Override
            public void onSuccess(String response) {
                StartActivityUtil.start(activity, CompleteUserInfoActivity.class);
                activity.finish();
            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        });
    }

    /**
     * 登录网络请求
     */
    private static void login(final Context context, final Activity activity, String userName, String passWord,
                              final LoadingCallBack loginCallBack,
                              final LoadingCallBack getUserProfileCallBack) {
        // One dialog covers both the login request and the profile request; on success it is
        // passed to GetUserProfileUtil instead of being closed here.
        final Dialog loading = new LoadingDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        params.put("username", userName);
        params.put("password", passWord);
        // getui_cid is sent only when PrefUtil returns a non-null client id.
        if (null != PrefUtil.getClientId(context)) {
            params.put("getui_cid", PrefUtil.getClientId(context));
        }
        params.put("device_brand", Build.BOARD);
        loading.show();
        VolleyHttpClient.getInstance(context).post(ApiUrl.USER_LOGIN, params, null,
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A successful response can still be an error body; when ErrorCodeUtil
                            // reports one, it is shown and the dialog is cancelled, with no token
                            // stored and no callback called.
                            if (ErrorCodeUtil.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                                loading.cancel();
                            } else {
                                AccessToken accessToken = new Gson().fromJson(response,
                                        AccessToken.class);
                                // The login time is stamped with the device clock before the token
                                // is saved.
                                accessToken.setLogin_time(System.currentTimeMillis());
                                AccessTokenUtil.writeAccessToken(context, accessToken);
                                // The token goes into preferences and into Constants.ACCESS_TOKEN
                                // before asyncData and the callbacks run, since those requests
                                // depend on it.
                                Constants.ACCESS_TOKEN = accessToken.getAccess_token();
                                // 异步初始化数据
                                asyncData(context);
                                // 登录成功
                                loginCallBack.onSuccess(response);
                                GetUserProfileUtil.getUserProfile(activity, loading,
                                        new LoadingCallBack() {
                                            @Override
                                            public void onSuccess(String response) {
                                                // getUserProfileCallBack runs only while a stored
                                                // access token is still present when the profile
                                                // arrives.
                                                if (null != AccessTokenUtil
                                                        .readAccessToken(context).getAccess_token()
                                                        && getUserProfileCallBack != null) {
                                                    getUserProfileCallBack.onSuccess(response);
                                                }
                                            }

                                            @Override
                                            public void onError(VolleyError volleyError) {
                                                GsonUtil.formatJsonVolleyError(context,
                                                        volleyError);
                                                if (getUserProfileCallBack != null) {
                                                    getUserProfileCallBack.onError(volleyError);
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // Any exception from parsing, storing or the calls in the try block,
                            // loginCallBack.onSuccess included, ends up here: a toast is shown and
                            // loginCallBack receives a null error.
                            ToastUtil.showShortToast(context, "服务器连接异常！");
                            loginCallBack.onError(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network or HTTP failure the error is shown, the caller is told, and
                        // the dialog is cancelled.
                        GsonUtil.formatJsonVolleyError(context, volleyError);
                        loginCallBack.onError(volleyError);
                        loading.cancel();
                    }
                });
    }

    /**
     * 登录之后异步初始化数据
     *
     * @param context
     */
    public static void asyncData(Context context) {
        // The token is refreshed from GetTokenUtil so that the requests below use the current one.
        Constants.ACCESS_TOKEN = GetTokenUtil.getAccessToken(context);
        // 获取货品定义数据、保存至缓存
        GoodsDefinitionUtil goodsDefinitionUtil = new GoodsDefinitionUtil(context);
        // These four requests start one after another, and nothing here waits for their results.
        goodsDefinitionUtil.getGoodsTypes();
        goodsDefinitionUtil.getPackageTypes();
        goodsDefinitionUtil.getPackageMaterials();
        goodsDefinitionUtil.getGoodsProtections();
        // 初始化并存储通讯录数据
        ContactsUtil.initContact(context, null);
        // 初始化企业类型
        GetEnterpriseTypeUtils.getEnterpriseType(context, null);
        // 获取所有企业集合
        GetEnterprisesUtils.getEnterprises(context, null, null);
    }
}
