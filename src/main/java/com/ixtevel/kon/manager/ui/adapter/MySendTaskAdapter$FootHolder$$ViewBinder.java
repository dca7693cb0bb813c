/*
 * Attaches the footer row's loading widget to its holder by finding R.id.footer in the inflated
 * row and casting it to the field's type, and drops that reference again on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class MySendTaskAdapter$FootHolder$$ViewBinder<T extends MySendTaskAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override public void unbind(T target) {
    target.footerLoading = null;
  }
}
