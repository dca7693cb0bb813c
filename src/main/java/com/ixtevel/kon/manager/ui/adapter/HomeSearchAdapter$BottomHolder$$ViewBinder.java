/*
 * Connects a BottomHolder to its row layout for ButterKnife. bind finds the required R.id.tv_more
 * view, casts it and stores it in tvMore, and unbind clears that field again.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeSearchAdapter$BottomHolder$$ViewBinder<T extends HomeSearchAdapter.BottomHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  @Override
  public void unbind(T target) {
    target.tvMore = null;
  }
}
