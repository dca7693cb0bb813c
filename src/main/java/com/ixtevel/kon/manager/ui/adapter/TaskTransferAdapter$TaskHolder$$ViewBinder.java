/*
 * Connects each view in a task row layout to its field on TaskHolder and sends taps on the
 * clickable ones to the holder's single onClicked handler, which tells them apart by view id. The
 * TaskHolder constructor runs bind through ButterKnife.bind, so every field is set before the
 * constructor attaches its swipe listener; unbind later drops the field references. Each lookup
 * goes through findRequiredView and castView. A layout that lacks one of these ids, or holds a
 * view of another class under it, therefore fails during binding instead of leaving a null field.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class TaskTransferAdapter$TaskHolder$$ViewBinder<T extends TaskTransferAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string passed with each lookup only feeds the error raised when the view
        // is absent or of the wrong class, so it should keep naming the field it fills.
        view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
        target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
        view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");

        // rlBackSwipe and tvIsFollow make up the back panel that swiping reveals; the adapter
        // recolors the panel and sets its label from the entry's follow state.
        view = finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
        target.rlBackSwipe = finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
        target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
        // An id that carries a click handler reuses the same found view for both the field and the
        // listener. DebouncingOnClickListener filters rapid repeated taps before doClick passes
        // the view on to onClicked.
        view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClicked'");
        target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
        target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
        view = finder.findRequiredView(source, R.id.iv_start_node_type, "field 'ivStartNodeType'");
        target.ivStartNodeType = finder.castView(view, R.id.iv_start_node_type, "field 'ivStartNodeType'");
        view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
        target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
        view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        view = finder.findRequiredView(source, R.id.ll_quantity, "field 'llQuantity'");
        target.llQuantity = finder.castView(view, R.id.ll_quantity, "field 'llQuantity'");
        view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClicked'");
        target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
        target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
        view = finder.findRequiredView(source, R.id.iv_end_node_type, "field 'ivEndNodeType'");
        target.ivEndNodeType = finder.castView(view, R.id.iv_end_node_type, "field 'ivEndNodeType'");
        view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
        target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
        view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
        target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
        // dashLine is declared as a plain View, so the found view is stored without castView and a
        // view of any class under this id is accepted.
        view = finder.findRequiredView(source, R.id.dash_line, "field 'dashLine'");
        target.dashLine = view;
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
        target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
        view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
        target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
        // The layout id tv_out_time fills tvPickupTime, and tv_in_time below fills tvDeliveryTime.
        // The id and field names differ, so a rename on either side has to keep this pair in step.
        view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
        target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
        view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
        target.tvPickupTimeMark = finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
        view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
        target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
        view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
        target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
        view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
        target.tvDeliveryTimeMark = finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
        // llFrontSwipe is the visible face of the swipe row; its tap reaches onClicked, which
        // updates the open status held by MenuOpenStatusUtil and rebinds the list.
        view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClicked'");
        target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // swipe holds the SwipeLayout that the adapter's getSwipeLayoutResourceId also names, and
        // the holder constructor adds its listener only after this field is set.
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        // The action buttons from here on all share the one onClicked handler; whether each is
        // shown or enabled is decided on every bind in the adapter, not here.
        view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail' and method 'onClicked'");
        target.taskDetail = finder.castView(view, R.id.task_detail, "field 'taskDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack' and method 'onClicked'");
        target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_edit, "field 'taskEdit' and method 'onClicked'");
        target.taskEdit = finder.castView(view, R.id.task_edit, "field 'taskEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_delete, "field 'taskDelete' and method 'onClicked'");
        target.taskDelete = finder.castView(view, R.id.task_delete, "field 'taskDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_edit_transfer, "field 'taskEditTransfer' and method 'onClicked'");
        target.taskEditTransfer = finder.castView(view, R.id.task_edit_transfer, "field 'taskEditTransfer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_handover, "field 'taskHandover' and method 'onClicked'");
        target.taskHandover = finder.castView(view, R.id.task_handover, "field 'taskHandover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare' and method 'onClicked'");
        target.taskShare = finder.castView(view, R.id.task_share, "field 'taskShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // moreLayout gets no click handler; the adapter only switches its visibility from each
        // entry's open flag.
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    }

    /**
     * Sets every field filled in bind back to null, in the same order, so the holder no longer
     * refers to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvIsFollow = null;
        target.ivFollow = null;
        target.rlBackSwipe = null;
        target.tvOrderNo = null;
        target.tvGoodsName = null;
        target.ivFollowed = null;
        target.ivPickupIcon = null;
        target.tvStartCity = null;
        target.ivStartNodeType = null;
        target.tvQuantity = null;
        target.tvWeightVolume = null;
        target.llQuantity = null;
        target.ivDeliveryIcon = null;
        target.tvEndCity = null;
        target.ivEndNodeType = null;
        target.tvSeller = null;
        target.tvBuyer = null;
        target.dashLine = null;
        target.ivStatus = null;
        target.tvPickupDate = null;
        target.tvDeliveryDate = null;
        target.tvPickupTime = null;
        target.tvPickupTimeMark = null;
        target.ivReceipt = null;
        target.tvDeliveryTime = null;
        target.tvDeliveryTimeMark = null;
        target.llFrontSwipe = null;
        target.swipe = null;
        target.taskDetail = null;
        target.taskTrack = null;
        target.taskEdit = null;
        target.taskDelete = null;
        target.taskEditTransfer = null;
        target.taskHandover = null;
        target.taskShare = null;
        target.moreLayout = null;
    }
}
