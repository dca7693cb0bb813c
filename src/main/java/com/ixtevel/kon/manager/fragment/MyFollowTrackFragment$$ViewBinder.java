/*
 * Generated ButterKnife binder for the followed-track fragment: bind looks up the list, refresh
 * layout and empty-state view in the inflated layout, casts each one and stores it in the
 * fragment's package-private fields, and unbind clears them again.
 */
package com.ixtevel.kon.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.ScrollRecyclerView;

public class MyFollowTrackFragment$$ViewBinder<T extends com.ixtevel.kon.manager.fragment.MyFollowTrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is what that failure
    // message reports.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ScrollRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LoadingView) finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields is what makes the fragment's late network callbacks see a null
    // refreshLayout and stop early.
    target.listView = null;
    target.refreshLayout = null;
    target.noData = null;
  }
}
