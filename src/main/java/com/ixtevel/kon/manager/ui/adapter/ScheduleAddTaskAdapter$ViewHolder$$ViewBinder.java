/*
 * Fills each view field of the adapter's row holder from a row layout, and clears those fields
 * again. bind looks up every view by id in source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on target. The quoted field text is the description the
 * finder uses when it reports a failed lookup or cast. unbind sets the same eighteen fields back
 * to null, so the holder stops referencing the row's views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.SwitchHandoverTypeView;

/**
 * Binder that the ButterKnife.bind call in the holder's constructor uses to fill a
 * ScheduleAddTaskAdapter.ViewHolder from its inflated row.
 */
public class ScheduleAddTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleAddTaskAdapter.ViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_start_city, "field 'fromCity'");
        target.fromCity = finder.castView(view, R.id.tv_start_city, "field 'fromCity'");
        view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
        target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
        view = finder.findRequiredView(source, R.id.tv_quantity, "field 'quantity'");
        target.quantity = finder.castView(view, R.id.tv_quantity, "field 'quantity'");
        view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        view = finder.findRequiredView(source, R.id.tv_end_city, "field 'toCity'");
        target.toCity = finder.castView(view, R.id.tv_end_city, "field 'toCity'");
        view = finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
        target.toDate = finder.castView(view, R.id.to_date, "field 'toDate'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNo'");
        target.orderNo = finder.castView(view, R.id.tv_order_no, "field 'orderNo'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
        target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
        // The remove_task button is stored in the addTask field, and the adapter attaches its
        // row-delete click handler to it.
        view = finder.findRequiredView(source, R.id.remove_task, "field 'addTask'");
        target.addTask = finder.castView(view, R.id.remove_task, "field 'addTask'");
        view = finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
        target.pickupType = finder.castView(view, R.id.pickup_type, "field 'pickupType'");
        view = finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
        target.arrowImage = finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
        view = finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
        target.deliveryType = finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
        view = finder.findRequiredView(source, R.id.handover_type_layout, "field 'handoverTypeLayout'");
        target.handoverTypeLayout = finder.castView(view, R.id.handover_type_layout, "field 'handoverTypeLayout'");
        // Both switch views are cast to SwitchHandoverTypeView, so the row layout must declare
        // that widget type for these ids or the cast fails.
        view = finder.findRequiredView(source, R.id.pickup_switch, "field 'pickupSwitch'");
        target.pickupSwitch = finder.castView(view, R.id.pickup_switch, "field 'pickupSwitch'");
        view = finder.findRequiredView(source, R.id.delivery_switch, "field 'deliverySwitch'");
        target.deliverySwitch = finder.castView(view, R.id.delivery_switch, "field 'deliverySwitch'");
        view = finder.findRequiredView(source, R.id.switch_layout, "field 'switchLayout'");
        target.switchLayout = finder.castView(view, R.id.switch_layout, "field 'switchLayout'");
        view = finder.findRequiredView(source, R.id.iv_from, "field 'ivFrom'");
        target.ivFrom = finder.castView(view, R.id.iv_from, "field 'ivFrom'");
        view = finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
        target.ivTo = finder.castView(view, R.id.iv_to, "field 'ivTo'");
    }

    @Override
    public void unbind(T target) {
        target.fromCity = null;
        target.fromDate = null;
        target.quantity = null;
        target.tvWeightVolume = null;
        target.toCity = null;
        target.toDate = null;
        target.orderNo = null;
        target.goodsName = null;
        target.addTask = null;
        target.pickupType = null;
        target.arrowImage = null;
        target.deliveryType = null;
        target.handoverTypeLayout = null;
        target.pickupSwitch = null;
        target.deliverySwitch = null;
        target.switchLayout = null;
        target.ivFrom = null;
        target.ivTo = null;
    }
}
