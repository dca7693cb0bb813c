/*
 * Fills DriverSelectAdapter.HeaderHolder's fields from the header layout and clears them in
 * unbind. A missing id makes findRequiredView fail with the field name in its description.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class DriverSelectAdapter$HeaderHolder$$ViewBinder<T extends DriverSelectAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // Stored as a plain View, so no cast is needed.
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
    target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
  }

  @Override
  public void unbind(T target) {
    target.viewBottom = null;
    target.tvPlate = null;
  }
}
