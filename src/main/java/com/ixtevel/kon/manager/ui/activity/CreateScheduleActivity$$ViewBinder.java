/*
 * Binds CreateScheduleActivity's ten view fields to its layout and clears them again. bind looks
 * up each id in source through the finder, casts the view to the field's declared type and assigns
 * it to target. unbind sets those same ten fields back to null, so the fields hold views only
 * between the two calls.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.CircleImageView;

public class CreateScheduleActivity$$ViewBinder<T extends com.ixtevel.kon.manager.ui.activity.CreateScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings are not looked up; they only name the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id. A missing
    // view therefore shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the view against the field's declared type, and a mismatch fails with the
    // same quoted field name.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.schedule_no, "field 'scheduleNo'");
    target.scheduleNo = (EditText) finder.castView(view, R.id.schedule_no, "field 'scheduleNo'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = (EditText) finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.select_truck, "field 'selectTruck'");
    target.selectTruck = (ImageButton) finder.castView(view, R.id.select_truck, "field 'selectTruck'");
    // The field etMobile is filled from the id tv_enterprise_type, so renaming that id in the
    // layout means changing both calls here.
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'etMobile'");
    target.etMobile = (EditText) finder.castView(view, R.id.tv_enterprise_type, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    // The layout must use the app's CircleImageView for iv_driver, or this cast fails at bind
    // time.
    target.ivDriver = (CircleImageView) finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.select_driver, "field 'selectDriver'");
    target.selectDriver = (ImageButton) finder.castView(view, R.id.select_driver, "field 'selectDriver'");
    view = finder.findRequiredView(source, R.id.name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.memo, "field 'memo'");
    target.memo = (EditText) finder.castView(view, R.id.memo, "field 'memo'");
    view = finder.findRequiredView(source, R.id.add_task_layout, "field 'addTaskLayout'");
    target.addTaskLayout = (FrameLayout) finder.castView(view, R.id.add_task_layout, "field 'addTaskLayout'");
  }

  /**
   * Clears exactly the fields that bind sets, so each new binding in bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    // Clearing every bound field drops the view references after unbinding, so any later access
    // sees null.
    target.toolbar = null;
    target.scheduleNo = null;
    target.truckNo = null;
    target.selectTruck = null;
    target.etMobile = null;
    target.ivDriver = null;
    target.selectDriver = null;
    target.etName = null;
    target.memo = null;
    target.addTaskLayout = null;
  }
}
