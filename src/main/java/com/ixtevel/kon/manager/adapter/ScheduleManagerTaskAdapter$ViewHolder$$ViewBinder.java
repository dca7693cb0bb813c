/*
 * Attaches each view field of the task-row holder to the view with the matching id under a source,
 * and detaches them again. The bind method looks up each of the 24 ids through the finder, which
 * fails if the id is absent. It then casts the view to the field's widget type and assigns it
 * straight into the holder. The unbind method nulls the same 24 fields, so the holder stops
 * holding on to the row's views.
 */
package com.ixtevel.kon.manager.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ScheduleManagerTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleManagerTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local view is reused for every lookup. Each field takes two steps, a required find
        // and then a cast. The quoted text is the description the finder puts into its error when
        // the id is missing or the view has the wrong class. The lookups are independent of each
        // other, so their order only follows the holder's field order.
        View view;
        view = (View) finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
        target.fromCity = (TextView) finder.castView(view, R.id.from_city, "field 'fromCity'");
        view = (View) finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
        target.fromDate = (TextView) finder.castView(view, R.id.from_date, "field 'fromDate'");
        view = (View) finder.findRequiredView(source, R.id.iv_from, "field 'ivFrom'");
        target.ivFrom = (ImageView) finder.castView(view, R.id.iv_from, "field 'ivFrom'");
        view = (View) finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
        target.quantity = (TextView) finder.castView(view, R.id.quantity, "field 'quantity'");
        view = (View) finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        target.tvWeightVolume = (TextView) finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
        view = (View) finder.findRequiredView(source, R.id.to_city, "field 'toCity'");
        target.toCity = (TextView) finder.castView(view, R.id.to_city, "field 'toCity'");
        view = (View) finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
        target.toDate = (TextView) finder.castView(view, R.id.to_date, "field 'toDate'");
        view = (View) finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
        target.ivTo = (ImageView) finder.castView(view, R.id.iv_to, "field 'ivTo'");
        view = (View) finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
        target.orderNo = (TextView) finder.castView(view, R.id.order_no, "field 'orderNo'");
        view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
        target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");
        view = (View) finder.findRequiredView(source, R.id.task_status, "field 'taskStatus'");
        target.taskStatus = (TextView) finder.castView(view, R.id.task_status, "field 'taskStatus'");
        view = (View) finder.findRequiredView(source, R.id.repeat_task, "field 'repeatTask'");
        target.repeatTask = (ImageButton) finder.castView(view, R.id.repeat_task, "field 'repeatTask'");
        view = (View) finder.findRequiredView(source, R.id.add_task, "field 'addTask'");
        target.addTask = (ImageButton) finder.castView(view, R.id.add_task, "field 'addTask'");
        view = (View) finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
        target.pickupType = (TextView) finder.castView(view, R.id.pickup_type, "field 'pickupType'");
        view = (View) finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
        target.arrowImage = (ImageView) finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
        view = (View) finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
        target.deliveryType = (TextView) finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
        view = (View) finder.findRequiredView(source, R.id.handover_type_layout, "field 'handoverTypeLayout'");
        target.handoverTypeLayout = (RelativeLayout) finder.castView(view, R.id.handover_type_layout, "field 'handoverTypeLayout'");
        view = (View) finder.findRequiredView(source, R.id.pickup_switch, "field 'pickupSwitch'");
        target.pickupSwitch = (SwitchCompat) finder.castView(view, R.id.pickup_switch, "field 'pickupSwitch'");
        view = (View) finder.findRequiredView(source, R.id.pickup_status, "field 'pickupStatus'");
        target.pickupStatus = (TextView) finder.castView(view, R.id.pickup_status, "field 'pickupStatus'");
        view = (View) finder.findRequiredView(source, R.id.delivery_switch, "field 'deliverySwitch'");
        target.deliverySwitch = (SwitchCompat) finder.castView(view, R.id.delivery_switch, "field 'deliverySwitch'");
        view = (View) finder.findRequiredView(source, R.id.delivery_status, "field 'deliveryStatus'");
        target.deliveryStatus = (TextView) finder.castView(view, R.id.delivery_status, "field 'deliveryStatus'");
        view = (View) finder.findRequiredView(source, R.id.pickup_type_key, "field 'pickupTypeKey'");
        target.pickupTypeKey = (TextView) finder.castView(view, R.id.pickup_type_key, "field 'pickupTypeKey'");
        // The resource id is spelled delivery_type_Key, with a capital K. It must match the
        // generated R field and the layout id exactly, or the lookup fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.delivery_type_Key, "field 'deliveryTypeKey'");
        target.deliveryTypeKey = (TextView) finder.castView(view, R.id.delivery_type_Key, "field 'deliveryTypeKey'");
        view = (View) finder.findRequiredView(source, R.id.switch_layout, "field 'switchLayout'");
        target.switchLayout = (LinearLayout) finder.castView(view, R.id.switch_layout, "field 'switchLayout'");
    }

    @Override
    public void unbind(T target) {
        target.fromCity = null;
        target.fromDate = null;
        target.ivFrom = null;
        target.quantity = null;
        target.tvWeightVolume = null;
        target.toCity = null;
        target.toDate = null;
        target.ivTo = null;
        target.orderNo = null;
        target.goodsName = null;
        target.taskStatus = null;
        target.repeatTask = null;
        target.addTask = null;
        target.pickupType = null;
        target.arrowImage = null;
        target.deliveryType = null;
        target.handoverTypeLayout = null;
        target.pickupSwitch = null;
        target.pickupStatus = null;
        target.deliverySwitch = null;
        target.deliveryStatus = null;
        target.pickupTypeKey = null;
        target.deliveryTypeKey = null;
        target.switchLayout = null;
    }
}
