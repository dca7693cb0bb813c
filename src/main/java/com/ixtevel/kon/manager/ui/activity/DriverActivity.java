package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.DriverDeleteVerifyContract;
import com.ixtevel.kon.manager.entity.Vehicle;
import com.ixtevel.kon.manager.presenter.DriverDeleteVerifyPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.DriverAdapter;
import com.ixtevel.kon.manager.utils.ErrorHandleUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一辆车的司机管理：添加、编辑、删除、审核。返回时以 "driver" 带回整条车辆数据
 */
public class DriverActivity extends BaseActivity implements DriverDeleteVerifyContract.View,
        DriverAdapter.OnActionClickListener, LoadingView.OnCreateClickListener {

    private static final int REQUEST_CODE_ADD = 1;
    private static final int REQUEST_CODE_EDIT = 2;

    private LoadingView loadingView;
    private DriverAdapter adapter;
    private DriverDeleteVerifyPresenter presenter;
    private LoadingDialog dialog;
    private Context context;
    private Activity activity;

    private Vehicle.Data vehicle;
    private List<Vehicle.Data.Drivers> list;
    private int roleId;
    private int position = -1;
    /**
     * 有改动时才回传车辆数据
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        setGoogleTag("in/androidM/archive/vehicleDriver");
        context = getApplicationContext();
        activity = this;
        presenter = new DriverDeleteVerifyPresenter();
        presenter.initView(context, this);
    }

    @Override
    public void initView() {
        vehicle = getIntent().getParcelableExtra("vehicle");
        roleId = getIntent().getIntExtra("role_id", 0);
        list = vehicle != null && vehicle.getDrivers() != null ? vehicle.getDrivers() : new ArrayList<Vehicle.Data.Drivers>();

        setToolbar((Toolbar) findViewById(R.id.toolbar), vehicle != null ? vehicle.getPlate_number() : "");
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dialog = new LoadingDialog(activity);

        adapter = new DriverAdapter(activity, list);
        adapter.setRoleId(roleId);
        adapter.setOnActionClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        loadingView.setOnCreateClickListener(this);
        checkEmpty();
    }

    private boolean canEdit() {
        return 1 == roleId || 2 == roleId;
    }

    private void checkEmpty() {
        if (list.isEmpty()) {
            loadingView.noData(LoadingView.TYPE_DRIVER, canEdit());
        } else {
            loadingView.setGone();
        }
    }

    @Override
    public void onCreateClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle", vehicle != null ? vehicle.getId() : -1);
        StartActivityUtil.start(activity, DriverAddEditActivity.class, bundle, REQUEST_CODE_ADD);
    }

    @Override
    public void onEditClick(int position) {
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putParcelable("driver", list.get(position));
        StartActivityUtil.start(activity, DriverAddEditActivity.class, bundle, REQUEST_CODE_EDIT);
    }

    @Override
    public void onDeleteClick(final int position) {
        this.position = position;
        new BottomAlertDialog.Builder(activity)
                .setTitle("确定删除该司机吗？")
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.delete(DriverActivity.this, list.get(position).getId());
                    }
                }).create().show();
    }

    @Override
    public void onCheckClick(int position) {
        this.position = position;
        // 已审核(20)再点为撤销
        if (20 == list.get(position).getStatus()) {
            presenter.verifyRepeal(this, list.get(position).getId());
        } else {
            presenter.verify(this, list.get(position).getId());
        }
    }

    private void updated(int msg) {
        dialog.dismiss();
        changed = true;
        adapter.notifyDataSetChanged();
        ToastUtil.showShortToast(context, msg);
    }

    private void error(String msg) {
        dialog.dismiss();
        ErrorHandleUtil.formatError(activity, msg);
    }

    private void networkError() {
        dialog.dismiss();
        ToastUtil.showShortToast(context, R.string.toast_network_error);
    }

    @Override
    public void loadingDriverDelete() {
        dialog.show();
    }

    @Override
    public void showDriverDelete() {
        list.remove(position);
        updated(R.string.toast_driver_delete);
        checkEmpty();
    }

    @Override
    public void errorDriverDelete(String msg) {
        error(msg);
    }

    @Override
    public void errorNetworkDriverDelete() {
        networkError();
    }

    @Override
    public void loadingDriverVerify() {
        dialog.show();
    }

    @Override
    public void showDriverVerify() {
        list.get(position).setStatus(20);
        updated(R.string.toast_goods_verify_success);
    }

    @Override
    public void errorDriverVerify(String msg) {
        error(msg);
    }

    @Override
    public void errorNetworkDriverVerify() {
        networkError();
    }

    @Override
    public void loadingDriverVerifyRepeal() {
        dialog.show();
    }

    @Override
    public void showDriverVerifyRepeal() {
        list.get(position).setStatus(10);
        updated(R.string.toast_goods_verify_repeal_success);
    }

    @Override
    public void errorDriverVerifyRepeal(String msg) {
        error(msg);
    }

    @Override
    public void errorNetworkDriverVerifyRepeal() {
        networkError();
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
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        Vehicle.Data.Drivers driver = data.getParcelableExtra("driver");
        if (driver == null) {
            return;
        }
        if (REQUEST_CODE_ADD == requestCode) {
            list.add(driver);
        } else if (REQUEST_CODE_EDIT == requestCode && position >= 0 && position < list.size()) {
            list.set(position, driver);
        }
        changed = true;
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    @Override
    public void onBackPressed() {
        if (changed && vehicle != null) {
            Intent intent = new Intent();
            intent.putExtra("driver", vehicle);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
