/*
 * Drives a password-reset screen that reuses the registration layout, relabelling it and hiding
 * the agreement row in initView. onCreate inflates the layout, binds the views, and then calls
 * initView, which needs the bound fields. Text watchers on the phone, code and password fields
 * update each field's icon. After every change they re-run checkInput, which enables the submit
 * button and its frame only while all three inputs pass. onClick handles four actions by view id:
 * going back, requesting a verification code, toggling password visibility, and submitting the
 * reset to ApiUrl.USER_RESET_PASSWORD through SignUpUtil.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckCodeUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.SignUpUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;

public class ResetPwdActivity extends BaseActivity {
    @Bind(R.id.ic_mobile)
    ImageView icMobile;
    @Bind(R.id.mobile_number)
    EditText mobileNumber;
    @Bind(R.id.get_checkcode)
    TextView getCheckcode;
    @Bind(R.id.ic_checkcode)
    ImageView icCheckcode;
    @Bind(R.id.check_code)
    EditText checkCode;
    @Bind(R.id.ic_pwd)
    ImageView icPwd;
    @Bind(R.id.et_password)
    EditText password;
    @Bind(R.id.iv_pwd)
    ImageView ivPwd;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.fl_register)
    FrameLayout flRegister;
    @Bind(R.id.agreement_layout)
    LinearLayout agreementLayout;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.iv_mark)
    ImageView ivMark;


    /**
     * Counts code requests made for the number held in preMobile. The first request goes through
     * CheckCodeUtil and later ones through DialogUtil.
     */
    private int count = 0;
    /**
     * The phone number that count refers to. A different number in the field resets count to 1.
     */
    private String preMobile = "";
    /**
     * True while the password is shown as plain text. It starts false, matching the field's
     * default masked display.
     */
    private boolean showPwd = false;
    /**
     * Application context passed to the network and request helpers. activity is the screen
     * itself, used for dialogs, toasts and the keyboard.
     */
    private Context context;
    private Activity activity;

    /**
     * 初始化并让界面显示
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        setGoogleTag(getString(R.string.tag_forget_pass));
        // Must come before initView, which dereferences the bound fields and would otherwise hit
        // null views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared IS_ACTION flag is cleared every time this screen comes back to the
        // foreground.
        Constants.IS_ACTION = false;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        context = getApplicationContext();
        activity = this;
        // The shared registration layout is adapted for reset. The submit button and its frame
        // start disabled because all three inputs are empty.
        password.setHint("新密码");
        agreementLayout.setVisibility(View.GONE);
        register.setText("确    定");
        register.setEnabled(false);
        flRegister.setEnabled(false);
        ivMark.setImageResource(R.drawable.foget_head);

        // Any touch on the background hides the soft keyboard. Returning false lets the touch
        // carry on to normal handling.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodUtil.hideInputMethod(activity);
                return false;
            }
        });

        //文本变化监听
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                icMobile.setImageResource(charSequence.length() > 0 ? R.drawable.login_phone_1 : R.drawable.login_phone);
                // The get-code button is enabled only for exactly 11 characters that NumberUtil
                // also accepts. For example, 10 digits, or 11 characters that fail NumberUtil,
                // keep it disabled.
                if (charSequence.length() == 11) {
                    if (NumberUtil.isMobileNumber(charSequence.toString())) {
                        getCheckcode.setEnabled(true);
                    } else {
                        getCheckcode.setEnabled(false);
                    }
                } else {
                    getCheckcode.setEnabled(false);
                }
                // checkInput is evaluated separately for the button and for its frame, so both end
                // up in the same enabled state.
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //文本变化监听
        checkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                icCheckcode.setImageResource(charSequence.length() > 0 ? R.drawable.login_code_1 : R.drawable.login_code);
                // A change to the code field alone can complete the form and enable submission.
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //文本变化监听
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                icPwd.setImageResource(charSequence.length() > 0 ? R.drawable.reg_password_1 : R.drawable.reg_password2);
                register.setEnabled(checkInput());
                flRegister.setEnabled(checkInput());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 返回、获取验证码、显示或隐藏新密码、提交重置密码
     */
    @OnClick({R.id.iv_back, R.id.get_checkcode, R.id.iv_pwd, R.id.register})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.get_checkcode:
                // Without a network, only a toast is shown and count stays as it was.
                if (NetWorkUtil.isNetworkAvailable(context)) {
                    // Trace: the first click with number A takes count from 0 to 1, the mismatch
                    // with the empty preMobile sets count to 1 and stores A, and CheckCodeUtil
                    // runs. A second click with A makes count 2, so DialogUtil runs. Then typing
                    // number B and clicking makes count 3, the mismatch resets it to 1, and
                    // CheckCodeUtil runs again.
                    count += 1;
                    // Appending "" turns the Editable into a String for the comparison.
                    if (!preMobile.equals(mobileNumber.getText() + "")) {
                        count = 1;
                        preMobile = mobileNumber.getText() + "";
                    }
                    if (count == 1) {
                        CheckCodeUtil.getCheckcode(context, activity, false, false, getCheckcode, mobileNumber, checkCode);
                    } else {
                        DialogUtil.getCheckCode(context, activity, false, getCheckcode, mobileNumber, checkCode);
                    }
                } else {
                    ToastUtil.showShortToast(activity, "网络不可用,请检测网络连接情况！");
                }
                break;
            case R.id.iv_pwd:
                // Flips between masked and plain display, swapping the eye icon to match.
                if (showPwd) {
                    showPwd = false;
                    ivPwd.setImageResource(R.drawable.login_invisible);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPwd = true;
                    ivPwd.setImageResource(R.drawable.login_visible);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                if (password.getText().toString() != null) {
                    // Puts the cursor after the last character, so typing continues at the end
                    // after the toggle.
                    password.setSelection(password.getText().toString().length());
                }
                break;
            case R.id.register:
                // The button is enabled only while checkInput holds, so a submission normally
                // starts with a valid number and a non-empty code and password.
                SignUpUtil.signUp(context, activity, mobileNumber, password, checkCode, ApiUrl.USER_RESET_PASSWORD, false);
                break;
        }
    }

    /**
     * 检查手机号，验证码和密码这三个是否都输入了值
     */
    private boolean checkInput() {
        String mobile = mobileNumber.getText().toString();
        String cc = checkCode.getText().toString();
        String pwd = password.getText().toString();
        // The phone check runs first. An invalid number returns false without examining the code
        // or password, and the other two must each pass StringUtil.isNull as not null.
        return NumberUtil.isMobileNumber(mobile) && !StringUtil.isNull(cc) && !StringUtil.isNull(pwd);
    }
}
