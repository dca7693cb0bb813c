/*
 * Binds the three views the schedule fragment needs to its fields and clears them again on unbind.
 * Each lookup uses a required-view call, which fails with the given field description when the
 * layout lacks the id.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class ScheduleManageFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.ScheduleManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to its widget type before it is assigned, so a view of
    // the wrong class fails here rather than later in the fragment.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets fragment callbacks that arrive after the view is gone detect this
    // with a null check.
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
