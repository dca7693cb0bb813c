/*
 * Shows one task's details as five tabbed pages whose fragments are created lazily from the
 * launching intent's extras. onCreate sets the layout, binds the views and then calls initView,
 * which reads the task id, source and type, builds the tab titles and connects ViewPager,
 * MyPagerAdapter and TabLayout. The adapter caches each page's fragment in a field of the activity
 * and passes it the arguments it needs. The progress-tab fragment is also captured whenever the
 * pager instantiates it, so setTaskDetail can forward a TaskDetail to it once it exists.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TaskDetail;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.fragment.TaskBaseFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskEvaluationFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskEventFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskEventNodeFragment;
import com.ixtevel.kon.manager.ui.fragment.TaskPictureFragment;

public class TaskDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_ager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Tab labels. Their count sets the number of pages, and their order must match the positions
     * handled in getItem.
     */
    private String[] titles;
    /**
     * Cached page fragments, filled on first request by getItem and reused after that.
     */
    private TaskBaseFragment taskBaseFragment;
    private TaskPictureFragment taskPictureFragment;
    private TaskEvaluationFragment taskEvaluationFragment;
    private TaskEventFragment taskEventFragment;
    private TaskEventNodeFragment taskEventNodeFragment;

    /**
     * Is 0 when the intent has no "taskid" extra, and every page receives this value.
     */
    private long taskId;
    private int source, type;
    private TaskDetail taskDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        setGoogleTag(getString(R.string.tag_task_info));
        // Binding has to come before initView, which uses toolbar, viewPager and tabLayout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        Intent intent = getIntent();
        taskId = intent.getLongExtra("taskid", 0);
        source = intent.getIntExtra("source", 0);
        type = intent.getIntExtra("type", 0);
        // Position 4 ("进度") is the page served by TaskEventFragment, which setTaskDetail updates.
        titles = new String[]{"基本", "照片", "定检", "评价", "进度"};
        setToolbar(toolbar, "任务信息");
        // With five pages, a limit of 4 keeps every created page alive, so no fragment is torn
        // down while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tabs take their labels from getPageTitle, so titles must already be set at this
        // point.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public TaskDetail getTaskDetail() {
        return taskDetail;
    }

    /**
     * If the progress fragment already exists it is updated at once. Otherwise only the stored
     * value is kept, and getTaskDetail returns it.
     */
    public void setTaskDetail(TaskDetail taskDetail) {
        this.taskDetail = taskDetail;
        if (taskEventFragment != null) {
            taskEventFragment.setTaskDetail(taskDetail);
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * FragmentPagerAdapter can return a fragment the FragmentManager restored without calling
         * getItem, so the progress fragment is captured here. This keeps taskEventFragment
         * pointing at the instance actually on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof TaskEventFragment) {
                taskEventFragment = (TaskEventFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 4 falls through the switch and returns null. getCount keeps
            // positions within the five titles.
            Fragment fragment = null;
            Bundle bundle;
            switch (position) {
                case 0:
                    // Arguments are attached only when a fragment is first created, and later
                    // calls return the same cached instance.
                    if (taskBaseFragment == null) {
                        taskBaseFragment = new TaskBaseFragment();
                        bundle = new Bundle();
                        bundle.putLong("taskId", taskId);
                        bundle.putInt("source", source);
                        taskBaseFragment.setArguments(bundle);
                    }
                    fragment = taskBaseFragment;
                    break;
                case 1:
                    if (taskPictureFragment == null) {
                        taskPictureFragment = new TaskPictureFragment();
                        bundle = new Bundle();
                        bundle.putLong("taskId", taskId);
                        // "is_role_opr" defaults to false when the intent lacks it. The evaluation
                        // page reads it the same way.
                        bundle.putBoolean("is_role_opr", getIntent().getBooleanExtra("is_role_opr", false));
                        taskPictureFragment.setArguments(bundle);
                    }
                    fragment = taskPictureFragment;
                    break;
                case 2:
                    if (taskEventNodeFragment == null) {
                        taskEventNodeFragment = new TaskEventNodeFragment();
                        bundle = new Bundle();
                        bundle.putLong("taskId", taskId);
                        bundle.putInt("type", type);
                        taskEventNodeFragment.setArguments(bundle);
                    }
                    fragment = taskEventNodeFragment;
                    break;
                case 3:
                    if (taskEvaluationFragment == null) {
                        taskEvaluationFragment = new TaskEvaluationFragment();
                        bundle = new Bundle();
                        bundle.putLong("taskId", taskId);
                        bundle.putBoolean("is_role_opr", getIntent().getBooleanExtra("is_role_opr", false));
                        taskEvaluationFragment.setArguments(bundle);
                    }
                    fragment = taskEvaluationFragment;
                    break;
                case 4:
                    if (taskEventFragment == null) {
                        // Unlike the other pages, this fragment gets its task id and source
                        // through newInstance instead of a Bundle built here.
                        taskEventFragment = TaskEventFragment.newInstance(taskId, source);
                    }
                    fragment = taskEventFragment;
                    break;
            }
            return fragment;
        }
    }

}
