/*
 * Connects a TopHolder to its row layout for ButterKnife. bind finds the required
 * R.id.tv_belong_to view, casts it and stores it in tvBelongTo, and unbind sets that field back to
 * null.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class HomeSearchAdapter$TopHolder$$ViewBinder<T extends HomeSearchAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_belong_to, "field 'tvBelongTo'");
    target.tvBelongTo = finder.castView(view, R.id.tv_belong_to, "field 'tvBelongTo'");
  }

  @Override
  public void unbind(T target) {
    target.tvBelongTo = null;
  }
}
