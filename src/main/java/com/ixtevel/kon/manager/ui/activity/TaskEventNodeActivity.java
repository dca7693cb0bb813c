package com.ixtevel.kon.manager.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.fragment.TaskEventNodeFragment;

/**
 * 任务事件节点页，内容由 TaskEventNodeFragment 按 "taskId" 读取
 */
public class TaskEventNodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_event_node);
        setGoogleTag("in/androidM/track/eventNode");
        setToolbar((Toolbar) findViewById(R.id.toolbar), "事件节点");
        // 重建时 fragment 由系统恢复
        if (savedInstanceState == null) {
            TaskEventNodeFragment fragment = new TaskEventNodeFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("taskId", getIntent().getLongExtra("taskId", 0));
            bundle.putInt("type", getIntent().getIntExtra("type", 0));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
