/*
 * Binds the footer holder's one view: bind finds the required footer view in the source and casts
 * it into the target's field, and unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class VehicleAdapter$FootHolder$$ViewBinder<T extends VehicleAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
  }

  @Override
  public void unbind(T target) {
    target.footer = null;
  }
}
