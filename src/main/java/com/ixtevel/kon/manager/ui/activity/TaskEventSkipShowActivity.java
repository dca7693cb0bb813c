/*
 * Displays one text passed in the intent's "memo" extra under a toolbar whose back arrow closes
 * the screen. The "isTask" extra chooses the title. onCreate must bind the views before initView
 * uses them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;

/**
 * 任务备注和节点事件显示界面
 */
public class TaskEventSkipShowActivity extends BaseActivity {
//    ------------------------------------- 界面主体 ---------------------------------------------------

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_skip)
    TextView tvSkip;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_event_skip_show);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //----------------------------------toolbar的设置--------------------------------------------------------
        boolean isTask = getIntent().getBooleanExtra("isTask",false);
        // isTask defaults to false, so without the extra the title is "节点事件".
        toolbar.setTitle(isTask ? "备注" : "节点事件");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar can be null, so the up arrow is enabled only when one is present.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The navigation arrow acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "memo" extra yields null, which TextView shows as empty text.
        String skip = getIntent().getStringExtra("memo");
        tvSkip.setText(skip);
    }
}
