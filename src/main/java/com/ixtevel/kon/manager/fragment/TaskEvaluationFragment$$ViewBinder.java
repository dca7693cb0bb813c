/*
 * Binds the eleven views of a TaskEvaluationFragment: the no-data LoadingView plus five pairs of
 * RatingBar and TextView, for time, goods status, quantity, transport and service. bind finds each
 * id in the source and casts it to the field's type, in the order the fields are declared. unbind
 * sets every one of these eleven fields back to null.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TaskEvaluationFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.TaskEvaluationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id throws here, and the quoted field name appears in the
   * error message. castView fails in the same way when the view found is not of the field's type.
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
   * After this call, these fields are null until the next bind. The fragment's response handler
   * checks noData to decide whether to bind again.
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
