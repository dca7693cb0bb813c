/*
 * Shows the legs of a transfer route as a RecyclerView list. Each SubtaskBean's itemType picks a
 * row layout: 1 for the start (pickup) row, 0 for an intermediate station and 2 for the end
 * (delivery) row. onBindViewHolder fills the matching holder. Each holder's click handler rereads
 * the bean at its current layout position to open contact details, start AddStationActivity to add
 * (request code 100) or edit (101), or confirm a delete through DeleteStationPresenter. Status
 * codes 13, 15, 30 and 40 on the bean and its next task decide both the dimmed icons at bind time
 * and which clicks are refused with a toast. setDeleteStationPresenter must be called before a
 * delete is confirmed, since the dialog dereferences the presenter.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TransferStation;
import com.ixtevel.kon.manager.presenter.DeleteStationPresenter;
import com.ixtevel.kon.manager.ui.activity.AddStationActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GlideUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.widget.dialog.BottomAlertDialog;

import java.util.List;

/**
 * 中转站列表适配器
 */
public class TransferStationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves as the context for image loading, toasts and the delete dialog, and as the activity
     * that launches the add, edit and contact screens.
     */
    private Activity activity;
    /**
     * Held by reference, so later changes to the caller's list appear here once the adapter is
     * notified. Positions index straight into it.
     */
    private List<TransferStation.SubtaskBean> list;
    /**
     * Stays null until setDeleteStationPresenter is called. Only the delete confirmation button
     * uses it.
     */
    private DeleteStationPresenter deleteStationPresenter;

    public void setDeleteStationPresenter(DeleteStationPresenter deleteStationPresenter) {
        this.deleteStationPresenter = deleteStationPresenter;
    }

    public TransferStationsAdapter(Activity activity, List<TransferStation.SubtaskBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the bean's itemType. Values other than 0,
        // 1 and 2 leave this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                // The parent is passed only so the layout params are resolved.
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_station_start, parent, false);
                viewHolder = new StartHolder(view1);
                break;
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_station, parent, false);
                viewHolder = new StationHolder(view);
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_station_end, parent, false);
                viewHolder = new EndHolder(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than viewType. Each branch reads the bean at
        // position and resets every state-dependent view, so a recycled holder does not keep an
        // earlier row's icons.
        if (holder instanceof StartHolder) {
            StartHolder startHolder = (StartHolder) holder;
            TransferStation.SubtaskBean startBean = list.get(position);
            GlideUtil.loadPickupIcon(activity, startBean.getShipperInfo().getPhoto_id(), startHolder.ivPickupIcon);
            startHolder.tvSeller.setText(startBean.getSeller());
            // The contact text is "name · phone" when the shipper name is non-empty per
            // StringUtil.isNull, and just the split phone number otherwise.
            StringBuilder pickUpContact = new StringBuilder();
            if (!StringUtil.isNull(startBean.getShipperInfo().getName())) {
                pickUpContact.append(startBean.getShipperInfo().getName())
                        .append(" · ");
            }
            pickUpContact.append(NumberUtil.getSplitMobile(startBean.getShipperInfo().getShphone()));
            startHolder.tvPickupContact.setText(pickUpContact.toString());
            startHolder.tvPickupAddress.setText(startBean.getPickup_address());
            startHolder.tvPickupTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", startBean.getPickup_time()));
            startHolder.tvStartCity.setText(startBean.getStart_city());
            // Both branches set visibility. Without the GONE branch a recycled start row would
            // keep the picked-up marker from another bean.
            if (30 == startBean.getStatus() || 40 == startBean.getStatus()) {
                startHolder.ivPickuped.setVisibility(View.VISIBLE);
            } else {
                startHolder.ivPickuped.setVisibility(View.GONE);
            }
        } else if (holder instanceof StationHolder) {
            StationHolder stationHolder = (StationHolder) holder;
            TransferStation.SubtaskBean stationBean = list.get(position);
            // The station row also reads shipperInfo and getSeller, shown as the carrier's avatar
            // and name.
            GlideUtil.loadCarrierIcon(activity, stationBean.getShipperInfo().getPhoto_id(), stationHolder.ivCarrierIcon);
            stationHolder.tvCarrier.setText(stationBean.getSeller());
            StringBuilder carrierContact = new StringBuilder();
            if (!StringUtil.isNull(stationBean.getShipperInfo().getName())) {
                carrierContact.append(stationBean.getShipperInfo().getName())
                        .append(" · ");
            }
            carrierContact.append(NumberUtil.getSplitMobile(stationBean.getShipperInfo().getShphone()));
            stationHolder.tvCarrierContact.setText(carrierContact.toString());
            stationHolder.tvAddress.setText(stationBean.getAddress());
            // In-time comes from delivery_time and out-time from pickup_time, both in the pattern
            // yyyy-MM-dd HH:mm. The city shown is end_city.
            stationHolder.tvInTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", stationBean.getDelivery_time()));
            stationHolder.tvOutTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", stationBean.getPickup_time()));
            stationHolder.tvCity.setText(stationBean.getEnd_city());
            // ivIn depends only on this bean's status being 40, while ivOut depends on the next
            // task's status being 30 or 40.
            if (40 == stationBean.getStatus()) {
                stationHolder.ivIn.setVisibility(View.VISIBLE);
            } else {
                stationHolder.ivIn.setVisibility(View.GONE);
            }
            if (30 == stationBean.getNextTaskStatus()
                    || 40 == stationBean.getNextTaskStatus()) {
                stationHolder.ivOut.setVisibility(View.VISIBLE);
            } else {
                stationHolder.ivOut.setVisibility(View.GONE);
            }
            // Uses exactly the conditions under which a tv_add click is refused: own status 30 or
            // 40, or 13 or 15 on either this task or the next. For example, next status 13 with
            // own status 10 still picks the dimmed add background.
            if (30 == stationBean.getStatus()
                    || 40 == stationBean.getStatus()
                    || 15 == stationBean.getStatus()
                    || 13 == stationBean.getStatus()
                    || 15 == stationBean.getNextTaskStatus()
                    || 13 == stationBean.getNextTaskStatus()) {
                stationHolder.tvAdd.setBackgroundResource(R.drawable.transit_add_1);
            } else {
                stationHolder.tvAdd.setBackgroundResource(R.drawable.transit_add);
            }
            // Edit and delete are both dimmed when either task's status is 30 or 40, matching the
            // handed-over refusal for both clicks.
            if (30 == stationBean.getStatus() || 40 == stationBean.getStatus() || 30 == stationBean.getNextTaskStatus() || 40 == stationBean.getNextTaskStatus()) {
                stationHolder.ivEdit.setImageResource(R.drawable.transit_edit_1);
                stationHolder.ivDelete.setImageResource(R.drawable.transit_cancel_1);
            } else {
                // Status 13 or 15 dims only the edit icon, because a delete click is refused
                // solely for 30 and 40.
                if (15 == stationBean.getStatus() || 13 == stationBean.getStatus() || 15 == stationBean.getNextTaskStatus() || 13 == stationBean.getNextTaskStatus()) {
                    stationHolder.ivEdit.setImageResource(R.drawable.transit_edit_1);
                } else {
                    stationHolder.ivEdit.setImageResource(R.drawable.transit_edit);
                }
                stationHolder.ivDelete.setImageResource(R.drawable.transit_cancel);
            }
        } else if (holder instanceof EndHolder) {
            EndHolder endHolder = (EndHolder) holder;
            TransferStation.SubtaskBean endBean = list.get(position);
            // The end row reads consigneeInfo and cophone instead of shipperInfo, with the buyer
            // as its title.
            GlideUtil.loadDeliveryIcon(activity, endBean.getConsigneeInfo().getPhoto_id(), endHolder.ivDeliveryIcon);
            endHolder.tvBuyer.setText(endBean.getBuyer());
            StringBuilder deliveryContact = new StringBuilder();
            if (!StringUtil.isNull(endBean.getConsigneeInfo().getName())) {
                deliveryContact.append(endBean.getConsigneeInfo().getName())
                        .append(" · ");
            }
            deliveryContact.append(NumberUtil.getSplitMobile(endBean.getConsigneeInfo().getCophone()));
            endHolder.tvBuyerContact.setText(deliveryContact.toString());
            endHolder.tvAddress.setText(endBean.getDelivery_address());
            endHolder.tvDeliveryTime.setText(DateTimeFormatUtil.formatDate("yyyy-MM-dd HH:mm", endBean.getDelivery_time()));
            endHolder.tvEndCity.setText(endBean.getEnd_city());
            // Only the row's own status is consulted here; the end row never looks at a next task.
            if (30 == endBean.getStatus() || 40 == endBean.getStatus()) {
                endHolder.tvAdd.setBackgroundResource(R.drawable.transit_add_1);
            } else {
                endHolder.tvAdd.setBackgroundResource(R.drawable.transit_add);
            }
            // INVISIBLE, unlike the GONE used for the other markers, keeps the marker's space in
            // the layout when it is hidden.
            if (40 == endBean.getStatus()) {
                endHolder.ivDeliveried.setVisibility(View.VISIBLE);
            } else {
                endHolder.ivDeliveried.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null draws no rows instead of
        // failing here.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // In range, the bean's own itemType selects the layout. Out of range, the base class
        // default of 0 is returned, which is the station layout.
        if (position >= 0 && position < getItemCount()) {
            return list.get(position).getItemType();
        }
        return super.getItemViewType(position);
    }


    /**
     * Holder for the pickup row. Its views are bound in the constructor, and its single click
     * opens the shipper's contact screen.
     */
    class StartHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pickup_icon)
        ImageView ivPickupIcon;
        @Bind(R.id.tv_seller)
        TextView tvSeller;
        @Bind(R.id.tv_pickup_contact)
        TextView tvPickupContact;
        @Bind(R.id.tv_start_city)
        TextView tvStartCity;
        @Bind(R.id.tv_pickup_address)
        TextView tvPickupAddress;
        @Bind(R.id.tv_pickup_time)
        TextView tvPickupTime;
        @Bind(R.id.iv_pickuped)
        ImageView ivPickuped;

        StartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_pickup_icon})
        void onClicked(View view) {
            // The bean is looked up at click time from the current layout position, not captured
            // at bind time, so it follows the row's present place in the list.
            int position = getLayoutPosition();
            final TransferStation.SubtaskBean startBean = list.get(position);
            switch (view.getId()) {
                case R.id.iv_pickup_icon:
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    // ContactInfoActivity receives the shipper's id, name and raw phone under the
                    // keys userId, name and mobile.
                    intent.putExtra("userId", startBean.getShipperInfo().getId());
                    intent.putExtra("name", startBean.getShipperInfo().getName());
                    intent.putExtra("mobile", startBean.getShipperInfo().getShphone());
                    StartActivityUtil.start(activity, intent);
                    break;
            }
        }
    }

    /**
     * Holder for an intermediate station. Its four clickable views share one onClick, which
     * enforces the same status rules that onBindViewHolder uses to dim the icons.
     */
    class StationHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_add)
        TextView tvAdd;
        @Bind(R.id.iv_carrier_icon)
        ImageView ivCarrierIcon;
        @Bind(R.id.tv_carrier)
        TextView tvCarrier;
        @Bind(R.id.tv_carrier_contact)
        TextView tvCarrierContact;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_in_time)
        TextView tvInTime;
        @Bind(R.id.tv_out_time)
        TextView tvOutTime;
        @Bind(R.id.iv_edit)
        ImageView ivEdit;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.iv_in)
        ImageView ivIn;
        @Bind(R.id.iv_out)
        ImageView ivOut;


        StationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_add, R.id.iv_carrier_icon, R.id.iv_edit, R.id.iv_delete})
        void onClick(View view) {
            // final so the dialog's anonymous listener below can capture the bean read for this
            // position.
            final int position = getLayoutPosition();
            final TransferStation.SubtaskBean stationBean = list.get(position);
            switch (view.getId()) {
                case R.id.tv_add:
                    // The handed-over check runs first, so own status 30 with next status 13 shows
                    // the handed-over toast, not the sent toast.
                    if (30 == stationBean.getStatus()
                            || 40 == stationBean.getStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已交接，不支持添加中转。");
                    } else if (15 == stationBean.getStatus()
                            || 13 == stationBean.getStatus()
                            || 15 == stationBean.getNextTaskStatus()
                            || 13 == stationBean.getNextTaskStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已发送，不支持添加中转。");
                    } else {
                        Intent intent = new Intent(activity, AddStationActivity.class);
                        intent.putExtra("id", stationBean.getId());
                        // source 0 with "id" asks AddStationActivity to add a station after this
                        // task. Edit instead sends source 1 with the whole bean, and the distinct
                        // request codes 100 and 101 let the returned results be told apart.
                        intent.putExtra("source", 0);
                        StartActivityUtil.start(activity, intent, 100);

                    }
                    break;
                case R.id.iv_carrier_icon:
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    intent.putExtra("userId", stationBean.getShipperInfo().getId());
                    intent.putExtra("name", stationBean.getShipperInfo().getName());
                    intent.putExtra("mobile", stationBean.getShipperInfo().getShphone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.iv_edit:
                    if (30 == stationBean.getStatus()
                            || 40 == stationBean.getStatus()
                            || 30 == stationBean.getNextTaskStatus()
                            || 40 == stationBean.getNextTaskStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已交接，不支持编辑中转。");
                    } else if (15 == stationBean.getStatus()
                            || 13 == stationBean.getStatus() || 15 == stationBean.getNextTaskStatus()
                            || 13 == stationBean.getNextTaskStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已发送，不支持编辑中转。");
                    } else {
                        Intent intent2 = new Intent(activity, AddStationActivity.class);
                        // Putting the bean itself as an extra requires TransferStation.SubtaskBean
                        // to be Serializable or Parcelable.
                        intent2.putExtra("station", stationBean);
                        intent2.putExtra("source", 1);
                        StartActivityUtil.start(activity, intent2, 101);
                    }
                    break;
                case R.id.iv_delete:
                    // Delete is refused only for 30 or 40 on either task; 13 and 15 still reach
                    // the confirmation dialog.
                    if (30 == stationBean.getStatus()
                            || 40 == stationBean.getStatus()
                            || 30 == stationBean.getNextTaskStatus()
                            || 40 == stationBean.getNextTaskStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已交接，不支持删除中转。");
                    } else {
                        new BottomAlertDialog.Builder(activity)
                                .setTitle("确定删除中转吗？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The id passed is the next task's id, not this bean's id.
                                        // The dialog is dismissed after the request is handed to
                                        // the presenter.
                                        deleteStationPresenter.deleteStation(stationBean.getNext_task_id());
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                    break;
            }
        }
    }

    /**
     * Holder for the delivery row. Its clicks open the consignee's contact screen or add a station
     * before the end, subject to status.
     */
    class EndHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_add)
        TextView tvAdd;
        @Bind(R.id.iv_delivery_icon)
        ImageView ivDeliveryIcon;
        @Bind(R.id.tv_buyer)
        TextView tvBuyer;
        @Bind(R.id.tv_buyer_contact)
        TextView tvBuyerContact;
        @Bind(R.id.tv_end_city)
        TextView tvEndCity;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_delivery_time)
        TextView tvDeliveryTime;
        @Bind(R.id.iv_deliveried)
        ImageView ivDeliveried;

        EndHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_delivery_icon, R.id.tv_add})
        void onClick(View view) {
            // As in the other holders, the bean is read from the current layout position when the
            // click happens.
            int position = getLayoutPosition();
            final TransferStation.SubtaskBean endBean = list.get(position);
            switch (view.getId()) {
                case R.id.iv_delivery_icon:
                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                    // The consignee's id, name and cophone fill the same three keys that the
                    // shipper's data fills in the other rows.
                    intent.putExtra("userId", endBean.getConsigneeInfo().getId());
                    intent.putExtra("name", endBean.getConsigneeInfo().getName());
                    intent.putExtra("mobile", endBean.getConsigneeInfo().getCophone());
                    StartActivityUtil.start(activity, intent);
                    break;
                case R.id.tv_add:
                    // Only the end bean's own status is checked. 30 or 40 refuses first, then 13
                    // or 15, before add is allowed with request code 100.
                    if (30 == endBean.getStatus() || 40 == endBean.getStatus()) {
                        ToastUtil.showShortToast(activity.getApplicationContext(), "任务已交接，不支持添加中转。");
                    } else {
                        if (15 == endBean.getStatus()
                                || 13 == endBean.getStatus()) {
                            ToastUtil.showShortToast(activity.getApplicationContext(), "任务已发送，不支持添加中转。");
                        } else {
                            Intent intent2 = new Intent(activity, AddStationActivity.class);
                            intent2.putExtra("id", endBean.getId());
                            intent2.putExtra("source", 0);
                            StartActivityUtil.start(activity, intent2, 100);
                        }
                    }
                    break;
            }
        }
    }
}
