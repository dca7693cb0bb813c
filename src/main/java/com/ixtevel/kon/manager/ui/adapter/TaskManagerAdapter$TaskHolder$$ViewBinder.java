/*
 * Attaches a TaskHolder to the views of one task row and detaches it again. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. For fourteen
 * ids it also installs a click listener that forwards to target.onclick, which picks the action by
 * view id. unbind only nulls the stored fields. The single view variable is reused for every
 * lookup, so each listener has to be attached right after its own lookup and before the next
 * lookup overwrites the variable.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * The bound T is TaskHolder or a subclass, so every field assigned below resolves on TaskHolder,
 * and those fields must not be private for these direct assignments to compile.
 */
public class TaskManagerAdapter$TaskHolder$$ViewBinder<T extends TaskManagerAdapter.TaskHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // target is final because the anonymous listeners below capture it; they keep calling
        // onclick on this holder for as long as the views keep those listeners.
        View view;
        // findRequiredView throws rather than returning null when the id is missing from the
        // source, and the quoted description names the field in that error, so every view listed
        // here must exist in the task row layout.
        view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
        // castView casts the found view to the field's declared type; a layout whose view has a
        // different class fails here, with the same description in the message.
        target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
        view = finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
        target.rlBackSwipe = finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
        target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
        // The description names both the field and the method because this view is stored as a
        // field and also acts as a click source.
        view = finder.findRequiredView(source, R.id.iv_pickup_icon,
                "field 'ivPickupIcon' and method 'onclick'");
        target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener ignores a click that follows another too closely,
                    // so a double tap on the avatar runs onclick once; doClick receives the
                    // clicked view, and onclick switches on its id.
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Every listener forwards to the holder's single onclick, whose switch has
                        // no default case, so a new clickable id also needs a matching case there
                        // or its click does nothing.
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
        target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
        view = finder.findRequiredView(source, R.id.iv_start_node_type, "field 'ivStartNodeType'");
        target.ivStartNodeType =
                finder.castView(view, R.id.iv_start_node_type, "field 'ivStartNodeType'");
        view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
        target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
        view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        target.tvWeightVolume =
                finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        // Like the pickup avatar, the delivery avatar both fills a field and forwards clicks; in
        // check mode onclick treats a click on either avatar as a selection toggle.
        view = finder.findRequiredView(source, R.id.iv_delivery_icon,
                "field 'ivDeliveryIcon' and method 'onclick'");
        target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'"
        );
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
        target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
        view = finder.findRequiredView(source, R.id.iv_end_node_type, "field 'ivEndNodeType'");
        target.ivEndNodeType = finder.castView(view, R.id.iv_end_node_type, "field 'ivEndNodeType'");
        view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
        target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
        view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
        target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
        target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
        view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
        target.tvDeliveryDate =
                finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
        // The field name and the id differ here: tvPickupTime is bound to tv_out_time, and an
        // error for this lookup names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
        target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
        view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
        target.tvPickupTimeMark =
                finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
        view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
        target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
        // Likewise, tvDeliveryTime is bound to tv_in_time.
        view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
        target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
        view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'"
        );
        target.tvDeliveryTimeMark =
                finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
        // llFrontSwipe is the row's front surface; its click listener is set here, while its long
        // click listener is added in the TaskHolder constructor, so both sit on the same view.
        view = finder.findRequiredView(source, R.id.ll_front_swipe,
                "field 'llFrontSwipe' and method 'onclick'");
        target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        // swipe gets no click listener; the holder adds its swipe listener to it after binding,
        // which needs this assignment to have run first.
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        // The action buttons from here through task_handover each get a field, which binding uses
        // to toggle visibility and enabled state, and a click listener.
        view = finder.findRequiredView(source, R.id.task_edit,
                "field 'taskEdit' and method 'onclick'");
        target.taskEdit = finder.castView(view, R.id.task_edit, "field 'taskEdit'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_delete,
                "field 'taskDelete' and method 'onclick'");
        target.taskDelete = finder.castView(view, R.id.task_delete, "field 'taskDelete'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_rollin,
                "field 'taskRollin' and method 'onclick'");
        target.taskRollin = finder.castView(view, R.id.task_rollin, "field 'taskRollin'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_schedule,
                "field 'taskSchedule' and method 'onclick'");
        target.taskSchedule = finder.castView(view, R.id.task_schedule, "field 'taskSchedule'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        // A click on taskEditTransfer makes onclick open the transfer editor, using the parent
        // task id when one is set.
        view = finder.findRequiredView(source, R.id.task_edit_transfer,
                "field 'taskEditTransfer' and method 'onclick'");
        target.taskEditTransfer =
                finder.castView(view, R.id.task_edit_transfer, "field 'taskEditTransfer'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_send,
                "field 'taskSend' and method 'onclick'");
        target.taskSend = finder.castView(view, R.id.task_send, "field 'taskSend'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_picture,
                "field 'taskPicture' and method 'onclick'");
        target.taskPicture = finder.castView(view, R.id.task_picture, "field 'taskPicture'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_handover,
                "field 'taskHandover' and method 'onclick'");
        target.taskHandover = finder.castView(view, R.id.task_handover, "field 'taskHandover'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        // moreLayout is looked up only as a field; its visibility is switched per task during
        // binding.
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        // task_detail, task_track and task_share are bound for clicks only, with no field, so the
        // description names just the method and the found view is not cast.
        view = finder.findRequiredView(source, R.id.task_detail, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        // task_track and task_share follow the same pattern; onclick opens the tracking screen or
        // the share dialog for them.
        view = finder.findRequiredView(source, R.id.task_track, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.task_share, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onclick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the 34 fields set in bind so the holder no longer references the row's
        // views; the click listeners installed in bind stay attached to those views.
        target.tvIsFollow = null;
        target.rlBackSwipe = null;
        target.tvOrderNo = null;
        target.tvGoodsName = null;
        target.ivFollowed = null;
        target.ivPickupIcon = null;
        target.tvStartCity = null;
        target.ivStartNodeType = null;
        target.tvQuantity = null;
        target.tvWeightVolume = null;
        target.ivDeliveryIcon = null;
        target.tvEndCity = null;
        target.ivEndNodeType = null;
        target.tvSeller = null;
        target.tvBuyer = null;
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
        target.taskEdit = null;
        target.taskDelete = null;
        target.taskRollin = null;
        target.taskSchedule = null;
        target.taskEditTransfer = null;
        target.taskSend = null;
        target.taskPicture = null;
        target.taskHandover = null;
        target.moreLayout = null;
    }
}
