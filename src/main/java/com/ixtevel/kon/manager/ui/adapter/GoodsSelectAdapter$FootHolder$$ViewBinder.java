/*
 * Connects the loading widget with id footer to FootHolder.footer, failing at bind time if it is
 * missing, and unbind sets that field back to null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class GoodsSelectAdapter$FootHolder$$ViewBinder<T extends GoodsSelectAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
  }

  @Override public void unbind(T target) {
    target.footer = null;
  }
}
