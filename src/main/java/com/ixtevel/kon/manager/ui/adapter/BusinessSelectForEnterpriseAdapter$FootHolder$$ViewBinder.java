/*
 * Binds the footer holder's loading widget to the view with id footer when a holder is created,
 * and clears that reference on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class BusinessSelectForEnterpriseAdapter$FootHolder$$ViewBinder<T extends BusinessSelectForEnterpriseAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = (FooterLoading) finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference keeps the holder from pointing at the old footer view.
    target.footerLoading = null;
  }
}
