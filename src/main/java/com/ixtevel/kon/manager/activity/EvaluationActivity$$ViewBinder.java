/*
 * Wires the evaluation screen's widgets into the activity's fields and later releases them. A call
 * to ButterKnife.bind on the activity reaches bind. For each of the fourteen annotated fields,
 * bind looks the view up by id in source and casts it to the field's declared type, passing a
 * field description that appears in any failure message. unbind clears the same fields so the
 * activity no longer holds the views. The binder sits in the activity's package because it writes
 * the package-private fields directly.
 */
package com.ixtevel.kon.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each lookup before its typed cast into the target field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'");
    target.deliveryLayout = (LinearLayout) finder.castView(view, R.id.delivery_layout, "field 'deliveryLayout'");
    view = (View) finder.findRequiredView(source, R.id.evaluation, "field 'evaluation'");
    target.evaluation = (TextView) finder.castView(view, R.id.evaluation, "field 'evaluation'");
    view = (View) finder.findRequiredView(source, R.id.time_rating_bar, "field 'timeRatingBar'");
    target.timeRatingBar = (RatingBar) finder.castView(view, R.id.time_rating_bar, "field 'timeRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.delivery_time, "field 'deliveryTime'");
    target.deliveryTime = (TextView) finder.castView(view, R.id.delivery_time, "field 'deliveryTime'");
    view = (View) finder.findRequiredView(source, R.id.status_rating_bar, "field 'statusRatingBar'");
    target.statusRatingBar = (RatingBar) finder.castView(view, R.id.status_rating_bar, "field 'statusRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = (TextView) finder.castView(view, R.id.goods_status, "field 'goodsStatus'");
    view = (View) finder.findRequiredView(source, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    target.quantityRatingBar = (RatingBar) finder.castView(view, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.goods_quantity, "field 'goodsQuantity'");
    target.goodsQuantity = (TextView) finder.castView(view, R.id.goods_quantity, "field 'goodsQuantity'");
    view = (View) finder.findRequiredView(source, R.id.trans_rating_bar, "field 'transRatingBar'");
    target.transRatingBar = (RatingBar) finder.castView(view, R.id.trans_rating_bar, "field 'transRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.trans_status, "field 'transStatus'");
    target.transStatus = (TextView) finder.castView(view, R.id.trans_status, "field 'transStatus'");
    view = (View) finder.findRequiredView(source, R.id.service_rating_bar, "field 'serviceRatingBar'");
    target.serviceRatingBar = (RatingBar) finder.castView(view, R.id.service_rating_bar, "field 'serviceRatingBar'");
    view = (View) finder.findRequiredView(source, R.id.service_status, "field 'serviceStatus'");
    target.serviceStatus = (TextView) finder.castView(view, R.id.service_status, "field 'serviceStatus'");
    view = (View) finder.findRequiredView(source, R.id.submit_evaluation, "field 'submitEvaluation'");
    target.submitEvaluation = (Button) finder.castView(view, R.id.submit_evaluation, "field 'submitEvaluation'");
  }

  /**
   * Nulls exactly the fields that bind sets. A field added to bind should be cleared here too, so
   * that no view outlives the binding.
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
