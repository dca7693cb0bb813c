/*
 * Connects the thirteen views of one task row to the matching fields of a TaskHolder, and
 * disconnects them again. bind looks up each view by its resource id inside source and stores it,
 * cast, in the target field. unbind sets the same fields back to null. The field names and ids
 * here must match the @Bind annotations on TaskHolder, since ButterKnife.bind reaches these fields
 * through this class.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ScheduleDetailAdapter$TaskHolder$$ViewBinder<T extends ScheduleDetailAdapter.TaskHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup, and each find is followed at once by the
    // cast into its field, so the order of pairs does not matter.
    View view;
    // The quoted field text is the description ButterKnife puts in its error when a required id is
    // not found under source.
    view = finder.findRequiredView(source, R.id.from_city, "field 'fromCity'");
    // castView converts the found view to the field's declared type, which is TextView here and
    // ImageView for ivFrom and ivTo.
    target.fromCity = finder.castView(view, R.id.from_city, "field 'fromCity'");
    view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate'");
    target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
    view = finder.findRequiredView(source, R.id.iv_from, "field 'ivFrom'");
    target.ivFrom = finder.castView(view, R.id.iv_from, "field 'ivFrom'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.to_city, "field 'toCity'");
    target.toCity = finder.castView(view, R.id.to_city, "field 'toCity'");
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDate'");
    target.toDate = finder.castView(view, R.id.to_date, "field 'toDate'");
    view = finder.findRequiredView(source, R.id.iv_to, "field 'ivTo'");
    target.ivTo = finder.castView(view, R.id.iv_to, "field 'ivTo'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
    target.pickupType = finder.castView(view, R.id.pickup_type, "field 'pickupType'");
    view = finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
    target.deliveryType = finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
    view = finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleStatus = finder.castView(view, R.id.schedule_status, "field 'scheduleStatus'");
  }

  @Override
  public void unbind(final T target) {
    // Setting every field to null drops the holder's references to the row's views once it is
    // unbound.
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
    target.pickupType = null;
    target.deliveryType = null;
    target.scheduleStatus = null;
  }
}
