/*
 * Wires each view field of the adapter's row holder to its view in an inflated row layout, and
 * later clears those fields. bind looks up eighteen ids in the source through the finder and
 * assigns each cast result to the matching holder field; unbind sets the same eighteen fields back
 * to null. ButterKnife.bind, called in the holder's constructor, is what reaches bind.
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

/**
 * The type parameter lets one binder fill the holder or any subclass of it; fields are assigned
 * directly, so they must stay non-private in the holder.
 */
public class ScheduleAddTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleAddTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the row layout lacks one of these ids, findRequiredView throws
   * and its message includes the description string naming the field, so binding stops at the
   * first missing view instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
    // castView casts to the field's declared type, so a layout whose view at this id has an
    // unrelated class fails here rather than at first use.
    target.fromCity = finder.castView(view, R.id.from_city, "field 'fromCity'");
    view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
    target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.to_city, "field 'toCity'");
    target.toCity = finder.castView(view, R.id.to_city, "field 'toCity'");
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
    target.toDate = finder.castView(view, R.id.to_date, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.add_task, "field 'addTask'");
    target.addTask = finder.castView(view, R.id.add_task, "field 'addTask'");
    view = finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
    target.pickupType = finder.castView(view, R.id.pickup_type, "field 'pickupType'");
    view = finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
    target.deliveryType = finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
    view = finder.findRequiredView(source, R.id.handover_type_layout, "field 'handoverTypeLayout'");
    target.handoverTypeLayout = finder.castView(view, R.id.handover_type_layout, "field 'handoverTypeLayout'");
    // Both switch fields are SwitchCompat, so the views at these ids must be SwitchCompat or a
    // subclass for the cast to succeed.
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

  /**
   * Clears every field bound in bind so the holder no longer refers to the row's views; any later
   * access through the holder sees null.
   */
  @Override public void unbind(T target) {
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
