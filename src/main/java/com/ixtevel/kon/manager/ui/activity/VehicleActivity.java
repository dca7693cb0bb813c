package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.VehicleContract;
import com.ixtevel.kon.manager.contract.VehicleDeleteContract;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.presenter.VehicleDeletePresenter;
import com.ixtevel.kon.manager.presenter.VehiclePresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.VehicleAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;
import com.ixtevel.kon.manager.widget.recyclerview.ExpandableRecyclerView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表：搜索进入 VehicleSearchResultActivity，添加/编辑车辆、管理司机、删除。
 * 请求码与 VehicleSearchResultActivity 相同：113 添加，1130 编辑，115 司机
 */
public class VehicleActivity extends BaseActivity implements VehicleContract.View, VehicleDeleteContract.View,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener,
        LoadingView.OnReLoadListener, LoadingView.OnCreateClickListener,
        VehicleAdapter.OnActionClickListener, SearchView.SearchListener {

    private Toolbar toolbar;
    private SearchView searchView;
    private ExpandableRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LoadingView loadingView;
    private TextView tvCount;

    private List<Vehicle.Data> list = new ArrayList<>();
    private Vehicle.Data footer = new Vehicle.Data();
    private VehicleAdapter adapter;
    private VehiclePresenter presenter;
    private VehicleDeletePresenter deletePresenter;
    private LoadingDialog dialog;
    private Context context;
    private Activity activity;
    private int roleId;
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);
        setGoogleTag("/in/androidM/archive/vehicle");
        context = getApplicationContext();
        activity = this;
        deletePresenter = new VehicleDeletePresenter();
        deletePresenter.init(context, this);
        presenter = new VehiclePresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (SearchView) findViewById(R.id.search_view);
        recyclerView = (ExpandableRecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        tvCount = (TextView) findViewById(R.id.tv_count);

        setToolbar(toolbar, R.string.title_vehicle);
        dialog = new LoadingDialog(activity);
        searchView.setHint("车牌号/司机");
        searchView.setSearchListener(this);
        Profile profile = PrefJsonUtil.getProfile(context);
        if (profile != null) {
            roleId = profile.getRole_id();
        }

        adapter = new VehicleAdapter(context, activity, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter.setLayoutManager(layoutManager);
        adapter.setRoleId(roleId);
        adapter.setOnActionClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.setOnReLoadListener(this);
        loadingView.setOnCreateClickListener(this);

        presenter.vehicle(this, true, false, null, null);
    }

    /**
     * 与 VehicleAdapter 的侧滑一致，只有角色 1、2 能改动车辆
     */
    private boolean canEdit() {
        return 1 == roleId || 2 == roleId;
    }

    @Override
    public void onTextChanged(String text) {
    }

    @Override
    public void onSearch(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // 关键字同时匹配车牌和司机
        Bundle bundle = new Bundle();
        bundle.putString("driver", text.trim());
        StartActivityUtil.start(activity, VehicleSearchResultActivity.class, bundle);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRefresh() {
        presenter.vehicle(this, false, true, null, null);
    }

    @Override
    public void onReLoadClick(View v) {
        presenter.vehicle(this, true, false, null, null);
    }

    @Override
    public void loadMore() {
        presenter.vehicle(this, false, false, null, null);
    }

    @Override
    public void onCreateClick(View v) {
        StartActivityUtil.start(activity, VehicleAddEditActivity.class, 113);
    }

    @Override
    public void onFooterClick() {
        if (footer.getItemType() == 3) {
            footer.setItemType(1);
            adapter.notifyDataSetChanged();
            presenter.vehicle(this, false, false, null, null);
        }
    }

    @Override
    public void onShowClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("url", list.get(position).getLicense());
        StartActivityUtil.startAlphaAnimation(activity, LicenseActivity.class, bundle);
    }

    @Override
    public void onEditClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", list.get(position));
        StartActivityUtil.start(activity, VehicleAddEditActivity.class, bundle, 1130);
    }

    @Override
    public void onManagerClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", list.get(position));
        bundle.putInt("role_id", roleId);
        StartActivityUtil.start(activity, DriverActivity.class, bundle, 115);
    }

    @Override
    public void onDeleteClick(final int position) {
        this.position = position;
        new BottomAlertDialog.Builder(activity)
                .setTitle(R.string.dialog_vehicle_delete)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePresenter.delete(VehicleActivity.this, list.get(position).getId());
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void stopLoading() {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadingVehicle(boolean isFirstOrReload, boolean isRefresh) {
        if (isFirstOrReload) {
            loadingView.loading();
        }
    }

    @Override
    public void showVehicle(int currentPage, int lastPage, int total, List<Vehicle.Data> data, boolean isLoadMore) {
        tvCount.setText(getString(R.string.vehicle_count, total));
        loadingView.setGone();
        if (!isLoadMore) {
            list.clear();
            list.add(footer);
        }
        recyclerView.setPage(currentPage, lastPage);
        footer.setItemType(lastPage == 1 ? -1 : (currentPage < lastPage ? 1 : 2));
        list.addAll(list.size() - 1, data);
        adapter.notifyDataSetChanged();
        if (!isLoadMore) {
            recyclerView.scrollToPosition(0);
        }
        stopLoading();
    }

    @Override
    public void emptyVehicle() {
        tvCount.setText(getString(R.string.vehicle_count, 0));
        list.clear();
        adapter.notifyDataSetChanged();
        loadingView.noData(LoadingView.TYPE_VEHICLE, canEdit());
        stopLoading();
    }

    @Override
    public void errorVehicle(String error) {
        loadingView.loadError();
        ErrorHandleUtil.formatError(activity, error);
        stopLoading();
    }

    @Override
    public void errorNetworkVehicle() {
        ToastUtil.showShortToast(context, R.string.toast_network_error);
        loadingView.loadError();
        stopLoading();
    }

    @Override
    public void errorVehicleFooter() {
        footer.setItemType(3);
        adapter.notifyDataSetChanged();
        stopLoading();
    }

    @Override
    public void errorNetworkVehicleFooter() {
        errorVehicleFooter();
    }

    @Override
    public void loadingVehicleDelete() {
        dialog.show();
    }

    @Override
    public void showVehicleDelete() {
        dialog.dismiss();
        list.remove(position);
        adapter.notifyItemRemoved(position);
        if (list.size() <= 1) {
            loadingView.noData(LoadingView.TYPE_VEHICLE, canEdit());
        }
        ToastUtil.showShortToast(context, R.string.toast_vehicle_delete);
    }

    @Override
    public void errorVehicleDelete(String error) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, error);
    }

    @Override
    public void errorNetworkVehicleDelete() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        menu.findItem(R.id.add).setVisible(canEdit());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            onCreateClick(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 113:
                // 新车辆的完整数据(含司机)以服务器为准
                presenter.vehicle(this, true, false, null, null);
                break;
            case 1130:
                Vehicle.Data bean = data == null ? null : (Vehicle.Data) data.getParcelableExtra("vehicle");
                if (bean != null && position >= 0 && position < list.size()) {
                    list.get(position).setLicense(bean.getLicense());
                    list.get(position).setPlate_number(bean.getPlate_number());
                    adapter.notifyItemChanged(position);
                }
                break;
            case 115:
                // DriverActivity 以 "driver" 返回整条车辆数据
                bean = data == null ? null : (Vehicle.Data) data.getParcelableExtra("driver");
                if (bean != null && position >= 0 && position < list.size()) {
                    list.set(position, bean);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
