/*
 * Lists a task's route as a pickup row, transfer rows and a delivery row, and reloads it after
 * stations change. A get-list presenter loads the route for the id from the intent and calls back
 * into this activity, which turns the top-level fields and the ordered subtasks into adapter rows.
 * The adapter receives a delete presenter whose callbacks drive a LoadingDialog and reload the
 * route after a successful delete. The LoadingView's reload button and RESULT_OK answers for the
 * add or edit request codes also reload. Back returns RESULT_OK when only pickup and delivery rows
 * remain.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.contract.DeleteStationContract;
import com.ixtevel.kon.manager.contract.EditTransferGetListContract;
import com.ixtevel.kon.manager.entity.Error;
import com.ixtevel.kon.manager.entity.TransferStation;
import com.ixtevel.kon.manager.presenter.DeleteStationPresenter;
import com.ixtevel.kon.manager.presenter.EditTransferGetListPresenter;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.TransferStationsAdapter;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class EditTransferActivity extends BaseActivity implements EditTransferGetListContract.View, DeleteStationContract.View, LoadingView.OnReLoadListener {
    /**
     * Request codes whose RESULT_OK answers reload the route in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD = 100;
    public static final int REQUEST_CODE_EDIT = 101;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.no_data)
    LoadingView loadingView;

    private long id;
    private EditTransferGetListPresenter editTransferGetListPresenter;
    private DeleteStationPresenter deleteStationPresenter;
    /**
     * Rows last shown. This stays null until the first successful load, and while it is null
     * onBackPressed sets no result.
     */
    private List<TransferStation.SubtaskBean> list;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_transfer);
        ButterKnife.bind(this);

        // Both presenters receive the application context and this activity as the view their
        // callbacks are delivered to.
        editTransferGetListPresenter = new EditTransferGetListPresenter();
        deleteStationPresenter = new DeleteStationPresenter();

        editTransferGetListPresenter.init(getApplicationContext(), this);
        deleteStationPresenter.init(getApplicationContext(), this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        // The task id comes from the id extra, -1 when absent, and every reload reuses it.
        id = getIntent().getLongExtra("id", -1);

        setToolbar(toolbar, "编辑中转");
        setGoogleTag(getString(R.string.tag_task_edit_transfer));
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The LoadingView's reload button calls onReLoadClick, which repeats the load for the same
        // id.
        loadingView.setOnReLoadListener(this);

        editTransferGetListPresenter.loadTransferStation(id);
    }

    @Override
    public void loadingTransferStation() {
        loadingView.loading();
    }

    @Override
    public void showTransferStation(TransferStation transferStation) {
        // Each successful load rebuilds every row and sets a new adapter, so a reload after a
        // delete or a result shows fresh data.
        loadingView.dismiss();

        List<TransferStation.SubtaskBean> subtask = transferStation.getSubtask();
        list = new ArrayList<>();
        TransferStation.SubtaskBean pickupItem = new TransferStation.SubtaskBean();
        pickupItem.setItemType(1);

        /*
         * 卖家信息
         * */
        pickupItem.setSeller(transferStation.getSeller());
        // The pickup row takes its shipper from the task's top-level fields, not from a subtask.
        TransferStation.SubtaskBean.ShipperInfoBean shipperInfo = new TransferStation.SubtaskBean.ShipperInfoBean();
        shipperInfo.setPhoto_id(transferStation.getShipper_photo());
        shipperInfo.setId(transferStation.getShipper_id());
        shipperInfo.setName(transferStation.getShipper());
        shipperInfo.setSeller(transferStation.getSeller());
        shipperInfo.setShphone(transferStation.getShphone());
        pickupItem.setShipperInfo(shipperInfo);
        pickupItem.setStart_city(transferStation.getStart_city());
        pickupItem.setPickup_address(transferStation.getPickup_address());
        pickupItem.setPickup_time(transferStation.getPickup_time());
        // The pickup row's status is the first subtask's status when subtasks exist; otherwise it
        // is the task's own status.
        if (subtask != null && subtask.size() > 0) {
            TransferStation.SubtaskBean startBean = subtask.get(0);
            pickupItem.setStatus(startBean.getStatus());
        } else {
            pickupItem.setStatus(transferStation.getStatus());
        }

        list.add(pickupItem);

        /*
         * 中转信息
         * */
        for (int i = 0; subtask != null && i < subtask.size() - 1; i++) {
            // One transfer row is built for each adjacent pair of subtasks, with item type left at
            // its default. The current subtask supplies the id, delivery time, finish time and
            // status. The next subtask supplies next_task_id, shipper, seller, pickup address and
            // time, its start city as the end city, its start time and the next status. For
            // subtasks [S1, S2, S3] this yields rows S1→S2 and S2→S3; with zero or one subtask the
            // loop does not run.
            TransferStation.SubtaskBean subtaskBean = new TransferStation.SubtaskBean();

            TransferStation.SubtaskBean subtaskBeanCurrent = subtask.get(i);
            TransferStation.SubtaskBean subtaskBeanNext = subtask.get(i + 1);

            subtaskBean.setId(subtaskBeanCurrent.getId());
            subtaskBean.setNext_task_id(subtaskBeanNext.getId());

            subtaskBean.setShipperInfo(subtaskBeanNext.getShipperInfo());

            subtaskBean.setSeller(subtaskBeanNext.getSeller());
            subtaskBean.setAddress(subtaskBeanNext.getPickup_address());
            subtaskBean.setPickup_time(subtaskBeanNext.getPickup_time());

            subtaskBean.setDelivery_time(subtaskBeanCurrent.getDelivery_time());
            subtaskBean.setEnd_city(subtaskBeanNext.getStart_city());

            subtaskBean.setStarted_at(subtaskBeanNext.getStarted_at());
            subtaskBean.setFinished_at(subtaskBeanCurrent.getFinished_at());

            subtaskBean.setStatus(subtaskBeanCurrent.getStatus());
            subtaskBean.setNextTaskStatus(subtaskBeanNext.getStatus());

            list.add(subtaskBean);
        }

        /*
         * 最后一站
         * */
        TransferStation.SubtaskBean deliveryItem = new TransferStation.SubtaskBean();
        deliveryItem.setItemType(2);
        // The delivery row carries the last subtask's id and status, or the task's own when there
        // are no subtasks. With [S1, S2, S3] it uses S3.
        if (subtask != null && subtask.size() > 0) {
            TransferStation.SubtaskBean endBean = subtask.get(subtask.size() - 1);
            deliveryItem.setId(endBean.getId());
            deliveryItem.setStatus(endBean.getStatus());
        } else {
            deliveryItem.setId(transferStation.getId());
            deliveryItem.setStatus(transferStation.getStatus());
        }

        deliveryItem.setBuyer(transferStation.getBuyer());

        /*
         * 买家信息
         * */
        TransferStation.SubtaskBean.ConsigneeInfoBean consigneeInfo = new TransferStation.SubtaskBean.ConsigneeInfoBean();
        consigneeInfo.setId(transferStation.getConsignee_id());
        consigneeInfo.setPhoto_id(transferStation.getConsignee_photo());
        consigneeInfo.setName(transferStation.getConsignee());
        consigneeInfo.setBuyer(transferStation.getBuyer());
        consigneeInfo.setCophone(transferStation.getCophone());
        deliveryItem.setConsigneeInfo(consigneeInfo);

        deliveryItem.setEnd_city(transferStation.getEnd_city());
        deliveryItem.setDelivery_address(transferStation.getDelivery_address());
        deliveryItem.setDelivery_time(transferStation.getDelivery_time());
        list.add(deliveryItem);

        // The adapter receives the delete presenter, whose callbacks land in this activity's
        // delete methods below.
        TransferStationsAdapter adapter = new TransferStationsAdapter(this, list);
        adapter.setDeleteStationPresenter(deleteStationPresenter);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadError(Error error) {
        loadingView.loadError();
        GsonUtil.formatJsonVolleyError(this, error);
    }

    @Override
    public void loadError(String error) {
        loadingView.loadError();
        GsonUtil.formatJsonVolleyError(this, error);
    }

    @Override
    public void networkError() {
        loadingView.loadError();
    }

    @Override
    public void onDeleteStation() {
        loadingDialog.show();
    }

    @Override
    public void deleteStationSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showShortToast(getApplicationContext(), "中转移除成功。");
        // After a successful delete, the route is reloaded and a broadcast on the operate action
        // carrying code 131 notifies receivers registered for it.
        editTransferGetListPresenter.loadTransferStation(id);

        Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
        intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 131);
        sendBroadcast(intentBroadcast);
    }

    @Override
    public void deleteError(Error error) {
        loadingDialog.dismiss();
        GsonUtil.formatJsonVolleyError(this, error);
    }

    @Override
    public void deleteError(String error) {
        loadingDialog.dismiss();
        GsonUtil.formatJsonVolleyError(this, error);
    }

    @Override
    public void deleteNetworkError() {
        loadingDialog.dismiss();
    }

    @Override
    public void onReLoadClick(View v) {
        editTransferGetListPresenter.loadTransferStation(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the rows as they are.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_ADD:
                case REQUEST_CODE_EDIT:
                    editTransferGetListPresenter.loadTransferStation(id);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two rows means only pickup and delivery, which happens with zero or one subtask, so
        // RESULT_OK is returned. Otherwise this method sets no result.
        if (list != null && 2 == list.size()) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }
}
