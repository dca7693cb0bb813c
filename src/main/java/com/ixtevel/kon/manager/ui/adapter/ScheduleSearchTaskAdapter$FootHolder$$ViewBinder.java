/*
 * Binds the footer holder's footerLoading field to the view with id footer, failing with an error
 * if the layout lacks that view, and unbind sets the field back to null so the holder no longer
 * refers to the view.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class ScheduleSearchTaskAdapter$FootHolder$$ViewBinder<T extends ScheduleSearchTaskAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override public void unbind(T target) {
    target.footerLoading = null;
  }
}
