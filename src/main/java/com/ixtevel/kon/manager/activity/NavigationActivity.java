/*
 * Shows a fullscreen screen with a single go button that leads to a login screen: LoginActivity
 * when no user profile is stored, otherwise LoginAccountActivity. Pressing back takes the same
 * route instead of just closing.
 */
package com.ixtevel.kon.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;

public class NavigationActivity extends BaseActionBarNoBackActivity {

    private ImageButton go;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title removal and fullscreen flags are set before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initView();
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainActivity();
            }
        });

    }

    private void initView() {
        go = (ImageButton) findViewById(R.id.go);
    }

    private void goToMainActivity() {
        if (UserProfileUtil.readUserProfile(getApplicationContext()) == null) {
            StartActivityUtil.start(this, LoginActivity.class);
        } else {
            StartActivityUtil.start(this, LoginAccountActivity.class);
        }
        // Finishing keeps this screen off the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        goToMainActivity();
    }
}
