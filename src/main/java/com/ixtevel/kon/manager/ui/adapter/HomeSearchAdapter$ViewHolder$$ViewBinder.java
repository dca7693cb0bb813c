/*
 * Wires every field and click handler of the track card ViewHolder to its inflated layout for
 * ButterKnife. bind walks the ids in a fixed sequence. For each id it requires the view under
 * source, casts it to the field's type and stores it on target. Seven of those views also get a
 * DebouncingOnClickListener that forwards to target.onClick, which then branches on the clicked
 * view's id. unbind clears each field that bind set.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class HomeSearchAdapter$ViewHolder$$ViewBinder<T extends HomeSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the description string when the id is not found
    // under source, so each id here must exist in the track card layout. The description is used
    // only for that message.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
    target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
    view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
    target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
    view = finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    target.rlBackSwipe = finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    // The description mentions the method because this view also drives onClick. The cast runs
    // before the listener is attached, so a view of the wrong type fails before any click is
    // wired.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClick'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap starts the contact screen once. The view passed to doClick is what onClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
    target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
    target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    // The layout id tv_out_time feeds the field tvPickupTime. The id and the field name differ, so
    // renaming either side has to keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.pickup_mark, "field 'pickupMark'");
    target.pickupMark = finder.castView(view, R.id.pickup_mark, "field 'pickupMark'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    // Likewise, the id tv_in_time feeds the field tvDeliveryTime.
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryMark'");
    target.deliveryMark = finder.castView(view, R.id.delivery_mark, "field 'deliveryMark'");
    // The whole front face of the swipe row is clickable. onClick uses this id to toggle the row's
    // opened status.
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // Each of the four task_* views gets its own listener instance. All of them forward the
    // clicked view, so the holder tells them apart by id.
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail' and method 'onClick'");
    target.taskDetail = finder.castView(view, R.id.task_detail, "field 'taskDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack' and method 'onClick'");
    target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare' and method 'onClick'");
    target.taskShare = finder.castView(view, R.id.task_share, "field 'taskShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow' and method 'onClick'");
    target.taskFollow = finder.castView(view, R.id.task_follow, "field 'taskFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // moreLayout is the last lookup. onBindViewHolder shows or hides it from the item's
    // isOpenEnable flag.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the holder no longer refers to the
   * row's views.
   */
  @Override
  public void unbind(T target) {
    target.llRoot = null;
    target.tvIsFollow = null;
    target.ivFollowed = null;
    target.rlBackSwipe = null;
    target.ivEnterprise = null;
    target.tvOrderNo = null;
    target.tvGoodsName = null;
    target.ivPickupIcon = null;
    target.tvStartCity = null;
    target.tvQuantity = null;
    target.tvWeightVolume = null;
    target.ivDeliveryIcon = null;
    target.tvEndCity = null;
    target.tvSeller = null;
    target.tvBuyer = null;
    target.tvStatus = null;
    target.tvUpdateTime = null;
    target.llStatus = null;
    target.tvPickupDate = null;
    target.tvDeliveryDate = null;
    target.tvPickupTime = null;
    target.pickupMark = null;
    target.ivReceipt = null;
    target.tvDeliveryTime = null;
    target.deliveryMark = null;
    target.llFrontSwipe = null;
    target.swipe = null;
    target.taskDetail = null;
    target.taskTrack = null;
    target.taskShare = null;
    target.taskFollow = null;
    target.moreLayout = null;
  }
}
