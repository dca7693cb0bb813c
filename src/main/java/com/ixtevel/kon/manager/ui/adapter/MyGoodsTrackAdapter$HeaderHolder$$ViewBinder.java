/*
 * Finds the header container in a header row and assigns it to the holder's header field, which
 * the adapter resizes; unbind nulls the field again.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackAdapter$HeaderHolder$$ViewBinder<T extends MyGoodsTrackAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
