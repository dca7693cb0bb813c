/*
 * Password login screen for a user whose profile is already stored. initView fills in the
 * username, avatar and saved password. It then opens the main screen if the stored token is still
 * valid, refreshes the token if it is close to expiry, or runs a version check if there is no
 * token. Typing in the password field toggles the sign-in controls. A keyboard listener slides the
 * scroll view by the icon area's height and hides the bottom bar while the keyboard is up.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.KeyboardChangeListener;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.contract.VersionContract;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.VersionCheck;
import com.ixtevel.kon.manager.presenter.VersionPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.DialogUtil;
import com.ixtevel.kon.manager.utils.DisplayUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.PrefUtil;
import com.ixtevel.kon.manager.utils.RefreshTokenUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

public class LoginAccountActivity extends BaseActivity
        implements TextWatcher, KeyboardChangeListener.KeyBoardListener, VersionContract.View {
    @Bind(R.id.tv_username)
    TextView tvUserName;
    @Bind(R.id.user_icon)
    ImageView userIcon;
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
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Application context used for preference, profile and token reads; activity is this screen,
     * used wherever another screen is started or this one finished.
     */
    private Context context;
    private Activity activity;
    /**
     * Created at the end of initView, and only once a stored profile with a mobile number was
     * found.
     */
    private LoadingDialog dialog;
    private VersionPresenter versionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        setGoogleTag(getString(R.string.tag_login_pass_onlay));
        ButterKnife.bind(this);
        context = getApplicationContext();
        activity = this;
        // The presenter gets this activity as its view, so its results come back through
        // showVersion and the other VersionContract callbacks at the end of the class.
        versionPresenter = new VersionPresenter();
        versionPresenter.initView(context, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.MOBILE is consumed once: a number placed there by another screen replaces the
        // shown username, then is cleared so later resumes keep whatever initView set.
        if (Constants.MOBILE != null) {
            tvUserName.setText(Constants.MOBILE);
            Constants.MOBILE = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns initView, which re-reads the profile and token and may redirect
        // again.
        initView();
    }

    @Override
    public void initView() {
        // The listener field, declared further down, is released in onDestroy.
        listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(this);
        etPassword.setText(PrefUtil.getPassword(context).length() == 0 ? "" :
                PrefUtil.getPassword(context));
        // Sign-in starts enabled only when a saved password was filled in, the same rule
        // onTextChanged applies to later edits.
        if (etPassword.getText().length() > 0) {
            flSign.setEnabled(true);
            signIn.setEnabled(true);
        } else {
            flSign.setEnabled(false);
            signIn.setEnabled(false);
        }
        // The box is checked before its change listener is attached below, so setting this initial
        // state does not clear the saved password.
        savePassword.setChecked(PrefUtil.getPassword(context).length() != 0);
        Profile profile = UserProfileUtil.readUserProfile(context);
        // Without a stored profile or mobile number it hands over to LoginActivity and finishes;
        // the rest of the setup, including the dialog, is skipped.
        if (profile == null || StringUtil.isNull(profile.getMobile())) {
            StartActivityUtil.start(activity, LoginActivity.class);
            finish();
        } else {
            if (profile.getPhoto() == null) {
                userIcon.setImageResource(R.drawable.ic_default_user);
            } else {
                GlideUtil.loadHeadShot(activity, profile.getPhoto().getUrls().getThumb(),
                        userIcon);
            }
            // An empty nickname falls back to the mobile number.
            tvUserName.setText(profile.getNickname().length() == 0 ? profile.getMobile() :
                    profile.getNickname());
            AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
            // With no token at all, only a version check runs and the user signs in by hand.
            if (accessToken == null || accessToken.getAccess_token() == null) {
                versionPresenter.versionCheck(this);
            } else {
                // Token still valid for more than a day: go straight to the main screen
                if (accessToken.getExpires() > (System.currentTimeMillis() / 1000) + (24 * 60 * 60)) {
                    StartActivityUtil.start(activity, MainActivity.class);
                    finish();
                } else {
                    // expires is compared in seconds against now plus one day: with now at
                    // 1,000,000 s the token must expire after 1,086,400 s to skip to the main
                    // screen; anything sooner, including an already expired token, is refreshed
                    // here.
                    RefreshTokenUtil.refreshToken(activity);
                }
            }
            etPassword.addTextChangedListener(this);
            // Unchecking clears the saved password at once; checking stores nothing here.
            savePassword.setOnCheckedChangeListener(new CompoundButton
                    .OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!b) {
                        PrefUtil.setPassword(context, "");
                    }
                }
            });
            dialog = new LoadingDialog(this);
        }
    }

    /**
     * All four ids reach this one method through the binder, and the view id picks the action.
     */
    @OnClick({R.id.forget_pwd, R.id.sign_in, R.id.reg_user, R.id.login_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd:
                // Started with request code 26 so onActivityResult can recognise the
                // reset-password result.
                StartActivityUtil.start(activity, new Intent(activity, ResetPwdActivity.class),
                        26);
                break;
            case R.id.sign_in:
                LoginUtil.login(context, activity, null, etPassword, savePassword);
                break;
            case R.id.reg_user:
                StartActivityUtil.start(activity, new Intent(activity, RegisterActivity.class));
                break;
            case R.id.login_type:
                // Switching login type replaces this screen rather than stacking on top of it.
                StartActivityUtil.start(activity, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // closes the keyboard before the default handling.
        InputMethodUtil.hideInputMethod(activity);
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables both the sign-in frame and the button; any character enables them
        // again.
        if (s.length() > 0) {
            flSign.setEnabled(true);
            signIn.setEnabled(true);
        } else {
            flSign.setEnabled(false);
            signIn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private KeyboardChangeListener listener;

    @Override
    public void onKeyboardChange(final boolean keyboardIsShow, int keyboardHeight) {
        // Sizes are read once per keyboard change, so the animation uses the icon area's measured
        // height at that moment.
        final int screenHeight = DisplayUtil.getHeight(activity);
        final int height = rlIc.getMeasuredHeight();
        final int width = rlIc.getMeasuredWidth();

        if (keyboardIsShow) {
            rlBottom.setVisibility(View.INVISIBLE);
        }
        // x runs from the icon area's height down to 0 over 300 ms: with height 200 and a screen
        // 1920 tall, showing moves the scroll view from (0, 0, w, 1720) to (0, -200, w, 1920), and
        // hiding moves it from (0, -200, w, 1720) to (0, 0, w, 1920).
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                if (keyboardIsShow) {
                    // layout() places the view directly without requesting a layout, so a later
                    // layout pass of its parent can move it back.
                    scrollView.layout(0, x - height, width, screenHeight - x);
                } else {
                    scrollView.layout(0, -x, width, screenHeight - x);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bottom bar returns only after the slide back finishes; it was hidden before
                // the upward slide began.
                if (!keyboardIsShow) {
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
        if (data != null) {
            // Code 26 is the reset-password screen started from onClick; on success its extras are
            // forwarded to LoginActivity, and this screen is not finished.
            if (resultCode == RESULT_OK && requestCode == 26) {
                StartActivityUtil.start(activity, LoginActivity.class, data.getExtras());
            }
            // super is called only when data is present.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listener is null if initView never ran.
        if (listener != null) {
            listener.destroy();
        }
    }

    @Override
    public void showVersion(VersionCheck data) {
        // The version number fills the dialog_version_update string, while the description and url
        // come straight from the check result.
        DialogUtil.updatingVersion(context, activity, getString(R.string.dialog_version_update,
                data.getVersion()), data.getVer_desc(), data.getUrl());
    }

    /**
     * This and the remaining VersionContract callbacks do nothing, so no "no update", loading,
     * network failure or error state is shown.
     */
    @Override
    public void showNoVersion() {

    }

    @Override
    public void loadingVersion() {

    }

    @Override
    public void networkErrorVersion() {

    }

    @Override
    public void errorVersion(String error) {

    }
}
