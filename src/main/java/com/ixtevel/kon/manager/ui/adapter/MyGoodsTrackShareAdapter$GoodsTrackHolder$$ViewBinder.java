/*
 * Looks up every view of a goods-track card, stores each in the matching GoodsTrackHolder field,
 * and attaches a click listener to eight views. Each listener forwards to the holder's single
 * onClick, which switches on the clicked view's id. Lookups use findRequiredView, so a layout
 * missing any of these ids fails when the holder is bound, with the quoted description, rather
 * than leaving a null field. unbind only nulls the fields; the click listeners stay attached to
 * the views.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

/**
 * T may be GoodsTrackHolder or a subclass; the target must expose these fields and an
 * onClick(View) method reachable from this package.
 */
public class MyGoodsTrackShareAdapter$GoodsTrackHolder$$ViewBinder<T extends MyGoodsTrackShareAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup; castView converts it to the field's declared type
    // and fails with the same description if the view is of a different class.
    View view;
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
    target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
    // This view both fills a field and takes a click handler, so the lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'ivPickupIcon' and method 'onClick'");
    target.ivPickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'ivPickupIcon'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has reset its
    // shared enabled flag after the previous click, so a quick double tap does not run onClick
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view; onClick reads its id, together with the holder's layout
          // position, to pick the action and the record.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    // Same pattern as the pickup icon: a field plus click forwarding to onClick, which tells the
    // two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'ivDeliveryIcon' and method 'onClick'");
    target.ivDeliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'ivDeliveryIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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
    // llStatus is the status badge whose background the adapter switches per status code.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_pickup_date, "field 'tvPickupDate'");
    target.tvPickupDate = finder.castView(view, R.id.tv_pickup_date, "field 'tvPickupDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    // The id tv_out_time fills the field tvPickupTime, and tv_in_time below fills tvDeliveryTime;
    // ids and field names differ, so search by id when tracing these views.
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.pickup_mark, "field 'pickupMark'");
    target.pickupMark = finder.castView(view, R.id.pickup_mark, "field 'pickupMark'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.delivery_mark, "field 'deliveryMark'");
    target.deliveryMark = finder.castView(view, R.id.delivery_mark, "field 'deliveryMark'");
    view = finder.findRequiredView(source, R.id.tv_share_member_count, "field 'tvShareMemberCount'");
    target.tvShareMemberCount = finder.castView(view, R.id.tv_share_member_count, "field 'tvShareMemberCount'");
    // rvShareMembers gets its layout manager and adapter later, in the adapter's posted runnable,
    // not here.
    view = finder.findRequiredView(source, R.id.rv_share_members, "field 'rvShareMembers'");
    target.rvShareMembers = finder.castView(view, R.id.rv_share_members, "field 'rvShareMembers'");
    // The three card actions (detail, edit share, revoke share) all route to the same onClick; its
    // switch on view id chooses the action.
    view = finder.findRequiredView(source, R.id.tv_task_detail, "field 'tvTaskDetail' and method 'onClick'");
    target.tvTaskDetail = finder.castView(view, R.id.tv_task_detail, "field 'tvTaskDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_share, "field 'tvEditShare' and method 'onClick'");
    target.tvEditShare = finder.castView(view, R.id.tv_edit_share, "field 'tvEditShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_revoke_share, "field 'tvRevokeShare' and method 'onClick'");
    target.tvRevokeShare = finder.castView(view, R.id.tv_revoke_share, "field 'tvRevokeShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // root, rl_share_members and tv_task_track get only a listener and no field, matching the
    // holder, which declares no field for them.
    view = finder.findRequiredView(source, R.id.root, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_share_members, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_track, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all twenty-eight fields assigned in bind; when adding a bound field, add its line here
   * too, or the holder keeps referring to the old view.
   */
  @Override
  public void unbind(T target) {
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
    target.tvShareMemberCount = null;
    target.rvShareMembers = null;
    target.tvTaskDetail = null;
    target.tvEditShare = null;
    target.tvRevokeShare = null;
    target.moreLayout = null;
  }
}
