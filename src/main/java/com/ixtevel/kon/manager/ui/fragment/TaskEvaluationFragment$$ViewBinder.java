/*
 * Looks up each view of the task evaluation layout by id and assigns it to the matching field of
 * TaskEvaluationFragment, and clears those same fields again on unbind. ButterKnife.bind(this,
 * view) in the fragment drives bind, and ButterKnife.unbind in its onDestroyView drives unbind.
 * The fields therefore hold views only from a bind call until the next unbind. The fragment's null
 * check on noData in its response callback relies on unbind clearing every field together.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskEvaluationFragment$$ViewBinder<T extends com.ixtevel.kon.manager.ui.fragment.TaskEvaluationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, which fails at bind time if the layout lacks that id,
   * and then castView, which fails if the view is not of the field's declared type. The quoted
   * string names the field in the failure message. All eleven fields are required; none is
   * optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.time_rating_bar, "field 'timeRatingBar'");
    target.timeRatingBar = finder.castView(view, R.id.time_rating_bar, "field 'timeRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_time, "field 'rateTime'");
    target.rateTime = finder.castView(view, R.id.rate_time, "field 'rateTime'");
    view = finder.findRequiredView(source, R.id.status_rating_bar, "field 'statusRatingBar'");
    target.statusRatingBar = finder.castView(view, R.id.status_rating_bar, "field 'statusRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_status, "field 'rateStatus'");
    target.rateStatus = finder.castView(view, R.id.rate_status, "field 'rateStatus'");
    view = finder.findRequiredView(source, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    target.quantityRatingBar = finder.castView(view, R.id.quantity_rating_bar, "field 'quantityRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_quantity, "field 'rateQuantity'");
    target.rateQuantity = finder.castView(view, R.id.rate_quantity, "field 'rateQuantity'");
    view = finder.findRequiredView(source, R.id.trans_rating_bar, "field 'transRatingBar'");
    target.transRatingBar = finder.castView(view, R.id.trans_rating_bar, "field 'transRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_trans, "field 'rateTrans'");
    target.rateTrans = finder.castView(view, R.id.rate_trans, "field 'rateTrans'");
    view = finder.findRequiredView(source, R.id.service_rating_bar, "field 'serviceRatingBar'");
    target.serviceRatingBar = finder.castView(view, R.id.service_rating_bar, "field 'serviceRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_service, "field 'rateService'");
    target.rateService = finder.castView(view, R.id.rate_service, "field 'rateService'");
  }

  /**
   * Sets the same eleven fields back to null. The views stay in the root view, so a caller that
   * kept the root can bind it again later.
   */
  @Override public void unbind(T target) {
    target.noData = null;
    target.timeRatingBar = null;
    target.rateTime = null;
    target.statusRatingBar = null;
    target.rateStatus = null;
    target.quantityRatingBar = null;
    target.rateQuantity = null;
    target.transRatingBar = null;
    target.rateTrans = null;
    target.serviceRatingBar = null;
    target.rateService = null;
  }
}
