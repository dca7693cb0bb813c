/*
 * Connects the footer holder's footerLoading field to the footer view on bind and clears it on
 * unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackShareAdapter$FootHolder$$ViewBinder<T extends MyGoodsTrackShareAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so
    // item_footer_loading must keep it.
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override
  public void unbind(T target) {
    target.footerLoading = null;
  }
}
