/*
 * Connects the do-not-disturb screen's views to the activity's fields and sends taps on the start
 * and end rows to its onClick handler. bind looks up each view by id in the given source, casts it
 * to the field's type and assigns it. unbind clears the same eight fields.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class NotifyDisturbActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.NotifyDisturbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source. The description string names the
    // field that could not be bound.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.disturb_checkbox, "field 'systemCheck'");
    target.systemCheck = (SwitchCompat) finder.castView(view, R.id.disturb_checkbox, "field 'systemCheck'");
    view = (View) finder.findRequiredView(source, R.id.start_time, "field 'startTimeView'");
    target.startTimeView = (TextView) finder.castView(view, R.id.start_time, "field 'startTimeView'");
    view = (View) finder.findRequiredView(source, R.id.start_date, "field 'startDateView'");
    target.startDateView = (TextView) finder.castView(view, R.id.start_date, "field 'startDateView'");
    view = (View) finder.findRequiredView(source, R.id.end_time, "field 'endTimeView'");
    target.endTimeView = (TextView) finder.castView(view, R.id.end_time, "field 'endTimeView'");
    view = (View) finder.findRequiredView(source, R.id.end_date, "field 'endDateView'");
    target.endDateView = (TextView) finder.castView(view, R.id.end_date, "field 'endDateView'");
    view = (View) finder.findRequiredView(source, R.id.disturb_layout, "field 'disturbLayout'");
    target.disturbLayout = (LinearLayout) finder.castView(view, R.id.disturb_layout, "field 'disturbLayout'");
    view = (View) finder.findRequiredView(source, R.id.disturb_desc, "field 'disturbDesc'");
    target.disturbDesc = (TextView) finder.castView(view, R.id.disturb_desc, "field 'disturbDesc'");
    // The start and end rows are never stored in fields; they only get a click listener.
    view = (View) finder.findRequiredView(source, R.id.start_layout, "method 'onClick'");
    // Both rows forward the tapped view to the same target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.end_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.systemCheck = null;
    target.startTimeView = null;
    target.startDateView = null;
    target.endTimeView = null;
    target.endDateView = null;
    target.disturbLayout = null;
    target.disturbDesc = null;
  }
}
