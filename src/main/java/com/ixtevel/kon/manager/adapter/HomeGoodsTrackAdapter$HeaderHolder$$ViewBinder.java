/*
 * Binds a HeaderHolder by finding the required view with id header in the source, casting it into
 * the header field, and clearing that field in unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeGoodsTrackAdapter$HeaderHolder$$ViewBinder<T extends HomeGoodsTrackAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
