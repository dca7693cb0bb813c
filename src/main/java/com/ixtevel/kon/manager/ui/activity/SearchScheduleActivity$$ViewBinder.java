/*
 * Generated ButterKnife binder that attaches SearchScheduleActivity's views to its fields and
 * sends clicks on four views to the activity's single onClick handler. For each id, bind looks the
 * view up in source through finder, which fails when the id is absent. It casts the view to the
 * field's type and, for clickable ids, attaches a listener that forwards to target.onClick. unbind
 * later nulls the seven fields that bind filled, so bind must run against the inflated layout
 * before the activity uses them.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtevel.kon.manager.R;

public class SearchScheduleActivity$$ViewBinder<T extends SearchScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used to name the missing field or method in the error
    // findRequiredView raises when the id is not found.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_schedule, "field 'etSchedule'");
    target.etSchedule = finder.castView(view, R.id.et_schedule, "field 'etSchedule'");
    view = finder.findRequiredView(source, R.id.et_plate_number, "field 'etPlateNumber'");
    target.etPlateNumber = finder.castView(view, R.id.et_plate_number, "field 'etPlateNumber'");
    view = finder.findRequiredView(source, R.id.mobile_key, "field 'mobileKey'");
    target.mobileKey = finder.castView(view, R.id.mobile_key, "field 'mobileKey'");
    view = finder.findRequiredView(source, R.id.et_driver, "field 'etDriver'");
    target.etDriver = finder.castView(view, R.id.et_driver, "field 'etDriver'");
    // A single lookup serves both the field and the handler, so the same view object is stored in
    // tvCreateTimeBegin and then given the click listener.
    view = finder.findRequiredView(source, R.id.tv_create_time_begin, "field 'tvCreateTimeBegin' and method 'onClick'");
    target.tvCreateTimeBegin = finder.castView(view, R.id.tv_create_time_begin, "field 'tvCreateTimeBegin'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through, so onClick can switch on its id to tell the four
        // click sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_time_to, "field 'tvCreateTimeTo' and method 'onClick'");
    target.tvCreateTimeTo = finder.castView(view, R.id.tv_create_time_to, "field 'tvCreateTimeTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search and contact_button have no fields, so only a listener is set and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    // Until bind runs again, any method call through these fields throws NullPointerException.
    target.toolbar = null;
    target.etSchedule = null;
    target.etPlateNumber = null;
    target.mobileKey = null;
    target.etDriver = null;
    target.tvCreateTimeBegin = null;
    target.tvCreateTimeTo = null;
  }
}
