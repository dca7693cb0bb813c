package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取注册/找回密码的验证码；发送成功后按钮倒计时WAIT_SECONDS秒才能再次获取
 */
public class CheckCodeUtil {

    static final int WAIT_SECONDS = 60;

    /**
     * @param isVoice 语音验证码（同一号码再次获取时由DialogUtil.getCheckCode选择）
     * @param isReg   注册为true，找回密码为false
     */
    public static void getCheckcode(Context context, final Activity activity, boolean isVoice, boolean isReg,
                                    final TextView getCheckcode, final EditText mobileNumber, final EditText checkCode) {
        String mobile = mobileNumber.getText().toString();
        if (!NumberUtil.isMobileNumber(mobile)) {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码！");
            return;
        }
        final String tip = isVoice ? "请留意来电，语音播报验证码" : "验证码已发送，请查收短信";
        getCheckcode.setEnabled(false);
        VolleyHttpClient.getInstance(context).post(ApiUrl.USER_REG_CODE, getParams(mobile, isVoice, isReg),
                new LoadingDialog(activity), null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (CheckErrorCode.isErrorCode(response)) {
                            getCheckcode.setEnabled(true);
                            GsonUtil.formatJsonVolleyError(activity, response);
                        } else {
                            ToastUtil.showShortToast(activity, tip);
                            checkCode.requestFocus();
                            countDown(getCheckcode).start();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        getCheckcode.setEnabled(true);
                        // 表单错误（号码已注册、用户不存在）：提示并定位到手机号，同注册、找回密码的提交
                        GsonUtil.formatJsonVolleyError(activity, volleyError, mobileNumber, checkCode, null);
                    }
                });
    }

    /**
     * 请求参数：mobile，type（reg注册、reset找回密码），voice（1语音、0短信）
     */
    static Map<String, String> getParams(String mobile, boolean isVoice, boolean isReg) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", ConfigUtil.configID());
        params.put("client_secret", ConfigUtil.configSecret());
        params.put("mobile", mobile);
        params.put("type", isReg ? "reg" : "reset");
        params.put("voice", isVoice ? "1" : "0");
        return params;
    }

    /**
     * 按钮倒计时：期间不可点，显示"N秒后重新获取"，结束后显示"重新获取"并可点
     */
    static CountDownTimer countDown(final TextView button) {
        button.setEnabled(false);
        return new CountDownTimer(WAIT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText("重新获取");
                button.setEnabled(true);
            }
        };
    }
}
