/*
 * Connects GoodsTrackHolder to its row layout. bind looks up each required view by id, casts it to
 * the field's type and stores it in the holder, and unbind sets each of those fields back to null.
 * ButterKnife.bind in the holder's constructor runs bind, so every field is set before the holder
 * adds its swipe listener. Only the follow button and the row front get click listeners here, and
 * both send taps to the holder's onClick, which tells them apart by view id.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.ixtevel.kon.manager.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * T is bounded by GoodsTrackHolder, so any subtype that keeps these fields can use this binder.
 */
public class MyGoodsTrackAdapter$GoodsTrackHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can call its onClick.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a row layout that lacks any of these ids makes
    // binding fail with an error naming the field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.is_follow, "field 'isFollow'");
    target.isFollow = (TextView) finder.castView(view, R.id.is_follow, "field 'isFollow'");
    view = finder.findRequiredView(source, R.id.ll_back_swipe, "field 'llBackSwipe'");
    target.llBackSwipe = (LinearLayout) finder.castView(view, R.id.ll_back_swipe, "field 'llBackSwipe'");
    view = finder.findRequiredView(source, R.id.to_where, "field 'toWhere'");
    target.toWhere = (TextView) finder.castView(view, R.id.to_where, "field 'toWhere'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = (ImageView) finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyerName'");
    target.buyerName = (TextView) finder.castView(view, R.id.buyer_name, "field 'buyerName'");
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = (TextView) finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = (TextView) finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = (ImageView) finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = (ImageView) finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_receipt, "field 'ivReceipt'");
    target.ivReceipt = (ImageView) finder.castView(view, R.id.iv_receipt, "field 'ivReceipt'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = (TextView) finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.follow_image, "field 'followImage'");
    target.followImage = (ImageView) finder.castView(view, R.id.follow_image, "field 'followImage'");
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = (TextView) finder.castView(view, R.id.task_detail, "field 'taskDetail'");
    view = finder.findRequiredView(source, R.id.task_picture, "field 'taskPicture'");
    target.taskPicture = (TextView) finder.castView(view, R.id.task_picture, "field 'taskPicture'");
    view = finder.findRequiredView(source, R.id.task_handover, "field 'taskHandover'");
    target.taskHandover = (TextView) finder.castView(view, R.id.task_handover, "field 'taskHandover'");
    view = finder.findRequiredView(source, R.id.task_evaluation, "field 'taskEvaluation'");
    target.taskEvaluation = (TextView) finder.castView(view, R.id.task_evaluation, "field 'taskEvaluation'");
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack'");
    target.taskTrack = (TextView) finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare'");
    target.taskShare = (TextView) finder.castView(view, R.id.task_share, "field 'taskShare'");
    // The description names both the field and onClick, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow' and method 'onClick'");
    target.taskFollow = (TextView) finder.castView(view, R.id.task_follow, "field 'taskFollow'");
    // DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs, so a
    // quick double tap on the follow button reaches onClick once and starts a single follow or
    // unfollow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // moreLayout is the action panel that the adapter expands and collapses per row.
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = (FlowLayout) finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    // The row front gets the same forwarding listener; the holder's constructor separately sets a
    // long-click listener on it.
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe' and method 'onClick'");
    target.llFrontSwipe = (LinearLayout) finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // swipe is the SwipeLayout that the holder's swipe listener and the adapter's item manager
    // work with.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeLayout) finder.castView(view, R.id.swipe, "field 'swipe'");
    // dividerBottomLine is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    target.dividerBottomLine = view;
  }

  /**
   * Clears all 25 view references that bind set; after this the holder's view fields are null and
   * must not be used.
   */
  @Override public void unbind(T target) {
    target.isFollow = null;
    target.llBackSwipe = null;
    target.toWhere = null;
    target.ivUserIcon = null;
    target.buyerName = null;
    target.taskNo = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.goodsStatus = null;
    target.tvStatus = null;
    target.ivEnterprise = null;
    target.ivReceipt = null;
    target.location = null;
    target.followImage = null;
    target.taskDetail = null;
    target.taskPicture = null;
    target.taskHandover = null;
    target.taskEvaluation = null;
    target.taskTrack = null;
    target.taskShare = null;
    target.taskFollow = null;
    target.moreLayout = null;
    target.llFrontSwipe = null;
    target.swipe = null;
    target.dividerBottomLine = null;
  }
}
