/*
 * Looks up the header layout by its id in the row view, stores it in HeaderHolder.header, and sets
 * that field back to null on unbind.
 */
package com.ixtevel.kon.manager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class MyTaskAdapter$HeaderHolder$$ViewBinder<T extends MyTaskAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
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
