/*
 * Connects every annotated view of a GoodsTrackHolder to its widget. The bind method looks up each
 * id in the source through the ButterKnife finder, casts the view to the field's declared type and
 * stores it on the target. The unbind method sets the same fields back to null. The holder's
 * constructor calls bind before it touches any of these fields, so every listener and visibility
 * change in the adapter depends on this step having finished. The two methods have to cover the
 * same fields, because a field that is bound but never cleared keeps its view reachable after
 * unbinding.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeGoodsTrackAdapter$GoodsTrackHolder$$ViewBinder<T extends HomeGoodsTrackAdapter.GoodsTrackHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an item layout missing any of these ids fails while the
   * holder is being built, not later as a null field. The quoted field name is the text used in
   * that failure. The order of lookups does not matter: each one is independent and only reuses
   * the local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_follow, "field 'isFollow'");
    target.isFollow = finder.castView(view, R.id.is_follow, "field 'isFollow'");
    view = finder.findRequiredView(source, R.id.ll_back_swipe, "field 'llBackSwipe'");
    target.llBackSwipe = finder.castView(view, R.id.ll_back_swipe, "field 'llBackSwipe'");
    view = finder.findRequiredView(source, R.id.to_where, "field 'toWhere'");
    target.toWhere = finder.castView(view, R.id.to_where, "field 'toWhere'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.iv_user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.buyer_name, "field 'buyerName'");
    target.buyerName = finder.castView(view, R.id.buyer_name, "field 'buyerName'");
    view = finder.findRequiredView(source, R.id.task_no, "field 'taskNo'");
    target.taskNo = finder.castView(view, R.id.task_no, "field 'taskNo'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.tv_loaction, "field 'location'");
    target.location = finder.castView(view, R.id.tv_loaction, "field 'location'");
    view = finder.findRequiredView(source, R.id.follow_image, "field 'followImage'");
    target.followImage = finder.castView(view, R.id.follow_image, "field 'followImage'");
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    target.llFrontSwipe = finder.castView(view, R.id.ll_front_swipe, "field 'llFrontSwipe'");
    // swipe must resolve to a SwipeLayout, because the adapter reports this same id from
    // getSwipeLayoutResourceId and adds its follow swipe listener to this view.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    // The bottom divider field is declared as a plain View, so the view is assigned with no cast.
    // Every other field goes through castView to match its declared type, such as FlowLayout for
    // moreLayout.
    view = finder.findRequiredView(source, R.id.divider_bottom_line, "field 'dividerBottomLine'");
    target.dividerBottomLine = view;
    view = finder.findRequiredView(source, R.id.rl_first, "field 'rlFirst'");
    target.rlFirst = finder.castView(view, R.id.rl_first, "field 'rlFirst'");
    view = finder.findRequiredView(source, R.id.rl_second, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rl_second, "field 'rlSecond'");
    view = finder.findRequiredView(source, R.id.rl_third, "field 'rlThird'");
    target.rlThird = finder.castView(view, R.id.rl_third, "field 'rlThird'");
    view = finder.findRequiredView(source, R.id.tv_pickup_time, "field 'tvPickupTime'");
    target.tvPickupTime = finder.castView(view, R.id.tv_pickup_time, "field 'tvPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_delay_pickup_time, "field 'tvDelayPickupTime'");
    target.tvDelayPickupTime = finder.castView(view, R.id.tv_delay_pickup_time, "field 'tvDelayPickupTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_delay_delivery_time, "field 'tvDelayDeliveryTime'");
    target.tvDelayDeliveryTime = finder.castView(view, R.id.tv_delay_delivery_time, "field 'tvDelayDeliveryTime'");
    view = finder.findRequiredView(source, R.id.task_detail, "field 'taskDetail'");
    target.taskDetail = finder.castView(view, R.id.task_detail, "field 'taskDetail'");
    view = finder.findRequiredView(source, R.id.task_picture, "field 'taskPicture'");
    target.taskPicture = finder.castView(view, R.id.task_picture, "field 'taskPicture'");
    view = finder.findRequiredView(source, R.id.task_handover, "field 'taskHandover'");
    target.taskHandover = finder.castView(view, R.id.task_handover, "field 'taskHandover'");
    view = finder.findRequiredView(source, R.id.task_evaluation, "field 'taskEvaluation'");
    target.taskEvaluation = finder.castView(view, R.id.task_evaluation, "field 'taskEvaluation'");
    view = finder.findRequiredView(source, R.id.task_track, "field 'taskTrack'");
    target.taskTrack = finder.castView(view, R.id.task_track, "field 'taskTrack'");
    view = finder.findRequiredView(source, R.id.task_share, "field 'taskShare'");
    target.taskShare = finder.castView(view, R.id.task_share, "field 'taskShare'");
    // The last group of lookups covers the action buttons inside the expandable more panel, which
    // the adapter shows or hides per list source and wires with click listeners.
    view = finder.findRequiredView(source, R.id.task_follow, "field 'taskFollow'");
    target.taskFollow = finder.castView(view, R.id.task_follow, "field 'taskFollow'");
  }

  /**
   * Releases all twenty-eight references that bind set. Any adapter code that still runs on this
   * holder afterwards finds null fields instead of views.
   */
  @Override public void unbind(T target) {
    target.isFollow = null;
    target.llBackSwipe = null;
    target.toWhere = null;
    target.userIcon = null;
    target.buyerName = null;
    target.taskNo = null;
    target.goodsName = null;
    target.goodsQuantity = null;
    target.location = null;
    target.followImage = null;
    target.moreLayout = null;
    target.llFrontSwipe = null;
    target.swipe = null;
    target.dividerBottomLine = null;
    target.rlFirst = null;
    target.rlSecond = null;
    target.rlThird = null;
    target.tvPickupTime = null;
    target.tvDelayPickupTime = null;
    target.tvDeliveryTime = null;
    target.tvDelayDeliveryTime = null;
    target.taskDetail = null;
    target.taskPicture = null;
    target.taskHandover = null;
    target.taskEvaluation = null;
    target.taskTrack = null;
    target.taskShare = null;
    target.taskFollow = null;
  }
}
