/*
 * Submits a registration or password-reset form read from three EditTexts. It first checks network
 * availability, then validates the fields in a fixed order and stops at the first problem with a
 * toast. It posts the mobile, password and activation code with the client credentials to the
 * given url. The isReg flag decides whether success logs the user straight in or hands the mobile
 * number back to the calling screen.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class SignUpUtil {
    public static void signUp(final Context context, final Activity activity, final EditText userName, final EditText passWord, final EditText checkCode, String url, final boolean isReg) {

        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(activity, "网络不可用,请检测网络连接情况！");
            return;
        }

        String mobileStr = userName.getText().toString();
        String cCode = checkCode.getText().toString();
        String pCode = passWord.getText().toString();
        // The checks are ordered empty mobile, then mobile not exactly 11 characters, then empty
        // code, empty password and password shorter than 6. For example, a 10-character mobile is
        // rejected before the code is looked at.
        if (mobileStr.length() == 0) {
            ToastUtil.showShortToast(activity, "手机号码不能为空！");
            return;
        } else if (mobileStr.length() != 11) {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码！");
            return;
        } else if (cCode.length() == 0) {
            ToastUtil.showShortToast(activity, "验证码不能为空！");
            return;
        } else if (pCode.length() == 0) {
            ToastUtil.showShortToast(activity, "密码不能为空！");
            return;
        } else if (pCode.length() < 6) {
            ToastUtil.showShortToast(activity, "密码不能少于6位！");
            return;
        }

        final Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        params.put("mobile", mobileStr);
        params.put("pass", pCode);
        params.put("activate_code", cCode);

        VolleyHttpClient.getInstance(context).post(url, params, new LoadingDialog(activity), null, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                // A response that arrives through the success listener can still carry an error
                // code in its body, so it is routed to the same error formatter instead of being
                // treated as success.
                if (ErrorCodeUtil.isErrorCode(s)) {
                    GsonUtil.formatJsonVolleyError(activity, s);
                } else {
                    if (isReg) {
                        ToastUtil.showShortToast(context, "注册成功，即将为你自动登录。");
                        // Registration logs in with the values captured when the request was sent,
                        // not the current field contents.
                        LoginUtil.login(context, activity, mobileStr, pCode);
                    } else {
                        ToastUtil.showShortToast(context, "新密码设置成功，请重新登录。");
                        Intent intent = new Intent();
                        // The reset path returns the mobile as RESULT_OK data. onBackPressed then
                        // closes the screen so the caller receives it.
                        intent.putExtra("mobile", userName.getText() + "");
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.onBackPressed();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The three fields are passed along so the error formatter can act on the inputs.
                GsonUtil.formatJsonVolleyError(activity, volleyError, userName, checkCode, passWord);
            }
        });
    }
}
