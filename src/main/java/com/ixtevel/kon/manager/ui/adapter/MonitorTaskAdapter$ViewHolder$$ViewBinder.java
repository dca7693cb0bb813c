/*
 * Fills every view field of a MonitorTaskAdapter.ViewHolder from its row layout and wires the two
 * contact icons to the holder's onClick. bind looks each id up with findRequiredView, then
 * castView assigns it to the matching field, so a layout that lacks one of these ids fails during
 * bind instead of leaving a null field. unbind clears the same eighteen fields that bind set, so
 * the holder no longer points at the row's views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class MonitorTaskAdapter$ViewHolder$$ViewBinder<T extends MonitorTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can call back into it; source is the
   * row view that the holder constructor passes to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.tv_order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
    // The description names both the field and the method because this view also gets a click
    // listener; the text is used in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'pickupIcon' and method 'onClick'");
    target.pickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'pickupIcon'");
    // DebouncingOnClickListener drops a tap that arrives right after another one, then forwards
    // the view to the holder's onClick, which tells the pickup and delivery icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'fromCity'");
    target.fromCity = finder.castView(view, R.id.tv_start_city, "field 'fromCity'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.tv_quantity, "field 'quantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'weightVolume'");
    target.weightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'weightVolume'");
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'toCity'");
    target.toCity = finder.castView(view, R.id.tv_end_city, "field 'toCity'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'deliveryIcon' and method 'onClick'");
    target.deliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'deliveryIcon'");
    // Same debounced forwarding as the pickup icon, so both icons share one onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Several ids differ from their field names: tv_seller feeds pickupName, tv_buyer
    // deliveryName, tv_out_time pickupTime, tv_in_time deliveryTime, and pickup_mark and
    // delivery_mark feed the two delay labels.
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'pickupName'");
    target.pickupName = finder.castView(view, R.id.tv_seller, "field 'pickupName'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'deliveryName'");
    target.deliveryName = finder.castView(view, R.id.tv_buyer, "field 'deliveryName'");
    view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'pickupDate'");
    target.pickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'pickupDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'deliveryDate'");
    target.deliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'deliveryDate'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'pickupTime'");
    target.pickupTime = finder.castView(view, R.id.tv_out_time, "field 'pickupTime'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.tv_in_time, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.delay, "field 'delay'");
    target.delay = finder.castView(view, R.id.delay, "field 'delay'");
    view = finder.findRequiredView(source, R.id.pickup_mark, "field 'pickupDelay'");
    target.pickupDelay = finder.castView(view, R.id.pickup_mark, "field 'pickupDelay'");
    view = finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryDelay'");
    target.deliveryDelay = finder.castView(view, R.id.delivery_mark, "field 'deliveryDelay'");
  }

  /**
   * Nulls every field set in bind, releasing the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.orderNo = null;
    target.goodsName = null;
    target.pickupIcon = null;
    target.fromCity = null;
    target.quantity = null;
    target.weightVolume = null;
    target.toCity = null;
    target.deliveryIcon = null;
    target.pickupName = null;
    target.deliveryName = null;
    target.pickupDate = null;
    target.deliveryDate = null;
    target.pickupTime = null;
    target.deliveryTime = null;
    target.delay = null;
    target.pickupDelay = null;
    target.deliveryDelay = null;
  }
}
