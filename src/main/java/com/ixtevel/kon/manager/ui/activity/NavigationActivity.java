/*
 * Full-screen screen with a single button; both the button and the back key start the login
 * activity through StartActivityUtil.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

public class NavigationActivity extends BaseActivity {
    private Button go;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the full-screen flags are applied before super.onCreate and
        // setContentView, because Android requires window features to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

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
        go = (Button) findViewById(R.id.go);
    }

    private void goToMainActivity() {
        StartActivityUtil.startLoginActivity(this);
    }

    /**
     * Back skips the default handling, so it never simply closes this screen; it starts login just
     * like the button.
     */
    @Override
    public void onBackPressed() {
        goToMainActivity();
    }
}
