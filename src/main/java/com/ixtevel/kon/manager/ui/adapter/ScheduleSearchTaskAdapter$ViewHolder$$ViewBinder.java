/*
 * Wires each ViewHolder field to the view with the matching id, stopping with an error when a
 * required view is missing from the row layout. Clicks on the two contact icons, the row root and
 * the add-task view all go to the holder's single onClick, which tells them apart by view id. Each
 * listener is a DebouncingOnClickListener, so closely repeated clicks are dropped instead of
 * running onClick again. unbind undoes only the field assignments: the four click listeners stay
 * on their views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class ScheduleSearchTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleSearchTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and cast with the field name in the message, so a missing or wrongly
    // typed view reports which field failed.
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    // The pickup icon is both a field and a click target, so the one view found here is cast into
    // the field and then given the listener.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClick'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    // The listener captures the final target, so the view keeps the holder reachable for as long
    // as the listener stays set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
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
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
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
    view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
    target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    // The field tvPickupTime is bound to the view with id tv_out_time; field and id names differ,
    // so search by id when renaming layout views.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    target.tvPickupTimeMark = finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    // Likewise tvDeliveryTime is bound to the view with id tv_in_time.
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    target.tvDeliveryTimeMark = finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    // root and add_task have no field and are looked up only to attach a click listener, yet they
    // are still required to exist in the layout.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the same eighteen fields bound above; root and add_task had no field, so there is
   * nothing to clear for them.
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
    target.tvPickupDate = null;
    target.tvDeliveryDate = null;
    target.tvPickupTime = null;
    target.tvPickupTimeMark = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryTimeMark = null;
  }
}
