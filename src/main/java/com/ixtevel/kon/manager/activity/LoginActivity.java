/*
 * Login screen that enables sign-in only when both fields have text, hands the credentials to
 * LoginUtil.login, and opens the register or password reset screens. onCreate binds views and then
 * calls initView, which sets the disabled button state, pre-fills the username from an intent
 * extra, and installs two text watchers. On resume, the shared Constants.MOBILE value can also
 * pre-fill the username. onClick dispatches by view id, and the reset screen's result writes the
 * returned mobile back into the username. Back needs two presses within about two seconds to exit
 * through ExitApplication.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.ExitTagUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActionBarNoBackActivity {
    /**
     * Screen identifier passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/change_account_login";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ic_user)
    ImageView icUser;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.ic_pwd)
    ImageView icPwd;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.save_password)
    CheckBox savePassword;
    @Bind(R.id.sign_in)
    Button signIn;
    @Bind(R.id.version_name)
    TextView versionName;
    //私有全局变量
    private Activity activity;
    private Context context;
    /**
     * Mobile number from the launching intent; when it is non-null, initView hides the back icon.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers this screen with ExitApplication, whose exit() is called from onBackPressed on
        // the second press.
        ExitApplication.getInstance().addActivity(this);
        // Views must be bound before initView, which touches every bound field.
        ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.MOBILE is a one-shot handoff: it fills the username and is then cleared, so a
        // later resume does not overwrite what the user typed.
        if (Constants.MOBILE != null) {
            etUsername.setText(Constants.MOBILE);
            Constants.MOBILE = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //版本号隐藏
        versionName.setVisibility(View.GONE);
        // Starting state is half-transparent (alpha 128 of 255) and disabled; the watchers below
        // switch between this and the enabled state at alpha 255.
        signIn.getBackground().setAlpha(128);
        signIn.setEnabled(false);
        signIn.setTextColor(getResources().getColor(R.color.white));
        if (getIntent().getExtras() != null) {
            mobile = getIntent().getExtras().getString("mobile");
            if (mobile != null) {
                icUser.setImageResource(R.drawable.ic_user_highlighted); //设置ic_user高亮
                etUsername.setText(mobile);
            }
        }
        // Back is shown only when a saved user profile exists and no mobile extra was passed. For
        // example, a stored profile with no extra gives VISIBLE, while any passed mobile gives
        // GONE.
        ivBack.setVisibility(UserProfileUtil.readUserProfile(context) != null && (mobile == null) ? View.VISIBLE : View.GONE);  //判断是否已经登录过
        //用户EditText的监听事件
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher combines its own new text with the other field's current text. As a
                // result, the button is enabled only when both fields are non-empty, whichever one
                // changed last.
                icUser.setImageResource(s.length() > 0 ? R.drawable.ic_user_highlighted : R.drawable.ic_user);
                if (s.length() > 0 && etPassword.getText().length() > 0) {
                    signIn.getBackground().setAlpha(255);
                    signIn.setEnabled(true);
                    signIn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    signIn.getBackground().setAlpha(128);
                    signIn.setEnabled(false);
                    signIn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //设置密码EditText监听事件
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                icPwd.setImageResource(s.length() > 0 ? R.drawable.ic_pwd_highlighted : R.drawable.ic_pwd);
                if (s.length() > 0 && etUsername.getText().length() > 0) {
                    signIn.getBackground().setAlpha(255);
                    signIn.setEnabled(true);
                    signIn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    signIn.getBackground().setAlpha(128);
                    signIn.setEnabled(false);
                    signIn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 触摸事件
     *
     * @return 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //隐藏软键盘
        InputMethodUtil.hideInputMethod(activity);
        // Any touch that reaches the activity hides the soft keyboard first; super's result is
        // returned unchanged.
        return super.onTouchEvent(event);
    }

    /**
     * 控件的点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.sign_in, R.id.reg_user, R.id.forget_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                InputMethodUtil.hideInputMethod(activity);
                finish();
                // The exit transition is applied right after finish() so it animates this screen
                // closing.
                ActivityTransitionUtil.finishActivityTransition(activity);
                break;
            case R.id.sign_in:
                // LoginUtil receives the field and checkbox views themselves and reads their
                // values; this branch is reachable only while the watchers keep signIn enabled.
                LoginUtil.login(context, activity, etUsername, etPassword, savePassword);
                break;
            case R.id.reg_user:
                startActivity(new Intent(activity, RegisterActivity.class));
                ActivityTransitionUtil.startActivityFromBottom(activity);
                break;
            case R.id.forget_pwd:
                // 0x1b is the request code that onActivityResult checks to recognise the reset
                // screen's reply.
                startActivityForResult(new Intent(activity, ResetPwdActivity.class), 0x1b);
                ActivityTransitionUtil.startActivityFromBottom(activity);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only an OK reply to request 0x1b fills the username with the returned "mobile" extra
            // and hides back. A null data skips everything, including the super call.
            if (resultCode == Activity.RESULT_OK && requestCode == 0x1b) {
                etUsername.setText(data.getExtras().getString("mobile"));
                ivBack.setVisibility(View.GONE);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 返回键
     */
    private int keyTime = 0;

    /**
     * keyTime acts as a flag: 0 means the next press is a first press, and 1 means a second press
     * within the window exits.
     */
    @Override
    public void onBackPressed() {
        // On a first press, a toast is shown, keyTime is set to 1, and a background thread returns
        // it to 0 after 2000 ms. A press while it is 1 writes exit tag 0, exits the application,
        // and then lets super finish this screen.
        if (keyTime == 0) {
            ToastUtil.showSortToast(this, "再按一次退出应用！");
            keyTime = 1;
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // The reset sits in finally so that an interrupted sleep still re-arms the
                        // first-press state.
                        keyTime = 0;
                    }
                }
            }.start();
        } else {
            ExitTagUtil.writeExitTag(context, 0); //用户手动退出
            ExitApplication.getInstance().exit();
            super.onBackPressed();
        }
    }
}
