/*
 * Shows a full-screen splash for two seconds while it runs start-up work, then opens a login
 * screen. onCreate initialises the push SDK, creates a launcher shortcut when
 * Shortcut.readShortcut returns false, and runs the time and mock-location checks. When a stored
 * access token exists, it copies the token into Constants.ACCESS_TOKEN and starts the profile
 * fetch and data sync. A delayed Handler post then calls goHome, which picks the next screen by
 * whether a user profile is stored.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.utils.GetUserProfileUtil;
import com.ixtevel.kon.manager.utils.GpsTimeUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.MockLocationUtil;
import com.ixtevel.kon.manager.utils.ShortcutUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.Shortcut;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class LaunchActivity extends BaseActionBarNoBackActivity {

    private static final long SPLASH_DELAY_MILLIS = 2000;
    private Context context;

    @Override
    protected void onCreate(Bundle bundle) {
        // The title removal and fullscreen flags are applied before super.onCreate and
        // setContentView, because window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

        context = KonApplication.getContext();

        //初始化个推
        PushManager.getInstance().initialize(context);

        //检查快捷方式
        if (!Shortcut.readShortcut(context)) {
            ShortcutUtil.createShortcut(context);
        }

        //检查时间与地址
        GpsTimeUtil.checkTime(context);
        MockLocationUtil.checkMock(context);

        if (AccessTokenUtil.readAccessToken(context) != null && AccessTokenUtil.readAccessToken(context).getAccess_token() != null) {
            Constants.ACCESS_TOKEN = AccessTokenUtil.readAccessToken(context).getAccess_token();
            GetUserProfileUtil.getUserProfile(this, null, null);
            LoginUtil.asyncData(context);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        }, SPLASH_DELAY_MILLIS);
    }

    private void goHome() {
        // No stored profile leads to LoginActivity and an existing one leads to
        // LoginAccountActivity. finish removes the splash so that back does not return to it.
        StartActivityUtil.start(this, UserProfileUtil.readUserProfile(context) == null ? LoginActivity.class : LoginAccountActivity.class);
        finish();
    }
}
