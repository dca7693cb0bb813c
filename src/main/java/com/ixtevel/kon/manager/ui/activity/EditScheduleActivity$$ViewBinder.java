/*
 * Connects each view field of an EditScheduleActivity to its view in the inflated layout, and
 * later clears those fields. bind looks up every id through the finder in source, casts the view,
 * and stores it in the target's field. unbind sets the same eighteen fields back to null. The
 * activity calls ButterKnife.bind right after setContentView, so every id must already exist in
 * activity_edit_schedule when bind runs.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;

/**
 * Binding T to EditScheduleActivity lets this class, which is in the same package, write the
 * activity's package-private fields directly.
 */
public class EditScheduleActivity$$ViewBinder<T extends EditScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the listed order. If one id is missing, its exception ends bind at that point,
   * and the fields after it keep their previous values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted field
    // text names the field in that message. castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The cast target is inferred from the field's declared type, so toolbar receives a Toolbar.
    // If the layout held a different view type under that id, the cast would fail here.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.schedule_no, "field 'scheduleNo'");
    target.scheduleNo = finder.castView(view, R.id.schedule_no, "field 'scheduleNo'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.select_truck, "field 'selectTruck'");
    target.selectTruck = finder.castView(view, R.id.select_truck, "field 'selectTruck'");
    // The view is picked by the tv_enterprise_type id, not by the field name evMobile.
    view = finder.findRequiredView(source, R.id.tv_enterprise_type, "field 'evMobile'");
    target.evMobile = finder.castView(view, R.id.tv_enterprise_type, "field 'evMobile'");
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
    view = finder.findRequiredView(source, R.id.select_driver, "field 'selectDriver'");
    target.selectDriver = finder.castView(view, R.id.select_driver, "field 'selectDriver'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.memo, "field 'memo'");
    target.memo = finder.castView(view, R.id.memo, "field 'memo'");
    view = finder.findRequiredView(source, R.id.is_edit, "field 'isEdit'");
    target.isEdit = finder.castView(view, R.id.is_edit, "field 'isEdit'");
    // saveLayout is bound once, but the activity sets its click listener twice, and only the
    // second listener remains.
    view = finder.findRequiredView(source, R.id.save_layout, "field 'saveLayout'");
    target.saveLayout = finder.castView(view, R.id.save_layout, "field 'saveLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    // Both enableEditLayout and disableEditLayout are always bound, whichever is visible. The
    // activity chooses between them later, once r_edit_driver arrives.
    view = finder.findRequiredView(source, R.id.enable_edit_layout, "field 'enableEditLayout'");
    target.enableEditLayout = finder.castView(view, R.id.enable_edit_layout, "field 'enableEditLayout'");
    view = finder.findRequiredView(source, R.id.edit_truck, "field 'editTruck'");
    target.editTruck = finder.castView(view, R.id.edit_truck, "field 'editTruck'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.iv_driver_show, "field 'ivDriverShow'");
    target.ivDriverShow = finder.castView(view, R.id.iv_driver_show, "field 'ivDriverShow'");
    view = finder.findRequiredView(source, R.id.edit_driver, "field 'editDriver'");
    target.editDriver = finder.castView(view, R.id.edit_driver, "field 'editDriver'");
    // This is the last binding. A field added to the activity with @Bind needs a line here and a
    // matching null in unbind.
    view = finder.findRequiredView(source, R.id.disable_edit_layout, "field 'disableEditLayout'");
    target.disableEditLayout = finder.castView(view, R.id.disable_edit_layout, "field 'disableEditLayout'");
  }

  /**
   * Clears every bound field so the views can be released. Any of these fields read after unbind
   * is null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which makes it easy to check that each
    // bound field has a matching null.
    target.toolbar = null;
    target.scheduleNo = null;
    target.truckNo = null;
    target.selectTruck = null;
    target.evMobile = null;
    target.ivDriver = null;
    target.selectDriver = null;
    target.name = null;
    target.memo = null;
    target.isEdit = null;
    target.saveLayout = null;
    target.loadingView = null;
    target.enableEditLayout = null;
    target.editTruck = null;
    target.editMobile = null;
    target.ivDriverShow = null;
    target.editDriver = null;
    target.disableEditLayout = null;
  }
}
