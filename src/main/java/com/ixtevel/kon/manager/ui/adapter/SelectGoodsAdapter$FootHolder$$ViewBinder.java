/*
 * Binds a SelectGoodsAdapter.FootHolder's single loading footer to the view with id footer. It
 * fails at bind time if that view is absent and clears the field on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class SelectGoodsAdapter$FootHolder$$ViewBinder<T extends SelectGoodsAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override public void unbind(T target) {
    target.footerLoading = null;
  }
}
