/*
 * Binds the footer holder's loading widget to the view with ID footer when ButterKnife binds a
 * FootHolder, and clears that reference again on unbind.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.FooterLoading;

public class ScheduleManagerAdapter$FootHolder$$ViewBinder<T extends ScheduleManagerAdapter.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears in ButterKnife's error message if the footer layout has no
    // view with this ID.
    view = finder.findRequiredView(source, R.id.footer, "field 'footerLoading'");
    target.footerLoading = finder.castView(view, R.id.footer, "field 'footerLoading'");
  }

  @Override public void unbind(T target) {
    target.footerLoading = null;
  }
}
