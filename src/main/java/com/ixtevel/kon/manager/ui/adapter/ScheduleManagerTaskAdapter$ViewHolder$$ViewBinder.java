/*
 * Fills the view fields of ScheduleManagerTaskAdapter.ViewHolder from a row inflated from
 * item_schedule_manager_task_list, and empties them again. The ViewHolder constructor calls
 * ButterKnife.bind, which finds this binder by its class name and calls bind with the row as
 * source. Each field is filled in two steps. findRequiredView looks the id up under source, then
 * castView converts the result to the field's declared type. unbind sets the same 33 fields back
 * to null in the same order, so the two methods must list the same fields.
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
 * The class is generic on T, so the binder also serves subclasses of ViewHolder. It keeps no state
 * of its own between calls; everything it writes goes into the target it is handed.
 */
public class ScheduleManagerTaskAdapter$ViewHolder$$ViewBinder<T extends ScheduleManagerTaskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are looked up on source, which here is the row View the holder passes
   * in. The quoted string names the field in the error raised when a lookup or cast fails. A
   * layout edit that drops or retypes an id therefore fails here at bind time, not later when
   * getView touches the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    // castView takes its result type from the field being assigned, so the widget in the XML must
    // be compatible with the field's declared type, or this line throws.
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.remove_task, "field 'removeTask'");
    target.removeTask = finder.castView(view, R.id.remove_task, "field 'removeTask'");
    view = finder.findRequiredView(source, R.id.repeat_task, "field 'repeatTask'");
    target.repeatTask = finder.castView(view, R.id.repeat_task, "field 'repeatTask'");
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
    // The id tv_out_time fills tvPickupTime, which initHandoverTime sets to the HH:mm part of the
    // pickup time. The id and the field have different names, so renaming either means checking
    // both the layout and the holder.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    target.tvPickupTimeMark = finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    // In the same way, tv_in_time fills tvDeliveryTime, which holds the HH:mm part of the delivery
    // time.
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    target.tvDeliveryTimeMark = finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    view = finder.findRequiredView(source, R.id.pickup_type, "field 'pickupType'");
    target.pickupType = finder.castView(view, R.id.pickup_type, "field 'pickupType'");
    view = finder.findRequiredView(source, R.id.arrow_image, "field 'arrowImage'");
    target.arrowImage = finder.castView(view, R.id.arrow_image, "field 'arrowImage'");
    view = finder.findRequiredView(source, R.id.delivery_type, "field 'deliveryType'");
    target.deliveryType = finder.castView(view, R.id.delivery_type, "field 'deliveryType'");
    view = finder.findRequiredView(source, R.id.handover_type_layout, "field 'handoverTypeLayout'");
    target.handoverTypeLayout = finder.castView(view, R.id.handover_type_layout, "field 'handoverTypeLayout'");
    view = finder.findRequiredView(source, R.id.pickup_type_key, "field 'pickupTypeKey'");
    target.pickupTypeKey = finder.castView(view, R.id.pickup_type_key, "field 'pickupTypeKey'");
    // pickupSwitch and deliverySwitch are SwitchHandoverTypeView widgets. On every bound row the
    // adapter calls setMode, setShowAuto and setOnSwitchListener on them.
    view = finder.findRequiredView(source, R.id.pickup_switch, "field 'pickupSwitch'");
    target.pickupSwitch = finder.castView(view, R.id.pickup_switch, "field 'pickupSwitch'");
    view = finder.findRequiredView(source, R.id.pickup_status, "field 'pickupStatus'");
    target.pickupStatus = finder.castView(view, R.id.pickup_status, "field 'pickupStatus'");
    // This layout id is delivery_type_Key with a capital K, unlike pickup_type_key above, and it
    // must match the XML spelling exactly.
    view = finder.findRequiredView(source, R.id.delivery_type_Key, "field 'deliveryTypeKey'");
    target.deliveryTypeKey = finder.castView(view, R.id.delivery_type_Key, "field 'deliveryTypeKey'");
    view = finder.findRequiredView(source, R.id.delivery_switch, "field 'deliverySwitch'");
    target.deliverySwitch = finder.castView(view, R.id.delivery_switch, "field 'deliverySwitch'");
    view = finder.findRequiredView(source, R.id.delivery_status, "field 'deliveryStatus'");
    target.deliveryStatus = finder.castView(view, R.id.delivery_status, "field 'deliveryStatus'");
    view = finder.findRequiredView(source, R.id.switch_layout, "field 'switchLayout'");
    target.switchLayout = finder.castView(view, R.id.switch_layout, "field 'switchLayout'");
  }

  /**
   * Clears every field that bind set, so the holder stops referring to the row's views. When a
   * field is added to bind or removed from it, this list has to change with it.
   */
  @Override public void unbind(T target) {
    target.tvOrderNo = null;
    target.tvGoodsName = null;
    target.removeTask = null;
    target.repeatTask = null;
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
    target.arrowImage = null;
    target.deliveryType = null;
    target.handoverTypeLayout = null;
    target.pickupTypeKey = null;
    target.pickupSwitch = null;
    target.pickupStatus = null;
    target.deliveryTypeKey = null;
    target.deliverySwitch = null;
    target.deliveryStatus = null;
    target.switchLayout = null;
  }
}
