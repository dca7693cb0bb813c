/*
 * Fills a ScheduleDetailAdapter.TaskHolder's view fields from a task row layout, and clears them
 * again. bind looks up each of the 22 resource IDs in source with findRequiredView and casts the
 * result to the field's type with castView. So the layout must contain every one of these IDs,
 * each with a matching view type. The quoted field name is the text ButterKnife puts in its error
 * when a lookup or cast fails. unbind sets the same 22 fields back to null, so the holder keeps no
 * reference to the row's views. ButterKnife.bind in the TaskHolder constructor is what leads to
 * bind being called.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ScheduleDetailAdapter$TaskHolder$$ViewBinder<T extends ScheduleDetailAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated task row, and finder decides how IDs are searched within it. Each
   * lookup reuses the single local view, so every cast must directly follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.iv_start_node_type, "field 'ivStartNodeType'");
    target.ivStartNodeType = finder.castView(view, R.id.iv_start_node_type, "field 'ivStartNodeType'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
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
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    // The layout ID tv_out_time fills tvPickupTime, which initHandoverTime uses for the HH:mm part
    // of the pickup time.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    // Receives the 实提 or 预提 label chosen by initHandoverTime.
    view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    target.tvPickupTimeMark = finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    // The layout ID tv_in_time fills tvDeliveryTime, the HH:mm part of the delivery time.
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    target.tvDeliveryTimeMark = finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    // pickupType and deliveryType hold the handover mode text that getView picks from each task's
    // fence and mode values.
    view = finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
    target.pickupType = finder.castView(view, R.id.pickup_type, "field 'pickupType'");
    view = finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
    target.deliveryType = finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
  }

  /**
   * Meant to follow bind. Afterwards, any adapter code that reads these fields from this holder
   * would find null.
   */
  @Override public void unbind(T target) {
    target.tvOrderNo = null;
    target.tvGoodsName = null;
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
    target.pickupType = null;
    target.deliveryType = null;
  }
}
