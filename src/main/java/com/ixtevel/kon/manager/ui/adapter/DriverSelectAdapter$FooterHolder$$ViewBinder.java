/*
 * Binds DriverSelectAdapter.FooterHolder's footer field to the R.id.footer view cast to
 * FooterLoading, failing if that view is missing or of another type, and clears the field again in
 * unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class DriverSelectAdapter$FooterHolder$$ViewBinder<T extends DriverSelectAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
  }

  @Override
  public void unbind(T target) {
    target.footer = null;
  }
}
