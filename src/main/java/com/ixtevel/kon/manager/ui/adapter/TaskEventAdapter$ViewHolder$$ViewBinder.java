/*
 * Copies view references from an inflated task-event row into a TaskEventAdapter.ViewHolder, and
 * clears them again. bind looks up eleven required ids through the ButterKnife finder and casts
 * each to its field's type. unbind sets the same eleven fields to null, so the holder's fields are
 * only usable between the two calls.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskEventAdapter$ViewHolder$$ViewBinder<T extends TaskEventAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so every id here must exist in the
   * row layout. The quoted field description only names the field in that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_event, "field 'ivEvent'");
    target.ivEvent = finder.castView(view, R.id.iv_event, "field 'ivEvent'");
    // lineTime is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.lineTime = view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
    view = finder.findRequiredView(source, R.id.rl_truck, "field 'rlTruck'");
    target.rlTruck = finder.castView(view, R.id.rl_truck, "field 'rlTruck'");
    // The view with id root is stored in the field named boot, and both bind and unbind use that
    // name.
    view = finder.findRequiredView(source, R.id.root, "field 'boot'");
    target.boot = finder.castView(view, R.id.root, "field 'boot'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.ivEvent = null;
    target.lineTime = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.tvDate = null;
    target.tvPlate = null;
    target.rlTruck = null;
    target.boot = null;
    target.tvMode = null;
    target.tvMemo = null;
  }
}
