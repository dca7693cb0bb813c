/*
 * Connects VehicleSelectActivity's five view fields to the views in its layout and clears them
 * again. bind looks up each id in the source through the finder, which fails with the quoted field
 * name when a required view is absent. unbind nulls the same fields so the activity drops its view
 * references.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.SearchView;
import com.ixtevel.kon.manager.widget.recyclerview.LoadMoreRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class VehicleSelectActivity$$ViewBinder<T extends VehicleSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is cast to its field's declared type as soon as it is found, so a layout view of
   * another class under one of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  /**
   * Nulls exactly the fields that bind set, so a field added to one method needs the same change
   * in the other.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
