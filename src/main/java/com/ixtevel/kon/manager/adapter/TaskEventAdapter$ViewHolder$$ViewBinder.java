/*
 * Binds the six view fields of TaskEventAdapter's row holder to views found by id in the row,
 * casting each to its declared type. unbind nulls the same six fields.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskEventAdapter$ViewHolder$$ViewBinder<T extends TaskEventAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_event, "field 'ivEvent'");
    target.ivEvent = (ImageView) finder.castView(view, R.id.iv_event, "field 'ivEvent'");
    view = finder.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    // lineTime is declared as a plain View, so it is stored without a castView step.
    target.lineTime = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * Mirrors bind field for field; a field added there needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.ivEvent = null;
    target.lineTime = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
