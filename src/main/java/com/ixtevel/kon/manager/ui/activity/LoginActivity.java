/*
 * Runs the login screen: it keeps sign-in disabled until both username and password have text,
 * fills the username from an intent extra, a shared constant or a reset-password result, and hands
 * the actual login to LoginUtil. A saved user profile with a mobile number decides whether the
 * back icon is shown and what back does. A keyboard listener slides the scroll view up or down
 * with a 300 ms animation, hiding the bottom block while the keyboard is open. After the presenter
 * is wired in onCreate, initView starts a version check, and an available update is shown as a
 * dialog.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.KeyboardChangeListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.contract.VersionContract;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.presenter.VersionPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

public class LoginActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener, VersionContract.View {
    private Context context;
    private Activity activity;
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
    @Bind(R.id.fl_sign)
    FrameLayout flSign;
    @Bind(R.id.rl_ic)
    RelativeLayout rlIc;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * onAnimationEnd reads this field, not the value captured when the animation began, so the
     * latest keyboard state decides.
     */
    boolean isShow;//判断键盘是否显示
    private KeyboardChangeListener listener;//键盘监听
    private VersionPresenter versionPresenter;
    private int keyTime = 0;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setGoogleTag(getString(R.string.tag_login));
        ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        versionPresenter = new VersionPresenter();
        versionPresenter.initView(context, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared value is cleared once applied, so later resumes do not overwrite what the
        // user has typed since.
        if (Constants.MOBILE != null) {
            etUsername.setText(Constants.MOBILE);
            Constants.MOBILE = null;
        }
    }

    @Override
    public void initView() {
        listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(this);
        // Both the button and its frame start disabled and change together. The two text watchers
        // below are the only code here that enables them.
        signIn.setEnabled(false);
        flSign.setEnabled(false);
        // Example: an intent carrying a mobile fills the username, but the password is still
        // empty, so the watcher keeps sign-in disabled.
        if (getIntent().getExtras() != null) {
            String mobile = getIntent().getExtras().getString("mobile");
            if (mobile != null) {
                etUsername.setText(mobile);
            }
        }
        //是否已登录
        Profile profile = UserProfileUtil.readUserProfile(context);
        // No saved profile, or a profile without a mobile, means nobody is logged in, so the back
        // icon is hidden. onBackPressed applies the same check.
        if (profile == null || StringUtil.isNull(profile.getMobile())) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each watcher tests its own new text together with the other field's current
                // text. For example, clearing the password while the username holds "abc" disables
                // sign-in, and typing one password character enables it again.
                if (charSequence.length() > 0 && etPassword.getText().length() > 0) {
                    signIn.setEnabled(true);
                    flSign.setEnabled(true);
                } else {
                    signIn.setEnabled(false);
                    flSign.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0 && etUsername.getText().length() > 0) {
                    signIn.setEnabled(true);
                    flSign.setEnabled(true);
                } else {
                    signIn.setEnabled(false);
                    flSign.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog = new LoadingDialog(this);
        versionPresenter.versionCheck(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no child view consumed, so tapping
        // empty space closes the soft keyboard.
        InputMethodUtil.hideInputMethod(activity);
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.iv_back, R.id.forget_pwd, R.id.sign_in, R.id.reg_user})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.forget_pwd:
                // The request code 27 here is the one onActivityResult checks before copying the
                // returned mobile into the username.
                StartActivityUtil.start(activity, new Intent(activity, ResetPwdActivity.class), 27);
                break;
            case R.id.sign_in:
                LoginUtil.login(context, activity, etUsername, etPassword, savePassword);
                break;
            case R.id.reg_user:
                StartActivityUtil.start(activity, new Intent(activity, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void onKeyboardChange(final boolean isShow, int keyboardHeight) {
        final int heightPixels = DisplayUtil.getHeight(activity);
        // offset is the icon block's measured height minus 50dp in pixels. For example, a 200px
        // block at 3x density gives 200 − 150 = 50px of travel.
        final int offset = rlIc.getMeasuredHeight() - DensityUtil.dip2px(context, 50.0F);
        final int width = rlIc.getMeasuredWidth();
        this.isShow = isShow;
        if (this.isShow) {
            // The bottom block is hidden at once when the keyboard opens, but shown again only
            // after the closing animation ends.
            rlBottom.setVisibility(View.INVISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                // The animated value runs from offset down to 0. With offset 50 and the keyboard
                // showing, top goes 0 → −50 and bottom goes H−50 → H, so the view slides up. With
                // the keyboard hidden, top goes −50 → 0, so it slides back down.
                if (isShow) {
                    scrollView.layout(0, currentValue - offset, width, heightPixels - currentValue);
                } else {
                    scrollView.layout(0, -currentValue, width, heightPixels - currentValue);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Because the field is checked rather than the captured parameter, a keyboard that
                // reopened during the animation keeps the bottom block hidden.
                if (!LoginActivity.this.isShow) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled, and super is called, only when an Intent came back. The username
        // is filled only for a successful result of the reset-password request.
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 27) {
                etUsername.setText(data.getExtras().getString("mobile"));
                ivBack.setVisibility(View.GONE);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        //是否已登录
        Profile profile = UserProfileUtil.readUserProfile(context);
        // With no logged-in profile, back sends the whole task to the background instead of
        // closing the screen. Otherwise it opens the account screen with a left-side transition
        // and finishes this one.
        if (profile == null || StringUtil.isNull(profile.getMobile())) {
            moveTaskToBack(true);
        } else {
            StartActivityUtil.startFromLeft(this, LoginAccountActivity.class);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView creates the listener, so this null check covers destruction that happens before
        // initView has run.
        if (listener != null) {
            listener.destroy();
        }
    }

    @Override
    public void loadingVersion() {

    }

    @Override
    public void showVersion(VersionCheck data) {
        // The dialog title is the update string formatted with the new version. The description
        // and download URL are passed through unchanged.
        DialogUtil.updatingVersion(context, activity, getString(R.string.dialog_version_update, data.getVersion()), data.getVer_desc(), data.getUrl());
    }

    @Override
    public void showNoVersion() {
    }

    @Override
    public void networkErrorVersion() {

    }

    @Override
    public void errorVersion(String error) {

    }
}
