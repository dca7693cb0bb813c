/*
 * Registration screen that collects a mobile number, a verification code and a password, keeping
 * the register button disabled until all three pass checkInput. Each text watcher swaps its
 * field's icon between empty and filled images and recomputes the button state on every edit. The
 * mobile watcher also enables the code request button only for an 11-character text that
 * NumberUtil accepts as a mobile number. onClick dispatches the back, password visibility, code
 * request, register and agreement taps, with count and preMobile choosing whether a code request
 * goes straight out or through a dialog.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckCodeUtil;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.SignUpUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

/**
 * FileName: com.ixtevel.kon.manager.ui.activity.RegisterActivity
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null before that call and after
     * unbind.
     */
    @Bind(R.id.ic_mobile) ImageView icMobile;
    @Bind(R.id.mobile_number) EditText mobileNumber;
    @Bind(R.id.get_checkcode) TextView getCheckcode;
    @Bind(R.id.ic_checkcode) ImageView icCheckcode;
    @Bind(R.id.check_code) EditText checkCode;
    @Bind(R.id.ic_pwd) ImageView icPwd;
    @Bind(R.id.register) Button register;
    @Bind(R.id.fl_register) FrameLayout flRegister;
    @Bind(R.id.et_password) EditText password;
    @Bind(R.id.iv_pwd) ImageView ivPwd;
    @Bind(R.id.root_layout) RelativeLayout rootLayout;
    /**
     * Number of code requests made in a row for preMobile; it decides which code request path
     * onClick takes.
     */
    private int count = 0;
    /**
     * Mobile number text used by the last code request; starts empty so the first request with any
     * non-empty number resets count to 1.
     */
    private String preMobile = "";
    /**
     * Whether the password is currently shown as plain text; flipped by each tap on ivPwd.
     */
    private boolean showPwd = false;
    private Activity activity;
    private Context context;

    /**
     * The layout must be set before ButterKnife.bind so the bound views exist, and binding must
     * come before initView because initView uses those fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        setGoogleTag(getString(R.string.tag_regist));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();

        // Both register views start disabled and are only enabled from the text watchers once
        // checkInput returns true.
        register.setEnabled(false);
        flRegister.setEnabled(false);
        //touch to hide keyboard
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch unconsumed, so the layout's other touch handling
            // still runs after the keyboard is hidden.
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodUtil.hideInputMethod(activity);
                return false;
            }
        });
        //手机号码输入监听
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String mobile = mobileNumber.getText().toString();

                icMobile.setImageResource(mobile.length() > 0 ? R.drawable.login_phone_1 : R.drawable.login_phone);

                // The code request button is enabled only when the text has exactly 11 characters
                // and NumberUtil accepts it; 10 or 12 characters, or 11 it rejects, disable it.
                if (s.length() == 11) {
                    boolean isMobileNumber = NumberUtil.isMobileNumber(s.toString());
                    if (isMobileNumber) {
                        getCheckcode.setEnabled(true);
                    } else {
                        getCheckcode.setEnabled(false);
                    }
                } else {
                    getCheckcode.setEnabled(false);
                }
                // The mobile watcher alone cannot enable register, since checkInput also needs a
                // non-empty code and password.
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码输入监听
        checkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the code field re-runs the full check, so clearing the code disables
                // register again.
                icCheckcode.setImageResource(s.length() > 0 ? R.drawable.login_code_1 : R.drawable.login_code);
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //密码输入监听
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the code field: icon follows empty or non-empty text, and
                // register is re-evaluated on each edit.
                icPwd.setImageResource(s.length() > 0 ? R.drawable.reg_password_1 : R.drawable.reg_password2);
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测输入是否符合要求
     */
    private boolean checkInput() {
        // All three fields are read fresh on each call, so the result always reflects the current
        // text of every field, not only the one just edited.
        String mobile = mobileNumber.getText().toString();
        String cc = checkCode.getText().toString();
        String pwd = password.getText().toString();

        return NumberUtil.isMobileNumber(mobile) && !StringUtil.isNull(cc) && !StringUtil.isNull(pwd);
    }

    @OnClick({R.id.iv_back, R.id.iv_pwd, R.id.get_checkcode, R.id.register, R.id.agreement})
    void onClick(View view) {
        // The ids here are those given in the @OnClick annotation and wired by the view binder;
        // any other id falls through the switch unhandled.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pwd:
                // PasswordTransformationMethod masks the characters and
                // HideReturnsTransformationMethod shows them, with the icon swapped to match the
                // new state.
                if (showPwd) {
                    showPwd = false;
                    ivPwd.setImageResource(R.drawable.login_invisible);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPwd = true;
                    ivPwd.setImageResource(R.drawable.login_visible);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password so it stays after the last character
                // once the transformation method changes.
                if (password.getText().toString() != null) {
                    password.setSelection(password.getText().toString().length());
                }
                break;
            case R.id.get_checkcode:
                // Without a network connection only a toast is shown and count is left unchanged.
                if (!NetWorkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showShortToast(activity, "网络不可用,请检测网络连接情况！");
                } else {
                    // Example: a first tap with number A resets count to 1 and takes the direct
                    // path; a second tap with A makes count 2 and takes the dialog path; switching
                    // to number B resets count to 1 again.
                    count++;
                    // Concatenating with an empty string turns the field's text into a String so
                    // it can be compared with and stored as preMobile.
                    if (!preMobile.equals("" + mobileNumber.getText())) {
                        count = 1;
                        preMobile = "" + mobileNumber.getText();
                    }
                    // Only the first request for a given number goes through CheckCodeUtil
                    // directly; every later request for the same number goes through
                    // DialogUtil.getCheckCode.
                    if (count == 1) {
                        CheckCodeUtil.getCheckcode(context, activity, false, true, getCheckcode, mobileNumber, checkCode);
                    } else {
                        DialogUtil.getCheckCode(context, activity, true, getCheckcode, mobileNumber, checkCode);
                    }
                }
                break;
            case R.id.register:
                // Sign-up is handed the three input views and the ApiUrl.USER_REG endpoint; it is
                // only reachable once checkInput has enabled the register button.
                SignUpUtil.signUp(context, activity, mobileNumber, password, checkCode, ApiUrl.USER_REG, true);
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                // The agreement page address is built from ConfigUtil.wwwPrefix and a fixed path,
                // then passed with a title in the bundle to WebViewBackActivity.
                bundle.putString("url", ConfigUtil.wwwPrefix(context) + "static/app/android/agreement.html");
                StartActivityUtil.start(activity, WebViewBackActivity.class, bundle);
                break;
        }
    }
}
