/*
 * Connects the header holder's header field to the view with id header on bind and clears it on
 * unbind; a missing id makes findRequiredView fail with the quoted field description.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyGoodsTrackShareAdapter$HeaderHolder$$ViewBinder<T extends MyGoodsTrackShareAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {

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
