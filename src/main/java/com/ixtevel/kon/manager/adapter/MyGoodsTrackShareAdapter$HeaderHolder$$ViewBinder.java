/*
 * Binds a HeaderHolder's header field to the R.id.header LinearLayout on bind, and clears it on
 * unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackShareAdapter$HeaderHolder$$ViewBinder<T extends com.ixtevel.kon.manager.adapter.MyGoodsTrackShareAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (LinearLayout) finder.castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
