/*
 * Binds the fifteen view fields of HandoverAdapter.ViewHolder to views inside a row and clears
 * them again. bind finds each view by its resource id in the source through the given Finder,
 * casts it to the field's type and stores it on the target. unbind sets the same fields back to
 * null. ButterKnife.bind on a ViewHolder reaches this class by its name, so the fields listed here
 * must match the @Bind fields of ViewHolder.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The generic bound lets any subclass of ViewHolder be bound, because only the declared fields are
 * touched.
 */
public class HandoverAdapter$ViewHolder$$ViewBinder<T extends HandoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description in the message, when the id is not in
    // the source view tree. Each id here must therefore exist in the inflated row layout. castView
    // fails the same way when the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.handover_type_image, "field 'handoverTypeImage'");
    target.handoverTypeImage = finder.castView(view, R.id.handover_type_image, "field 'handoverTypeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time_one, "field 'timeOne'");
    target.timeOne = finder.castView(view, R.id.time_one, "field 'timeOne'");
    view = finder.findRequiredView(source, R.id.handover_one, "field 'handoverOne'");
    target.handoverOne = finder.castView(view, R.id.handover_one, "field 'handoverOne'");
    view = finder.findRequiredView(source, R.id.time_two, "field 'timeTwo'");
    target.timeTwo = finder.castView(view, R.id.time_two, "field 'timeTwo'");
    view = finder.findRequiredView(source, R.id.no_auth_one, "field 'noAuthOne'");
    target.noAuthOne = finder.castView(view, R.id.no_auth_one, "field 'noAuthOne'");
    view = finder.findRequiredView(source, R.id.time_three, "field 'timeThree'");
    target.timeThree = finder.castView(view, R.id.time_three, "field 'timeThree'");
    view = finder.findRequiredView(source, R.id.handover_two, "field 'handoverTwo'");
    target.handoverTwo = finder.castView(view, R.id.handover_two, "field 'handoverTwo'");
    view = finder.findRequiredView(source, R.id.time_four, "field 'timeFour'");
    target.timeFour = finder.castView(view, R.id.time_four, "field 'timeFour'");
    view = finder.findRequiredView(source, R.id.no_auth_two, "field 'noAuthTwo'");
    target.noAuthTwo = finder.castView(view, R.id.no_auth_two, "field 'noAuthTwo'");
    view = finder.findRequiredView(source, R.id.truck_no_city, "field 'truckNoCity'");
    target.truckNoCity = finder.castView(view, R.id.truck_no_city, "field 'truckNoCity'");
    view = finder.findRequiredView(source, R.id.truck_no, "field 'truckNo'");
    target.truckNo = finder.castView(view, R.id.truck_no, "field 'truckNo'");
    view = finder.findRequiredView(source, R.id.truck_layout, "field 'truckLayout'");
    target.truckLayout = finder.castView(view, R.id.truck_layout, "field 'truckLayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views. The holder must be bound
   * again before it is used.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.bottomView = null;
    target.handoverTypeImage = null;
    target.name = null;
    target.timeOne = null;
    target.handoverOne = null;
    target.timeTwo = null;
    target.noAuthOne = null;
    target.timeThree = null;
    target.handoverTwo = null;
    target.timeFour = null;
    target.noAuthTwo = null;
    target.truckNoCity = null;
    target.truckNo = null;
    target.truckLayout = null;
  }
}
