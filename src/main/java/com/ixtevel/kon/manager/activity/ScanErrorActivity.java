/*
 * Shows a scan-failure screen whose toolbar back icon calls onBackPressed, and fills two text
 * views from the optional "errorTitle" and "errorComment" intent extras. initView must run before
 * the navigation listener is set, because toolbar is only assigned there.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;

/**
 * 扫码失败页面
 */
public class ScanErrorActivity extends com.ixtevel.kon.manager.activity.BaseActionBarActivity {

    private static String TAG = "";
    private Toolbar toolbar;
    private TextView tvErrorTip;
    private TextView tvErrorComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_error);
        Intent intent = getIntent();
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String errorTitle = intent.getStringExtra("errorTitle");
        String errorComment = intent.getStringExtra("errorComment");
        // A missing extra leaves the text the layout already shows.
        if (errorTitle != null) {
            tvErrorTip.setText(errorTitle);
        }
        if (errorComment != null) {
            tvErrorComment.setText(errorComment);
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("扫码失败");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        tvErrorTip = (TextView) findViewById(R.id.tvErrorTip);
        tvErrorComment = (TextView) findViewById(R.id.tvErrorComment);
    }

    /**
     * Analytics start here with TAG as the screen name and stop again in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }
}
