package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeGoodsTrackAdapter$GoodsTrackHolder$$ViewBinder<T extends HomeGoodsTrackAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.tv_is_follow, "field 'isFollow'");
    target.isFollow = finder.castView(view, R.id.tv_is_follow, "field 'isFollow'");
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    view = finder.findRequiredView(source, R.id.ll_back_swipe, "field 'llBackSwipe'");
    target.llBackSwipe = finder.castView(view, R.id.ll_back_swipe, "field 'llBackSwipe'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.tv_goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    target.tvWeightVolume = finder.castView(view, R.id.tv_weight_volume, "field 'tvWeightVolume'");
    view = finder.findRequiredView(source, R.id.iv_enterprise, "field 'ivEnterprise'");
    target.ivEnterprise = finder.castView(view, R.id.iv_enterprise, "field 'ivEnterprise'");
    view = finder.findRequiredView(source, R.id.iv_followed, "field 'ivFollowed'");
    target.ivFollowed = finder.castView(view, R.id.iv_followed, "field 'ivFollowed'");
    view = finder.findRequiredView(source, R.id.iv_pickup_icon, "field 'pickupIcon'");
    target.pickupIcon = finder.castView(view, R.id.iv_pickup_icon, "field 'pickupIcon'");
    view = finder.findRequiredView(source, R.id.iv_delivery_icon, "field 'deliveryIcon'");
    target.deliveryIcon = finder.castView(view, R.id.iv_delivery_icon, "field 'deliveryIcon'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
    target.tvStartCity = finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
    target.tvEndCity = finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvPickupName'");
    target.tvPickupName = finder.castView(view, R.id.tv_seller, "field 'tvPickupName'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_out_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_delay_pickup_time, "field 'tvDelayPickupTime'");
    target.tvDelayPickupTime = finder.castView(view, R.id.tv_delay_pickup_time, "field 'tvDelayPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_buyer, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_in_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delay_delivery_time, "field 'tvDelayDeliveryTime'");
    target.tvDelayDeliveryTime = finder.castView(view, R.id.tv_delay_delivery_time, "field 'tvDelayDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_loaction, "field 'tvLoaction'");
    target.tvLoaction = finder.castView(view, R.id.tv_loaction, "field 'tvLoaction'");
    view = finder.findRequiredView(source, R.id.rl_first, "field 'rlFirst'");
    target.rlFirst = finder.castView(view, R.id.rl_first, "field 'rlFirst'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    target.tvPickupTimeMark = finder.castView(view, R.id.tv_pickup_time_mark, "field 'tvPickupTimeMark'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rl_second, "field 'rlSecond'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    target.tvDeliveryTimeMark = finder.castView(view, R.id.tv_delivery_time_mark, "field 'tvDeliveryTimeMark'");
    view = finder.findRequiredView(source, R.id.rl_third, "field 'rlThird'");
    target.rlThird = finder.castView(view, R.id.rl_third, "field 'rlThird'");
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = finder.castView(view, R.id.task_detail, "field 'taskDetail'");
    view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare'");
    target.taskShare = finder.castView(view, R.id.task_share, "field 'taskShare'");
    view = finder.findRequiredView(source, R.id.task_picture, "field 'taskPicture'");
    target.taskPicture = finder.castView(view, R.id.task_picture, "field 'taskPicture'");
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack'");
    target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow'");
    target.taskFollow = finder.castView(view, R.id.task_follow, "field 'taskFollow'");
    view = finder.findRequiredView(source, R.id.task_evaluation, "field 'taskEvaluation'");
    target.taskEvaluation = finder.castView(view, R.id.task_evaluation, "field 'taskEvaluation'");
    view = finder.findRequiredView(source, R.id.task_handover, "field 'taskHandover'");
    target.taskHandover = finder.castView(view, R.id.task_handover, "field 'taskHandover'");
  }

  @Override public void unbind(T target) {
    target.swipe = null;
    target.isFollow = null;
    target.llFrontSwipe = null;
    target.llBackSwipe = null;
    target.goodsName = null;
    target.tvQuantity = null;
    target.tvWeightVolume = null;
    target.ivEnterprise = null;
    target.ivFollowed = null;
    target.pickupIcon = null;
    target.deliveryIcon = null;
    target.moreLayout = null;
    target.tvStartCity = null;
    target.tvEndCity = null;
    target.tvOrderNo = null;
    target.tvPickupName = null;
    target.tvPickupTime = null;
    target.tvDelayPickupTime = null;
    target.tvDeliveryName = null;
    target.tvDeliveryTime = null;
    target.tvDelayDeliveryTime = null;
    target.tvLoaction = null;
    target.rlFirst = null;
    target.tvPickupTimeMark = null;
    target.rlSecond = null;
    target.tvDeliveryTimeMark = null;
    target.rlThird = null;
    target.taskDetail = null;
    target.taskShare = null;
    target.taskPicture = null;
    target.taskTrack = null;
    target.taskFollow = null;
    target.taskEvaluation = null;
    target.taskHandover = null;
  }
}
