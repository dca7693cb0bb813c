/*
 * Looks up the footer widget in a footer row, stores it in the holder's footerLoading field for
 * the adapter to drive, and clears that field on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class MyGoodsTrackAdapter$FootHolder$$ViewBinder<T extends MyGoodsTrackAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Stops the bind with an error quoting this description if the row layout has no R.id.footer
    // view.
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override
  public void unbind(T target) {
    target.footerLoading = null;
  }
}
