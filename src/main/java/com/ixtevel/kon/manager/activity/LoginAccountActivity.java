/*
 * Runs the returning-user login screen: it shows the stored user's photo and name and prefills any
 * saved password. When a stored token is still valid for more than a day, it skips straight to
 * MainActivity. initView chooses between leaving for LoginActivity when no profile is stored,
 * opening MainActivity, refreshing the token or checking the version, and it wires the password
 * watcher and checkbox only when a profile exists. onTextChanged keeps sign-in enabled only while
 * a password is typed, onClick routes the four buttons, and onBackPressed needs two presses within
 * two seconds to exit.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.entity.AccessToken;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.UserProfileNick;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.InputMethodUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.RefreshTokenUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.VersionCheckUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ExitTagUtil;
import com.ixtevel.kon.manager.utils.sp.SavePasswordUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.CircleImageView;

public class LoginAccountActivity extends BaseActionBarNoBackActivity implements TextWatcher {
    private static final String TAG = "/56kon/android-full/last_account_login";

    @Bind(R.id.user_icon)
    CircleImageView userIcon;
    @Bind(R.id.tv_username)
    TextView tvUserName;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ic_pwd)
    ImageView icPwd;
    @Bind(R.id.save_password)
    CheckBox savePassword;
    @Bind(R.id.sign_in)
    Button signIn;
    @Bind(R.id.sign_layout)
    RelativeLayout signLayout;
    @Bind(R.id.version_name)
    TextView versionName;

    /**
     * 0 means the next back press only warns; 1 means a warning was shown within the last two
     * seconds and the next press exits.
     */
    private int keyTime = 0;
    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.MOBILE is a one-shot handoff: it replaces the displayed name on resume and is
        // then cleared, so later resumes keep the profile name.
        if (Constants.MOBILE != null) {
            tvUserName.setText(Constants.MOBILE);
            Constants.MOBILE = null;
        }
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;

        // Avatar options: the default user icon stands in for an empty URI or a failed load, and
        // the bitmap is cached in memory and on disk, decoded as RGB_565 and faded in over 300 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        versionName.setVisibility(View.GONE);
        etPassword.setText(SavePasswordUtil.readPassword(context).length() == 0 ? "" : SavePasswordUtil.readPassword(context));
        // Sets the initial button state to match the prefilled password, because the watcher is
        // attached only later and reacts only to edits. Background alpha 128 marks sign-in as
        // disabled and 255 marks it as enabled.
        if (etPassword.getText().length() > 0) {
            signLayout.getBackground().setAlpha(255);
            signIn.setEnabled(true);
        } else {
            signLayout.getBackground().setAlpha(128);
            signIn.setEnabled(false);
        }
        // The checkbox starts ticked exactly when a non-empty password was saved.
        savePassword.setChecked(SavePasswordUtil.readPassword(context).length() != 0);

        UserProfileNick userProfileNick = UserProfileUtil.readUserProfile(context);
        // Without a stored profile this screen has nothing to show, so it hands over to
        // LoginActivity and finishes before any listener is attached.
        if (userProfileNick == null) {
            StartActivityUtil.start(activity, LoginActivity.class);
            finish();
        } else {
            if (userProfileNick.getPhoto() == null) {
                userIcon.setImageResource(R.drawable.ic_default_user);
            } else {
                ImageLoader.getInstance().displayImage(userProfileNick.getPhoto().getUrls().getThumb(), userIcon, options);
            }
            // An empty nickname falls back to the stored mobile number.
            tvUserName.setText(userProfileNick.getNickname().length() == 0 ?
                    userProfileNick.getMobile() : userProfileNick.getNickname());
            AccessToken accessToken = AccessTokenUtil.readAccessToken(context);
            if (accessToken != null && accessToken.getAccess_token() != null) {
                // expires is compared in seconds. With the clock at T seconds, a token expiring at
                // T + 90000 passes the T + 86400 threshold and opens MainActivity, while one
                // expiring at T + 3600 is refreshed instead.
                if (accessToken.getExpires() > (System.currentTimeMillis() / 1000) + 86400) {
                    StartActivityUtil.start(activity, MainActivity.class);
                    finish();
                } else {
                    RefreshTokenUtil.refreshToken(activity);
                }
            } else {
                // With no usable stored token the user stays here to sign in, and a version check
                // is started.
                VersionCheckUtil versionCheckUtil = new VersionCheckUtil(activity);
                versionCheckUtil.check(true);
            }

            etPassword.addTextChangedListener(this);
            savePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        // Unticking wipes the stored password at once. Ticking does nothing here;
                        // the checkbox is passed to LoginUtil.login on sign-in.
                        SavePasswordUtil.clear(context);
                    }
                }
            });
        }
    }

    @OnClick({R.id.login_type, R.id.sign_in, R.id.reg_user, R.id.forget_pwd})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_type:
                StartActivityUtil.start(activity, LoginActivity.class);
                break;
            case R.id.sign_in:
                LoginUtil.login(context, activity, null, etPassword, savePassword);
                break;
            case R.id.reg_user:
                startActivity(new Intent(activity, RegisterActivity.class));
                ActivityTransitionUtil.startActivityFromBottom(activity);
                break;
            case R.id.forget_pwd:
                // Request code 26 ties this launch to the branch in onActivityResult that opens
                // LoginActivity.
                startActivityForResult(new Intent(activity, ResetPwdActivity.class), 26);
                ActivityTransitionUtil.startActivityFromBottom(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
        // space hides the keyboard.
        InputMethodUtil.hideInputMethod(activity);
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors the initial state set in initView: any password text highlights the icon and
        // enables sign-in at full opacity.
        if (s.length() > 0) {
            icPwd.setImageResource(R.drawable.ic_pwd_highlighted);
            signLayout.getBackground().setAlpha(255);
            signIn.setEnabled(true);
        } else {
            icPwd.setImageResource(R.drawable.ic_pwd);
            signLayout.getBackground().setAlpha(128);
            signIn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Only a RESULT_OK reply to request 26 that carries data forwards the returned extras
            // to a new LoginActivity.
            if (resultCode == RESULT_OK && requestCode == 26) {
                StartActivityUtil.start(activity, LoginActivity.class, data.getExtras());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (keyTime == 0) {
            ToastUtil.showSortToast(this, "再按一次退出应用！");
            keyTime = 1;
            // A background thread resets keyTime after 2000 ms, which closes the window in which a
            // second press exits. The finally block resets it even if the sleep is interrupted.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        keyTime = 0;
                    }
                }
            }.start();
        } else {
            // 退出应用
            ExitTagUtil.writeExitTag(context, 0);
            // Writes exit tag 0 and calls ExitApplication's exit, then lets the default back
            // handling finish this activity.
            ExitApplication.getInstance().exit();
            super.onBackPressed();
        }
    }
}
