/*
 * Runs the password-reset screen on the same layout as sign-up, adapted in initView: the password
 * hint asks for a new password, the agreement row is hidden and the register button is relabelled.
 * The user enters a mobile number, a verification code and a new password. Text watchers highlight
 * the field icons and enable the get-code button only for an accepted 11-character number. Taps
 * reach one onClick, where count and preMobile pick CheckCodeUtil or DialogUtil for code requests,
 * and the confirm button calls SignUpUtil with ApiUrl.USER_RESET_PASSWORD.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckCodeUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.SignUpUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

/**
 * 找回密码
 */
public class ResetPwdActivity extends com.ixtevel.kon.manager.activity.BaseActionBarActivity {
    @Bind(R.id.ic_mobile)
    ImageView icMobile;
    @Bind(R.id.mobile_number)
    EditText mobileNumber;
    @Bind(R.id.get_checkcode)
    Button getCheckcode;
    @Bind(R.id.ic_checkcode)
    ImageView icCheckcode;
    @Bind(R.id.check_code)
    EditText checkCode;
    @Bind(R.id.ic_pwd)
    ImageView icPwd;
    @Bind(R.id.et_password)
    EditText password;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.agreement_layout)
    LinearLayout agreementLayout;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * The application context goes to the network check and utility calls; activity goes to
     * toasts, the keyboard helper and other calls that need the screen itself.
     */
    private Context context;
    private Activity activity;

    /**
     * Counts the code requests made for preMobile since the number last changed.
     */
    private int count = 0;
    private String preMobile = "";
    private final static String TAG = "/56kon/android-driver/forget_password";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_reg with RegisterActivity. Because initView adapts that layout,
        // ButterKnife.bind must come between setContentView and initView.
        setContentView(R.layout.activity_reg);
        ExitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared flag Constants.IS_ACTION to false each time this screen comes to the
        // front.
        Constants.IS_ACTION = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }


    private void initView() {
        context = getApplicationContext();
        activity = this;
        password.setHint("新密码");
        // Hiding the agreement layout removes the agreement row from view, and its id is also left
        // out of this screen's @OnClick list.
        agreementLayout.setVisibility(View.GONE);
        register.setText("确    定");
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                InputMethodUtil.hideInputMethod(activity);
                return false;
            }
        });

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icMobile.setImageResource(s.length() > 0 ? R.drawable.ic_user_highlighted : R.drawable.ic_user);
                // Only an 11-character entry that passes NumberUtil.isCellPhone enables the button
                // with the orange background. Unlike the sign-up screen, the text color is not
                // changed here.
                if (s.length() == 11) {
                    if (NumberUtil.isCellPhone(s.toString())) {
                        getCheckcode.setEnabled(true);
                        getCheckcode.setBackgroundResource(R.drawable.selector_btn_selector_orange);
                    } else {
                        getCheckcode.setEnabled(false);
                        getCheckcode.setBackgroundResource(R.drawable.shape_ezero_solid);
                    }
                } else {
                    getCheckcode.setEnabled(false);
                    getCheckcode.setBackgroundResource(R.drawable.shape_ezero_solid);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icCheckcode.setImageResource(s.length() > 0 ? R.drawable.ic_tag_highlighted : R.drawable.ic_tag);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icPwd.setImageResource(s.length() > 0 ? R.drawable.ic_pwd_highlighted : R.drawable.ic_pwd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles three ids only, because the agreement row is hidden; the binder's debouncing
     * listeners deliver the taps here.
     */
    @OnClick({R.id.iv_back, R.id.register, R.id.get_checkcode})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.get_checkcode://获取验证码
                // Offline taps only show a toast and leave count unchanged.
                if (!NetWorkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showSortToast(activity, "网络不可用,请检测网络连接情况！");
                } else {
                    count++;
                    // A new number resets count to 1 and becomes preMobile, while repeats for the
                    // same number keep counting. For example, two taps for number A give counts 1
                    // and 2, calling CheckCodeUtil and then DialogUtil; typing number B and
                    // tapping gives 1 again.
                    if (!preMobile.equals("" + mobileNumber.getText())) {
                        count = 1;
                        preMobile = "" + mobileNumber.getText();
                    }
                    if (count == 1) {
                        // Both boolean flags are false here, while RegisterActivity passes true
                        // for the second one.
                        CheckCodeUtil.getCheckcode(context, activity, false, false, getCheckcode, mobileNumber, checkCode);
                    } else {
                        DialogUtil.getCheckCode(context, activity, false, getCheckcode, mobileNumber, checkCode);
                    }
                }
                break;
            case R.id.register://开始找回
                // Makes the same SignUpUtil call as sign-up, but with the reset URL and false as
                // the last flag; the util reads the three fields itself.
                SignUpUtil.signUp(context, activity, mobileNumber, password, checkCode, ApiUrl.USER_RESET_PASSWORD,false);
                break;
            default:
                break;
        }
    }


    /**
     * Hides the keyboard and drops the screen from ExitApplication before super finishes it, then
     * plays the slide-out transition.
     */
    @Override
    public void onBackPressed() {
        InputMethodUtil.hideInputMethod(this);
        ExitApplication.getInstance().popActivity(this);
        super.onBackPressed();
        // 退出时的页面动画
        ActivityTransitionUtil.finishActivityFromTop(this);
    }

    /**
     * Pairs with startGoogleAnalyze in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

}
