/*
 * Shows a task's details as four tabs in a ViewPager linked to a TabLayout, each tab a fragment
 * created lazily and given the task id read from the launching Intent. The activity also holds the
 * latest GoodsTaskDetail, which other code pushes in through setTaskDetail and reads back through
 * getTaskDetail. The fourth fragment receives that detail whenever the adapter has created or
 * recovered it. Analytics tracking starts in onStart and stops in onStop under the screen path in
 * TAG.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.ExitApplication;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.fragment.TaskBaseFragment;
import com.ixtevel.kon.manager.fragment.TaskEvaluationFragment;
import com.ixtevel.kon.manager.fragment.TaskEventFragment;
import com.ixtevel.kon.manager.fragment.TaskPictureFragment;

public class TaskDetailActivity extends BaseActionBarActivity {
    /**
     * Cached tab fragments, filled on the first getItem call for their position so that later
     * requests reuse the same instance.
     */
    private TaskBaseFragment taskBaseFragment;
    private TaskPictureFragment taskPictureFragment;
    private TaskEvaluationFragment taskEvaluationFragment;
    private TaskEventFragment taskEventFragment;
    /**
     * Intent values read in initView; both default to 0 when the extra is missing.
     */
    private int source;
    private long taskId;
    private GoodsTaskDetail taskDetail;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_ager)
    ViewPager viewPager;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    private static final String TAG = "/56kon/android-full/task_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ExitApplication.getInstance().addActivity(this);
        // Binding must come before initView, which uses title, toolbar, viewPager and tabLayout.
        ButterKnife.bind(this);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        Intent i = getIntent();
        ActionBar actionBar = getSupportActionBar();
        // The Intent key is lowercase taskid, while the fragment arguments built in getItem use
        // taskId.
        taskId = i.getLongExtra("taskid", 0);
        source = i.getIntExtra("source", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title.setText("任务信息");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is built only after taskId and source are set, because getItem copies them
        // into the fragment arguments. setupWithViewPager then takes the tab labels from
        // getPageTitle.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    public GoodsTaskDetail getTaskDetail() {
        return taskDetail;
    }

    /**
     * The progress page gets the detail only once it exists. Until then taskEventFragment is
     * null, and the detail is only kept here for getTaskDetail.
     */
    public void setTaskDetail(GoodsTaskDetail taskDetail) {
        this.taskDetail = taskDetail;
        if (taskEventFragment != null) {
            taskEventFragment.setTaskDetail(taskDetail);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"基本", "照片", "评价", "进度"};

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the FragmentManager already holds a fragment for this position, for example
            // after the activity is recreated, the superclass returns it without calling getItem.
            // Capturing it here keeps taskEventFragment pointing at the live progress fragment, so
            // setTaskDetail reaches it.
            Object item = super.instantiateItem(container, position);
            if (position == 3 && item instanceof TaskEventFragment) {
                taskEventFragment = (TaskEventFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions only run from 0 to 3 because getCount returns the four titles, so this
            // null default is not returned in practice.
            Fragment fragment = null;
            Bundle bundle;
            switch (position) {
                case 0:
                    if (taskBaseFragment == null) {
                        taskBaseFragment = new TaskBaseFragment();
                        bundle = new Bundle();
                        // The first tab is the only one that also receives source.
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
                        taskPictureFragment.setArguments(bundle);
                    }
                    fragment = taskPictureFragment;
                    break;
                case 2:
                    if (taskEvaluationFragment == null) {
                        taskEvaluationFragment = new TaskEvaluationFragment();
                        bundle = new Bundle();
                        bundle.putLong("taskId", taskId);
                        taskEvaluationFragment.setArguments(bundle);
                    }
                    fragment = taskEvaluationFragment;
                    break;
                case 3:
                    if (taskEventFragment == null) {
                        // Unlike the other tabs, this one is built through its factory method and
                        // receives only the task id.
                        taskEventFragment = TaskEventFragment.newInstance(taskId);
                    }
                    fragment = taskEventFragment;
                    break;
            }
            return fragment;
        }
    }
}
