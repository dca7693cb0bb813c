/*
 * Binds a FootHolder's footerLoading field to the R.id.footer view when the holder is bound, and
 * clears the field again on unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class MyGoodsTrackShareAdapter$FootHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackShareAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent from the layout, so item_footer_loading must
    // contain R.id.footer.
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = (FooterLoading) finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override
  public void unbind(T target) {
    target.footerLoading = null;
  }
}
