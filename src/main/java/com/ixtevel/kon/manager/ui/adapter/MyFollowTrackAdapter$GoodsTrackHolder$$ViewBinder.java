/*
 * Wires a GoodsTrackHolder to its row layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the holder, and for four of those views also installs a click
 * listener that forwards to the holder's onClick. unbind sets every bound field back to null. The
 * holder's constructor calls ButterKnife.bind, which runs this binder, so every field is set
 * before the constructor and the adapter use them.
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
 * T is bounded by the holder type so the binder can assign the holder's package-private fields
 * directly.
 */
public class MyFollowTrackAdapter$GoodsTrackHolder$$ViewBinder<T extends MyFollowTrackAdapter.GoodsTrackHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each field is stored before the next lookup reuses the local view variable, and each listener
   * is attached right after its own lookup, while view still refers to that view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws when the id is absent from the row, and castView throws when the
    // view is not the field's type, so a layout that drops or retypes any of these ids fails when
    // the holder is created rather than later in onBindViewHolder.
    View view = (View)finder.findRequiredView(source, R.id.tv_is_follow, "field 'tvIsFollow'");
    target.tvIsFollow = ((TextView)finder.castView(view, R.id.tv_is_follow, "field 'tvIsFollow'"));
    view = (View)finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
    target.ivFollow = ((ImageView)finder.castView(view, R.id.iv_follow, "field 'ivFollow'"));
    view = (View)finder.findRequiredView(source, R.id.rl_back_swipe, "field 'rlBackSwipe'");
    target.rlBackSwipe = ((RelativeLayout)finder.castView(view, R.id.rl_back_swipe, "field 'rlBackSwipe'"));
    view = (View)finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = ((ImageView)finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'"));
    view = (View)finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = ((TextView)finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'"));
    view = (View)finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = ((TextView)finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'"));
    // The description mentions the method because this view carries both the field and an onClick
    // binding; it only changes the text of a lookup failure.
    view = (View)finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClick'");
    target.ivPickupIcon = ((ImageView)finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'"));
    // The debouncing listener ignores further clicks until a runnable it posts re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // target is final so the anonymous listener can capture it; onClick then switches on the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = ((TextView)finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'"));
    view = (View)finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = ((TextView)finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'"));
    view = (View)finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = ((TextView)finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'"));
    view = (View)finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = ((ImageView)finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
    target.tvEndCity = ((TextView)finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'"));
    view = (View)finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = ((TextView)finder.castView(view, R.id.tv_seller, "field 'tvSeller'"));
    view = (View)finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = ((TextView)finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'"));
    view = (View)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = ((TextView)finder.castView(view, R.id.tv_status, "field 'tvStatus'"));
    view = (View)finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = ((TextView)finder.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'"));
    view = (View)finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = ((LinearLayout)finder.castView(view, R.id.ll_status, "field 'llStatus'"));
    view = (View)finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
    target.tvPickupDate = ((TextView)finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'"));
    view = (View)finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = ((TextView)finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'"));
    // The id differs from the field name here: tv_out_time fills tvPickupTime, so renaming either
    // side must keep this pairing.
    view = (View)finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = ((TextView)finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'"));
    view = (View)finder.findRequiredView(source, R.id.pickup_mark, "field 'pickupMark'");
    target.pickupMark = ((TextView)finder.castView(view, R.id.pickup_mark, "field 'pickupMark'"));
    view = (View)finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = ((ImageView)finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'"));
    // Likewise tv_in_time fills tvDeliveryTime.
    view = (View)finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = ((TextView)finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'"));
    view = (View)finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryMark'");
    target.deliveryMark = ((TextView)finder.castView(view, R.id.delivery_mark, "field 'deliveryMark'"));
    // The whole front row of the swipe cell is clickable; the holder uses it to toggle selection
    // in check mode or the row's action panel otherwise.
    view = (View)finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = ((LinearLayout)finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // This id must match the one the adapter returns from getSwipeLayoutResourceId, since the
    // swipe item manager finds the layout by it.
    view = (View)finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = ((SwipeLayout)finder.castView(view, R.id.swipe, "field 'swipe'"));
    view = (View)finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = ((TextView)finder.castView(view, R.id.task_detail, "field 'taskDetail'"));
    view = (View)finder.findRequiredView(source, R.id.task_track, "field 'taskTrack'");
    target.taskTrack = ((TextView)finder.castView(view, R.id.task_track, "field 'taskTrack'"));
    view = (View)finder.findRequiredView(source, R.id.task_evaluation, "field 'taskEvaluation'");
    target.taskEvaluation = ((TextView)finder.castView(view, R.id.task_evaluation, "field 'taskEvaluation'"));
    view = (View)finder.findRequiredView(source, R.id.task_share, "field 'taskShare'");
    target.taskShare = ((TextView)finder.castView(view, R.id.task_share, "field 'taskShare'"));
    // Of the task_ actions only taskFollow gets a listener here; taskDetail, taskTrack and
    // taskShare get plain listeners from the adapter on every bind.
    view = (View)finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow' and method 'onClick'");
    target.taskFollow = ((TextView)finder.castView(view, R.id.task_follow, "field 'taskFollow'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = ((FlowLayout)finder.castView(view, R.id.more_layout, "field 'moreLayout'"));
  }

  /**
   * Clears each field bound above so the holder stops referencing the row's views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target)
  {
    target.tvIsFollow = null;
    target.ivFollow = null;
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
    target.taskEvaluation = null;
    target.taskShare = null;
    target.taskFollow = null;
    target.moreLayout = null;
  }
}
