/*
 * Connects the notification-type screen's toolbar and three switches to the activity's fields.
 * unbind clears them again.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class NotifyTypeActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.NotifyTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each switch is looked up by id and cast to SwitchCompat. A missing id makes findRequiredView
    // fail.
    view = (View) finder.findRequiredView(source, R.id.system_check, "field 'systemCheck'");
    target.systemCheck = (SwitchCompat) finder.castView(view, R.id.system_check, "field 'systemCheck'");
    view = (View) finder.findRequiredView(source, R.id.task_check, "field 'taskCheck'");
    target.taskCheck = (SwitchCompat) finder.castView(view, R.id.task_check, "field 'taskCheck'");
    view = (View) finder.findRequiredView(source, R.id.transport_check, "field 'transportCheck'");
    target.transportCheck = (SwitchCompat) finder.castView(view, R.id.transport_check, "field 'transportCheck'");
  }

  /**
   * Clears the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.systemCheck = null;
    target.taskCheck = null;
    target.transportCheck = null;
  }
}
