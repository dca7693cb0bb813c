package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.ConstantsIntent;
import com.ixtevel.kon.manager.contract.StaffListContract;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.Staff;
import com.ixtevel.kon.manager.presenter.StaffListPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.StaffAdapter;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业员工列表，管理员和主管(角色 1、2)可以添加员工
 */
public class StaffActivity extends BaseActivity implements StaffListContract.View,
        SwipeRefreshLayout.OnRefreshListener, LoadingView.OnReLoadListener, LoadingView.OnCreateClickListener {

    private Toolbar toolbar;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingView loadingView;

    private Activity activity;
    private StaffListPresenter presenter;
    private StaffAdapter adapter;
    private List<Staff.DataBean> list = new ArrayList<>();
    /**
     * 只有进入页面和重新加载时显示整页加载
     */
    private boolean showLoading = true;

    /**
     * AddEmployeeActivity 添加成功后发出的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadStaffList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        setGoogleTag("in/androidM/archive/staff");
        activity = this;
        presenter = new StaffListPresenter();
        presenter.init(getApplicationContext(), this);
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        setToolbar(toolbar, "企业员工");
        adapter = new StaffAdapter(activity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        loadingView.setOnReLoadListener(this);
        loadingView.setOnCreateClickListener(this);

        registerReceiver(receiver, new IntentFilter(ConstantsIntent.ACTION_ADD_EMPLOYEE));
        presenter.loadStaffList();
    }

    private boolean canAdd() {
        int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
        return 1 == roleId || 2 == roleId;
    }

    @Override
    public void onRefresh() {
        showLoading = false;
        presenter.loadStaffList();
    }

    @Override
    public void onReLoadClick(View v) {
        showLoading = true;
        presenter.loadStaffList();
    }

    @Override
    public void onCreateClick(View v) {
        StartActivityUtil.startFromBottom(activity, AddEmployeeActivity.class);
    }

    @Override
    public void loadingStaffList() {
        if (showLoading) {
            loadingView.loading();
        }
    }

    @Override
    public void showStaffList(Staff staff) {
        refreshLayout.setRefreshing(false);
        list.clear();
        if (staff.getData() != null) {
            list.addAll(staff.getData());
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            loadingView.noData(LoadingView.TYPE_STAFF, canAdd());
        } else {
            loadingView.setGone();
            toolbar.setTitle("企业员工(" + list.size() + ")");
        }
    }

    @Override
    public void loadError(String msg) {
        refreshLayout.setRefreshing(false);
        loadingView.loadError();
        GsonUtil.formatJsonVolleyError(activity, msg);
    }

    @Override
    public void loadError(Error error) {
        refreshLayout.setRefreshing(false);
        loadingView.loadError();
        GsonUtil.formatJsonVolleyError(activity, error);
    }

    @Override
    public void networkError() {
        refreshLayout.setRefreshing(false);
        loadingView.loadError();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        menu.findItem(R.id.add).setVisible(canAdd());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            StartActivityUtil.startFromBottom(activity, AddEmployeeActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 为 StaffAdapter 打开的编辑员工，角色变了就重新加载
        if (22 == requestCode && RESULT_OK == resultCode) {
            presenter.loadStaffList();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
