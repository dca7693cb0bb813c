/*
 * Binds the fourteen views of the evaluation screen by resource id into the activity's fields: the
 * toolbar, the delivery layout, the evaluation text, five rating bars that each have a caption
 * text, and the submit button. unbind then nulls every one of them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

// Generated code from Butter Knife. Do not modify!
public class EvaluationActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids throws here. Field names do
   * not always match ids; for example, tv_in_time binds deliveryTime, so search by id when
   * renaming either side.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The delivery layout is bound even when the activity later hides it, because hiding only
    // changes its visibility.
    view = finder.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'");
    target.deliveryLayout = finder.castView(view, R.id.delivery_layout, "field 'deliveryLayout'");
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view = finder.findRequiredView(source, R.id.time_rating_bar, "field 'timeRatingBar'");
    target.timeRatingBar = finder.castView(view, R.id.time_rating_bar, "field 'timeRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.tv_in_time, "field 'deliveryTime'");
    view = finder.findRequiredView(source, R.id.status_rating_bar, "field 'statusRatingBar'");
    target.statusRatingBar = finder.castView(view, R.id.status_rating_bar, "field 'statusRatingBar'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = finder.findRequiredView(source, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    target.quantityRatingBar = finder.castView(view, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    view = finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.trans_rating_bar, "field 'transRatingBar'");
    target.transRatingBar = finder.castView(view, R.id.trans_rating_bar, "field 'transRatingBar'");
    view = finder.findRequiredView(source, R.id.trans_status, "field 'transStatus'");
    target.transStatus = finder.castView(view, R.id.trans_status, "field 'transStatus'");
    view = finder.findRequiredView(source, R.id.service_rating_bar, "field 'serviceRatingBar'");
    target.serviceRatingBar = finder.castView(view, R.id.service_rating_bar, "field 'serviceRatingBar'");
    view = finder.findRequiredView(source, R.id.service_status, "field 'serviceStatus'");
    target.serviceStatus = finder.castView(view, R.id.service_status, "field 'serviceStatus'");
    // The submit button is bound last; the activity keeps it disabled until some rating changes.
    view = finder.findRequiredView(source, R.id.submit_evaluation, "field 'submitEvaluation'");
    target.submitEvaluation = finder.castView(view, R.id.submit_evaluation, "field 'submitEvaluation'");
  }

  /**
   * Clears the fields one for one with bind; any field added to bind must also be nulled here, or
   * the activity keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.deliveryLayout = null;
    target.evaluation = null;
    target.timeRatingBar = null;
    target.deliveryTime = null;
    target.statusRatingBar = null;
    target.goodsStatus = null;
    target.quantityRatingBar = null;
    target.goodsQuantity = null;
    target.transRatingBar = null;
    target.transStatus = null;
    target.serviceRatingBar = null;
    target.serviceStatus = null;
    target.submitEvaluation = null;
  }
}
