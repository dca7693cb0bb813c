/*
 * Wires and releases the view fields of an OverlayView: bind looks up each id of the overlay
 * layout in the given source and stores it in the matching package-private field of the target,
 * and unbind sets those same fields back to null. ButterKnife runs bind when the overlay binds
 * itself during construction, so every field is set before build reads it. unbind drops the
 * references so the target no longer holds the views.
 */
package com.ixtevel.kon.manager.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

/**
 * The type bound T lets this binder serve OverlayView or any subclass of it, since it only touches
 * fields declared on OverlayView.
 */
public class OverlayView$$ViewBinder<T extends com.ixtevel.kon.manager.widget.OverlayView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView fails for an id absent from source, and the
   * quoted string names the field in that failure, so a layout missing any of these 22 ids breaks
   * construction of the overlay.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder for each lookup before it is cast to the type of the
    // field it fills.
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    // castView converts the found View to the field's declared type, so an element of another
    // class under this id fails here instead of later in build.
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_type, "field 'tvTimeType'");
    target.tvTimeType = finder.castView(view, R.id.tv_time_type, "field 'tvTimeType'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rl_truck, "field 'rlTruck'");
    target.rlTruck = finder.castView(view, R.id.rl_truck, "field 'rlTruck'");
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
    view = finder.findRequiredView(source, R.id.rl_driver, "field 'rlDriver'");
    target.rlDriver = finder.castView(view, R.id.rl_driver, "field 'rlDriver'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
    view = finder.findRequiredView(source, R.id.tv_kilos, "field 'tvKilos'");
    target.tvKilos = finder.castView(view, R.id.tv_kilos, "field 'tvKilos'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'tvLeftTime'");
    view = finder.findRequiredView(source, R.id.ll_speed, "field 'llSpeed'");
    target.llSpeed = finder.castView(view, R.id.ll_speed, "field 'llSpeed'");
    view = finder.findRequiredView(source, R.id.tv_in_type, "field 'tvInType'");
    target.tvInType = finder.castView(view, R.id.tv_in_type, "field 'tvInType'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvInTime'");
    target.tvInTime = finder.castView(view, R.id.tv_in_time, "field 'tvInTime'");
    view = finder.findRequiredView(source, R.id.tv_out_type, "field 'tvOutType'");
    target.tvOutType = finder.castView(view, R.id.tv_out_type, "field 'tvOutType'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvOutTime'");
    target.tvOutTime = finder.castView(view, R.id.tv_out_time, "field 'tvOutTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tv_location_error, "field 'tvLocationError'");
    target.tvLocationError = finder.castView(view, R.id.tv_location_error, "field 'tvLocationError'");
  }

  /**
   * unbind clears exactly the fields bind assigned, in the same order; after it the target's view
   * fields are null and must not be used until bound again.
   */
  @Override
  public void unbind(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvTimeType = null;
    target.tvLocation = null;
    target.viewLine = null;
    target.llName = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvMobile = null;
    target.rlTruck = null;
    target.tvPlate = null;
    target.rlDriver = null;
    target.tvSpeed = null;
    target.tvKilos = null;
    target.tvLeftTime = null;
    target.llSpeed = null;
    target.tvInType = null;
    target.tvInTime = null;
    target.tvOutType = null;
    target.tvOutTime = null;
    target.llTime = null;
    target.tvLocationError = null;
  }
}
