/*
 * Binds the footer row's loading view into FootHolder.footerLoading by its id, failing if the
 * layout lacks it, and sets that field back to null on unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyTaskAdapter$FootHolder$$ViewBinder<T extends MyTaskAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override
  public void unbind(T target) {
    target.footerLoading = null;
  }
}
