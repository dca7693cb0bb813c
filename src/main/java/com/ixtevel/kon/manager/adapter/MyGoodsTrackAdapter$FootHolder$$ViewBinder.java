/*
 * Binds and releases FootHolder's footerLoading view: bind looks up R.id.footer in the row and
 * stores it, and unbind clears the reference.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class MyGoodsTrackAdapter$FootHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming footerLoading if the row layout lacks
    // R.id.footer.
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override public void unbind(T target) {
    target.footerLoading = null;
  }
}
