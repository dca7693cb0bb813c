/*
 * Looks up the event list and the loading view of TaskEventFragment's layout by id and stores them
 * into its two fields. Unbind sets both fields back to null; the fragment's callbacks test those
 * nulls to decide whether to bind again.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;

public class TaskEventFragment$$ViewBinder<T extends com.ixtevel.kon.manager.ui.fragment.TaskEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_events, "field 'lvEvents'");
    target.lvEvents = finder.castView(view, R.id.lv_events, "field 'lvEvents'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.lvEvents = null;
    target.loadingView = null;
  }
}
