/*
 * Wires one task row's views to a SendTaskHolder. bind walks the row once, finding each required
 * view by id and casting it into the matching field. For eight of those views it also attaches a
 * click listener that forwards to the holder's single onClick, which then dispatches on the
 * clicked view's id. Three of the eight get only a listener and keep no field. unbind later nulls
 * every field that bind filled, but leaves the listeners on the views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The type parameter lets the same binder fill any subclass of SendTaskHolder, because it only
 * touches fields and the onClick method declared there.
 */
public class MySendTaskAdapter$SendTaskHolder$$ViewBinder<T extends MySendTaskAdapter.SendTaskHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view. Each findRequiredView call throws if the id is absent, and the quoted
   * description names the field or method in that error. A layout missing any of these ids
   * therefore fails when the holder is created, not on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below acts on whichever
    // view the lookup just before it found. Moving a listener block away from its lookup would
    // attach it to a different view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
    target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
    view = finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    target.rlBackSwipe = finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    // The field tvReceiver is filled from the R.id.tv_sender view, and ivReceiverIcon below from
    // R.id.iv_sender_icon. The ids and field names differ, so search by id when tracing this row's
    // layout.
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'tvReceiver'");
    target.tvReceiver = finder.castView(view, R.id.tv_sender, "field 'tvReceiver'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_receipt_time_mark, "field 'tvReceiptTimeMark'");
    target.tvReceiptTimeMark = finder.castView(view, R.id.tv_receipt_time_mark, "field 'tvReceiptTimeMark'");
    view = finder.findRequiredView(source, R.id.tv_receipt_time, "field 'tvReceiptTime'");
    target.tvReceiptTime = finder.castView(view, R.id.tv_receipt_time, "field 'tvReceiptTime'");
    view = finder.findRequiredView(source, R.id.iv_sender_icon, "field 'ivReceiverIcon'");
    target.ivReceiverIcon = finder.castView(view, R.id.iv_sender_icon, "field 'ivReceiverIcon'");
    view = finder.findRequiredView(source, R.id.tv_send_time_mark, "field 'tvSendTimeMark'");
    target.tvSendTimeMark = finder.castView(view, R.id.tv_send_time_mark, "field 'tvSendTimeMark'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
    target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
    // The description names both the field and onClick because this one view serves both roles.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClick'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before its
    // re-enable step, posted to the main thread, has run. A fast double tap therefore reaches
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener calls the same target.onClick with the clicked view. What a view does
          // is chosen by its id inside the holder, not here.
          target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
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
    // dashLine is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.dash_line, "field 'dashLine'");
    target.dashLine = view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
    target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    // tvPickupTime comes from R.id.tv_out_time and tvDeliveryTime from R.id.tv_in_time; the ids do
    // not follow the field names.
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
    // The card's front layer gets its click listener here. The holder constructor sets its
    // long-click listener separately, after binding.
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // swipe must be filled by this point, because the holder constructor adds its swipe listener
    // right after ButterKnife.bind returns.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.tv_revoke_task, "field 'tvRevokeTask' and method 'onClick'");
    target.tvRevokeTask = finder.castView(view, R.id.tv_revoke_task, "field 'tvRevokeTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow' and method 'onClick'");
    target.taskFollow = finder.castView(view, R.id.task_follow, "field 'taskFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // The field boot is filled from R.id.root.
    view = finder.findRequiredView(source, R.id.root, "field 'boot'");
    target.boot = finder.castView(view, R.id.root, "field 'boot'");
    // These last three ids are bound for their click only, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_task_detail, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_track, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.task_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same 37 fields that bind assigned. The click listeners set in bind are not removed,
   * so the views still call back into target if they are clicked after this.
   */
  @Override public void unbind(T target) {
    target.tvIsFollow = null;
    target.rlBackSwipe = null;
    target.tvReceiver = null;
    target.tvSendTime = null;
    target.tvReceiptTimeMark = null;
    target.tvReceiptTime = null;
    target.ivReceiverIcon = null;
    target.tvSendTimeMark = null;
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
    target.tvRevokeTask = null;
    target.taskFollow = null;
    target.moreLayout = null;
    target.boot = null;
  }
}
