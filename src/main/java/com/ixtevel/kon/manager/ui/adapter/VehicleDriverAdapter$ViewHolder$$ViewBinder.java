/*
 * Binds the driver-photo holder: bind finds the required driver image view in the source and
 * stores it in the target's field, and unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class VehicleDriverAdapter$ViewHolder$$ViewBinder<T extends VehicleDriverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_driver, "field 'ivDriver'");
    target.ivDriver = finder.castView(view, R.id.iv_driver, "field 'ivDriver'");
  }

  @Override
  public void unbind(T target) {
    target.ivDriver = null;
  }
}
