/*
 * Wires a goods-track card's views into the holder's fields as soon as the holder is created, so
 * the adapter can fill them in onBindViewHolder. bind looks up each id, casts it to the field's
 * declared type and assigns it. Two of the views, the front panel and the follow button, also get
 * click listeners that forward to the holder's onClick, which tells them apart by view id. unbind
 * nulls the same fields, so any use of the holder's views after unbind would hit null references.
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

public class MyGoodsTrackAdapter$GoodsTrackHolder$$ViewBinder<T extends MyGoodsTrackAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each findRequiredView stops the whole bind with an error
    // naming the field if the id is missing from the card layout, so a removed or renamed id fails
    // when the holder is created rather than later during binding.
    View view;
    view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
    target.tvIsFollow = finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'");
    view = finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    target.rlBackSwipe = finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
    target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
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
    // The id tv_out_time goes into tvPickupTime; the field name and the id differ, so renaming
    // either one means checking both the layout and the holder.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.pickup_mark, "field 'pickupMark'");
    target.pickupMark = finder.castView(view, R.id.pickup_mark, "field 'pickupMark'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    // The id tv_in_time goes into tvDeliveryTime; as with the pickup time, the id and the field
    // name do not match.
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryMark'");
    target.deliveryMark = finder.castView(view, R.id.delivery_mark, "field 'deliveryMark'");
    // The description names both the field and the method, so a missing id also reports that the
    // click binding was lost.
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // toggle check state or the open action row twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Forwards to the holder's onClick, which switches on the view id; target is final so
          // the anonymous listener can capture it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = finder.castView(view, R.id.task_detail, "field 'taskDetail'");
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack'");
    target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view = finder.findRequiredView(source, R.id.task_evaluation, "field 'taskEvaluation'");
    target.taskEvaluation = finder.castView(view, R.id.task_evaluation, "field 'taskEvaluation'");
    view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare'");
    target.taskShare = finder.castView(view, R.id.task_share, "field 'taskShare'");
    // The follow button is both stored and made clickable; its clicks reach the task_follow case
    // of the same onClick, which adds or removes the follow.
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow' and method 'onClick'");
    target.taskFollow = finder.castView(view, R.id.task_follow, "field 'taskFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // moreLayout is the flow layout of row actions whose visibility the adapter sets from the
    // entry's isOpenEnable flag.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order as bind; the click listeners set in bind stay on the
    // views and still refer to target.
    target.tvIsFollow = null;
    target.rlBackSwipe = null;
    target.ivEnterprise = null;
    target.tvOrderNo = null;
    target.tvGoodsName = null;
    target.ivFollowed = null;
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
    target.taskEvaluation = null;
    target.taskShare = null;
    target.taskFollow = null;
    target.moreLayout = null;
  }
}
